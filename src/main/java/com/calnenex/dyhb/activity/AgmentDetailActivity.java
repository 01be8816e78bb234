/*
 * A detail screen for one team member picked on an earlier screen, shown in agent mode or merchant
 * mode depending on static fields that must be set before the activity starts. Agent mode fills
 * the team counters and total share from one request and lets the user send activation codes
 * through a dialog. Merchant mode shows a monthly summary plus a paged order list chosen by
 * payment-type tab and month. Every request reuses the shared params map and signs itself the same
 * way, while the list calls share the page counter and the orderList that backs the adapter.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.model.TabModel;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.InviteCodeBean;
import com.calnenex.dyhb.model.PayFeeRateBean;
import com.calnenex.dyhb.model.TeamAgentCollectBean;
import com.calnenex.dyhb.widget.DownSendDialogFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePicker;
import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ITabEntity;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.PostRequestBuilder;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TabSelectListener;
import unnamed.TimePickerView;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * The screen takes its subject from the static fields below rather than from Intent extras, so the
 * caller must assign agentDetail (and isAgentMode and agentLevel) before starting it; a stale
 * value from an earlier launch would otherwise be shown.
 */
public class AgmentDetailActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_crate_time)
    TextView tvCrateTime;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.linear_level)
    LinearLayout linearLevel;
    @BindView(R.id.tv_all_share)
    TextView tvAllShare;
    @BindView(R.id.tv_month_share)
    TextView tvMonthShare;
    @BindView(R.id.linear_all_share)
    LinearLayout linearAllShare;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.tv_number3)
    TextView tvNumber3;
    @BindView(R.id.tv_number4)
    TextView tvNumber4;
    @BindView(R.id.tv_send_number)
    TextView tvSendNumber;
    @BindView(R.id.tv_activation_number)
    TextView tvActivationNumber;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_trade_money)
    TextView tvTradeMoney;
    @BindView(R.id.tv_trade_number)
    TextView tvTradeNumber;
    @BindView(R.id.tv_merchant_number)
    TextView tvMerchantNumber;
    @BindView(R.id.linear_merchant_number)
    LinearLayout linearMerchantNumber;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.tv_no_tip)
    TextView tvNoTip;
    @BindView(R.id.img_no_data)
    ImageView imgNoData;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.linear_date)
    LinearLayout linearDate;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_data)
    LinearLayout linearData;
    @BindView(R.id.btn_down)
    Button btnDown;
    @BindView(R.id.cv_agent_code)
    CardView cvAgentCode;
    @BindView(R.id.cv_agent_total)
    CardView cvAgentTotal;
    @BindView(R.id.cv_team)
    CardView cvTeam;
    /**
     * Tab entries for the three payment types, built only in merchant mode; a tab's position
     * decides which list endpoint loadUserList calls.
     */
    ArrayList<ITabEntity> tabList;
    CommonAdapter<TeamAgentCollectBean.DataBean.OrderListBean> orderAdapter;
    /**
     * Backing list handed to orderAdapter by reference, so it is only cleared or appended to,
     * never reassigned, and the adapter is notified afterwards.
     */
    private List<TeamAgentCollectBean.DataBean.OrderListBean> orderList;
    private TimePickerView datePicker;
    /**
     * Next page to request, starting at 1; it advances only after a non-empty page arrives and
     * resets to 1 on a tab or month change.
     */
    private int page = 1;
    /**
     * One map shared by every request method; each method clears it first so keys from a previous
     * request type do not carry over.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Selected month as a year-month string, sent as DateTime to the summary call and as Date to
     * the list call.
     */
    private String date;
    /**
     * Id of the member being viewed, as a string; distinct from the logged-in user's id, which the
     * request methods read from UserPrefs.
     */
    private String userId;
    /**
     * True shows the agent layout; false shows the merchant layout, which also requires the
     * "range" extra.
     */
    public static boolean isAgentMode;
    /**
     * Chooses which agent-mode widgets appear: 0 shows the code card and send button, 1 also shows
     * the level label, 2 hides all three.
     */
    public static int agentLevel;
    /**
     * Member whose details are shown; when null, initData closes the screen at once.
     */
    public static CkeTeamBean.DataBean.DtBean agentDetail;
    /**
     * Fee-rate range read from the "range" extra and passed on unchanged to the rate display
     * screen.
     */
    private PayFeeRateBean.DataBean rateRange;
    private DownSendDialogFragment downSendDialog;
    /**
     * Start code from the last invite-list response, kept so sendActivationCode can send it after
     * the dialog submits.
     */
    private String startCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agment_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The range is read before the guards because merchant mode needs it and agent mode may go
        // without it.
        rateRange = (PayFeeRateBean.DataBean) getIntent().getSerializableExtra("range");
        if (agentDetail == null) {
            finish();
            return;
        }
        // Merchant mode cannot run without a rate range, so a missing extra ends the screen here.
        if (!isAgentMode && rateRange == null) {
            finish();
            return;
        }
        // Concatenating with an empty string turns the id into text for the LUserId and ToUserId
        // parameters.
        userId = agentDetail.getUserId() + "";

        tvCrateTime.setText("注册时间:" + agentDetail.getCreateTime());
        // The avatar path from agentDetail is relative and is joined to a fixed host; the
        // placeholder is shown until the image loads.
        ImageLoader.with(aty).load("https://portal.payment.example" + agentDetail.getHeadImg())
                .placeholder(R.drawable.person_touxiang)
                .into(imgHead);
        orderList = new ArrayList<>();
        setupRecycler();
        // Pull-to-refresh is disabled so the only gesture is load-more, which pages through the
        // order list.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadUserList();
            }
        });
        if (isAgentMode) {
            tvTitle.setText("我的代理详情");
            cvAgentTotal.setVisibility(View.VISIBLE);
            linearAllShare.setVisibility(View.VISIBLE);
            cvTeam.setVisibility(View.GONE);
            linearDate.setVisibility(View.GONE);
            linearMerchantNumber.setVisibility(View.GONE);
            tvMobile.setText(agentDetail.getAgentTel());
            tvName.setText(agentDetail.getAgentName());
            // Agent mode shows no paged list, so load-more is switched off here and switched on
            // only in merchant mode.
            refreshLayout.setEnableLoadMore(false);
            // A state value of 1 gets the green enabled badge; any other value gets the grey
            // disabled badge.
            if (agentDetail.getTheState() == 1) {
                tvState.setBackgroundResource(R.drawable.bg_radius2_green1ec47c);
                tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_ffffff));
                tvState.setText("启用");
            } else {
                tvState.setBackgroundResource(R.drawable.bg_radius2_grayeeeeee);
                tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_666666));
                tvState.setText("禁用");
            }
            // A level outside 0 to 2 matches no case, so the level row, code card and send button
            // keep their layout defaults.
            switch (agentLevel) {
                case 0:
                    linearLevel.setVisibility(View.GONE);
                    cvAgentCode.setVisibility(View.VISIBLE);
                    btnDown.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    linearLevel.setVisibility(View.VISIBLE);
                    tvLevel.setText(agentDetail.getRateLevelName() + "代理");
                    cvAgentCode.setVisibility(View.VISIBLE);
                    btnDown.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    linearLevel.setVisibility(View.GONE);
                    cvAgentCode.setVisibility(View.GONE);
                    btnDown.setVisibility(View.GONE);
                    break;
            }
            loadAgentDetail();
        } else {
            tvTitle.setText("我的商户详情");
            cvAgentTotal.setVisibility(View.GONE);
            cvAgentCode.setVisibility(View.GONE);
            linearAllShare.setVisibility(View.GONE);
            cvTeam.setVisibility(View.VISIBLE);
            btnDown.setVisibility(View.GONE);
            tab.setVisibility(View.VISIBLE);
            tvMobile.setText(agentDetail.getMobile());
            linearDate.setVisibility(View.VISIBLE);
            refreshLayout.setEnableLoadMore(true);
            // The shop name is preferred, and an empty or null shop name falls back to the user
            // name.
            tvName.setText(TextUtils.isEmpty(agentDetail.getShopName()) ? agentDetail.getUserName() : agentDetail.getShopName());
            // The logged-in agent's run mode decides the activation test: in mode 2 the
            // merchant-count row appears and any positive small-agent value counts as activated,
            // while other modes require the open-pay flag to equal 1.
            if (MyApplication.getInstance().getUserInfo().getAgentInfo().getRunMode() == 2) {
                linearMerchantNumber.setVisibility(View.VISIBLE);
                if (agentDetail.getIsSmallAgent() > 0) {
                    tvState.setBackgroundResource(R.drawable.bg_radius2_green1ec47c);
                    tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_ffffff));
                    tvState.setText("已激活");
                } else {
                    tvState.setBackgroundResource(R.drawable.bg_radius2_grayeeeeee);
                    tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_666666));
                    tvState.setText("未激活");
                }
            } else {
                linearMerchantNumber.setVisibility(View.GONE);
                if (agentDetail.getIsOpenPay() == 1) {
                    tvState.setBackgroundResource(R.drawable.bg_radius2_green1ec47c);
                    tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_ffffff));
                    tvState.setText("已激活");
                } else {
                    tvState.setBackgroundResource(R.drawable.bg_radius2_grayeeeeee);
                    tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_666666));
                    tvState.setText("未激活");
                }
            }

            tabList = new ArrayList<>();
            TabModel tab1 = new TabModel();
            tab1.setTitle("闪付收款");
            TabModel tab2 = new TabModel();
            tab2.setTitle("二维码收款");
            TabModel tab3 = new TabModel();
            tab3.setTitle("刷脸收款");
            tabList.add(tab1);
            tabList.add(tab2);
            tabList.add(tab3);
            tab.setTabData(tabList);
            // Switching tabs restarts at page 1 so the first response clears the old tab's orders
            // before new ones are added.
            tab.setOnTabSelectListener(new TabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    page = 1;
                    loadUserList();
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
            // The first tab is selected before loadUserList runs because that method picks its
            // endpoint from the current tab.
            tab.setCurrentTab(0);
            // The current month is the starting filter; it is stored as a year-month string and
            // shown in the longer year-and-month form.
            date = TimeUtils.getCurrentMonth();
            tvDate.setText(TimeUtils.formatDate(date, "yyyy-MM", "yyyy年MM月"));
            loadSummary();
            loadUserList();
        }
    }

    /**
     * Fetches the viewed agent's team statistics and fills the counter cells, send and activation
     * counts, trade totals and total share; it is also called again after a successful code send
     * to refresh the counts.
     */
    private void loadAgentDetail() {
        params.clear();
        String time = TimeUtils.getNowTime();
        UUID uu = UUID.randomUUID();
        params.put("random", uu.toString());
        // The signature covers the timestamp, both ids of the logged-in user and the random UUID,
        // in that order, and the same values are sent as timestr, userid and random.
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + UserPrefs.getInstance().getId() + uu.toString()));
        params.put("timestr", time);
        params.put("userid", UserPrefs.getInstance().getId());
        params.put("LUserId", userId);
        GetRequestBuilder request = RequestFactory.createGet(aty, "https://api.payment.example/yfapi/Team/GetMyAgentDetail", params);
        request.setCache(true).get(TeamAgentCollectBean.class, new ObjectCallback<TeamAgentCollectBean>() {

            @Override
            public void onSuccess(HttpResponse<TeamAgentCollectBean> response) {
                TeamAgentCollectBean rsp = response.getBody();
                // A status of "1" marks success, and any other status shows the server message as
                // a toast.
                if (rsp.getStatus().equals("1")) {
                    orderList.clear();
                    TeamAgentCollectBean.DataBean data = rsp.getData();
                    if (data != null) {
                        tvNumber1.setText(data.getTeam_UserCount() + "");
                        tvNumber2.setText(data.getFst_UserCount() + "");
                        tvNumber3.setText(data.getTeam_AgentCount() + "");
                        tvNumber4.setText(data.getFst_AgentCount() + "");
                        tvSendNumber.setText(data.getSendCount() + "");
                        tvActivationNumber.setText(data.getActiveCount() + "");
                        // Money goes through formatWan and the total share through
                        // formatTwoDecimals, while counts are shown as plain integers.
                        tvTradeMoney.setText(DecimalUtils.formatWan(data.getFst_OrderSum()));
                        tvTradeNumber.setText(data.getFst_OrderCount() + "");

                        tvAllShare.setText(DecimalUtils.formatTwoDecimals(data.getTotalShare()));
                    }
                } else {
                    ToastUtils.showToast(aty, rsp.getMsg());
                }
            }
        });
    }

    /**
     * Chooses between the no-data panel and the data panel once a list request finishes.
     */
    private void updateEmptyState() {
        // A merchant whose open-pay flag is not 1 always shows the not-activated notice, however
        // many orders were loaded.
        if (agentDetail.getIsOpenPay() != 1) {
            tvNoTip.setText("该商户还未激活");
            linearNoData.setVisibility(View.VISIBLE);
            linearData.setVisibility(View.GONE);
            return;
        }
        if (orderList.size() > 0) {
            linearNoData.setVisibility(View.GONE);
            linearData.setVisibility(View.VISIBLE);
        } else {
            linearNoData.setVisibility(View.VISIBLE);
            linearData.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        // Each row shows the order's creation time, its amount and the share it earned, with both
        // money values formatted to two decimals.
        orderAdapter = new CommonAdapter<TeamAgentCollectBean.DataBean.OrderListBean>(aty, R.layout.item_agment_detail, orderList) {
            @Override
            protected void convert(ViewHolder holder, TeamAgentCollectBean.DataBean.OrderListBean item, int position) {
                holder.setText(R.id.tv_time, item.getCreateTime());
                holder.setText(R.id.tv_amount, DecimalUtils.formatTwoDecimals(item.getMoney()));
                holder.setText(R.id.tv_income, DecimalUtils.formatTwoDecimals(item.getShare()));
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.addItemDecoration(new DividerItemDecoration(aty));
        // Nested scrolling is off so the list scrolls with its parent layout and does not scroll
        // on its own.
        recycler.setNestedScrollingEnabled(false);
        recycler.setAdapter(orderAdapter);
    }

    /**
     * Fetches the month totals for the viewed merchant: trade amount, trade count and merchant
     * count.
     */
    private void loadSummary() {
        params.clear();
        String time = TimeUtils.getNowTime();
        UUID uu = UUID.randomUUID();
        params.put("random", uu.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + UserPrefs.getInstance().getId() + uu.toString()));
        params.put("timestr", time);
        params.put("userid", UserPrefs.getInstance().getId());
        params.put("LUserId", userId);
        // The summary request also sends the current page and a page limit of 30, the same paging
        // values loadUserList sends.
        params.put("currentpage", page + "");
        params.put("DateTime", date);
        params.put("TimeType", "1");
        params.put("pagelimit", "30");
        GetRequestBuilder request = RequestFactory.createGet(aty, "https://api.payment.example/yfapi/Team/GetMyUserDetail_sum", params);
        request.setCache(true).get(TeamAgentCollectBean.class, new ObjectCallback<TeamAgentCollectBean>() {

            @Override
            public void onSuccess(HttpResponse<TeamAgentCollectBean> response) {
                TeamAgentCollectBean rsp = response.getBody();
                if (rsp.getStatus().equals("1")) {

                    TeamAgentCollectBean.DataBean data = rsp.getData();
                    if (data != null) {
                        tvTradeMoney.setText(DecimalUtils.formatWan(data.getTotalSum()));
                        tvTradeNumber.setText(data.getTotalCount() + "");
                        tvMerchantNumber.setText(data.getTotalUserCount() + "");
                    }
                } else {
                    ToastUtils.showToast(aty, rsp.getMsg());
                }
            }
        });
    }

    /**
     * Loads one page of orders for the selected tab and month, appending to orderList or replacing
     * it when page is 1.
     */
    private void loadUserList() {
        params.clear();
        String time = TimeUtils.getNowTime();
        UUID uu = UUID.randomUUID();
        params.put("random", uu.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + UserPrefs.getInstance().getId() + uu.toString()));
        params.put("timestr", time);
        params.put("userid", UserPrefs.getInstance().getId());
        params.put("LUserId", userId);
        params.put("currentpage", page + "");
        params.put("Date", date);
        params.put("pagelimit", "30");
        params.put("TimeType", "1");
        String url;
        // Tab 0 and tab 1 each have their own endpoint, and any other position uses the third.
        if (tab.getCurrentTab() == 0) {
            url = "https://api.payment.example/yfapi/Team/GetMyUserDetail_accept";
        } else if (tab.getCurrentTab() == 1) {
            url = "https://api.payment.example/yfapi/Team/GetMyUserDetail_code";
        } else {
            url = "https://api.payment.example/yfapi/Team/GetMyUserDetail_nocard";
        }
        GetRequestBuilder request = RequestFactory.createGet(aty, url, params);
        // The cache flag is false while a load-more is in progress and true for first loads, tab
        // switches and month changes.
        request.setCache(refreshLayout.getState() != RefreshState.Loading).get(TeamAgentCollectBean.class, new ObjectCallback<TeamAgentCollectBean>() {

            @Override
            public void onSuccess(HttpResponse<TeamAgentCollectBean> response) {
                TeamAgentCollectBean rsp = response.getBody();
                if (rsp.getStatus().equals("1")) {

                    TeamAgentCollectBean.DataBean data = rsp.getData();
                    if (data != null) {
                        // Only the first page clears the list and rewrites the month line, which
                        // holds the month's collected amount and the contributed share.
                        if (page == 1) {
                            orderList.clear();
                            tvMonthShare.setText("当月收款：" + DecimalUtils.formatWan(data.getMonthSum()) + "元，贡献收益：" + DecimalUtils.formatTwoDecimals(data.getMonthShare()) + "元");
                        }
                        List<TeamAgentCollectBean.DataBean.OrderListBean> orderLists = data.getOrderList();
                        if (orderLists != null) {
                            // The page moves on only when rows arrive. For example, a first load
                            // of 30 rows sets page to 2; if load-more then returns an empty page,
                            // page stays at 2 and the next load-more asks for page 2 again.
                            if (orderLists.size() > 0) {
                                page++;
                            }
                            orderList.addAll(orderLists);
                        }
                    }
                    // The adapter is notified even when data is null, so the list always matches
                    // orderList after a successful status.
                    orderAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showToast(aty, rsp.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishLoadMore();
                updateEmptyState();
            }
        });
    }

    /**
     * The four counter cells open the same list screen with type 0 to 3 matching the cell, passing
     * the count shown in that cell and the viewed member's id.
     */
    @OnClick({R.id.btn_down, R.id.img_call, R.id.tv_look, R.id.linear_number1, R.id.linear_number2, R.id.linear_number3, R.id.linear_number4, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_call:
                if (agentDetail != null) {
                    // Agent mode dials the agent phone and merchant mode dials the mobile number,
                    // matching the number shown in tvMobile.
                    SignUtils.callPhone(aty, isAgentMode ? agentDetail.getAgentTel() : agentDetail.getMobile());
                }
                break;
            case R.id.btn_down:
                loadInviteList();
                break;
            case R.id.tv_look:
                Intent intent = new Intent(aty, RateDisplayActivity.class);
                intent.putExtra("range", rateRange);
                // Request code 100 is set here, but onActivityResult does not check it.
                startActivityForResult(intent, 100);
                break;
            case R.id.linear_number1:
                Intent intent1 = new Intent(aty, AgmentListActivity.class);
                intent1.putExtra("number", tvNumber1.getText().toString());
                intent1.putExtra("type", 0);
                intent1.putExtra("userId", userId + "");
                startActivity(intent1);
                break;
            case R.id.linear_number2:
                Intent intent2 = new Intent(aty, AgmentListActivity.class);
                intent2.putExtra("number", tvNumber2.getText().toString());
                intent2.putExtra("type", 1);
                intent2.putExtra("userId", userId + "");
                startActivity(intent2);
                break;
            case R.id.linear_number3:
                Intent intent3 = new Intent(aty, AgmentListActivity.class);
                intent3.putExtra("number", tvNumber3.getText().toString());
                intent3.putExtra("type", 2);
                intent3.putExtra("userId", userId + "");
                startActivity(intent3);
                break;
            case R.id.linear_number4:
                Intent intent4 = new Intent(aty, AgmentListActivity.class);
                intent4.putExtra("number", tvNumber4.getText().toString());
                intent4.putExtra("type", 3);
                intent4.putExtra("userId", userId + "");
                startActivity(intent4);
                break;
            case R.id.tv_date:
                showDatePicker();
                break;
        }
    }

    /**
     * Any returned result updates the level label from the shared agentDetail object and marks
     * this screen RESULT_OK for its own caller, but only for agent levels other than 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (isAgentMode && agentLevel != 0) {
            setResult(RESULT_OK);
            tvLevel.setText(agentDetail.getRateLevelName() + "代理");
        }
    }

    /**
     * Fetches the first page of up to 10 invite codes for the logged-in user with CodeState "0",
     * and opens the send dialog when codes exist.
     */
    private void loadInviteList() {
        params.clear();
        String time = TimeUtils.getNowTime();
        // This local userId is the logged-in user's id and hides the field holding the viewed
        // member's id.
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID uu = UUID.randomUUID();
        params.put("random", uu.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uu.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("CodeState", "0");
        params.put("currentpage", "1");
        params.put("pagelimit", "10");
        GetRequestBuilder request = RequestFactory.createGet(aty, "https://api.payment.example/yfapi/Activate/GetInviteList", params);
        request.setCache(true).get(InviteCodeBean.class, new ObjectCallback<InviteCodeBean>() {

            @Override
            public void onSuccess(HttpResponse<InviteCodeBean> response) {
                InviteCodeBean rsp = response.getBody();
                if (rsp.getStatus().equals("1")) {
                    showInviteCodes(rsp.getData());
                } else {
                    ToastUtils.showToast(aty, rsp.getMsg());
                }
            }

        });
    }

    private void showInviteCodes(InviteCodeBean.DataBean data) {
        // A null data block or a zero count shows the no-invite-codes toast and never opens the
        // dialog.
        if (data == null || data.getCount1() == 0) {
            ToastUtils.showToast(aty, "暂无邀请码");
            return;
        }
        startCode = data.getStartCode();
        // The dialog and its submit listener are created once and reused, and each later call only
        // refreshes the dialog's data before showing it.
        if (downSendDialog == null) {
            downSendDialog = DownSendDialogFragment.newInstance();
            downSendDialog.setSubmitListener(new DownSendDialogFragment.SubmitListener() {

                @Override
                public void onSubmit(String number, String agentReturnId, String userReturnId) {
                    sendActivationCode(number, agentReturnId, userReturnId);
                }
            });
        }
        downSendDialog.setData(data, data.getCount1());
        downSendDialog.show(getSupportFragmentManager(), "downSend");
    }

    /**
     * Sends the chosen number of activation codes, starting from startCode, to the viewed member.
     */
    private void sendActivationCode(final String number, String agentReturnId, String userReturnId) {
        params.clear();
        String time = TimeUtils.getNowTime();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID uu = UUID.randomUUID();
        params.put("random", uu.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uu.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("StartCode", startCode);
        // this.userId is the viewed member's id, while the local userId above is the sender's id.
        params.put("ToUserId", this.userId + "");
        // Each return id is sent only when the dialog supplied a non-empty value, so an empty
        // choice omits the key.
        if (!TextUtils.isEmpty(agentReturnId)) {
            params.put("AgentMaReturnId", agentReturnId);
        }
        if (!TextUtils.isEmpty(userReturnId)) {
            params.put("UserMaReturnId", userReturnId);
        }
        params.put("Number", number);
        PostRequestBuilder request = RequestFactory.createPost(aty, "https://api.payment.example/yfapi/Activate/SendCode", params);
        request.setCache(true).post(AccountBean.class, new ObjectCallback<AccountBean>() {

            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean rsp = response.getBody();
                if (rsp.getStatus().equals("1")) {
                    ToastUtils.showToast(aty, "激活码下发成功：" + number + "个");
                    // The agent detail is reloaded so the send and activation counters show the
                    // new totals.
                    loadAgentDetail();
                } else {
                    ToastUtils.showToast(aty, rsp.getMsg());
                }
            }

        });
    }

    /**
     * Builds the month picker on first use and reuses it afterwards; only the first two of its six
     * flags are set.
     */
    private void showDatePicker() {
        if (datePicker == null) {
            datePicker = DatePicker.create(aty, new boolean[]{true, true, false, false, false, false},
                    new DatePicker.OnDateSelectListener() {

                        @Override
                        public void onTimeSelect(Date date) {
                            // A new month restarts paging at 1 so the first response replaces the
                            // previous month's orders.
                            page = 1;
                            // java.util.Date counts years from 1900 and months from 0, so both
                            // offsets are needed; the third month of a year becomes month 3,
                            // stored with no leading zero as year-3.
                            int year = date.getYear() + 1900;
                            tvDate.setText(year + "年" + (date.getMonth() + 1) + "月");
                            AgmentDetailActivity.this.date = year + "-" + (date.getMonth() + 1);
                            String dateStr = TimeUtils.formatDate(AgmentDetailActivity.this.date, "yyyy-mm", "yyyy年mm月");
                            tvDate.setText(dateStr);
                            // The summary and the first page of the list are both reloaded for the
                            // new month, each refilling the shared params map in turn.
                            loadSummary();
                            loadUserList();
                        }
                    }
            );
        }
        datePicker.show();
    }
}
