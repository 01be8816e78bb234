/*
 * Hosts the agent main screen: four radio buttons switch between home, team, earnings and mine
 * fragments in one container. Each fragment is created the first time its tab is chosen and then
 * hidden or shown again. On setup it starts three signed requests: CMS articles, the user profile
 * and the app version. Their callbacks lead on to welcome-image caching, an agent-name check, an
 * update dialog and system notices. Every request first clears the shared params map, then fills
 * it with a timestamp, a random UUID and a signature over them. Notices are requested only once
 * the update step ends without a download in progress.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentEarningsFragment;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;
import com.calnenex.dyhb.fragment.AgentMineFragment;
import com.calnenex.dyhb.fragment.AgentTeamFragment;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticlesListBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.SysLocalEntiy;
import com.calnenex.dyhb.model.SysNoticeListBean;
import com.calnenex.dyhb.model.UpdateAppBean;
import com.calnenex.dyhb.model.WelcomeImgBean;
import com.calnenex.dyhb.widget.SystemNoteDialog;
import com.calnenex.dyhb.widget.VersionDialogFragment;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

import unnamed.DataCache;
import unnamed.DensityUtil;
import unnamed.EditDialogBuilder;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.LogUtils;
import unnamed.ObjectCallback;
import unnamed.OneButtonDialogBuilder;
import unnamed.PermissionAction;
import unnamed.PermissionHelper;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UpdateDialogBuilder;
import unnamed.UserPrefs;
import unnamed.WelcomeImageTask;

public class MainAgentActivity extends BaseActivity {
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.rb1)
    RadioButton rb1;
    @BindView(R.id.rb2)
    RadioButton rb2;
    @BindView(R.id.rb3)
    RadioButton rb3;
    @BindView(R.id.rb4)
    RadioButton rb4;

    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first selected, except home, which initWidget
     * creates; the listener and hideAllFragments both branch on these nulls.
     */
    private AgentHome2Fragment homeFragment;
    private AgentTeamFragment teamFragment;
    private AgentEarningsFragment earningsFragment;

    private AgentMineFragment mineFragment;

    /**
     * Shared request parameters: each loader clears and refills it right before building its
     * request, so its contents only reflect the most recent call.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void setStatusBar(boolean statusBarDarkFont, boolean tintBar) {
        // Lays content under a transparent status bar; dark status-bar icons follow tintBar, while
        // statusBarDarkFont is not read.
        mImmersionBar.fitsSystemWindows(false)
                .statusBarDarkFont(tintBar)
                .navigationBarColor(R.color.color_333333)
                .transparentStatusBar()
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_agent;
    }

    @Override
    public void initWidget() {
        super.initWidget();

        setSwipeBackEnable(false);

        fragmentManager = getSupportFragmentManager();
        // Home is added here directly rather than through the radio listener, so a page is visible
        // before any check change happens.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //默认打开第一页
        homeFragment = AgentHome2Fragment.newInstance();
        fragmentTransaction.add(R.id.content_main,homeFragment);
        fragmentTransaction.commitAllowingStateLoss();

        // Each check change runs one transaction: hide every created fragment, then add the
        // selected one the first time or show it again later, so fragments keep their state across
        // tab switches.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                hideAllFragments(transaction);
                switch (checkedId){
                    case R.id.rb1:{
                        if (homeFragment == null) {
                            homeFragment = AgentHome2Fragment.newInstance();
                            transaction.add(R.id.content_main, homeFragment);
                        } else {
                            transaction.show(homeFragment);
                        }
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                    case R.id.rb2:{
                        if (teamFragment == null) {
                            // A new team fragment receives the pending tab index at creation; an
                            // existing one is told through selectTab below.
                            teamFragment = AgentTeamFragment.newInstance(teamTabIndex);
                            transaction.add(R.id.content_main, teamFragment);
                        } else {
                            transaction.show(teamFragment);
                            teamFragment.selectTab(teamTabIndex);
                        }
                        transaction.commitAllowingStateLoss();
                        // Reset after use so a later plain tap on the team tab opens tab 0 instead
                        // of the tab last requested by selectTeamTab.
                        teamTabIndex = 0;

                    }
                    break;
                    case R.id.rb3:{
                        if (earningsFragment == null) {
                            earningsFragment = AgentEarningsFragment.newInstance();
                            transaction.add(R.id.content_main, earningsFragment);
                        } else {
                            transaction.show(earningsFragment);
                            // Earnings data is reloaded every time the tab is shown again, not
                            // only when the fragment is first created.
                            earningsFragment.reloadData();
                        }
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                    case R.id.rb4:{
                        if (mineFragment== null) {
                            mineFragment = AgentMineFragment.newInstance();
                            transaction.add(R.id.content_main, mineFragment);
                        } else {
                            transaction.show(mineFragment);
                        }
                        transaction.commitAllowingStateLoss();
                    }
                    break;
                default:
                        break;
                }
            }
        });

        // The three loads start together and their callbacks arrive in any order; only the
        // app-update load leads on to the notices.
        loadArticles();

        loadUserInfo();
        loadAppUpdate();

    }



    /**
     * Only fragments already created are hidden; a null one was never added to the container, so
     * there is nothing to hide.
     */
    private void hideAllFragments(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (teamFragment != null) {
            transaction.hide(teamFragment);
        }
        if (earningsFragment != null) {
            transaction.hide(earningsFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Fetches the logged-in user's profile; the signature covers timestr, uid, id and the UUID in
     * that order, while only the id is sent as userid.
     */
    private void loadUserInfo() {
        params.clear();
        String idMd5 = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + idMd5 + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", idMd5);
        params.put("UserType","1");
        GetRequestBuilder getRequestBuilder1 = RequestFactory.createGet(aty, "https://api.payments.example/yfapi/User", params).setCache(true);
        getRequestBuilder1.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> responseData) {
                CkeMyInfoBean data = responseData.body();
                // On status "1" the profile is stored app-wide and its agent info goes to the home
                // fragment, which initWidget creates before this request is sent.
                if (data.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(data);
                    homeFragment.updateActivationCodeBuy(data.getAgentInfo());

                    CkeMyInfoBean.AgentInfoBean ai = data.getAgentInfo();
                    // Agents at level 2 skip the name check; others are checked with their
                    // remaining rename count, which later appears in the rename dialog's subtitle.
                    if (ai != null && ai.getAgentLv() != 2) {
                        checkAgentName(ai.getUpdateAgentNameCount());
                    }
                } else {
                    ToastUtils.show(aty,data.getMsg());
                }
            }
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //绑定ButterKnife到Activity
        ButterKnife.bind(this);

    }
    /**
     * Latest release record from the server, shared by checkVersion and showVersionDialog.
     */
    private UpdateAppBean.DataBean appUpdateInfo;

    /**
     * Asks for the newest app release, using user id "0" in both the signature and the params so
     * the request does not depend on the logged-in user. A status other than "1" skips straight to
     * the notices.
     */
    private void loadAppUpdate() {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + "0" + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid","0");
        GetRequestBuilder getRequestBuilder1 = RequestFactory.createGet(aty, "https://api.payments.example/yfapi/cke/GetApp?apptype=0", params).setCache(true);
        getRequestBuilder1.getNoCache(UpdateAppBean.class, new ObjectCallback<UpdateAppBean>() {
            @Override
            public void onSuccess(HttpResponse<UpdateAppBean> responseData) {
                UpdateAppBean data = responseData.body();
                if (data.getStatus().equals("1")) {
                    appUpdateInfo = data.getData();
                    checkVersion();
                } else {
                    loadNotices();
                }
            }
        });
    }

    /**
     * Set once storage permission is granted and the download begins; the dismiss listener reads
     * it to decide whether to continue to the notices.
     */
    private boolean isUpdating;

    /**
     * Compares the installed version code with the server's version string parsed as an int. For
     * example, installed 12 with server "13" and a non-empty URL shows the dialog; server "12", or
     * an empty URL, goes straight to the notices.
     */
    private void checkVersion() {
        int newVer = SignUtils.getVersionCode(aty);
        int updateVer = Integer.parseInt(appUpdateInfo.getAppVersions());
        String ads = appUpdateInfo.getAppState(); //是否强制更新
        isUpdating = false;
        if (newVer < updateVer && !TextUtils.isEmpty(appUpdateInfo.getAppUrl())) {
            UpdateDialogBuilder updateDialog = new UpdateDialogBuilder(aty);
            updateDialog.build();
            updateDialog.setVersion(updateVer);
            updateDialog.setContent(appUpdateInfo.getAppContent());
            // AppState "0" makes the update mandatory; any other value lets the user cancel the
            // dialog.
            if (ads.equals("0")) {
                updateDialog.setCancelable(false);
            } else {
                updateDialog.setCancelable(true);
            }
            // Every dismissal ends up here, whether the user cancelled or the code dismissed the
            // dialog. Unless a download was started, the flow continues to the notices, so a
            // denied permission also leads there.
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (!isUpdating) {
                        loadNotices();
                    }
                }
            });
            updateDialog.setPositiveButton("立即更新", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PermissionHelper.with(aty).runtime().permission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE).onGranted(new PermissionAction<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            updateDialog.dismiss();
                            // Marks the download as started so the dismiss listener does not load
                            // notices; showVersionDialog then runs only when SignUtils.isFastClick
                            // returns false.
                            isUpdating = true;
                            if (!SignUtils.isFastClick())
                                showVersionDialog();
                        }
                    }).onDenied(new PermissionAction<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            ToastUtils.show(aty, "存储权限已被拒绝，无法正常版本更新");
                            updateDialog.dismiss();
                        }
                    }).start();

                }
            }).show();
        } else {
            loadNotices();
        }
    }

    String apkPath;
    /**
     * Shows the download dialog for the server URL and version; when the APK arrives its path is
     * kept in apkPath and installation starts.
     */
    private void showVersionDialog(){
        VersionDialogFragment dialog = VersionDialogFragment.newInstance(appUpdateInfo.getAppUrl(), appUpdateInfo.getAppVersions());
        dialog.setCallback(new VersionDialogFragment.VersionCallback() {
            @Override
            public void onDownloaded(String apk) {
                apkPath = apk;
                SignUtils.installApk(aty, apkPath);
            }
        });
        dialog.show(getSupportFragmentManager(),"update");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Coming back from the screen opened with request code 10086 retries the install with the
        // apkPath saved by the download callback.
        if (requestCode == 10086) {
            SignUtils.installApk(aty, apkPath);
        }
    }
    /**
     * Set by loadArticles and read by articleRunnable.
     */
    List<ArticlesListBean.ArticleListBean> articleList;
    /**
     * Used only to post articleRunnable. It is created during field initialisation, so it uses the
     * looper of the thread that builds the activity, and the runnable runs there.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
    /**
     * Turns the article list into welcome images. It keeps entries of one article type whose
     * height field matches the screen ratio, merges them with the list cached under "welcome",
     * then hands the result to a WelcomeImageTask.
     */
    Runnable articleRunnable = new Runnable() {
        @Override
        public void run() {
            if (articleList != null) {
                final int maxWidth=DensityUtil.getScreenWidth(aty);//屏幕宽度的像素值
                final int maxHeight = DensityUtil.getScreenHeight(aty);//屏幕高度的像素值
                // The height/width ratio picks the image variant. A 2340x1080 screen gives about
                // 2.17, so only entries with height "2160" are kept; 1920x1080 gives about 1.78,
                // which keeps height "1920".
                double scale = (double) maxHeight / maxWidth;
                List<WelcomeImgBean> netData = new ArrayList<>();

                for (ArticlesListBean.ArticleListBean article: articleList) {
                    if (!TextUtils.isEmpty(article.getArticleTypeId())) {
                        if (article.getArticleTypeId().equals("219122111295841102")) {
                            String p = article.getField6();

                            // Entries missing either size field are skipped entirely.
                            if (article.getField4()!= null && article.getField5() != null) {
                                String w = article.getField4();
                                String h = article.getField5();
                                if (scale >= 1.9) {
                                    if (h.equals("2160")) {
                                        WelcomeImgBean wi = new WelcomeImgBean();
                                        wi.setNetPath(article.getImgUrl());
                                        // The display time is field1-field2-field3 when field1 is
                                        // set, and empty otherwise.
                                        if (TextUtils.isEmpty(article.getField1())) {
                                            wi.setTime("");
                                        } else {
                                            wi.setTime(article.getField1() + "-" + article.getField2()+"-"+article.getField3());
                                        }
                                        netData.add(wi);
                                    }
                                } else {

                                    if (h.equals("1920")) {
                                        WelcomeImgBean wi = new WelcomeImgBean();
                                        wi.setNetPath(article.getImgUrl());
                                        if (TextUtils.isEmpty(article.getField1())) {
                                            wi.setTime("");
                                        } else {
                                            wi.setTime(article.getField1() + "-" + article.getField2()+"-"+article.getField3());
                                        }
                                        netData.add(wi);
                                    }
                                }
                            }
                        }
                    }
                }

                if (netData.size() > 0) {
                    List<String> needUpdates = new ArrayList<>();
                    List<WelcomeImgBean> localData = (List<WelcomeImgBean>) DataCache.get(aty).getAsObject("welcome");


                    // Each cached image whose URL matches a network entry passes its local path to
                    // that entry. Cached images whose URL no longer appears are queued for
                    // deletion. A URL matching several network entries gives its path to all of
                    // them.
                    if (localData != null && localData.size() != 0) {
                        for (WelcomeImgBean lb: localData) {
                            boolean canUse = false;
                            for (int i = 0; i < netData.size(); i++) {
                                WelcomeImgBean nb = netData.get(i);
                                if (TextUtils.equals(lb.getNetPath(),nb.getNetPath())) {
                                    nb.setLocalPath(lb.getLocalPath());
                                    canUse = true;
                                }
                            }

                            if (!canUse) {
                                needUpdates.add(lb.getLocalPath());
                            }
                        }
                    } else {
                        // With no cache at all, every network image goes to the task and the
                        // cleanup below is skipped.
                        WelcomeImageTask wt = new WelcomeImageTask(aty);
                        wt.executeOnExecutor(Executors.newCachedThreadPool(), netData);
                        return;
                    }

                    if (needUpdates.size() > 0) {
                        for (String d : needUpdates) {
                            // Removes each stale file or directory, including the path itself.
                            deleteRecursively(d, true);
                        }
                    }

                    // Starts the download task on the merged list, in which reused images already
                    // carry their local paths.
                    WelcomeImageTask wt = new WelcomeImageTask(aty);
                    wt.executeOnExecutor(Executors.newCachedThreadPool(), netData);
                }
            }


        }
    };
    /**
     * Fetches CMS articles, with a signature over timestr, id and UUID but no uid. On status "1"
     * the list is stored and articleRunnable is posted to the handler rather than run inside the
     * callback.
     */
    private void loadArticles() {
        params.clear();
        String idMd5 = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + idMd5 + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", idMd5);
        GetRequestBuilder getRequestBuilder1 = RequestFactory.createGet(aty, "https://api.payments.example/yfapi/Article/GetAppCms", params).setCache(true);
        getRequestBuilder1.get(ArticlesListBean.class, new ObjectCallback<ArticlesListBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticlesListBean> responseData) {
                ArticlesListBean data = responseData.body();

                if (data.status.equals("1")) {
                    articleList = data.getArticleList();
                    handler.post(articleRunnable);
                }
            }
        });
    }


    /**
     * Asks the server whether the current agent name is acceptable. Status "1" does nothing; any
     * other status opens a non-cancelable prompt whose only button opens the rename dialog with
     * canNoWrite true and the remaining count.
     */
    private void checkAgentName(final int count) {
        params.clear();
        String idMd5 = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + idMd5 + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", idMd5);
        params.put("UserType", "1");
        PostRequestBuilder prb = RequestFactory.createPost(aty, "https://api.payments.example/yfapi/Agent/JudgeAgentName", params).setCache(true);
        prb.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> responseData) {
                AccountBean data = responseData.body();
                if (data.getStatus().equals("1")) {

                } else {
                    new OneButtonDialogBuilder(aty)
                            .build()
                            .setTitle("提示")
                            .setMessage("检测到你的名称包含违规关键字，请立即修改")
                            .setCancelable(false)
                            .setPositiveButton("立即修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    showAgentNameDialog(true, count);
                                }
                            })
                            .show();
                }
            }
        });
    }

    /**
     * 删除目录或者文件
     * @param path 文件路径
     * @param canDeleteRoot 是否删除根目录
     */
    private void deleteRecursively(String path, boolean canDeleteRoot) {
        // Children are always deleted, since they get canDeleteRoot true. The given path itself is
        // removed only when canDeleteRoot is set, and a directory only if it is empty after its
        // children are gone. For example, deleting a holding b.png and c/x removes b.png, x, c and
        // then a. Errors are logged, not thrown.
        if (!TextUtils.isEmpty(path)) {
            try {
                File file = new File(path);
                if (file.isDirectory()) {
                    File[] files = file.listFiles();
                    for (File f : files) {
                        deleteRecursively(f.getAbsolutePath(), true);
                    }
                }
                if (canDeleteRoot) {
                    if (!file.isDirectory())
                        file.delete();
                    else if (file.listFiles().length == 0)
                        file.delete();
                }
            } catch (Exception e) {
                LogUtils.log(e);
            }
        }
    }

    // tab index handed to the team fragment; reset to 0 after use
    private int teamTabIndex = 0;
    /**
     * Opens the team tab at a chosen sub-tab: 2 when isAgent is true, otherwise 1. Checking rb2
     * fires the radio listener, which applies the index and then resets it.
     */
    public void selectTeamTab(boolean isAgent) {
        if (isAgent) {
            teamTabIndex = 2;
        } else {
            teamTabIndex = 1;
        }
        rb2.setChecked(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    //设置代理名称
    private EditDialogBuilder agentNameDialog;
    /**
     * Builds the dialog on the first call only and reuses it afterwards. Every call refreshes the
     * remaining-count subtitle, passes canNoWrite to setButtonsVisible, and shows the dialog.
     */
    public void showAgentNameDialog(boolean canNoWrite, int count) {
        if (agentNameDialog == null) {
            agentNameDialog = new EditDialogBuilder(aty);
            agentNameDialog
                    .build()
                    .setCancelable(false)
                    .setTitle("代理简称")
                    .setKeepOpen(true)
                    .setHint("请输入代理简称（如：代理商张三）")
                    .setNegativeButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agentNameDialog.dismiss();
                        }
                    })
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String newName = agentNameDialog.getInput();
                            // Input rejected by SignUtils.isChinese gets a toast and returns
                            // before any request is sent.
                            if (!SignUtils.isChinese(newName)) {
                                ToastUtils.show(aty, "代理商简称只能为中文");
                                return;
                            }
                            updateAgentName(newName);
                        }
                    });

            // The input limit is attached only once, when the dialog is created.
            SignUtils.limitInput(agentNameDialog.getEditText());
        }

        agentNameDialog.setSubTitle("修改剩" + count + "次");
        agentNameDialog.setButtonsVisible(canNoWrite);
        agentNameDialog.show();
    }

    /**
     * Posts the new name. On status "1" the dialog closes and the mine fragment, if it exists,
     * receives the name. Otherwise the server message is toasted and the dialog stays open.
     */
    private void updateAgentName(final String newName) {
        params.clear();
        String idMd5 = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + idMd5 + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", idMd5);
        params.put("AgentName", newName);
        PostRequestBuilder prb = RequestFactory.createPost(aty, "https://api.payments.example/yfapi/Agent/UpdateAgentName", params).setCache(true);
        prb.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> responseData) {
                AccountBean data = responseData.body();
                if (data.getStatus().equals("1")) {
                    agentNameDialog.dismiss();
                    if (mineFragment != null) {
                        mineFragment.onAgentNameUpdated(newName);
                    }
                    ToastUtils.show(aty,"修改成功！");
                } else {
                    ToastUtils.show(aty,data.getMsg());
                }
            }
        });
    }

    /**
     * Kept after the first successful fetch, so later calls skip the request; a status other than
     * "1" leaves it null and shows nothing.
     */
    private List<SysNoticeListBean.DataBean> notices;
    private void loadNotices() {
        if (notices != null) {
            showSystemNotes();
        } else {

            params.clear();
            String timestr = TimeUtils.getTimeStr();
            String userid = UserPrefs.getInstance().getId();
            UUID uuid = UUID.randomUUID();
            params.put("random", uuid.toString());
            params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
            params.put("timestr", timestr);
            params.put("userid", userid);
            params.put("UseType", "1");
            GetRequestBuilder getRequestBuilder1 = RequestFactory.createGet(aty, "https://api.payments.example/yfapi/User/GetKeyNoti", params).setCache(true);
            getRequestBuilder1.get(SysNoticeListBean.class, new ObjectCallback<SysNoticeListBean>() {
                @Override
                public void onSuccess(HttpResponse<SysNoticeListBean> responseData) {
                    SysNoticeListBean data = responseData.body();
                    if (data.getStatus().equals("1")) {
                        notices = data.getData();
                        showSystemNotes();
                    }
                }
            });
        }
    }
    private SystemNoteDialog noteDialog;
    /**
     * Limits how often each notice pops up, using SysLocalEntiy records cached under that key.
     * Records whose notice id the server no longer returns are dropped first. The notices list is
     * filtered in place, so later calls start from the reduced list.
     */
    private void showSystemNotes() {
        if (notices != null && notices.size() > 0) {

            //重新校正sys本地数据
            List<SysLocalEntiy> sels = (List<SysLocalEntiy>) DataCache.get(aty).getAsObject("SysLocalEntiy");
            if (sels != null && sels.size() > 0) {
                //去除本地过期的
                boolean validLocal = false;
                for (int i = sels.size() - 1; i >= 0; i--) {
                    SysLocalEntiy sle = sels.get(i);
                    //遍历net
                    validLocal = false;
                    for (int j = notices.size() - 1; j >= 0; j--) {
                        SysNoticeListBean.DataBean snd = notices.get(j);
                        if (snd.getId() == sle.getNoticeId()) {
                            validLocal = true;
                            break;
                        }
                    }

                    if (!validLocal) {
                        sels.remove(i);
                    }
                }
                //net剔除
                for (int i = notices.size() - 1; i >= 0; i--) {
                    SysNoticeListBean.DataBean sd = notices.get(i);
                    for (int j = sels.size() - 1; j >= 0; j--) {
                        SysLocalEntiy sle = sels.get(j);
                        if (sd.getId() == sle.getNoticeId()) {
                            if (TimeUtils.isToday(sle.getShowTime())) {
                                if (sle.getNumber() >= sd.getPopCount()) {
                                    notices.remove(i);
                                }
                            } else {
                                sle.setNumber(0);
                            }
                            break;
                        }
                    }
                }

                // Saves the pruned and reset records back to the cache; no count is increased in
                // this method.
                DataCache.get(aty).put("SysLocalEntiy",(Serializable) sels);
            }

            // When every notice has hit its limit, no dialog is created.
            if (notices.size() == 0)
                return;

            noteDialog = new SystemNoteDialog(aty, notices);
            noteDialog .build();
            noteDialog.show();
        }
    }
}
