package unnamed;

/**
 * Refresh and load-more listener. Screens override onRefresh and onLoadMore taking the layout as
 * {@link RefreshLayout}, {@link RefreshableLayout} or {@link RefreshHost}; the layout calls it
 * through {@link kt}, and each form hands on to the next until it reaches the one overridden.
 */
public interface OnRefreshListener2 extends OnRefreshListener, kt {

    @Override
    default void a_(ki refreshLayout) {
        onRefresh((RefreshHost) refreshLayout);
    }

    default void onRefresh(RefreshHost refreshLayout) {
        onRefresh((RefreshableLayout) refreshLayout);
    }

    default void onRefresh(RefreshableLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    @Override
    default void a(ki refreshLayout) {
        onLoadMore((RefreshHost) refreshLayout);
    }

    default void onLoadMore(RefreshHost refreshLayout) {
        onLoadMore((RefreshableLayout) refreshLayout);
    }

    default void onLoadMore(RefreshableLayout refreshLayout) {
        onLoadMore((RefreshLayout) refreshLayout);
    }

    default void onLoadMore(RefreshLayout refreshLayout) {
    }
}
