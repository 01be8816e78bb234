/*
 * Shows a team's member list as a paged list with summary counts above it, loaded through a signed
 * GET request. initData builds the adapter, wires pull-to-refresh and load-more, and starts the
 * first load; loadData sends the current page and sort, and its callback fills the header on page
 * 1, appends rows, copies the fee-rate ranges that item clicks pass on, and advances page. Sort
 * taps, pull-to-refresh and a return from the invite screen reset page to 1 before loading, and
 * loadSeq drops answers to superseded requests. Page and sort state are fields shared by every
 * load.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.PayFeeRateBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequest;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.DecimalUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class TeamFirstFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_no_data)
    LinearLayout linearNoData;
    @BindView(R.id.linear_head)
    LinearLayout linearHead;
    @BindView(R.id.tv_team)
    TextView tvTeam;
    @BindView(R.id.tv_team_first)
    TextView tvTeamFirst;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.v_line)
    View vLine;
    /**
     * Backing list handed to the adapter: it is cleared on a page-1 answer and appended to
     * afterwards, and item clicks index into it by adapter position.
     */
    private List<CkeTeamBean.DataBean.DtBean> dataList;
    private CommonAdapter<CkeTeamBean.DataBean.DtBean> adapter;
    /**
     * Next page to request, starting at 1; it only advances when an answer brings at least one
     * row, so a load-more after an empty page asks for that same page again.
     */
    private int page = 1;
    /**
     * Counts list requests; only the answer to the latest one is applied.
     */
    private int loadSeq;
    /**
     * Query map reused by every loadData call; it is cleared first so no keys from an earlier
     * request remain.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Sort column (1, 2 or 3, one per sort header) and direction, sent as SortType and Sort; a
     * newly chosen column always starts at desc.
     */
    private int sortType = 1;
    private String sortOrder = "desc";
    /**
     * Read once in initData; the value 2 selects which bean field decides the activated badge in
     * each row.
     */
    private int runMode;
    /**
     * Range values copied from a page-1 answer with rows; item clicks hand it to the detail screen
     * as the range extra.
     */
    private PayFeeRateBean.DataBean feeRate;

    public static TeamFirstFragment newInstance() {
        return new TeamFirstFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_team_first;
    }

    @Override
    protected void initData() {
        super.initData();
        dataList = new ArrayList<>();
        // runMode is read here, before the adapter exists, so every bound row uses this one value
        // until initData runs again.
        runMode = MyApplication.getInstance().getMyInfo().getAgentInfo().getRunMode();
        adapter = new CommonAdapter<CkeTeamBean.DataBean.DtBean>(activity, R.layout.item_team_first, dataList) {

            @Override
            protected void convert(ViewHolder holder, CkeTeamBean.DataBean.DtBean dtBean, int position) {
                // TextUtils.isEmpty treats null and empty alike, so a missing real name falls back
                // to the user name.
                holder.setText(R.id.tv_name, TextUtils.isEmpty(dtBean.getRealName()) ? dtBean.getUserName() : dtBean.getRealName());
                // Both branches draw the same two badge styles and differ only in the test: mode 2
                // counts any positive IsSmallAgent as activated, other modes need IsOpenPay to be
                // exactly 1.
                if (runMode == 2) {
                    if (dtBean.getIsSmallAgent() > 0) {
                        holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_green1ec47c);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_ffffff));
                        holder.setText(R.id.tv_state, "已激活");
                    } else {
                        holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_grayeeeeee);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_666666));
                        holder.setText(R.id.tv_state, "未激活");
                    }

                } else {
                    if (dtBean.getIsOpenPay() == 1) {
                        holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_green1ec47c);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_ffffff));
                        holder.setText(R.id.tv_state, "已激活");
                    } else {
                        holder.setBackgroundRes(R.id.tv_state, R.drawable.bg_radius2_grayeeeeee);
                        holder.setTextColor(R.id.tv_state, ContextCompat.getColor(activity, R.color.color_666666));
                        holder.setText(R.id.tv_state, "未激活");
                    }
                }
                holder.setText(R.id.tv_number, dtBean.getOrderCount() + "");
                holder.setText(R.id.tv_total, DecimalUtils.formatTwoDecimals(dtBean.getOrderSum()));
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                // position indexes dataList directly, which matches the adapter because the
                // adapter was built on this same list.
                CkeTeamBean.DataBean.DtBean agentDetail = dataList.get(position);
                Intent intent = new Intent(activity, AgmentDetailActivity.class);
                // The row reaches the detail screen through static fields, so these are set before
                // startActivity; feeRate is non-null here because rows only enter dataList in the
                // branch that also builds it.
                AgmentDetailActivity.agentDetail = agentDetail;
                AgmentDetailActivity.isAgentMode = false;
                intent.putExtra("range", feeRate);
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        // Nested scrolling is turned off so this list's scrolling is not passed up to an enclosing
        // scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh restarts at page 1, so its answer replaces the rows and the
                // header instead of appending.
                page = 1;
                loadData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps page as is, since it already points at the page after the last
                // answer that brought rows.
                loadData();
            }
        });
        // The first load asks for page 1 with the default sort, column 1 descending.
        loadData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void loadData() {
        // Each call takes a new sequence number, and the callback compares it with loadSeq so only
        // the latest request changes the list. Example: a sort tap while a load-more is in flight
        // makes seq 3 current, so the late answer to seq 2 is ignored.
        final int seq = ++loadSeq;
        params.clear();
        String timestr = TimeUtils.getTimestamp();
        String uId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signed string joins timestr, the UserPrefs uid, the userid value and the random UUID
        // in that order; timestr, userid and random are also sent as plain parameters.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + uId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", uId);
        params.put("currentpage", page + "");
        // A page size of 10 is requested, and Tag is always sent as 0.
        params.put("pagelimit", "10");
        params.put("Tag", "0");
        params.put("SortType", sortType + "");
        params.put("Sort", sortOrder);
        GetRequest getRequest = RequestFactory.createGet(activity, "https://cloud.payservice.example/yfapi/Team/GetMyUser", params)
                .setCache(refreshLayout.getState() == RefreshState.None);
        getRequest.get(CkeTeamBean.class, new ObjectCallback<CkeTeamBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeTeamBean> response) {
                // An answer to a superseded request returns before touching dataList, page,
                // feeRate or the header.
                if (seq != loadSeq) {
                    return;
                }
                CkeTeamBean ckeTeamBean = response.getBody();
                String status = ckeTeamBean.getStatus();
                // Any status other than "1" leaves the rows and page unchanged and only shows the
                // server's message.
                if (status.equals("1")) {
                    CkeTeamBean.DataBean data = ckeTeamBean.getData();
                    // Page 1 means a fresh load, so old rows are cleared and the header counts
                    // refreshed; later pages leave the header as it is.
                    if (page == 1) {
                        dataList.clear();
                        tvTeam.setText(data.getTeam_UserCount() + "");
                        tvTeamFirst.setText(data.getFst_UserCount() + "");
                        String registerNumber = String.valueOf(data.getActiveCount());
                        String activationNumber = String.valueOf(data.getPayCount());
                        String mount = String.valueOf(data.getPaySum());

                        CkeMyInfoBean ckeMyInfoBean = MyApplication.getInstance().getMyInfo();
                        // The run mode is read again from MyApplication here, with null checks,
                        // rather than from the runMode field.
                        if (ckeMyInfoBean != null && ckeMyInfoBean.getAgentInfo() != null && ckeMyInfoBean.getAgentInfo().getRunMode() == 2) {
                            // Spans are placed by character offsets: a 3-character prefix, the
                            // register count, then 4 characters before the activation count.
                            // Example: 12 registered and 5 activated give red at offsets 3 to 5
                            // and 9 to 10, end exclusive.
                            String text = "已注册" + registerNumber + "位、激活" + activationNumber + "位";
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, 3 + registerNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3 + registerNumber.length() + 4, 3 + registerNumber.length() + 4 + activationNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTip.setText(spannableString);

                        } else {
                            // Same layout plus a third span: the text after the activation count
                            // is 6 characters, hence the +10 (4 + 6). Example: counts 12 and 5
                            // with amount 30.5 give spans 3 to 5, 9 to 10 and 16 to 20; changing
                            // any fixed text here means changing these offsets.
                            String text = "已绑码" + registerNumber + "位、激活" + activationNumber + "位、缴激活费" + mount + "元";
                            SpannableString spannableString = new SpannableString(text);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3, 3 + registerNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3 + registerNumber.length() + 4, 3 + registerNumber.length() + 4 + activationNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 3 + registerNumber.length() + 10 + activationNumber.length(), 3 + registerNumber.length() + 10 + activationNumber.length() + mount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTip.setText(spannableString);
                        }

                    }
                    // An empty or missing dt list stops paging: page stays put and nothing is
                    // appended, though the adapter is still notified.
                    if (data.getDt() != null && data.getDt().size() > 0) {
                        // The range copy is rebuilt on every page-1 answer with rows, and on later
                        // pages only if none exists yet, so it follows the newest page-1 data.
                        if (feeRate == null || page == 1) {
                            feeRate = new PayFeeRateBean.DataBean();
                            feeRate.setMinFeePosD1(data.getMinFeePosD1());
                            feeRate.setMinRatePosD1(data.getMinRatePosD1());
                            feeRate.setMinFaceRate(data.getMinFaceRate());
                            feeRate.setMaxFaceRate(data.getMaxFaceRate());

                            feeRate.setMinRatePosJ1(data.getMinRatePosJ1());
                            feeRate.setMinRateUnionD1(data.getMinRateUnionD1());
                            feeRate.setMinRateUnionJ1(data.getMinRateUnionJ1());
                            feeRate.setMinRateWx(data.getMinRateWx());
                            feeRate.setMaxFeePosD1(data.getMaxFeePosD1());
                            feeRate.setMaxRatePosD1(data.getMaxRatePosD1());
                            feeRate.setMaxRatePosJ1(data.getMaxRatePosJ1());
                            feeRate.setMaxRateUnionD1(data.getMaxRateUnionD1());
                            feeRate.setMaxRateUnionJ1(data.getMaxRateUnionJ1());
                            feeRate.setMaxRateWx(data.getMaxRateWx());
                            feeRate.setIsSameLevelOpen(data.getIsSameLevelOpen());
                            feeRate.setFeeStr(data.getFeeStr());
                            feeRate.setRateFaceStr(data.getRateFaceStr());
                            feeRate.setRateWxStr(data.getRateWxStr());
                            feeRate.setRatePosD1Str(data.getRatePosD1Str());
                            feeRate.setRatePosJ1Str(data.getRatePosJ1Str());
                            feeRate.setRateUnionD1Str(data.getRateUnionD1Str());
                            feeRate.setRateUnionJ1Str(data.getRateUnionJ1Str());
                            feeRate.setMinPosCapping(data.getMinPosCapping());
                            feeRate.setMaxPosCapping(data.getMaxPosCapping());
                            feeRate.setPosCappingStr(data.getPosCappingStr());

                        }
                        // Advancing here means the next load-more asks for the page after the one
                        // just received.
                        page++;
                        dataList.addAll(data.getDt());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity, ckeTeamBean.getMsg());
                }
            }

            @Override
            public void onFinish() {
                // No sequence check here: indicators are ended and visibility recomputed when any
                // request finishes, including superseded ones.
                super.onFinish();
                // Both finish calls run whatever started the load, so whichever indicator is
                // showing gets closed.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                // Visibility follows the rows held once the answer is in, so a failed reload keeps
                // showing the rows already loaded.
                if (dataList.size() > 0) {
                    linearHead.setVisibility(View.VISIBLE);
                    linearNoData.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    vLine.setVisibility(View.VISIBLE);
                } else {
                    linearHead.setVisibility(View.GONE);
                    linearNoData.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    vLine.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 控件的点击事件处理
     */
    @OnClick({R.id.linear_team, R.id.linear_team_first, R.id.tv_invitation, R.id.linear_sort1, R.id.linear_sort2, R.id.linear_sort3})
    public void onViewClicked(View view) {
        Intent intent = null;
        // The two count headers open AgmentListActivity with type 0 or 1 and pass the count text
        // currently shown in the header.
        switch (view.getId()) {
            case R.id.linear_team://团队人数

                intent = new Intent(activity, AgmentListActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("number", tvTeam.getText().toString());
                startActivity(intent);

                break;
            case R.id.linear_team_first://一代人数

                intent = new Intent(activity, AgmentListActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("number", tvTeamFirst.getText().toString());
                startActivity(intent);
                break;
            case R.id.tv_invitation://邀请伙伴

                // Request code 100 is the value onActivityResult checks to reload the list when
                // the invite screen returns.
                startActivityForResult(new Intent(activity, InviteAgentActivity.class), 100);
                break;
            case R.id.linear_sort1:

                // Tapping the active sort column flips its direction; tapping another column
                // selects it with desc. Example: column 1 desc, tap sort1 gives asc, then tap
                // sort2 gives column 2 desc.
                if (sortType == 1) {
                    sortOrder = sortOrder.equals("desc") ? "asc" : "desc";
                } else {
                    sortType = 1;
                    sortOrder = "desc";
                }
                // Any sort change restarts at page 1 so the new order replaces the rows rather
                // than being appended to them.
                page = 1;
                loadData();
                break;
            case R.id.linear_sort2:

                if (sortType == 2) {
                    sortOrder = sortOrder.equals("desc") ? "asc" : "desc";
                } else {
                    sortType = 2;
                    sortOrder = "desc";
                }
                page = 1;
                loadData();
                break;
            case R.id.linear_sort3:

                if (sortType == 3) {
                    sortOrder = sortOrder.equals("desc") ? "asc" : "desc";
                } else {
                    sortType = 3;
                    sortOrder = "desc";
                }
                page = 1;
                loadData();
                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 whatever resultCode the invite screen returned, including a cancel.
        if (requestCode == 100) {
            page = 1;
            loadData();
        }
    }
}
