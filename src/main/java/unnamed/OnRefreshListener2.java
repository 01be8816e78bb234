package unnamed;

/**
 * Refresh and load-more listener in one.
 */
public interface OnRefreshListener2 extends OnRefreshListener, OnLoadMoreListener {
}
