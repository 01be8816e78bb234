/*
 * Checks the notice list reached from the mine tab. It shows the first page of 10 of the 12 seeded
 * notices, newest first, and opens one in full. Loading more reaches all 12, and refreshing goes
 * back to the first page. messages() does the login and navigation for both tests and returns only
 * after the first page is in the adapter; list, count and text are small readers over that screen.
 * The main looper is idled where the app leaves work posted before the next tap.
 */
package com.calnenex.dyhb.activity;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started but not kept, since these tests only read from it.
        Backend.start();
    }

    /** From the main screen's mine tab to the notice list, with its first page loaded. */
    private static MessageActivity messages() throws Exception {
        // Logs in as the user with id 1003's phone.
        MainAgentActivity main = AppFlow.login("13800000003", "pass3333");
        // Runs what the login left posted on the main looper before the tab is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.rb4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.linear_msg) != null);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.linear_msg).performClick();
        MessageActivity messages = AppFlow.next(main, MessageActivity.class);
        // Returns only once at least one notice is in the adapter, so callers can count rows
        // without waiting.
        Backend.waitFor(() -> count(messages) > 0);
        return messages;
    }

    private static RecyclerView list(MessageActivity messages) {
        return messages.findViewById(R.id.recycler_view);
    }

    /**
     * Counts adapter items, not laid-out rows, so rows off screen are included.
     */
    private static int count(MessageActivity messages) {
        return list(messages).getAdapter().getItemCount();
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theNoticesListNewestFirstAndOneOpensInFull() throws Exception {
        MessageActivity messages = messages();
        assertEquals("通知公告", ((TextView) messages.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(10, count(messages)); // a page of the twelve started ones
        RecyclerView list = list(messages);
        // Measures and lays the list out by hand on a 1000x10000 area, tall enough for all ten
        // rows, so a view holder exists for position 0; without a layout,
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 10000);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("交易安全提醒", text(first, R.id.tv_title));
        // Trimmed because only the words are compared, not the space around them.
        assertEquals("请勿向任何人透露登录密码、支付密码和短信验证码，平台工作人员不会索取。", text(first, R.id.tv_desc).trim());
        // Kept to compare with the detail page, which adds the time of day after the date.
        String date = text(first, R.id.tv_date);

        first.itemView.findViewById(R.id.linear_look).performClick();
        MessageDetailActivity detail = AppFlow.next(messages, MessageDetailActivity.class);
        assertEquals("公告详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("交易安全提醒", ((TextView) detail.findViewById(R.id.tv_article_title)).getText().toString());
        // The detail time begins with the list's date followed by 08:00.
        assertTrue(((TextView) detail.findViewById(R.id.tv_time)).getText().toString().startsWith(date + " 08:00"));
        assertEquals("请勿向任何人透露登录密码、支付密码和短信验证码，平台工作人员不会索取。",
                ((TextView) detail.findViewById(R.id.tv_content)).getText().toString().trim());
    }

    @Test
    public void loadingMoreAddsTheNextPageAndRefreshingStartsOver() throws Exception {
        MessageActivity messages = messages();
        SmartRefreshLayout refresh = messages.findViewById(R.id.switch_layout_home);

        // Loading more adds the two notices left after the first page, which makes 12.
        refresh.autoLoadMore();
        Backend.waitFor(() -> count(messages) == 12);

        // Refreshing replaces the list with the first page, so the count drops back from 12 to 10
        // instead of staying at 12.
        refresh.autoRefresh();
        Backend.waitFor(() -> count(messages) == 10);
    }
}
