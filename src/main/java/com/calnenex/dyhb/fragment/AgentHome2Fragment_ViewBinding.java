/*
 * Attaches the views of an inflated fragment layout to the fields of an AgentHome2Fragment and
 * routes taps on chosen views to its onViewClicked method, using the ButterKnife helpers. The
 * constructor looks up each view by resource id in the given source view and assigns the result to
 * a target field. For each clickable view it also keeps a private reference and installs a
 * debouncing listener. unbind() reverses this: it nulls the target's fields, detaches every
 * listener and drops the target. The source must be a fully inflated layout before construction,
 * and unbind may run only once per binding.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

/**
 * The type parameter lets a subclass of AgentHome2Fragment be bound with the same lookups, since
 * every field written here is reached through T.
 */
public class AgentHome2Fragment_ViewBinding<T extends AgentHome2Fragment> implements Unbinder {
  /**
   * Holds the bound fragment until unbind() sets it to null; that null is what marks the binding
   * as already cleared.
   */
  protected T target;

  /**
   * Each private View below is a view that got a click listener; it is kept here so unbind() can
   * remove the listener, even for views that have no field on the target at all.
   */
  private View viewTvActivationCodeBuy;

  private View viewTabMerchantTab1;

  private View viewTabMerchantTab2;

  private View viewTabMerchantTab3;

  private View viewLinearLevel;

  private View viewLinearEPromote;

  private View viewTvEagmentAdd;

  private View viewTvImgMore;

  private View viewLinearDownSend;

  private View viewLinearAgent;

  private View viewTvCash;

  private View viewLinearTeam;

  private View viewLinearAdd;

  private View viewTvFreezeTitle;

  private View viewTvMoreMerchant;

  private View viewTvMoreAgent;

  private View viewLinearEye;

  /**
   * Runs on the UI thread because it reads and mutates views. Any id not found in source, or a
   * view of the wrong class, stops construction with an exception whose message includes the
   * quoted description string.
   */
  @UiThread
  public AgentHome2Fragment_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch variable is reused for every clickable view, so each view is stored in its
    // private field before the next lookup overwrites it.
    View view;
    // findRequiredViewAsType finds and casts in one call; it is used only for views that need a
    // field and no listener.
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
    // Clickable views that also need a field are found once and then cast, so the same instance
    // ends up both on the target and under the listener. The description names both the field and
    // the method, so a failure message points at either.
    view = Utils.findRequiredView(source, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy' and method 'onViewClicked'");
    target.tvActivationCodeBuy = Utils.castView(view, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy'", TextView.class);
    // Saved separately because unbind() clears the target's field first and would otherwise lose
    // the view it must detach.
    viewTvActivationCodeBuy = view;
    // DebouncingOnClickListener filters rapid repeat taps before calling doClick, so a quick
    // double tap should not trigger the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener in this constructor calls this same method; the tapped view v is the only
        // thing telling onViewClicked which control fired.
        target.onViewClicked(v);
      }
    });
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    target.tvFreezeMoney = Utils.findRequiredViewAsType(source, R.id.tv_freeze_money, "field 'tvFreezeMoney'", TextView.class);
    // The id rel_freeze is bound to a field named linearFreeze, but the requested class is
    // RelativeLayout; the element in the layout must really be that class or the cast fails.
    target.linearFreeze = Utils.findRequiredViewAsType(source, R.id.rel_freeze, "field 'linearFreeze'", RelativeLayout.class);
    // The three merchant tabs are the only tab views that receive taps; their value, title and tip
    // views below are display-only.
    view = Utils.findRequiredView(source, R.id.tab_merchant_tab1, "field 'tabMerchantTab1' and method 'onViewClicked'");
    target.tabMerchantTab1 = Utils.castView(view, R.id.tab_merchant_tab1, "field 'tabMerchantTab1'", TextView.class);
    viewTabMerchantTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_merchant_tab2, "field 'tabMerchantTab2' and method 'onViewClicked'");
    target.tabMerchantTab2 = Utils.castView(view, R.id.tab_merchant_tab2, "field 'tabMerchantTab2'", TextView.class);
    viewTabMerchantTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_merchant_tab3, "field 'tabMerchantTab3' and method 'onViewClicked'");
    target.tabMerchantTab3 = Utils.castView(view, R.id.tab_merchant_tab3, "field 'tabMerchantTab3'", TextView.class);
    viewTabMerchantTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Merchant and agent blocks each get three value/title/tip triples, numbered 1 to 3; none of
    // these has a listener, so unbind() only nulls them.
    target.tabMerchantValue1 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_value1, "field 'tabMerchantValue1'", TextView.class);
    target.tabMerchantTitle1 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_title1, "field 'tabMerchantTitle1'", TextView.class);
    target.tabMerchantTip1 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_tip1, "field 'tabMerchantTip1'", TextView.class);
    target.tabMerchantValue2 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_value2, "field 'tabMerchantValue2'", TextView.class);
    target.tabMerchantTitle2 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_title2, "field 'tabMerchantTitle2'", TextView.class);
    target.tabMerchantTip2 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_tip2, "field 'tabMerchantTip2'", TextView.class);
    target.tabMerchantValue3 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_value3, "field 'tabMerchantValue3'", TextView.class);
    target.tabMerchantTitle3 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_title3, "field 'tabMerchantTitle3'", TextView.class);
    target.tabMerchantTip3 = Utils.findRequiredViewAsType(source, R.id.tab_merchant_tip3, "field 'tabMerchantTip3'", TextView.class);
    target.tabAgentValue1 = Utils.findRequiredViewAsType(source, R.id.tab_agent_value1, "field 'tabAgentValue1'", TextView.class);
    target.tabAgentTitle1 = Utils.findRequiredViewAsType(source, R.id.tab_agent_title1, "field 'tabAgentTitle1'", TextView.class);
    target.tabAgentTip1 = Utils.findRequiredViewAsType(source, R.id.tab_agent_tip1, "field 'tabAgentTip1'", TextView.class);
    target.tabAgentValue2 = Utils.findRequiredViewAsType(source, R.id.tab_agent_value2, "field 'tabAgentValue2'", TextView.class);
    target.tabAgentTitle2 = Utils.findRequiredViewAsType(source, R.id.tab_agent_title2, "field 'tabAgentTitle2'", TextView.class);
    target.tabAgentTip2 = Utils.findRequiredViewAsType(source, R.id.tab_agent_tip2, "field 'tabAgentTip2'", TextView.class);
    target.tabAgentValue3 = Utils.findRequiredViewAsType(source, R.id.tab_agent_value3, "field 'tabAgentValue3'", TextView.class);
    target.tabAgentTitle3 = Utils.findRequiredViewAsType(source, R.id.tab_agent_title3, "field 'tabAgentTitle3'", TextView.class);
    target.tabAgentTip3 = Utils.findRequiredViewAsType(source, R.id.tab_agent_tip3, "field 'tabAgentTip3'", TextView.class);
    // Bound as a plain RecyclerView; the fragment has to attach its own adapter and layout
    // manager.
    target.xrecyclerviewMarketingcirecle = Utils.findRequiredViewAsType(source, R.id.xrecyclerview_marketingcirecle, "field 'xrecyclerviewMarketingcirecle'", RecyclerView.class);
    target.linearMaterial = Utils.findRequiredViewAsType(source, R.id.linear_material, "field 'linearMaterial'", LinearLayout.class);
    // linear_level both gets a field on the target and forwards taps, so it follows the
    // find-then-cast pattern.
    view = Utils.findRequiredView(source, R.id.linear_level, "field 'linearLevel' and method 'onViewClicked'");
    target.linearLevel = Utils.castView(view, R.id.linear_level, "field 'linearLevel'", LinearLayout.class);
    viewLinearLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvEye = Utils.findRequiredViewAsType(source, R.id.tv_eye, "field 'tvEye'", TextView.class);
    target.imgEye = Utils.findRequiredViewAsType(source, R.id.img_eye, "field 'imgEye'", ImageView.class);
    target.linearPromote = Utils.findRequiredViewAsType(source, R.id.linear_promote, "field 'linearPromote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linear_e_promote, "field 'linearEPromote' and method 'onViewClicked'");
    target.linearEPromote = Utils.castView(view, R.id.linear_e_promote, "field 'linearEPromote'", LinearLayout.class);
    viewLinearEPromote = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_e_agment_add, "field 'tvEagmentAdd' and method 'onViewClicked'");
    target.tvEagmentAdd = Utils.castView(view, R.id.tv_e_agment_add, "field 'tvEagmentAdd'", TextView.class);
    viewTvEagmentAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only field bound between the clickable ones; the order of lookups has no effect
    // because each lookup is independent.
    target.linearMerchantValue3 = Utils.findRequiredViewAsType(source, R.id.linear_merchant_value3, "field 'linearMerchantValue3'", LinearLayout.class);
    // From here on, the clickable views have no field on the target; the description names only
    // the method, and the private field is their sole reference.
    view = Utils.findRequiredView(source, R.id.tv_img_more, "method 'onViewClicked'");
    viewTvImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id linear_down_Send has mixed case and must match the layout resource name exactly.
    view = Utils.findRequiredView(source, R.id.linear_down_Send, "method 'onViewClicked'");
    viewLinearDownSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_agent, "method 'onViewClicked'");
    viewLinearAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cash, "method 'onViewClicked'");
    viewTvCash = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_team, "method 'onViewClicked'");
    viewLinearTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_add, "method 'onViewClicked'");
    viewLinearAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_freeze_title, "method 'onViewClicked'");
    viewTvFreezeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_merchant, "method 'onViewClicked'");
    viewTvMoreMerchant = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_agent, "method 'onViewClicked'");
    viewTvMoreAgent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Last binding: linear_eye takes the tap while tvEye and imgEye, bound above, are only
    // displayed.
    view = Utils.findRequiredView(source, R.id.linear_eye, "method 'onViewClicked'");
    viewLinearEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this version, or the fields and listeners here
   * stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws instead of calling setOnClickListener on the
    // nulled private fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling every field lets the fragment outlive its views without keeping them alive; after
    // this, reading any of these fields gives null.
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
    target.tabMerchantTab1 = null;
    target.tabMerchantTab2 = null;
    target.tabMerchantTab3 = null;
    target.tabMerchantValue1 = null;
    target.tabMerchantTitle1 = null;
    target.tabMerchantTip1 = null;
    target.tabMerchantValue2 = null;
    target.tabMerchantTitle2 = null;
    target.tabMerchantTip2 = null;
    target.tabMerchantValue3 = null;
    target.tabMerchantTitle3 = null;
    target.tabMerchantTip3 = null;
    target.tabAgentValue1 = null;
    target.tabAgentTitle1 = null;
    target.tabAgentTip1 = null;
    target.tabAgentValue2 = null;
    target.tabAgentTitle2 = null;
    target.tabAgentTip2 = null;
    target.tabAgentValue3 = null;
    target.tabAgentTitle3 = null;
    target.tabAgentTip3 = null;
    target.xrecyclerviewMarketingcirecle = null;
    target.linearMaterial = null;
    target.linearLevel = null;
    target.tvLevel = null;
    target.tvEye = null;
    target.imgEye = null;
    target.linearPromote = null;
    target.linearEPromote = null;
    target.tvEagmentAdd = null;
    target.linearMerchantValue3 = null;

    // Each anonymous listener captured the final target, so clearing listeners before dropping the
    // references breaks the path from the views back to the fragment.
    viewTvActivationCodeBuy.setOnClickListener(null);
    viewTvActivationCodeBuy = null;
    viewTabMerchantTab1.setOnClickListener(null);
    viewTabMerchantTab1 = null;
    viewTabMerchantTab2.setOnClickListener(null);
    viewTabMerchantTab2 = null;
    viewTabMerchantTab3.setOnClickListener(null);
    viewTabMerchantTab3 = null;
    viewLinearLevel.setOnClickListener(null);
    viewLinearLevel = null;
    viewLinearEPromote.setOnClickListener(null);
    viewLinearEPromote = null;
    viewTvEagmentAdd.setOnClickListener(null);
    viewTvEagmentAdd = null;
    // Views from here down exist only in these private fields, so this is the only place their
    // listeners can be removed.
    viewTvImgMore.setOnClickListener(null);
    viewTvImgMore = null;
    viewLinearDownSend.setOnClickListener(null);
    viewLinearDownSend = null;
    viewLinearAgent.setOnClickListener(null);
    viewLinearAgent = null;
    viewTvCash.setOnClickListener(null);
    viewTvCash = null;
    viewLinearTeam.setOnClickListener(null);
    viewLinearTeam = null;
    viewLinearAdd.setOnClickListener(null);
    viewLinearAdd = null;
    viewTvFreezeTitle.setOnClickListener(null);
    viewTvFreezeTitle = null;
    viewTvMoreMerchant.setOnClickListener(null);
    viewTvMoreMerchant = null;
    viewTvMoreAgent.setOnClickListener(null);
    viewTvMoreAgent = null;
    viewLinearEye.setOnClickListener(null);
    viewLinearEye = null;

    // Done last, so a failure earlier in unbind() leaves target set; this null is what the check
    // at the top of unbind() reads.
    this.target = null;
  }
}
