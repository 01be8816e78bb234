/*
 * Connects a RealBusinessBankActivity instance to its inflated layout through ButterKnife. The
 * constructor looks up each view by resource id under the source root and stores it in the
 * activity's fields. It also attaches click listeners to the tappable views, and each of them
 * forwards to the activity's single onViewClicked handler. Every view that gets a listener is also
 * held in a private field here, because unbind needs it to detach that listener. After unbind the
 * activity's view fields are null, and a second unbind throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

/**
 * Parameterized on T so a subclass of RealBusinessBankActivity can be bound with its own type; the
 * Unbinder interface gives the caller one handle that releases every binding made here.
 */
public class RealBusinessBankActivity_ViewBinding<T extends RealBusinessBankActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It stays non-null from construction until unbind, and a
   * null value is how unbind detects that it already ran.
   */
  protected T target;

  /**
   * Holds the raw merchant-type view only so unbind can remove its click listener; each view field
   * below has the same role for another tappable view, 24 in all.
   */
  private View viewTvMerchantType;

  private View viewBtnNet1;

  private View viewRelType1;

  private View viewRelType2;

  private View viewTvBusinessTime1;

  private View viewTvBusinessTime2;

  private View viewTvProvince;

  private View viewTvCity;

  private View viewTvCounty;

  private View viewTvAgreement;

  private View viewTvTimeLimit1;

  private View viewTvTimeLimit2;

  private View viewTvBankName;

  private View viewTvVerificationCode;

  private View viewTvPublicBankName;

  private View viewImgIdFace;

  private View viewImgIdBehind;

  private View viewImgBankFace;

  private View viewImgBusinessLicense;

  /**
   * This view and the next four (the second net button, both next buttons, public bank city and
   * public bank branch) get a click listener but no field on the activity, so for them unbind only
   * clears the listener.
   */
  private View viewBtnNet2;

  private View viewBtnNext;

  private View viewTvPublicBankCity;

  private View viewTvPublicBankBranch;

  private View viewBtnNext2;

  /**
   * Marked to run on the main thread. Every lookup searches below source, so source must be a view
   * whose hierarchy contains every id used here.
   */
  @UiThread
  public RealBusinessBankActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused scratch variable for each clickable view: it is looked up once as a plain View, then
    // cast for the activity field, and that same instance gets the listener and is remembered for
    // unbind.
    View view;
    // A required lookup throws if the id is absent under source or the view is not of the
    // requested class, and the quoted text names the field in that error. A layout change that
    // drops or retypes one of these views therefore fails here at binding time. A failed lookup
    // leaves the earlier fields assigned and the later ones unset.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCheck1 = Utils.findRequiredViewAsType(source, R.id.img_check1, "field 'imgCheck1'", ImageView.class);
    target.imgCheck2 = Utils.findRequiredViewAsType(source, R.id.img_check2, "field 'imgCheck2'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    // Clickable views are found untyped first, so one lookup serves both the typed activity field
    // and the listener; the description names the method as well, so a failure report also
    // mentions onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_merchant_type, "field 'tvMerchantType' and method 'onViewClicked'");
    target.tvMerchantType = Utils.castView(view, R.id.tv_merchant_type, "field 'tvMerchantType'", TextView.class);
    viewTvMerchantType = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick. Each of the 24
    // listeners passes the clicked view to the same onViewClicked, so that view is the handler's
    // only way to tell which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Found without a type, so the field receives a plain View.
    target.lineMerchantType = Utils.findRequiredView(source, R.id.line_merchant_type, "field 'lineMerchantType'");
    // The capital L is part of the resource name and must stay as written to match the R
    // reference.
    target.linearMerchantType = Utils.findRequiredViewAsType(source, R.id.Linear_merchant_type, "field 'linearMerchantType'", LinearLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.linearNet1 = Utils.findRequiredViewAsType(source, R.id.linear_net1, "field 'linearNet1'", LinearLayout.class);
    // The first net button is both kept on the activity and made clickable, unlike the second net
    // button bound near the end.
    view = Utils.findRequiredView(source, R.id.btn_net1, "field 'btnNet1' and method 'onViewClicked'");
    target.btnNet1 = Utils.castView(view, R.id.btn_net1, "field 'btnNet1'", Button.class);
    viewBtnNet1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each whole RelativeLayout row is cast and receives the listener, so a tap anywhere in the
    // row reaches the handler.
    view = Utils.findRequiredView(source, R.id.rel_type1, "field 'relType1' and method 'onViewClicked'");
    target.relType1 = Utils.castView(view, R.id.rel_type1, "field 'relType1'", RelativeLayout.class);
    viewRelType1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_type2, "field 'relType2' and method 'onViewClicked'");
    target.relType2 = Utils.castView(view, R.id.rel_type2, "field 'relType2'", RelativeLayout.class);
    viewRelType2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.cbBusiness = Utils.findRequiredViewAsType(source, R.id.cb_business, "field 'cbBusiness'", CheckBox.class);
    // Both business-time views share the handler used by every other clickable view; only the view
    // passed along distinguishes them.
    view = Utils.findRequiredView(source, R.id.tv_business_time1, "field 'tvBusinessTime1' and method 'onViewClicked'");
    target.tvBusinessTime1 = Utils.castView(view, R.id.tv_business_time1, "field 'tvBusinessTime1'", TextView.class);
    viewTvBusinessTime1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business_time2, "field 'tvBusinessTime2' and method 'onViewClicked'");
    target.tvBusinessTime2 = Utils.castView(view, R.id.tv_business_time2, "field 'tvBusinessTime2'", TextView.class);
    viewTvBusinessTime2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBusinessName = Utils.findRequiredViewAsType(source, R.id.et_business_name, "field 'etBusinessName'", EditText.class);
    target.tvBusinessLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_business_legal_person, "field 'tvBusinessLegalPerson'", TextView.class);
    target.etBusinessLegalPerson = Utils.findRequiredViewAsType(source, R.id.et_business_legal_person, "field 'etBusinessLegalPerson'", EditText.class);
    target.etBusinessIdentificationCode = Utils.findRequiredViewAsType(source, R.id.et_business_identification_code, "field 'etBusinessIdentificationCode'", EditText.class);
    target.etBusinessAddress = Utils.findRequiredViewAsType(source, R.id.et_business_address, "field 'etBusinessAddress'", EditText.class);
    // Province, city and county are each made clickable in turn. If any of these ids is missing,
    // the lookup throws before the remaining views are bound.
    view = Utils.findRequiredView(source, R.id.tv_province, "field 'tvProvince' and method 'onViewClicked'");
    target.tvProvince = Utils.castView(view, R.id.tv_province, "field 'tvProvince'", TextView.class);
    viewTvProvince = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onViewClicked'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    viewTvCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_county, "field 'tvCounty' and method 'onViewClicked'");
    target.tvCounty = Utils.castView(view, R.id.tv_county, "field 'tvCounty'", TextView.class);
    viewTvCounty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearNet2 = Utils.findRequiredViewAsType(source, R.id.linear_net2, "field 'linearNet2'", LinearLayout.class);
    target.linearIdCard = Utils.findRequiredViewAsType(source, R.id.linear_id_card, "field 'linearIdCard'", LinearLayout.class);
    // The ids tv_Agreement here and linear_Agreement below keep a capital A; renaming either in
    // the layout removes the R reference and breaks compilation here.
    view = Utils.findRequiredView(source, R.id.tv_Agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_Agreement, "field 'tvAgreement'", TextView.class);
    viewTvAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'etId'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The field cb and the later checkBox are separate CheckBox views with distinct ids.
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
    // The two time-limit views are bound like the business-time pair: a typed field plus a
    // listener routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_time_limit_1, "field 'tvTimeLimit1' and method 'onViewClicked'");
    target.tvTimeLimit1 = Utils.castView(view, R.id.tv_time_limit_1, "field 'tvTimeLimit1'", TextView.class);
    viewTvTimeLimit1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time_limit_2, "field 'tvTimeLimit2' and method 'onViewClicked'");
    target.tvTimeLimit2 = Utils.castView(view, R.id.tv_time_limit_2, "field 'tvTimeLimit2'", TextView.class);
    viewTvTimeLimit2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    target.linearAgreement = Utils.findRequiredViewAsType(source, R.id.linear_Agreement, "field 'linearAgreement'", LinearLayout.class);
    // The private and public containers and the rbPublic and rbPrivate radio buttons are bound as
    // plain fields only; nothing here links the radio buttons to the containers.
    target.linearDuiPrivate = Utils.findRequiredViewAsType(source, R.id.linear_dui_private, "field 'linearDuiPrivate'", LinearLayout.class);
    target.linearDuiPublic = Utils.findRequiredViewAsType(source, R.id.linear_dui_public, "field 'linearDuiPublic'", LinearLayout.class);
    target.rbPublic = Utils.findRequiredViewAsType(source, R.id.rb_public, "field 'rbPublic'", RadioButton.class);
    target.rbPrivate = Utils.findRequiredViewAsType(source, R.id.rb_private, "field 'rbPrivate'", RadioButton.class);
    target.edtRealNameBank = Utils.findRequiredViewAsType(source, R.id.edt_real_name_bank, "field 'edtRealNameBank'", EditText.class);
    target.edtCardNumber = Utils.findRequiredViewAsType(source, R.id.edt_card_number, "field 'edtCardNumber'", EditText.class);
    // The bank-name view is clickable; it is handled like every other view given a listener in
    // this constructor.
    view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'tvBankName' and method 'onViewClicked'");
    target.tvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    viewTvBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Here the id tv_verification_code fills the activity field tvSendCode, while the held view
    // keeps the id's name as viewTvVerificationCode; search by both names when tracing this view.
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_verification_code, "field 'tvSendCode'", TextView.class);
    viewTvVerificationCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etPublicName = Utils.findRequiredViewAsType(source, R.id.et_public_name, "field 'etPublicName'", EditText.class);
    target.etPublicBankNumber = Utils.findRequiredViewAsType(source, R.id.et_public_bank_number, "field 'etPublicBankNumber'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_public_bank_name, "field 'tvPublicBankName' and method 'onViewClicked'");
    target.tvPublicBankName = Utils.castView(view, R.id.tv_public_bank_name, "field 'tvPublicBankName'", TextView.class);
    viewTvPublicBankName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // flBankInfo and linearMainReal are containers bound as fields only, with no listener.
    target.flBankInfo = Utils.findRequiredViewAsType(source, R.id.fl_bank_info, "field 'flBankInfo'", FrameLayout.class);
    target.linearMainReal = Utils.findRequiredViewAsType(source, R.id.linear_main_real, "field 'linearMainReal'", LinearLayout.class);
    // The four image views below are bound to fields and also made clickable, so taps on them
    // reach onViewClicked just as taps on the text and button views do.
    view = Utils.findRequiredView(source, R.id.img_id_face, "field 'imgIdFace' and method 'onViewClicked'");
    target.imgIdFace = Utils.castView(view, R.id.img_id_face, "field 'imgIdFace'", ImageView.class);
    viewImgIdFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_id_behind, "field 'imgIdBehind' and method 'onViewClicked'");
    target.imgIdBehind = Utils.castView(view, R.id.img_id_behind, "field 'imgIdBehind'", ImageView.class);
    viewImgIdBehind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bank_face, "field 'imgBankFace' and method 'onViewClicked'");
    target.imgBankFace = Utils.castView(view, R.id.img_bank_face, "field 'imgBankFace'", ImageView.class);
    viewImgBankFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_business_license, "field 'imgBusinessLicense' and method 'onViewClicked'");
    target.imgBusinessLicense = Utils.castView(view, R.id.img_business_license, "field 'imgBusinessLicense'", ImageView.class);
    viewImgBusinessLicense = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Described only as a method binding: the activity has no field for this view, yet a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.btn_net2, "method 'onViewClicked'");
    viewBtnNet2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewBtnNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_bank_city, "method 'onViewClicked'");
    viewTvPublicBankCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_public_bank_branch, "method 'onViewClicked'");
    viewTvPublicBankBranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next2, "method 'onViewClicked'");
    viewBtnNext2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the activity's references to the layout and detaches every listener, so the views no
   * longer call into the activity; overriders must call this version, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read once into a local. The null check turns a repeat call into an IllegalStateException;
    // without it the repeat call would fail with a NullPointerException on the already cleared
    // view fields below.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clears the 54 view fields the constructor assigned; views that only had a listener have no
    // field to clear here.
    target.tvTitle = null;
    target.toolbar = null;
    target.imgCheck1 = null;
    target.imgCheck2 = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvMerchantType = null;
    target.lineMerchantType = null;
    target.linearMerchantType = null;
    target.etEmail = null;
    target.etMobile = null;
    target.linearNet1 = null;
    target.btnNet1 = null;
    target.relType1 = null;
    target.relType2 = null;
    target.cbBusiness = null;
    target.tvBusinessTime1 = null;
    target.tvBusinessTime2 = null;
    target.etBusinessName = null;
    target.tvBusinessLegalPerson = null;
    target.etBusinessLegalPerson = null;
    target.etBusinessIdentificationCode = null;
    target.etBusinessAddress = null;
    target.tvProvince = null;
    target.tvCity = null;
    target.tvCounty = null;
    target.linearNet2 = null;
    target.linearIdCard = null;
    target.tvAgreement = null;
    target.etName = null;
    target.etId = null;
    target.etAddress = null;
    target.cb = null;
    target.tvTimeLimit1 = null;
    target.tvTimeLimit2 = null;
    target.checkBox = null;
    target.linearAgreement = null;
    target.linearDuiPrivate = null;
    target.linearDuiPublic = null;
    target.rbPublic = null;
    target.rbPrivate = null;
    target.edtRealNameBank = null;
    target.edtCardNumber = null;
    target.tvBankName = null;
    target.tvSendCode = null;
    target.etPublicName = null;
    target.etPublicBankNumber = null;
    target.tvPublicBankName = null;
    target.flBankInfo = null;
    target.linearMainReal = null;
    target.imgIdFace = null;
    target.imgIdBehind = null;
    target.imgBankFace = null;
    target.imgBusinessLicense = null;

    // Each listener is removed before its holder is dropped, because the anonymous listener
    // captures target and would otherwise keep the activity reachable from any view that outlives
    // it.
    viewTvMerchantType.setOnClickListener(null);
    viewTvMerchantType = null;
    viewBtnNet1.setOnClickListener(null);
    viewBtnNet1 = null;
    viewRelType1.setOnClickListener(null);
    viewRelType1 = null;
    viewRelType2.setOnClickListener(null);
    viewRelType2 = null;
    viewTvBusinessTime1.setOnClickListener(null);
    viewTvBusinessTime1 = null;
    viewTvBusinessTime2.setOnClickListener(null);
    viewTvBusinessTime2 = null;
    viewTvProvince.setOnClickListener(null);
    viewTvProvince = null;
    viewTvCity.setOnClickListener(null);
    viewTvCity = null;
    viewTvCounty.setOnClickListener(null);
    viewTvCounty = null;
    viewTvAgreement.setOnClickListener(null);
    viewTvAgreement = null;
    viewTvTimeLimit1.setOnClickListener(null);
    viewTvTimeLimit1 = null;
    viewTvTimeLimit2.setOnClickListener(null);
    viewTvTimeLimit2 = null;
    viewTvBankName.setOnClickListener(null);
    viewTvBankName = null;
    viewTvVerificationCode.setOnClickListener(null);
    viewTvVerificationCode = null;
    viewTvPublicBankName.setOnClickListener(null);
    viewTvPublicBankName = null;
    viewImgIdFace.setOnClickListener(null);
    viewImgIdFace = null;
    viewImgIdBehind.setOnClickListener(null);
    viewImgIdBehind = null;
    viewImgBankFace.setOnClickListener(null);
    viewImgBankFace = null;
    viewImgBusinessLicense.setOnClickListener(null);
    viewImgBusinessLicense = null;
    // These last five views were bound only for clicks, so removing the listener and dropping the
    // holder is all the cleanup they need.
    viewBtnNet2.setOnClickListener(null);
    viewBtnNet2 = null;
    viewBtnNext.setOnClickListener(null);
    viewBtnNext = null;
    viewTvPublicBankCity.setOnClickListener(null);
    viewTvPublicBankCity = null;
    viewTvPublicBankBranch.setOnClickListener(null);
    viewTvPublicBankBranch = null;
    viewBtnNext2.setOnClickListener(null);
    viewBtnNext2 = null;

    // Reset last, so the guard at the top treats the binding as cleared only after all fields and
    // listeners have been released.
    this.target = null;
  }
}
