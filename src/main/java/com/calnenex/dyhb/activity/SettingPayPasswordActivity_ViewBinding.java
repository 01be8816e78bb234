/*
 * Binds the password screen's views to its annotated fields and routes taps on the forgot link to
 * onClick. The constructor looks up each required view in source and fails if one is missing or of
 * the wrong type. unbind reverses every assignment and may run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.PayPwdEditText;

public class SettingPayPasswordActivity_ViewBinding<T extends SettingPayPasswordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener installed on it.
   */
  private View viewTvForget;

  @UiThread
  public SettingPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTs = Utils.findRequiredViewAsType(source, R.id.tv_ts, "field 'tvTs'", TextView.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", PayPwdEditText.class);
    target.tvTs1 = Utils.findRequiredViewAsType(source, R.id.tv_ts1, "field 'tvTs1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onClick'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    viewTvForget = view;
    // DebouncingOnClickListener ignores a click that arrives while the previous one is still
    // pending, so a quick double tap opens the reset screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.toolbar = null;
    target.tvTs = null;
    target.pwdEdit = null;
    target.tvTs1 = null;
    target.tvForget = null;

    viewTvForget.setOnClickListener(null);
    viewTvForget = null;

    this.target = null;
  }
}
