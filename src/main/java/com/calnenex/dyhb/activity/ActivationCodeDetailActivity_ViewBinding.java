/*
 * Connects ActivationCodeDetailActivity's annotated fields to views in its layout, and routes
 * clicks on four views to its onViewClicked. The constructor resolves each id against the source
 * view, casts it to the field's type and assigns it. It also keeps each click view in a private
 * field so that the listener can be detached later. unbind reverses this by nulling the activity's
 * fields and the click views. The constructor must run before the activity reads its views, and
 * unbind may succeed only once per binding.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ActivationCodeDetailActivity_ViewBinding<T extends ActivationCodeDetailActivity> implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as spent.
   */
  protected T target;

  /**
   * Kept so that unbind can remove the listener; btn_modify1 is both a bound field and a click
   * target.
   */
  private View modify1View;

  /**
   * tv_look, btn_back and btn_modify2 have no field in the activity, so these references are the
   * only handles this class keeps on them.
   */
  private View lookView;

  private View backView;

  private View modify2View;

  @UiThread
  public ActivationCodeDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field or method, if the id is missing from the layout;
    // castView does the same when the view has the wrong type.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = Utils.castView(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.img_state, "field 'imgState'");
    target.imgState = Utils.castView(view, R.id.img_state, "field 'imgState'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_state, "field 'tvState'");
    target.tvState = Utils.castView(view, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = Utils.castView(view, R.id.tv_tip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = Utils.castView(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_total, "field 'tvTotal'");
    target.tvTotal = Utils.castView(view, R.id.tv_total, "field 'tvTotal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_bottom, "field 'linearBottom'");
    target.linearBottom = Utils.castView(view, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'imgAdd'");
    target.imgAdd = Utils.castView(view, R.id.img_add, "field 'imgAdd'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_modify1, "field 'btnModify1' and method 'onViewClicked'");
    target.btnModify1 = Utils.castView(view, R.id.btn_modify1, "field 'btnModify1'", Button.class);
    modify1View = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    lookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_modify2, "method 'onViewClicked'");
    modify2View = view;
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
    // A second unbind throws here instead of failing later on the already-nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.imgState = null;
    target.tvState = null;
    target.tvTip = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvTotal = null;
    target.tvTime = null;
    target.tvOrder = null;
    target.linearBottom = null;
    target.imgAdd = null;
    target.btnModify1 = null;

    // Detaching each listener drops the anonymous class's reference to target, so views outliving
    // the activity no longer hold it.
    modify1View.setOnClickListener(null);
    modify1View = null;
    lookView.setOnClickListener(null);
    lookView = null;
    backView.setOnClickListener(null);
    backView = null;
    modify2View.setOnClickListener(null);
    modify2View = null;

    this.target = null;
  }
}
