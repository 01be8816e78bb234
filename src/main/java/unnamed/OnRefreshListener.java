package unnamed;

/**
 * Pull-to-refresh listener. Screens override either {@link #onRefresh(RefreshLayout)} or
 * {@link #a_(RefreshLayout)}; the layout calls it through {@link ks#a_(ki)}.
 */
public interface OnRefreshListener extends ks {

    @Override
    default void a_(ki refreshLayout) {
        a_((RefreshLayout) refreshLayout);
    }

    default void a_(RefreshLayout refreshLayout) {
        onRefresh(refreshLayout);
    }

    default void onRefresh(RefreshLayout refreshLayout) {
    }
}
