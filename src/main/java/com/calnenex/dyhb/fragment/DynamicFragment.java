/*
 * Lists system notices in a paged, pull-to-refresh RecyclerView. BaseFragment runs initData once
 * per instance. It creates the list and its adapter, attaches them, wires refresh and load-more,
 * and makes the first loadNotices call. loadNotices sends a signed GET for the current page. On
 * success it replaces the list on page 1 or appends otherwise, advances page only when rows
 * arrive, notifies the adapter and shows the content or empty view. onCreateView keeps an Unbinder
 * that onDestroyView releases.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.MessageDetailActivity;
import com.calnenex.dyhb.model.SysNoticeListBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.UserPrefs;

/**
 * 公告
 */
public class DynamicFragment extends BaseFragment {

    @BindView(R.id.switch_layout_home)
    SmartRefreshLayout switchLayoutHome;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    private List<SysNoticeListBean.DataBean> noticeList;
    private CommonAdapter<SysNoticeListBean.DataBean> noticeAdapter;
    /**
     * Kept from the extra bind in onCreateView so onDestroyView can clear the bound views.
     */
    Unbinder unbinder;
    /**
     * Next page to request; starts at 1 and grows after each response that has rows.
     */
    private int page = 1;
    // 请求网络的参数容器
    private Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    public static DynamicFragment newInstance() {
        DynamicFragment dynamicFragment = new DynamicFragment();
        return dynamicFragment;
    }

    @Override
    protected void initData() {
        super.initData();
        noticeList = new ArrayList<>();
        noticeAdapter = new CommonAdapter<SysNoticeListBean.DataBean>(activity, R.layout.item_sys_msg, noticeList) {
            @Override
            protected void convert(ViewHolder holder, SysNoticeListBean.DataBean model, final int position) {
                // Keeps the first ten characters of the start time; a shorter string throws
                // StringIndexOutOfBoundsException.
                holder.setText(R.id.tv_date, model.getStartTime().substring(0, 10));
                holder.setText(R.id.tv_title, model.getTitle());
                // Content is parsed with Html.fromHtml, so its markup shows as styled text.
                holder.setText(R.id.tv_desc, Html.fromHtml(model.getTheContent()));
                // The listener is set again on every bind with that row's position, and reads
                // noticeList at click time.
                holder.setOnClickListener(R.id.linear_look, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The cast requires the notice bean to be Serializable; otherwise it fails
                        // with ClassCastException.
                        startActivity(new Intent(activity, MessageDetailActivity.class)
                                .putExtra("data", (Serializable) noticeList.get(position)));
                    }
                });
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(noticeAdapter);

        // Refresh restarts at page 1; load-more keeps page, which is already past the last page
        // with rows.
        switchLayoutHome.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadNotices();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadNotices();
            }
        });
        // 加载通知数据
        loadNotices();
    }

    /**
     * 获取系统公告列表
     */
    private void loadNotices() {
        // Cleared because the map field is reused by every request.
        params.clear();
        String timestr = TimeUtils.getTimestamp();
        String id = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The same UUID is sent as random and is also part of the signed string, after the
        // timestamp, uid and user id.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + id + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", id);
        params.put("currentpage", page + "");
        params.put("pagelimit", "10");
        params.put("UseType", 0 + "");
        GetRequestBuilder request = RequestFactory.createGet(activity,
                "https://api.payment.example/yfapi/User/GetNotiList", params).setCache(true);
        request.get(SysNoticeListBean.class, new ObjectCallback<SysNoticeListBean>() {
            @Override
            public void onSuccess(HttpResponse<SysNoticeListBean> response) {
                // The view may already be unbound if the screen was left before the response came.
                if (stateLayout == null)
                    return;
                SysNoticeListBean sysNotices = response.body();
                if (sysNotices.getStatus().equals("1")) {
                    // Page 1 replaces the old rows, so a refresh does not duplicate them.
                    if (page == 1)
                        noticeList.clear();
                    if (sysNotices.getData() != null && sysNotices.getData().size() > 0) {
                        // An empty page leaves page unchanged, so the next load-more asks for it
                        // again.
                        page++;
                        noticeList.addAll(sysNotices.getData());
                    }
                    // The adapter was made once in initData over noticeList, so a notify is enough
                    // here.
                    noticeAdapter.notifyDataSetChanged();
                    if (noticeList.size()>0){
                        stateLayout.showContentView();
                    }else {
                        stateLayout.showEmptyView();
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Both spinners stop when the request starts, before data arrives.
                switchLayoutHome.finishLoadMore();
                switchLayoutHome.finishRefresh();
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds a second time, on top of BaseFragment's bind, to keep the Unbinder.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls stateLayout and the other bound views, which the null check in onSuccess
        // relies on.
        unbinder.unbind();
    }
}
