/*
 * Assigns ActivationCodeRecordActivity's six annotated view fields from its layout and clears them
 * in unbind. It attaches no listeners, because the activity sets its toolbar, tab and refresh
 * handlers in code. Binding must happen before the activity reads these fields.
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
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class ActivationCodeRecordActivity_ViewBinding<T extends ActivationCodeRecordActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivationCodeRecordActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    // Each id must exist in the layout with a matching view type, or the lookup throws an
    // exception naming the field.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = Utils.castView(view, R.id.tab, "field 'tab'", CommonTabLayout.class);
    view = Utils.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = Utils.castView(view, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.state_layout, "field 'stateLayout'");
    target.stateLayout = Utils.castView(view, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    view = Utils.findRequiredView(source, R.id.refreshLayout, "field 'refreshLayout'");
    target.refreshLayout = Utils.castView(view, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws. After one successful call every bound field is null, so later
    // use of these views fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tab = null;
    target.recycler = null;
    target.stateLayout = null;
    target.refreshLayout = null;

    this.target = null;
  }
}
