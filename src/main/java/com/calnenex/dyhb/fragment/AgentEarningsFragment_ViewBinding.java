/*
 * Connects AgentEarningsFragment's annotated fields to views by id and routes clicks on
 * linear_time to onViewClicked. The constructor does the lookups. unbind reverses every step and
 * may run only once.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class AgentEarningsFragment_ViewBinding<T extends AgentEarningsFragment> implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as cleared.
   */
  protected T target;

  /**
   * This view is kept so unbind can remove its click listener.
   */
  private View linearTimeView;

  @UiThread
  public AgentEarningsFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type. The quoted text names
    // the field in that error.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvDate'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvCurrentMonth = Utils.findRequiredViewAsType(source, R.id.tv_current_month, "field 'tvCurrentMonth'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.tvTotalMonth = Utils.findRequiredViewAsType(source, R.id.tv_total_month, "field 'tvTotalMonth'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", SmartRefreshLayout.class);
    linearTimeView = Utils.findRequiredView(source, R.id.linear_time, "method 'onViewClicked'");
    // The debouncing listener drops rapid repeated clicks, so the picker is not asked to open
    // several times at once.
    linearTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.tvToday = null;
    target.tvCurrentMonth = null;
    target.tvTotal = null;
    target.tvTotalMonth = null;
    target.recyclerView = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.switchLayout = null;

    // Removing the listener stops the view from holding the fragment after unbind.
    linearTimeView.setOnClickListener(null);
    linearTimeView = null;

    this.target = null;
  }
}
