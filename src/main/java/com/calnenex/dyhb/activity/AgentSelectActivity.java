/*
 * initData builds the adapter, the refresh listener and the item-tap dialog, then loads the first
 * page. loadAgents and sendCode share one params map and rebuild it from scratch on each call. The
 * page field tracks paging across refresh, load-more and search taps. An item tap stores the agent
 * in toUserId before showing a single reused dialog, and the dialog's confirm button reads that
 * field through sendCode.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.EditDialogBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshHost;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * Lists the user's direct child agents, with optional name search and paging. Tapping an agent
 * asks for a number of codes and sends them to that agent.
 */
public class AgentSelectActivity extends BaseActivity {
    /**
     * The search text is read each time a page loads. Editing it changes nothing until a refresh
     * or a tap on tv_right.
     */
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.linear_right)
    LinearLayout linearRight;


    /**
     * Backing list handed to the adapter. It is changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    List<AgentListBean.DataBean.ListBean> agentList;
    CommonAdapter<AgentListBean.DataBean.ListBean> adapter;
    /**
     * Next page to request. A refresh or a search resets it to 1, and each response whose list is
     * present advances it.
     */
    private int page = 1;
    /**
     * Shared by loadAgents and sendCode, so each clears it before adding its own fields.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_select;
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
        tvTitle.setText("选择要下发的直推代理");

        agentList = new ArrayList<>();
        adapter = new CommonAdapter<AgentListBean.DataBean.ListBean>(aty, R.layout.item_agent_select, agentList) {
            @Override
            protected void bindItem(ViewHolder viewHolder, AgentListBean.DataBean.ListBean listBean, int i) {
                // The head image path from the server is appended to a fixed host. The default
                // avatar drawable is passed for when no image is available.
                viewHolder.setImage(R.id.img_head, "https://portal.service.example" + listBean.getHeadImg(), R.drawable.person_touxiang);
                viewHolder.setText(R.id.tv_user, listBean.getAgentName());
                viewHolder.setText(R.id.tv_time, listBean.getCreateTime());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, RecyclerView.ViewHolder viewHolder, int i) {
                AgentListBean.DataBean.ListBean bean = agentList.get(i);
                // toUserId is set before the dialog opens because the confirm handler is created
                // only once and reads this field when pressed.
                toUserId = bean.getUserId();
                // The dialog is built on the first tap only. Later taps reuse it and change just
                // the title.
                if (dialog == null) {
                    dialog = new EditDialogBuilder(aty);
                    dialog.build()
                            .setInputType(2)
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String code = dialog.getInput();
                                    // Empty input sends nothing. Any other text is passed to
                                    // sendCode unchanged as the Number value.
                                    if (!TextUtils.isEmpty(code)) {
                                        sendCode(code);
                                    }
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
                // The title shows which agent will receive the codes.
                dialog.setTitle(bean.getAgentName()).show();
            }

            @Override
            public boolean onItemLongClick(View v, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(aty));
        recycler.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onRefresh(RefreshHost refreshLayout) {
                page = 1;
                loadAgents();
            }

            @Override
            public void onLoadMore(RefreshHost refreshLayout) {
                loadAgents();
            }
        });
        // First page load, with page still at 1.
        loadAgents();
    }

    private EditDialogBuilder dialog;
    /**
     * The agent last tapped, who receives the codes the dialog sends.
     */
    private int toUserId;

    /**
     * A tap on tv_right runs the search from page 1 with the current text, and the result replaces
     * the list.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        page = 1;
        loadAgents();
    }

    private void loadAgents() {
        params.clear();
        String timestr = TimeUtils.getTimestamp();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // SearchName is added only when the box has text, so an empty box lists every child agent.
        if (!TextUtils.isEmpty(etSearch.getText().toString())) {
            params.put("SearchName", etSearch.getText().toString());
        }
        params.put("currentpage", "" + page);
        // Fifteen agents per page.
        params.put("pagelimit", "15");


        RequestFactory.createGet(aty, "https://api.service.example/yfapi/Activate/GetChildAgent", params)
                .setCache(true)
                .get(AgentListBean.class, new ObjectCallback<AgentListBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AgentListBean> response) {
                        AgentListBean resp = response.getBody();
                        if (resp.getStatus().equals("1")) {
                            // On page 1, whether from refresh, search or first load, the old rows
                            // are cleared before new ones are added.
                            if (page == 1) {
                                agentList.clear();
                            }
                            if (resp.getData() != null && resp.getData().getList() != null) {
                                // page advances whenever the list field is present, even when it
                                // is empty. For example, an empty page 3 still moves page to 4.
                                page++;
                                agentList.addAll(resp.getData().getList());
                            }
                            // The empty view appears only when no agents remain after this
                            // response.
                            if (agentList.size() == 0) {
                                stateLayout.showEmptyView();
                            } else {
                                stateLayout.showContentView();
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(aty, resp.getMsg());
                        }
                    }

                    @Override
                    public void onStart() {
                        super.onStart();
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void sendCode(String code) {
        params.clear();
        String timestr = TimeUtils.getTimestamp();
        String userid = UserPrefs.getInstance().getId();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // The entered number of codes goes to the tapped agent. The activity closes only when the
        // server reports status "1".
        params.put("ToUserId", toUserId + "");
        params.put("Number", code);

        RequestFactory.createPost(aty, "https://api.service.example/yfapi/Activate/SendCode", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean resp = response.getBody();
                        if (resp.getStatus().equals("1")) {
                            ToastUtils.show(aty, "下发成功");
                            // The screen closes only after a successful send. Any other status
                            // leaves it open with the server's message.
                            finish();
                        } else {
                            ToastUtils.show(aty, resp.getMsg());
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
