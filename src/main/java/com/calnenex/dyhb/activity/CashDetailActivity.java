/*
 * Shows the details of one withdrawal record passed in the starting intent. initData sets the
 * title and back navigation, then reads the record from the "data" extra; if it is present, it
 * picks a colour and label from its state code and fills in the amount, fee, actual paid amount
 * and time. Without the extra, only the title and back button are set up.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CollectBillBean;

import unnamed.DecimalUtils;

public class CashDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.linear_cash)
    LinearLayout linearCash;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_actual_amount)
    TextView tvActualAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash_detail;
    }

    /**
     * All display logic is here; onCreate only binds views.
     */
    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("提现详情");
        // The toolbar's navigation icon simply closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            finish();
            }
        });
        // The record arrives as a Serializable extra under the key "data"; a missing extra yields
        // null and the whole block below is skipped.
        CollectBillBean.DataBean.BillBean billBean =
                (CollectBillBean.DataBean.BillBean) getIntent().getSerializableExtra("data");
        if (billBean != null) {
            // States 0 and 1 share one colour, 2 has its own, and 3 and 4 share a third; each
            // state also has its own label.
            switch (billBean.getTheState()) {
                case 0:
                    tvState.setTextColor(ContextCompat.getColor(aty,R.color.color_FFA043));
                    tvState.setText("提现中");
                    break;
                case 1:
                    tvState.setTextColor(ContextCompat.getColor(aty,R.color.color_FFA043));
                    tvState.setText("审核中");
                    break;
                case 2:
                    tvState.setTextColor(ContextCompat.getColor(aty,R.color.color_1ec47c));
                    tvState.setText("提现成功");
                    break;
                case 3:
                    tvState.setTextColor(ContextCompat.getColor(aty,R.color.color_FF0303));
                    tvState.setText("提现失败");
                    break;
                case 4:
                    tvState.setTextColor(ContextCompat.getColor(aty,R.color.color_FF0303));
                    tvState.setText("提现撤销");
                    break;
                // Any other state code leaves tvState with whatever the layout gave it.
                default:
                    break;
            }
            // The displayed amount is theMoney combined with taxMoney by DecimalUtils.add2, then
            // shown after the currency sign.
            double money = DecimalUtils.add2(billBean.getTheMoney(),billBean.getTaxMoney());
            tvMoney.setText("￥"+money);
            // Unlike the other two amounts, the paid amount goes through formatTwoDecimals before
            // display.
            tvActualAmount.setText("￥"+DecimalUtils.formatTwoDecimals(billBean.getPayMoney()));
            tvTime.setText(billBean.getAddTime());
            // The fee line also folds in taxMoney, combining it with fee, and is shown with a
            // leading minus sign as a deduction.
            double fee = DecimalUtils.add2(billBean.getFee(),billBean.getTaxMoney());
            tvFee.setText("-￥"+fee);
        }
    }
}
