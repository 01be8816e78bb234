/*
 * Binds the six annotated view fields of MaterialShareActivity to views looked up in source, and
 * clears them again on unbind. The constructor fills the fields and unbind sets each one back to
 * null. A second unbind throws because target has already been cleared.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class MaterialShareActivity_ViewBinding<T extends MaterialShareActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MaterialShareActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.xrecyclerviewTab = Utils.findRequiredViewAsType(source, R.id.xrecyclerview_tab, "field 'xrecyclerviewTab'", RecyclerView.class);
    target.xrecyclerviewMarketingcirecle = Utils.findRequiredViewAsType(source, R.id.xrecyclerview_marketingcirecle, "field 'xrecyclerviewMarketingcirecle'", RecyclerView.class);
    target.stateLayoutCircle = Utils.findRequiredViewAsType(source, R.id.state_layout_circle, "field 'stateLayoutCircle'", StateLayout.class);
    target.switchLayoutCircle = Utils.findRequiredViewAsType(source, R.id.switch_layout_circle, "field 'switchLayoutCircle'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag: it is non-null from construction until the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.xrecyclerviewTab = null;
    target.xrecyclerviewMarketingcirecle = null;
    target.stateLayoutCircle = null;
    target.switchLayoutCircle = null;

    // Dropping the reference to target after nulling its fields makes any later unbind call fail.
    this.target = null;
  }
}
