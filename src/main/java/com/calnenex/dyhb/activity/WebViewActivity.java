/*
 * Shows the web page named by the launching Intent's url extra in AppProgressWebView, with an
 * optional title and an optional hidden toolbar. A custom WebViewClient intercepts phone links,
 * payment-app links and a success page; the success page ends the activity with RESULT_OK. Page
 * script reaches native code through the JSCallJava bridge. Its savePicture call goes through
 * mHandler to loadImg, which downloads the image and saves it while a loading dialog is shown.
 * Back walks the page history before closing the screen.
 */
package com.calnenex.dyhb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yuntian.commom.widget.webview.AppProgressWebView;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;

import unnamed.BitmapTarget;
import unnamed.ImageLoader;
import unnamed.ImageTransition;
import unnamed.LogUtils2;
import unnamed.LoadingDialog;
import unnamed.SignUtils;
import unnamed.ToastUtils;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.app_progresswebview_id)
    AppProgressWebView mAppProgressWebView;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private String mUrl = "";

    Toolbar toolbar;
    LoadingDialog loadingDialog;

    private WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    @BindView(R.id.prograssBar)
    ProgressBar prograssBar;

    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.linear_time)
    LinearLayout linearTime;
    /**
     * 是否隐藏标题栏　 true 隐藏标题栏
     */
    private boolean isHideToolBar;
    boolean isShowMore;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    String path=(String)msg.obj;
                    loadImg(path);
                    break;
                case -1:
                    Toast.makeText(MyApplication.getInstance(), "加载网页失败", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    protected void setStatusBar(boolean transparency, boolean idFitsSystem) {
        // Ignores the caller's arguments and always asks BaseActivity for a non-transparent status
        // bar that fits system windows.
        super.setStatusBar(false, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview_layout;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        init();
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hide_toolbar extra hides both the toolbar and the web view's progress bar.
        isHideToolBar = getIntent().getBooleanExtra("hide_toolbar", false);
        if (isHideToolBar) {
            toolbar.setVisibility(View.GONE);
            mAppProgressWebView.setHideProgressbar();
        }
    }



    // 初始化页面的请求连接方法
    protected void init() {
        // Reads the url, more and title extras. When no title is given, tvTitle is handed to the
        // web view instead of being set here.
        mUrl = getIntent().getStringExtra("url");
        isShowMore = getIntent().getBooleanExtra("more", false);
        String title=getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)){
            tvTitle.setText(title);
        }else
        // 设置mAppProgressWebView的标题
            mAppProgressWebView.setTitleText(tvTitle);
        // 设置接收网页消息的Handler
        mAppProgressWebView.setProgressHandler(mHandler);
        // 设置请求的url
        mAppProgressWebView.loadUrl(mUrl);

        // Page scripts reach JsBridge's annotated methods through the global name JSCallJava.
        mAppProgressWebView.addJavascriptInterface(new JsBridge(), "JSCallJava");
        // 重新设置mAppProgressWebView的webChromeClient
        mAppProgressWebView.setWebChromeClient(new AppProgressWebView.ProgressWebChromeClient());
        // 拦截网页中的链接跳转

        mAppProgressWebView.setWebViewClient(new AppProgressWebView.ProgressWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                LogUtils2.log("URl:" + url);
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("mobile----------->", mobile);
                    if (!TextUtils.isEmpty(mobile))
                        SignUtils.callPhone(aty, mobile);
                    return true;
                }

                // Payment-app links go to the system. If no app can handle one, startActivity
                // throws and a toast is shown. Returning false also leaves the URL to the web
                // view.
                if (url.contains("alipays://platformapi")) {
                    Intent intent;
                    try {
                        intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(aty, "没有安装支付宝", Toast.LENGTH_SHORT).show();
                    }
                    return false;
                }
                // Reaching the success page ends the activity with RESULT_OK; returning true keeps
                // the page from loading.
                if (url.startsWith("http://www.merchantweb.example/web/success.html")) {
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();

                    return true;
                }
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return super.shouldInterceptRequest(view, url);
            }
        });
    }

    // 网页返回服务器错误时提示加载失败
    @JavascriptInterface
    public void getWebViewCode(String code) {
        // Empty codes are ignored; a code containing the server-error text posts -1 so the failure
        // toast is shown through mHandler.
        if (code.isEmpty())
            return;
        else if (code.contains("服务器错误")) {
            mHandler.sendEmptyMessage(-1);
        }
    }

    @Override
    protected void onDestroy() {
        //销毁WebView
        mAppProgressWebView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes one step back in the page history and finishes the activity only when no
        // history remains.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAppProgressWebView.canGoBack()) {
                mAppProgressWebView.goBack();
            } else {
                finish();
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Any return for request code 2, whatever its result code, ends this screen with
            // RESULT_OK.
            case 2:
                setResult(RESULT_OK,new Intent());
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Methods exposed to page script as JSCallJava. Bridge calls arrive off the UI thread, so
     * savePicture forwards its work through mHandler.
     */
    class JsBridge {

        private JsBridge() {}

        @JavascriptInterface
        public void closePage() {
            finish();
        }

        /**
         * This overload ignores msg and simply finishes.
         */
        @JavascriptInterface
        public void closePage(String msg) {
            finish();
        }

        @JavascriptInterface
        public void webPhoneCall(String tel) {
            if (!TextUtils.isEmpty(tel))
                SignUtils.callPhone(aty, tel);
        }
        @JavascriptInterface
        public void savePicture(String url) {
            // what = 2 makes mHandler treat obj as an image URL and call loadImg.
            Message message = new Message();
            message.what=2;
            message.obj=url;
            mHandler.sendMessage(message);
        }
    }

    /**
     * An empty URL shows a toast and stops. Otherwise the image is loaded as a bitmap and saved.
     * The loading dialog is created once and reused: it is shown on start and dismissed on ready
     * or failure. A null bitmap counts as a failure.
     */
    private void loadImg(String img) {
        if (TextUtils.isEmpty(img)) {
            ToastUtils.show(aty, "图片信息不存在！");
            return;
        }

        ImageLoader.with(aty)
                .load(img)
                .asBitmap()
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        LogUtils2.log("onStart");
                        if (loadingDialog==null) {
                            loadingDialog = new LoadingDialog(aty);
                            // Back cannot dismiss the dialog, so it stays up until the download
                            // ends.
                            loadingDialog.setBackCancelable(false);
                        }
                        loadingDialog.show();
                    }

                    @Override
                    public void onLoadStarted(Drawable errorDrawable) {
                        super.onLoadStarted(errorDrawable);

                    }

                    @Override
                    public void onDestroy() {
                        super.onDestroy();
                        LogUtils2.log("onDestroy");
                    }

                    @Override
                    public void onResourceReady(Bitmap resource, ImageTransition<? super Bitmap> transition) {
                        if (resource!=null){
                            SignUtils.saveImage(aty, resource);
                        } else {
                            ToastUtils.show(aty, "图片加载失败");
                        }
                        if (loadingDialog!=null&&loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }

                    @Override
                    public void onLoadFailed(Exception ex, Drawable errorDrawable) {
                        super.onLoadFailed(ex, errorDrawable);
                        ToastUtils.show(aty, "图片加载失败");
                        if (loadingDialog!=null&&loadingDialog.isShowing())
                            loadingDialog.dismiss();
                    }
                });
    }
}
