/*
 * Sets or changes the user's six-digit payment password through a custom keypad. On start, the
 * cached profile chooses the mode. With no stored pay password, the user types a new password
 * twice and it is submitted. With one stored, the entry is first sent for verification, and on
 * success the screen switches to the type-twice mode. Both server calls share the params map, and
 * each one clears and refills it with the same signed fields plus the encrypted password. A
 * successful set returns result code 11 and closes the screen.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yuntian.commom.model.AccountBean;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.widget.PayPwdEditText;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.PasswordKeyboardPopup;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.CryptoUtils;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class SettingPayPasswordActivity extends BaseActivity {
//    支付密码设置
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ts)
    TextView tvTs;
    @BindView(R.id.pwd_edit)
    PayPwdEditText pwdEdit;
    @BindView(R.id.tv_ts1)
    TextView tvTs1;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    /**
     * Keypad popup tied to the password field's inner EditText; it is created in initWidget and
     * shown when the field is tapped.
     */
    PasswordKeyboardPopup payPopup;

    /**
     * Request map reused by both network calls; each call clears it first so fields from the
     * previous request are never sent again.
     */
    Map<String,String> params=new HashMap<>();
    private CkeMyInfoBean userInfo;
    /**
     * True while the screen verifies the old password. It is set from the cached profile and
     * flipped to false after a successful verification, which routes later input to the set-new
     * flow.
     */
    private boolean hasPayPassword;
    /**
     * First entry of the new password. While empty, the next completed entry counts as the first;
     * otherwise it is the confirmation. A mismatch does not reset it, so the user retypes only the
     * confirmation.
     */
    private String firstPassword;
    private String checkPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_settingpassword;
    }
    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("支付密码");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The profile's pay-password field is the only signal used here: empty means set a new
        // password, non-empty means verify first.
        userInfo= MyApplication.getInstance().getMyInfo();
        // 已设置过支付密码时需先校验旧密码
        if (TextUtils.isEmpty(userInfo.getPayPass())){
            hasPayPassword=false;
            tvTs.setText("输入6位数字支付密码");
            tvForget.setVisibility(View.GONE);
            tvTs1.setVisibility(View.VISIBLE);
        }else{
            hasPayPassword=true;
            tvTs.setText("校验6位数字支付密码");
            tvForget.setVisibility(View.VISIBLE);
            tvTs1.setVisibility(View.GONE);
        }
        pwdEdit.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.color_333333, R.color.color_333333, 20);
        payPopup = new PasswordKeyboardPopup(aty);
        payPopup.bindEditText(pwdEdit.getEditText());
        // Tapping the inner EditText opens the keypad at the bottom of the content view; the
        // isShowing check stops a second tap from showing it again.
        pwdEdit.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //显示支付密码键盘
                if (!payPopup.isShowing()) {
                    payPopup.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0);
                }
            }
        });
        // Runs once all digits are entered. Example with no stored password: typing 123456 stores
        // it as firstPassword and clears the field. Typing 123456 again submits it, while typing
        // 654321 shows the mismatch toast and clears the field, keeping firstPassword.
        pwdEdit.setOnTextFinishListener(new PayPwdEditText.OnTextFinishListener() {
            @Override
            public void onFinish(String str) {
                if (hasPayPassword){
                    String pwdText=pwdEdit.getPwdText();
                    checkPassword=pwdText;
                    verifyOldPassword();
                }else{
                    if (TextUtils.isEmpty(firstPassword)){
                        firstPassword=pwdEdit.getPwdText();
                        tvTs.setText("确认6位数字支付密码");
                        tvTs1.setVisibility(View.GONE);
                        ToastUtils.showOnView(pwdEdit,"确认密码!");
                        pwdEdit.clearText();
                    }else{
                        if (TextUtils.equals(pwdEdit.getPwdText(),firstPassword)){
                            submitNewPassword();
                        }else{
                            ToastUtils.showOnView(pwdEdit,"两次密码不一致!");
                            pwdEdit.clearText();
                        }
                    }

                }
            }
        });

    }

    /**
     * Posts the confirmed firstPassword, encrypted. Status 1 marks the profile, returns result 11
     * and closes the screen. The invalid-request message sends the user to login. Any other
     * message is shown and the screen closes.
     */
    private void submitNewPassword() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signed string is timestr, uid, userid and the random UUID joined without separators;
        // the same timestr, userid and UUID are also sent as fields, so all of them must match
        // what was signed.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("paypassword", CryptoUtils.getInstance().encrypt(firstPassword));
        params.put("ver", SignUtils.getVersionCode(aty) + "");

        RequestFactory.createPost(aty, "https://cloud.paycenter.example/yfapi/cke/SetPayPassword", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>(){
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            tvTs.setText("输入6位数字支付密码");
                            ToastUtils.showOnView(pwdEdit,"支付密码设置成功！");
                            // Any non-empty value makes initWidget choose the verify branch next
                            // time; storing the profile back on the application makes the change
                            // visible to other screens.
                            userInfo.setPayPass("123");
                            MyApplication.getInstance().setMyInfo(userInfo);
                            Intent intent=new Intent();
                            setResult(11,intent);
                            finish();
                        } else if (bean.getMsg().equals("无效的请求")) {
                            ToastUtils.show(aty, "登录超时！");
                            startActivity(new Intent(aty, LoginActivity.class));
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                            finish();
                        }
                    }
                });

    }

    /**
     * Sends the captured entry with the same signed fields. On status 1 the screen switches to
     * new-password mode, hiding the forgot link and showing the entry hint. Otherwise the server
     * message is shown and the field is cleared for another try. firstPassword is still empty
     * afterwards, so the next entry starts the type-twice flow.
     */
    private void verifyOldPassword() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("paypassword", CryptoUtils.getInstance().encrypt(checkPassword));
        params.put("ver", SignUtils.getVersionCode(aty) + "");

        RequestFactory.createPost(aty, "https://cloud.paycenter.example/yfapi/cke/CheckPayPassword", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>(){
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.showOnView(pwdEdit,"请输入新密码！");
                            tvTs1.setVisibility(View.VISIBLE);
                            tvForget.setVisibility(View.GONE);
                            tvTs.setText("输入6位数字支付密码");
                            hasPayPassword=false;
                            pwdEdit.clearText();
                        } else {
                            ToastUtils.showOnView(pwdEdit,bean.getMsg());
                            pwdEdit.clearText();
                        }
                    }
                });

    }

    /**
     * Forgot-password link: opens the reset screen and closes this one, so Back does not return
     * here.
     */
    @OnClick(R.id.tv_forget)
    public void onClick() {
        startActivity(new Intent(aty, ResetPayPasswordActivity.class));
        finish();
    }
}
