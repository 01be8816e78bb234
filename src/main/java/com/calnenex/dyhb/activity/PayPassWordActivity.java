/*
 * Shows whether a payment password is set, based on the payPass value of the profile held by
 * MyApplication. It offers set and modify entries that both open SettingPayPasswordActivity.
 * Setting is allowed only when no password is set, and it is started for a result that flips the
 * shown state. Modifying is allowed only when a password is set.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import unnamed.ToastUtils;

public class PayPassWordActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Mirrors the text in tvPayState; both are updated together in initData and onActivityResult.
     */
    private boolean payPasswordSet;
    private CkeMyInfoBean userInfo;

    @BindView(R.id.tv_pay_state)
    TextView tvPayState;

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("支付密码");
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_pass_word;
    }

    @Override
    public void initData() {
        super.initData();
        userInfo = MyApplication.getInstance().getMyInfo();
        // Without a cached profile this screen closes at once.
        if (userInfo == null) {
            finish();
            return;
        }
        // A null or empty payPass counts as not set.
        if (TextUtils.isEmpty(userInfo.getPayPass())) {
            tvPayState.setText("未设置");
            payPasswordSet = false;
        } else {
            tvPayState.setText("已设置");
            payPasswordSet = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.rel_setpassword, R.id.rel_modifypassword})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rel_setpassword:
                if (payPasswordSet) {
                    ToastUtils.show(aty, "你已经设置了支付密码！");
                } else {
                    // Request code 1 is the value onActivityResult checks for.
                    startActivityForResult(new Intent(aty, SettingPayPasswordActivity.class), 1);
                }
                break;
            case R.id.rel_modifypassword:
                if (payPasswordSet) {
                    // Started without a result, so the state shown here does not change when that
                    // screen returns.
                    startActivity(new Intent(aty, SettingPayPasswordActivity.class));
                } else {
                    ToastUtils.show(aty, "你还未设置支付密码！");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 11 from request 1 marks the password as set. Any other result, such as
        // a cancelled screen, leaves the state as it was.
        if (requestCode == 1 && resultCode == 11) {
            tvPayState.setText("已设置");
            payPasswordSet = true;
        }
    }
}
