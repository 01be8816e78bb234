/*
 * Checks the two web screens as the app opens them. Before login, the login screen's article link
 * opens the html article screen; after login, the mine tab's contact row opens the web page screen
 * at an address. The html screen is checked through the data last loaded into its WebView and the
 * page screen through its last loaded URL, both read from Robolectric's WebView shadow.
 */
package com.calnenex.dyhb.activity;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The html article and web page screens, each reached the way the app opens it (the picture
 * preview is in PhotoPreviewActivityTest).
 */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        // A fresh backend for each test provides the article text and the login.
        Backend.start();
    }

    private static void tap(View view) {
        // The looper is idled before each tap so that earlier posted work, such as a tab change,
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    @Test
    public void theArticleAndTheContactPageShowWhatTheyAreGiven() throws Exception {
        // before logging in: the login screen's article, as html
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The article link's text is filled in after the screen opens, so the test waits for it
        // before tapping.
        Backend.waitFor(() -> ((TextView) login.findViewById(R.id.tv_article)).getText().toString().contains("隐私政策"));
        tap(login.findViewById(R.id.tv_article));
        WebViewHtmlActivity article = AppFlow.next(login, WebViewHtmlActivity.class);
        assertEquals("《隐私政策》", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // Reads the data of the last loadDataWithBaseURL call, where the html screen put the
        // article body.
        String html = shadowOf((WebView) article.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.startsWith("<h3>隐私政策</h3><p>我们仅在提供服务所必需的范围内收集您的信息"));

        // mine: the contact page, by its address
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        tap(main.findViewById(R.id.rb4));
        // The contact row exists only after the mine tab has been built.
        Backend.waitFor(() -> main.findViewById(R.id.linear_contact) != null);
        tap(main.findViewById(R.id.linear_contact));
        WebViewActivity page = AppFlow.next(main, WebViewActivity.class);
        assertEquals("https://api.agentpay.example/yfapi/regist/#/partner-contact",
                shadowOf((WebView) page.findViewById(R.id.app_progresswebview_id)).getLastLoadedUrl());
    }
}
