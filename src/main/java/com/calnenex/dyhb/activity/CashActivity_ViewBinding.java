/*
 * Binds the cash screen's views onto a CashActivity and routes its clickable views to the
 * activity's single click handler. The constructor looks up each required view in the given root
 * view, stores most of them in the activity's fields, and attaches a debouncing listener to seven
 * clickable views, each of which calls target.onViewClicked with the tapped view. The binding
 * keeps its own references to those seven views so that unbind can detach their listeners. unbind
 * clears the activity's fields and then this binding's state, so it may be called only once per
 * binding.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class CashActivity_ViewBinding<T extends CashActivity> implements Unbinder {
  /**
   * Activity being bound; unbind sets it back to null, which is how a second unbind call is
   * detected.
   */
  protected T target;

  /**
   * These private fields hold the clickable views only so that unbind can remove their listeners;
   * some of them, such as allButton, are not stored on the activity at all.
   */
  private View cashButton;

  private View rightButton;

  private View modifyCardButton;

  private View money2Layout;

  private View allButton;

  private View money2Frame;

  private View money1Layout;

  /**
   * Must run on the UI thread because it reads the view tree and sets listeners; any required view
   * missing from source makes ButterKnife throw here instead of leaving a null field.
   */
  @UiThread
  public CashActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money1, "field 'tvMoney1'", TextView.class);
    target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money2, "field 'tvMoney2'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    target.imgBankLogo = Utils.findRequiredViewAsType(source, R.id.img_bank_logo, "field 'imgBankLogo'", ImageView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.tv_card_number, "field 'tvCardNumber'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.edtCashMoney = Utils.findRequiredViewAsType(source, R.id.edt_cash_money, "field 'edtCashMoney'", EditText.class);
    // One local is reused for every clickable view: it is looked up once, cast into the activity
    // field where one exists, remembered in a binding field, and then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = Utils.castView(view, R.id.tv_cash, "field 'tvCash'", TextView.class);
    cashButton = view;
    // Every listener forwards the tapped View itself, so CashActivity.onViewClicked must tell the
    // seven sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.linearFee = Utils.findRequiredViewAsType(source, R.id.linear_fee, "field 'linearFee'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modify_card_number, "field 'tvModifyCardNumber' and method 'onViewClicked'");
    target.tvModifyCardNumber = Utils.castView(view, R.id.tv_modify_card_number, "field 'tvModifyCardNumber'", ImageView.class);
    modifyCardButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_money2, "field 'linearMoney2' and method 'onViewClicked'");
    target.linearMoney2 = Utils.castView(view, R.id.linear_money2, "field 'linearMoney2'", LinearLayout.class);
    money2Layout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_all, fl_money2 and linear_money1 views have no activity field; they are only found,
    // remembered here and wired to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_all, "method 'onViewClicked'");
    allButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_money2, "method 'onViewClicked'");
    money2Frame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_money1, "method 'onViewClicked'");
    money1Layout = view;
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
    // A second call finds target already null and throws, because the last step below clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the activity's view fields lets the views be released even if the activity object
    // outlives its layout.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvMoney1 = null;
    target.tvMoney2 = null;
    target.tvFreezeMoney = null;
    target.imgBankLogo = null;
    target.tvBankName = null;
    target.tvCardNumber = null;
    target.tvName = null;
    target.edtCashMoney = null;
    target.tvCash = null;
    target.tvTip1 = null;
    target.tvTip2 = null;
    target.tvTip3 = null;
    target.tvRight = null;
    target.tvFee = null;
    target.linearFee = null;
    target.tvModifyCardNumber = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.linearMoney2 = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // anonymous listeners that capture target.
    cashButton.setOnClickListener(null);
    cashButton = null;
    rightButton.setOnClickListener(null);
    rightButton = null;
    modifyCardButton.setOnClickListener(null);
    modifyCardButton = null;
    money2Layout.setOnClickListener(null);
    money2Layout = null;
    allButton.setOnClickListener(null);
    allButton = null;
    money2Frame.setOnClickListener(null);
    money2Frame = null;
    money1Layout.setOnClickListener(null);
    money1Layout = null;
    // Cleared last, so an exception in an earlier step leaves target set.
    this.target = null;
  }
}
