/*
 * Lists the current user's child agents in a paged, searchable list and lets the user send
 * activation codes to one of them. loadAgents fills the list and the two counters; refresh, search
 * and a successful send restart it at page 1, while load-more continues from currentPage. Tapping
 * an agent records its position and, if activeCount is not zero, calls loadSendInfo, whose
 * response opens the send dialog; submitting it calls sendCodes, which posts the send and reloads
 * the list. Every request reuses the shared params map and carries the same signed fields: a
 * timestamp, the user id, a random UUID and a signature.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.AgentListBean;
import com.calnenex.dyhb.model.InviteCodeBean;
import com.calnenex.dyhb.widget.DownSendDialogFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.ObjectCallback;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;

public class DownSendActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_tab1)
    TextView tvTab1;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_tab2)
    TextView tvTab2;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.tv_number1)
    TextView tvNumber1;
    @BindView(R.id.tv_number2)
    TextView tvNumber2;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Sent as the CodeState parameter of the send-info request.
     */
    private int codeState = 0;
    /**
     * The next page number to request. For example, starting at 1, a non-empty first page moves it
     * to 2, so load-more then requests page 2; an empty page leaves it unchanged.
     */
    private int currentPage = 1;

    /**
     * The adapter wraps the agents list itself, so the list is changed in place and then
     * notifyDataSetChanged is called instead of creating a new adapter.
     */
    CommonAdapter<AgentListBean.DataBean.ListBean> adapter;
    List<AgentListBean.DataBean.ListBean> agents;

    /**
     * Shared by all three requests; each one clears it first so keys set only sometimes, such as
     * SearchName or AgentMaReturnId, are not carried into the next request.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_down_send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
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
        tvTitle.setText("下发给代理");
        tvRight.setText("下发记录");
        agents = new ArrayList<>();
        // Each row shows the agent's avatar (with a fallback drawable), name, creation time and
        // the two per-agent counts.
        adapter = new CommonAdapter<AgentListBean.DataBean.ListBean>(aty, R.layout.item_agent_select, agents) {
            @Override
            protected void convert(ViewHolder holder, AgentListBean.DataBean.ListBean o, int position) {
                holder.setImageUrl(R.id.img_head, "https://cloud-portal.example" + o.getHeadImg(), R.drawable.person_touxiang);
                holder.setText(R.id.tv_user, o.getAgentName());
                holder.setText(R.id.tv_time, o.getCreateTime());
                holder.setText(R.id.tv_number1,"已发数量："+o.getAllocateCount());
                holder.setText(R.id.tv_number2,"已绑码数量："+o.getRegCount());
            }
        };
        // activeCount comes from the latest list response and starts at 0, so tapping a row before
        // any response shows the zero-count toast instead of requesting send info.
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Recorded before the check so sendCodes can find the chosen agent later, once the
                // dialog is submitted.
                selectedPosition = position;
                if (activeCount == 0) {
                    ToastUtils.show(aty,"激活码数量为0");
                } else {
                    loadSendInfo();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.setAdapter(adapter);
        // onLoadMore keeps currentPage, which loadAgents already moved past the last non-empty
        // page.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // onRefresh restarts at page 1 so the next result replaces the list. onLoadMore
                // keeps currentPage and appends.
                currentPage = 1;
                loadAgents();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                loadAgents();
            }
        });
        // The first load uses currentPage 1, the field's initial value.
        loadAgents();
    }
    /**
     * Fetches page 1 of the user's code send info for the current codeState; on status "1" the
     * data opens the dialog, otherwise the server message is shown.
     */
    private void loadSendInfo(){
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signature covers the timestamp, the stored uid, the user id and the same UUID sent
        // as "random", so all four must match what is sent.
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("CodeState", codeState + "");
        params.put("currentpage", "1");
        params.put("pagelimit", "10");
        RequestFactory.createGet(aty, "https://cloud.example/yfapi/Activate/GetSendInfo", params).setCache(true)
                .get(InviteCodeBean.class, new ObjectCallback<InviteCodeBean>() {
            @Override
            public void onSuccess(HttpResponse<InviteCodeBean> response) {
                InviteCodeBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    showInviteDialog(bean.getData());
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }
    /**
     * activeCount and sendCount mirror the totals in the latest list response and are shown in
     * tvNumber1 and tvNumber2; selectedPosition is an index into agents for the tapped row.
     */
    private int activeCount;
    private int sendCount;
    private int selectedPosition;
    /**
     * Null data or a count1 of zero ends with a toast and no dialog; otherwise startCode is stored
     * for sendCodes before the dialog is shown.
     */
    private void showInviteDialog(InviteCodeBean.DataBean data) {
        if (data == null || data.getCount1() == 0) {
            ToastUtils.show(aty, "暂无邀请码");
            return;
        }
        startCode = data.getStartCode();
        // The dialog and its submit listener are created only once and reused; setData refreshes
        // its contents on each show.
        if (sendDialog == null) {
            sendDialog = DownSendDialogFragment.newInstance();
            sendDialog.setSubmitListener(new DownSendDialogFragment.SubmitListener() {
                @Override
                public void onSubmit(String sendCount, String name1, String name2) {
                    sendCodes(sendCount, name1, name2);
                }
            });
        }
        sendDialog.setData(data, data.getCount1());
        sendDialog.show(getSupportFragmentManager(), "downSend");
    }

    /**
     * First code of the available range, taken from the latest send-info response and sent as
     * StartCode.
     */
    private String startCode;

    private DownSendDialogFragment sendDialog;

    /**
     * Posts the send for the agent at selectedPosition; sendCount is final because the success
     * toast inside the callback reads it.
     */
    private void sendCodes(final String sendCount, String name1, String name2) {
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("StartCode", startCode);
        params.put("ToUserId", agents.get(selectedPosition).getUserId() + "");
        params.put("Number", sendCount);
        // Both return ids are optional and sent only when the dialog supplied non-empty text.
        if (!TextUtils.isEmpty(name1)) {
            params.put("AgentMaReturnId", name1);
        }
        if (!TextUtils.isEmpty(name2)) {
            params.put("UserMaReturnId", name2);
        }
        RequestFactory.createPost(aty, "https://cloud.example/yfapi/Activate/SendCode", params).setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    ToastUtils.show(aty, "激活码下发成功：" + sendCount + "个");
                    // After a successful send the selection is cleared and the list reloads from
                    // page 1, so the agent counts and totals are refreshed.
                    selectedPosition = -1;
                    currentPage = 1;
                    loadAgents();
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * Requests the page in currentPage, filtered by the search box when it has text; the success
     * branch decides whether the list is replaced or extended.
     */
    private void loadAgents() {
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("SearchName", etSearch.getText().toString());
        }
        params.put("currentpage", currentPage + "");
        params.put("pagelimit", "10");
        RequestFactory.createGet(aty, "https://cloud.example/yfapi/Activate/GetChildAgent", params).setCache(true)
                .get(AgentListBean.class, new ObjectCallback<AgentListBean>() {
            @Override
            public void onSuccess(HttpResponse<AgentListBean> response) {
                AgentListBean agentListBean = response.body();
                if (agentListBean.getStatus().equals("1")) {
                    // Page 1 clears the list before adding, which is what makes refresh, search
                    // and post-send reloads replace the rows instead of appending them.
                    if (currentPage == 1) {
                        agents.clear();
                    }
                    if (agentListBean.getData() != null){
                        activeCount = agentListBean.getData().getActiveCount();
                        sendCount = agentListBean.getData().getSendCount();
                        tvNumber1.setText(activeCount+"");
                        tvNumber2.setText(sendCount+"");
                        // currentPage advances only when rows came back, so load-more after the
                        // last page asks for the same page again.
                        if (agentListBean.getData().getList() != null && agentListBean.getData().getList().size() > 0) {
                            currentPage++;
                            agents.addAll(agentListBean.getData().getList());
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(aty, agentListBean.getMsg());
                }
            }

            // Both indicators are stopped because either a refresh or a load-more may have started
            // this request; the empty view appears whenever no rows are held.
            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                if (agents.size() == 0) {
                    stateLayout.showEmptyView();
                } else {
                    stateLayout.showContentView();
                }
            }
        });
    }


    /**
     * tv_send opens agent selection, tv_right opens the send records, and img_search restarts the
     * list at page 1 with the current search text.
     */
    @OnClick({R.id.tv_send, R.id.img_search, R.id.tv_tab1, R.id.tv_tab2, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                //下发给代理
                startActivity(new Intent(aty, AgentSelectActivity.class));
                break;
            case R.id.tv_right:
                startActivity(new Intent(aty, DownSendRecordActivity.class));
                break;
            case R.id.img_search:
                //加载代理列表，搜索
                currentPage = 1;
                loadAgents();
                break;
        }
    }
}
