/*
 * Signs a user in against a remote API and routes them onward; at start it also loads an article
 * for tvArticle and checks for a newer app build. initWidget restores the saved phone and password
 * from UserPrefs, requests phone-state and storage permissions, then calls loadArticle and
 * checkUpdate. The login button leads to login, whose success handler stores the credentials and
 * token and then opens MainAgentActivity, going through checkGesture first when launched from the
 * guide screen. checkUpdate feeds showUpdateDialog, which leads to showVersionDialog and, after
 * the download, to SignUtils.installApk.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticleBean;
import com.calnenex.dyhb.model.UpdateAppBean;
import com.calnenex.dyhb.widget.VersionDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.ActivityStack;
import unnamed.AlertDialogBuilder;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.CryptoUtils;
import unnamed.PermissionListener;
import unnamed.PermissionRequest;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UpdateDialog;
import unnamed.UserPrefs;

public class LoginActivity extends BaseActivity
{

    @BindView(R.id.edit_account)
    EditText edtPhone;
    @BindView(R.id.edit_psw)
    EditText edtPsw;
    @BindView(R.id.checkPsw)
    CheckBox checkPsw;
    @BindView(R.id.tv_forget_psw)
    TextView tvForgetPsw;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.img_eye)
    ImageView imgEye;
    @BindView(R.id.tv_article)
    TextView tvArticle;


    /**
     * Shared by login, checkUpdate and loadArticle. The first two clear it before filling it,
     * while loadArticle passes it on as it stands.
     */
    Map<String, String> params = new HashMap<>();
    private boolean pswVisible;
    private String articleTitle;
    private String articleContent;
    private boolean fromGuide;//是否从引导页跳过来
    /**
     * Set only in onDownloaded, so it stays null until a download completes. onActivityResult
     * reuses it for the REQUEST_INSTALL retry.
     */
    String apkPath;
    /**
     * Filled by checkUpdate's success callback and read by showUpdateDialog and showVersionDialog.
     */
    private UpdateAppBean.DataBean appData;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_login;
    }

    @Override
    protected void setStatusBar(boolean isStatusDark, boolean isKeyDark)
    {
        // Ignores both arguments and always lays the screen out under a transparent status bar
        // with dark icons.
        mImmersionBar.fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(true).init();
    }

    @Override
    public void initWidget()
    {
        super.initWidget();

        // Read in login's success path to decide whether checkGesture runs before
        // MainAgentActivity opens. A missing extra counts as false.
        fromGuide = getIntent().getBooleanExtra("isGuideInto", false);

        String account = UserPrefs.getInstance().getPhone();
        edtPhone.setText(account);

        ActivityStack.getInstance().addActivity(LoginActivity.class);

        String psw = UserPrefs.getInstance().getPasswd();
        // login stores a non-empty password only when checkPsw was ticked, so a saved password
        // also restores the box as ticked.
        if (!TextUtils.isEmpty(psw))
        {
            edtPsw.setText(psw);
            checkPsw.setChecked(true);
        }


        // Both result listeners are empty, so the screen carries on whatever the user answers.
        PermissionRequest.with(aty).init()
                .permissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new PermissionListener<List<String>>()
                {
                    @Override
                    public void onAction(List<String> data)
                    {
                    }
                }).onDenied(new PermissionListener<List<String>>()
        {
            @Override
            public void onAction(@NonNull List<String> data)
            {
            }
        }).start();

        // loadArticle is issued before checkUpdate clears and refills the shared params map.
        loadArticle();
        checkUpdate();


    }

    @Override
    public void initData()
    {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_forget_psw, R.id.btn_login, R.id.img_eye, R.id.tv_article})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.tv_forget_psw:
                // Request code 11 pairs with onActivityResult, which empties both input fields
                // when this request returns result 11.
                startActivityForResult(new Intent(aty, ForgetPswActivity.class), 11);
                break;
            case R.id.btn_login:

                // login runs only when SignUtils.isFastClick() returns false. This check sits on
                // top of the debouncing listener set by the binding class.
                if (!SignUtils.isFastClick())
                    login();


                break;
            case R.id.img_eye:
                // Toggles between masked and plain display, and the pswVisible flag and the eye
                // icon follow the new state.
                if (pswVisible)
                {
                    edtPsw.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    pswVisible = false;
                } else
                {
                    edtPsw.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    pswVisible = true;
                }
                imgEye.setImageResource(pswVisible ? R.drawable.icon_eye_open : R.drawable.icon_eye_close);
                String pwd = edtPsw.getText().toString();
                // Puts the cursor back at the end of the text after the change. For example,
                // "abc123" gives selection index 6.
                edtPsw.setSelection(pwd.length());
                break;
            case R.id.tv_article:

                // articleTitle is set only by loadArticle's success callback, so a tap before it
                // arrives, or after a failed load, does nothing. The article content travels in
                // the "url" extra.
                if (!TextUtils.isEmpty(articleTitle))
                {
                    Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                    intent.putExtra("title", articleTitle);
                    intent.putExtra("url", articleContent);
                    startActivity(intent);
                }
                break;
        }
    }

    private void login()
    {
        String account = edtPhone.getText().toString();
        // An empty account stops here, and an empty password is checked next. A request is sent
        // only when both are present.
        if (TextUtils.isEmpty(account))
        {
            ToastUtils.show(aty, "请输入账号!");
            return;
        }

        if (edtPsw.getText().toString().isEmpty())
        {
            ToastUtils.show(aty, "请输入密码");
        } else
        {
            // Only the CryptoUtils output is sent. The plain text stays in edtPsw and is used by
            // the save step in onSuccess.
            String psw = CryptoUtils.getInstance().encrypt(edtPsw.getText().toString());


            params.clear();
            params.put("username", account);
            params.put("password", psw);
            // Both "ios" and "ver" carry the local version code.
            params.put("ios", "" + SignUtils.getVersionCode(aty));
            params.put("ver", "" + SignUtils.getVersionCode(aty));

            String timestr = TimeUtils.getTimestamp();
            UUID uuid = UUID.randomUUID();
            params.put("random", uuid.toString());
            // The sign input is the timestamp, account and UUID joined without separators: timestr
            // "T", account "alice" and UUID "U" sign "TaliceU". The same timestr and random values
            // are sent as their own params.
            String sign = SignUtils.sign(timestr + account + uuid.toString());
            params.put("sign", sign);
            params.put("timestr", timestr);
            Log.e("timestr",timestr);
            Log.e("sign",sign);
            RequestFactory.createPost(aty, "https://api.example/yfapi/cke/login", params).setCache(true)
                    .post(AccountBean.class, new ObjectCallback<AccountBean>()
                    {
                        @Override
                        public void onSuccess(HttpResponse<AccountBean> response)
                        {
                            AccountBean ab = response.body();
                            // Status "1" is success and "-2" opens the reset-password prompt. Any
                            // other status toasts the returned message.
                            if (ab.getStatus().equals("1"))
                            {

                                UserPrefs.getInstance().setPhone(edtPhone.getText().toString());
                                // The plain typed password, not the encrypted form, is saved when
                                // checkPsw is ticked. Otherwise an empty string is stored, which
                                // initWidget treats as nothing saved.
                                if (checkPsw.isChecked())
                                    UserPrefs.getInstance().setPasswd(edtPsw.getText().toString());
                                else
                                    UserPrefs.getInstance().setPasswd("");
                                // The returned token is stored through setUid and the user id
                                // through setId.
                                UserPrefs.getInstance().setUid(ab.getToken());
                                UserPrefs.getInstance().setId(ab.getUserid());

                                UserPrefs.getInstance().setLogin(false);
                                MyApplication.setLoggedIn(true);
                                // Only an entry from the guide screen goes through checkGesture.
                                // Any other entry opens MainAgentActivity directly and finishes.
                                if (fromGuide)
                                {
                                    checkGesture();
                                } else
                                {
                                    startActivity(new Intent(LoginActivity.this, MainAgentActivity.class));
                                    finish();
                                }


                            } else if (ab.getStatus().equals("-2"))
                            {
                                new AlertDialogBuilder(aty).build().setTitle("温馨提示").setMessage("密码过于简单，是否立即去重置密码?")
                                        .setNegativeButton("取消", new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {

                                            }
                                        })
                                        .setPositiveButton("重置密码", new View.OnClickListener()
                                        {
                                            @Override
                                            public void onClick(View v)
                                            {
                                                // Uses request code 11, like the forgot-password
                                                // link, so the same field clearing applies on
                                                // return.
                                                startActivityForResult(new Intent(aty, ForgetPswActivity.class), 11);
                                            }
                                        })
                                        .show();
                            } else
                                ToastUtils.show(aty, ab.getMsg());
                        }
                    });
        }
    }

    private void checkGesture()
    {
        // An empty UserPrefs getPwd value prompts the user to set a gesture password. Both buttons
        // finish this activity: cancel opens MainAgentActivity, and confirm opens
        // GestureEditActivity with type 1.
        if (TextUtils.isEmpty(UserPrefs.getInstance().getPwd()))
        {
            new AlertDialogBuilder(aty)
                    .build()
                    .setTitle("提示")
                    .setMessage("是否设置手势密码")
                    .setNegativeButton("取消", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            startActivity(new Intent(LoginActivity.this, MainAgentActivity.class));
                            finish();
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {

                            startActivity(new Intent(LoginActivity.this, GestureEditActivity.class).putExtra("type", 1));
                            finish();
                        }
                    })
                    .show();
        } else
        {
            startActivity(new Intent(this, MainAgentActivity.class));
            finish();
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Both the request code and the result code must be 11 for the phone and password fields
        // to be emptied.
        if (requestCode == 11 && resultCode == 11)
        {
            edtPhone.setText("");
            edtPsw.setText("");
        }
        // Returning from the REQUEST_INSTALL request retries the install with the path saved in
        // onDownloaded.
        if (requestCode == SignUtils.REQUEST_INSTALL)
            SignUtils.installApk(aty, apkPath);
    }


    private void checkUpdate()
    {
        params.clear();

        String timestr = TimeUtils.getTimestamp();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // userid is fixed at "0", and the same "0" goes into the sign input: timestr "T" and UUID
        // "U" sign "T0U".
        String sign = SignUtils.sign(timestr + "0" + uuid.toString());
        params.put("sign", sign);
        params.put("timestr", timestr);
        params.put("userid", "0");

        RequestFactory.createGet(aty, "https://api.example/yfapi/cke/GetApp?apptype=0", params).setCache(true)
                .getNoCache(UpdateAppBean.class, new ObjectCallback<UpdateAppBean>()
                {
                    @Override
                    public void onSuccess(HttpResponse<UpdateAppBean> response)
                    {
                        UpdateAppBean uab = response.body();
                        // Only status "1" stores appData and goes on to showUpdateDialog. Other
                        // statuses toast the returned message.
                        if (uab.getStatus().equals("1"))
                        {
                            appData = uab.getData();
                            showUpdateDialog();
                        } else
                            ToastUtils.show(aty, uab.getMsg());
                    }
                });
    }


    private void showUpdateDialog()
    {
        int myVersionCode = SignUtils.getVersionCode(aty);
        // appVersions must be a decimal integer, or parseInt throws before the URL check below.
        // With a local code of 12, a server value of "13" shows the dialog and "12" shows nothing.
        int newVersionCode = Integer.parseInt(appData.getAppVersions());
        String isForce = appData.getAppState();
        // An empty download URL ends here, because showVersionDialog downloads from it.
        if (TextUtils.isEmpty(appData.getAppUrl()))
            return;
        if (myVersionCode < newVersionCode)
        {
            final UpdateDialog dialog = new UpdateDialog(aty);
            dialog.clear();
            dialog.setVersionCode(newVersionCode);
            dialog.setContent(appData.getAppContent());
            if (isForce.equals("0"))
                dialog.setForce(true);
            else
                dialog.setForce(false);
            dialog.setPositiveButton("立即更新", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Storage permissions are requested again at tap time. When granted, the
                    // dialog is dismissed and showVersionDialog opens unless isFastClick reports a
                    // repeat; when denied, a toast appears and the dialog closes without
                    // downloading.
                    PermissionRequest.with(aty).init()
                            .permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                            .onGranted(new PermissionListener<List<String>>()
                            {
                                @Override
                                public void onAction(List<String> data)
                                {
                                    dialog.dismiss();
                                    if (!SignUtils.isFastClick())
                                        showVersionDialog();
                                }
                            }).onDenied(new PermissionListener<List<String>>()
                    {
                        @Override
                        public void onAction(List<String> data)
                        {
                            ToastUtils.show(aty, "存储权限已被拒绝，无法正常版本更新");
                            dialog.dismiss();
                        }
                    }).start();
                }
            }).show();
        }
    }


    /*显示更新dialog*/
    private void showVersionDialog()
    {
        String url = appData.getAppUrl();
        // The fragment receives the URL and version string. Its callback stores the downloaded
        // path in apkPath before installing, so onActivityResult can retry with it.
        final VersionDialogFragment versionDialogFragment = VersionDialogFragment.newInstance(url, appData.getAppVersions());
        versionDialogFragment.setCallback(new VersionDialogFragment.VersionCallback()
        {
            @Override
            public void onDownloaded(String apkFilePath)
            {

                apkPath = apkFilePath;
                SignUtils.installApk(aty, apkPath);
            }
        });
        versionDialogFragment.show(getSupportFragmentManager(), "update");
    }

    private void loadArticle()
    {
        String url = "https://api.example/yfapi/Article/GetArticle?ArticleId=220030218061036152";
        // Passes the shared params map without clearing it first.
        RequestFactory.createGet(aty, url, params).setCache(false)
                .get(ArticleBean.class, new ObjectCallback<ArticleBean>()
                {
                    @Override
                    public void onSuccess(HttpResponse<ArticleBean> response)
                    {
                        ArticleBean body = response.body();
                        // On status "1" the title is shown in tvArticle and kept, together with
                        // the content, for the tv_article tap. Otherwise the returned message is
                        // toasted.
                        if (body.getStatus().equals("1"))
                        {
                            articleTitle = body.getArticleTitle();
                            articleContent = body.getTheContent();
                            tvArticle.setText(articleTitle);

                        } else
                        {
                            ToastUtils.show(aty, body.getMsg());
                        }
                    }

                    @Override
                    public void onResponse(int code, HttpResponse response)
                    {
                        super.onResponse(code, response);
                        finish();
                    }
                });
    }


}
