/*
 * Drives an agent home screen that shows earnings, agent counts and merchant statistics in three
 * switchable tabs, plus a short article grid. On creation it wires pull-to-refresh and the article
 * adapter, then fetches the user profile and the page statistics. The profile callback in turn
 * loads the rate level for some run modes and the article list. Each request signs a time string,
 * the stored uid and id and a fresh random UUID into the shared params map. Page data, runMode,
 * agentLevel and totalMoney are cached from responses so that tab switches, the eye toggle and
 * withdraw or share clicks can act without refetching.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.ActivationCodeBuyActivity;
import com.calnenex.dyhb.activity.AgentAddActivity;
import com.calnenex.dyhb.activity.CashActivity;
import com.calnenex.dyhb.activity.DownSendActivity;
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.MaterialShareActivity;
import com.calnenex.dyhb.activity.MyRateLevelActivity;
import com.calnenex.dyhb.activity.PosterActivity;
import com.calnenex.dyhb.activity.RealBusinessBankActivity;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticlesListBean;
import com.calnenex.dyhb.model.CkeGetMyPageBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.ConfigBean;
import com.calnenex.dyhb.model.MyRateLevelInfoBean;

import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BasePopupWindow;
import unnamed.DecimalUtils;
import unnamed.DensityUtil;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener;
import unnamed.AlertDialogBuilder;
import unnamed.OneButtonDialogBuilder;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * Home fragment for agent accounts; its views are bound by ButterKnife in onCreateView and
 * released in onDestroyView.
 */
public class AgentHome2Fragment extends BaseFragment {

    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.switch_layout_home)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_agent_tip1)
    TextView tabAgentTip1;
    @BindView(R.id.tab_agent_tip2)
    TextView tabAgentTip2;
    @BindView(R.id.tab_agent_tip3)
    TextView tabAgentTip3;
    @BindView(R.id.tab_agent_title1)
    TextView tabAgentTitle1;
    @BindView(R.id.tab_agent_title2)
    TextView tabAgentTitle2;
    @BindView(R.id.tab_agent_title3)
    TextView tabAgentTitle3;
    @BindView(R.id.tab_agent_value1)
    TextView tabAgentValue1;
    @BindView(R.id.tab_agent_value2)
    TextView tabAgentValue2;
    @BindView(R.id.tab_agent_value3)
    TextView tabAgentValue3;
    @BindView(R.id.tab_merchant_tab1)
    TextView tabMerchantTab1;
    @BindView(R.id.tab_merchant_tab2)
    TextView tabMerchantTab2;
    @BindView(R.id.tab_merchant_tab3)
    TextView tabMerchantTab3;
    @BindView(R.id.tab_merchant_tip1)
    TextView tabMerchantTip1;
    @BindView(R.id.tab_merchant_tip2)
    TextView tabMerchantTip2;
    @BindView(R.id.tab_merchant_tip3)
    TextView tabMerchantTip3;
    @BindView(R.id.tab_merchant_title1)
    TextView tabMerchantTitle1;
    @BindView(R.id.tab_merchant_title2)
    TextView tabMerchantTitle2;
    @BindView(R.id.tab_merchant_title3)
    TextView tabMerchantTitle3;
    @BindView(R.id.tab_merchant_value1)
    TextView tabMerchantValue1;
    @BindView(R.id.tab_merchant_value2)
    TextView tabMerchantValue2;
    @BindView(R.id.tab_merchant_value3)
    TextView tabMerchantValue3;
    @BindView(R.id.tv_comparison_agment)
    TextView tvComparisonAgment;
    @BindView(R.id.tv_activation_code_buy)
    TextView tvActivationCodeBuy;
    @BindView(R.id.tv_comparison_team)
    TextView tvComparisonTeam;
    @BindView(R.id.tv_comparison_trade)
    TextView tvComparisonTrade;
    @BindView(R.id.tv_agment_add)
    TextView tvAgmentAdd;
    @BindView(R.id.tv_e_agment_add)
    TextView tvEagmentAdd;
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.linear_level)
    LinearLayout linearLevel;
    @BindView(R.id.linear_material)
    LinearLayout linearMaterial;
    @BindView(R.id.xrecyclerview_marketingcirecle)
    RecyclerView xrecyclerviewMarketingcirecle;
    @BindView(R.id.tv_eye)
    TextView tvEye;
    @BindView(R.id.rel_freeze)
    RelativeLayout linearFreeze;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_team_add)
    TextView tvTeamAdd;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_mm)
    TextView tvMm;
    @BindView(R.id.tv_agment)
    TextView tvAgment;
    @BindView(R.id.tv_level)
    TextView tvLevel;

    @BindView(R.id.linear_e_promote)
    LinearLayout linearEPromote;
    @BindView(R.id.linear_merchant_value3)
    LinearLayout linearMerchantValue3;
    @BindView(R.id.linear_promote)
    LinearLayout linearPromote;

    /**
     * Agent level from the last profile response that carried agent info; when withdrawing without
     * real-name verification, level 2 gets the call dialog and any other level gets the
     * verification dialog.
     */
    private int agentLevel;
    /**
     * Run mode from the profile: 2 switches the header to the e-promote layout and changes what
     * merchant tab 2 shows, 0 changes nothing, and any other value shows the level row and loads
     * the rate level.
     */
    private int runMode;
    /**
     * Sum of the day money and the bonus money from the last page response, kept so the eye toggle
     * can reveal the amount without a new request.
     */
    private double totalMoney;
    private String agentTel;
    Unbinder unbinder;
    /**
     * Backing list handed to articleAdapter; it is cleared and refilled in place so the adapter
     * keeps the same list reference.
     */
    List<ArticlesListBean.ArticleListBean> articles;
    CommonAdapter<ArticlesListBean.ArticleListBean> articleAdapter;
    /**
     * Built on the first share click and reused after that.
     */
    private BasePopupWindow sharePopup;
    /**
     * One map shared by every request method; each method clears or replaces it before putting its
     * own keys.
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * Set by the share option chosen in the popup just before loadRecCode, and read in its
     * callback to choose between copying the link and opening the poster screen.
     */
    private boolean isShareUrl;

    public static AgentHome2Fragment newInstance() {
        return new AgentHome2Fragment();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_home2;
    }

    @Override
    protected void initData() {
        super.initData();
        // A pull-to-refresh reloads both the page statistics and the profile; the profile callback
        // then reloads the articles because it is called with false.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshData();
                loadUserInfo(false);
            }
        });
        articles = new ArrayList<>();
        // Each article image is sized to half the screen width less 12dp, with a height that keeps
        // the ratio given by field1 to field2.
        articleAdapter = new CommonAdapter<ArticlesListBean.ArticleListBean>(activity, R.layout.item_home_material2, articles) {
            @Override
            protected void convert(ViewHolder holder, ArticlesListBean.ArticleListBean bean, int position) {
                ImageView imgImg = holder.getView(R.id.img1);
                String field1 = bean.getField1();
                String field2 = bean.getField2();
                // Items missing either size field get no resizing and no image load.
                if(!TextUtils.isEmpty(field1) && !TextUtils.isEmpty(field2)) {
                    // Both fields must hold decimal integers, otherwise parseInt throws
                    // NumberFormatException while binding.
                    int width1 = Integer.parseInt(field1);
                    int width2 = Integer.parseInt(field2);
                    // Example: a 1080px screen at density 3 gives 12dp = 36px, so (1080 - 36) / 2
                    // = 522px per column.
                    int screenWidth = (DensityUtil.getScreenWidth(activity) - DensityUtil.dip2px(activity, 12)) / 2;
                    // a1 is field1 over field2, for example 800 / 600 ≈ 1.33, and a2 = 522 / 1.33
                    // ≈ 392, which is truncated to an int for the height.
                    double a1 = DecimalUtils.divide2(width1, width2);
                    double a2 = DecimalUtils.divide2(screenWidth, a1);

                    // The cast requires the image's parent to be a FrameLayout; any other parent
                    // throws ClassCastException.
                    android.widget.FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) imgImg.getLayoutParams();
                    params.width = screenWidth;
                    params.height = (int) a2;
                    imgImg.setLayoutParams(params);

                    // The load is resized to exactly the computed box so the bitmap matches the
                    // layout size set above.
                    ImageLoader.with(activity).load("https://portal.payhub.example" + bean.getImgUrl())
                            .override(params.width, params.height).into(imgImg);
                }
            }
        };
        articleAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            // Every item opens the material share screen, whatever its position.
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(activity, MaterialShareActivity.class);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
        xrecyclerviewMarketingcirecle.setItemAnimator(new DefaultItemAnimator());
        xrecyclerviewMarketingcirecle.setAdapter(articleAdapter);
        // The profile is requested before the page statistics; the two responses can arrive in
        // either order.
        loadUserInfo(false);
        refreshData();
    }

    /**
     * Fetches the home page statistics, fills the earnings and agent figures, and redraws the
     * selected merchant tab.
     */
    private void refreshData() {
        params.clear();
        String id = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        // The signature input is timestr, then uid, then id, then the random UUID, concatenated in
        // that order; the same scheme is used by every request here.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        // The cache is used only when the refresh layout is idle, so the first load and the
        // reloads after an activity result may be served from cache, while a pull-to-refresh
        // always asks the server.
        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/Main/GetPageData2", params).setCache(refreshLayout.getState() == RefreshState.None);
        callback.get(CkeGetMyPageBean.class, new ObjectCallback<CkeGetMyPageBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeGetMyPageBean> response) {
                // Only onSuccess is overridden, so the refresh indicator is finished here whatever
                // the status is.
                refreshLayout.finishRefresh();
                CkeGetMyPageBean bean = response.body();
                // A status of "1" marks success; any other status shows the server message
                // instead.
                if (bean.getStatus().equals("1")) {
                    // Kept so refreshMerchantTabs can redraw any tab later without a request.
                    pageData = bean.getData();
                    if (pageData != null) {
                        // Example: day money 12.5 and bonus 3.25 give a totalMoney of 15.75, shown
                        // as the headline amount unless hidden.
                        totalMoney = DecimalUtils.add2(pageData.getAgentDayMoney(), pageData.getBonusMoney());
                        // The hide flag persists in preferences, so the masked or visible state
                        // survives reloads and restarts.
                        boolean hideMoney = UserPrefs.getInstance().isHideMoney();
                        if (hideMoney) {
                            tvMm.setText("****");

                        } else {
                            tvMm.setText(DecimalUtils.formatTwoDecimals(totalMoney));
                        }
                        imgEye.setImageResource(hideMoney ? R.drawable.icon_eye_close_brown : R.drawable.icon_eye_open_brown);
                        tvFreezeMoney.setText(DecimalUtils.formatTwoDecimals(pageData.getAgentFreezeMoney()));
                        // The day profit is truncated toward zero rather than rounded, so 3.456
                        // shows as 3.45.
                        tvProfit.setText(BigDecimal.valueOf(pageData.getDayProfit()).setScale(2, BigDecimal.ROUND_DOWN) + "");
                        tabAgentValue1.setText(pageData.getAgentCount() + "");
                        tabAgentTitle1.setText("代理总数(人)");
                        tabAgentTip1.setText("较上月 +" + pageData.getDayAgentCount());
                        tabAgentValue2.setText(pageData.getFirstAgentCount() + "");
                        tabAgentTitle2.setText("直拓代理(人)");
                        tabAgentTip2.setText("较上月 +" + pageData.getDayFirstAgentCount());


                        // Redraws whichever merchant tab is selected with the fresh pageData.
                        refreshMerchantTabs();
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }

            }
        });
    }


    /**
     * Null until the first successful page response; while null, the merchant tabs only switch
     * their backgrounds.
     */
    private CkeGetMyPageBean.DataBean pageData;
    /**
     * Index of the selected merchant tab, 0 to 2; it starts at 0, so the first page response fills
     * tab 1.
     */
    private int merchantTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Bindings must exist before any bound view is touched; they are released again in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.linear_eye, R.id.linear_down_Send, R.id.linear_add, R.id.tv_e_agment_add, R.id.linear_agent, R.id.linear_team, R.id.linear_level, R.id.tab_merchant_tab1, R.id.tab_merchant_tab2, R.id.tab_merchant_tab3, R.id.tv_activation_code_buy,  R.id.tv_freeze_title,
            R.id.tv_more_agent, R.id.tv_more_merchant, R.id.tv_cash, R.id.tv_img_more, R.id.linear_e_promote})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            // Opens the share sheet that is only reachable from the run-mode-2 layout.
            case R.id.linear_e_promote:
                showSharePopup();
                break;
            case R.id.linear_add:
            case R.id.tv_e_agment_add:
                startActivity(new Intent(activity, AgentAddActivity.class));
                break;
            case R.id.linear_down_Send:
                // Request code 400 makes onActivityResult reload the page data whatever the result
                // code is.
                startActivityForResult(new Intent(activity, DownSendActivity.class), 400);
                break;
            case R.id.linear_agent://邀请下级
                Intent intent0 = new Intent(activity, InviteAgentActivity.class);
                startActivity(intent0);
                break;
            case R.id.linear_eye:
                // The stored flag is the state before the tap, so the screen is switched to the
                // opposite state and the negation is then saved. Example: hidden true shows the
                // formatted total with an open eye and stores false.
                boolean hideMoney = UserPrefs.getInstance().isHideMoney();
                if (hideMoney) {
                    tvMm.setText(DecimalUtils.formatTwoDecimals(totalMoney));
                } else {
                    tvMm.setText("****");
                }
                imgEye.setImageResource(hideMoney ? R.drawable.icon_eye_open_brown : R.drawable.icon_eye_close_brown);
                UserPrefs.getInstance().setHideMoney(!hideMoney);
                break;
            case R.id.linear_team:
                ((MainAgentActivity) getActivity()).selectTeamTab(false);
                break;
            case R.id.linear_level://等级
                Intent intent1 = new Intent(activity, MyRateLevelActivity.class);
                startActivity(intent1);
                break;
            // Each merchant tab click records the index, sets the visibility of the third column
            // and then redraws.
            case R.id.tab_merchant_tab1:
                merchantTab = 0;
                linearMerchantValue3.setVisibility(View.VISIBLE);
                refreshMerchantTabs();
                break;
            case R.id.tab_merchant_tab2:
                merchantTab = 1;
                // In run mode 2, tab 2 does not fill the third value, so the third column is
                // hidden instead of showing stale numbers; tabs 1 and 3 make it visible again.
                if (runMode == 2) {
                    linearMerchantValue3.setVisibility(View.GONE);
                } else {
                    linearMerchantValue3.setVisibility(View.VISIBLE);
                }
                refreshMerchantTabs();
                break;
            case R.id.tab_merchant_tab3:
                merchantTab = 2;
                linearMerchantValue3.setVisibility(View.VISIBLE);
                refreshMerchantTabs();
                break;
            case R.id.tv_activation_code_buy:
                startActivity(new Intent(activity, ActivationCodeBuyActivity.class));
                break;
            case R.id.tv_freeze_title:
                OneButtonDialogBuilder builder = new OneButtonDialogBuilder(activity);
                builder.build().setTitle("温馨提示")
                        .setMessage("审核中分润：审核中的分润，审核通过后会自动同步至可提分润")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).show();
                break;
            case R.id.tv_cash:
                // Withdrawal starts with a config check, and only then is the profile reloaded to
                // decide where to go.
                checkWithdrawEnabled();
                break;
            case R.id.tv_img_more:
                Intent intent = new Intent(activity, MaterialShareActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_more_agent:
                ((MainAgentActivity) getActivity()).selectTeamTab(true);
                break;
            case R.id.tv_more_merchant:
                ((MainAgentActivity) getActivity()).selectTeamTab(false);
                break;

        }
    }

    /**
     * Fetches the cached config list and blocks withdrawal when the agent_IsWithdrawals entry
     * holds anything but "1". A missing entry or a null list lets the flow continue to
     * loadUserInfo(true).
     */
    private void checkWithdrawEnabled() {
        final String id = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        params.clear();

        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/Common/GetConfig", params).setCache(true);
        callback.get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
            @Override
            public void onSuccess(HttpResponse<ConfigBean> response) {
                ConfigBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    List<ConfigBean.DataBean> data = bean.getData();
                    if (data != null) {
                        // The loop returns from the callback on the first disabling entry, so
                        // loadUserInfo is not reached in that case.
                        for (ConfigBean.DataBean conf : data) {
                            if (conf.getKeySetId().equals("agent_IsWithdrawals")) {
                                if (!conf.getTheValue().equals("1")) {
                                    ToastUtils.show(activity, "该功能暂未开放");
                                    return;
                                }

                            }
                        }
                    }

                    //判断用户状态
                    loadUserInfo(true);

                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the profile and updates the level and run-mode views. With isWithdraw true it then
     * routes to the cash or verification screens; with false it loads the articles instead.
     */
    private void loadUserInfo(final boolean isWithdraw) {
        params.clear();
        final String id = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        // Unlike the other requests, this one adds a UserType of "1" to the signed fields; the
        // extra key is not part of the signature.
        params.put("UserType", "1");
        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/User", params).setCache(true);
        callback.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    CkeMyInfoBean.AgentInfoBean agentInfo = bean.getAgentInfo();
                    // Without agent info, agentLevel and runMode keep their previous values and
                    // the mode-dependent views are left as they are.
                    if (agentInfo != null) {
                        agentLevel = agentInfo.getAgentLv();
                        if (agentLevel > 2) {
                            linearFreeze.setVisibility(View.VISIBLE);
                        } else {
                            linearFreeze.setVisibility(View.VISIBLE);
                        }
                        runMode = agentInfo.getRunMode();
                        // Mode 2 shows the extra add button and the e-promote row in place of the
                        // promote row, and relabels the headline amount.
                        if (runMode == 2) {
                            tvEagmentAdd.setVisibility(View.VISIBLE);
                            linearPromote.setVisibility(View.GONE);
                            linearEPromote.setVisibility(View.VISIBLE);
                            tvEye.setText("可提现余额");
                        } else if (runMode != 0) {
                            linearLevel.setVisibility(View.VISIBLE);
                            loadRateLevel();
                        }
                    }
                    // The whole profile is stored app-wide so that loadRecCode can build share
                    // links from the agent info later.
                    MyApplication.getInstance().setMyInfo(bean);
                    if (agentInfo != null) {
                        agentTel = agentInfo.getAgentTel();
                    }
                    if (isWithdraw) {
                        // Any non-zero real-name state counts as verified; request code 101 makes
                        // onActivityResult reload the page data only on RESULT_OK.
                        if (bean.getTheRealNameState() != 0) {
                            //已实名认证，跳转提现页面
                            startActivityForResult(new Intent(activity, CashActivity.class), 101);
                        } else {//未实名
                            // Unverified level 2 agents get a dialog that places a phone call, and
                            // every other level gets a dialog that opens the verification screen
                            // with the same request code 101.
                            if (agentLevel == 2) {
                                new AlertDialogBuilder(activity).build()
                                        .setTitle("联系上级")
                                        .setMessage("示例公司总部：4001234567转一再转六号键")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).setPositiveButton("拨打", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        SignUtils.callPhone(activity, "4001234567转一再转六号键");
                                    }
                                }).show();


                            } else {
                                new AlertDialogBuilder(activity).build()
                                        .setMessage("请先完成实名认证后再提现")
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                            }
                                        }).setPositiveButton("实名认证", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivityForResult(new Intent(activity, RealBusinessBankActivity.class), 101);
                                    }
                                }).show();
                            }
                        }
                    } else {
                        // Articles reload only on the non-withdraw path, which covers the first
                        // load and pull-to-refresh.
                        loadArticles();
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    /**
     * Requested only from the profile callback for run modes other than 0 and 2; it writes the
     * level name plus a suffix into tvLevel.
     */
    private void loadRateLevel() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String id = UserPrefs.getInstance().getId();
        params.clear();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        // Adds a fixed appsystem value of "0" to the signed fields.
        params.put("appsystem", "0");
        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/GetMyRateLevelInfo", params).setCache(true);
        callback.get(MyRateLevelInfoBean.class, new ObjectCallback<MyRateLevelInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<MyRateLevelInfoBean> response) {
                MyRateLevelInfoBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    MyRateLevelInfoBean.DataBean data = bean.getData();
                    if (data != null) {
                        tvLevel.setText(data.getRateLevelName() + "代理");
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    /**
     * Shows the activation-code purchase button only for agents at level 2; a null agent info
     * hides it.
     */
    public void updateActivationCodeBuy(CkeMyInfoBean.AgentInfoBean agentInfo) {
        if (agentInfo != null && agentInfo.getAgentLv() == 2) {
            tvActivationCodeBuy.setVisibility(View.VISIBLE);
        } else {
            tvActivationCodeBuy.setVisibility(View.GONE);
        }
    }


    /**
     * Clears all three tab backgrounds, then gives only the selected tab its highlight drawable,
     * so exactly one tab looks selected after each call.
     */
    private void refreshMerchantTabs() {
        switch (merchantTab) {
            case 0:
                tabMerchantTab1.setBackground(null);
                tabMerchantTab2.setBackground(null);
                tabMerchantTab3.setBackground(null);
                tabMerchantTab1.setBackgroundResource(R.drawable.icon_home_tab1);
                if (pageData != null) {
                    tabMerchantValue1.setText(DecimalUtils.formatWanW(pageData.getMonthTotalSum()));
                    tabMerchantTitle1.setText("本月交易额(元)");
                    // Growth values of zero or more get an explicit "+" prefix and negative ones
                    // get no added sign. Example: a sumGrowth of 0 gets the "+" prefix before the
                    // formatted number and "%".
                    tabMerchantTip1.setText("较上月 " + (pageData.getSumGrowth() >= 0 ? "+" : "") + DecimalUtils.formatTwoDecimals(pageData.getSumGrowth()) + "%");
                    tabMerchantValue2.setText(DecimalUtils.formatWanW(pageData.getMonthFirstSum()));
                    tabMerchantTitle2.setText("直拓商户交易额");
                    tabMerchantTip2.setText("较上月 " + (pageData.getFirstSumGrowth() >= 0 ? "+" : "") + DecimalUtils.formatTwoDecimals(pageData.getFirstSumGrowth()) + "%");
                    tabMerchantValue3.setText(DecimalUtils.formatWanW(pageData.getMonthTeamSum()));
                    tabMerchantTitle3.setText("团队商户交易额");
                    tabMerchantTip3.setText("较上月 " + (pageData.getTeamSumGrowth() >= 0 ? "+" : "") + DecimalUtils.formatTwoDecimals(pageData.getTeamSumGrowth()) + "%");
                }
                break;
            case 1:
                tabMerchantTab1.setBackground(null);
                tabMerchantTab2.setBackground(null);
                tabMerchantTab3.setBackground(null);
                tabMerchantTab2.setBackgroundResource(R.drawable.icon_home_tab2);
                if (pageData != null) {
                    // Run mode 2 relabels the first column and leaves the third column unfilled,
                    // which matches the click handler hiding that column for this tab.
                    if (runMode == 2) {
                        tabMerchantValue1.setText(pageData.getActiveCount() + "");
                        tabMerchantTitle1.setText("今日注册(位)");
                        tabMerchantTip1.setText("较上月 " + DecimalUtils.formatTwoDecimals(pageData.getPayGrowth()) + "%");

                    }else{
                        tabMerchantValue1.setText(pageData.getActiveCount() + "");
                        tabMerchantTitle1.setText("今日绑码(位)");
                        tabMerchantTip1.setText("较上月 " + DecimalUtils.formatTwoDecimals(pageData.getPayGrowth()) + "%");
                        tabMerchantValue3.setText(DecimalUtils.formatWanW(pageData.getPaySum()));
                        tabMerchantTitle3.setText("缴费金额(元)");
                        tabMerchantTip3.setText("较上月 " + DecimalUtils.formatTwoDecimals(pageData.getPaySumGrowth()) + "%");
                    }

                    tabMerchantValue2.setText(pageData.getPayCount() + "");
                    tabMerchantTitle2.setText("今日激活(位)");
                    tabMerchantTip2.setText("较上月 " + DecimalUtils.formatTwoDecimals(pageData.getActiveGrowth()) + "%");

                }
                break;
            case 2:
                tabMerchantTab1.setBackground(null);
                tabMerchantTab2.setBackground(null);
                tabMerchantTab3.setBackground(null);
                tabMerchantTab3.setBackgroundResource(R.drawable.icon_home_tab3);
                if (pageData != null) {
                    // Tab 3 shows the merchant totals, with today's additions in the tips instead
                    // of month-on-month growth.
                    tabMerchantValue1.setText(pageData.getUserCount() + "");
                    tabMerchantTitle1.setText("商户总数(位)");
                    tabMerchantTip1.setText("今日 " + pageData.getDayUserCount());
                    tabMerchantValue2.setText(pageData.getFirstUserCount() + "");
                    tabMerchantTitle2.setText("直拓商户(位)");
                    tabMerchantTip2.setText("今日 " + pageData.getDayFirstUserCount());
                    tabMerchantValue3.setText(pageData.getTeamUserCount() + "");
                    tabMerchantTitle3.setText("团队商户(位)");
                    tabMerchantTip3.setText("今日 " + pageData.getDayTeamUserCount());
                }
                break;
        }
    }

    //营销圈
    private void loadArticles() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String id = UserPrefs.getInstance().getId();
        params.clear();

        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        params.put("currentpage", "1");
        params.put("pagelimit", "4");
        params.put("ArticleTypeId", "220082115302280744");


        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/Article/GetArticlelist", params).setCache(true);
        callback.get(ArticlesListBean.class, new ObjectCallback<ArticlesListBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticlesListBean> response) {
                ArticlesListBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    // The list is cleared before the null check, so a success with no articles
                    // empties the grid and hides the section.
                    articles.clear();
                    List<ArticlesListBean.ArticleListBean> articleList = bean.getArticleList();
                    if (articleList != null && articleList.size() > 0) {
                        articles.addAll(articleList);

                    }
                    articleAdapter.notifyDataSetChanged();
                    if (articles.size() > 0) {
                        linearMaterial.setVisibility(View.VISIBLE);
                    } else {
                        linearMaterial.setVisibility(View.GONE);
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 101 comes from the cash and verification screens and reloads only on success, while
        // code 400 from the down-send screen reloads on any result.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
        if (requestCode == 400) {
            refreshData();
        }
    }

    /**
     * Builds the share sheet once, then shows it at the bottom of the content root and dims the
     * window; the dismiss listener undims, which keeps dimWindow and undimWindow paired.
     */
    private void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new BasePopupWindow(activity);
            View view = View.inflate(activity, R.layout.ppp_invite_agent_share, null);
            view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                }
            });
            view.findViewById(R.id.linear_url).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both share options dismiss the sheet first, which also undims, and then
                    // fetch the recommendation code with isShareUrl set for the callback.
                    sharePopup.dismiss();
                    isShareUrl = true;
                    loadRecCode();
                }
            });

            view.findViewById(R.id.linear_poster).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePopup.dismiss();
                    isShareUrl = false;
                    loadRecCode();


                }
            });


            sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    undimWindow();
                }
            });
            sharePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            sharePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            sharePopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            sharePopup.setContentView(view);

            sharePopup.setFocusable(true);
            sharePopup.setTouchable(true);
            sharePopup.setOutsideTouchable(true);
            // A background drawable together with outside-touchable and focusable lets a tap
            // outside the sheet or the back key dismiss it.
            sharePopup.setBackgroundDrawable(new ColorDrawable());
        }
        // 显示窗口
        sharePopup.showAtLocation((View) activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        dimWindow();
    }

    /**
     * Fetches the agent's recommendation code and builds a registration link from it and the
     * app-wide profile. The link is copied to the clipboard or passed to the poster screen,
     * depending on isShareUrl.
     */
    private void loadRecCode() {
        // Here the shared map is replaced with a new one rather than cleared.
        params = new HashMap<>();
        String id = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        GetRequestBuilder callback = RequestFactory.createGet(activity, "https://api.payhub.example/yfapi/agent/GetUserRecCode", params).setCache(true);
        callback.get(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    String data = bean.getData();
                    // An empty or null code shows a toast and neither copies nor opens anything.
                    if (!TextUtils.isEmpty(data)) {
                        if (isShareUrl) {
                            // This needs the profile stored by loadUserInfo and its agent info to
                            // be non-null; the agent name is URL-encoded before it is put into the
                            // link.
                            CkeMyInfoBean.AgentInfoBean agentInfo = MyApplication.getInstance().getMyInfo().getAgentInfo();
                            String url = "https://api.payhub.example/yfapi/share/#/regist?code=" + agentInfo.getAgentUserName() + "&name=" + URLEncoder.encode(agentInfo.getAgentName()) + "&recCode=" + data;
                            SignUtils.copyToClipboard(activity, url);
                            ToastUtils.show(activity, "复制成功");
                        } else {
                            CkeMyInfoBean.AgentInfoBean agentInfo = MyApplication.getInstance().getMyInfo().getAgentInfo();
                            String url = "https://api.payhub.example/yfapi/share/#/regist?code=" + agentInfo.getAgentUserName() + "&name=" + URLEncoder.encode(agentInfo.getAgentName()) + "&recCode=" + data;
                            Intent intent = new Intent(activity, PosterActivity.class);
                            intent.putExtra("url", url);
                            startActivity(intent);
                        }
                    } else {
                        ToastUtils.show(activity, "推荐码信息不存在");
                    }
                } else {
                    ToastUtils.show(activity, bean.getMsg());
                }
            }
        });

    }

}
