/*
 * Lists the user's activation-code purchase vouchers, with tabs that filter by review state. Tab
 * selection, pull-to-refresh, the first load and a confirmed edit all call loadRecords. That
 * method sends a signed request carrying the current stateFilter and refills the shared records
 * list that the adapter draws from. Tapping a row opens ActivationCodeDetailActivity with that
 * row's object rather than an id, so the detail screen shows it without fetching. The list reloads
 * only when that screen returns RESULT_OK for request 100.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fingdo.statelayout.StateLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.model.TabModel;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.BuyActivationOrderBean;
import com.calnenex.dyhb.model.BuyActivationOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DecimalUtils;
import unnamed.HttpResponse;
import unnamed.ITabEntity;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.TabSelectListener;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * DESCRIBE:激活码-记录
 */

public class ActivationCodeRecordActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    ArrayList<ITabEntity> tabs;

    /**
     * State code sent as TheState; 3 is the local value for "all" and is never sent. It starts at
     * 3 to match the first tab.
     */
    private int stateFilter = 3;

    /**
     * The adapter was given this instance, so it is cleared and refilled in place rather than
     * replaced.
     */
    List<BuyActivationOrderBean.DataBean> records;
    CommonAdapter<BuyActivationOrderBean.DataBean> adapter;
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_code_record;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("凭证记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        records = new ArrayList<>();
        tabs = new ArrayList<>();
        tabs.add(new TabModel("全部"));
        tabs.add(new TabModel("审核中"));
        tabs.add(new TabModel("驳回"));
        tabs.add(new TabModel("通过"));
        tab.setTabData(tabs);
        tab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                //3表示不按状态筛选
                switch (i) {
                    // Tab index maps to a state code: 0 → 3 (all), 1 → 0, 2 → -1 and 3 → 2. The
                    // review tab therefore sends only 0, although rows with state 1 are also
                    // labelled as under review.
                    case 0:
                        stateFilter = 3;
                        break;
                    case 1:
                        stateFilter = 0;
                        break;
                    case 2:
                        stateFilter = -1;
                        break;
                    case 3:
                        stateFilter = 2;
                        break;
                }
                // Each selection reloads at once; onTabReselect does nothing, so tapping the
                // current tab does not reload.
                loadRecords();
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        adapter = new CommonAdapter<BuyActivationOrderBean.DataBean>(aty, R.layout.item_activation_code_record, records) {
            @Override
            protected void convert(ViewHolder holder, BuyActivationOrderBean.DataBean bean, int position) {
                // Uses the same label and colour mapping as the detail screen. An unknown state
                // sets nothing, so a recycled holder keeps its previous label.
                switch (bean.getTheState()) {
                    case -1:
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(ActivationCodeRecordActivity.this.aty, R.color.color_FF0303));
                        holder.setText(R.id.tv_state, "驳回");
                        break;
                    case 0:
                    case 1:
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(ActivationCodeRecordActivity.this.aty, R.color.color_FFA043));
                        holder.setText(R.id.tv_state, "审核中");
                        break;
                    case 2:
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(ActivationCodeRecordActivity.this.aty, R.color.color_1ec47c));
                        holder.setText(R.id.tv_state, "通过");
                        break;
                }
                holder.setText(R.id.tv_total, "￥" + DecimalUtils.formatMoney(bean.getTotalMoney()));
                holder.setText(R.id.tv_number, "激活码购买数量：" + bean.getCount());
                holder.setText(R.id.tv_time, bean.getCreateTime());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The bean goes under "data" with no "id", which makes the detail screen render it
                // without a network call.
                BuyActivationOrderBean.DataBean bean = records.get(position);
                Intent intent = new Intent(aty, ActivationCodeDetailActivity.class);
                intent.putExtra("data", bean);
                // Request code 100 is matched in onActivityResult below.
                startActivityForResult(intent, 100);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.addItemDecoration(new DividerItemDecoration(aty));
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);

        // Only pull-to-refresh is enabled, because the request carries no paging parameters and
        // each response replaces the whole list.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadRecords();
            }
        });
        loadRecords();
    }

    private void loadRecords() {
        // Same signing scheme as the detail screen: timestr + uid + user id + random UUID, with
        // uid sent only inside the sign.
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        // With stateFilter 3 the TheState key is left out, so the request carries no state filter.
        if (stateFilter != 3) {
            params.put("TheState", stateFilter + "");
        }

        // isRefreshing is read here, when the request is built and before onStart ends the
        // refresh. A pull-down therefore skips the cache, while tab switches and the first load
        // may reuse a stored response.
        RequestFactory.createGet(aty, "https://cloud.payservice.example/yfapi/Invite/GetInviteCodeOrder", params).setCache(!refreshLayout.isRefreshing()).get(BuyActivationOrderListBean.class, new ObjectCallback<BuyActivationOrderListBean>() {
            @Override
            public void onStart() {
                // Ends the refresh spinner right away and shows the content or empty view
                // according to the rows already held, before any response arrives.
                super.onStart();
                refreshLayout.finishRefresh();
                if (records.size() > 0) {
                    stateLayout.showContentView();
                } else {
                    stateLayout.showEmptyView();
                }
            }

            @Override
            public void onSuccess(HttpResponse<BuyActivationOrderListBean> response) {
                BuyActivationOrderListBean bean = response.body();
                if (bean.getStatus().equals("1")) { //1成功
                    // Rows are replaced wholesale, and an empty data list shows the empty view. A
                    // failed status keeps the old rows and toasts the message.
                    records.clear();
                    records.addAll(bean.getData());
                    adapter.notifyDataSetChanged();
                    if (records.size() > 0) {
                        stateLayout.showContentView();
                    } else {
                        stateLayout.showEmptyView();
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detail screen relays the upload screen's result, so a cancel leaves the list as it
        // is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            //修改了凭证，刷新列表
            loadRecords();
        }
    }

}
