/*
 * Search screen for the user's team agents. search takes the trimmed text as the keyword and asks
 * for page 1. loadData sends the signed, paged request, and its callback replaces or extends
 * agentList, then refreshes the adapter. Pull-to-refresh goes back to page 1, while load-more uses
 * the current page number. onFinish ends both refresh animations and switches between the list and
 * the empty view. Tapping a row passes the agent to the detail screen through static fields; a
 * RESULT_OK back from it reloads the search.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.utils.decorator.DividerItemDecoration;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeTeamBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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
 * 搜索代理：searches the user's team agents by the typed text (name, account or phone) through the
 * same list endpoint as the agent tab, ten rows a page. A row opens the agent's detail screen.
 * There is no generated binding for this screen, so the views are looked up directly.
 */
public class AgmentSearchActivity extends BaseActivity {

    /**
     * Looked up in onCreate. BaseActivity runs initActionBar and initWidget later, from
     * onPostCreate, so these are set by then.
     */
    TextView tvTitle;
    Toolbar toolbar;
    EditText etSearch;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    LinearLayout linearNoData;

    /**
     * Backs the adapter. It is cleared only when a page-1 answer arrives, so the old rows stay on
     * screen while a new search is loading.
     */
    private List<CkeTeamBean.DataBean.DtBean> agentList;
    private CommonAdapter<CkeTeamBean.DataBean.DtBean> adapter;
    /**
     * Next page to ask for; it advances only when a page brought rows.
     */
    private int currentPage = 1;
    /**
     * The text of the last search; paging and the reload after the detail screen reuse it, so
     * editing the field without searching again changes nothing.
     */
    private String keyword;
    /**
     * The user's run mode, taken from the stored user info. A value of 1 shows each row's level,
     * and the value is also passed to the detail screen as agentLevel.
     */
    private int runMode;
    /**
     * A shared request map that loadData clears before each request.
     */
    Map<String, String> requestParams = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_agment_search;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        etSearch = (EditText) findViewById(R.id.et_search);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        linearNoData = (LinearLayout) findViewById(R.id.linear_no_data);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("搜索代理");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        agentList = new ArrayList<>();
        // Reads the user info stored on MyApplication, so that info has to be loaded before this
        // screen opens.
        runMode = MyApplication.getInstance().getMyInfo().getAgentInfo().getRunMode();
        // Same row as the agent tab.
        adapter = new CommonAdapter<CkeTeamBean.DataBean.DtBean>(aty, R.layout.item_agent_first, agentList) {
            @Override
            protected void convert(ViewHolder holder, CkeTeamBean.DataBean.DtBean item, int position) {
                // A null or empty agent name shows as an empty string.
                holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getAgentName()) ? "" : item.getAgentName());
                holder.setText(R.id.tv_mobile, item.getAgentTel());
                holder.setText(R.id.tv_time, item.getCreateTime());
                // TheState 1 shows 启用 in white on green; any other value shows 禁用 in grey on light
                // grey.
                if (item.getTheState() == 1) {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_green1ec47c);
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(aty, R.color.color_ffffff));
                    holder.setText(R.id.tv_state, "启用");
                } else {
                    holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_grayeeeeee);
                    holder.setTextColor(R.id.tv_state, ContextCompat.getColor(aty, R.color.color_666666));
                    holder.setText(R.id.tv_state, "禁用");
                }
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
                // The detail screen reads these static fields, as when opened from the agent tab.
                AgmentDetailActivity.agentDetail = agentList.get(position);
                AgmentDetailActivity.isAgentMode = true;
                AgmentDetailActivity.agentLevel = runMode;
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(new Intent(aty, AgmentDetailActivity.class), 100);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(aty));
        recyclerView.addItemDecoration(new DividerItemDecoration(aty));
        recyclerView.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts again from page 1, and the page-1 answer replaces the whole list.
                currentPage = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for currentPage, which already points past the last page that brought rows.
                // If that page came back empty the number did not move, so the same page is asked
                // for again.
                loadData();
            }
        });

        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    private void search() {
        String text = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.show(aty, "请输入代理名称或手机号");
            return;
        }
        SignUtils.hideKeyboard(aty, etSearch);
        // The keyword changes only here, after the empty check, so a blank field never replaces
        // the last search.
        keyword = text;
        currentPage = 1;
        loadData();
    }

    /**
     * GetMyAgent with Tag 1 (agents), as the agent tab asks, plus the keyword as SearchContent.
     */
    private void loadData() {
        // Before the first search there is nothing to ask for, so only the refresh and load-more
        // animations are stopped.
        if (TextUtils.isEmpty(keyword)) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            return;
        }
        requestParams.clear();
        String timeStr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID random = UUID.randomUUID();
        requestParams.put("random", random.toString());
        requestParams.put("sign", SignUtils.sign(timeStr + UserPrefs.getInstance().getUid() + userid + random.toString()));
        requestParams.put("timestr", timeStr);
        requestParams.put("userid", userid);
        // Example: after two pages that each brought rows, currentPage is 3, so this asks for the
        // third page of ten.
        requestParams.put("currentpage", currentPage + "");
        requestParams.put("pagelimit", "10");
        requestParams.put("Tag", "1");
        requestParams.put("SearchContent", keyword);
        // Search answers are never taken from the cache.
        RequestFactory.createGet(aty, "https://api.example/yfapi/Team/GetMyAgent", requestParams)
                .setCache(false)
                .get(CkeTeamBean.class, new ObjectCallback<CkeTeamBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeTeamBean> response) {
                        CkeTeamBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            CkeTeamBean.DataBean data = bean.getData();
                            // A page-1 answer replaces the list; any later page is added to the
                            // end.
                            if (currentPage == 1) {
                                agentList.clear();
                            }
                            // A null data block, a null list or an empty list adds nothing.
                            if (data != null && data.getDt() != null && data.getDt().size() > 0) {
                                currentPage++;
                                agentList.addAll(data.getDt());
                            }
                            // The adapter is notified even when nothing was added, so a page-1
                            // answer with no rows still clears the old rows from view.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Both refresh and load-more are ended here, because either one may have
                        // started this request.
                        super.onFinish();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                        // With no rows the empty view takes the list's place, and the other way
                        // round.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A change made on the detail screen (RESULT_OK) reloads the search from its first page.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            currentPage = 1;
            loadData();
        }
    }
}
