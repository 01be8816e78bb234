/*
 * Lets a user reset a forgotten password in two steps: first request an SMS code for the entered
 * mobile number, then submit the account, code and new password. Each request builds a parameter
 * map holding a time string, a random UUID and a signature over time string + mobile + UUID. It
 * posts the map through RequestFactory and acts only when the response status is "1". A successful
 * code request starts a 60-second countdown that keeps the resend link unclickable. A successful
 * reset sets result code 11 and closes the screen.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.RegeditBean;
import com.calnenex.dyhb.model.RegeditValidCodeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.CryptoUtils;
import unnamed.HttpResponse;
import unnamed.PostRequestBuilder;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;

/**
 * 忘记密码
 */
public class ForgetPswActivity extends BaseActivity {

    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.edit_account)
    EditText edtAccount;
    @BindView(R.id.edit_mobile)
    EditText edtMobile;
    @BindView(R.id.edit_verification_code)
    EditText edtVerificationCode;
    @BindView(R.id.tv_get_vercode)
    TextView tvGetVercode;
    @BindView(R.id.edit_new_psw)
    EditText edtNewPsw;
    @BindView(R.id.edit_new_psw_again)
    EditText edtNewPswAgain;
    @BindView(R.id.btn_commit)
    Button btnCommit;

    @BindView(R.id.img_eye)
    ImageView imgEye;

    /**
     * Toggled by the img_eye click and starts false. It drives both new-password fields together,
     * so they always show or mask their text in step.
     */
    private boolean passwordVisible;

    /**
     * Used only by requestSmsCode, which clears it at the start of every call so keys from an
     * earlier request never carry over.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Created lazily on the first successful code request and reused afterwards; onDestroy cancels
     * it.
     */
    private ResendCodeTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_psw;
    }

    @Override
    protected void setStatusBar(boolean fullScreen, boolean fontIconDark) {
        mImmersionBar
                .fitsSystemWindows(false)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .keyboardEnable(false)
                .init();
    }


    @Override
    public void initWidget() {
        super.initWidget();

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields and the @OnClick handler are attached here, after super.onCreate.
        // Until this runs every bound field is null.
        ButterKnife.bind(this);
    }


    /**
     * All four clickable views arrive here through the generated binding, and the clicked view's
     * id selects the action.
     */
    @OnClick({R.id.img_close, R.id.tv_get_vercode, R.id.btn_commit, R.id.img_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close://关闭
                finish();
                break;
            case R.id.tv_get_vercode://获取验证码
                requestSmsCode();
                break;
            case R.id.btn_commit://修改密码
                submitReset();
                break;
            case R.id.img_eye://密码显示
                // Switches between the masking and plain-text transformation methods on both
                // fields and then flips the flag, so the next click does the opposite.
                if (passwordVisible) {
                    edtNewPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edtNewPswAgain.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordVisible=false;
                } else {
                    edtNewPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edtNewPswAgain.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordVisible=true;
                }
                imgEye.setImageResource(passwordVisible?R.drawable.icon_eye_open:R.drawable.icon_eye_close);
                // Puts the cursor after the last character of each field, so typing after a toggle
                // appends to the existing text.
                edtNewPsw.setSelection(edtNewPsw.getText().toString().length());
                edtNewPswAgain.setSelection(edtNewPswAgain.getText().toString().length());
                break;
        }
    }

    /**
     * 提交修改
     */
    private void submitReset() {
        String account = edtAccount.getText().toString();
        String mobile = edtMobile.getText().toString();
        String validCode = edtVerificationCode.getText().toString();
        String newPsw=edtNewPsw.getText().toString();
        String newPswAgain = edtNewPswAgain.getText().toString();

        if(TextUtils.isEmpty(account)){
            ToastUtils.show(aty, "请输入登录账号！");
            return;
        }

        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(aty, "请输入手机号！");
            return;
        }
        if (mobile.length() != 11) {
            ToastUtils.show(aty, "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(validCode)) {
            ToastUtils.show(aty, "请输入验证码！");
            return;
        }
        if(TextUtils.isEmpty(newPsw)){
            ToastUtils.show(aty, "请输入新密码！");
            return;
        }
        if(newPsw.length()<6){
            ToastUtils.show(aty, "密码长度不够，请设置6-12位密码！");
            return;
        }
        if(!TextUtils.equals(newPsw,newPswAgain)){
            ToastUtils.show(aty, "输入的密码与新设置密码不一致，请重输！");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("username", account);
        map.put("phonecode", validCode);//短信验证码
        // Only the new password is passed through CryptoUtils; the account, code and phone number
        // are sent as typed.
        map.put("newpassword", CryptoUtils.getInstance().encrypt(newPsw));//新密码
        map.put("phonenumber", mobile);//手机号
        map.put("ver", SignUtils.getVersionCode(aty) + "");//  版本号
        // The time string and UUID are taken once and used both in the signature and as the
        // timestr and random fields, so the signed input matches the values that are sent.
        String timeStr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        map.put("random", uuid.toString());
        // The signature input is the time string, the mobile number and the UUID concatenated in
        // that order. The account and code are not part of it.
        map.put("sign", SignUtils.sign(timeStr + mobile + uuid.toString()));
        map.put("timestr", timeStr);

        PostRequestBuilder postRequest = RequestFactory.create(aty, "https://api.payment.example/yfapi/cke/reSetPassword", map)
                .setCache(true);
        postRequest.post(RegeditBean.class, new ObjectCallback<RegeditBean>() {
            @Override
            public void onSuccess(HttpResponse<RegeditBean> response) {

                RegeditBean responseData = response.body();
                // An empty body ends the callback with no message and no change to the screen.
                if (responseData == null) {
                    return;
                }
                // Status "1" means the reset succeeded. Any other status shows the server's own
                // msg text.
                if ("1".equals(responseData.getStatus())) {
                    ToastUtils.show(aty, "修改成功！");
                    // Reports result code 11 to the activity that started this screen, then
                    // closes.
                    setResult(11);
                    finish();
                } else {
                    ToastUtils.show(aty, responseData.getMsg());
                }
            }
        });
    }

    /**
     * 获取短信验证码
     */
    private void requestSmsCode() {
        requestParams.clear();
        // Only emptiness is checked here; the mobile number is sent as typed.
        String mobile = edtMobile.getText().toString();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.show(aty, "请输入手机号！");
            return;
        }
        requestParams.put("phonenumber", mobile);
        // Both validcode and validcodekey are sent as the fixed value "android".
        requestParams.put("validcode", "android");//验证码
        requestParams.put("validcodekey","android");

        String timeString = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        requestParams.put("sign", SignUtils.sign(timeString + mobile + uuid.toString()));
        requestParams.put("timestr", timeString);

        PostRequestBuilder postRequest = RequestFactory.create(aty, "https://api.payment.example/yfapi/cke/getSMSCodeForResetPassword", requestParams)
                .setCache(true);

        postRequest.post(RegeditValidCodeBean.class, new ObjectCallback<RegeditValidCodeBean>() {
            @Override
            public void onSuccess(HttpResponse<RegeditValidCodeBean> response) {

                RegeditValidCodeBean responseData = response.body();

                if (responseData != null) {

                    if (responseData.getStatus().equals("1")) {
                        // The timer is built once and then restarted on each successful request.
                        if (countDownTimer == null) {
                            // Runs for 60 s with 1 s ticks. A tick at 59500 ms left shows "59s"
                            // because of integer division.
                            countDownTimer = new ResendCodeTimer(60 * 1000, 1000);
                        }
                        countDownTimer.start();
                        ToastUtils.show(aty, "验证码已发送,请注意查看手机短信！");
                    } else {
                        ToastUtils.show(aty, responseData.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 重新发送验证码计时器
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture,
                               long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Non-clickable during the countdown, so another code request cannot start until
            // onFinish.
            tvGetVercode.setClickable(false);
            tvGetVercode.setText("重新获取（"
                    + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            tvGetVercode.setText("重发验证码");
            tvGetVercode.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks, which would otherwise keep updating tvGetVercode after the activity
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
