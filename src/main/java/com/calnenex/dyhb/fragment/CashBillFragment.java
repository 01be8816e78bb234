/*
 * Shows a month's withdrawal records in a paged, pull-to-refresh list. initViews builds two tabs,
 * wires refresh and load-more, sets the month to the current one and starts the first loadBills.
 * loadBills builds a signed GET from the shared fields page, stateFilter and currentDate. On
 * success it replaces or extends bills, advances page, shows the month's total and switches
 * between the content and empty views. Tab changes, refresh, a picked month and a picked status
 * all reset page to 1 before reloading, while load-more keeps it. The date picker and status popup
 * are built on first use and reused, and the status popup dims the window while it is open.
 */
package com.calnenex.dyhb.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fingdo.statelayout.StateLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.MultiItemTypeAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.yuntian.commom.model.TabModel;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.CashDetailActivity;
import com.calnenex.dyhb.model.CkeProfitBillDetailBean;
import com.calnenex.dyhb.model.CollectBillBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePicker;
import unnamed.DatePickerPopup;
import unnamed.DecimalUtils;
import unnamed.DropdownPopup;
import unnamed.DensityUtil;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ITabEntity;
import unnamed.ObjectCallback;
import unnamed.OnRefreshListener2;
import unnamed.RefreshLayout;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TabSelectListener;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class CashBillFragment extends BaseFragment {


    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.state_layout)
    StateLayout stateLayout;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_total_mm)
    TextView tvTotalMm;
    @BindView(R.id.tab)
    CommonTabLayout tab;
    /**
     * Tab entries for the CommonTabLayout; their order fixes the positions reported to
     * onTabSelect.
     */
    ArrayList<ITabEntity> billTabs;

    /**
     * Backing list the adapter shows; it is changed in place so adapter notifications see the new
     * rows.
     */
    private List<CollectBillBean.DataBean.BillBean> bills;
    private List<CkeProfitBillDetailBean.DataBean.DtBean> detailList;
    private CommonAdapter<CollectBillBean.DataBean.BillBean> billAdapter;
    /**
     * Next page to request, starting at 1; loadBills raises it after each response that returns
     * rows.
     */
    private int page = 1;
    private DatePickerPopup datePicker;

    /**
     * 当前选择的月份
     */
    private String currentDate;

    /**
     * 0提现完成  1提现审核  - 1 所有的
     */
    private int stateFilter = -1;
    /**
     * Shared request parameter map, cleared and refilled by every loadBills call.
     */
    Map<String, String> params = new HashMap<>();


    public static CashBillFragment newInstance() {
        CashBillFragment cashFragment = new CashBillFragment();
        return cashFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cash;
    }

    @Override
    public void initViews(View view) {
        super.initViews(view);

        billTabs = new ArrayList<>();
        TabModel mainTab1 = new TabModel();
        mainTab1.setTitle("收益");
        TabModel mainTab2 = new TabModel();
        mainTab2.setTitle("提现流水");

        billTabs.add(mainTab1);
        billTabs.add(mainTab2);

        tab.setTabData(billTabs);
        tab.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Either tab only restarts paging and reloads; the tab position is not passed into
                // the request.
                page = 1;

                loadBills();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        bills = new ArrayList<>();
        detailList = new ArrayList<>();
        // 刷新列表接口 的监听
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshListener2() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps page, which already points past the last page that returned
                // rows.
                loadBills();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                loadBills();
            }
        });

        page = 1;

        // currentDate is kept as yyyy-MM, the form sent to the server and converted for display
        // below.
        currentDate = TimeUtils.getCurrentMonth();

        tvDate.setText(TimeUtils.convertFormat(currentDate, "yyyy-MM", "yyyy年MM月"));
        tvScreen.setVisibility(View.GONE);
        loadBills();
    }

    /**
     * Creates a fresh adapter over bills and attaches it; loadBills uses this for first-page
     * results and plain notifications afterwards.
     */
    private void initRecyclerView() {
        billAdapter = new CommonAdapter<CollectBillBean.DataBean.BillBean>(activity, R.layout.item_cash_bill, bills) {
            @Override
            protected void convert(ViewHolder holder, CollectBillBean.DataBean.BillBean model, int position) {
                holder.setText(R.id.tv_time, model.getAddTime());
                // Shows the gross amount, the withdrawn money plus its tax, added with
                // DecimalUtils.
                holder.setText(R.id.tv_money, DecimalUtils.add(model.getTheMoney(), model.getTaxMoney()) + "");
                holder.setTextColor(R.id.tv_money, Color.GREEN);
                // States 0 to 4 have labels; any other value sets no text, so a recycled row keeps
                // the label it showed before.
                switch (model.getTheState()) {
                    case 0:
                        holder.setText(R.id.tv_state, "提现中");
                        break;
                    case 1:
                        holder.setText(R.id.tv_state, "提现审核");
                        break;
                    case 2:
                        holder.setText(R.id.tv_state, "提现成功");
                        break;
                    case 3:
                        holder.setText(R.id.tv_state, "提现失败");
                        break;
                    case 4:
                        holder.setText(R.id.tv_state, "提现撤销");
                        break;
                }

            }
        };

        billAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes bills directly because the adapter was built on that same list.
                CollectBillBean.DataBean.BillBean billBean = bills.get(position);
                startActivity(new Intent(activity, CashDetailActivity.class).putExtra("data", billBean));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(billAdapter);

    }

    /**
     * 获取提现记录
     */
    private void loadBills() {
        // Cleared first because the map is a field reused by every request.
        params.clear();
        // 时间戳
        String timestr = TimeUtils.getTimestamp();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        // 签名参数
        params.put("random", uuid.toString());
        // One UUID feeds both the random parameter and the signed string of timestamp + uid + user
        // id + random, so the two match.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        // 页码
        params.put("currentpage", page + "");
        // 每页条数
        params.put("pagelimit", "10");
        // -1 asks for all states; the status popup sets 1 or 0 for the other filters.
        params.put("TheState", stateFilter + "");
        params.put("Date", currentDate + "");
        GetRequestBuilder rq = RequestFactory.createGet(activity,
                "https://api.payment.example/yfapi/Agent/GetWithdrawMoneyRecord", params).setCache(true);
        rq.get(CollectBillBean.class, new ObjectCallback<CollectBillBean>() {
            @Override
            public void onSuccess(HttpResponse<CollectBillBean> response) {
                CollectBillBean billBonus = response.body();
                if (billBonus.getStatus().equals("1")) {
                    // A first-page response replaces the list, so refresh and filter changes do
                    // not append to old rows.
                    if (page == 1)
                        bills.clear();
                    CollectBillBean.DataBean dt = billBonus.getData();
                    if (dt != null) {
                        tvTotalMm.setText("当月提现" + DecimalUtils.formatWan(dt.getTotal()) + "元");
                        if (dt.getBill() != null && dt.getBill().size() > 0) {
                            // page advances only when rows arrived; an empty result leaves it, so
                            // the next load-more asks for the same page.
                            page++;
                            bills.addAll(dt.getBill());
                        }
                    }
                    if (bills.size() > 0) {
                        stateLayout.showContentView();
                    } else {
                        stateLayout.showEmptyView();
                    }
                    // Trace: the first call sends page 1, and a non-empty reply makes page 2, so a
                    // new adapter is built. The next load-more sends 2, reaches 3 and only
                    // notifies. An empty first page leaves page at 1 and also builds the adapter,
                    // now over an empty list.
                    if (page > 2) {
                        billAdapter.notifyDataSetChanged();
                    } else {
                        initRecyclerView();
                    }
                } else {
                    ToastUtils.show(tvDate, billBonus.getMsg());
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                // Spinners stop as soon as the request starts, not when its result arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.tv_date, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both ids are wired to this method by the generated binding class.
            case R.id.tv_date:
                showDatePicker();
                break;
            case R.id.tv_screen:
                showStatePopup();
                break;
        }
    }

    /**
     * 日期选择器
     */
    private void showDatePicker() {
        // Built once; later calls reuse the same picker and its listener.
        if (datePicker == null) {
            datePicker = DatePicker.build(activity, new boolean[]{true, true, false, false, false, false}, new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    page = 1;
                    // Date.getYear counts from 1900 and getMonth from 0, hence the +1900 and +1.
                    int year = Integer.valueOf(date.getYear()) + 1900;
                    tvDate.setText(year + "年" + (date.getMonth() + 1) + "月");
                    // Pads one-digit months: getMonth 8 gives -09 and getMonth 9 gives -10,
                    // keeping the yyyy-MM form.
                    currentDate = year + "-" + (date.getMonth() < 9 ? "0" : "") + (date.getMonth() + 1);
                    String s = TimeUtils.convertFormat(currentDate, "yyyy-mm", "yyyy年mm月");
                    tvDate.setText(s);
                    loadBills();
                }
            });
        }
        datePicker.show();
    }

    List<String> screenOptions;

    private DropdownPopup<String> screenPopup;

    private void showStatePopup() {
        // Options and listeners are set up only on the first call; later calls just show the popup
        // again.
        if (screenPopup == null) {
            screenOptions = new ArrayList<>();
            screenOptions.add("全部");
            screenOptions.add("提现审核");
            screenOptions.add("提现成功");
            screenOptions.add("提现失败");
            // 状态筛选
            screenPopup = new DropdownPopup<>(activity, DensityUtil.dp2px(activity, 120f));
            screenPopup.replaceItems(screenOptions);
            screenPopup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    page = 1;
                    // Maps list positions to server states: 0 to -1 (all), 1 to 1 (review), 2 to 0
                    // (completed).
                    switch (position) {
                        case 0:
                            stateFilter = -1;
                            break;
                        case 1:
                            stateFilter = 1;
                            break;
                        case 2:
                            stateFilter = 0;
                            break;
                    }
                    loadBills();
                }
            });

            screenPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // However the popup closes, this removes the dim added after showing it.
                    undimWindow();
                }
            });
        }
        screenPopup.showAsDropDown(tvScreen);
        // Dims after the popup is shown, paired with undimWindow in the dismiss listener.
        dimWindow();

    }

}
