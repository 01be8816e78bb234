/*
 * Shows web pages with a thin horizontal progress bar over the top edge, can copy the page title
 * into a TextView, and can post a message to a Handler when a load fails. init adds the bar, sets
 * the page settings and installs the two nested clients. Those clients pass the platform callbacks
 * on to onProgress, onTitle and onLoadFailed, which act on the fields the public setters fill.
 * Each callback reads the field at the moment it runs, so a title or failure that arrives before
 * setTitleText or setProgressHandler is dropped.
 */
package com.yuntian.commom.widget.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 顶部带横向进度条的 WebView：进度条跟随 WebChromeClient 的加载进度，加载完隐藏；
 * 可把网页标题写到指定的 TextView，加载失败时向 Handler 发 what = -1 的消息
 */
@SuppressWarnings("deprecation")
public class AppProgressWebView extends WebView {

    /** 加载失败时发给 progressHandler 的 what */
    private static final int MSG_LOAD_FAILED = -1;

    /**
     * Added as a child in init, so it is non-null for the whole life of the view;
     * setHideProgressbar and onProgress rely on that.
     */
    private ProgressBar progressBar;
    /**
     * Nothing clears it once setHideProgressbar sets it, so from then on onProgress never touches
     * the bar.
     */
    private boolean hideProgressbar;
    private TextView titleText;
    private Handler progressHandler;

    /**
     * Chains to the two-argument constructor, so init runs once whichever constructor is used.
     */
    public AppProgressWebView(Context context) {
        this(context, null);
    }

    public AppProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        // Three density-independent pixels, rounded: for example a density of 2.75 gives 8.25,
        // which rounds to 8 pixels.
        int height = Math.round(3 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // AbsoluteLayout params with x and y of 0 pin the bar to the top-left of the WebView
        // content, at full width.
        progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
                AbsoluteLayout.LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressBar);

        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Both clients cast the view back to AppProgressWebView, so replacing either one later
        // cuts off the progress, title or failure callback it served.
        setWebChromeClient(new ProgressWebChromeClient());
        setWebViewClient(new ProgressWebViewClient());
    }

    /**
     * 不再显示进度条
     */
    public void setHideProgressbar() {
        hideProgressbar = true;
        progressBar.setVisibility(View.GONE);
    }

    /**
     * 收到网页标题时写到这个 TextView
     */
    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    /**
     * 接收网页消息（加载失败为 what = -1）的 Handler
     */
    public void setProgressHandler(Handler progressHandler) {
        this.progressHandler = progressHandler;
    }

    void onProgress(int newProgress) {
        if (hideProgressbar) {
            return;
        }
        // A value of 100 or more counts as finished and hides the bar. Any lower value shows the
        // bar again, so a new load after a finished one brings it back; 40, for example, shows the
        // bar at 40 out of the max of 100.
        if (newProgress >= 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(newProgress);
        }
    }

    void onTitle(String title) {
        // Null or empty titles are skipped, so the previous text stays in the TextView.
        if (titleText != null && !TextUtils.isEmpty(title)) {
            titleText.setText(title);
        }
    }

    void onLoadFailed() {
        if (progressHandler != null) {
            progressHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
    }

    /**
     * 把加载进度和标题交给所在的 AppProgressWebView
     */
    public static class ProgressWebChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The instanceof check lets this client sit on a plain WebView too, where it only does
            // what the superclass does.
            if (view instanceof AppProgressWebView) {
                ((AppProgressWebView) view).onProgress(newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (view instanceof AppProgressWebView) {
                ((AppProgressWebView) view).onTitle(title);
            }
        }
    }

    /**
     * 链接在本 WebView 内打开；主页面加载失败时通知所在的 AppProgressWebView
     */
    public static class ProgressWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false keeps every link loading inside this WebView instead of handing it
            // to another app.
            return false;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (view instanceof AppProgressWebView) {
                ((AppProgressWebView) view).onLoadFailed();
            }
        }
    }
}
