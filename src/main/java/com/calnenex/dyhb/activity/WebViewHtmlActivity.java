/*
 * Shows an article in a WebView. initActionBar puts the title extra on the toolbar, and initData
 * loads the url extra either as a web address or as inline HTML. The WebView is destroyed together
 * with the activity.
 */
package com.calnenex.dyhb.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calnenex.dyhb.R;

/**
 * Shows an article. The extra "title" is the title; the extra "url" carries the article content
 * (TheContent of GetArticle), which is html text, or an address when it starts with http.
 */
public class WebViewHtmlActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_view_html;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        String title = getIntent().getStringExtra("title");
        // A missing or empty title leaves the toolbar text blank instead of showing null.
        tvTitle.setText(TextUtils.isEmpty(title) ? "" : title);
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
        String content = getIntent().getStringExtra("url");
        // No content means nothing is loaded and the WebView stays blank.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (content.startsWith("http://") || content.startsWith("https://")) {
            webview.loadUrl(content);
        } else {
            // Html text: null base URL, so relative links inside it do not resolve.
            webview.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is torn down first, before the base activity's own destroy steps run.
        webview.destroy();
        super.onDestroy();
    }
}
