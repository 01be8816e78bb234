/*
 * Connects the activity's annotated fields and click handler to views found under a given root
 * view, and undoes that connection on unbind. The constructor resolves each id in turn and fails
 * if a required view is missing or of the wrong type. It wires the three clickable views to the
 * activity's single onViewClicked method through a debouncing listener. It keeps its own
 * references to those three views so unbind can detach their listeners after clearing the target's
 * fields.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ResetPayPasswordActivity_ViewBinding<T extends ResetPayPasswordActivity> implements Unbinder {
  protected T target;

  private View viewGetVercode;

  private View viewRemind;

  private View viewCommit;

  @UiThread
  public ResetPayPasswordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for the three clickable views: each is found once, cast into the target field, and
    // kept in its own field for unbinding.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'edtMobile'", EditText.class);
    target.edtCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'edtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'tvGetVercode' and method 'onViewClicked'");
    target.tvGetVercode = Utils.castView(view, R.id.tv_get_vercode, "field 'tvGetVercode'", TextView.class);
    viewGetVercode = view;
    // The debouncing wrapper passes taps on to onViewClicked but drops extra taps in quick
    // succession, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_remind, "field 'tvRemind' and method 'onViewClicked'");
    target.tvRemind = Utils.castView(view, R.id.tv_remind, "field 'tvRemind'", TextView.class);
    viewRemind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtPayPsw = Utils.findRequiredViewAsType(source, R.id.edit_pay_psw, "field 'edtPayPsw'", EditText.class);
    target.edtSurePayPsw = Utils.findRequiredViewAsType(source, R.id.edit_sure_pay_psw, "field 'edtSurePayPsw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewCommit = view;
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
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.edtMobile = null;
    target.edtCode = null;
    target.tvGetVercode = null;
    target.tvRemind = null;
    target.edtPayPsw = null;
    target.edtSurePayPsw = null;
    target.btnCommit = null;

    // Listeners are removed through the saved views, not the target's fields, because those fields
    // were set to null just above.
    viewGetVercode.setOnClickListener(null);
    viewGetVercode = null;
    viewRemind.setOnClickListener(null);
    viewRemind = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    this.target = null;
  }
}
