/*
 * Stand-in for com.scwang.smartrefresh.layout.constant.RefreshState (SmartRefreshLayout library),
 * written from the app's calls: the state a SmartRefreshLayout is in.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * Holds only three of the library's many states.
 */
public enum RefreshState {
    /** Neither refreshing nor loading more. */
    None,
    /** A refresh has started and waits for finishRefresh. */
    Refreshing,
    /** A load-more has started and waits for finishLoadMore. */
    Loading
}
