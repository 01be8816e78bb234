/*
 * Lets a signed-in user change the account password. A click on the submit view runs local checks
 * and encrypts the old, new and confirm passwords with CryptoUtils. It then signs the request like
 * the other account screens and posts it. On success it blanks the stored phone and password,
 * opens the login screen as the root of a fresh task, and finishes this screen.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.RegeditBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.CryptoUtils;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class ModifyPassWordActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.edt_old_psw) EditText edtOldPsw;
    @BindView(R.id.edt_new_psw) EditText edtNewPsw;
    @BindView(R.id.edt_confirm_new_psw) EditText edtConfirmNewPsw;
    Map<String, String> params = new HashMap<>();
    /**
     * Set only on a successful change, just before the login screen is started.
     */
    private Intent loginIntent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pass_word;
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("修改密码");
    }


    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * The handler is registered by a raw resource id and takes no view argument, so each click
     * runs the same validation.
     */
    @OnClick(2131296350)
    public void onViewClicked() {
        params.clear();
        String oldPsw = edtOldPsw.getText().toString();
        String newPsw = edtNewPsw.getText().toString();
        String confirmNewPsw = edtConfirmNewPsw.getText().toString();
        // Checks run in order: old password empty, new password empty, new password shorter than
        // 6, new equal to old, and confirm not matching new. The first failure shows its message
        // on edtOldPsw and stops. For example, a new password "abc12" fails the length check even
        // when the confirm field matches.
        if (TextUtils.isEmpty(oldPsw)) {
            ToastUtils.showOnView(edtOldPsw, "请输入原密码!");
            return;
        }
        if (TextUtils.isEmpty(newPsw)) {
            ToastUtils.showOnView(edtOldPsw, "请确认密码!");
            return;
        }
        if (newPsw.length() < 6) {
            ToastUtils.showOnView(edtOldPsw, "密码长度最少6位数");
            return;
        }
        if (TextUtils.equals(newPsw, oldPsw)) {
            ToastUtils.showOnView(edtOldPsw, "新密码和旧密码不能相同！");
            return;
        }
        if (!TextUtils.equals(confirmNewPsw, newPsw)) {
            ToastUtils.showOnView(edtOldPsw, "新密码和确认密码不一致！");
            return;
        }

        // The confirm password is encrypted and sent as well, although it was already checked
        // equal to the new one.
        params.put("oldpassword", CryptoUtils.getInstance().encrypt(oldPsw));
        params.put("newpassword", CryptoUtils.getInstance().encrypt(newPsw));
        params.put("surenewpassword", CryptoUtils.getInstance().encrypt(confirmNewPsw));
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        String allStr = timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(allStr));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // The app version code is sent as a string, along with appsystem "0".
        params.put("ver", SignUtils.getVersionCode(aty) + "");
        params.put("appsystem", "0");
        RequestFactory.post(aty, "https://api.service.example/yfapi/cke/modifyPassword", params).showLoading(true)
                .execute(RegeditBean.class, new ObjectCallback<RegeditBean>() {
            @Override
            public void onSuccess(HttpResponse<RegeditBean> response) {
                RegeditBean bean = response.getBody();
                if (bean != null) {
                    if (bean.getStatus().equals("1")) {
                        ToastUtils.show(aty, "修改成功！");
                        UserPrefs.getInstance().setPhone("");
                        UserPrefs.getInstance().setPasswd("");
                        // CLEAR_TASK together with NEW_TASK removes the existing activities of the
                        // task, so Back cannot return to signed-in screens.
                        loginIntent = new Intent(aty, LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(loginIntent);
                        finish();
                    } else {
                        // A server rejection is shown on the confirm field, unlike the local
                        // checks, which use edtOldPsw.
                        ToastUtils.showOnView(edtConfirmNewPsw, bean.getMsg());
                    }
                }
            }
        });
    }
}
