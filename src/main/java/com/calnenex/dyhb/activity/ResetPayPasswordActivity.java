/*
 * Lets a signed-in user set a new six-digit payment password after confirming an SMS code sent to
 * their phone. The phone field is filled from the cached user profile, decrypted, and then locked.
 * Tapping the code link posts a signed request, and a "1" status starts a 60-second countdown that
 * blocks new taps. Tapping submit checks all four fields locally, then posts the SMS code, the
 * encrypted new password and the same signing fields. On success it returns result code 11 and
 * closes.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.RegeditBean;
import com.calnenex.dyhb.model.RegeditValidCodeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.RequestFactory;
import unnamed.PostRequestBuilder;
import unnamed.ObjectCallback;
import unnamed.CryptoUtils;
import unnamed.SignUtils;

/**
 * 修改支付密码
 */
public class ResetPayPasswordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.edit_mobile)
    EditText edtMobile; // 手机号码
    @BindView(R.id.edit_code)
    EditText edtCode; // 验证码
    @BindView(R.id.tv_get_vercode)
    TextView tvGetVercode; // 获取验证码
    @BindView(R.id.tv_remind)
    TextView tvRemind; // 温馨提醒
    @BindView(R.id.edit_pay_psw)
    EditText edtPayPsw; // 输入新密码
    @BindView(R.id.edit_sure_pay_psw)
    EditText edtSurePayPsw; // 再次输入新密码
    @BindView(R.id.btn_commit)
    Button btnCommit; // 提交
    // 用户信息
    private CkeMyInfoBean userInfo;
    // 请求参数集合
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_pay_password;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("修改支付密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void setStatusBar(boolean isBarDarkFont, boolean isStatusBarCol) {
        // Ignores the arguments passed in and always asks the base class for light status-bar text
        // on a coloured bar.
        super.setStatusBar(false, true);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // 获取用户信息
        userInfo = MyApplication.getInstance().getUserInfo();
        // 填充手机号码
        edtMobile.setText(
                TextUtils.isEmpty(userInfo.getMobile()) ? "" : CryptoUtils.getInstance().decrypt(userInfo.getMobile()));
        edtMobile.setEnabled(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 绑定Activity
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_vercode, R.id.tv_remind, R.id.btn_commit})
    public void onViewClicked(View view) {
        // The code link, the reminder text and the submit button all route here through the
        // generated binding; the reminder case does nothing.
        switch (view.getId()) {
        case R.id.tv_get_vercode: // 获取短信验证码
            this.requestVerifyCode();
            break;
        case R.id.tv_remind: // 文字提醒
            break;
        case R.id.btn_commit: // 提交
            this.submitResetPassword();
            break;
        }
    }

    /**
     * 提交重置支付密码
     */
    private void submitResetPassword() {
        String phoneNumber = edtMobile.getText().toString();
        String smsCode = edtCode.getText().toString();
        String pswCtye = edtPayPsw.getText().toString();
        String surePswCtye = edtSurePayPsw.getText().toString();
        // Checks run in field order and stop at the first failure, so each tap shows at most one
        // toast; the phone check only counts 11 characters and does not look at their format.
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(aty, "请输入手机号！");
            return;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show(aty, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(smsCode)) {
            ToastUtils.show(aty, "请输入验证码！");
            return;
        }
        // This code checks only the length, so any six characters pass, for example "12ab!x".
        if (TextUtils.isEmpty(pswCtye) || pswCtye.length() != 6) {
            ToastUtils.show(aty, "请输入6位支付密码！");
            return;
        }
        if (TextUtils.isEmpty(surePswCtye) || surePswCtye.length() != 6) {
            ToastUtils.show(aty, "请再次输入6位支付密码！");
            return;
        }
        // The two entries are compared only after both pass the length checks, so this message
        // always concerns two six-character values.
        if (!TextUtils.equals(pswCtye, surePswCtye)) {
            ToastUtils.show(aty, "两次支付密码不一致！");
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("phonecode", smsCode);
        // Only the password is encrypted; the phone number and SMS code are sent as typed.
        params.put("newpassword", CryptoUtils.getInstance().encrypt(pswCtye));
        params.put("phonenumber", phoneNumber);
        // 版本号
        params.put("ver", SignUtils.getAppVersion(aty) + "");
        // 根据规则生成签名
        String timeStamp = TimeUtils.getTimeStamp();
        String userId = UserPrefs.getInstance().getUserId();
        // The signed string joins timestamp, stored token, user id and a random UUID with no
        // separators, e.g. T + K + "42" + U. Every piece except the token is also sent as its own
        // parameter, and a fresh UUID gives each request a different signature even within the
        // same timestamp.
        UUID id = UUID.randomUUID();
        // 生成随机数
        params.put("random", id.toString());
        // 校验值
        params.put("sign", SignUtils.sign(timeStamp + UserPrefs.getInstance().getToken() + userId + id.toString()));
        // 用户id
        params.put("userid", userId);
        // 生成时间戳
        params.put("timestr", timeStamp);
        String url = "https://cloud.service.example/yfapi/cke/reSetPayPassword";
        RequestFactory.createPost(aty, url, params).setShowLoading(true).post(RegeditBean.class,
                new ObjectCallback<RegeditBean>() {
                    @Override
                    public void onSuccess(HttpResponse<RegeditBean> response) {
                        RegeditBean bean = response.getData();
                        // A response with no body is ignored: no toast is shown and the page stays
                        // open.
                        if (bean == null) {
                            return;
                        }
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.show(aty, "修改成功！");
                            // The caller receives result code 11 on success; any other status
                            // shows the server's message and keeps the entered values for another
                            // try.
                            setResult(11);
                            finish();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * 获取验证码
     */
    private void requestVerifyCode() {

        params.clear();
        String phoneNumber = edtMobile.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.show(aty, "请输入手机号！");
            return;
        } else if (phoneNumber.length() != 11) {
            ToastUtils.show(aty, "请输入正确的手机号");
            return;
        }
        params.put("phonenumber", phoneNumber);
        // The fixed validcode and validcodekey values are sent on every code request; the signing
        // fields below are built exactly as in submitResetPassword.
        params.put("validcode", "1");
        params.put("validcodekey", "android");
        // 根据规则生成签名
        String timeStamp = TimeUtils.getTimeStamp();
        String userId = UserPrefs.getInstance().getUserId();
        UUID id = UUID.randomUUID();
        // 生成随机数
        params.put("random", id.toString());
        // 校验值
        params.put("sign", SignUtils.sign(timeStamp + UserPrefs.getInstance().getToken() + userId + id.toString()));
        // 用户id
        params.put("userid", userId);
        // 生成时间戳
        params.put("timestr", timeStamp);
        String url = "https://cloud.service.example/yfapi/cke/getSMSCodeForResetPayPassword";
        RequestFactory.createPost(aty, url, params).setShowLoading(true).post(RegeditValidCodeBean.class,
                new ObjectCallback<RegeditValidCodeBean>() {
                    @Override
                    public void onSuccess(HttpResponse<RegeditValidCodeBean> response) {
                        RegeditValidCodeBean bean = response.getData();
                        if (bean != null) {
                            if (bean.getStatus().equals("1")) {
                                // 开始重发倒计时
                                new ResendCodeTimer(60000, 1000).start();
                                ToastUtils.show(aty, "验证码已发送,请注意查看手机短信！");
                            } else {
                                ToastUtils.show(aty, bean.getMsg());
                            }
                        }
                    }
                });
    }

    /**
     * 重发验证码计时器
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程
            // Clickability is cleared on every tick rather than once. The label uses whole seconds
            // by integer division, e.g. 59,400 ms left shows 59s.
            tvGetVercode.setClickable(false);// 防止重复点击
            tvGetVercode.setText("重新获取（" + millisUntilFinished / 1000 + "s）");// 设置显示文字
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Makes the link tappable again so a new code can be requested, now labelled as a
            // resend.
            tvGetVercode.setText("重发验证码");
            tvGetVercode.setClickable(true);
        }
    }
}
