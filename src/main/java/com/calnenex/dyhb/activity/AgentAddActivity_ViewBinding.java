/*
 * Connects AgentAddActivity's view fields and click handling to an inflated layout through Butter
 * Knife's Unbinder contract. The constructor finds each resource id under the given root view,
 * casts it to the field's declared type and stores it on the target activity. It also attaches a
 * debouncing click listener to sixteen views, and all of them forward to
 * target.onViewClicked(View). Views that only take clicks are kept in private fields so unbind can
 * reach them again. unbind undoes this work: it clears every view field on the activity, removes
 * each listener and drops the target, and it may run only once per instance.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class AgentAddActivity_ViewBinding<T extends AgentAddActivity> implements Unbinder {
  /**
   * Activity that receives the views. It is non-null from construction until unbind, which sets it
   * to null and uses that null as its already-unbound marker.
   */
  protected T target;

  /**
   * Each viewXxx field keeps the exact view a listener was attached to, so unbind can detach that
   * listener without looking the id up again.
   */
  private View viewBtnCode;

  private View viewTvFee1;

  private View viewTvRight;

  private View viewBtnNext2;

  private View viewTvLocationProvince;

  private View viewTvLocationCity;

  private View viewTvSelectTemplate;

  private View viewTvSelectAgentLv;

  /**
   * From here down, the views are clickable but have no field on the activity, so these private
   * references are the only handle unbind has on them.
   */
  private View viewBtnNext1;

  private View viewBtnCom;

  private View viewTvCappedTitle;

  private View viewTvEBonusTitle;

  private View viewImgJia1;

  private View viewImgJia2;

  private View viewImgJian1;

  private View viewImgJian2;

  /**
   * Must run on the main thread, after the layout that contains source has been inflated. target
   * is final because every anonymous listener below captures it.
   */
  @UiThread
  public AgentAddActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch slot: each clickable view is looked up once into it, then cast into the
    // activity field where one exists, and stored in its viewXxx field.
    View view;
    // A missing id, or a view of another class, makes this call throw, and the quoted text names
    // the field in the exception message. A layout change that drops or retypes a view therefore
    // fails here rather than later with a null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The description mentions both the field and the handler because this one view fills both
    // roles.
    view = Utils.findRequiredView(source, R.id.btn_code, "field 'btnCode' and method 'onViewClicked'");
    target.btnCode = Utils.castView(view, R.id.btn_code, "field 'btnCode'", Button.class);
    viewBtnCode = view;
    // DebouncingOnClickListener turns off all such listeners after a click until the main thread
    // runs its next posted task, so a quick double tap on this view or any other bound view yields
    // one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view itself is passed so onViewClicked can switch on its id; all sixteen listeners
        // share this one handler.
        target.onViewClicked(v);
      }
    });
    target.linearNext1 = Utils.findRequiredViewAsType(source, R.id.linear_next1, "field 'linearNext1'", LinearLayout.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Cast to RelativeLayout, unlike linearNext1, so the layout element under this id must be that
    // class or a subclass for the cast to succeed.
    target.linearNext2 = Utils.findRequiredViewAsType(source, R.id.linear_next2, "field 'linearNext2'", RelativeLayout.class);
    target.etPosd1 = Utils.findRequiredViewAsType(source, R.id.et_posd1, "field 'etPosd1'", EditText.class);
    target.etFace = Utils.findRequiredViewAsType(source, R.id.et_face, "field 'etFace'", EditText.class);
    target.etWx = Utils.findRequiredViewAsType(source, R.id.et_wx, "field 'etWx'", EditText.class);
    target.etUniond0 = Utils.findRequiredViewAsType(source, R.id.et_uniond0, "field 'etUniond0'", EditText.class);
    target.tvUnionj0 = Utils.findRequiredViewAsType(source, R.id.tv_unionj0, "field 'tvUnionj0'", TextView.class);
    // Same field-plus-listener pattern as btnCode. tvRight, btnNext2, the two location views and
    // the two select views follow it as well.
    view = Utils.findRequiredView(source, R.id.tv_fee1, "field 'tvFee1' and method 'onViewClicked'");
    target.tvFee1 = Utils.castView(view, R.id.tv_fee1, "field 'tvFee1'", TextView.class);
    viewTvFee1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.srcNext3 = Utils.findRequiredViewAsType(source, R.id.src_next3, "field 'srcNext3'", ScrollView.class);
    target.linearDetail = Utils.findRequiredViewAsType(source, R.id.linear_detail, "field 'linearDetail'", LinearLayout.class);
    target.flTipPosd1 = Utils.findRequiredViewAsType(source, R.id.fl_tip_posd1, "field 'flTipPosd1'", FrameLayout.class);
    target.flTip2 = Utils.findRequiredViewAsType(source, R.id.fl_tip2, "field 'flTip2'", FrameLayout.class);
    target.flTipFace = Utils.findRequiredViewAsType(source, R.id.fl_tip_face, "field 'flTipFace'", FrameLayout.class);
    target.flTip5 = Utils.findRequiredViewAsType(source, R.id.fl_tip5, "field 'flTip5'", FrameLayout.class);
    target.flTipUniond0 = Utils.findRequiredViewAsType(source, R.id.fl_tip_uniond0, "field 'flTipUniond0'", FrameLayout.class);
    target.tvTipPosd1 = Utils.findRequiredViewAsType(source, R.id.tv_tip_posd1, "field 'tvTipPosd1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTipFace = Utils.findRequiredViewAsType(source, R.id.tv_tip_face, "field 'tvTipFace'", TextView.class);
    target.tvTip5 = Utils.findRequiredViewAsType(source, R.id.tv_tip5, "field 'tvTip5'", TextView.class);
    target.tvTipUniond0 = Utils.findRequiredViewAsType(source, R.id.tv_tip_uniond0, "field 'tvTipUniond0'", TextView.class);
    target.tvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_tip6, "field 'tvTip6'", TextView.class);
    target.tvActivityTip = Utils.findRequiredViewAsType(source, R.id.tv_activity_tip, "field 'tvActivityTip'", TextView.class);
    // Declared here as LinearLayout despite the fl prefix, so the layout must hold a LinearLayout
    // under this id.
    target.flActivityFee = Utils.findRequiredViewAsType(source, R.id.fl_activity_fee, "field 'flActivityFee'", LinearLayout.class);
    target.tvActivityFee = Utils.findRequiredViewAsType(source, R.id.tv_activity_fee, "field 'tvActivityFee'", TextView.class);
    target.tvActivityTime = Utils.findRequiredViewAsType(source, R.id.tv_activity_time, "field 'tvActivityTime'", TextView.class);
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_next2, "field 'btnNext2' and method 'onViewClicked'");
    target.btnNext2 = Utils.castView(view, R.id.btn_next2, "field 'btnNext2'", Button.class);
    viewBtnNext2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCappedTip = Utils.findRequiredViewAsType(source, R.id.tv_capped_tip, "field 'tvCappedTip'", TextView.class);
    target.flCapped = Utils.findRequiredViewAsType(source, R.id.fl_capped, "field 'flCapped'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_location_province, "field 'tvLocationProvince' and method 'onViewClicked'");
    target.tvLocationProvince = Utils.castView(view, R.id.tv_location_province, "field 'tvLocationProvince'", TextView.class);
    viewTvLocationProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_location_city, "field 'tvLocationCity' and method 'onViewClicked'");
    target.tvLocationCity = Utils.castView(view, R.id.tv_location_city, "field 'tvLocationCity'", TextView.class);
    viewTvLocationCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearTemplate = Utils.findRequiredViewAsType(source, R.id.linear_template, "field 'linearTemplate'", LinearLayout.class);
    target.etTemplate = Utils.findRequiredViewAsType(source, R.id.et_template, "field 'etTemplate'", EditText.class);
    target.linearSelectTemplate = Utils.findRequiredViewAsType(source, R.id.linear_select_template, "field 'linearSelectTemplate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_select_template, "field 'tvSelectTemplate' and method 'onViewClicked'");
    target.tvSelectTemplate = Utils.castView(view, R.id.tv_select_template, "field 'tvSelectTemplate'", TextView.class);
    viewTvSelectTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_agent_lv, "field 'tvSelectAgentLv' and method 'onViewClicked'");
    target.tvSelectAgentLv = Utils.castView(view, R.id.tv_select_agent_lv, "field 'tvSelectAgentLv'", TextView.class);
    viewTvSelectAgentLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShareScale = Utils.findRequiredViewAsType(source, R.id.tv_share_scale, "field 'tvShareScale'", TextView.class);
    target.linearAgnetLv = Utils.findRequiredViewAsType(source, R.id.linear_agnet_lv, "field 'linearAgnetLv'", LinearLayout.class);
    target.tvPosj1 = Utils.findRequiredViewAsType(source, R.id.tv_posj1, "field 'tvPosj1'", TextView.class);
    target.tvCapped = Utils.findRequiredViewAsType(source, R.id.tv_capped, "field 'tvCapped'", TextView.class);
    // Click-only binding: the view is never cast, so any View subclass in the layout is accepted
    // under this id.
    view = Utils.findRequiredView(source, R.id.btn_next1, "method 'onViewClicked'");
    viewBtnNext1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like btnNext1, this view is needed only for its click, so the description names the method
    // and no field.
    view = Utils.findRequiredView(source, R.id.btn_com, "method 'onViewClicked'");
    viewBtnCom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_capped_title, "method 'onViewClicked'");
    viewTvCappedTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_bonus_title, "method 'onViewClicked'");
    viewTvEBonusTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The four image views below follow the same click-only pattern. Their clicks also reach
    // onViewClicked, where the view id tells them apart.
    view = Utils.findRequiredView(source, R.id.img_jia1, "method 'onViewClicked'");
    viewImgJia1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jia2, "method 'onViewClicked'");
    viewImgJia2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jian1, "method 'onViewClicked'");
    viewImgJian1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_jian2, "method 'onViewClicked'");
    viewImgJian2 = view;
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
    // A second call finds target null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields stops the activity from reaching its old view tree once the binding is
    // released. Any later use of these fields then fails with a NullPointerException instead of
    // touching stale views.
    target.tvTitle = null;
    target.toolbar = null;
    target.btnCode = null;
    target.linearNext1 = null;
    target.etName = null;
    target.etMobile = null;
    target.etCode = null;
    target.linearNext2 = null;
    target.etPosd1 = null;
    target.etFace = null;
    target.etWx = null;
    target.etUniond0 = null;
    target.tvUnionj0 = null;
    target.tvFee1 = null;
    target.tvRight = null;
    target.srcNext3 = null;
    target.linearDetail = null;
    target.flTipPosd1 = null;
    target.flTip2 = null;
    target.flTipFace = null;
    target.flTip5 = null;
    target.flTipUniond0 = null;
    target.tvTipPosd1 = null;
    target.tvTip2 = null;
    target.tvTipFace = null;
    target.tvTip5 = null;
    target.tvTipUniond0 = null;
    target.tvTip6 = null;
    target.tvActivityTip = null;
    target.flActivityFee = null;
    target.tvActivityFee = null;
    target.tvActivityTime = null;
    target.linearBottom = null;
    target.btnNext2 = null;
    target.tvCappedTip = null;
    target.flCapped = null;
    target.tvLocationProvince = null;
    target.tvLocationCity = null;
    target.linearTemplate = null;
    target.etTemplate = null;
    target.linearSelectTemplate = null;
    target.tvSelectTemplate = null;
    target.tvSelectAgentLv = null;
    target.tvShareScale = null;
    target.linearAgnetLv = null;
    target.tvPosj1 = null;
    target.tvCapped = null;

    // Each listener holds the activity through its captured target, so detaching it stops the
    // views from keeping the activity reachable. This step relies on the constructor having
    // finished, since every viewXxx field is dereferenced without a check.
    viewBtnCode.setOnClickListener(null);
    viewBtnCode = null;
    viewTvFee1.setOnClickListener(null);
    viewTvFee1 = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewBtnNext2.setOnClickListener(null);
    viewBtnNext2 = null;
    viewTvLocationProvince.setOnClickListener(null);
    viewTvLocationProvince = null;
    viewTvLocationCity.setOnClickListener(null);
    viewTvLocationCity = null;
    viewTvSelectTemplate.setOnClickListener(null);
    viewTvSelectTemplate = null;
    viewTvSelectAgentLv.setOnClickListener(null);
    viewTvSelectAgentLv = null;
    viewBtnNext1.setOnClickListener(null);
    viewBtnNext1 = null;
    viewBtnCom.setOnClickListener(null);
    viewBtnCom = null;
    viewTvCappedTitle.setOnClickListener(null);
    viewTvCappedTitle = null;
    viewTvEBonusTitle.setOnClickListener(null);
    viewTvEBonusTitle = null;
    viewImgJia1.setOnClickListener(null);
    viewImgJia1 = null;
    viewImgJia2.setOnClickListener(null);
    viewImgJia2 = null;
    viewImgJian1.setOnClickListener(null);
    viewImgJian1 = null;
    viewImgJian2.setOnClickListener(null);
    viewImgJian2 = null;
    // Cleared last, so the guard above only trips after every field and listener has been
    // released.
    this.target = null;
  }
}
