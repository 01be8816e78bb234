/*
 * Robolectric tests that log in, open the agent team screen and check what it shows against the
 * in-process backend that Backend.start sets up for each test. The merchants page is checked for
 * its rows, summary counts, column sorting, refresh and paging, and the agents page for its rows,
 * counts, help popup and search. Rows are read through TeamScreens helpers that join the texts of
 * the given view ids in each row. Before a refresh, a test can add rows to the backend's tables
 * through the server handle.
 */
package com.calnenex.dyhb.fragment;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.AgmentSearchActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.TeamIntroducePopup;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.TeamScreens.fragment;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.rows;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.teamTab;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static com.calnenex.dyhb.activity.TeamScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentTeamFragmentTest {

    /**
     * Ids whose texts make up one merchant row string, in this order, so an expected row such as
     * "... 已激活 2 1288.80" reads as name, state, order count and takings.
     */
    private static final int[] MERCHANT = {R.id.tv_name, R.id.tv_state, R.id.tv_number, R.id.tv_total};
    /**
     * Ids for an agent row: name, level, state and phone. An agent without a name still yields its
     * separator, which is why one expected row starts with a space.
     */
    private static final int[] AGENT = {R.id.tv_name, R.id.tv_level, R.id.tv_state, R.id.tv_mobile};

    /**
     * Handle on this test's backend state; addMerchant writes straight into its "users" table, and
     * the screen sees the change only on its next load.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs whatever is still queued on the main looper, so work posted by the last screen
        // action completes inside the test that caused it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A merchant of 1001's own, joined a day ago, without orders. */
    private void addMerchant(int id) {
        // The new row starts as a deep copy of user 5004's row, so it inherits every other field
        // (parent, state, no orders) without sharing JSON objects with 5004's row; only id, login
        // name, real name and join time are overwritten.
        JsonObject m = server.find("users", "userid", "5004").deepCopy();
        m.addProperty("userid", id);
        m.addProperty("username", "139" + id);
        m.addProperty("realname", "商户" + id);
        m.addProperty("CreateTime", "@-1 08:00:00");
        server.table("users").add(m);
    }

    @Test
    public void merchantsPageUnderTheirSummarySortByEachColumnAndRefresh() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        teamTab(main);
        View page = fragment(main, TeamFirstFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);

        // newest first under the counts of the whole team and of 1001's own merchants
        waitRows(list, MERCHANT, "周四 未激活 0 0.00", "王二 已激活 2 1288.80",
                "张一 已激活 7 4950.00", "刘三 已激活 2 5350.00");
        assertTrue(list.isShown());
        // The team count covers the whole team (7), while the first-level count covers only 1001's
        // own merchants (4). One of those four is not activated, so the tip reads 4 bound and 3
        // activated.
        assertEquals("7", text(page, R.id.tv_team));
        assertEquals("4", text(page, R.id.tv_team_first));
        assertEquals("已绑码4位、激活3位、缴激活费297.0元", text(page, R.id.tv_tip));

        tap(page.findViewById(R.id.linear_sort3)); // takings, largest first
        waitRows(list, MERCHANT, "刘三 已激活 2 5350.00", "张一 已激活 7 4950.00",
                "王二 已激活 2 1288.80", "周四 未激活 0 0.00");
        tap(page.findViewById(R.id.linear_sort3)); // the same column again turns the order round
        waitRows(list, MERCHANT, "周四 未激活 0 0.00", "王二 已激活 2 1288.80",
                "张一 已激活 7 4950.00", "刘三 已激活 2 5350.00");
        tap(page.findViewById(R.id.linear_sort2)); // order count, most first
        waitRows(list, MERCHANT, "张一 已激活 7 4950.00", "刘三 已激活 2 5350.00",
                "王二 已激活 2 1288.80", "周四 未激活 0 0.00");

        // eight merchants join: a pull shows the first ten, pulling up at the end the other two
        for (int id = 5101; id <= 5108; id++) {
            addMerchant(id);
        }
        SmartRefreshLayout refresh = page.findViewById(R.id.refreshLayout);
        // Lets the main looper finish what the last sort tap queued, so the refresh starts from a
        // settled list.
        shadowOf(Looper.getMainLooper()).idle();
        refresh.autoRefresh();
        // Eight copies bring the own count from 4 to 12 and the team count from 7 to 15. A page
        // holds ten rows, so the refresh shows 10 and the load-more call adds the other 2. The
        // copies are bound but not activated, so only the first figure of the tip moves.
        Backend.waitFor(() -> "12".equals(text(page, R.id.tv_team_first)) && list.getAdapter().getItemCount() == 10);
        assertEquals("15", text(page, R.id.tv_team));
        assertEquals("已绑码12位、激活3位、缴激活费297.0元", text(page, R.id.tv_tip));
        refresh.autoLoadMore();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The order-count sort chosen last still applies after the refresh: the merchant without
        // orders from the first list ends up at index 11, the last of the 12 rows, behind the
        // eight new ones, which have no orders either.
        assertEquals("周四 未激活 0 0.00", rows(list, MERCHANT).get(11));
    }

    @Test
    public void agentsPageWithLevelsTheHelpPopupAndSearchByWhatIsTyped() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        AgentTeamFragment team = teamTab(main);
        ViewPager pager = team.getView().findViewById(R.id.vp);
        // Page 1 of the team pager is the agents list, held by AgentFirstFragment.
        pager.setCurrentItem(1);
        View page = fragment(main, AgentFirstFragment.class).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        waitRows(list, AGENT, "赵六代理 普通代理 禁用 13800000004", "王五代理 黄金代理 启用 13800000003",
                " 白银代理 启用 13800000002");
        // 4 agents in the whole team, 3 of them direct; the list shows the direct ones.
        assertEquals("4", text(page, R.id.tv_agent));
        assertEquals("3", text(page, R.id.tv_agent_first));

        // the help popup explains the four counts over a dimmed screen until it is closed
        tap(team.getView().findViewById(R.id.img_wen));
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help instanceof TeamIntroducePopup);
        assertTrue(help.isShowing());
        assertTrue(text(help.getContentView(), R.id.tv_msg4).startsWith("我的代理:我直接发展的代理人数"));
        // While the popup is open the activity window is dimmed to half alpha; closing it with the
        // positive button restores full alpha.
        assertEquals(0.5f, main.getWindow().getAttributes().alpha, 0.001f);
        help.getContentView().findViewById(R.id.btn_pos).performClick();
        assertFalse(help.isShowing());
        assertEquals(1f, main.getWindow().getAttributes().alpha, 0.001f);

        // search finds members of the whole team by name or phone
        tap(team.getView().findViewById(R.id.img_left));
        AgmentSearchActivity search = AppFlow.next(main, AgmentSearchActivity.class);
        EditText box = search.findViewById(R.id.et_search);
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // An empty box gives only a prompt toast asking for a name or phone number, and no result
        // list.
        search.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入代理名称或手机号", ShadowToast.getTextOfLatestToast());
        box.setText("孙七");
        search.findViewById(R.id.tv_search).performClick();
        waitRows(found, AGENT, "孙七代理 普通代理 启用 13800000005");
        // The shared ten-digit prefix matches the three listed agents plus the one found by name,
        // so 4 results, the same as the team's agent count; the logged-in account's own number is
        // not among them.
        box.setText("1380000000");
        search.findViewById(R.id.tv_search).performClick();
        Backend.waitFor(() -> found.getAdapter().getItemCount() == 4);
        box.setText("无此人");
        search.findViewById(R.id.tv_search).performClick();
        Backend.waitFor(() -> found.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_no_data).getVisibility());
    }
}
