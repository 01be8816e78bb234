/*
 * Shows two lists of activation-code records behind a two-tab bar: issued records and expired
 * records, each fetched with a signed GET request. Selecting a tab resets pageNo to 1 and calls
 * the matching loader. On success a loader fills its list, switches stateLayout between the empty
 * and content views, and calls refreshAdapter. refreshAdapter uses the current tab and pageNo to
 * decide whether to build a new adapter or notify the existing one. Only the expired tab pages its
 * results, and pageNo, the shared params map and the refresh/load-more listener tie
 * loadOverdueRecords and refreshAdapter together.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fingdo.statelayout.StateLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.model.TabModel;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.InviteCodeOverRecordBean;
import com.calnenex.dyhb.model.InviteCodeRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ITabEntity;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TabSelectListener;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 下发记录
 */

public class DownSendRecordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;

    /**
     * Rebuilt on every successful invite load; it is bound to inviteList, which is cleared and
     * refilled in place.
     */
    CommonAdapter<InviteCodeRecordBean.DataBean> inviteAdapter;

    /**
     * Created when the expired tab's first page loads and reused through notifyDataSetChanged for
     * later pages.
     */
    CommonAdapter<InviteCodeOverRecordBean.DataBean.ListBean> overdueAdapter;
    /**
     * Shared by both loaders; each one clears and refills it before sending, so it only holds the
     * parameters of the last request.
     */
    Map<String, String> params = new HashMap<>();
    List<InviteCodeRecordBean.DataBean> inviteList;
    List<InviteCodeOverRecordBean.DataBean.ListBean> overdueList;
    ArrayList<ITabEntity> tabList;
    /**
     * The next page of expired records to request. It advances only when a page returns rows, and
     * it is reset to 1 on a tab change and on pull-to-refresh.
     */
    private int pageNo = 1;


    @Override
    public int getLayoutId() {
        return R.layout.activity_down_send_record;
    }

    @Override
    public void initData() {
        super.initData();
        //点击回退按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("下发记录");

        // Tab order matters: index 0 is the invite list and index 1 is the expired list, matching
        // the checks in onTabSelect and refreshAdapter.
        tabList = new ArrayList<>();
        TabModel inviteModel = new TabModel();
        inviteModel.setTitle("邀请记录");
        TabModel overdueModel = new TabModel();
        overdueModel.setTitle("失效记录");
        tabList.add(inviteModel);
        tabList.add(overdueModel);
        tab.setTabData(tabList);
        tab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                // Reset before either loader runs, so the expired list starts again from page 1
                // and is cleared rather than appended to.
                pageNo = 1;
                if (i == 0) {
                    loadInviteRecords();
                } else {
                    loadOverdueRecords();
                }
            }

            @Override
            public void onTabReselect(int i) {

            }
        });

        // The lists must exist before loadInviteRecords runs, because its callback clears and
        // fills inviteList and the adapters are bound to these same instances.
        inviteList = new ArrayList<>();
        overdueList = new ArrayList<>();
        //第一次加载默认显示邀请记录
        loadInviteRecords();


    }


    /**
     * Attaches or updates the adapter for whichever tab is current when the response arrives, not
     * the tab that made the request. On the invite tab it always builds a new adapter and turns
     * off refresh and auto load-more. On the expired tab it builds a new adapter while pageNo is 1
     * or 2, and otherwise only notifies the existing one.
     */
    private void refreshAdapter() {
        if (tab.getCurrentTab() == 0) {
            inviteAdapter = new CommonAdapter<InviteCodeRecordBean.DataBean>(aty, R.layout.item_down_send_record, inviteList) {
                @Override
                protected void convert(ViewHolder holder, final InviteCodeRecordBean.DataBean bean, int position) {
                    holder.setText(R.id.tv_time, bean.getTheTime());
                    // Negative counts are labelled as codes taken back by the system and shown as
                    // they are; non-negative counts get a minus prefix, so a count of 5 shows as
                    // -5 and a count of -3 shows as -3.
                    if (bean.getTheCount() < 0) {
                        holder.setText(R.id.tv_name, "系统回收激活码");
                        holder.setText(R.id.tv_values, String.valueOf(bean.getTheCount()));
                    } else {
                        holder.setText(R.id.tv_name, "激活码下发代理: " + bean.getAgentName());
                        holder.setText(R.id.tv_values, "-" + bean.getTheCount());
                    }

                }
            };
            recycler.setLayoutManager(new LinearLayoutManager(aty));
            recycler.addItemDecoration(new DividerItemDecoration(aty));
            recycler.setAdapter(inviteAdapter);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableAutoLoadMore(false);
        } else {

            //如果是加载的时候
            if (pageNo > 2) {
                overdueAdapter.notifyDataSetChanged();
            } else {
                overdueAdapter = new CommonAdapter<InviteCodeOverRecordBean.DataBean.ListBean>(aty, R.layout.item_code_over_record, overdueList) {
                    @Override
                    protected void convert(final ViewHolder holder, InviteCodeOverRecordBean.DataBean.ListBean bean, int position) {
                        holder.setText(R.id.tv_time, "失效时间：" + bean.getVld());
                        holder.setText(R.id.tv_name, "激活码：" + bean.getCode());
                    }
                };
                recycler.setLayoutManager(new LinearLayoutManager(aty));
                recycler.addItemDecoration(new DividerItemDecoration(aty));
                recycler.setAdapter(overdueAdapter);
                // The expired tab turns refresh and load-more back on because the invite tab turns
                // them off; load-more requests the current pageNo, while refresh first resets it
                // to 1.
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableAutoLoadMore(true);
                refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        loadOverdueRecords();
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        pageNo = 1;
                        loadOverdueRecords();
                    }
                });
            }

        }
    }

    //查询激活码邀请记录
    private void loadInviteRecords() {
        // The signature covers timestr, the value from getUid, the user id and a fresh random
        // UUID, in that order. Each of these is also sent as its own parameter, except the getUid
        // value.
        params.clear();
        final String timestr = TimeUtils.currentTimeStr();
        String uid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + uid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", uid);
        RequestFactory.createGet(aty, "https://cloud.payservice.example/yfapi/Activate/GetSendCodeRecord", params)
                .setCache(true)
                .get(InviteCodeRecordBean.class, new ObjectCallback<InviteCodeRecordBean>() {
                    @Override
                    public void onSuccess(HttpResponse<InviteCodeRecordBean> response) {
                        InviteCodeRecordBean bean = response.body();
                        // Status "1" is the success path; any other status only shows the server
                        // message and leaves the list and views as they were.
                        if (bean.getStatus().equals("1")) {
                            inviteList.clear();
                            // A null data field is treated as an empty result: the list stays
                            // cleared and the empty view is shown.
                            if (bean.getData() != null) {
                                inviteList.addAll(bean.getData());
                            }
                            if (inviteList.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            refreshAdapter();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });

    }

    /**
     * 激活码失效记录
     */
    private void loadOverdueRecords() {
        params.clear();
        final String timestr = TimeUtils.currentTimeStr();
        String uid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + uid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", uid);
        // currentpage is sent as the text of pageNo, and pagelimit asks for 10 rows per page.
        params.put("currentpage", pageNo + "");
        params.put("pagelimit", "10");
        RequestFactory.createGet(aty, "https://cloud.payservice.example/yfapi/Activate/GetOverdueInvite", params)
                .setCache(true)
                .get(InviteCodeOverRecordBean.class, new ObjectCallback<InviteCodeOverRecordBean>() {

                    // The refresh and load-more indicators are stopped as soon as the request
                    // starts, not when the response arrives.
                    @Override
                    public void onStart() {
                        super.onStart();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }

                    @Override
                    public void onSuccess(HttpResponse<InviteCodeOverRecordBean> response) {
                        InviteCodeOverRecordBean bean = response.body();
                        if (bean.getStatus().equals("1")) {

                            // The list is cleared only for the first page, so later pages are
                            // appended to the rows already shown.
                            if (pageNo == 1) {
                                overdueList.clear();
                            }
                            // pageNo moves on only when rows arrive, so a load-more that returns
                            // an empty page requests the same page again next time.
                            if (bean.getData() != null && bean.getData().getList().size() > 0) {
                                overdueList.addAll(bean.getData().getList());
                                pageNo++;
                            }
                            if (overdueList.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            refreshAdapter();
                        } else {
                            ToastUtils.show(aty,bean.getMsg());
                        }
                    }
                });

    }

    @Override


    protected void onCreate(Bundle savedInstanceState) {
        // The @BindView fields of this activity are bound after the base onCreate has run.
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }
}
