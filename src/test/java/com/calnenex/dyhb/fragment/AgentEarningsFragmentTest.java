/*
 * Tests of the agent earnings tab and the day detail screen it opens. setUp moves the seed's
 * "today" profit rows of user 1001 to the real date, so today's figures and the day grid line up
 * with LocalDate.now(). Each test logs in, opens the tab and waits for the month grid. It reads
 * cells by binding adapter items into fresh view holders, then drills into a day, pages, and
 * filters by bill type through a popup. Month picking and row clicks reuse helpers from
 * CashBillFragmentTest.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.AgentEarningDetailActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentEarningsFragmentTest {

    /** Today, where the seed's earnings of its "today", 2026-12-15, are moved to. */
    private static final String TODAY = LocalDate.now().toString();

    @Before
    public void setUp() throws Exception {
        // Rewrites only the date part of each returned AddTime and keeps the time of day. Rows
        // from other dates keep their seed dates.
        for (JsonObject profit : Backend.start().rows("profits", "UserId", "1001")) {
            profit.addProperty("AddTime", profit.get("AddTime").getAsString().replace("2026-12-15", TODAY));
        }
    }

    /**
     * Casts straight to TextView, so an id that does not name one fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the given views of each item of the list, as its adapter shows them. */
    @SuppressWarnings("unchecked")
    private static List<String> items(RecyclerView list, int... ids) {
        // The list's adapter has a wildcard type, which is why the unchecked cast and the
        // suppression are needed.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is created and bound for each position instead of reading laid-out
            // children, so items that would sit off screen are read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            StringBuilder item = new StringBuilder();
            for (int id : ids) {
                // Joins the texts in the order of ids with single spaces, giving for example
                // "12-01 6.40" for date then money.
                item.append(item.length() > 0 ? " " : "").append(text(holder.itemView, id));
            }
            items.add(item.toString());
        }
        return items;
    }

    /** Opens the 收益 tab and waits for the month's days. */
    private static View earningsTab(MainAgentActivity main, int days) throws Exception {
        Backend.waitFor(() -> true);
        main.findViewById(R.id.rb3).performClick();
        // Done when the earnings fragment has a view and its grid holds exactly the expected
        // number of days. Before the fragment exists the check returns false and the wait goes on.
        Backend.waitFor(() -> {
            Fragment tab = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof AgentEarningsFragment && f.getView() != null) {
                    RecyclerView grid = f.getView().findViewById(R.id.recycler_view);
                    return grid.getAdapter().getItemCount() == days;
                }
            }
            return false;
        });
        // Returns the first earnings fragment's view, or null if none has been added.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgentEarningsFragment) {
                return f.getView();
            }
        }
        return null;
    }

    private static void waitForEntries(Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list is looked up once, and the wait needs an exact count, so a page that overshoots
        // keeps it waiting.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void aDayOpensItsEntriesNarrowedByBillType() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // A December month gives 31 day cells.
        View tab = earningsTab(main, 31);

        assertEquals("2026年12月", text(tab, R.id.tv_time));
        assertEquals("120.55", text(tab, R.id.tv_today));
        assertEquals("286.45", text(tab, R.id.tv_current_month));
        assertEquals("556.15", text(tab, R.id.tv_total_month));
        RecyclerView grid = tab.findViewById(R.id.recycler_view);
        List<String> days = items(grid, R.id.tv_date, R.id.tv_money);
        assertEquals("12-01 6.40", days.get(0));
        assertEquals("12-02 0.00", days.get(1));
        // Today's cell sits at index day-of-month minus one. The grid shows the date as MM-dd,
        // which substring(5) takes from the yyyy-MM-dd string.
        assertEquals(TODAY.substring(5) + " 120.55", days.get(LocalDate.now().getDayOfMonth() - 1));
        assertEquals("12-31", days.get(30).substring(0, 5));

        CashBillFragmentTest.clickRow(grid, LocalDate.now().getDayOfMonth() - 1);
        AgentEarningDetailActivity detail = AppFlow.next(main, AgentEarningDetailActivity.class);
        assertEquals(TODAY, detail.getIntent().getStringExtra("Date"));
        // The regex turns yyyy-MM-dd into the 年/月/日 form shown in the detail header.
        assertEquals(TODAY.replaceFirst("(.*)-(.*)-(.*)", "$1年$2月$3日"), text(detail.getWindow().getDecorView(), R.id.tv_time));
        // The first page holds ten entries; the load-more below brings the day to twelve.
        waitForEntries(detail, 10);
        assertEquals("120.55", text(detail.getWindow().getDecorView(), R.id.tv_money));
        RecyclerView list = detail.findViewById(R.id.recycler_view);
        List<String> entries = items(list, R.id.tv_way, R.id.tv_money, R.id.tv_time, R.id.tv_source);
        assertEquals("交易分润 1.05元 " + TODAY + " 13:00:00 来自：直拓商户", entries.get(0));
        // The referral entry has no source text, so its joined line ends in a space that trim
        // removes.
        assertEquals("推荐奖励 20.00元 " + TODAY + " 11:30:00", entries.get(3).trim());
        assertEquals("交易分润 5.50元 " + TODAY + " 10:00:00 来自：团队商户", entries.get(6));
        ((SmartRefreshLayout) detail.findViewById(R.id.refresh_layout)).autoLoadMore();
        waitForEntries(detail, 12);

        // 筛选: the run mode's bill types; one type narrows the day to its entries and total
        detail.findViewById(R.id.linear_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView types = popup.getContentView().findViewById(R.id.recycler_earn_ppp);
        // The popup lists the bill types in this order, so row 1 is 激活返现.
        assertEquals("[交易分润, 激活返现, 达标奖励, 推荐奖励]", items(types, R.id.tv).toString());
        CashBillFragmentTest.clickRow(types, 1);
        // Choosing a type closes the popup right away; the narrowed list then loads from the
        // server.
        assertFalse(popup.isShowing());
        waitForEntries(detail, 1);
        assertEquals("激活返现 50.00元", items(list, R.id.tv_way, R.id.tv_money).get(0));
        // The header total follows the filter and shows the sum of the chosen type's entries only.
        assertEquals("50.00", text(detail.getWindow().getDecorView(), R.id.tv_money));

        detail.findViewById(R.id.linear_right).performClick();
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The all option clears the filter, and the list reloads from its first page of ten rather
        // than the twelve loaded before.
        popup.getContentView().findViewById(R.id.tv_all).performClick();
        waitForEntries(detail, 10);
        assertEquals("120.55", text(detail.getWindow().getDecorView(), R.id.tv_money));
    }

    @Test
    public void aPickedMonthIsAskedForAsYearAndMonthAndItsDaysOpenTheirEntries() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        View tab = earningsTab(main, 31);

        CashBillFragmentTest.pickMonth(main, tab.findViewById(R.id.linear_time), 11);
        RecyclerView grid = tab.findViewById(R.id.recycler_view);
        // November has 30 days, so the grid is ready once it holds 30 cells.
        Backend.waitFor(() -> grid.getAdapter().getItemCount() == 30);
        assertEquals("2026年11月", text(tab, R.id.tv_time));
        assertEquals("178.55", text(tab, R.id.tv_current_month));
        // The today figure stays the same when another month is picked.
        assertEquals("120.55", text(tab, R.id.tv_today));
        assertEquals("11-02 18.80", items(grid, R.id.tv_date, R.id.tv_money).get(1));

        CashBillFragmentTest.clickRow(grid, 1);
        AgentEarningDetailActivity detail = AppFlow.next(main, AgentEarningDetailActivity.class);
        // The picked month's second day holds two entries, which together make 18.80.
        waitForEntries(detail, 2);
        assertEquals("18.80", text(detail.getWindow().getDecorView(), R.id.tv_money));
    }
}
