/*
 * Connects AgentFirstFragment's view fields and click handlers to a layout, and clears them again.
 * The constructor looks up each view by id, failing on a missing or wrongly typed view, and stores
 * it in the target's package-visible field. Clicks on the two header tiles go to onViewClicked
 * through debounced listeners. unbind reverses all of this and can be called only once, because it
 * nulls the target.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class AgentFirstFragment_ViewBinding<T extends AgentFirstFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener later.
     */
    private View linearAgentView;

    private View linearAgentFirstView;

    @UiThread
    public AgentFirstFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
        target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
        target.tvAgentFirst = Utils.findRequiredViewAsType(source, R.id.tv_agent_first, "field 'tvAgentFirst'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_agent, "method 'onViewClicked'");
        linearAgentView = view;
        // The debouncing listener drops a repeat click that arrives before the first has been
        // handled, so the list screen is not started twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_agent_first, "method 'onViewClicked'");
        linearAgentFirstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerView = null;
        target.refreshLayout = null;
        target.linearNoData = null;
        target.tvAgent = null;
        target.tvAgentFirst = null;

        // Listeners are removed before the references are dropped, so the views no longer keep the
        // fragment reachable through these listener objects.
        linearAgentView.setOnClickListener(null);
        linearAgentView = null;
        linearAgentFirstView.setOnClickListener(null);
        linearAgentFirstView = null;

        this.target = null;
    }
}
