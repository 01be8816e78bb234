/*
 * Binds RateDisplayActivity's text views, toolbar and row containers to its fields, and wires two
 * clickable views to the same onViewClicked(View) handler. Every lookup is required, so a layout
 * missing any listed id makes construction fail rather than leaving a null field. The two
 * clickable views are held here so unbind can strip their listeners. unbind clears every field the
 * constructor set and may run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class RateDisplayActivity_ViewBinding<T extends RateDisplayActivity> implements Unbinder {
  protected T target;

  /**
   * Holds the tv_right view, which is both a field on the activity and a click source.
   */
  private View rightButton;

  /**
   * Holds btn_sure; only its click is bound, and the activity has no field for it.
   */
  private View sureButton;

  @UiThread
  public RateDisplayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is absent or the view is of
    // another type, so layout mismatches show up at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    target.tvDRate = Utils.findRequiredViewAsType(source, R.id.tv_d_rate, "field 'tvDRate'", TextView.class);
    target.tvFace = Utils.findRequiredViewAsType(source, R.id.tv_face, "field 'tvFace'", TextView.class);
    target.tvJRate = Utils.findRequiredViewAsType(source, R.id.tv_j_rate, "field 'tvJRate'", TextView.class);
    target.tvCapped = Utils.findRequiredViewAsType(source, R.id.tv_capped, "field 'tvCapped'", TextView.class);
    target.tvSao = Utils.findRequiredViewAsType(source, R.id.tv_sao, "field 'tvSao'", TextView.class);
    target.tvSao2 = Utils.findRequiredViewAsType(source, R.id.tv_sao2, "field 'tvSao2'", TextView.class);
    target.tvUniond0 = Utils.findRequiredViewAsType(source, R.id.tv_uniond0, "field 'tvUniond0'", TextView.class);
    target.tvUnionj0 = Utils.findRequiredViewAsType(source, R.id.tv_unionj0, "field 'tvUnionj0'", TextView.class);
    target.tvFee1 = Utils.findRequiredViewAsType(source, R.id.tv_fee1, "field 'tvFee1'", TextView.class);
    target.tvFee2 = Utils.findRequiredViewAsType(source, R.id.tv_fee2, "field 'tvFee2'", TextView.class);
    target.linearFee = Utils.findRequiredViewAsType(source, R.id.linear_fee, "field 'linearFee'", LinearLayout.class);
    target.tvSelectAgentLv = Utils.findRequiredViewAsType(source, R.id.tv_select_agent_lv, "field 'tvSelectAgentLv'", TextView.class);
    target.tvShareScale = Utils.findRequiredViewAsType(source, R.id.tv_share_scale, "field 'tvShareScale'", TextView.class);
    target.linearAgnetLv = Utils.findRequiredViewAsType(source, R.id.linear_agnet_lv, "field 'linearAgnetLv'", LinearLayout.class);
    target.linearX = Utils.findRequiredViewAsType(source, R.id.linear_x, "field 'linearX'", LinearLayout.class);
    target.txtX = Utils.findRequiredViewAsType(source, R.id.txt_x, "field 'txtX'", TextView.class);
    target.linearX1 = Utils.findRequiredViewAsType(source, R.id.linear_x1, "field 'linearX1'", LinearLayout.class);
    target.txtX1 = Utils.findRequiredViewAsType(source, R.id.txt_x1, "field 'txtX1'", TextView.class);
    target.linearMerchant1 = Utils.findRequiredViewAsType(source, R.id.linear_merchant1, "field 'linearMerchant1'", LinearLayout.class);
    target.linearMerchant2 = Utils.findRequiredViewAsType(source, R.id.linear_merchant2, "field 'linearMerchant2'", LinearLayout.class);
    target.linearAgent1 = Utils.findRequiredViewAsType(source, R.id.linear_agent1, "field 'linearAgent1'", LinearLayout.class);
    target.linearAgent2 = Utils.findRequiredViewAsType(source, R.id.linear_agent2, "field 'linearAgent2'", LinearLayout.class);
    // tv_right is looked up once without a type so the same view can be cast into the field and
    // also given a listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view, so the activity must tell tv_right and btn_sure
        // apart by that view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    sureButton = view;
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
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.txtTime = null;
    target.tvDRate = null;
    target.tvFace = null;
    target.tvJRate = null;
    target.tvCapped = null;
    target.tvSao = null;
    target.tvSao2 = null;
    target.tvUniond0 = null;
    target.tvUnionj0 = null;
    target.tvFee1 = null;
    target.tvFee2 = null;
    target.linearFee = null;
    target.tvSelectAgentLv = null;
    target.tvShareScale = null;
    target.linearAgnetLv = null;
    target.linearX = null;
    target.txtX = null;
    target.linearX1 = null;
    target.txtX1 = null;
    target.linearMerchant1 = null;
    target.linearMerchant2 = null;
    target.linearAgent1 = null;
    target.linearAgent2 = null;
    // The cleared fields match those assigned in the constructor; a binding added above needs a
    // matching null here.
    target.tvRight = null;

    // Listeners are removed before the references are dropped because each anonymous listener
    // captures target and would keep the activity alive through its view.
    rightButton.setOnClickListener(null);
    rightButton = null;
    sureButton.setOnClickListener(null);
    sureButton = null;

    // Clearing target last marks the binding as released for the guard at the top.
    this.target = null;
  }
}
