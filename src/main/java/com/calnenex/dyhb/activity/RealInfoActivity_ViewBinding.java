/*
 * Wires RealInfoActivity's annotated view fields and routes clicks from its two clickable views to
 * onViewClicked, then undoes all of it in unbind. The constructor looks up each id in the source
 * view and casts it to the field's declared type. The two clickable views are also kept in this
 * object's own fields so unbind can detach their listeners. unbind nulls every activity field,
 * removes both listeners and drops the target, so a second call throws IllegalStateException.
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

/**
 * Typed on T so the same binder can write the fields of RealInfoActivity or any subclass of it.
 */
public class RealInfoActivity_ViewBinding<T extends RealInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View viewTvRight;

  /**
   * Same role as viewTvRight, for the card-modify view.
   */
  private View viewModifyCard;

  @UiThread
  public RealInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fetched as a plain View first, so one reference serves both the typed field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // The debouncing listener drops rapid repeat clicks. Both listeners forward to the same
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvAccout = Utils.findRequiredViewAsType(source, R.id.tv_accout, "field 'tvAccout'", TextView.class);
    target.tvBindMobie = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobie, "field 'tvBindMobie'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.linearType = Utils.findRequiredViewAsType(source, R.id.linear_type, "field 'linearType'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tv_card_type, "field 'tvCardType'", TextView.class);
    target.linearCardType = Utils.findRequiredViewAsType(source, R.id.linear_card_type, "field 'linearCardType'", LinearLayout.class);
    target.tvCardAccout = Utils.findRequiredViewAsType(source, R.id.tv_card_accout, "field 'tvCardAccout'", TextView.class);
    // Same pattern as tv_right: one lookup feeds the typed field, the stored view and the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_modify_card, "field 'tvModifyCard' and method 'onViewClicked'");
    target.tvModifyCard = Utils.castView(view, R.id.tv_modify_card, "field 'tvModifyCard'", TextView.class);
    viewModifyCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearCardAccout = Utils.findRequiredViewAsType(source, R.id.linear_card_accout, "field 'linearCardAccout'", LinearLayout.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvCardBank = Utils.findRequiredViewAsType(source, R.id.tv_card_bank, "field 'tvCardBank'", TextView.class);
    target.tvCardAre = Utils.findRequiredViewAsType(source, R.id.tv_card_are, "field 'tvCardAre'", TextView.class);
    target.tvCardBranch = Utils.findRequiredViewAsType(source, R.id.tv_card_branch, "field 'tvCardBranch'", TextView.class);
    target.linearCardBranch = Utils.findRequiredViewAsType(source, R.id.linear_card_branch, "field 'linearCardBranch'", LinearLayout.class);
    target.linearCardAre = Utils.findRequiredViewAsType(source, R.id.linear_card_are, "field 'linearCardAre'", LinearLayout.class);
    target.tvBankTitle = Utils.findRequiredViewAsType(source, R.id.tv_bank_title, "field 'tvBankTitle'", TextView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvRealNo = Utils.findRequiredViewAsType(source, R.id.tv_real_no, "field 'tvRealNo'", TextView.class);
    target.tvRealAddress = Utils.findRequiredViewAsType(source, R.id.tv_real_address, "field 'tvRealAddress'", TextView.class);
    target.tvRealTime = Utils.findRequiredViewAsType(source, R.id.tv_real_time, "field 'tvRealTime'", TextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tv_business_name, "field 'tvBusinessName'", TextView.class);
    target.tvBusinessPerson = Utils.findRequiredViewAsType(source, R.id.tv_business_person, "field 'tvBusinessPerson'", TextView.class);
    target.tvBusinessCode = Utils.findRequiredViewAsType(source, R.id.tv_business_code, "field 'tvBusinessCode'", TextView.class);
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'tvBusinessTime'", TextView.class);
    target.tvBusinessAre = Utils.findRequiredViewAsType(source, R.id.tv_business_are, "field 'tvBusinessAre'", TextView.class);
    target.tvBusinessAddress = Utils.findRequiredViewAsType(source, R.id.tv_business_address, "field 'tvBusinessAddress'", TextView.class);
    target.linearBusiness = Utils.findRequiredViewAsType(source, R.id.linear_business, "field 'linearBusiness'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvAccout = null;
    target.tvBindMobie = null;
    target.tvType = null;
    target.linearType = null;
    target.tvEmail = null;
    target.tvTel = null;
    target.tvCardType = null;
    target.linearCardType = null;
    target.tvCardAccout = null;
    target.tvModifyCard = null;
    target.linearCardAccout = null;
    target.tvCardNumber = null;
    target.tvCardBank = null;
    target.tvCardAre = null;
    target.tvCardBranch = null;
    target.linearCardBranch = null;
    target.linearCardAre = null;
    target.tvBankTitle = null;
    target.tvRealName = null;
    target.tvRealNo = null;
    target.tvRealAddress = null;
    target.tvRealTime = null;
    target.tvBusinessName = null;
    target.tvBusinessPerson = null;
    target.tvBusinessCode = null;
    target.tvBusinessTime = null;
    target.tvBusinessAre = null;
    target.tvBusinessAddress = null;
    target.linearBusiness = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views stop
    // referencing the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewModifyCard.setOnClickListener(null);
    viewModifyCard = null;

    // Cleared last, after all field and listener cleanup, so any later call hits the guard above.
    this.target = null;
  }
}
