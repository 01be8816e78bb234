/*
 * Binds a screen's title, toolbar, three text-entry fields and save button from a view hierarchy
 * into the target activity's fields, and forwards taps on the save button to
 * target.onViewClicked(). The constructor does all lookups at once. unbind() may be called only
 * once and clears every reference the constructor set.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ModifyPassWordActivity_ViewBinding<T extends ModifyPassWordActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can detach the click listener it installed.
   */
  private View viewSave;

  @UiThread
  public ModifyPassWordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from source or the view is not of the given
    // class, so the layout must contain all of these views.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtOldPsw = Utils.findRequiredViewAsType(source, R.id.edt_old_psw, "field 'edtOldPsw'", EditText.class);
    target.edtNewPsw = Utils.findRequiredViewAsType(source, R.id.edt_new_psw, "field 'edtNewPsw'", EditText.class);
    target.edtConfirmNewPsw = Utils.findRequiredViewAsType(source, R.id.edt_confirm_new_psw, "field 'edtConfirmNewPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // target is nulled at the end of unbind(), so a second call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.edtOldPsw = null;
    target.edtNewPsw = null;
    target.edtConfirmNewPsw = null;

    // Detaching the listener drops the reference to target that the anonymous listener holds.
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
