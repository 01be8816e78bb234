/*
 * Drives the app from login to the materials screen and checks, on one backend, that style tabs
 * page through articles ten at a time, and that an article shares as a picture card, copies its
 * text and opens its image full screen. setUp starts the backend before each test and keeps its
 * server, so the test can add article rows before the app first asks for them. The test then moves
 * through AppFlow screen by screen and waits with Backend.waitFor wherever the app loads over the
 * network. Rows are read back by child position through rowText, so the checks rely on the list
 * showing its rows in order from the top.
 */
package com.calnenex.dyhb.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.MaterialShareDialogFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The daily materials: style tabs over paged articles, sharing an article as a picture card,
 * copying its text and previewing its image.
 */
@RunWith(RobolectricTestRunner.class)
public class MaterialShareActivityTest {

    /**
     * Backend of the current test, used to copy and add article rows before the app loads the
     * list.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh backend for every test, so rows added here don't carry into other tests.
        server = Backend.start();
    }

    @Test
    public void tabsFilterThePagedArticlesAndAnArticleSharesAsACardOrOpensItsImage() throws Exception {
        // nine more morning greetings, older than the seed's: 14 materials, 11 of them greetings
        for (int i = 1; i <= 9; i++) {
            // Each copy keeps every field of the seeded greeting, so it falls under the same style
            // tab; only the id, title and time change.
            JsonObject a = server.find("articles", "ArticleId", "220082115500000004").deepCopy();
            // Gives ids ending in 1 to 9, all distinct from the seeded id they were copied from.
            a.addProperty("ArticleId", "22008211560000000" + i);
            a.addProperty("ArticleTitle", "早安" + i);
            // For i = 1 this gives "@-11 07:30:00" and for i = 9 "@-19 07:30:00", so each copy has
            // its own time.
            a.addProperty("CreateTime", "@-" + (10 + i) + " 07:30:00");
            server.table("articles").add(a);
        }
        // The agent whose phone number later appears on the share card.
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // The home fragment has no view until the main screen has shown it, so the click waits for
        // it.
        Backend.waitFor(() -> InviteAgentActivityTest.home(main) != null);
        InviteAgentActivityTest.home(main).getView().findViewById(R.id.tv_img_more).performClick();
        MaterialShareActivity materials = AppFlow.next(main, MaterialShareActivity.class);
        RecyclerView tabs = materials.findViewById(R.id.xrecyclerview_tab);
        RecyclerView list = materials.findViewById(R.id.xrecyclerview_marketingcirecle);
        SmartRefreshLayout refresh = materials.findViewById(R.id.switch_layout_circle);

        // The tabs and the first page come from separate loads, so the wait needs both: four tabs
        // and 10 of the 14 articles.
        Backend.waitFor(() -> tabs.getChildCount() == 4 && list.getAdapter().getItemCount() == 10);
        assertEquals("全部", rowText(tabs, 0, R.id.tv_tab_name));
        assertEquals("早安问候", rowText(tabs, 1, R.id.tv_tab_name));
        assertEquals("早安！新的一天，刷卡就用代理助手，秒到账更安心。", rowText(list, 0, R.id.tv_text));
        // Loading more appends the remaining 4 articles to the first 10, which makes 14.
        refresh.autoLoadMore();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 14);

        // a style tab starts again from its first page
        tabs.getChildAt(1).performClick();
        // A count of 10 rather than 14 or more shows the list was replaced, not appended to, and
        // the second row's text shows the greeting filter is in effect.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10 && rowText(list, 1, R.id.tv_text).startsWith("周末愉快"));
        refresh.autoLoadMore();
        // The greeting tab holds 11 articles: 10 on its first page and 1 on the second.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11);

        // share: the card with the article, its date and the agent's phone
        list.getChildAt(0).findViewById(R.id.linear_share).performClick();
        // The share dialog is added after the tap, not during it, so the test waits until the tag
        // "share" finds it.
        Backend.waitFor(() -> materials.getSupportFragmentManager().findFragmentByTag("share") != null);
        DialogFragment share = (DialogFragment) materials.getSupportFragmentManager().findFragmentByTag("share");
        assertTrue(share instanceof MaterialShareDialogFragment);
        View card = share.getView();
        assertEquals("早安！新的一天，刷卡就用代理助手，秒到账更安心。", ((TextView) card.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("13800000001", ((TextView) card.findViewById(R.id.tv_mobile)).getText().toString());
        // The card splits today's date into two views: the year here and, below, the ISO date from
        // index 5 on, which is the month-day part.
        assertEquals(String.valueOf(LocalDate.now().getYear()), ((TextView) card.findViewById(R.id.tv_time1)).getText().toString());
        assertEquals(LocalDate.now().toString().substring(5), ((TextView) card.findViewById(R.id.tv_time2)).getText().toString());
        // the picture is taller than wide: the tall view shows it
        Backend.waitFor(() -> ((ImageView) card.findViewById(R.id.img2)).getDrawable() != null);
        assertEquals(View.GONE, card.findViewById(R.id.img1).getVisibility());
        // Saving answers at once with a toast, so it is checked right after the tap.
        card.findViewById(R.id.tv_save).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        // Tapping the card's main area closes it; afterwards the dialog may be gone or only
        // hidden, and either counts as closed.
        card.findViewById(R.id.linear_main).performClick();
        Backend.waitFor(() -> share.getDialog() == null || !share.getDialog().isShowing());

        // Copy puts the article's text, not its picture address, on the clipboard.
        list.getChildAt(0).findViewById(R.id.linear_copy).performClick();
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("早安！新的一天，刷卡就用代理助手，秒到账更安心。", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // The picture's address reaches the preview screen in the "url" extra.
        list.getChildAt(0).findViewById(R.id.img).performClick();
        PhotoPreviewActivity preview = AppFlow.next(materials, PhotoPreviewActivity.class);
        assertNotNull(preview);
        assertEquals("https://cloud-portal.example/upload/material/morning1.jpg", preview.getIntent().getStringExtra("url"));
    }

    /**
     * Reads the text of a view in the row at a child position; getChildAt counts laid-out
     * children, so it matches the adapter position only while the list is at its top.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
