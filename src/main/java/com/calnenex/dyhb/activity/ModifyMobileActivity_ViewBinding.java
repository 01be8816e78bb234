/*
 * Wires ModifyMobileActivity's views and clicks. The constructor fills the ten view fields. For
 * the two code buttons and the next and complete buttons it keeps its own reference and attaches a
 * listener that forwards to target.onViewClicked, where the view id picks the action. unbind nulls
 * the fields, detaches those four listeners and drops target; a second call throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ModifyMobileActivity_ViewBinding<T extends ModifyMobileActivity> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the target
   * fields are nulled.
   */
  private View viewOldCode;

  private View viewNext;

  private View viewNewCode;

  private View viewComplete;

  @UiThread
  public ModifyMobileActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable serves every clickable lookup, so each view must be copied to its own
    // field before the next lookup overwrites it.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldMobile = Utils.findRequiredViewAsType(source, R.id.et_old_mobile, "field 'etOldMobile'", EditText.class);
    target.edtOldCode = Utils.findRequiredViewAsType(source, R.id.edt_old_code, "field 'edtOldCode'", EditText.class);
    // The description names both the field and the click method; it is used in the error raised if
    // the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.tv_old_code, "field 'tvOldCode' and method 'onViewClicked'");
    target.tvOldCode = Utils.castView(view, R.id.tv_old_code, "field 'tvOldCode'", TextView.class);
    viewOldCode = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeated clicks before doClick
    // forwards the view to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearOld = Utils.findRequiredViewAsType(source, R.id.linear_old, "field 'linearOld'", LinearLayout.class);
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
    target.edtNewCode = Utils.findRequiredViewAsType(source, R.id.edt_new_code, "field 'edtNewCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_new_code, "field 'tvNewCode' and method 'onViewClicked'");
    target.tvNewCode = Utils.castView(view, R.id.tv_new_code, "field 'tvNewCode'", TextView.class);
    viewNewCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearNew = Utils.findRequiredViewAsType(source, R.id.linear_new, "field 'linearNew'", LinearLayout.class);
    // btn_next and btn_complete have no field in the activity, only a click handler, so this
    // binding holds the sole reference to them.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onViewClicked'");
    viewComplete = view;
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
    target.etOldMobile = null;
    target.edtOldCode = null;
    target.tvOldCode = null;
    target.linearOld = null;
    target.etNewMobile = null;
    target.edtNewCode = null;
    target.tvNewCode = null;
    target.linearNew = null;

    // Detaching the listeners stops these views from calling into the activity once the binding is
    // released.
    viewOldCode.setOnClickListener(null);
    viewOldCode = null;
    viewNewCode.setOnClickListener(null);
    viewNewCode = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
