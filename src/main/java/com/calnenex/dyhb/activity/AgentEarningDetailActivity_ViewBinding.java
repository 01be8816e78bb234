/*
 * Connects the activity's layout to its fields and click handler. The constructor looks up each id
 * in the source view, casts it and assigns it to the matching field on the target. It also routes
 * taps on tv_time and linear_right to onViewClicked through debouncing listeners. unbind undoes
 * all of this once: it nulls the fields, detaches both listeners and drops the target.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class AgentEarningDetailActivity_ViewBinding<T extends AgentEarningDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach its listener, since linear_right has no field on the activity.
   */
  private View viewLinearRight;

  private View viewTvTime;

  @UiThread
  public AgentEarningDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearFiltrate = Utils.findRequiredViewAsType(source, R.id.linear_filtrate, "field 'linearFiltrate'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_time is both a bound field and a click source, so it is looked up once and used for both.
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    viewTvTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_right, "method 'onViewClicked'");
    viewLinearRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared below, so a second unbind call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stateLayout = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.linearFiltrate = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.tvRight = null;

    // Detaching the listeners keeps these views from holding on to the activity through the click
    // callbacks.
    viewTvTime.setOnClickListener(null);
    viewTvTime = null;
    viewLinearRight.setOnClickListener(null);
    viewLinearRight = null;
  }
}
