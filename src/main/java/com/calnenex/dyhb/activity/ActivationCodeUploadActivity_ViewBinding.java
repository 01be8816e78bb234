/*
 * Connects ActivationCodeUploadActivity's annotated fields and click handler to the views of its
 * layout, and later releases them. The constructor looks up each required view in source and
 * assigns it to the target's field. For img_add, the three copy buttons and btn_upload, it
 * installs a DebouncingOnClickListener that forwards to onViewClicked. Those clickable views are
 * also kept in this object's own fields so that unbind can detach their listeners. unbind nulls
 * every view field on the target, clears the listeners and drops the target, so a second call
 * throws IllegalStateException.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ActivationCodeUploadActivity_ViewBinding<T extends ActivationCodeUploadActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Held so that unbind can remove this view's listener.
   */
  private View viewImgAdd;

  private View viewCopy1;

  private View viewCopy2;

  private View viewCopy3;

  private View viewUpload;

  @UiThread
  public ActivationCodeUploadActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType raises an error when the id is missing from the layout or the view
    // has a different type; the string names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvAccountNumber = Utils.findRequiredViewAsType(source, R.id.tv_account_number, "field 'tvAccountNumber'", TextView.class);
    target.tvBankBranch = Utils.findRequiredViewAsType(source, R.id.tv_bank_branch, "field 'tvBankBranch'", TextView.class);
    target.tvRemake = Utils.findRequiredViewAsType(source, R.id.tv_remake, "field 'tvRemake'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    // img_add is both a field and a click target, so it is found once, cast to ImageView and given
    // a listener.
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd' and method 'onViewClicked'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    viewImgAdd = view;
    // DebouncingOnClickListener drops a click made while an earlier debounced click is still
    // pending on the main thread, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The copy and upload views have no field on the activity and are looked up only to attach
    // their listeners.
    view = Utils.findRequiredView(source, R.id.tv_copy1, "method 'onViewClicked'");
    viewCopy1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy2, "method 'onViewClicked'");
    viewCopy2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy3, "method 'onViewClicked'");
    viewCopy3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "method 'onViewClicked'");
    viewUpload = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvTip = null;
    target.tvAccountName = null;
    target.tvAccountNumber = null;
    target.tvBankBranch = null;
    target.tvRemake = null;
    target.tvNumber = null;
    target.tvTotal = null;
    target.imgAdd = null;

    // Removing the listeners stops views that outlive this binding from calling back into the
    // activity.
    viewImgAdd.setOnClickListener(null);
    viewImgAdd = null;
    viewCopy1.setOnClickListener(null);
    viewCopy1 = null;
    viewCopy2.setOnClickListener(null);
    viewCopy2 = null;
    viewCopy3.setOnClickListener(null);
    viewCopy3 = null;
    viewUpload.setOnClickListener(null);
    viewUpload = null;

    this.target = null;
  }
}
