/*
 * Shows a paged, pull-to-refresh list of the user's agents with two agent counts above it, and
 * opens detail or list screens from it. initData builds the adapter over agentList, wires refresh
 * and load-more to loadData, and fires the first load. loadData sends a signed GET for page
 * currentPage, and its callback fills the list, advances the page and switches between list and
 * empty view. currentPage is shared state: the first load, pull-to-refresh and an OK return from
 * the detail screen start from page 1, while load-more reuses the page the last non-empty response
 * left. initData touches the bound views, so it must run after the binding in onCreateView.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.AgmentDetailActivity;
import com.calnenex.dyhb.activity.AgmentListActivity;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.CkeTeamBean.DataBean;
import com.calnenex.dyhb.model.CkeTeamBean.DataBean.DtBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;

/**
 ********************************************************************************************************
 * @Package: com.calnenex.dyhb.fragment
 * @ClassName: AgentFirstFragment
 * @Description: 我的一级代理商
 *               绑定XML
 ********************************************************************************************************
 */

public class AgentFirstFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;

    /**
     * Rows shown by the adapter; click handling indexes it by position, so it must match what the
     * adapter displays.
     */
    private List<DtBean> agentList;
    private CommonAdapter<DtBean> adapter;

    /**
     * Next page to request, starting at 1; loadData only advances it after a non-empty page, so an
     * empty page leaves it unchanged and the next load-more asks for the same page again.
     */
    private int currentPage = 1;
    @BindView(R.id.tv_agent)
    TextView tvAgent;
    @BindView(R.id.tv_agent_first)
    TextView tvAgentFirst;
    /**
     * Read once in initData from the agent info; a value of 1 shows the level row in every item
     * and is also handed to the detail screen as agentLevel.
     */
    private int runMode;

    public static AgentFirstFragment newInstance() {
        AgentFirstFragment mine = new AgentFirstFragment();
        return mine;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_first;
    }

    @Override
    protected void initData() {
        super.initData();
        agentList = new ArrayList<>();
        runMode = MyApplication.getInstance().getMyInfo().getAgentInfo().getRunMode();

        adapter = new CommonAdapter<DtBean>(activity, R.layout.item_agent_first, agentList) {
            @Override
            protected void convert(ViewHolder holder, final DtBean item, int position) {
                // TextUtils.isEmpty covers both null and empty, so a missing name shows as blank
                // text.
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getAgentName()) ? "" : item.getAgentName());
                holder.setText(R.id.tv_mobile, item.getAgentTel());
                holder.setText(R.id.tv_time, item.getCreateTime());
                // State 1 gets the green background with white text; every other value, including
                // unexpected ones, gets the grey style and the other label.
                if (item.getTheState() == 1) {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_green1ec47c);
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_ffffff));
                    holder.setText(R.id.tv_state, "启用");
                } else {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_grayeeeeee);
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_666666));
                    holder.setText(R.id.tv_state, "禁用");
                }

                // The level text is the rate level name with a fixed suffix appended; when runMode
                // is not 1 the whole row is hidden instead.
                if (runMode == 1) {
                    holder.setText(R.id.tv_level, item.getRateLevelName() + "代理");
                    holder.setVisible(R.id.linear_level, true);
                } else {
                    holder.setVisible(R.id.linear_level, false);
                }
            }
        };

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                DtBean data = agentList.get(position);
                Intent intent = new Intent(activity, AgmentDetailActivity.class);
                // The detail screen gets its data through static fields rather than Intent extras,
                // so all three must be set before the activity starts; request code 100 is what
                // onActivityResult checks.
                AgmentDetailActivity.agentDetail = data;
                AgmentDetailActivity.isAgentMode = true;
                AgmentDetailActivity.agentLevel = runMode;
                startActivityForResult(intent, 100);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the callback clear old rows and refresh the two
                // counters; load-more below keeps currentPage as is.
                currentPage = 1;
                loadData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });

        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Shared by every request and cleared at the start of loadData, so no parameter from a
     * previous page carries over.
     */
    Map<String, String> requestParams = new HashMap<>();

    private void loadData() {
        requestParams.clear();
        String timeStr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        // The signature covers time string, uid, user id and random value concatenated in that
        // order, so the same timestr, userid and random must be sent alongside it; a fresh UUID
        // gives each request a different signature.
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + userid + random.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userid);
        requestParams.put("currentpage", currentPage + "");
        requestParams.put("pagelimit", "10");
        requestParams.put("Tag", "1");
        // The cache flag is true only while the refresh layout is in RefreshState.None, that is
        // when no pull-to-refresh or load-more is in progress.
        GetRequestBuilder request = RequestFactory.createGet(activity, "https://api.example/yfapi/Team/GetMyAgent", requestParams).setCache(refreshLayout.getState() == RefreshState.None);
        request.get(CkeTeamBean.class, new ObjectCallback<CkeTeamBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeTeamBean> response) {
                CkeTeamBean bean = response.body();
                // Any status other than "1" only shows the server message, leaving the list and
                // currentPage unchanged.
                if (bean.getStatus().equals("1")) { //成功
                    DataBean data = bean.getData();

                    // Only page 1 clears the rows and rewrites the counters, so while paging the
                    // counts stay as of the last first-page load.
                    if (currentPage == 1) {
                        agentList.clear();

                        tvAgent.setText(data.getTeam_AgentCount() + "");
                        tvAgentFirst.setText(data.getFst_AgentCount() + "");
                    }

                    // Example: page 1 returns 10 rows, so currentPage becomes 2 and load-more asks
                    // for page 2; a null or empty page appends nothing and keeps the page number.
                    if (data.getDt() != null && data.getDt().size() > 0) {
                        currentPage++;
                        agentList.addAll(data.getDt());
                    }

                    adapter.notifyDataSetChanged();
                } else { //失败
                    ToastUtils.show(activity, bean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                if (agentList.size() > 0) {
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else {
                    linearNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }
            }
        });
    }


    /**
     * Both tiles open the agent list screen: type 2 carries tvAgent's text and type 3 carries
     * tvAgentFirst's text as the number extra.
     */
    @OnClick({R.id.linear_agent, R.id.linear_agent_first})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linear_agent:
                intent = new Intent(activity, AgmentListActivity.class);
                intent.putExtra("type", 2);
                intent.putExtra("number", tvAgent.getText().toString());
                startActivity(intent);
                break;
            case R.id.linear_agent_first:
                intent = new Intent(activity, AgmentListActivity.class);
                intent.putExtra("type", 3);
                intent.putExtra("number", tvAgentFirst.getText().toString());
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; only an OK return from the detail screen opened with code 100
        // reloads from page 1.
        if (requestCode == 100 && resultCode == -1) { //返回后更新列表数据
            currentPage = 1;
            loadData();
        }
    }
}
