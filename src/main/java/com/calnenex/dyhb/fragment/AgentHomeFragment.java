/*
 * Drives an agent's home screen: it fetches today's statistics and the user profile from a remote
 * API and writes them into the bound views, and it fetches both again on pull-to-refresh. Every
 * request is signed the same way. A timestamp, a random UUID, the user id and a signature over
 * timestamp, uid, user id and UUID go into the shared requestParams map, which each builder clears
 * first. The withdraw button runs a chain: a config check, then a profile load with isCash true,
 * then either the cash screen or a real-name prompt. Results from the screens opened with codes
 * 101 and 400 trigger a reload of the page data.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.ActivationCodeBuyActivity;
import com.calnenex.dyhb.activity.AgentAddActivity;
import com.calnenex.dyhb.activity.CashActivity;
import com.calnenex.dyhb.activity.DownSendActivity;
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.RealBusinessBankActivity;
import com.calnenex.dyhb.model.CkeGetMyPageBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.ConfigBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlertDialogBuilder;
import unnamed.DecimalUtils;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OneButtonDialogBuilder;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 总代我的首页
 */
public class AgentHomeFragment extends BaseFragment {


    /**
     * Shows the day's profit truncated, not rounded, to two decimals.
     */
    @BindView(R.id.tv_profit)
    TextView tvProfit;
    @BindView(R.id.tv_today)
    TextView tvToday;//今日交易额
    @BindView(R.id.tv_comparison_trade)
    TextView tvComparisonTrade;//同比昨日交易额
    @BindView(R.id.switch_layout_home)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_team)
    TextView tvTeam;//团队总数
    @BindView(R.id.tv_team_add)
    TextView tvTeamAdd;//今日新增
    @BindView(R.id.tv_comparison_team)
    TextView tvComparisonTeam;//同比昨日新增
    @BindView(R.id.tv_agment)
    TextView tvAgment;//代理总数
    @BindView(R.id.tv_agment_add)
    TextView tvAgmentAdd;//今日新增
    @BindView(R.id.tv_comparison_agment)
    TextView tvComparisonAgment;//同比昨日新增
    /**
     * Holds the agent day money from the page data, formatted to two decimals.
     */
    @BindView(R.id.tv_mm)
    TextView tvMm;
    /**
     * Receives the one-line team summary, with its numbers coloured, that loadPageData builds.
     */
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_activation_code_buy)
    TextView tvActivationCodeBuy;
    /**
     * Shows the remaining activation code count inside a fixed label.
     */
    @BindView(R.id.tv_code_number)
    TextView tvCodeNumber;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;//冻结金额
    /**
     * Row around the freeze amount; loadUserInfo makes it visible once agent info arrives.
     */
    @BindView(R.id.linear_freeze)
    LinearLayout linearFreeze;

    /**
     * Agent level copied from the last profile response; it is written only in loadUserInfo.
     */
    private int agentLevel;//等级

    /**
     * Set in onCreateView and released in onDestroyView; after unbind the bound view fields are
     * null.
     */
    Unbinder unbinder;
    /**
     * Reused by all three requests: each clears it, then adds random, sign, timestr and userid,
     * and the profile call also adds UserType.
     */
    private Map<String, String> requestParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_home;
    }

    /**
     * Registers the pull-to-refresh handler, which reloads both the page data and the profile
     * without the cash flow. It then issues the same two loads once for the first display.
     */
    @Override
    protected void initData() {
        super.initData();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPageData();
                loadUserInfo(false);
            }
        });
        loadUserInfo(false);//用户信息请求
        loadPageData();

    }

    /**
     * Requests today's statistics and fills every counter view plus the coloured summary line.
     * Only status "1" with non-null data updates the views; any other status shows the server's
     * msg as a toast.
     */
    private void loadPageData() {
        requestParams.clear();
        String id = UserPrefs.getInstance().getId();
        String timeStr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        // The signature covers timestamp, uid, user id and the same UUID sent as random, joined in
        // that order; changing the order or any part changes the sign value.
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + id + uuid.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", id);
        // The cache flag is true only when no pull-to-refresh is in progress, so a refresh started
        // by the user passes false.
        RequestFactory.createGet(activity, "https://cloud.service.example/yfapi/Main/GetPageData", requestParams)
                .setCache(refreshLayout.getState() == RefreshState.None)
                .get(CkeGetMyPageBean.class, new ObjectCallback<CkeGetMyPageBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeGetMyPageBean> resp) {
                        // Ends the refresh spinner on every successful response before the status
                        // is checked, so the spinner also stops when the status is not "1".
                        refreshLayout.finishRefresh();
                        CkeGetMyPageBean tradeBean = resp.body();
                        if (tradeBean.getStatus().equals("1")) {
                            CkeGetMyPageBean.DataBean data = tradeBean.getData();
                            if (data != null) {
                                tvMm.setText(DecimalUtils.formatTwoDecimals(data.getAgentDayMoney()));
                                tvFreezeMoney.setText(DecimalUtils.formatTwoDecimals(data.getAgentFreezeMoney()));//冻结总额
                                // ROUND_DOWN truncates toward zero: 12.349 shows 12.34 and -1.239
                                // shows -1.23.
                                tvProfit.setText(BigDecimal.valueOf(data.getDayProfit()).setScale(2, BigDecimal.ROUND_DOWN) + "");
                                tvToday.setText(BigDecimal.valueOf(data.getDaySum()).setScale(2, BigDecimal.ROUND_DOWN) + "");
                                // The sign of the growth picks the style. A positive value gets an
                                // up arrow and color_e94b4b, a negative value gets a down arrow
                                // and color_1ec47c, and exactly zero gets only the bare percentage
                                // with no arrow and no colour change. The team and agent blocks
                                // below follow the same rule.
                                double sumGrowth = data.getSumGrowth();
                                if (sumGrowth == 0) {
                                    tvComparisonTrade.setText(DecimalUtils.formatTwoDecimals(sumGrowth) + "%");
                                } else if (sumGrowth > 0) {
                                    tvComparisonTrade.setTextColor(ContextCompat.getColor(activity, R.color.color_e94b4b));
                                    tvComparisonTrade.setText("↑ " + DecimalUtils.formatTwoDecimals(sumGrowth) + "%");
                                } else {
                                    tvComparisonTrade.setTextColor(ContextCompat.getColor(activity, R.color.color_1ec47c));
                                    tvComparisonTrade.setText("↓ " + DecimalUtils.formatTwoDecimals(sumGrowth) + "%");
                                }
                                tvTeam.setText(data.getUserCount() + "");
                                tvTeamAdd.setText(data.getDayUserCount() + "");
                                double userGrowth = data.getUserGrowth();
                                if (userGrowth == 0) {
                                    tvComparisonTeam.setText(DecimalUtils.formatTwoDecimals(userGrowth) + "%");
                                } else if (userGrowth > 0) {
                                    tvComparisonTeam.setTextColor(ContextCompat.getColor(activity, R.color.color_e94b4b));
                                    tvComparisonTeam.setText("↑ " + DecimalUtils.formatTwoDecimals(userGrowth) + "%");
                                } else {
                                    tvComparisonTeam.setTextColor(ContextCompat.getColor(activity, R.color.color_1ec47c));
                                    tvComparisonTeam.setText("↓ " + DecimalUtils.formatTwoDecimals(userGrowth) + "%");
                                }
                                tvAgment.setText(data.getAgentCount() + "");
                                tvAgmentAdd.setText(data.getDayAgentCount() + "");
                                double agentGrowth = data.getAgentGrowth();
                                if (agentGrowth == 0) {
                                    tvComparisonAgment.setText(DecimalUtils.formatTwoDecimals(agentGrowth) + "%");
                                } else if (agentGrowth > 0) {
                                    tvComparisonAgment.setTextColor(ContextCompat.getColor(activity, R.color.color_e94b4b));
                                    tvComparisonAgment.setText("↑ " + DecimalUtils.formatTwoDecimals(agentGrowth) + "%");
                                } else {
                                    tvComparisonAgment.setTextColor(ContextCompat.getColor(activity, R.color.color_1ec47c));
                                    tvComparisonAgment.setText("↓ " + DecimalUtils.formatTwoDecimals(agentGrowth) + "%");
                                }
                                tvCodeNumber.setText("我的激活码 （剩余：" + data.getCodeCount() + "）");
                                String active = data.getActiveCount() + "";
                                String payCount = data.getPayCount() + "";
                                String paySum = data.getPaySum() + "";
                                // Builds the tip as fixed Chinese text around three numbers. The
                                // fixed parts before each number are 6, 4 and 6 characters long,
                                // which gives the span offsets below.
                                String tipStr = "今日团队绑码" + active + "位、激活" + payCount + "位、缴激活费" + paySum + "元";
                                SpannableString ss = new SpannableString(tipStr);
                                // Colours each number red. With active "3", payCount "12" and
                                // paySum "50.0", the spans are [6,7), [11,13) and [19,23): the
                                // second starts at 6+1+4 and the third at 11+2+6. Editing any of
                                // the fixed text means recomputing 6, 10 and 16.
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 6, 6 + active.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 10 + active.length(), 10 + active.length()+payCount.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 16 + active.length()+payCount.length(), 16 + active.length()+payCount.length() +paySum.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tvTip.setText(ss);
                            }
                        } else {
                            ToastUtils.show(activity, tradeBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Binds the annotated fields to the view returned by the base class and keeps the Unbinder for
     * onDestroyView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, inflate);
        return inflate;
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

    /**
     * One handler serves all seven clickable views, dispatched by view id. The order screen uses
     * request code 400, which onActivityResult answers with a reload whatever the result.
     */
    @OnClick({R.id.linear_agent, R.id.tv_cash, R.id.tv_activation_code_buy, R.id.linear_add, R.id.linear_down_Send, R.id.linear_team, R.id.tv_freeze_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_down_Send:
                //下单
                startActivityForResult(new Intent(activity, DownSendActivity.class), 400);
                break;
            case R.id.tv_activation_code_buy:
                //激活码购买
                startActivity(new Intent(activity, ActivationCodeBuyActivity.class));
                break;
            case R.id.linear_agent:
                //邀请下级
                startActivity(new Intent(activity, InviteAgentActivity.class));
                break;
            case R.id.tv_cash:
                //提现
                checkWithdrawalEnabled();
                break;
            // Assumes the host activity is a MainAgentActivity; any other host throws
            // ClassCastException at the cast.
            case R.id.linear_team:
                //团队管理
                ((MainAgentActivity) getActivity()).selectTeamTab(false);
                break;
            case R.id.linear_add:
                //代理新进
                startActivity(new Intent(activity, AgentAddActivity.class));
                break;
            // Shows an informational dialog only; no request or navigation follows.
            case R.id.tv_freeze_money:
                //冻结分润
                new OneButtonDialogBuilder(activity).build().setTitle("温馨提示")
                        .setMessage("审核中分润：审核中的分润，审核通过后会自动同步至可提分润")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Gate for withdrawing: loads the config list and looks for the key agent_IsWithdrawals. If
     * that entry exists with any value other than "1", it shows a toast and stops. If the value is
     * "1", the key is missing or data is null, it continues to loadUserInfo(true). For example,
     * "0" stops and "1" proceeds.
     */
    private void checkWithdrawalEnabled() {
        String userId = UserPrefs.getInstance().getId();
        String timeStr = TimeUtils.getTimeStr();
        requestParams.clear();
        UUID randomNumber = UUID.randomUUID();
        requestParams.put("random", randomNumber.toString());
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + userId + randomNumber.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userId);
        RequestFactory.createGet(activity, "https://cloud.service.example/yfapi/Common/GetConfig", requestParams)
                .setCache(true)
                .get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ConfigBean> resp) {
                        ConfigBean result = resp.body();
                        if (result.getStatus().equals("1")) {
                            List<ConfigBean.DataBean> data = result.getData();
                            if (null != data) {
                                for (ConfigBean.DataBean bean : data) {
                                    if (bean.getKeySetId().equals("agent_IsWithdrawals")) {
                                        if (!bean.getTheValue().equals("1")) {
                                            ToastUtils.show(activity, "该功能暂未开放");
                                            // Returns from onSuccess, so the loadUserInfo(true)
                                            // call below is skipped.
                                            return;
                                        }
                                    }
                                }
                            }
                            loadUserInfo(true);
                        } else {
                            ToastUtils.show(activity, result.getMsg());
                        }
                    }
                });
    }

    /**
     * Fetches the profile with UserType 1, then stores agentLevel and the whole bean in
     * MyApplication. When isCash is true it routes the withdraw flow. A nonzero real-name state
     * opens CashActivity, while zero shows a dialog whose confirm button opens
     * RealBusinessBankActivity; both use request code 101. With isCash false, only the stored
     * state and the freeze row change.
     */
    private void loadUserInfo(final boolean isCash) {
        requestParams.clear();
        String userId = UserPrefs.getInstance().getId();
        String str = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        requestParams.put("sign", SignUtils.sign(str + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        requestParams.put("timestr", str);
        requestParams.put("userid", userId);
        requestParams.put("UserType", "1");
        RequestFactory.createGet(activity, "https://cloud.service.example/yfapi/User", requestParams)
                .setCache(true)
                .get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> resp) {
                        CkeMyInfoBean bean = resp.body();
                        if (bean.getStatus().equals("1")) {
                            CkeMyInfoBean.AgentInfoBean agentInfoBean = bean.getAgentInfo();
                            if (agentInfoBean != null) {
                                agentLevel = agentInfoBean.getAgentLv();
                                if (agentLevel > 2) {
                                    linearFreeze.setVisibility(View.VISIBLE);
                                } else {
                                    linearFreeze.setVisibility(View.VISIBLE);
                                }
                            }
                            // Stored even when agent info is null, so the application-wide copy
                            // follows every profile response with status "1".
                            MyApplication.getInstance().setMyInfo(bean);
                            if (isCash) {
                                int theRealNameState = bean.getTheRealNameState();
                                if (theRealNameState != 0) {
                                    startActivityForResult(new Intent(activity, CashActivity.class), 101);
                                } else {
                                    new AlertDialogBuilder(activity).build().setMessage("请先完成实名认证后再提现")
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
                            ToastUtils.show(activity, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Reloads the page data after the cash or real-name screen only when it returns RESULT_OK.
     * After the order screen (code 400) it reloads for any result, cancel included.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadPageData();
        }
        if (requestCode == 400) {
            loadPageData();
        }

    }
}
