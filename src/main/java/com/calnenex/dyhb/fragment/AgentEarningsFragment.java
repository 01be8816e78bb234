/*
 * Shows one month of earnings: summary totals plus a five-column grid with one cell per calendar
 * day. initData sets the month to the current one, builds the grid adapter over the bills list,
 * wires pull-to-refresh and then loads. The month picker rewrites the date, year and month fields
 * and reloads. loadData sends a signed GET request for the chosen month. On success it rebuilds
 * bills to hold every day of the month, filling days the server omitted with empty entries.
 * Tapping a day opens its detail screen.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.AgentEarningDetailActivity;
import com.calnenex.dyhb.model.CkeProfitBillBean;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePickerBuilder;
import unnamed.OnDateChangeListener;
import unnamed.OnDateSelectListener;
import unnamed.DatePickerView;
import unnamed.OnRefreshListener;
import unnamed.RefreshLayout;
import unnamed.HttpResponse;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.GetRequestBuilder;
import unnamed.RequestFactory;
import unnamed.ObjectCallback;
import unnamed.SignUtils;
import unnamed.DecimalUtils;

/**
 * 代理收益
 */

public class AgentEarningsFragment extends BaseFragment {

    /**
     * These fields are filled by AgentEarningsFragment_ViewBinding in onCreateView and set back to
     * null in onDestroyView.
     */
    @BindView(R.id.tv_time)
    TextView tvDate;
    @BindView(R.id.tv_today)
    TextView tvToday;
    @BindView(R.id.tv_current_month)
    TextView tvCurrentMonth;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_total_month)
    TextView tvTotalMonth;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.switch_layout)
    SmartRefreshLayout switchLayout;
    /**
     * The bills list is created once in initData and then refilled in place by loadData; it is
     * never replaced.
     */
    private CommonAdapter<CkeProfitBillBean.DataBean.BillBean> billAdapter;
    private List<CkeProfitBillBean.DataBean.BillBean> bills;
    /**
     * This holds the month being shown, in yyyy-MM form, and is sent as the request's Date
     * parameter.
     */
    private String date;
    private Calendar calendar;
    /**
     * The month here is 1-based. It is used for the day count and for the grid labels.
     */
    private int year = 0;
    private int month = 0;
    private DatePickerView datePicker;

    public static AgentEarningsFragment newInstance() {
        return new AgentEarningsFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_agent_earnings;
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText("收益");
        toolbar.setNavigationIcon(null);
        calendar = Calendar.getInstance();
        // The request's Date value is in yyyy-MM form, and onDateSelect keeps that form.
        date = TimeUtils.getCurrentYearMonth();
        tvDate.setText(TimeUtils.convertFormat(date, "yyyy-MM", "yyyy年MM月"));
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        bills = new ArrayList<>();

        // Cells with a non-zero amount are drawn dark and cells with zero are drawn light gray.
        // Each cell's label is the month-dd string built in loadData.
        billAdapter = new CommonAdapter<CkeProfitBillBean.DataBean.BillBean>(activity, R.layout.item_agent_earning, bills) {
            @Override
            protected void convert(ViewHolder holder, CkeProfitBillBean.DataBean.BillBean item, int position) {
                holder.setText(R.id.tv_date, item.getData());
                if (item.getAmount() != 0) {
                    holder.setTextColor(R.id.tv_money, ContextCompat.getColor(getActivity(), R.color.color_222222));
                } else {
                    holder.setTextColor(R.id.tv_money, ContextCompat.getColor(getActivity(), R.color.color_bbbbbb));
                }
                holder.setText(R.id.tv_money, DecimalUtils.formatWan(item.getAmount()));
            }
        };
        billAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(activity, AgentEarningDetailActivity.class);
                // The month is not zero-padded but the day is. So month 3, day 5 becomes
                // "year-3-05".
                intent.putExtra("Date", year + "-" + bills.get(position).getData());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Five columns give a week-like grid. Fixed size tells RecyclerView that changes in its
        // items do not change its own size.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 5));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billAdapter);

        // Only pull-down refresh is used, and a refresh always skips the cache.
        switchLayout.setEnableLoadMore(false);
        switchLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(false);
            }
        });
        // The first load may use the cache.
        loadData(true);
    }

    /**
     * Reloads the bill data.
     */
    public void reloadData() {
        // A public way to reload without the cache.
        loadData(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen after the base class has inflated the layout. The Unbinder is kept
        // for onDestroyView.
        unbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A second unbind throws IllegalStateException, as
        // AgentEarningsFragment_ViewBinding.unbind shows.
        unbinder.unbind();
    }

    @OnClick(R.id.linear_time)
    public void onViewClicked() {
        showDatePicker();
    }

    Unbinder unbinder;

    private void showDatePicker() {
        // The picker is built once and reused. Its type array shows only the year and month
        // columns.
        if (datePicker == null) {
            datePicker = new DatePickerBuilder(activity, new OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date, View v) {
                    // Date.getYear counts from 1900 and getMonth is 0-based. So getMonth 2 gives
                    // "-03" here, and month 3 below.
                    AgentEarningsFragment.this.date = String.format("%d-%02d", date.getYear() + 1900, date.getMonth() + 1);
                    tvDate.setText(date.getYear() + 1900 + "年" + (date.getMonth() + 1) + "月");
                    year = date.getYear() + 1900;
                    month = date.getMonth() + 1;
                    // A new month reloads with caching allowed.
                    loadData(true);
                }
            })
                    .setDateChangeListener(new OnDateChangeListener() {
                        @Override
                        public void onDateChanged(Date date) {
                        }
                    })

                    //年月日时分秒 的显示与否
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .setCyclic(false)//是否循环滚动
                    .build();
        }
        datePicker.show();
    }
    Map<String, String> params = new HashMap<>();

    private void loadData(boolean isCache) {
        // The map is shared across calls and is cleared first so that no earlier keys remain.
        params.clear();
        String timesStr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        // The signed string joins timestr, uid, userid and the random value in that order.
        // Changing the order or any part changes the signature.
        params.put("sign", SignUtils.sign(timesStr + UserPrefs.getInstance().getUid() + userid + random.toString()));
        params.put("timestr", timesStr);
        params.put("userid", userid);
        params.put("Date", date);
        params.put("ver", SignUtils.getVersion(activity) + "");
        GetRequestBuilder getRequestBuilder = RequestFactory.createGet(activity, "https://cloud.payments.example/yfapi/Profit/GetProfitBill", params).setCache(isCache);
        getRequestBuilder.get(CkeProfitBillBean.class, new ObjectCallback<CkeProfitBillBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeProfitBillBean> response) {
                CkeProfitBillBean result = response.body();
                // Only status "1" updates the screen; any other status shows the server's message
                // as a toast.
                if (result.getStatus().equals("1")) {
                    // If data is null after clearing, the grid is left empty.
                    bills.clear();
                    CkeProfitBillBean.DataBean dataBean = result.getData();
                    if (dataBean != null) {
                        CkeProfitBillBean.DataBean.ProfitTotalBean profit = dataBean.getProfitTotal();
                        tvToday.setText(DecimalUtils.normalize(profit.getTodayMoney()) + "");
                        tvCurrentMonth.setText(DecimalUtils.normalize(profit.getMonthMoney()) + "");
                        tvTotal.setText(DecimalUtils.normalize(profit.getMonthMoney()) + "");
                        tvTotalMonth.setText(DecimalUtils.normalize(profit.getTotalMoney()) + "");
                        List<CkeProfitBillBean.DataBean.BillBean> billBeans = dataBean.getBill();
                        // One is added so the loops can use it as an exclusive bound. For example,
                        // 30 days gives a bound of 31, so i runs from 1 to 30.
                        int daysInMonth = TimeUtils.getDaysOfMonth(year, month) + 1;
                        if (billBeans != null && billBeans.size() > 0) {
                            // Each day gets a new entry labelled month-dd. All server bills are
                            // then scanned, and the last two characters of each bill's date are
                            // read as a day number. A bill ending in "07" fills day 7, and if
                            // several bills match, the last one wins. Days with no match are left
                            // with their amount unset. Dates shorter than two characters, or
                            // ending in non-digits, throw an exception.
                            for (int i = 1; i < daysInMonth; i++) {
                                CkeProfitBillBean.DataBean.BillBean billBean = new CkeProfitBillBean.DataBean.BillBean();
                                billBean.setData(month + "-" + String.format("%02d", i));
                                for (int j = 0; j < billBeans.size(); j++) {
                                    String billData = billBeans.get(j).getData();
                                    int day = Integer.valueOf(billData.substring(billData.length() - 2));
                                    if (i == day) {
                                        billBean.setAmount(billBeans.get(j).getAmount());
                                    }
                                }
                                bills.add(billBean);
                            }
                        } else {
                            // When the server returns no bills, every day is shown with an amount
                            // of 0.
                            for (int i = 1; i < daysInMonth; i++) {
                                CkeProfitBillBean.DataBean.BillBean billBean = new CkeProfitBillBean.DataBean.BillBean();
                                billBean.setData(month + "-" + String.format("%02d", i));
                                billBean.setAmount(0);
                                bills.add(billBean);
                            }
                        }

                    }
                    // This runs even when data was null, so a cleared list is redrawn.
                    billAdapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(activity, result.getMsg());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // The refresh indicator is closed as soon as the request starts.
                switchLayout.finishRefresh();
            }
        });
    }

}
