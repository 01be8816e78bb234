/*
 * Shows a bar chart of counts fetched for one user, grouped by the selected tab, with a header
 * chosen by the "type" intent extra. type picks the header text, background and endpoint. The user
 * comes from the "userId" extra or, failing that, from the stored user. Both the tab bar and the
 * date picker set queryDate and the time label and then call loadData(). loadData() sends a signed
 * request built from type, userId, queryDate and the current tab, so these must be set before it
 * runs. A successful reply refills dataList, and updateChart() turns the rows into bars and a
 * rounded Y range.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.yuntian.commom.model.TabModel;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.TeamAgentDetailBean;
import com.calnenex.dyhb.widget.bar.BarCharSingle;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.BarEntry;
import unnamed.DatePicker;
import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ITabEntity;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TabSelectListener;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class AgmentListActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tl)
    CommonTabLayout tl;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.linear_time)
    LinearLayout linearTime;
    @BindView(R.id.tv_add_title)
    TextView tvAddTitle;
    @BindView(R.id.tv_number_add)
    TextView tvNumberAdd;
    @BindView(R.id.chart)
    BarCharSingle chart;
    /**
     * type values outside 0 to 3 leave the title and header as laid out, but loadData() still uses
     * its default endpoint for them.
     */
    private int type;
    /**
     * Rows of the last successful reply. They are cleared on every status "1" reply and refilled
     * only when rows came back; updateChart() reads them.
     */
    List<TeamAgentDetailBean.DataBean> dataList;
    List<BarEntry> chartEntries;
    /**
     * Parallel to chartEntries: one count per row, in the same order, used only to work out the Y
     * range.
     */
    List<Integer> numbers = new ArrayList<>();
    private String userId;
    /**
     * Sent as the Date parameter. The tab listener, initData and the date picker callback each
     * overwrite it before loading.
     */
    private String queryDate;
    private ArrayList<ITabEntity> tabModels;
    /**
     * Flags handed to DatePicker, rebuilt on every showDatePicker() call.
     */
    boolean[] dateSelection;
    /**
     * One map shared by every request. loadData() clears it first so no value from a previous call
     * is carried into the next.
     */
    Map<String, String> params = new HashMap<>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_agment_list;
    }

    @Override
    public void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // An empty or missing userId extra falls back to the stored user's id.
        userId = getIntent().getStringExtra("userId");
        if (TextUtils.isEmpty(userId)) {
            userId = UserPrefs.getInstance().getId();
        }
        // type defaults to 0. number is only concatenated into the header text, so a missing extra
        // appears there as the text null.
        type = getIntent().getIntExtra("type", 0);
        String number = getIntent().getStringExtra("number");
        switch (type) {
            case 0:
                tvTitle.setText("商户总数");
                tvNumber.setBackgroundResource(R.drawable.icon_agment_list_bg);
                tvNumber.setText("商户总数" + number + "人");
                break;
            case 1:
                tvTitle.setText("我的商户");
                tvNumber.setBackgroundResource(R.drawable.icon_agment_list_bg1);
                tvNumber.setText("我的商户" + number + "人");
                break;
            case 2:
                tvTitle.setText("代理总数");
                tvNumber.setBackgroundResource(R.drawable.icon_agment_list_bg2);
                tvNumber.setText("代理总数" + number + "人");
                break;
            case 3:
                tvTitle.setText("我的代理");
                tvNumber.setBackgroundResource(R.drawable.icon_agment_list_bg3);
                tvNumber.setText("我的代理" + number + "人");
                break;
            default:
                break;
        }


        // Three tabs at indexes 0, 1 and 2. The index is sent as TimeType (index plus one) and
        // picks the label format in updateChart().
        tabModels = new ArrayList<>();
        chartEntries = new ArrayList<>();
        dataList = new ArrayList<>();
        TabModel tabModel = new TabModel();
        tabModel.setTitle("日增长");
        TabModel tabModel1 = new TabModel();
        tabModel1.setTitle("月增长");
        TabModel tabModel2 = new TabModel();
        tabModel2.setTitle("年增长");
        tabModels.add(tabModel);
        tabModels.add(tabModel1);
        tabModels.add(tabModel2);
        tl.setTabData(tabModels);
        // Each tab choice resets queryDate to that tab's default, updates the time label and
        // subtitle, then reloads. Tab 2 hides the date row, so the picker cannot be opened from
        // it.
        tl.setOnTabSelectListener(new TabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                switch (position) {
                    case 0:
                        linearTime.setVisibility(View.VISIBLE);
                        // Tab 0 queries by month: the current month is reformatted for display
                        // from the yyyy-MM pattern into the label pattern.
                        queryDate = TimeUtils.getCurrentMonth();
                        tvTime.setText(TimeUtils.convertFormat(queryDate, "yyyy-MM", "yyyy年MM月"));
                        tvAddTitle.setText("商户日增长人数");
                        break;
                    case 1:
                        linearTime.setVisibility(View.VISIBLE);
                        queryDate = TimeUtils.getCurrentYear() + "-01-01";
                        tvTime.setText(TimeUtils.getCurrentYear() + "年");
                        tvAddTitle.setText("商户月增长人数");

                        break;
                    case 2:
                        linearTime.setVisibility(View.GONE);
                        queryDate = TimeUtils.getCurrentYear() + "-01-01";
                        tvTime.setText(TimeUtils.getCurrentYear() + "年");
                        tvAddTitle.setText("商户年增长人数");
                        break;
                    default:
                        break;
                }
                loadData();
            }

            // Tapping the tab that is already selected does not reload.
            @Override
            public void onTabReselect(int position) {

            }
        });

        // Starts on tab 1. queryDate and the label are set to that tab's default here, and
        // loadData() below makes the first request.
        tl.setCurrentTab(1);

        queryDate = TimeUtils.getCurrentYear() + "-01-01";
        tvTime.setText(TimeUtils.getCurrentYear() + "年");



        loadData();
    }


    /**
     * Builds a signed GET for the current type, tab and queryDate. With status "1" the results
     * replace dataList and redraw the chart, which an empty result clears.
     */
    public void loadData() {
        // Picks the endpoint by type; any type other than 0, 1 and 2 uses the last one.
        String url = null;
        switch (type) {
            case 0://商户总数
                url = "https://cloud.payment.example/api/Team/GetMyTeamUserDetail";
                break;
            case 1://我的商户
                url = "https://cloud.payment.example/api/Team/GetMyFstUserDetail";
                break;
            case 2://代理总数
                url = "https://cloud.payment.example/api/Team/GetMyTeamAgentDetail";
                break;
            default://我的代理
                url = "https://cloud.payment.example/api/Team/GetMyFstAgentDetail";
                break;
        }
        params.clear();
        // The signature covers timestr, userId and the random UUID, concatenated in that order.
        // The same three values are also sent as separate params, so any change to one must be
        // made in both places.
        String timestr = TimeUtils.getTimeStr();
        UUID random = UUID.randomUUID();
        params.put("random", random.toString());
        String sign = SignUtils.sign(timestr + userId + random.toString());
        params.put("sign", sign);
        params.put("timestr", timestr);
        params.put("userid", userId);
        // userId is sent under two keys, userid and LUserId.
        params.put("LUserId", userId);
        // TimeType is the tab index plus one: tab 0 sends 1 and tab 2 sends 3.
        params.put("TimeType", "" + (tl.getCurrentTab() + 1));
        params.put("Date", queryDate);

        // The reply is parsed into TeamAgentDetailBean, and only onSuccess is handled here.
        RequestFactory.createGet(aty, url, params).setCache(true).get(TeamAgentDetailBean.class, new ObjectCallback<TeamAgentDetailBean>() {
            @Override
            public void onSuccess(HttpResponse<TeamAgentDetailBean> httpResponse) {
                TeamAgentDetailBean bean = httpResponse.getBody();
                // Any status other than "1" shows the reply's message and leaves dataList and the
                // chart as they were.
                if (bean.getStatus().equals("1")) {
                    dataList.clear();

                    // A null or empty row list still clears dataList and draws an empty chart.
                    // updateChart() therefore only runs with at least one row, which keeps
                    // numbers.size() above zero where it is used as a divisor.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        dataList.addAll(bean.getData());
                        updateChart();

                    } else {
                        chart.clear();
                        chartEntries.clear();
                        chart.setData(chartEntries);
                        chart.refresh();
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }

        });
    }

    private void  updateChart(){
        numbers.clear();
        chart.clear();

        chartEntries.clear();
        // max starts at 0 and only grows, so it ends as the largest count, or 0 if no count is
        // positive.
        int max=0;

        for (int i = 0; i < dataList.size(); i++) {
            TeamAgentDetailBean.DataBean dataBean = dataList.get(i);
            if(dataBean.getNumber()>max){
                max=dataBean.getNumber();
            }

            BarEntry entry = new BarEntry();
            entry.setColor(Color.BLUE);
            entry.setValue(dataBean.getNumber());
            numbers.add(dataBean.getNumber());
            // The bar label is cut from the row's date string by tab. Tab 0 takes characters 5 to
            // 9, tab 1 takes 5 to 6, and tab 2 takes 0 to 3. For a yyyy-MM-dd string that gives
            // MM-dd, MM and yyyy, and the string needs at least 10, 7 or 4 characters.
            switch (tl.getCurrentTab()) {
                case 0:
                    entry.setLabel(dataBean.getData().substring(5, 10));
                    break;
                case 1:
                    entry.setLabel(dataBean.getData().substring(5, 7));
                    break;
                case 2:
                    entry.setLabel(dataBean.getData().substring(0, 4));
                    break;
                default:
                    entry.setLabel(dataBean.getData().substring(0, 10));
                    break;
            }
            chartEntries.add(entry);
        }



        // per90 is the cutoff returned by DecimalUtils.divide2(max, 100). Counts at or below it
        // are tallied in validCount, and the largest of them becomes validMax.
        double  per90=DecimalUtils.divide2(max,100);

        int validCount=0;
        int validMax=0;
        int max2 = 0;

        for (int i = 0; i < numbers.size(); i++) {
            if(numbers.get(i)<=per90){

                validCount++;
                if(numbers.get(i)>validMax){
                    validMax=numbers.get(i);
                }
            }

        }
        // per2 is DecimalUtils.divide2(validCount, numbers.size()), compared with 0.8 to choose
        // between validMax and max.
        double per2=DecimalUtils.divide2(validCount,numbers.size());

        // when most values are small, scale the axis to them instead of the peak
        if(per2>=0.8){
            max2=validMax;
        } else{
            max2=max;
        }




        //y轴的解析度
        int max3 = 10;
        String s=""+max2;

        // Rounds max2 up to its leading digit plus one, followed by zeros for the remaining
        // digits. For example, 347 gives a=4 and max3=400, 95 gives a=10 and 100, and an exact 300
        // still becomes 400. Zero or a single digit keeps the default of 10.
        if(max2!=0&&s.length()!=1){
            int a=Integer.parseInt(s.substring(0,1))+1;
            String s2="";
            for (int i = 1; i < s.length(); i++) {
                s2+="0";
            }
            max3=Integer.parseInt(a+s2);
        }

        // Ten Y labels across 0 to max3. X labels rotate only on tab 0, whose MM-dd labels are the
        // longest.
        chart.setShowValue(true)
                .setYRange(0, max3)
                .setRotateXLabel(tl.getCurrentTab() == 0)
                .setYLabelCount(10)
                .setTextSize(24)
                .setXTextSize(24)
                .setYTextSize(24).refresh();
        // Entries are set after the axis settings, and the final refresh() redraws with both.
        chart.setData(chartEntries);
        chart.refresh();
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind(this) fills the @BindView fields and wires linear_time through
        // AgmentListActivity_ViewBinding; the view fields stay null until it runs.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Bound to the date row, which is visible on tabs 0 and 1 only.
     */
    @OnClick(R.id.linear_time)
    public void onViewClicked() {
        showDatePicker();
    }

    private void showDatePicker() {
        // Tab 0 sets the first two of the six picker flags, the other tabs only the first. The
        // callback uses the picked month only for tab 0.
        if (tl.getCurrentTab()!=0) {
            dateSelection = new boolean[]{true, false, false, false, false, false};
        }else{
            dateSelection = new boolean[]{true, true, false, false, false, false};
        }
        DatePicker.create(aty, dateSelection, new DatePicker.OnDateSelectListener() {
            @Override
            public void onDateSelected(Date date) {

                // Date.getYear() counts from 1900 and getMonth() from 0, hence the corrections.
                // For example, getMonth() of 2 gives month 3, shown as 03.
                int year = date.getYear() + 1900;
                int month = date.getMonth() + 1;

                // Each tab turns the pick into its own queryDate form: tab 0 gives year-MM-01, tab
                // 1 gives year-01, and tab 2 gives year-01-01.
                switch (tl.getCurrentTab()) {
                    case 0:
                        queryDate = year + "-" + String.format("%02d", month) + "-01";
                        tvTime.setText(year + "年" + String.format("%02d", month) + "月");
                        break;
                    case 1:
                        queryDate = year + "-01";
                        tvTime.setText(year + "年");
                        break;
                    case 2:
                        queryDate = year + "-01-01";
                        tvTime.setText(year + "年");
                        break;
                    default:
                        // Any other tab index returns without changing the label or reloading.
                        return;
                }
                loadData();
            }

        }).show();
    }
}
