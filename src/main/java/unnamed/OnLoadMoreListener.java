package unnamed;

/**
 * Load-more listener. Screens override onLoadMore taking the layout as {@link RefreshLayout},
 * {@link RefreshableLayout} or {@link RefreshHost}; the layout calls the RefreshHost form, and
 * each form hands on to the next until it reaches the one overridden.
 */
public interface OnLoadMoreListener {

    default void onLoadMore(RefreshHost refreshLayout) {
        onLoadMore((RefreshableLayout) refreshLayout);
    }

    default void onLoadMore(RefreshableLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
    }
}
