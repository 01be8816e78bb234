/*
 * Binds the views of AgmentDetailActivity's layout to the activity's fields and sends clicks from
 * eight views to its onViewClicked(View) method. The constructor looks up every view under the
 * given source view. It writes typed references into the target and keeps each clickable view in a
 * private field; unbind() later reverses both steps. The constructor must run before unbind(), and
 * unbind() may run only once, because it clears target and fails on a second call. Both methods
 * are marked for the UI thread.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.R;

/**
 * The type parameter lets the same binding fill a subclass of AgmentDetailActivity. target holds
 * it from construction until unbind() sets it to null, and that null is what marks the bindings as
 * cleared.
 */
public class AgmentDetailActivity_ViewBinding<T extends AgmentDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Each of the eight private View fields keeps a view that received a click listener, so unbind()
   * can detach it later. Views bound only to a target field need no such reference.
   */
  private View btnDownView;

  private View tvDateView;

  private View linearNumber1View;

  private View linearNumber2View;

  private View linearNumber3View;

  private View linearNumber4View;

  private View tvLookView;

  private View imgCallView;

  /**
   * Every lookup uses ButterKnife's required variants. These throw if the id is absent from source
   * or the view is of another class, naming the field from the description string, so the layout
   * must contain every id listed here. A failure partway through leaves the fields assigned before
   * it in place.
   */
  @UiThread
  public AgmentDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the untyped view between findRequiredView, the cast
    // and the listener setup.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvCrateTime = Utils.findRequiredViewAsType(source, R.id.tv_crate_time, "field 'tvCrateTime'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    target.tvNumber3 = Utils.findRequiredViewAsType(source, R.id.tv_number3, "field 'tvNumber3'", TextView.class);
    target.tvNumber4 = Utils.findRequiredViewAsType(source, R.id.tv_number4, "field 'tvNumber4'", TextView.class);
    target.tvSendNumber = Utils.findRequiredViewAsType(source, R.id.tv_send_number, "field 'tvSendNumber'", TextView.class);
    target.tvActivationNumber = Utils.findRequiredViewAsType(source, R.id.tv_activation_number, "field 'tvActivationNumber'", TextView.class);
    target.linearAllShare = Utils.findRequiredViewAsType(source, R.id.linear_all_share, "field 'linearAllShare'", LinearLayout.class);
    target.tvMonthShare = Utils.findRequiredViewAsType(source, R.id.tv_month_share, "field 'tvMonthShare'", TextView.class);
    target.tvAllShare = Utils.findRequiredViewAsType(source, R.id.tv_all_share, "field 'tvAllShare'", TextView.class);
    target.tvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'tvTradeNumber'", TextView.class);
    target.tvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
    target.cvAgentTotal = Utils.findRequiredViewAsType(source, R.id.cv_agent_total, "field 'cvAgentTotal'", CardView.class);
    target.cvAgentCode = Utils.findRequiredViewAsType(source, R.id.cv_agent_code, "field 'cvAgentCode'", CardView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.cvTeam = Utils.findRequiredViewAsType(source, R.id.cv_team, "field 'cvTeam'", CardView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
    target.linearData = Utils.findRequiredViewAsType(source, R.id.linear_data, "field 'linearData'", LinearLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
    target.imgNoData = Utils.findRequiredViewAsType(source, R.id.img_no_data, "field 'imgNoData'", ImageView.class);
    target.tvNoTip = Utils.findRequiredViewAsType(source, R.id.tv_no_tip, "field 'tvNoTip'", TextView.class);
    // For views that are both fields and click sources, the view is fetched once, cast for the
    // field and kept for unbind(). castView throws if btn_down is not a Button.
    view = Utils.findRequiredView(source, R.id.btn_down, "field 'btnDown' and method 'onViewClicked'");
    target.btnDown = Utils.castView(view, R.id.btn_down, "field 'btnDown'", Button.class);
    btnDownView = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick. Every listener
    // here forwards the clicked view to the single onViewClicked(View), which receives the view
    // and so can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_date follows the same fetch, cast, keep and listen pattern, cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearLevel = Utils.findRequiredViewAsType(source, R.id.linear_level, "field 'linearLevel'", LinearLayout.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.linearMerchantNumber = Utils.findRequiredViewAsType(source, R.id.linear_merchant_number, "field 'linearMerchantNumber'", LinearLayout.class);
    target.tvMerchantNumber = Utils.findRequiredViewAsType(source, R.id.tv_merchant_number, "field 'tvMerchantNumber'", TextView.class);
    // The four linear_number views, tv_look and img_call get a listener but no target field. They
    // are kept only in the private fields, for detaching in unbind().
    view = Utils.findRequiredView(source, R.id.linear_number1, "method 'onViewClicked'");
    linearNumber1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_number2, "method 'onViewClicked'");
    linearNumber2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_number3, "method 'onViewClicked'");
    linearNumber3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_number4, "method 'onViewClicked'");
    linearNumber4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "method 'onViewClicked'");
    tvLookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_call, "method 'onViewClicked'");
    imgCallView = view;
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
    // A second unbind() fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.imgHead = null;
    target.tvName = null;
    target.tvState = null;
    target.tvCrateTime = null;
    target.tvMobile = null;
    target.tvNumber1 = null;
    target.tvNumber2 = null;
    target.tvNumber3 = null;
    target.tvNumber4 = null;
    target.tvSendNumber = null;
    target.tvActivationNumber = null;
    target.linearAllShare = null;
    target.tvMonthShare = null;
    target.tvAllShare = null;
    target.tvTradeNumber = null;
    target.tvTradeMoney = null;
    target.cvAgentTotal = null;
    target.cvAgentCode = null;
    target.refreshLayout = null;
    target.recycler = null;
    target.cvTeam = null;
    target.tab = null;
    target.linearData = null;
    target.linearNoData = null;
    target.linearDate = null;
    target.imgNoData = null;
    target.tvNoTip = null;
    target.btnDown = null;
    target.tvDate = null;
    target.linearLevel = null;
    target.tvLevel = null;
    target.linearMerchantNumber = null;
    target.tvMerchantNumber = null;

    // Each listener is removed before its view reference is dropped, because once the field is
    // null there is no handle left to detach it with.
    btnDownView.setOnClickListener(null);
    btnDownView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    linearNumber1View.setOnClickListener(null);
    linearNumber1View = null;
    linearNumber2View.setOnClickListener(null);
    linearNumber2View = null;
    linearNumber3View.setOnClickListener(null);
    linearNumber3View = null;
    linearNumber4View.setOnClickListener(null);
    linearNumber4View = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
    imgCallView.setOnClickListener(null);
    imgCallView = null;

    // Clearing target last is what makes any later unbind() throw at the check above.
    this.target = null;
  }
}
