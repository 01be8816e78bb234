/*
 * Robolectric tests of the agent's team detail screen, driven from a logged-in main screen against
 * a BackendServer started fresh for each test. openDetail walks the team tab: it flips the pager
 * to the merchant or agent page, waits until that list holds the wanted row, taps it and returns
 * the detail activity started next. The tests then wait on texts filled from the server, act
 * through a dialog, payment tabs, a month picker and paging, and check both the screen and the
 * server's tables.
 */
package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentFirstFragment;
import com.calnenex.dyhb.fragment.AgentTeamFragment;
import com.calnenex.dyhb.fragment.TeamFirstFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.YearMonth;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.TeamScreens.clickRow;
import static com.calnenex.dyhb.activity.TeamScreens.dialogWith;
import static com.calnenex.dyhb.activity.TeamScreens.fragment;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.pickMonth;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.teamTab;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static com.calnenex.dyhb.activity.TeamScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgmentDetailActivityTest {

    /**
     * Column ids read from each order row, in the order the expected row strings give them: time,
     * amount, then income.
     */
    private static final int[] ORDER = {R.id.tv_time, R.id.tv_amount, R.id.tv_income};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test, so the invite codes and orders added by one test never reach
        // another.
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs whatever is still posted to the main looper when a test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the detail of the row of the team tab's page (0 merchants, 1 agents). */
    static AgmentDetailActivity openDetail(MainAgentActivity main, int page, int row) throws Exception {
        // Page 0 of the pager is the merchant list and page 1 the agent list, so the fragment
        // searched for below must match the page set here.
        AgentTeamFragment team = teamTab(main);
        ((ViewPager) team.getView().findViewById(R.id.vp)).setCurrentItem(page);
        RecyclerView list = (page == 0 ? fragment(main, TeamFirstFragment.class) : fragment(main, AgentFirstFragment.class))
                .getView().findViewById(R.id.recycler_view);
        // The list fills asynchronously; clicking before it holds more than row items would miss
        // the row.
        Backend.waitFor(() -> list.getAdapter().getItemCount() > row);
        clickRow(list, row);
        // The detail screen is taken from the activity the main screen starts, so the caller gets
        // the instance the click opened.
        return AppFlow.next(main, AgmentDetailActivity.class);
    }

    @Test
    public void anAgentsTeamCountsAndSendingItActivationCodes() throws Exception {
        AgmentDetailActivity detail = openDetail(login("13800000001", "abc12345"), 1, 2); // 李四 (1002)
        // The sent-codes count is the last value awaited; the other counts are asserted only after
        // it shows, on the assumption that they arrive with it.
        Backend.waitFor(() -> "3".equals(text(detail, R.id.tv_send_number)));
        assertEquals("我的代理详情", text(detail, R.id.tv_title));
        assertEquals("白银代理", text(detail, R.id.tv_level));
        assertEquals("2", text(detail, R.id.tv_number1)); // 5005 and, below 孙七, 5006
        assertEquals("1", text(detail, R.id.tv_number2));
        assertEquals("1", text(detail, R.id.tv_number3));
        assertEquals("1", text(detail, R.id.tv_number4));
        assertEquals("0", text(detail, R.id.tv_activation_number));
        assertEquals("3100.00", text(detail, R.id.tv_trade_money));
        assertEquals("2", text(detail, R.id.tv_trade_number));
        assertEquals("1.55", text(detail, R.id.tv_all_share));

        tap(detail.findViewById(R.id.btn_down));
        Dialog send = dialogWith(R.id.et_input2);
        // The tip caps the amount at 6 codes.
        assertEquals("当前最多可下发6个", text(send.findViewById(R.id.tv_tip), R.id.tv_tip));
        send.findViewById(R.id.btn_pos).performClick();
        // Confirming with an empty field only toasts and sends nothing.
        assertEquals("请输入下发数量", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.et_input2)).setText("2");
        // Lets posted main-thread work run so the typed count is in place before the second tap.
        shadowOf(Looper.getMainLooper()).idle();
        send.findViewById(R.id.btn_pos).performClick();
        // Sending 2 codes moves the sent count from 3 to 5, which is the sign the request
        // finished.
        Backend.waitFor(() -> "5".equals(text(detail, R.id.tv_send_number)));
        assertEquals("激活码下发成功：2个", ShadowToast.getTextOfLatestToast());
        // The dialog closes only after a successful send.
        assertFalse(send.isShowing());
        // The server's invite code table now assigns the code to agent 1002, the agent opened from
        // row 2.
        assertEquals("1002", server.find("inviteCodes", "Code", "A2026120002").get("AgentId").getAsString());
    }

    @Test
    public void aMerchantsTakingsThisMonthPerPaymentType() throws Exception {
        AgmentDetailActivity detail = openDetail(login("13800000001", "abc12345"), 0, 2); // 张记小吃 (5001)
        RecyclerView orders = detail.findViewById(R.id.recycler);
        String today = LocalDate.now().toString();
        // The first payment tab lists this month's orders newest first: the 11:30 order of 500.00
        // comes before the 10:00 order of 1000.00.
        waitRows(orders, ORDER, today + " 11:30:00 500.00 0.25", today + " 10:00:00 1000.00 0.50");
        assertTrue(orders.isShown());
        assertEquals("我的商户详情", text(detail, R.id.tv_title));
        assertEquals("张记小吃", text(detail, R.id.tv_name));
        assertEquals("已激活", text(detail, R.id.tv_state));
        // The trade totals cover every payment type: 1000 + 500 + 200 + 300 = 2000.00 over 4
        // orders, while the month share line covers only the selected tab, 1500.00 with 0.50 +
        // 0.25 = 0.75.
        Backend.waitFor(() -> "4".equals(text(detail, R.id.tv_trade_number)));
        assertEquals("2000.00", text(detail, R.id.tv_trade_money));
        assertEquals("当月收款：1500.00元，贡献收益：0.75元", text(detail, R.id.tv_month_share));

        ViewGroup tabs = detail.findViewById(R.id.tab);
        tap(tabs.getChildAt(1)); // 二维码收款
        waitRows(orders, ORDER, today + " 12:00:00 200.00 0.10");
        // Switching tabs refills the same list and changes the month share line to that tab's own
        // sums.
        tap(tabs.getChildAt(2)); // 刷脸收款
        waitRows(orders, ORDER, today + " 13:00:00 300.00 0.15");
        assertEquals("当月收款：300.00元，贡献收益：0.15元", text(detail, R.id.tv_month_share));

        // another month: its list and its totals
        YearMonth back = YearMonth.now().minusYears(2);
        JsonObject order = new JsonObject();
        order.addProperty("UserId", 5001);
        order.addProperty("PayType", "nocard");
        order.addProperty("Money", 77);
        order.addProperty("Share", 0.04);
        order.addProperty("CreateTime", back.atDay(3) + " 08:00:00");
        server.table("merchantOrders").add(order);
        tap(detail.findViewById(R.id.tv_date));
        // The month picker lives in the activity's window, so it is searched from the decor view.
        pickMonth(detail.getWindow().getDecorView(), back.getYear(), back.getMonthValue());
        waitRows(orders, ORDER, back.atDay(3) + " 08:00:00 77.00 0.04");
        // The date label shows the picked month as year and two-digit month.
        assertEquals(String.format("%d年%02d月", back.getYear(), back.getMonthValue()), text(detail, R.id.tv_date));
        // The totals follow the picked month: one order of 77.00.
        Backend.waitFor(() -> "1".equals(text(detail, R.id.tv_trade_number)));
        assertEquals("77.00", text(detail, R.id.tv_trade_money));
    }

    @Test
    public void ordersPageByThirtyOnPullingUpAndAMerchantNotActivatedSaysSo() throws Exception {
        // Thirty extra orders for merchant 5001, so the first page of 30 fills entirely and a
        // second page is needed for the rest.
        for (int i = 0; i < 30; i++) {
            JsonObject order = new JsonObject();
            order.addProperty("OrderId", 100 + i);
            order.addProperty("UserId", 5001);
            order.addProperty("PayType", "accept");
            order.addProperty("Money", 10);
            order.addProperty("Share", 0.01);
            order.addProperty("CreateTime", String.format("@-0 00:%02d:00", i));
            server.table("merchantOrders").add(order);
        }
        MainAgentActivity main = login("13800000001", "abc12345");
        AgmentDetailActivity detail = openDetail(main, 0, 2);
        RecyclerView orders = detail.findViewById(R.id.recycler);
        // The first load stops at 30 rows, although the tab holds 32 orders.
        Backend.waitFor(() -> orders.getAdapter().getItemCount() == 30);
        SmartRefreshLayout layout = detail.findViewById(R.id.refreshLayout);
        // autoRefresh returns false because the layout does not refresh on pull down; only loading
        // more is enabled.
        assertFalse(layout.autoRefresh()); // the screen only pages on
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(layout.autoLoadMore());
        // The second page brings the remaining 2 rows, 32 in all.
        Backend.waitFor(() -> orders.getAdapter().getItemCount() == 32);
        // The month share counts all 32 orders, not only those shown: 300 + 1500 = 1800.00 and
        // 0.30 + 0.75 = 1.05.
        assertEquals("当月收款：1800.00元，贡献收益：1.05元", text(detail, R.id.tv_month_share));

        detail.finish();
        // Row 0 of the merchant list is a merchant with no payment types open.
        AgmentDetailActivity other = openDetail(main, 0, 0); // 周四 (5004), no payments open
        Backend.waitFor(() -> other.findViewById(R.id.linear_no_data).isShown());
        assertEquals("该商户还未激活", text(other, R.id.tv_no_tip));
        assertEquals("未激活", text(other, R.id.tv_state));
        // For a merchant not activated, the no-data panel replaces the data panel entirely.
        assertEquals(View.GONE, other.findViewById(R.id.linear_data).getVisibility());
    }
}
