/*
 * Binds nine views of the share dialog to its fields and sends clicks on tv_save and linear_main
 * to onViewClicked through debouncing listeners. unbind nulls every field and listener and throws
 * if it is called twice.
 */
package com.calnenex.dyhb.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.calnenex.dyhb.R;

public class MaterialShareDialogFragment_ViewBinding<T extends MaterialShareDialogFragment> implements Unbinder {
  protected T target;

  private View saveButton;

  private View mainLayout;

  @UiThread
  public MaterialShareDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has a different view
    // type, so layout and fields must stay in step.
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", RoundedImageView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", RoundedImageView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    target.tvTitie = Utils.findRequiredViewAsType(source, R.id.tv_titie, "field 'tvTitie'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.relContent = Utils.findRequiredViewAsType(source, R.id.rel_content, "field 'relContent'", RelativeLayout.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.relJt = Utils.findRequiredViewAsType(source, R.id.rel_jt, "field 'relJt'", RelativeLayout.class);
    // tv_save and linear_main are only click sources, so their views are kept here only so that
    // unbind can detach them.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    saveButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_main, "method 'onViewClicked'");
    mainLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // This guards against a second unbind after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.img1 = null;
    target.img2 = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.tvTitie = null;
    target.tvContent = null;
    target.relContent = null;
    target.tvMobile = null;
    target.relJt = null;

    // Removing the listeners drops the views' references to the dialog.
    saveButton.setOnClickListener(null);
    saveButton = null;
    mainLayout.setOnClickListener(null);
    mainLayout = null;

    this.target = null;
  }
}
