/*
 * Security-settings screen. On start it sets up switches for voice broadcast, gesture password and
 * fingerprint unlock, all backed by UserPrefs. It then fetches two articles, one after the other,
 * and the user's profile through signed GET requests. Taps on the bound rows all reach
 * onViewClicked, which opens other screens, asks before clearing the cache, posts a signed logout
 * or starts the update check. The update path runs checkUpdate, showUpdateDialog,
 * showVersionDialog and installDownloadedApk in turn, sharing appData and apkPath, and installs
 * only an APK whose package name and signatures match this app.
 */
package com.calnenex.dyhb.activity;

import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticleBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.UpdateAppBean;
import com.calnenex.dyhb.widget.VersionDialogFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.PermissionAction;
import unnamed.PermissionHelper;
import unnamed.AlertDialogBuilder2;
import unnamed.CacheUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.GetRequestBuilder;
import unnamed.RequestFactory;
import unnamed.PostRequestBuilder;
import unnamed.ObjectCallback;
import unnamed.SignUtils;
import unnamed.UpdateDialog;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.switch_collect_broadcast)
    Switch switchCollectBroadcast;
    @BindView(R.id.tv_article1)
    TextView tvArticle1;
    @BindView(R.id.tv_article2)
    TextView tvArticle2;
    /**
     * Title and content of the two fetched articles. They stay null until loadArticle1 and
     * loadArticle2 succeed, and onViewClicked ignores a tap on an article while its title is
     * empty.
     */
    private String article1Title, article1Content, article2Title, article2Content;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_ver)
    TextView tvVer;
    @BindView(R.id.switch_gesture)
    Switch switchGesture;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @BindView(R.id.switch_fingerprint)
    Switch switchFingerprint;
    @BindView(R.id.rel_fingerprintPsw_personInfo)
    RelativeLayout relFingerprintPswPersonInfo;
    @BindView(R.id.tv_bind_mobie)
    TextView tvBindMobie;
    @BindView(R.id.tv_article_line)
    TextView tv_article_line;
    private FingerprintManagerCompat fingerprintManager = null;
    private KeyguardManager keyguardManager;
    /**
     * Fingerprint flag read from UserPrefs in initData, used only to give the fingerprint switch
     * its starting state.
     */
    private boolean fingerprintEnabled;
    /**
     * Stored gesture password. Empty means the gesture lock is off; onActivityResult reads it
     * again after the gesture editor returns.
     */
    private String gestureKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and click handlers through SettingActivity_ViewBinding, so no
        // bound view may be touched before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("安全设置");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The fingerprint row is hidden when the device has no fingerprint hardware or no enrolled
        // fingerprint, and the keyguard check below also hides it when no secure lock screen is
        // set. It stays visible only when all three hold.
        fingerprintManager = FingerprintManagerCompat.from(this);
        if (!fingerprintManager.isHardwareDetected()) {
            relFingerprintPswPersonInfo.setVisibility(View.GONE);
        } else {
            if (!fingerprintManager.hasEnrolledFingerprints()) {
                relFingerprintPswPersonInfo.setVisibility(View.GONE);
            }
        }


        boolean voice = UserPrefs.getInstance().isVoice();
        // The switch is set from the stored value before its listener is attached, so the starting
        // state writes nothing back; after that each toggle is saved at once.
        switchCollectBroadcast.setChecked(voice);
        switchCollectBroadcast.setOnCheckedChangeListener(((buttonView, isChecked) -> {
            UserPrefs.getInstance().setVoice(isChecked);
        }));

        fingerprintEnabled = UserPrefs.getInstance().isFingerprint();

        keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        if (!keyguardManager.isKeyguardSecure()) {
            relFingerprintPswPersonInfo.setVisibility(View.GONE);
        }
        //是否设置手势密码
        gestureKey = UserPrefs.getInstance().getPwd();
        // A null or empty stored password leaves the gesture switch off, and any other value turns
        // it on. Setting the state before attaching gestureSwitchListener keeps this step from
        // opening the gesture editor or clearing the password.
        if (TextUtils.isEmpty(gestureKey)) {
            switchGesture.setChecked(false);
        } else {
            switchGesture.setChecked(true);
        }
        switchGesture.setOnCheckedChangeListener(gestureSwitchListener);
        switchFingerprint.setChecked(fingerprintEnabled);
        switchFingerprint.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                UserPrefs.getInstance().setFingerprint(isChecked);
            }
        });
        tvVer.setText("版本：V" + SignUtils.getVersionName(aty));
        loadArticle1();
        //获取用户改数据
        loadUserInfo();
    }

    /**
     * Path of the APK written by VersionDialogFragment. It is null until a download completes, and
     * while it is null installDownloadedApk refuses to install.
     */
    String apkPath;


    /**
     * One click handler for every row wired in SettingActivity_ViewBinding, chosen by view id. Ids
     * with no case, such as the gesture and fingerprint rows, do nothing.
     */
    @OnClick({R.id.tv_to_check, R.id.rel_payPsw_personInfo, R.id.rel_loginPsw_personInfo, R.id.rel_gesturesPsw_personInfo, R.id.rel_fingerprintPsw_personInfo, R.id.rel_clearCache_personInfo, R.id.rel_upDate_personInfo, R.id.tv_article1, R.id.tv_article2, R.id.bgt_login_out, R.id.tv_mobie_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bgt_login_out:
                // The sign is computed over timestamp, token, user id and a fresh UUID joined in
                // that order; for example ts "T", token "K", id "7" and uuid "U" sign "TK7U". The
                // timestamp, UUID and user id are sent beside it, and the token is not.
                String ts = TimeUtils.getTimeStr();
                String token = UserPrefs.getInstance().getUid();
                String userId = UserPrefs.getInstance().getId();
                UUID uuid = UUID.randomUUID();
                // These keys are added on top of whatever requestParams already holds from earlier
                // requests.
                requestParams.put("random", uuid.toString());
                requestParams.put("sign", SignUtils.sign(ts + token + userId + uuid.toString()));
                requestParams.put("timestr", ts);
                requestParams.put("userid", userId);

                requestParams.put("ver", SignUtils.getVersionCode(aty) + "");
                PostRequestBuilder builder = RequestFactory.createPost(aty, "https://cloud.payment.example/api/cke/loginOut", requestParams);
                builder.showLoading(true).post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean loginBean = response.body();
                        if (loginBean != null) {
                            // Status "1" means success: the app-level login state is cleared,
                            // LoginActivity is opened and a toast is shown. Any other status shows
                            // only the server message, and a null body is only logged.
                            if (loginBean.getStatus().equals("1")) {
                                MyApplication.setLoginState(false);
                                UserPrefs.getInstance().setLogin(true);
                                startActivity(new Intent(aty, LoginActivity.class));
                                ToastUtils.show(aty, "退出成功！");
                            } else {
                                ToastUtils.show(aty, loginBean.getMsg());
                            }
                        } else {
                            Log.e("TAG", "获取信息失败");
                        }
                    }
                });
                break;
            case R.id.rel_payPsw_personInfo:
                startActivity(new Intent(aty, PayPassWordActivity.class));
                break;
            case R.id.rel_loginPsw_personInfo:
                startActivity(new Intent(aty, ModifyPassWordActivity.class));
                break;
            case R.id.rel_clearCache_personInfo:
                // The cache is cleared only from the positive button; the negative button's
                // handler does nothing.
                AlertDialogBuilder2.create(aty).setTitle("温馨提示").setMessage("你确定清除缓存吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CacheUtils.clearAllCache(aty);
                        ToastUtils.show(aty, "清除成功！");
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
                break;
            case R.id.rel_upDate_personInfo:
                checkUpdate();
                break;


            case R.id.tv_article1:
                // Both article rows open WebViewHtmlActivity with the stored title and content. A
                // row does nothing until its article has loaded.
                if (!TextUtils.isEmpty(article1Title)) {
                    Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                    intent.putExtra("title", article1Title);
                    intent.putExtra("url", article1Content);
                    startActivity(intent);
                }
                break;
            case R.id.tv_article2:
                if (!TextUtils.isEmpty(article2Title)) {
                    Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                    intent.putExtra("title", article2Title);
                    intent.putExtra("url", article2Content);
                    startActivity(intent);
                }
                break;
            case R.id.tv_mobie_modify:
                // Request code 300 comes back to onActivityResult, which reloads the profile only
                // when the result is RESULT_OK.
                startActivityForResult(new Intent(aty, ModifyMobileActivity.class), 300);
                break;
            case R.id.tv_to_check:
                startActivity(new Intent(aty, VoiceSettingActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Map shared by every request on this screen. loadUserInfo and checkUpdate clear and refill
     * it, the logout branch adds its keys to what it already holds, and the article requests send
     * it as it stands.
     */
    Map<String, String> requestParams = new HashMap<>();

    /**
     * Fetches the profile with the same sign scheme as logout (timestamp + token + user id +
     * UUID), adding UserType "1". On status "1" the bean is stored on MyApplication and, when
     * agent info is present, the bound mobile number is shown masked by SignUtils.hidePhone.
     */
    private void loadUserInfo() {
        requestParams.clear();
        String userId = UserPrefs.getInstance().getId();
        String ts = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        requestParams.put("sign", SignUtils.sign(ts + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        requestParams.put("timestr", ts);
        requestParams.put("UserType", "1");
        requestParams.put("userid", userId);

        GetRequestBuilder requestBuilder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/User", requestParams);
        requestBuilder.showLoading(true).get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean infoBean = response.body();
                if (infoBean.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(infoBean);
                    CkeMyInfoBean.AgentInfoBean agentInfo = infoBean.getAgentInfo();
                    if (agentInfo != null) {
                        tvBindMobie.setText(SignUtils.hidePhone(agentInfo.getAgentTel()));
                    }
                } else {
                    ToastUtils.show(aty, infoBean.getMsg());
                }
            }
        });
    }


    /**
     * Turning the switch on opens GestureEditActivity with request code 100, and no password is
     * stored until that screen saves one. Turning it off clears the stored password at once.
     */
    private CompoundButton.OnCheckedChangeListener gestureSwitchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
                Intent intent = new Intent(aty, GestureEditActivity.class);
                startActivityForResult(intent, 100);
            } else {
                //关闭手势  清空手势密码
                UserPrefs.getInstance().setPwd("");
            }
        }
    };


    /**
     * Fetches the first article without a loading indicator. On success it stores the title and
     * content, shows the title and only then calls loadArticle2, so the second article is never
     * requested when the first fails. Any status other than "1" closes the screen and shows the
     * server message.
     */
    private void loadArticle1() {
        GetRequestBuilder requestBuilder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/Article/GetArticle?ArticleId=220030218035816459", requestParams);
        requestBuilder.showLoading(false).get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticleBean> response) {
                ArticleBean articleBean = response.body();
                if (articleBean.getStatus().equals("1")) {
                    article1Title = articleBean.getArticleTitle();
                    article1Content = articleBean.getTheContent();
                    tvArticle1.setText(article1Title);
                    loadArticle2();
                } else {
                    finish();
                    ToastUtils.show(aty, articleBean.getMsg());
                }
            }
        });
    }

    /**
     * On success fills in the second article and shows the tv_article_line divider.
     */
    private void loadArticle2() {
        GetRequestBuilder getRequestBuilder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/Article/GetArticle?ArticleId=220030218061036152", requestParams);
        getRequestBuilder.showLoading(false).get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticleBean> response) {
                ArticleBean articleBean = response.body();
                if (articleBean.getStatus().equals("1")) {
                    article2Title = articleBean.getArticleTitle();
                    article2Content = articleBean.getTheContent();
                    tvArticle2.setText(article2Title);
                    tv_article_line.setVisibility(View.VISIBLE);
                } else {
                    finish();
                    ToastUtils.show(aty, articleBean.getMsg());
                }
            }

            @Override
            public void onResponse(int code, HttpResponse httpResponse) {
                super.onResponse(code, httpResponse);
                finish();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the switch does not match whether a password is now stored, it is put back in line.
        // For example, the user turns the switch on and leaves the editor without saving: the
        // password is empty and the switch is checked, so it is turned off again.
        if (requestCode == 100) {
            gestureKey = UserPrefs.getInstance().getPwd();
            boolean flag = TextUtils.isEmpty(gestureKey);
            //状态不一致的时候 才去更改
            if (switchGesture.isChecked() != !flag) {
                //1.清空监听器 然后同步状态
                switchGesture.setOnCheckedChangeListener(null);
                //同步状态
                if (flag) {
                    switchGesture.setChecked(false);
                } else {
                    switchGesture.setChecked(true);
                }
                //3. 把监听器设置为原来的
                switchGesture.setOnCheckedChangeListener(gestureSwitchListener);
            }
        }
        // Request code 10086 tries the install again using the APK path already recorded. Request
        // code 300 with result -1 (RESULT_OK) reloads the profile so the bound mobile number is
        // refreshed.
        if (requestCode == 10086) {
            installDownloadedApk();
        } else if (requestCode == 300 && resultCode == -1) {
            loadUserInfo();
        }
    }

    /**
     * Signs without a logged-in user: the user id is the literal "0" and no token is used, so the
     * sign covers timestamp + "0" + UUID. On status "1" the release data goes into appData and
     * showUpdateDialog runs; any other status shows the server message.
     */
    private void checkUpdate() {
        requestParams.clear();
        String ts = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        String sign = SignUtils.sign(ts + "0" + uuid.toString());
        requestParams.put("sign", sign);
        requestParams.put("timestr", ts);
        requestParams.put("userid", "0");
        GetRequestBuilder requestBuilder = RequestFactory.createGet(aty, "https://cloud.payment.example/api/cke/GetApp?apptype=0", requestParams);
        requestBuilder.showLoading(true).getNoCache(UpdateAppBean.class, new ObjectCallback<UpdateAppBean>() {
            @Override
            public void onSuccess(HttpResponse<UpdateAppBean> response) {
                UpdateAppBean appBean = response.body();
                if (appBean.getStatus().equals("1")) {
                    appData = appBean.getData();
                    showUpdateDialog();
                } else {
                    ToastUtils.show(aty, appBean.getMsg());
                }
            }
        });
    }

    /**
     * Latest release data from checkUpdate. showUpdateDialog and showVersionDialog read it, so
     * they may only run after a successful check.
     */
    private UpdateAppBean.DataBean appData;

    private void showUpdateDialog() {
        // The server version must be a plain integer, or parseInt throws; this happens before the
        // empty-URL check below.
        int serviceVer = Integer.parseInt(appData.getAppVersions());
        int version = SignUtils.getVersionCode(aty);
        String isMustUpdate = appData.getAppState();

        if (TextUtils.isEmpty(appData.getAppUrl())) {
            return;
        }
        // Compares version codes as integers. For example, local 12 and server 13 shows the
        // dialog, while 13 and 13 shows the "already latest" toast.
        if (version < serviceVer) {
            UpdateDialog dialog = new UpdateDialog(aty);
            dialog.init();
            String content = appData.getAppContent();
            dialog.setVersion(serviceVer);
            dialog.setContent(content);
            //更新选择
            if (isMustUpdate.equals("0")) {
                dialog.setForceUpdate(true);
            } else {
                dialog.setForceUpdate(false);
            }
            dialog.setPositiveButton("立即更新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download needs storage read and write permission. When granted, the
                    // dialog closes and the download dialog opens unless SignUtils.isFastClick
                    // reports a repeated tap; when denied, a toast explains and the dialog closes.
                    PermissionHelper.with(aty).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE").onGranted(new PermissionAction<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            //得到权限 显示dialog
                            dialog.dismiss();
                            if (!SignUtils.isFastClick()) {
                                showVersionDialog();
                            }
                        }
                    }).onDenied(new PermissionAction<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtils.show(aty, "存储权限已被拒绝，无法正常版本更新");
                            dialog.dismiss();
                        }
                    }).start();
                }
            }).show();
        } else {
            ToastUtils.show(aty, "当前已是最新版本");
        }
    }

    /**
     * Downloads from the URL in appData. When the download finishes, the callback records apkPath
     * and installs straight away.
     */
    private void showVersionDialog() {
        VersionDialogFragment newFragment = VersionDialogFragment.newInstance(appData.getAppUrl(), appData.getAppVersions());
        newFragment.setCallback(new VersionDialogFragment.VersionCallback() {

            @Override
            public void onDownloaded(String path) {
                apkPath = path;
                installDownloadedApk();
            }
        });
        newFragment.show(getSupportFragmentManager(), "update");
    }

    private void installDownloadedApk() {
        // A missing path or a failed signature check only shows a toast; otherwise the file goes
        // to SignUtils.installApk.
        if (apkPath == null || !isSignedLikeThisApp(apkPath)) {
            ToastUtils.show(aty, "安装包校验失败");
            return;
        }
        SignUtils.installApk(aty, apkPath);
    }

    /**
     * Reads the archive's package name and signatures. The package name must equal this app's, and
     * the signature arrays must match the installed app's element by element in the same order. An
     * unreadable archive, missing signatures or a failed package lookup all return false.
     */
    private boolean isSignedLikeThisApp(String path) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(path, PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
