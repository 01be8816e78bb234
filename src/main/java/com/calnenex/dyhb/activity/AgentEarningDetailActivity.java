/*
 * Shows one day's earning records with a day total, paging, a date picker and a filter by bill
 * type. initWidget reads the day from the intent and builds the list adapter and refresh listener.
 * It then calls loadBillTypes, whose successful response chains into the first loadDetails,
 * because each row's label is looked up in billTypes. loadDetails reads the shared date, page and
 * filterType fields. The picker, the refresh listener and the filter popup each set these fields
 * before calling it again. Both requests rebuild the single shared params map, clearing it first.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeGetProfitBillTypeBean;
import com.calnenex.dyhb.model.CkeProfitBillDetailBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePicker;
import unnamed.GridPopupWindow;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshHost;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.DecimalUtils;
import unnamed.DateWheelPicker;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class AgentEarningDetailActivity extends BaseActivity {
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.linear_filtrate)
    LinearLayout linearFiltrate;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_right)
    TextView tvRight;

    private Calendar calendar;
    private DateWheelPicker filterPicker;
    /**
     * Day whose records are requested, sent as the "Date" value. It starts as the intent extra,
     * and the picker later replaces it with a yyyy-MM-dd string.
     */
    private String date;
    private String timestamp;
    private CommonAdapter<CkeProfitBillDetailBean.DataBean.DtBean> detailAdapter;
    private List<CkeProfitBillDetailBean.DataBean.DtBean> detailList;
    /**
     * Stays null until a bill-type response with status "1" arrives. Row binding and the filter
     * popup both read it, and the popup maps a tapped position straight to an index in this list.
     */
    List<CkeGetProfitBillTypeBean.DataBean> billTypes;
    private GridPopupWindow<CkeGetProfitBillTypeBean.DataBean> filterPopup;
    /**
     * -1 means no filter. Any other value is the intValue of the chosen bill type and adds the
     * filter fields to the detail request.
     */
    private int filterType = -1;
    /**
     * Shared by loadBillTypes and loadDetails, so each of them clears it before filling it.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Next page to request. It is reset to 1 before a reload and advanced only when a response
     * brings rows, so after a first page of 10 rows it is 2.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_earning_detail;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();

        tvTitle.setText("收益明细");
        tvRight.setText("筛选");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();

        calendar = Calendar.getInstance();
        timestamp = TimeUtils.now();

        // Expected in yyyy-MM-dd form, the input pattern given to formatDate below, and sent to
        // the server unchanged until the picker sets a new day.
        date = getIntent().getStringExtra("Date");

        tvTime.setText(TimeUtils.formatDate(date, "yyyy-MM-dd", "yyyy年MM月dd日"));

        detailList = new ArrayList<>();
        detailAdapter = new CommonAdapter<CkeProfitBillDetailBean.DataBean.DtBean>(aty, R.layout.item_agent_earning_detail, detailList) {
            @Override
            protected void bindItem(ViewHolder holder, CkeProfitBillDetailBean.DataBean.DtBean dtBean, int position) {
                // The label comes from the bill type whose intValue equals this row's TheType. If
                // several types match, the last one written wins.
                int type = dtBean.getTheType();
                for (int i = 0; i < billTypes.size(); i++) {
                    if (type == billTypes.get(i).getIntValue()) {
                        holder.setText(R.id.tv_way, billTypes.get(i).getChineseName());
                    }
                }
                // Keeps two decimals with ROUND_DOWN, which cuts toward zero, so an added value of
                // 12.349 shows as 12.34元 rather than 12.35元.
                holder.setText(R.id.tv_money, BigDecimal.valueOf(dtBean.getAddValue()).setScale(2, BigDecimal.ROUND_DOWN) + "元");
                holder.setText(R.id.tv_time, dtBean.getAddTime());
                holder.setText(R.id.tv_no, "单号：" + dtBean.getSourceId());
                // 0 clears the source text. 1 shows the first source label, and any other nonzero
                // value shows the second.
                if (dtBean.getFromMerType() == 0) {
                    holder.setText(R.id.tv_source, "");
                } else {
                    holder.setText(R.id.tv_source, "来自：" + (dtBean.getFromMerType() == 1 ? "直拓商户" : "团队商户"));
                }
            }
        };

        recyclerView.setLayoutManager(new LinearLayoutManager(aty));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(detailAdapter);
        // Pull-to-refresh resets page to 1 so the response replaces the list. Load-more keeps the
        // current page, which already points past the rows shown.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshHost layout) {
                loadDetails();
            }

            @Override
            public void onRefresh(RefreshHost layout) {
                page = 1;
                loadDetails();
            }
        });
        // Details are not requested here directly. They load once the bill types arrive, so that
        // rows can be labelled.
        loadBillTypes();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_time, R.id.linear_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_time:
                showTimePicker();
                break;
            case R.id.linear_right:
                // The filter needs the type list. If it is still empty, the tap only requests it
                // again, and that success also reloads the details, so the popup opens on a later
                // tap.
                if (billTypes != null && billTypes.size() > 0) {
                    showFilterPopup();
                } else {
                    loadBillTypes();
                }
                break;
        }
    }

    private void showTimePicker() {
        // The picker is created once and reused, so its listener stays the same across openings.
        if (filterPicker == null) {
            filterPicker = DatePicker.create(aty, new boolean[]{true, true, true, false, false, false},
                    new DatePicker.OnDateSelectListener() {
                        @Override
                        public void onDateSelect(Date date) {

                            // The chosen day is formatted twice: yyyy年MM月dd日 for the label and
                            // yyyy-MM-dd for the request value.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
                            String str = sdf.format(date);

                            SimpleDateFormat simpl = new SimpleDateFormat("yyyy-MM-dd");
                            String formatTime = simpl.format(date);

                            AgentEarningDetailActivity.this.date = formatTime;
                            tvTime.setText(str);

                            // A new day starts again from page 1, so the old day's rows are
                            // cleared when the response arrives.
                            page = 1;
                            loadDetails();
                        }
                    });
        }
        filterPicker.show();
    }

    private void loadBillTypes() {
        // runMode 2 selects a different bill-type endpoint. Every other value uses the default
        // one.
        int runMode = MyApplication.getInstance().getMyInfo().getAgentInfo().getRunMode();
        params.clear();
        String timestr = TimeUtils.getTimestamp();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signature covers timestr, uid, userid and the random UUID joined in that order. The
        // same timestr, userid and random are sent as separate fields.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);

        RequestFactory.createGet(
                aty, runMode == 2 ? "https://api.service.example/yfapi/Profit/GetProfitBillTypeE" : "https://api.service.example/yfapi/Profit/GetProfitBillType", params)
                .setCache(true)
                .get(CkeGetProfitBillTypeBean.class, new ObjectCallback<CkeGetProfitBillTypeBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeGetProfitBillTypeBean> response) {
                        CkeGetProfitBillTypeBean resp = response.getBody();
                        if (resp.getStatus().equals("1")) {
                            // The list is created on first success and appended to. Repeated
                            // successes add the response data again after what is already there.
                            if (billTypes == null) {
                                billTypes = new ArrayList<>();
                            }
                            List<CkeGetProfitBillTypeBean.DataBean> data = resp.getData();
                            if (data != null && data.size() > 0) {
                                billTypes.addAll(data);
                            }
                            // Details are fetched only after a status "1" type response. Any other
                            // status shows the server message and loads nothing.
                            loadDetails();
                        } else {
                            ToastUtils.show(aty, resp.getMsg());
                        }
                    }
                });
    }

    private void loadDetails() {
        params.clear();
        params.put("Date", date);
        params.put("currentpage", "" + page);
        // Ten rows per page, so currentpage 3 asks for rows 21 to 30.
        params.put("pagelimit", "10");

        String timestr = TimeUtils.getTimestamp();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // With a type chosen, the request carries the column name m.TheType and the type's value
        // as text. For example, a type whose intValue is 3 sends SearchContent "3".
        if (filterType != -1) {
            params.put("fieldName", "m.TheType");
            params.put("SearchContent", "" + filterType);
        }

        RequestFactory.createGet(aty, "https://api.service.example/yfapi/Profit/GetProfitBillDetail", params)
                .setCache(true)
                .get(CkeProfitBillDetailBean.class, new ObjectCallback<CkeProfitBillDetailBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeProfitBillDetailBean> response) {
                        // Both indicators are stopped on every response that reaches onSuccess,
                        // before its status is checked.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                        CkeProfitBillDetailBean resp = response.getBody();
                        if (resp.getStatus().equals("1")) {
                            // Page 1 means a fresh load of the list, so old rows go first. Later
                            // pages append.
                            if (page == 1) {
                                detailList.clear();
                            }
                            CkeProfitBillDetailBean.DataBean data = resp.getData();

                            if (data != null) {
                                // The total is rewritten from every response, including load-more
                                // pages.
                                tvMoney.setText(DecimalUtils.formatWan(data.getTotalMoney()));
                                List<CkeProfitBillDetailBean.DataBean.DtBean> dt = data.getDt();
                                if (dt != null && dt.size() > 0) {
                                    // page advances only when rows came back. An empty page leaves
                                    // it where it was, so the next load-more asks for the same
                                    // page.
                                    page++;
                                    detailList.addAll(dt);
                                }
                            }
                            // The empty view is shown only when no rows remain after this response
                            // is merged in.
                            if (detailList.size() > 0) {
                                stateLayout.showContentView();
                            } else {
                                stateLayout.showEmptyView();
                            }
                            detailAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.show(aty, resp.getMsg());
                        }
                    }
                });
    }

    private void showFilterPopup() {
        if (filterPopup == null) {
            filterPopup = new GridPopupWindow<>(aty, -1, new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The tapped position indexes billTypes directly. This holds because the
                    // popup's items are billTypes added in the same order.
                    filterType = billTypes.get(position).getIntValue();
                    page = 1;
                    filterPopup.dismiss();
                    loadDetails();
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
            // The all option clears the filter and reloads from page 1.
            filterPopup.setAll(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    page = 1;
                    filterType = -1;
                    filterPopup.dismiss();
                    loadDetails();
                }
            });
            // The popup takes half of the display height.
            int height = getWindowManager().getDefaultDisplay().getHeight();
            filterPopup.setHeight(height / 2);
            filterPopup.addItems(billTypes);
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Dropping the reference on dismiss means every opening builds a new popup
                    // from the current billTypes.
                    filterPopup = null;
                }
            });
            filterPopup.setTitle("请筛选分润类型");
        }
        // The popup drops down under the filter bar.
        filterPopup.showAsDropDown(linearFiltrate);
    }
}
