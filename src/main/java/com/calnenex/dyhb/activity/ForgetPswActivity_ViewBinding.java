/*
 * Connects ForgetPswActivity's views to its fields and sends clicks on the four clickable views to
 * onViewClicked through debouncing listeners. The constructor finds each required view by id
 * inside source and casts it to the field's type. It keeps the clickable views so that unbind can
 * detach their listeners. unbind nulls every field and listener reference, and throws if it is
 * called a second time.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ForgetPswActivity_ViewBinding<T extends ForgetPswActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  protected T target;

  /**
   * Kept only so that unbind can remove the click listener it installed.
   */
  private View viewImgClose;

  private View viewTvGetVercode;

  private View viewBtnCommit;

  private View viewImgEye;

  @UiThread
  public ForgetPswActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from source. The description string names the
    // field and method to report in that error.
    view = Utils.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onViewClicked'");
    target.imgClose = Utils.castView(view, R.id.img_close, "field 'imgClose'", ImageView.class);
    viewImgClose = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks and passes the view to
    // onViewClicked, where the id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that are not clicked are only looked up and type-checked; no listener is attached.
    target.edtAccount = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edtAccount'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edit_mobile, "field 'edtMobile'", EditText.class);
    target.edtVerificationCode = Utils.findRequiredViewAsType(source, R.id.edit_verification_code, "field 'edtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_vercode, "field 'tvGetVercode' and method 'onViewClicked'");
    target.tvGetVercode = Utils.castView(view, R.id.tv_get_vercode, "field 'tvGetVercode'", TextView.class);
    viewTvGetVercode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtNewPsw = Utils.findRequiredViewAsType(source, R.id.edit_new_psw, "field 'edtNewPsw'", EditText.class);
    target.edtNewPswAgain = Utils.findRequiredViewAsType(source, R.id.edit_new_psw_again, "field 'edtNewPswAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    viewImgEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call hits this check because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imgClose = null;
    target.edtAccount = null;
    target.edtMobile = null;
    target.edtVerificationCode = null;
    target.tvGetVercode = null;
    target.edtNewPsw = null;
    target.edtNewPswAgain = null;
    target.btnCommit = null;
    target.imgEye = null;

    // Removing the listeners drops the anonymous classes' hold on target before the stored views
    // are cleared.
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewTvGetVercode.setOnClickListener(null);
    viewTvGetVercode = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewImgEye.setOnClickListener(null);
    viewImgEye = null;

    this.target = null;
  }
}
