/*
 * Fills InviteRecordDetailActivity's view fields from the source view and fails when any required
 * view is missing or has the wrong type. The rate text is bound both as the tvRate field and as
 * the click source for onViewClicked, with a debounced listener. unbind clears every field,
 * detaches that listener and can run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class InviteRecordDetailActivity_ViewBinding<T extends InviteRecordDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held here so that unbind can detach the rate view's listener after the target's fields are
   * cleared.
   */
  private View rateView;

  @UiThread
  public InviteRecordDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvInviteTime = Utils.findRequiredViewAsType(source, R.id.tv_invite_time, "field 'tvInviteTime'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    View view;
    // The description names both the field and the method, so a failure message covers both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.tv_rate, "field 'tvRate' and method 'onViewClicked'");
    target.tvRate = Utils.castView(view, R.id.tv_rate, "field 'tvRate'", TextView.class);
    rateView = view;
    // Rapid repeated taps are debounced, so one tap opens one RateDisplayActivity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.linearShop = Utils.findRequiredViewAsType(source, R.id.linear_shop, "field 'linearShop'", LinearLayout.class);
    target.linearPublicCode = Utils.findRequiredViewAsType(source, R.id.linear_public_code, "field 'linearPublicCode'", LinearLayout.class);
    target.tvPublicCode = Utils.findRequiredViewAsType(source, R.id.tv_public_code, "field 'tvPublicCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, since target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.toolbar = null;
    target.tvCode = null;
    target.tvInviteTime = null;
    target.tvState = null;
    target.tvRate = null;
    target.tvShop = null;
    target.linearShop = null;
    target.linearPublicCode = null;
    target.tvPublicCode = null;

    rateView.setOnClickListener(null);
    rateView = null;

    this.target = null;
  }
}
