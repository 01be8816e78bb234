/*
 * Connects AgentHomeFragment to its inflated layout. The constructor finds each required view by
 * id in source and stores it in the fragment's fields. It gives the seven click targets a
 * DebouncingOnClickListener that forwards to onViewClicked, and keeps references to those targets
 * so that unbind can detach the listeners later. unbind clears every field and listener and then
 * drops target, so a second call throws IllegalStateException.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class AgentHomeFragment_ViewBinding<T extends AgentHomeFragment> implements Unbinder {
  /**
   * Null after unbind; unbind uses that as its check that the bindings are already cleared.
   */
  protected T target;

  /**
   * Kept only so unbind can remove this view's click listener; the six fields below serve the same
   * purpose.
   */
  private View viewActivationCodeBuy;

  private View viewFreezeMoney;

  private View viewDownSend;

  private View viewAgent;

  private View viewCash;

  private View viewTeam;

  private View viewAdd;

  @UiThread
  public AgentHomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener.
    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.tvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'tvProfit'", TextView.class);
    target.tvToday = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToday'", TextView.class);
    target.tvComparisonTrade = Utils.findRequiredViewAsType(source, R.id.tv_comparison_trade, "field 'tvComparisonTrade'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout_home, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvTeamAdd = Utils.findRequiredViewAsType(source, R.id.tv_team_add, "field 'tvTeamAdd'", TextView.class);
    target.tvComparisonTeam = Utils.findRequiredViewAsType(source, R.id.tv_comparison_team, "field 'tvComparisonTeam'", TextView.class);
    target.tvAgment = Utils.findRequiredViewAsType(source, R.id.tv_agment, "field 'tvAgment'", TextView.class);
    target.tvAgmentAdd = Utils.findRequiredViewAsType(source, R.id.tv_agment_add, "field 'tvAgmentAdd'", TextView.class);
    target.tvComparisonAgment = Utils.findRequiredViewAsType(source, R.id.tv_comparison_agment, "field 'tvComparisonAgment'", TextView.class);
    target.tvMm = Utils.findRequiredViewAsType(source, R.id.tv_mm, "field 'tvMm'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A view that is both a field and a click target is found once, cast to TextView, and then
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy' and method 'onViewClicked'");
    target.tvActivationCodeBuy = Utils.castView(view, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy'", TextView.class);
    viewActivationCodeBuy = view;
    // Every listener calls the same onViewClicked, which tells the sources apart by view id.
    // Debouncing ignores further clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_freeze_money, "field 'tvFreezeMoney' and method 'onViewClicked'");
    target.tvFreezeMoney = Utils.castView(view, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    viewFreezeMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearFreeze = Utils.findRequiredViewAsType(source, R.id.linear_freeze, "field 'linearFreeze'", LinearLayout.class);
    // The remaining click targets have no fragment field; only the reference kept here reaches
    // them.
    view = Utils.findRequiredView(source, R.id.linear_down_Send, "method 'onViewClicked'");
    viewDownSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_agent, "method 'onViewClicked'");
    viewAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    viewCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_team, "method 'onViewClicked'");
    viewTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the fields and listeners before nulling target. The null check at the top makes a
   * repeated call fail at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvProfit = null;
    target.tvToday = null;
    target.tvComparisonTrade = null;
    target.refreshLayout = null;
    target.tvTeam = null;
    target.tvTeamAdd = null;
    target.tvComparisonTeam = null;
    target.tvAgment = null;
    target.tvAgmentAdd = null;
    target.tvComparisonAgment = null;
    target.tvMm = null;
    target.tvTip = null;
    target.tvActivationCodeBuy = null;
    target.tvCodeNumber = null;
    target.tvFreezeMoney = null;
    target.linearFreeze = null;

    // Removing each listener drops the anonymous class that captures target, so the views no
    // longer reference the fragment.
    viewActivationCodeBuy.setOnClickListener(null);
    viewActivationCodeBuy = null;
    viewFreezeMoney.setOnClickListener(null);
    viewFreezeMoney = null;
    viewDownSend.setOnClickListener(null);
    viewDownSend = null;
    viewAgent.setOnClickListener(null);
    viewAgent = null;
    viewCash.setOnClickListener(null);
    viewCash = null;
    viewTeam.setOnClickListener(null);
    viewTeam = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;

    this.target = null;
  }
}
