/*
 * Lists the current user's public invite-code records, fetched by a paged and signed GET request
 * and shown in a RecyclerView inside a pull-to-refresh and load-more layout. initData wires the
 * toolbar, list adapter and refresh callbacks, then loads page 1. Refresh resets pageNumber to 1
 * and load-more increments it; both call loadRecords, whose callback replaces or extends the
 * shared records list. Tapping a row opens InviteRecordDetailActivity with that record.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.InviteAgentPublicRecordBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshableLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class InviteAgentPublicRecordActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Created once in initData and afterwards only cleared or appended to, never replaced, so the
     * adapter built over it and records.get(position) in the click handler see the same rows.
     */
    List<InviteAgentPublicRecordBean.DataBean.DetailsBean> records;
    CommonAdapter<InviteAgentPublicRecordBean.DataBean.DetailsBean> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_record;
    }

    @Override
    public void initData() {
        super.initData();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("邀请记录");
        records = new ArrayList<>();
        // Each row shows the public code after a fixed prefix, the activation time, and the
        // merchant phone after a label. A null or empty time or phone is shown as an empty string.
        adapter = new CommonAdapter<InviteAgentPublicRecordBean.DataBean.DetailsBean>(aty, R.layout.item_invite_public_record, records) {
            @Override
            protected void convert(ViewHolder holder, InviteAgentPublicRecordBean.DataBean.DetailsBean record, int position) {
                holder.setText(R.id.tv_code, "激活码邀请商户-" + record.getPublicCode());
                holder.setText(R.id.tv_time, TextUtils.isEmpty(record.getActiveTime()) ? "" : record.getActiveTime());
                holder.setText(R.id.tv_name, "商户手机：" + (TextUtils.isEmpty(record.getActiveTel()) ? "" : record.getActiveTel()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(aty, InviteRecordDetailActivity.class);
                // Passes public=true along with the tapped record. position indexes records
                // directly because the adapter was built over that list.
                intent.putExtra("public",true);
                intent.putExtra("data", records.get(position));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.addItemDecoration(new DividerItemDecoration(aty));
        recycler.setAdapter(adapter);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshableLayout refreshlayout) {
                // Example: after a refresh pageNumber is 1; two load-mores make it 3, and the
                // request then sends currentpage=3 with pagelimit 10.
                pageNumber++;
                loadRecords();
            }

            @Override
            public void onRefresh(RefreshableLayout refreshlayout) {
                pageNumber = 1;
                loadRecords();
            }
        });
        loadRecords();
    }

    /**
     * Page counter sent with each request; it starts at 1 and only a pull-to-refresh sets it back
     * to 1.
     */
    private int pageNumber = 1;
    /**
     * Reused by every loadRecords call and cleared at its start, so no parameters carry over
     * between requests.
     */
    Map<String, String> requestParams = new HashMap<>();

    private void loadRecords() {
        requestParams.clear();
        String timestamp = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        requestParams.clear();
        // A fresh nonce for each request. The same string is sent as random and fed into the
        // signature, so both must come from this one UUID.
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        // signature over timestamp, uid, user id and the random nonce
        requestParams.put("sign", SignUtils.sign(timestamp
                + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        requestParams.put("timestr", timestamp);
        requestParams.put("userid", userid);
        requestParams.put("currentpage", pageNumber + "");
        requestParams.put("pagelimit", "10");
        RequestFactory.createGet(aty,
                "https://api.payment.example/yfapi/Activate/GetPublicInviteCodeRecord", requestParams).setCache(true).get(InviteAgentPublicRecordBean.class, new ObjectCallback<InviteAgentPublicRecordBean>() {
            @Override
            public void onStart() {
                super.onStart();
                // Both the refresh and load-more indicators are stopped as soon as the request
                // starts, not when it completes, so neither reflects a slow response.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }

            @Override
            public void onSuccess(HttpResponse<InviteAgentPublicRecordBean> response) {
                InviteAgentPublicRecordBean model = response.body();
                // Status "1" is the success case; any other status shows the server message in a
                // toast and leaves the list unchanged.
                if (model.getStatus().equals("1")) {
                    // Page 1 means a first load or a refresh, so old rows are dropped before the
                    // new ones are added; later pages append.
                    if (pageNumber == 1) {
                        records.clear();
                    }
                    if (model.getData() != null && model.getData().getDetails() != null && model.getData().getDetails().size
                            () > 0) {
                        records.addAll(model.getData().getDetails());
                    }
                    // The empty view appears only when no rows exist at all. A later page that
                    // returns nothing keeps the existing rows on screen.
                    if (records.size() == 0) {
                        stateLayout.showEmptyView();
                    } else {
                        stateLayout.showContentView();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(aty, model.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
