/*
 * Binds CashDetailActivity's eight view fields from a root view and clears them again on unbind;
 * there are no click handlers, so unbind only has fields to null.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class CashDetailActivity_ViewBinding<T extends CashDetailActivity> implements Unbinder {
  /**
   * Bound activity; set to null by unbind to mark the binding as cleared.
   */
  protected T target;

  /**
   * Runs on the UI thread; each lookup throws if its id is absent or the view has a different
   * type, so a successful constructor leaves every field non-null.
   */
  @UiThread
  public CashDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvActualAmount = Utils.findRequiredViewAsType(source, R.id.tv_actual_amount, "field 'tvActualAmount'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linearCash = Utils.findRequiredViewAsType(source, R.id.linear_cash, "field 'linearCash'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the last step clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvState = null;
    target.tvMoney = null;
    target.tvFee = null;
    target.tvActualAmount = null;
    target.tvTime = null;
    target.linearCash = null;
    // Cleared after the fields, which turns any later unbind call into the exception above.
    this.target = null;
  }
}
