/*
 * Binds the five annotated view fields of MerchantApplyListActivity to views found in source, and
 * sets them back to null on unbind. A second unbind throws IllegalStateException.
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

public class MerchantApplyListActivity_ViewBinding<T extends MerchantApplyListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MerchantApplyListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // The layout id switch_layout_home is bound to the field named refreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout_home, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target stays non-null from construction until the first unbind, so a null here means the
    // bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.recycler = null;
    target.stateLayout = null;
    target.refreshLayout = null;

    // Clearing target after the fields makes later unbind calls fail fast.
    this.target = null;
  }
}
