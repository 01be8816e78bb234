/*
 * Shows the details of one invitation record, reading the intent's "public" flag to decide whether
 * the "data" extra holds a public-code detail or an agent invite record. Each branch fills the
 * same code, time, state and shop views from its own bean type and decides which optional rows are
 * shown. Tapping the rate text opens RateDisplayActivity with whichever bean was loaded.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.InviteAgentPublicRecordBean;
import com.calnenex.dyhb.model.InviteAgentRecordBean;

public class InviteRecordDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_invite_time)
    TextView tvInviteTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_rate)
    TextView tvRate;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.linear_shop)
    LinearLayout linearShop;
    @BindView(R.id.linear_public_code)
    LinearLayout linearPublicCode;
    @BindView(R.id.tv_public_code)
    TextView tvPublicCode;
    /**
     * Which of these two is set depends on the public flag; onViewClicked tests publicDetail to
     * choose which one to forward.
     */
    private InviteAgentRecordBean.DataBean record;
    private InviteAgentPublicRecordBean.DataBean.DetailsBean publicDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_record_detail;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("邀请记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        boolean isPublic = getIntent().getBooleanExtra("public", false);
        // Public records are always shown as activated, with the activating phone number in the
        // shop row and the public code row left visible.
        if (isPublic) {
            publicDetail = (InviteAgentPublicRecordBean.DataBean.DetailsBean) getIntent().getSerializableExtra("data");
            tvState.setText("已激活");
            linearShop.setVisibility(View.VISIBLE);
            // With an empty phone number, the shop row stays visible with the text from its
            // layout.
            if (!TextUtils.isEmpty(publicDetail.getActiveTel())) {
                tvShop.setText(TextUtils.isEmpty(publicDetail.getActiveTel()) ? "" : publicDetail.getActiveTel());
            }
            tvPublicCode.setText(publicDetail.getPublicCode());
            tvCode.setText(publicDetail.getCode());
            tvInviteTime.setText(TextUtils.isEmpty(publicDetail.getActiveTime()) ? "" : publicDetail.getActiveTime());
        } else {
            linearPublicCode.setVisibility(View.GONE);
            record = (InviteAgentRecordBean.DataBean) getIntent().getSerializableExtra("data");
            // A missing record leaves every view as laid out, except the public code row, which is
            // already hidden.
            if (record != null) {
                // States 0, 1 and 2 map to not activated, activated and inviting; any other value
                // leaves the state view's layout text.
                switch (record.getState()) {
                    case 0:
                        tvState.setText("未激活");
                        break;
                    case 1:
                        tvState.setText("已激活");
                        break;
                    case 2:
                        tvState.setText("邀请中");
                        break;
                }
                // The shop row becomes visible only for a non-empty shop name.
                if (!TextUtils.isEmpty(record.getShopName())) {
                    linearShop.setVisibility(View.VISIBLE);
                    tvShop.setText(record.getShopName());
                }
                tvCode.setText(record.getCode());
                tvInviteTime.setText(TextUtils.isEmpty(record.getActiveTime()) ? "" : record.getActiveTime());
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.tv_rate)
    public void onViewClicked() {
        Intent intent = new Intent(aty, RateDisplayActivity.class);
        // self is 5 for a public detail and 4 for an agent record; in the non-public case record
        // may still be null and is passed as is.
        if (publicDetail != null) {
            intent.putExtra("self", 5);
            intent.putExtra("data", publicDetail);
        } else {
            intent.putExtra("self", 4);
            intent.putExtra("data", record);
        }
        startActivity(intent);
    }
}
