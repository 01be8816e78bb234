/*
 * Lets a signed-in user replace the account phone number in two stages: first proving the old
 * number with an SMS code, then checking, confirming and saving a new one. initData sets the title
 * and loads the user's profile to prefill the old number. onViewClicked routes the button clicks.
 * Verifying the old code swaps the old-number panel for the new-number panel. Checking the new
 * number sets isBindingNewMobile and requests a code, and the final submit clears the stored phone
 * and password and returns RESULT_OK. All requests share the params map and are signed with a time
 * string, ids and a random UUID.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.RegeditValidCodeBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class ModifyMobileActivity extends BaseActivity {
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.et_old_mobile) EditText etOldMobile;
    @BindView(R.id.edt_old_code) EditText edtOldCode;
    @BindView(R.id.tv_old_code) TextView tvOldCode;
    @BindView(R.id.linear_old) LinearLayout linearOld;
    @BindView(R.id.et_new_mobile) EditText etNewMobile;
    @BindView(R.id.edt_new_code) EditText edtNewCode;
    @BindView(R.id.tv_new_code) TextView tvNewCode;
    @BindView(R.id.linear_new) LinearLayout linearNew;
    /**
     * Request parameters shared by every call on this screen. Methods that call clear() start from
     * an empty map; the others only overwrite the keys they set.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * False while the old number is being verified, and set true only after the server accepts the
     * new number. requestSmsCode and ResendCodeTimer both branch on it.
     */
    private boolean isBindingNewMobile; //是否为绑定新手机号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_mobile;
    }

    @OnClick({R.id.tv_old_code, R.id.btn_next, R.id.btn_complete, R.id.tv_new_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                verifyOldMobile();
                break;
            case R.id.tv_old_code:
                // The old-code button resets the flag so the code goes to the old number and the
                // countdown appears on tvOldCode.
                isBindingNewMobile = false;
                requestSmsCode();
                break;
            case R.id.tv_new_code:
                // The new-code button does not request a code directly. checkNewMobile asks the
                // server to accept the number first and requests the code only on success.
                checkNewMobile();
                break;
            case R.id.btn_complete:
                submitNewMobile();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("旧手机验证");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Prefills etOldMobile from the server profile so the user normally only has to type the
        // code.
        loadUserInfo();
    }

    private void loadUserInfo() {
        params.clear();
        final String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        // The signature input joins time string, uid, user id and UUID in that order. The same
        // UUID and time string are also sent as random and timestr.
        String allStr = timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString();

        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("UserType", "1");
        params.put("userid", userid);

        RequestFactory.get(aty, "https://api.service.example/yfapi/User", params).showLoading(true)
                .execute(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean bean = response.getBody();
                // Status "1" means success. The profile is stored app-wide, and the old number is
                // filled only when agent info is present; otherwise the field keeps what the user
                // typed.
                if (bean.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(bean);
                    CkeMyInfoBean.AgentInfoBean agentInfo = bean.getAgentInfo();
                    if (agentInfo != null) {
                        etOldMobile.setText(agentInfo.getAgentTel());
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * 获取验证码，根据状态不同，分别给新手机号和旧手机号发送验证码
     */
    private void requestSmsCode() {
        params.clear();
        // The flag picks both the number sent and the flag value, BindMobile for the new number
        // and UnBindMobile for the old one. An empty field stops the request with a toast.
        if (isBindingNewMobile) {
            String newMobile = etNewMobile.getText().toString();
            if (TextUtils.isEmpty(newMobile)) {
                ToastUtils.show(aty,"请输入新手机号！");
                return;
            }
            params.put("Mobile", newMobile);
            params.put("flag", "BindMobile");
        } else {
            String oldMobile = etOldMobile.getText().toString();
            if (TextUtils.isEmpty(oldMobile)) {
                ToastUtils.show(aty,"请输入旧手机号！");
                return;
            }
            params.put("Mobile", oldMobile);
            params.put("flag", "UnBindMobile");
        }
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        // Unlike the other requests here, this signature omits the uid and joins only time string,
        // user id and UUID.
        String allStr = timestr + userid + uuid.toString();

        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("userid", userid);

        RequestFactory.post(aty, "https://api.service.example/yfapi/sms/getSMSCode", params).showLoading(true)
                .execute(RegeditValidCodeBean.class, new ObjectCallback<RegeditValidCodeBean>() {
            @Override
            public void onSuccess(HttpResponse<RegeditValidCodeBean> response) {
                RegeditValidCodeBean bean = response.getBody();
                // A null body is ignored without any message.
                if (bean != null) {
                    if (bean.getStatus().equals("1")) {
                        // Counts 60 000 ms in 1000 ms steps, so the code button shows the seconds
                        // left from about 60 down before it re-enables.
                        new ResendCodeTimer(60 * 1000, 1000).start();
                        ToastUtils.show(aty,"验证码已发送,请注意查看手机短信！");
                    } else {
                        ToastUtils.show(aty,bean.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 验证旧手机
     */
    private void verifyOldMobile() {
        String code = edtOldCode.getText().toString();
        String oldMobile = etOldMobile.getText().toString();
        if (TextUtils.isEmpty(oldMobile)){
            ToastUtils.show(aty,"请输入旧手机号！");
            return;
        }
        // The number is checked before the code, so with both fields empty the user sees the
        // phone-number prompt first.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(aty,"请输入验证码");
            return;
        }
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        String allStr = timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // Only the entered code is sent for this step; the old number itself is not part of the
        // request.
        params.put("OldTelCheckCode", code);
        RequestFactory.post(aty, "https://api.service.example/yfapi/Agent/UpdateAgentTel_CheckOld", params).showLoading(true)
                .execute(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.getBody();
                if (bean.getStatus().equals("1")) {
                    // On success the old-number panel is hidden and the new-number panel shown,
                    // which moves the screen to its second stage.
                    linearOld.setVisibility(View.GONE);
                    linearNew.setVisibility(View.VISIBLE);
                    tvTitle.setText("绑定新手机号");
                } else {
                    ToastUtils.show(aty,bean.getMsg());
                }

            }
        });
    }

    /**
     * 验证新手机号
     */
    private void checkNewMobile() {
        String newMobile = etNewMobile.getText().toString();
        if (TextUtils.isEmpty(newMobile)){
            ToastUtils.show(aty,"请输入手机号！");
           return;
        }
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        String allStr = timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("NewAgentTel", newMobile);
        RequestFactory.post(aty, "https://api.service.example/yfapi/Agent/UpdateAgentTel_CheckNewTel", params).showLoading(true)
                .execute(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                final AccountBean bean = response.getBody();
                if (bean.getStatus().equals("1")) {
                    // The flag must be set before requestSmsCode, so that it reads etNewMobile and
                    // the countdown drives tvNewCode.
                    isBindingNewMobile = true;
                    requestSmsCode();
                } else {
                    ToastUtils.show(aty,bean.getMsg());
                }
            }
        });
    }

    /**
     * 提交新手机号
     */
    private void submitNewMobile() {
        String newCode = edtNewCode.getText().toString();
        String newMobile = etNewMobile.getText().toString();
        if (TextUtils.isEmpty(newMobile)){
            ToastUtils.show(aty,"请输入手机号！");
            return;
        }
        if (TextUtils.isEmpty(newCode)){
            ToastUtils.show(aty,"请输入验证码");
            return;
        }
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        String allStr = timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("NewAgentTel", newMobile);
        params.put("NewTelCheckCode", newCode);
        RequestFactory.post(aty, "https://api.service.example/yfapi/Agent/UpdateAgentTel", params).showLoading(true)
                .execute(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.getBody();
                if (bean.getStatus().equals("1")) {
                    ToastUtils.show(aty,"修改成功");
                    // After the number changes, the stored phone and password are blanked.
                    // RESULT_OK tells the calling screen the change succeeded.
                    UserPrefs.getInstance().setPhone("");
                    UserPrefs.getInstance().setPasswd("");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(aty,bean.getMsg());
                }

            }
        });
    }

    /**
     * Disables the active code button and shows the seconds left until the countdown ends. It
     * reads isBindingNewMobile on every tick rather than once at start, so the button it updates
     * follows the current flag.
     */
    class ResendCodeTimer extends CountDownTimer {
        public ResendCodeTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override public void onTick(long millisUntilFinished) {
            if (isBindingNewMobile) {
                tvNewCode.setClickable(false);
                // Integer division drops the fraction, so 42 500 ms left shows as "42s".
                tvNewCode.setText(millisUntilFinished / 1000 + "s");
            } else {
                tvOldCode.setClickable(false);
                tvOldCode.setText(millisUntilFinished / 1000 + "s");
            }
        }

        /**
         * At the end the button becomes clickable again and offers a resend.
         */
        @Override public void onFinish() {
            if (isBindingNewMobile) {
                tvNewCode.setClickable(true);
                tvNewCode.setText("重发验证码");
            } else {
                tvOldCode.setClickable(true);
                tvOldCode.setText("重发验证码");
            }
        }
    }
}
