/*
 * Connects BindingCardActivity's annotated fields and its onViewClicked handler to views in the
 * inflated layout. The constructor finds each view by id, casts it, stores it in the activity, and
 * routes clicks on tv_bank_name, tv_code, img_bank_face and btn_sure to onViewClicked through
 * debouncing listeners. unbind reverses all of this and may run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class BindingCardActivity_ViewBinding<T extends BindingCardActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners; btn_sure has no
   * activity field, so this is its only reference.
   */
  private View viewTvBankName;

  private View viewTvCode;

  private View viewImgBankFace;

  private View viewBtnSure;

  @UiThread
  public BindingCardActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from the layout, naming the field in the
    // message, so a layout change fails at binding time rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    target.etCardNumber = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'etCardNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    viewTvBankName = view;
    // DebouncingOnClickListener drops a click that arrives while another such click is still
    // pending on the main thread, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    viewTvCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etIdNumber = Utils.findRequiredViewAsType(source, R.id.et_id_number, "field 'etIdNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_bank_face, "field 'imgBankFace' and method 'onViewClicked'");
    target.imgBankFace = Utils.castView(view, R.id.img_bank_face, "field 'imgBankFace'", ImageView.class);
    viewImgBankFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    viewBtnSure = view;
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
    // A second unbind finds target null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.toolbar = null;
    target.etRealName = null;
    target.etCardNumber = null;
    target.tvBankName = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvCode = null;
    target.etIdNumber = null;
    target.imgBankFace = null;

    // Listeners are removed before the references are dropped, so the views stop pointing back at
    // the activity.
    viewTvBankName.setOnClickListener(null);
    viewTvBankName = null;
    viewTvCode.setOnClickListener(null);
    viewTvCode = null;
    viewImgBankFace.setOnClickListener(null);
    viewImgBankFace = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;

    this.target = null;
  }
}
