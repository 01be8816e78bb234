/*
 * Drives the code-sending screens end to end against the backend that Backend.start brings up
 * before each test; the tests read and edit its tables directly. Each test logs in, opens
 * DownSendActivity from the home screen and waits for its first count to load. It then sends codes
 * through the row dialog or through AgentSelectActivity. Finally it checks the counts, toasts and
 * list rows, and the inviteCodes table on the server. Paging and the records screen are exercised
 * by adding rows to the server's tables before the screen loads them.
 */
package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.TeamScreens.clickRow;
import static com.calnenex.dyhb.activity.TeamScreens.dialogWith;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.pick;
import static com.calnenex.dyhb.activity.TeamScreens.rows;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static com.calnenex.dyhb.activity.TeamScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DownSendActivityTest {

    /**
     * Ids read from each agent row, in the order their texts appear in the expected row strings:
     * the name, the sent count, then the bound count.
     */
    private static final int[] AGENT = {R.id.tv_user, R.id.tv_number1, R.id.tv_number2};
    /**
     * The same for a send-record row: the name text, then the amount.
     */
    private static final int[] RECORD = {R.id.tv_name, R.id.tv_values};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Runs whatever main-looper messages the test left queued, such as those posted by its
        // last tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DownSendActivity openFromHome(MainAgentActivity main) throws Exception {
        tap(main.findViewById(R.id.linear_down_Send));
        DownSendActivity send = AppFlow.next(main, DownSendActivity.class);
        // The screen counts as loaded once tv_number1 shows 6, the login agent's starting count in
        // every test here. A sent number is subtracted from it.
        Backend.waitFor(() -> "6".equals(text(send, R.id.tv_number1)));
        return send;
    }

    /** Taps the agent's row and fills the number into the dialog that opens, then confirms. */
    private static Dialog sendTo(DownSendActivity send, int row, String number) throws Exception {
        clickRow(send.findViewById(R.id.recycler), row);
        Dialog dialog = dialogWith(R.id.et_input2);
        ((EditText) dialog.findViewById(R.id.et_input2)).setText(number);
        // Clears earlier toasts, so a later getTextOfLatestToast reads only what this send
        // produced, or null if it produced none.
        ShadowToast.reset();
        // Lets the text change be handled on the main looper before the confirm button reads the
        // input.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_pos).performClick();
        return dialog;
    }

    @Test
    public void childAgentsWithTheTwoTotalsAndASendToOneChangesThem() throws Exception {
        DownSendActivity send = openFromHome(login("13800000001", "abc12345"));
        RecyclerView agents = send.findViewById(R.id.recycler);
        // Before the send there are 6 left and 3 already sent. Sending 2 to row 1 makes these 4 (6
        // - 2) and 5 (3 + 2), and that row's sent count goes from 0 to 2.
        assertEquals("3", text(send, R.id.tv_number2));
        waitRows(agents, AGENT, "赵六代理 已发数量：0 已绑码数量：0", "王五代理 已发数量：0 已绑码数量：0",
                "李四 已发数量：3 已绑码数量：0");

        Dialog dialog = sendTo(send, 1, "2");
        // Waits on the count because the screen changes only after the server has answered the
        // send.
        Backend.waitFor(() -> "4".equals(text(send, R.id.tv_number1)));
        assertEquals("激活码下发成功：2个", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        assertEquals("5", text(send, R.id.tv_number2));
        waitRows(agents, AGENT, "赵六代理 已发数量：0 已绑码数量：0", "王五代理 已发数量：2 已绑码数量：0",
                "李四 已发数量：3 已绑码数量：0");

        // the records: sends newest first, then the recovery; the overdue code on the other tab
        tap(send.findViewById(R.id.tv_right));
        DownSendRecordActivity records = AppFlow.next(send, DownSendRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler);
        // Sends are listed newest first, so the one just made to row 1 leads, and the system
        // recovery comes last.
        waitRows(list, RECORD, "激活码下发代理: 王五代理 -2", "激活码下发代理: 李四 -3", "系统回收激活码 -2");
        // Tab child 1 switches the same RecyclerView to overdue codes, whose rows carry a name and
        // a time.
        tap(((ViewGroup) records.findViewById(R.id.tab)).getChildAt(1));
        waitRows(list, new int[]{R.id.tv_name, R.id.tv_time}, "激活码：A2026110012 失效时间：2026-11-30 23:59:59");

        // with ten more overdue codes the second page, pulled up, comes after the first
        for (int i = 1; i <= 10; i++) {
            // Each copy gets a new Id (901 to 910), a code ending in 11 to 20, and an expiry
            // earlier than the original's. That makes eleven overdue codes in all.
            JsonObject code = server.find("inviteCodes", "Code", "A2026110012").deepCopy();
            code.addProperty("Id", 900 + i);
            code.addProperty("Code", "A20261000" + (10 + i));
            code.addProperty("vld", "2026-10-" + (10 + i) + " 23:59:59");
            server.table("inviteCodes").add(code);
        }
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        ((SmartRefreshLayout) records.findViewById(R.id.refreshLayout)).autoLoadMore();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 11);
        // The original code, whose expiry is the latest of the eleven, stays at the top after the
        // second page is appended.
        assertEquals("激活码：A2026110012", rows(list, R.id.tv_name).get(0));
    }

    @Test
    public void agentSelectFindsAnAgentByNameAndSendsItTheNumberTyped() throws Exception {
        DownSendActivity send = openFromHome(login("13800000001", "abc12345"));
        tap(send.findViewById(R.id.tv_send));
        AgentSelectActivity select = AppFlow.next(send, AgentSelectActivity.class);
        RecyclerView agents = select.findViewById(R.id.recycler);
        int[] name = {R.id.tv_user};
        waitRows(agents, name, "赵六代理", "王五代理", "李四");

        ((EditText) select.findViewById(R.id.et_search)).setText("王五");
        tap(select.findViewById(R.id.tv_right));
        waitRows(agents, name, "王五代理");
        clickRow(agents, 0);
        Dialog dialog = dialogWith(R.id.txt_msg);
        assertEquals("王五代理", text(dialog.findViewById(R.id.txt_title), R.id.txt_title));
        ((EditText) dialog.findViewById(R.id.txt_msg)).setText("1");
        dialog.findViewById(R.id.btn_pos).performClick();
        // The activity finishes after a successful send, so waiting on isFinishing also waits for
        // the server's reply.
        Backend.waitFor(select::isFinishing);
        assertEquals("下发成功", ShadowToast.getTextOfLatestToast());
        // Sending one code moves A2026120001 to agent 1003, and A2026120002 is then the first code
        // in table order still held by 1001.
        assertEquals("1003", server.find("inviteCodes", "Code", "A2026120001").get("AgentId").getAsString());
        assertEquals("A2026120002", server.find("inviteCodes", "AgentId", "1001").get("Code").getAsString());
    }

    @Test
    public void agentsPageByTenTheSearchStartsAgainAndTheStandInsLimitsShow() throws Exception {
        // Adds ten agents, userids 1101 to 1110, each copied from user 1004 with its own username,
        // mobile, name and phone. The list then has 13 agents: one full page of ten and three
        // more.
        for (int id = 1101; id <= 1110; id++) {
            JsonObject agent = server.find("users", "userid", "1004").deepCopy();
            agent.addProperty("userid", id);
            agent.addProperty("username", "137" + id);
            agent.addProperty("mobile", "137" + id);
            agent.addProperty("CreateTime", "@-400 08:00:00");
            agent.getAsJsonObject("AgentInfo").addProperty("AgentName", "代理" + id);
            agent.getAsJsonObject("AgentInfo").addProperty("AgentTel", "137" + id);
            server.table("users").add(agent);
        }
        DownSendActivity send = openFromHome(login("13800000001", "abc12345"));
        RecyclerView agents = send.findViewById(R.id.recycler);
        Backend.waitFor(() -> agents.getAdapter().getItemCount() == 10);
        // Runs pending main-looper work so the first load has been shown before load-more is asked
        // for. The assertion checks that autoLoadMore accepted the request.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((SmartRefreshLayout) send.findViewById(R.id.refreshLayout)).autoLoadMore());
        Backend.waitFor(() -> agents.getAdapter().getItemCount() == 13);

        ((EditText) send.findViewById(R.id.et_search)).setText("王五");
        tap(send.findViewById(R.id.img_search));
        waitRows(agents, new int[]{R.id.tv_user}, "王五代理");

        Dialog dialog = sendTo(send, 0, "7");
        // After the reset the toast stays null until the server answers, so this waits for the
        // reply to a request for 7, one more than the 6 available.
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("激活码数量不足，当前可下发6个", ShadowToast.getTextOfLatestToast());
        // Zero is asserted with no wait, so it is refused before any request: the dialog stays
        // open and the count stays at 6.
        dialog = sendTo(send, 0, "0");
        assertEquals("最小下发数量为1", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals("6", text(send, R.id.tv_number1));

        // limited to the codes of one agent activity: the two it carries go
        tap(dialog.findViewById(R.id.tv_type1));
        pick(dialog.getWindow().getDecorView(), "代理激活返现");
        assertEquals("当前最多可下发2个", text(dialog.findViewById(R.id.tv_tip), R.id.tv_tip));
        ((EditText) dialog.findViewById(R.id.et_input2)).setText("2");
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_pos).performClick();
        // Sending 2 leaves 4 (6 - 2). A2026120002 goes to agent 1003, while A2026120003 stays with
        // 1001.
        Backend.waitFor(() -> "4".equals(text(send, R.id.tv_number1)));
        assertEquals("1003", server.find("inviteCodes", "Code", "A2026120002").get("AgentId").getAsString());
        assertEquals("1001", server.find("inviteCodes", "Code", "A2026120003").get("AgentId").getAsString());
    }
}
