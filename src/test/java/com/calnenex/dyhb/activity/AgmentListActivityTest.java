/*
 * Robolectric tests of the growth chart screen opened from the team tab's summary counts. setUp
 * starts a fresh BackendServer and rewrites each user's CreateTime so that the counts per day,
 * month and year are known in advance; joining five years ago puts a user before the five yearly
 * bars. The chart's entries are read from its chartEntries list, as label=value or as bare values,
 * always after waiting for the expected number of bars. The screen opens on the month tab; tab 0
 * switches to days and tab 2 to years.
 */
package com.calnenex.dyhb.activity;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentFirstFragment;
import com.calnenex.dyhb.fragment.AgentTeamFragment;
import com.calnenex.dyhb.fragment.TeamFirstFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import unnamed.BarEntry;

import static com.calnenex.dyhb.activity.TeamScreens.fragment;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.teamTab;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgmentListActivityTest {

    private BackendServer server;
    /**
     * Taken once per test, so every expected date is relative to the same day.
     */
    private final LocalDate today = LocalDate.now();

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // who joined when: today, a year ago, two years ago, five years ago (before the chart)
        joined(today, 5004, 5005, 5006, 5007, 1003, 1005);
        // One year ago lands in last year's bar, so it leaves this year's month and day bars
        // untouched.
        joined(today.minusYears(1), 5001, 1002, 1004);
        joined(today.minusYears(2), 5002);
        // Five years back is before the first of the five year bars (this year minus 4), so 5003
        // appears in no bar.
        joined(today.minusYears(5), 5003);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Users are looked up by id given as a string, and only their CreateTime is replaced; a
     * missing id would throw on the null result.
     */
    private void joined(LocalDate day, int... ids) {
        for (int id : ids) {
            server.find("users", "userid", "" + id).addProperty("CreateTime", day + " 09:00:00");
        }
    }

    private static List<String> bars(AgmentListActivity chart) {
        List<String> bars = new ArrayList<>();
        for (BarEntry e : chart.chartEntries) {
            // The value is cut to an int so that counts read as, for example, 03=1 instead of a
            // float.
            bars.add(e.getLabel() + "=" + (int) e.getValue());
        }
        return bars;
    }

    private static List<String> waitBars(AgmentListActivity chart, int count) throws Exception {
        // Waiting on the entry count is what tells the tab's data has arrived, since the list is
        // replaced when a tab loads.
        Backend.waitFor(() -> chart.chartEntries.size() == count);
        return bars(chart);
    }

    /** Taps a summary count and shows the year tab of the chart it opens. */
    private static List<String> years(MainAgentActivity main, View count) throws Exception {
        // Each summary count opens its own chart screen, taken from the main screen's next started
        // activity.
        tap(count);
        AgmentListActivity chart = AppFlow.next(main, AgmentListActivity.class);
        // The month view loads first; switching tabs before its 12 bars arrive could let it
        // overwrite the year entries.
        waitBars(chart, 12);
        // Tab 2 is the year tab, which gives 5 bars.
        tap(((ViewGroup) chart.findViewById(R.id.tl)).getChildAt(2));
        Backend.waitFor(() -> chart.chartEntries.size() == 5);
        return values(chart);
    }

    private static List<String> values(AgmentListActivity chart) {
        List<String> values = new ArrayList<>();
        for (BarEntry e : chart.chartEntries) {
            values.add("" + (int) e.getValue());
        }
        return values;
    }

    @Test
    public void growthOfEachListByDayMonthAndYearFromTheStandInsCounts() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        AgentTeamFragment team = teamTab(main);
        View merchants = fragment(main, TeamFirstFragment.class).getView();
        // Four merchants are direct ones of 1001, and the count must show before its row is
        // tapped.
        Backend.waitFor(() -> "4".equals(text(merchants, R.id.tv_team_first)));

        tap(merchants.findViewById(R.id.linear_team_first));
        AgmentListActivity chart = AppFlow.next(main, AgmentListActivity.class);
        assertEquals("我的商户", text(chart, R.id.tv_title));
        assertEquals("我的商户4人", text(chart, R.id.tv_number));

        // month growth of this year first: only 周四 joined this year
        List<String> months = waitBars(chart, 12);
        for (int m = 1; m <= 12; m++) {
            // Only 5004 joined this year, so exactly the current month's bar is 1; for example in
            // March, 03=1 and all eleven others 0.
            assertEquals(String.format("%02d=%d", m, m == today.getMonthValue() ? 1 : 0), months.get(m - 1));
        }
        ViewGroup tabs = chart.findViewById(R.id.tl);
        tap(tabs.getChildAt(0));
        // The day tab has one bar per day of the current month, labelled MM-dd.
        List<String> days = waitBars(chart, today.lengthOfMonth());
        assertEquals(String.format("%02d-%02d=1", today.getMonthValue(), today.getDayOfMonth()),
                days.get(today.getDayOfMonth() - 1));
        assertEquals("商户日增长人数", text(chart, R.id.tv_add_title));
        tap(tabs.getChildAt(2));
        Backend.waitFor(() -> chart.chartEntries.size() == 5);
        // Year bars run from four years ago to this year: 5002 two years ago, 5001 last year, 5004
        // this year, and 5003 outside the range.
        assertEquals(Arrays.asList((today.getYear() - 4) + "=0", (today.getYear() - 3) + "=0",
                (today.getYear() - 2) + "=1", (today.getYear() - 1) + "=1", today.getYear() + "=1"), bars(chart));
        // The time picker row is hidden on the year tab.
        assertEquals(View.GONE, chart.findViewById(R.id.linear_time).getVisibility());

        // the whole team's merchants, and the agents: the team's and 1001's own
        assertEquals(Arrays.asList("0", "0", "1", "1", "4"), years(main, merchants.findViewById(R.id.linear_team)));
        ((ViewPager) team.getView().findViewById(R.id.vp)).setCurrentItem(1);
        View agents = fragment(main, AgentFirstFragment.class).getView();
        Backend.waitFor(() -> "3".equals(text(agents, R.id.tv_agent_first)));
        // All agents of the team: 1002 and 1004 last year, 1003 and 1005 this year.
        assertEquals(Arrays.asList("0", "0", "0", "2", "2"), years(main, agents.findViewById(R.id.linear_agent)));
        // The count for 1001's own agents differs only in this year's bar, which is 1 instead of
        // 2.
        assertEquals(Arrays.asList("0", "0", "0", "2", "1"), years(main, agents.findViewById(R.id.linear_agent_first)));
    }
}
