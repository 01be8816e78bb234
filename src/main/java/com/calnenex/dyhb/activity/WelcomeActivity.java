/*
 * Splash screen that shows a welcome image and then sends the user to the next screen. On a first
 * launch it loads the image and starts a chain of three article requests, each begun from the
 * previous one's success, which ends in a dialog whose confirm button starts the SDK. On later
 * launches it starts the SDK at once and loads the image, and scheduleNavigation either posts
 * message 0 or calls login(). Navigation happens through delayed messages to WelcomeHandler, which
 * starts the next activity and finishes this one, or through finish() and LoginActivity calls in
 * request callbacks. The params map is shared: login and fetchAppCms clear and refill it, and the
 * article requests pass it as it stands.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticleBean;
import com.calnenex.dyhb.model.ArticlesListBean;
import com.calnenex.dyhb.model.WelcomeImgBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DataCache;
import unnamed.DensityUtil;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ObjectCallback;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.CryptoUtils;
import unnamed.PrivacyDialogBuilder;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class WelcomeActivity extends BaseActivity {

    /**
     * Read once in initData from UserPrefs.isFirst(); fetchAppCms's onStart skips
     * scheduleNavigation while it is true, leaving navigation to the article dialog.
     */
    private boolean firstLaunch;
    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to.
     */
    private PrivacyDialogBuilder dialog;
    /**
     * Title and content of the first two articles, set by the first two requests before the dialog
     * is built; the dialog's two links pass them to WebViewHtmlActivity as the "title" and "url"
     * extras.
     */
    private String firstArticleTitle;
    private String secondArticleTitle;
    private String firstArticleUrl;
    private String secondArticleUrl;

    @BindView(R.id.img_welcome)
    ImageView imgWelcome;  //欢迎页面背景图

    /**
     * Request parameters shared by every request here; login and fetchAppCms clear it before
     * filling it.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * The handler holds the activity only weakly, so a delayed message that fires after the
     * activity is gone does nothing.
     */
    private final WelcomeHandler handler = new WelcomeHandler(this);

    /**
     * 引导页图片
     */
    private ArrayList<String> guideImageUrls = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * 不能侧滑返回
     *
     * @param enable true 允许侧滑混回  false 不允许侧滑返回
     */
    @Override
    protected void setEnableSwipeBack(boolean enable) {
        super.setEnableSwipeBack(false);
    }


    @Override
    public void initData() {
        super.initData();
        firstLaunch = UserPrefs.getInstance().isFirst();
        // On a first launch the SDK is not started here; it is started only from the dialog's
        // confirm button.
        if (firstLaunch) {
            loadWelcomeImage();
            fetchFirstArticle();
        } else {
            MyApplication.getInstance().initSdk();
            loadWelcomeImage();
        }
    }

    /**
     * 安排导航：判断跳转到登录界面、校验界面还是主界面
     */
    private void scheduleNavigation() {
        // When isLogin() is true, message 0 opens LoginActivity after 3 s; otherwise login() runs
        // and its response picks the next screen.
        if (UserPrefs.getInstance().isLogin()) {
            handler.sendEmptyMessageDelayed(0, 3000);
        } else {
            login();
        }
    }

    @Override
    protected void setStatusBar(boolean color, boolean fullScreen) {
        // The color argument is ignored and true is always passed on; fullScreen is kept as given.
        super.setStatusBar(true, fullScreen);
    }

    private void login() {
        String phone = UserPrefs.getInstance().getPhone();
        String passwd = UserPrefs.getInstance().getPasswd();
        // Cleared first so keys left by fetchAppCms do not go out with the login request.
        params.clear();
        params.put("username", phone);
        params.put("password", CryptoUtils.getInstance().encrypt(passwd));
        // The ios and ver fields both carry the app version code as a string.
        params.put("ios", SignUtils.getVersionCode(aty) + "");
        params.put("ver", SignUtils.getVersionCode(aty) + "");

        String timeStr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The signature covers timeStr, phone and the UUID joined in that order, and the same
        // timeStr and UUID are sent next to it.
        String sign = SignUtils.sign(timeStr + phone + uuid.toString());
        params.put("sign", sign);
        params.put("timestr", timeStr);
        Log.e("timestr", timeStr);
        Log.e("sign", sign);
        RequestFactory.createPost(aty, "https://cloud.service.example/yfapi/cke/login", params)
                .setCache(true).post(AccountBean.class, new ObjectCallback<AccountBean>() {

            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.body();
                // Status "1" stores token and user id and then picks a screen 3 s later:
                // fingerprint on gives message 3, otherwise an empty stored pwd gives 2 and a set
                // one gives 4. Any other status posts 0.
                if (bean.getStatus().equals("1")) {
                    UserPrefs.getInstance().setUid(bean.getToken());
                    UserPrefs.getInstance().setId(bean.getUserid());
                    UserPrefs.getInstance().setLogin(false);
                    MyApplication.setLoggedIn(true);
                    boolean fp = UserPrefs.getInstance().isFingerprint();
                    String pwd = UserPrefs.getInstance().getPwd();
                    if (fp) {//开启指纹
                        handler.sendEmptyMessageDelayed(3, 3000);
                    } else {
                        if (TextUtils.isEmpty(pwd)) {
                            handler.sendEmptyMessageDelayed(2, 3000);
                        } else {
                            handler.sendEmptyMessageDelayed(4, 3000);
                        }
                    }
                } else {//登录失败
                    handler.sendEmptyMessageDelayed(0, 3000);

                }

            }

            // Whenever the callback library calls this, LoginActivity is started and this activity
            // finished at once, with no delay.
            @Override
            public void onResponse(int code, HttpResponse response) {
                super.onResponse(code, response);
                startActivity(new Intent(aty, LoginActivity.class));
                finish();
            }
        });

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills imgWelcome through WelcomeActivity_ViewBinding.
        ButterKnife.bind(this);

    }

    /**
     * Picks an image from the list cached under "welcome": an entry with an empty time is the
     * default, an entry dated today wins at once, and otherwise the past-dated entry nearest to
     * now is kept. The chosen file is decoded, shown and followed by scheduleNavigation; a missing
     * list, no usable path or a file that will not decode falls back to fetchAppCms.
     */
    private void loadWelcomeImage() {
        //取出缓存的图片
        List<WelcomeImgBean> welcomeImageList = (List<WelcomeImgBean>) DataCache.getInstance(aty).get("welcome");
        if (welcomeImageList != null && welcomeImageList.size() > 0) {
            String localPath = null;//默认显示图片
            String bgPath = null;//当前日期的显示图片
            String today = TimeUtils.getToday();

            long nowTime = System.currentTimeMillis();
            // minTime starts at now, so any past date qualifies and the smallest difference wins,
            // while future dates give negative differences and are skipped. Example: with now at
            // 1000 and entries at 900 and 700, the differences are 100 and 300, so the entry at
            // 900 is kept.
            long minTime = nowTime;
            for (WelcomeImgBean item : welcomeImageList) {
                // When several entries have no time, the last one seen before any break becomes
                // the default.
                if (TextUtils.isEmpty(item.getTime())) {//默认显示图片
                    localPath = item.getLocalPath();
                    continue;
                }

                if (TextUtils.equals(today, item.getTime())) {//当前日期
                    bgPath = item.getLocalPath();
                    break;
                } else {//不是当前日期
                    long time = nowTime - TimeUtils.parseTime(item.getTime());
                    if (time >= 0 && time < minTime) {
                        bgPath = item.getLocalPath();
                        minTime = time;
                    }
                }
            }

            // A dated image, even one that is not today's, is preferred over the default.
            if (!TextUtils.isEmpty(bgPath)) {//优先显示当前日期的图片,默认显示本地图
                Bitmap bmp = BitmapFactory.decodeFile(bgPath);
                if (bmp != null) {
                    imgWelcome.setImageBitmap(bmp);
                    scheduleNavigation();
                } else {
                    fetchAppCms();
                }
            } else if (!TextUtils.isEmpty(localPath)) {//如果显示默认的本地图片
                Bitmap bmp = BitmapFactory.decodeFile(localPath);
                if (bmp != null) {
                    imgWelcome.setImageBitmap(bmp);
                    scheduleNavigation();
                } else {
                    fetchAppCms();
                }
            } else {//本地没有图片,从服务器获取图片
                fetchAppCms();
            }
        } else {//本地缓存没有图片,从服务器获取
            fetchAppCms();
        }
    }

    /**
     * First of three chained article requests. Each success stores its result and starts the next
     * request, and a status other than "1" finishes the activity and shows the server message.
     */
    private void fetchFirstArticle() {
        RequestFactory.createGet(aty, "https://cloud.service.example/yfapi/Article/GetArticle?ArticleId=220030218035816459", params)
                .setCache(false).get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticleBean> response) {
                ArticleBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    firstArticleTitle = bean.getArticleTitle();
                    firstArticleUrl = bean.getTheContent();
                    fetchSecondArticle();
                } else {
                    finish();
                    ToastUtils.show(aty, bean.getMsg());
                }
            }

            @Override
            public void onResponse(int code, HttpResponse response) {
                // finish() follows the superclass handling whenever the library invokes this
                // callback, so the chain stops there.
                super.onResponse(code, response);
                finish();
            }
        });

    }

    /**
     * Runs only from the first request's success; it fills the second title and url before
     * starting the third request.
     */
    private void fetchSecondArticle() {
        RequestFactory.createGet(aty, "https://cloud.service.example/yfapi/Article/GetArticle?ArticleId=220030218061036152", params)
                .setCache(false).get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticleBean> response) {

                ArticleBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    secondArticleTitle = bean.getArticleTitle();
                    secondArticleUrl = bean.getTheContent();
                    fetchThirdArticle();
                } else {
                    finish();
                    ToastUtils.show(aty, bean.getMsg());
                }
            }

            @Override
            public void onResponse(int code, HttpResponse response) {
                super.onResponse(code, response);
                finish();
            }
        });

    }

    /**
     * The third article is not stored: its title and content become the dialog's own title and
     * message.
     */
    private void fetchThirdArticle() {
        RequestFactory.createGet(aty, "https://cloud.service.example/yfapi/Article/GetArticle?ArticleId=220030218115228737", params)
                .setCache(false).get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
            @Override
            public void onSuccess(HttpResponse<ArticleBean> response) {
                ArticleBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    showArticleDialog(bean.getArticleTitle(), bean.getTheContent());
                } else {
                    finish();
                    ToastUtils.show(aty, bean.getMsg());
                }
            }

            @Override
            public void onResponse(int code, HttpResponse response) {
                super.onResponse(code, response);
                finish();
            }
        });

    }

    /**
     * The dialog cannot be cancelled. Its two links open the stored articles without leaving this
     * screen, cancel dismisses it and finishes the activity, and confirm starts the SDK and posts
     * message 1 for 3 s later.
     */
    private void showArticleDialog(String title, String content) {
        dialog = new PrivacyDialogBuilder(aty).build();
        dialog.setCancelable(false)
                .setTitle(title)
                .setMessage(content)
                .setArticle1(firstArticleTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                        intent.putExtra("title", firstArticleTitle);
                        intent.putExtra("url", firstArticleUrl);
                        startActivity(intent);
                    }
                })
                .setArticle2(secondArticleTitle, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                        intent.putExtra("title", secondArticleTitle);
                        intent.putExtra("url", secondArticleUrl);
                        startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Paired with initData, this starts the SDK on a first launch only after
                        // the user confirms.
                        MyApplication.getInstance().initSdk();
                        dialog.dismiss();
                        handler.sendEmptyMessageDelayed(1, 3000);
                    }
                }).show();
    }

    /**
     * Requests the CMS list with userid "0" and a signature over timeStr + "0" + uuid. Its onStart
     * schedules navigation on later launches, so the 3 s timer runs while the images load.
     */
    private void fetchAppCms() {
        params.clear();
        String timeStr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timeStr + "0" + uuid.toString()));
        params.put("timestr", timeStr);
        params.put("userid", "0");
        RequestFactory.createGet(aty, "https://cloud.service.example/yfapi/Article/GetAppCms", params)
                .setCache(false).get(ArticlesListBean.class, new ObjectCallback<ArticlesListBean>() {

            @Override
            public void onStart() {
                super.onStart();
                // On a first launch navigation comes from the article dialog, so nothing is
                // scheduled here.
                if (!firstLaunch)
                    scheduleNavigation();
            }

            @Override
            public void onSuccess(HttpResponse<ArticlesListBean> response) {
                ArticlesListBean bean = response.body();
                if (bean.status.equals("1")) {
                    List<ArticlesListBean.ArticleListBean> articleList = bean.getArticleList();
                    int screenWidth = DensityUtil.getScreenWidth(aty);
                    // heightPixels holds height divided by width. Example: 2340 x 1080 gives about
                    // 2.17, which is at least 1.9, so only entries with field5 "2160" are used;
                    // 1920 x 1080 gives about 1.78, so only "1920" entries are used.
                    double heightPixels = (double) DensityUtil.getScreenHeight(aty) / screenWidth;
                    for (ArticlesListBean.ArticleListBean item : articleList) {
                        // Entries of this type id are loaded straight into the welcome view;
                        // entries of the second type id are preloaded and collected for the guide.
                        // Both need field4 and field5 set, though only field5 is compared.
                        if (!TextUtils.isEmpty(item.getArticleTypeId()) && item.getArticleTypeId().equals("219122111295841102")) {//欢迎页面图片
                            if (item.getField4() != null && item.getField5() != null) {
                                String field5 = item.getField5();
                                if (heightPixels >= 1.9) {
                                    if (field5.equals("2160")) {
                                        ImageLoader.with(aty).load(item.getImgUrl()).crossFade().into(imgWelcome);
                                    }
                                } else {
                                    if (field5.equals("1920")) {
                                        ImageLoader.with(aty).load(item.getImgUrl()).crossFade().into(imgWelcome);
                                    }
                                }
                            }
                        } else if (!TextUtils.isEmpty(item.getArticleTypeId()) && item.getArticleTypeId().equals("219122111320418484") && item.getField4() != null && item.getField5() != null) {
                            String field5 = item.getField5();
                            if (heightPixels >= 1.9) {
                                if (field5.equals("2160")) {
                                    // Preloading with DiskCacheStrategy.SOURCE downloads and
                                    // caches the original image without showing it.
                                    ImageLoader.with(aty).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                                    // Message 1 reads this list; if nothing was added by then, the
                                    // user goes to LoginActivity instead of the guide.
                                    guideImageUrls.add(item.getImgUrl());
                                }
                            } else {
                                if (field5.equals("1920")) {
                                    ImageLoader.with(aty).load(item.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).preload();
                                    guideImageUrls.add(item.getImgUrl());
                                }
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Turns message codes into navigation: each numbered case starts one activity and finishes
     * this one, and any other code is ignored.
     */
    static class WelcomeHandler extends Handler {
        private final WeakReference<WelcomeActivity> activityRef;

        private WelcomeHandler(WelcomeActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            WelcomeActivity activity = activityRef.get();
            // A cleared reference means the activity has been collected, so the message is
            // dropped.
            if (activity != null) {
                switch (msg.what) {
                    case 0://跳转登录界面
                        activity.startActivity(new Intent(activity, LoginActivity.class));
                        activity.finish();
                        break;
                    case 1://首次安装，显示引导页
                        // The first-launch flag is cleared on both branches, so initData takes the
                        // later-launch path on the next start.
                        UserPrefs.getInstance().setFirst(false);
                        if (activity.guideImageUrls != null && activity.guideImageUrls.size() > 0) {
                            // The collected guide image urls go along as the "data" extra.
                            activity.startActivity(new Intent(activity, GuideActivity.class).putExtra("data", activity.guideImageUrls));
                            activity.finish();
                        } else {
                            activity.startActivity(new Intent(activity, LoginActivity.class));
                            activity.finish();
                        }
                        break;
                    case 2://跳转到登录成功界面
                        activity.startActivity(new Intent(activity, MainAgentActivity.class));//跳转到登录成功界面
                        activity.finish();
                        break;
                    case 3://指纹校验界面
                        activity.startActivity(new Intent(activity, FingerprintCheckActivity.class));
                        activity.finish();
                        break;
                    case 4://手势校验界面
                        activity.startActivity(new Intent(activity, GestureVerifyActivity.class));
                        activity.finish();
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
