/*
 * Binds the title, toolbar and state label into the target activity. Debounced taps on both the
 * set-password and modify-password rows go to the same onClick(View), which tells them apart by
 * id. unbind() clears the fields and both listeners, and it may be called only once.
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

public class PayPassWordActivity_ViewBinding<T extends PayPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable rows are kept so unbind() can detach their listeners.
   */
  private View viewSetPassword;

  private View viewModifyPassword;

  @UiThread
  public PayPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
    // The rows are looked up only for clicks; the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.rel_setpassword, "method 'onClick'");
    viewSetPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_modifypassword, "method 'onClick'");
    viewModifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind() throws here because target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvPayState = null;

    // Removing the listeners drops the rows' references to target.
    viewSetPassword.setOnClickListener(null);
    viewSetPassword = null;
    viewModifyPassword.setOnClickListener(null);
    viewModifyPassword = null;

    this.target = null;
  }
}
