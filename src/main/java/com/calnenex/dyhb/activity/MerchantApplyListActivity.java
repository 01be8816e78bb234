/*
 * Fetches the list of merchant applications in a single signed request and shows it in a
 * divider-separated list that supports pull-to-refresh but not load-more. Each row shows the name
 * with the mobile number, the first ten characters of the add time, the expected number of
 * activation codes and the region. A button on each row copies the mobile number unless the
 * applicant is already an agent. The empty or content state is chosen after every request from
 * whatever applies then holds.
 */
package com.calnenex.dyhb.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.MerchantApplyListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class MerchantApplyListActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.switch_layout_home)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared with the adapter; it is replaced in place on each successful load, so
     * the adapter keeps the same list reference.
     */
    List<MerchantApplyListBean.DataBean> applies;
    CommonAdapter<MerchantApplyListBean.DataBean> adapter;
    /**
     * Cleared and refilled on every loadApplies call, with a new random UUID and signature each
     * time.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_apply_list;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("商户申请");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        applies = new ArrayList<>();
        adapter = new CommonAdapter<MerchantApplyListBean.DataBean>(aty, R.layout.item_merchant_apply_list, applies) {
            @Override
            protected void convert(ViewHolder viewHolder, final MerchantApplyListBean.DataBean item, int position) {
                viewHolder.setText(R.id.tv_name, item.getName()+item.getMobile());
                // Keeps only the first ten characters of the add time; a shorter string would
                // throw StringIndexOutOfBoundsException while the row is bound.
                viewHolder.setText(R.id.tv_time, item.getAddTime().substring(0, 10));
                viewHolder.setText(R.id.tv_desc, " 预计采购" + item.getBuyCodeNum() + "个激活码\n" + item.getProvinceName()+item.getCityName()+item.getAreaName());
                // The agent flag sets both the button style and its label, and the click handler
                // checks the same flag.
                if (item.isIsAgent()) {
                    viewHolder.setBackgroundRes(R.id.tv_copy, R.drawable.bg_radius5_redfbdbdb);
                    viewHolder.setText(R.id.tv_copy, "已成为代理");
                } else {
                    viewHolder.setBackgroundRes(R.id.tv_copy, R.drawable.bg_radius5_rede94b4b);
                    viewHolder.setText(R.id.tv_copy, "复制手机号");
                }
                viewHolder.setOnClickListener(R.id.tv_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // For agents the tap does nothing; item is final so that the handler reads
                        // the bean bound to this row.
                        if (!item.isIsAgent()) {
                            SignUtils.copyText((Context) aty, item.getMobile());
                            ToastUtils.show(aty, "复制成功！");
                        }
                    }
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.addItemDecoration(new DividerItemDecoration(aty));
        // Nested scrolling is turned off so the list does not compete with the surrounding refresh
        // layout for scroll events.
        recycler.setNestedScrollingEnabled(false);
        recycler.setHasFixedSize(true);
        recycler.setAdapter(adapter);
        // Load-more is disabled because one response carries every application.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadApplies();
            }
        });
        loadApplies();
    }


    /**
     * Sends the signed request; on status "1" it replaces applies with the returned data, and any
     * other status shows the server message.
     */
    private void loadApplies() {
        params.clear();
        String timestr = TimeUtils.getTimeString();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        RequestFactory.newRequest(aty, "https://cloud.example/yfapi/api/GetAgentApply", params)
                .showProgress(!refreshLayout.isRefreshing())
                .execute(MerchantApplyListBean.class, new ObjectCallback<MerchantApplyListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        // The view state is chosen here from the current list rather than in
                        // onSuccess; after a failed refresh the previously loaded rows stay
                        // visible.
                        if (applies.size() > 0) {
                            stateLayout.showContentView();
                        } else {
                            stateLayout.showEmptyView();
                        }
                    }

                    @Override
                    public void onSuccess(HttpResponse<MerchantApplyListBean> response) {
                        MerchantApplyListBean baseData = response.body();
                        if (baseData.getStatus().equals("1")) {
                            // The list is cleared first so that a refresh replaces the rows
                            // instead of adding duplicates.
                            applies.clear();
                            applies.addAll(baseData.getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(aty, baseData.getMsg());
                        }
                    }
                });
    }
}
