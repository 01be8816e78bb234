package unnamed;

/**
 * Pull-to-refresh listener. Screens override onRefresh taking the layout as
 * {@link RefreshLayout}, {@link RefreshableLayout} or {@link RefreshHost}; the layout calls the
 * RefreshHost form, and each form hands on to the next until it reaches the one overridden.
 */
public interface OnRefreshListener {

    default void onRefresh(RefreshHost refreshLayout) {
        onRefresh((RefreshableLayout) refreshLayout);
    }

    default void onRefresh(RefreshableLayout refreshLayout) {
        onRefresh((RefreshLayout) refreshLayout);
    }

    default void onRefresh(RefreshLayout refreshLayout) {
    }
}
