/*
 * Screen that fetches the merchant activation cashback rules and lists them in a RecyclerView, one
 * row per rule showing its day count and two money amounts. initData sets up the toolbar, builds
 * the adapter over the rules list and attaches it, then calls loadRules. The success callback of
 * loadRules appends to that same list and notifies the adapter. The request is signed the same way
 * as on the other screens.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.yuntian.commom.adapter.recyclerview.CommonAdapter;
import com.yuntian.commom.adapter.recyclerview.base.ViewHolder;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.ActivityRuleBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.RequestFactory;
import unnamed.ObjectCallback;
import unnamed.SignUtils;
import unnamed.DecimalUtils;

/**
 * 商户激活返现规则说明
 */
public class ActivityRuleActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Renders rows from rules; rows change only after rules is updated and notifyDataSetChanged is
     * called.
     */
    CommonAdapter<ActivityRuleBean.DataBean.RulesBean> rulesAdapter;
    /**
     * Backing list for the adapter, filled by loadRules.
     */
    List<ActivityRuleBean.DataBean.RulesBean> rules;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rule;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("商户激活返现规则说明");
        //返回键icon
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rules = new ArrayList<>();
        rulesAdapter = new CommonAdapter<ActivityRuleBean.DataBean.RulesBean>(aty,R.layout.item_activity_rule,rules) {

            @Override
            protected void convert(ViewHolder holder, ActivityRuleBean.DataBean.RulesBean rulesBean, int pos) {
                // The day count is an int turned into text by concatenation, and the two money
                // values go through formatTwoDecimals.
                holder.setText(R.id.tv_day,rulesBean.getDays()+"");
                holder.setText(R.id.tv_money, DecimalUtils.formatTwoDecimals(rulesBean.getMeetMoney()));
                holder.setText(R.id.tv_share, DecimalUtils.formatTwoDecimals(rulesBean.getShareMoney()));
            }
        };
        // RecyclerView lays out no rows until it has a layout manager; a LinearLayoutManager gives
        // a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(aty));
        recyclerView.setAdapter(rulesAdapter);

        //加载规则
        loadRules();

    }

    private void loadRules() {
        Map<String,String> params = new HashMap<>();
        String timeStr = TimeUtils.getTimeStr();
        String uid = UserPrefs.getInstance().getId();
        params.clear();
        // sign is computed from the time string, getUid(), getId() and the random UUID,
        // concatenated in that order, and each of the other parts is sent alongside it.
        UUID uuid = UUID.randomUUID();
        params.put("random",uuid.toString());
        params.put("sign",SignUtils.sign(timeStr+UserPrefs.getInstance().getUid()+uid+uuid.toString()));
        params.put("timestr",timeStr);
        params.put("userid",uid);
        RequestFactory.createGet(aty, "https://cloud.payment.example/yfapi/GetAgentRule", params)
                .setCache(true)
                .get(ActivityRuleBean.class,new ObjectCallback<ActivityRuleBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ActivityRuleBean> response) {
                        ActivityRuleBean bean = response.getBody();
                        // Status "1" is success. If the data or its rules are null, the list stays
                        // empty and no rows appear.
                        if (bean.getStatus().equals("1")){
                            ActivityRuleBean.DataBean data = bean.getData();
                            if (data!=null){
                                if (data.getRules()!=null){
                                    // addAll appends without clearing, so a repeated load would
                                    // add duplicate rows rather than replace them.
                                    rules.addAll(data.getRules());
                                    rulesAdapter.notifyDataSetChanged();
                                }
                            }
                        }else {
                            ToastUtils.show(aty,bean.getMsg());
                        }
                    }
                });
    }

}
