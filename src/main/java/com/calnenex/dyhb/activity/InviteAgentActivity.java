/*
 * Shows the user's codes for inviting merchants in two tabs and lets them set rates, delete codes
 * and share invites. codeState picks the tab: 0 lists activation codes that can be selected for
 * batch rate setting, and 2 lists invite codes that can be deleted, re-rated or shared. initData
 * wires the list and pull handlers and calls loadUserInfo, which stores maFee, runMode and
 * openPublicQrcode and then chains into loadInviteList. A rate change runs loadRateList, then
 * showRatePopup, then setCodeRate, which reloads page 1. Every request method clears and refills
 * the shared params map. Row clicks store selectedPosition and batchMode before a popup or request
 * reads them.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.InviteCodeBean;
import com.calnenex.dyhb.model.RateListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BasePopupWindow;
import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.PostRequestBuilder;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 邀请代理（商户）
 */
public class InviteAgentActivity extends BaseActivity {


    /**
     * Kept in step with the row selections by the list's item click handler; tapping it copies its
     * checked state to every row.
     */
    @BindView(R.id.check_box_all)
    CheckBox checkBoxAll;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    /**
     * Bottom bar for the activation-code tab; it is made visible when user info loads and when tab
     * 1 is chosen, and hidden on tab 2.
     */
    @BindView(R.id.linear_bottom1)
    LinearLayout linearBottom1;
    /**
     * Bottom bar for the invite-code tab; it is shown on tab 2 only when openPublicQrcode is 1,
     * and hidden on tab 1 and after user info loads.
     */
    @BindView(R.id.linear_bottom2)
    LinearLayout linearBottom2;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_activity_rule)
    TextView tvActivityRule;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    /**
     * Badge holding the total count from the last tab-0 list response; its text is later parsed as
     * an int when opening the public-code screen.
     */
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    /**
     * Badge holding the total count from the last tab-2 list response.
     */
    @BindView(R.id.tv_number2)
    TextView tvNumber2;

    /**
     * Binds inviteList rows; each row picks its layout from codeState at bind time, so a tab
     * switch takes effect only after the list is reloaded and redrawn.
     */
    CommonAdapter<InviteCodeBean.DataBean.ListBean> inviteAdapter;
    /**
     * Accumulates pages of codes; it is cleared only when a page-1 response arrives, so old rows
     * stay on screen until new data replaces them.
     */
    List<InviteCodeBean.DataBean.ListBean> inviteList;

    /**
     * 分享弹窗率1
     */
    private TextView shareRate1;
    /**
     * 分享弹窗 率2
     */
    private TextView shareRate2;
    /**
     * 分享弹窗 率3
     */
    private TextView shareRate3;
    /**
     * 分享弹窗 率4
     */
    private TextView shareRate4;
    /**
     * 分享弹窗 率5
     */
    private TextView shareRate5;
    /**
     * 分享弹窗 率6
     */
    private TextView shareRate6;
    /**
     * 分享时间
     */
    private TextView shareTimeView;

    /**
     * Built on first use by showSharePopup and reused afterwards, so its views and listeners are
     * created only once.
     */
    private BasePopupWindow shareWindow;
    /**
     * 当前选择的激活码位置
     */
    private int selectedPosition;

    private TextView rateTitleView;
    /**
     * Its text is rewritten each time the rate popup opens, to show how many codes the chosen rate
     * will apply to.
     */
    private TextView selectNumberView;
    private RecyclerView rateRecycler;
    /**
     * Created on the first showRatePopup call with a reference to rateList; that list is later
     * cleared and refilled in place, never replaced, so this adapter keeps seeing the current
     * options.
     */
    CommonAdapter<RateListBean.DataBean> rateAdapter;
    /**
     * Null until the first successful loadRateList; a tab switch empties it so the next rate
     * action fetches options for the new tab.
     */
    private List<RateListBean.DataBean> rateList;
    /**
     * Built once, lazily, by showRatePopup.
     */
    private BasePopupWindow ratePopup;

    /**
     * Comma-separated ids of the checked rows, built by the send button, e.g. rows with ids 12 and
     * 15 give "12,15"; sent as Ids in batch mode.
     */
    private String selectedIds;
    /**
     * Number of checked rows counted with selectedIds, shown in the rate popup when batchMode is
     * true.
     */
    private int selectedCount;

    /**
     * 收款方式
     */
    private int runMode;

    /**
     * 是否批量设置多个已勾选激活码的费率
     */
    private boolean batchMode;
    /**
     * 是否打开公共二维码
     */
    private int openPublicQrcode;

    /**
     * 0可邀请激活码 2可邀请码
     */
    private int codeState = 0;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 列表请求序号
     */
    private int listRequestId;
    /**
     * 选择的费率
     */
    private int selectedRateIndex = 0;
    /**
     * 码商费率
     */
    private CkeMyInfoBean.FeeBean maFee;


    /**
     * Shared by every request; each request method clears it and refills it from scratch, so
     * entries never carry over from one call to the next.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_agent;
    }

    @Override
    public void initData() {
        super.initData();
        // The toolbar's back arrow closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("邀请商户");
        tvRight.setText("邀请记录");

        // The list must exist before the adapter is built, because the adapter keeps this same
        // list object and is notified after the list changes in place.
        inviteList = new ArrayList<>();
        inviteAdapter = new CommonAdapter<InviteCodeBean.DataBean.ListBean>(aty, R.layout.item_invite_agent, inviteList) {
            @Override
            protected void convert(ViewHolder holder, final InviteCodeBean.DataBean.ListBean bean, int position) {
                // Tab 2 rows get invite, delete and adjust buttons and no checkbox; tab 0 rows get
                // a checkbox whose image reflects the bean's select flag.
                if (codeState == 2) {
                    //邀请码
                    holder.setVisible(R.id.tv_invite, true);
                    holder.setVisible(R.id.check_box, false);
                    holder.setVisible(R.id.tv_remove_code, true);
                    holder.setVisible(R.id.tv_set_rate, true);
                    holder.setText(R.id.tv_set_rate, "调整费率");
                } else {
                    //激活码
                    holder.setVisible(R.id.tv_remove_code, false);
                    holder.setVisible(R.id.check_box, true);
                    holder.setVisible(R.id.tv_invite, false);
                    holder.setText(R.id.tv_set_rate, "设置费率");
                    if (bean.isSelect()) {
                        holder.setImageResource(R.id.check_box, R.drawable.checked_login);
                    } else {
                        holder.setImageResource(R.id.check_box, R.drawable.check_login);
                    }
                }

                //显示过期时间
                if (TextUtils.isEmpty(bean.getVld())) {
                    holder.setVisible(R.id.tv_time, false);
                }else{
                    holder.setVisible(R.id.tv_time,true);
                    holder.setText(R.id.tv_time, "过期时间：" + bean.getVld());
                }
                holder.setText(R.id.tv_code, "激活码" + bean.getCode());


                // A rate above 0 means a rate is already set, so the rate line and copy button
                // appear; otherwise both stay hidden.
                if (bean.getRate() > 0) {
                    holder.setVisible(R.id.linear_rate, true);
                    holder.setVisible(R.id.tv_copy, true);
                    final TextView rate2View = holder.getView(R.id.tv_rate2);
                    final TextView rate3View = holder.getView(R.id.tv_rate3);

                    holder.setText(R.id.tv_rate1, DecimalUtils.formatScale(4, bean.getRate()) + "%");
                    holder.setText(R.id.tv_rate2, "+" + bean.getFee());
                    // The third view is reset and the second view's strike-through is cleared on
                    // every bind, because recycled row views may still carry the previous row's
                    // state.
                    rate3View.setText("");
                    rate2View.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG); //取消设置的的划线
                    rate2View.setVisibility(View.VISIBLE);
                    rate3View.setVisibility(View.VISIBLE);
                    // When the user's own maFee fee is lower than the code's fee, the code's fee
                    // is hidden and the user's fee is shown instead. For example, code fee 3 and
                    // maFee fee 2 hide "+3" and show "+2". If maFee fee is 0, both fee views are
                    // hidden.
                    if (maFee != null && maFee.getFee() < bean.getFee()) {
                        rate2View.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //设置中间划线并加清晰
                        rate2View.setVisibility(View.GONE);
                        if(maFee.getFee()==0){
                            rate3View.setVisibility(View.GONE);
                        }
                        rate3View.setText("+" + maFee.getFee());
                    }

                } else {
                    holder.setVisible(R.id.linear_rate, false);
                    holder.setVisible(R.id.tv_copy, false);
                }

                //点击费率图标，弹出费率详情
                holder.setOnClickListener(R.id.tv_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        Intent intent = new Intent(aty, RateDisplayActivity.class);
                        intent.putExtra("self", 3);
                        intent.putExtra("data", inviteList.get(position));
                        startActivity(intent);
                    }
                });

                //点击设置，设置费率（激活码）/调整邀请码费率
                holder.setOnClickListener(R.id.tv_set_rate, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        batchMode = false;
                        // The rate options load the first time they are needed after a tab is
                        // opened. loadRateList opens the popup itself on success, so both branches
                        // end with the popup shown.
                        if (rateList == null || rateList.size() <= 0) {
                            loadRateList();
                        } else {
                            showRatePopup();
                        }
                    }
                });
                //点击二维码或者分享，设置费率（激活码） 海报分享（邀请码）
                holder.setOnClickListener(R.id.img_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        batchMode = false;
                        if (codeState == 0) {
                            //邀请激活码
                            if (rateList == null || rateList.size() <= 0) {
                                loadRateList();
                            } else {
                                showRatePopup();
                            }
                        } else {
                            //邀请邀请码，跳转到生成邀请码海报界面
                            InviteCodeBean.DataBean.ListBean data = inviteList.get(selectedPosition);
                            // The poster screen gets the code, a registration link ending in that
                            // code, the row's two rate and fee pairs, and the user's maFee.
                            String url = "https://cloud.payment.example/api/regist/#/regist?code=" + data.getCode();
                            Intent intent = new Intent(aty, PosterActivity.class);
                            intent.putExtra("code", data.getCode());
                            intent.putExtra("url", url);
                            intent.putExtra("rate1", data.getRate());
                            intent.putExtra("rate2", data.getRate1());
                            intent.putExtra("fee1", data.getFee());
                            intent.putExtra("fee2", data.getFee1());
                            intent.putExtra("fee", maFee);
                            startActivity(intent);
                        }

                    }
                });
                //点击复制
                holder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToastUtils.show(aty, "复制成功");
                        SignUtils.copyToClipboard(aty, bean.getCode());
                    }
                });

                //点击删除按钮
                holder.setOnClickListener(R.id.tv_remove_code, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        removeCode();
                    }
                });

                //点击邀请按钮
                holder.setOnClickListener(R.id.tv_invite, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectedPosition = position;
                        showSharePopup();
                    }
                });

            }
        };
        // Selection toggling only applies to activation codes; in tab 2 taps on the row body do
        // nothing.
        inviteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (codeState == 2) {
                    return;
                }
                inviteList.get(position).setSelect(!inviteList.get(position).isSelect());
                inviteAdapter.notifyDataSetChanged();
                //处理全选框是否勾选
                int num = 0;
                for (InviteCodeBean.DataBean.ListBean bean : inviteList) {
                    if (!bean.isSelect()) {
                        break;
                    }
                    num++;
                }
                if (inviteList.size() == num) {
                    checkBoxAll.setChecked(true);
                } else {
                    checkBoxAll.setChecked(false);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.setAdapter(inviteAdapter);

        // Load-more requests the current page, which loadInviteList has already advanced after the
        // last non-empty page arrived.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                loadInviteList();
            }

            // Refresh resets the page and bumps listRequestId so any list response still pending
            // is ignored, then reloads user info, which reloads the list.
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                //下拉刷新
                page = 1;
                listRequestId++;
                loadUserInfo();
            }
        });

        // First load: user info must arrive before the list, because the rows compare fees against
        // maFee taken from it.
        loadUserInfo();

    }

    /**
     * Fetches the user's profile, stores it application-wide, records maFee, openPublicQrcode and
     * runMode, resets the tip and bottom bars, then loads the list.
     */
    private void loadUserInfo() {
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signature covers the timestamp, uid, user id and random value joined in this order,
        // so the same four values must also be sent as fields.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");

        GetRequestBuilder builder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/User", params).setCache(true);
        builder.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean bean = response.body();
                // A status of "1" is success; any other status only shows the server's message and
                // loads no list.
                if (bean.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(bean);
                    openPublicQrcode = bean.getIsOpenPublicQrcode();
                    maFee = bean.getMaFee();
                    CkeMyInfoBean.AgentInfoBean agentInfo = bean.getAgentInfo();
                    runMode = agentInfo.getRunMode();

                    tvTip.setVisibility(View.VISIBLE);
                    linearBottom1.setVisibility(View.VISIBLE);
                    linearBottom2.setVisibility(View.GONE);

                    // The activity rule link appears only when runMode is 1 and the active mode is
                    // nonzero; nothing here hides it again.
                    if (runMode == 1 && agentInfo.getActiveMode() != 0) {
                        tvActivityRule.setVisibility(View.VISIBLE);
                    }
                    loadInviteList();

                } else {
                    ToastUtils.show(aty, bean.getMsg());

                }
            }
        });
    }

    /**
     * Requests one page of up to 10 codes for the current tab. It adds the results to inviteList,
     * updates that tab's count badge and switches between the empty and content views.
     */
    private void loadInviteList() {

        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // CodeState selects the tab's list on the server; currentpage is 1-based.
        params.put("CodeState", codeState + "");
        params.put("currentpage", page + "");
        params.put("pagelimit", "10");
        // Every request takes a fresh id, so only the latest list request's response is applied. A
        // page or tab change mid-flight therefore drops the older response.
        final int requestId = ++listRequestId;
        GetRequestBuilder builder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/Activate/GetInviteList", params).setCache(true);
        builder.get(InviteCodeBean.class, new ObjectCallback<InviteCodeBean>() {
            @Override
            public void onSuccess(HttpResponse<InviteCodeBean> response) {
                if (requestId != listRequestId) {
                    return;
                }
                InviteCodeBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    // page is read when the response arrives; 1 means a fresh load, so old rows
                    // are dropped before the new ones are added.
                    if (page == 1) {
                        inviteList.clear();
                    }
                    if (bean.getData() != null) {
                        if (bean.getData().getList() != null) {
                            // page advances only after a non-empty page. For example, page 1 with
                            // 10 items moves it to 2, and an empty page 2 leaves it at 2, so the
                            // next load-more asks for page 2 again.
                            if (bean.getData().getList().size() > 0) {
                                page++;
                                inviteList.addAll(bean.getData().getList());
                            }

                        }
                    }
                    // The count is written to the badge of the tab that is current when the
                    // response is handled.
                    if (codeState == 0) {
                        tvNumber1.setVisibility(View.VISIBLE);
                        tvNumber1.setText(bean.getCount() + "");
                    } else {
                        tvNumber2.setVisibility(View.VISIBLE);
                        tvNumber2.setText(bean.getCount() + "");
                    }

                    if (inviteList.size() == 0) {
                        stateLayout.showEmptyView();
                    } else {
                        stateLayout.showContentView();
                    }
                    inviteAdapter.notifyDataSetChanged();

                } else {
                    ToastUtils.show(aty, bean.getMsg());

                }
            }

            // The pull indicators are closed from onStart rather than from onSuccess, so closing
            // them does not depend on the response status.
            @Override
            public void onStart() {
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                super.onStart();
            }
        });

    }

    /**
     * Fetches the rate options for the current codeState into rateList and opens the popup. An
     * empty or missing list only shows a toast, and the popup does not open.
     */
    private void loadRateList() {

        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // CodeState is sent so the server returns the rate options for the current tab.
        params.put("CodeState", codeState + "");
        GetRequestBuilder builder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/Activate/GetActivationCodeSet", params).setCache(true);
        builder.get(RateListBean.class, new ObjectCallback<RateListBean>() {
            @Override
            public void onSuccess(HttpResponse<RateListBean> response) {
                RateListBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    List<RateListBean.DataBean> list = bean.getData();
                    if (list != null && list.size() > 0) {
                        // The list is created on first use and then refilled in place, so an
                        // existing rateAdapter keeps pointing at the same list object.
                        if (rateList == null) {
                            rateList = new ArrayList<>();
                        }
                        rateList.clear();
                        rateList.addAll(list);
                        if (rateAdapter != null) {
                            rateAdapter.notifyDataSetChanged();
                        }

                        showRatePopup();
                    } else {
                        ToastUtils.show(aty, "费率列表为空");
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());

                }
            }
        });

    }


    /**
     * 选择费率弹窗
     */
    private void showRatePopup() {
        // The popup is built only once; rateList is non-null here because callers reach this
        // method only with a non-empty list or right after loadRateList filled it.
        if (ratePopup == null) {
            ratePopup = new BasePopupWindow(aty);
            View contentView = View.inflate(aty, R.layout.ppp_rate_select_set, null);
            rateRecycler = contentView.findViewById(R.id.recycler);
            TextView timeView = contentView.findViewById(R.id.txt_time);
            rateTitleView = contentView.findViewById(R.id.tv_rate_title);
            selectNumberView = contentView.findViewById(R.id.tv_select_number);
            contentView.findViewById(R.id.tv_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ratePopup.dismiss();
                }
            });
            // Confirm sends the chosen rate; the popup is dismissed only after the server reports
            // success.
            contentView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //设置费率
                    setCodeRate();
                }
            });


            // Uses rateList directly, so refills done by loadRateList show after
            // notifyDataSetChanged.
            rateAdapter = new CommonAdapter<RateListBean.DataBean>(aty, R.layout.item_ppp_select_rate, rateList) {
                @Override
                protected void convert(ViewHolder holder, RateListBean.DataBean bean, int position) {
                    holder.setText(R.id.tv_name, bean.getRateRemark());
                    // This is a single choice. selectedRateIndex outlives the popup, so the last
                    // choice is preselected the next time it opens in the same tab; it starts at
                    // 0, the first option.
                    if (selectedRateIndex == position) {
                        holder.setImageResource(R.id.img_check, R.drawable.icon_rdb_select1);
                    } else {
                        holder.setImageResource(R.id.img_check, R.drawable.icon_rdb_no);
                    }
                    holder.setOnClickListener(R.id.tv_name4, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //查看费率详情
                            Intent intent = new Intent(aty, RateDisplayActivity.class);
                            intent.putExtra("self", 2);
                            // The detail screen receives the option itself, cast to Serializable,
                            // with mode 2.
                            intent.putExtra("data", (Serializable) rateList.get(position));
                            startActivity(intent);
                        }
                    });
                }
            };
            // Tapping an option records its index and redraws all rows, so only one option shows
            // as checked.
            rateAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    selectedRateIndex = position;
                    rateAdapter.notifyDataSetChanged();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            rateRecycler.setLayoutManager(new LinearLayoutManager(aty));
            rateRecycler.addItemDecoration(new DividerItemDecoration(aty));
            rateRecycler.setAdapter(rateAdapter);


            // Dismissing restores the window, pairing with makeWindowDark after every show.
            ratePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    makeWindowLight();
                }
            });
            ratePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            ratePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            ratePopup.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            ratePopup.setContentView(contentView);
            ratePopup.setFocusable(true); // 设置PopupWindow可获得焦点
            ratePopup.setTouchable(true);
            ratePopup.setOutsideTouchable(true);
            // A background drawable together with outside touch lets a tap outside the popup
            // dismiss it.
            ratePopup.setBackgroundDrawable(new ColorDrawable());
        }

        // In single mode the count is always 1; in batch mode it is the number counted by the send
        // button.
        selectNumberView.setText(batchMode ? "当前已选中激活码:" + selectedCount + "个" : "当前已选中激活码:1个");
        // The popup is anchored to the bottom of the content root, at full width and wrapped
        // height.
        ratePopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        makeWindowDark();

    }

    /**
     * 设置邀请码费率
     */

    private void setCodeRate() {
        // Posts the selected rate option for either the single selected row or the batch of
        // checked ids; on success it reloads page 1 of the list.
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // The option id comes from selectedRateIndex, which starts at 0 and is reset to 0 on each
        // tab switch.
        params.put("CodeSetId", rateList.get(selectedRateIndex).getId() + "");  // 费率id
        // Batch mode sends the comma list built by the send button; otherwise it sends the id of
        // the row at selectedPosition.
        params.put("Ids", batchMode ? selectedIds : inviteList.get(selectedPosition).getId() + "");  // 多个用，分割  // 设置费率的激活码Ids

        PostRequestBuilder builder = RequestFactory.createPost(aty, "https://cloud.payment.example/api/Activate/SetCodeRate01", params).setCache(true);
        builder.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.body();
                // Reloading from page 1 replaces every row with fresh beans, so earlier checkbox
                // selections are lost.
                if (bean.getStatus().equals("1")) {
                    ToastUtils.show(aty, "设置成功");
                    page = 1;
                    ratePopup.dismiss();
                    loadInviteList();

                } else {
                    ToastUtils.show(aty, bean.getMsg());

                }
            }
        });

    }

    /**
     * Deletes the code at selectedPosition on the server and, on success, reloads the list from
     * page 1.
     */
    private void removeCode() {

        if (inviteList == null) {
            return;
        }
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("Id", inviteList.get(selectedPosition).getId() + "");
        PostRequestBuilder builder = RequestFactory.createPost(aty, "https://cloud.payment.example/api/Activate/DelCodeRate", params).setCache(true);
        builder.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    ToastUtils.show(aty, "操作成功");
                    page = 1;
                    loadInviteList();
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }


    //邀请弹窗
    private void showSharePopup() {
        // The popup is built once; all of its handlers read the row at selectedPosition when
        // tapped, so they follow the row chosen most recently.
        if (shareWindow == null) {
            shareWindow = new BasePopupWindow(aty);
            View contentView = View.inflate(aty, R.layout.ppp_invite_agent_share, null);
            shareRate1 = contentView.findViewById(R.id.tv_share_rate1);
            shareRate2 = contentView.findViewById(R.id.tv_share_rate2);
            shareRate3 = contentView.findViewById(R.id.tv_share_rate3);
            shareRate4 = contentView.findViewById(R.id.tv_share_rate4);
            shareRate5 = contentView.findViewById(R.id.tv_share_rate5);
            shareRate6 = contentView.findViewById(R.id.tv_share_rate6);
            shareTimeView = contentView.findViewById(R.id.txt_time);
            contentView.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWindow.dismiss();
                }
            });
            contentView.findViewById(R.id.linear_url).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    shareWindow.dismiss();
                    // Copies the registration link for the selected code, unlike the row's copy
                    // button, which copies the bare code.
                    String url = "https://cloud.payment.example/api/regist/#/regist?code=" + inviteList.get(selectedPosition).getCode();
                    SignUtils.copyToClipboard(aty, url);
                    ToastUtils.show(aty, "复制成功");
                }
            });
            contentView.findViewById(R.id.linear_poster).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //海报分享
                    shareWindow.dismiss();
                    // Same poster hand-off as the QR image tap in tab 2, driven from the share
                    // popup.
                    InviteCodeBean.DataBean.ListBean data = inviteList.get(selectedPosition);
                    String url = "https://cloud.payment.example/api/regist/#/regist?code=" + data.getCode();
                    Intent intent = new Intent(aty, PosterActivity.class);
                    intent.putExtra("code", data.getCode());
                    intent.putExtra("url", url);
                    intent.putExtra("rate1", data.getRate());
                    intent.putExtra("rate2", data.getRate1());
                    intent.putExtra("fee1", data.getFee());
                    intent.putExtra("fee2", data.getFee1());
                    intent.putExtra("fee", maFee);
                    startActivity(intent);

                }
            });


            shareWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    makeWindowLight();
                }
            });
            shareWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            shareWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            shareWindow.setAnimationStyle(R.style.ActionSheetDialogAnimation);
            shareWindow.setContentView(contentView);
            shareWindow.setFocusable(true); // 设置PopupWindow可获得焦点
            shareWindow.setTouchable(true);
            shareWindow.setOutsideTouchable(true);
            shareWindow.setBackgroundDrawable(new ColorDrawable());
        }
        shareWindow.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
        makeWindowDark();
    }


    /**
     * Handles the bound header, tab and bottom-bar views; each case below switches on the clicked
     * view's id.
     */
    @OnClick({R.id.tv_right, R.id.check_box_all, R.id.rel_tab1, R.id.rel_tab2, R.id.tv_activity_rule, R.id.tv_send, R.id.tv_public, 2131296612})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.check_box_all://全选
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state copied to the rows.
                boolean check = checkBoxAll.isChecked();
                for (InviteCodeBean.DataBean.ListBean bean : inviteList) {
                    bean.setSelect(check);
                }
                inviteAdapter.notifyDataSetChanged();
                break;

            // Switching to tab 0 resets paging and the chosen rate and empties rateList in place.
            // The next rate action then fetches the options for this tab.
            case R.id.rel_tab1://可激活码
                line1.setBackgroundColor(ContextCompat.getColor(aty, R.color.color_theme));
                line2.setBackgroundColor(ContextCompat.getColor(aty, R.color.color_ffffff));
                tvTab1.setTextColor(ContextCompat.getColor(aty, R.color.color_theme));
                tvTab2.setTextColor(ContextCompat.getColor(aty, R.color.color_666666));
                tvNumber1.setBackgroundResource(R.drawable.btn_theme);
                tvNumber2.setBackgroundResource(R.drawable.bg_radius5_gray666666);
                linearBottom1.setVisibility(View.VISIBLE);
                linearBottom2.setVisibility(View.GONE);
                page = 1;
                codeState = 0;
                if (rateList != null) {
                    rateList.clear();
                }
                selectedRateIndex = 0;
                tvTip.setText("请先设置费率后再通过【可邀请激活码】中分享邀请");
                //加载可激活码
                loadInviteList();
                break;
            // Switching to tab 2 does the same resets with codeState 2; its bottom bar is shown
            // only when opening the public QR code is enabled.
            case R.id.rel_tab2://可邀请码
                line1.setBackgroundColor(ContextCompat.getColor(aty, R.color.color_ffffff));
                line2.setBackgroundColor(ContextCompat.getColor(aty, R.color.color_theme));
                tvTab1.setTextColor(ContextCompat.getColor(aty, R.color.color_666666));
                tvTab2.setTextColor(ContextCompat.getColor(aty, R.color.color_theme));
                tvNumber1.setBackgroundResource(R.drawable.bg_radius5_gray666666);
                tvNumber2.setBackgroundResource(R.drawable.btn_theme);

                page = 1;
                if (openPublicQrcode == 1) {
                    linearBottom2.setVisibility(View.VISIBLE);
                }

                linearBottom1.setVisibility(View.GONE);
                //加载邀请码
                codeState = 2;
                if (rateList != null) {
                    rateList.clear();
                }
                selectedRateIndex = 0;
                tvTip.setText("【可邀请激活码】已设置费率可直接分享邀请商户");
                loadInviteList();
                break;

            case R.id.tv_right:
                //查看邀请记录
                startActivity(new Intent(aty, InviteAgentRecordActivity.class));
                break;
            case R.id.tv_activity_rule:
                startActivity(new Intent(aty, ActivityRuleActivity.class));
                break;

            case R.id.tv_public://公共邀请码

                // Reads the tab-0 count that loadInviteList wrote into the badge, e.g. "25"
                // becomes 25, and passes it to the public-code screen.
                int number = Integer.parseInt(tvNumber1.getText().toString());
                startActivity(new Intent(aty, InviteCodePubActivity.class).putExtra("number", number));

                break;
            // Builds the id list and count from checked rows; with nothing checked it shows a
            // toast and stops before any popup.
            case R.id.tv_send://发送码
                selectedIds = "";
                selectedCount = 0;
                for (InviteCodeBean.DataBean.ListBean bean : inviteList) {
                    if (bean.isSelect()) {
                        selectedCount++;
                        if (TextUtils.isEmpty(selectedIds)) {
                            selectedIds = bean.getId() + "";
                        } else {
                            selectedIds += ("," + bean.getId());
                        }
                    }
                }

                if (TextUtils.isEmpty(selectedIds)) {
                    ToastUtils.show(aty, "请选择激活码");
                    return;
                }
                // Batch mode makes the rate popup and setCodeRate use selectedIds and
                // selectedCount instead of the single selected row.
                batchMode = true;
                //点击进入费率设置
                if (rateList == null || rateList.size() <= 0) {
                    loadRateList();
                } else {
                    showRatePopup();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }
}
