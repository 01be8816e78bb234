/*
 * Shows two tabs of the user's invitation history. The first tab loads every invite record in one
 * signed GET request; the second loads expired activation codes ten at a time, with
 * pull-to-refresh and load-more. Selecting a tab resets currentPage to 1 and calls that tab's
 * loader. Each loader fills its own list field from the response, switches the state layout
 * between empty and content, then calls setupList, which reads the selected tab to pick the
 * adapter to attach. The shared params map and currentPage field carry request state between these
 * calls, so a loader must update currentPage before setupList reads it.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fingdo.statelayout.StateLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.model.TabModel;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.InviteAgentRecordBean;
import com.calnenex.dyhb.model.InviteCodeOverRecordBean;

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
 * 邀请代理商记录
 */

public class InviteAgentRecordActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list for the invite tab; loaders refill it with clear and addAll, so the same
     * instance can be handed to each newly built adapter.
     */
    List<InviteAgentRecordBean.DataBean> inviteRecords;
    /**
     * Backing list for the expired tab; overdueAdapter keeps this exact instance, so later pages
     * reach the screen only because the loader appends into it in place before
     * notifyDataSetChanged.
     */
    List<InviteCodeOverRecordBean.DataBean.ListBean> overdueRecords;
    CommonAdapter<InviteAgentRecordBean.DataBean> inviteAdapter;
    CommonAdapter<InviteCodeOverRecordBean.DataBean.ListBean> overdueAdapter;

    /**
     * Request parameters shared by both loaders; each call clears and rebuilds the map, so it
     * holds only the latest request's values.
     */
    Map<String, String> params = new HashMap<>();

    ArrayList<ITabEntity> tabItems;
    @BindView(R.id.tab)
    CommonTabLayout tab;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * 1-based page number for the expired-code request; it grows only after a page with rows
     * arrives, so after a load it names the next page to fetch.
     */
    private int currentPage = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    public void initData() {
        super.initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("邀请记录");

        // Tab order matters: index 0 is the invite list and index 1 the expired list, matching the
        // position checks in onTabSelect and setupList.
        tabItems = new ArrayList<>();
        TabModel tabModel = new TabModel();
        tabModel.setTitle("邀请记录");

        TabModel tabModel1 = new TabModel();
        tabModel1.setTitle("失效记录");

        tabItems.add(tabModel);
        tabItems.add(tabModel1);
        tab.setTabData(tabItems);
        tab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Resetting to 1 makes loadOverdueRecords clear the old rows instead of appending;
                // the invite request sends no page, so it is unaffected.
                currentPage = 1;
                if (position == 0) {
                    loadInviteRecords();
                } else {
                    loadOverdueRecords();
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Both lists must exist before the first load, because the response callbacks call clear
        // and addAll on them.
        inviteRecords = new ArrayList<>();
        overdueRecords = new ArrayList<>();
        loadInviteRecords();
    }

    private void setupList() {
        // Picks the adapter from the tab selected now, not from which loader called in.
        if (tab.getCurrentTab() == 0) {
            // The invite adapter is rebuilt on every invite load rather than notified.
            inviteAdapter = new CommonAdapter<InviteAgentRecordBean.DataBean>(aty, R.layout.item_invite_record, inviteRecords) {
                @Override
                protected void convert(ViewHolder holder, InviteAgentRecordBean.DataBean dataBean, int position) {
                    // An empty or null shop name shows the label without the colon and name.
                    if (TextUtils.isEmpty(dataBean.getShopName())) {
                        holder.setText(R.id.tv_name, "邀请商户");
                    } else {
                        holder.setText(R.id.tv_name, "邀请商户：" + dataBean.getShopName());
                    }
                    holder.setText(R.id.tv_time, TextUtils.isEmpty(dataBean.getActiveTime()) ? "" : dataBean.getActiveTime());
                    CardView cardView = (CardView) holder.getView(R.id.carview);
                    // State codes 0, 1 and 2 each set a label and card colour; any other value
                    // sets neither.
                    switch (dataBean.getState()) {
                        case 0:
                            holder.setText(R.id.tv_state, "未激活");
                            cardView.setCardBackgroundColor(ContextCompat.getColor(aty, R.color.color_theme));
                            break;
                        case 1:
                            holder.setText(R.id.tv_state, "已激活");
                            cardView.setCardBackgroundColor(ContextCompat.getColor(aty, R.color.color_1ec47c));
                            break;
                        case 2:
                            holder.setText(R.id.tv_state, "邀请中");
                            cardView.setCardBackgroundColor(ContextCompat.getColor(aty, R.color.color_bbbbbb));
                            break;
                    }
                }
            };
            inviteAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    // Opens the detail screen with the record at the clicked position, under the
                    // extra key "data".
                    startActivity(new Intent(aty, InviteRecordDetailActivity.class).putExtra("data", inviteRecords.get(position)));
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                    return false;
                }
            });
            recycler.setLayoutManager(new LinearLayoutManager(aty));
            recycler.addItemDecoration(new DividerItemDecoration(aty));
            recycler.setAdapter(inviteAdapter);
            // The invite list arrives in one unpaged request, so refresh and auto load-more are
            // switched off; this also undoes what the expired branch turns on.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableAutoLoadMore(false);
        } else {
            // after the first page only the existing adapter is refreshed
            if (currentPage > 2) {
                // When each page has rows, loading page 2 moves currentPage from 2 to 3 before
                // this check, so only the existing adapter is notified.
                overdueAdapter.notifyDataSetChanged();
            } else {
                // Reached when currentPage is 1 or 2, for example after a first page with rows (1
                // becomes 2) or an empty first page (stays 1); builds the adapter and wires the
                // refresh listeners.
                overdueAdapter = new CommonAdapter<InviteCodeOverRecordBean.DataBean.ListBean>(aty, R.layout.item_code_over_record, overdueRecords) {
                    @Override
                    protected void convert(ViewHolder holder, InviteCodeOverRecordBean.DataBean.ListBean dataBean, int position) {
                        // The vld field is shown as the expiry time.
                        holder.setText(R.id.tv_time, "失效时间：" + dataBean.getVld());
                        holder.setText(R.id.tv_name, "激活码：" + dataBean.getCode());
                    }
                };
                recycler.setLayoutManager(new LinearLayoutManager(aty));
                recycler.addItemDecoration(new DividerItemDecoration(aty));
                recycler.setAdapter(overdueAdapter);
                refreshLayout.setEnableRefresh(true);
                refreshLayout.setEnableAutoLoadMore(true);
                refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
                    @Override
                    public void onLoadMore(RefreshLayout refreshLayout) {
                        // Load-more fetches whatever page currentPage was left at by the last
                        // successful load.
                        loadOverdueRecords();
                    }

                    @Override
                    public void onRefresh(RefreshLayout refreshLayout) {
                        // Refresh restarts at page 1 so the loader clears the list before adding
                        // rows.
                        currentPage = 1;
                        loadOverdueRecords();
                    }
                });
            }

        }

    }


    /**
     * 邀请记录
     */
    private void loadInviteRecords() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getUserId();
        params.clear();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        // The signature covers the timestamp, token, user id and random UUID, concatenated in that
        // order; the random, timestr and userid strings are also sent as their own params.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getToken() + userId + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        RequestFactory.createGet(aty, "https://api.example/yfapi/Activate/GetInviteRecord", params)
                .showLoading(true)
                .get(InviteAgentRecordBean.class, new ObjectCallback<InviteAgentRecordBean>() {
                    @Override
                    public void onSuccess(HttpResponse<InviteAgentRecordBean> response) {
                        InviteAgentRecordBean body = response.body();
                        // Only status "1" counts as success; any other status shows the server
                        // message and leaves the list and view unchanged.
                        if (body.getStatus().equals("1")) {
                            inviteRecords.clear();
                            // Null data leaves the list empty, so the empty view is shown.
                            if (body.getData() != null) {
                                inviteRecords.addAll(body.getData());
                            }
                            if (inviteRecords.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            setupList();
                        } else {
                            ToastUtils.show(aty, body.getMsg());
                        }
                    }
                });
    }


    /**
     * 失效记录
     */
    private void loadOverdueRecords() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getUserId();
        params.clear();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getToken() + userId + random.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        // Page number and a fixed page size of 10 are sent only for the expired-code request.
        params.put("currentpage", currentPage + "");
        params.put("pagelimit", "10");
        RequestFactory.createGet(aty, "https://api.example/yfapi/Activate/GetOverdueInvite", params)
                .showLoading(true)
                .get(InviteCodeOverRecordBean.class, new ObjectCallback<InviteCodeOverRecordBean>() {
                    @Override
                    public void onSuccess(HttpResponse<InviteCodeOverRecordBean> response) {
                        InviteCodeOverRecordBean body = response.body();
                        if (body.getStatus().equals("1")) {
                            // only a fresh first page replaces the list; later pages are appended
                            if (currentPage == 1) {
                                overdueRecords.clear();
                            }
                            // Only a page with rows advances currentPage, so an empty load-more
                            // result leaves it on the same page for the next attempt.
                            if (body.getData() != null && body.getData().getList().size() > 0) {
                                overdueRecords.addAll(body.getData().getList());
                                currentPage++;
                            }
                            // The empty view appears only when no rows have gathered at all; an
                            // empty later page keeps the earlier rows on screen.
                            if (overdueRecords.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            setupList();
                        } else {
                            ToastUtils.show(aty, body.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Both indicators are stopped because this one callback serves both the
                        // refresh and the load-more gestures.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the inflated layout; those fields are
        // null until it runs.
        ButterKnife.bind(this);
    }
}
