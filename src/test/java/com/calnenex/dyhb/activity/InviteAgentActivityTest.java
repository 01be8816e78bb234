/*
 * Drives InviteAgentActivity from the agent home screen against the backend started before each
 * test. The helpers log in, wait for AgentHome2Fragment to have a view and click its entry, then
 * wait for the list's first rows. Rate choices open in a PopupWindow found through the application
 * shadow. Counts on the two tabs, row texts and toasts are checked on screen, and each action's
 * effect on the server's inviteCodes rows is checked by Id.
 */
package com.calnenex.dyhb.activity;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Inviting merchants: the agent's codes and their rates, setting a rate on one code or on all
 * selected ones, taking it off again, the activity rules and the way to the public codes.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAgentActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private InviteAgentActivity open() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // The home fragment appears only after login, so this polls until home returns one with a
        // view before clicking in it.
        Backend.waitFor(() -> home(main) != null);
        home(main).getView().findViewById(R.id.linear_agent).performClick();
        InviteAgentActivity invite = AppFlow.next(main, InviteAgentActivity.class);
        RecyclerView list = invite.findViewById(R.id.recycler);
        // getChildCount counts bound row views, so it stays 0 until the first server reply is
        // shown.
        Backend.waitFor(() -> list.getChildCount() > 0);
        return invite;
    }

    @Test
    public void codesGetARateOneOrAllSelectedAtOnceAndLoseItAgain() throws Exception {
        InviteAgentActivity invite = open();
        RecyclerView list = invite.findViewById(R.id.recycler);
        // The first tab holds the six codes without a rate. Its count drops to 5 after one is set
        // and to 0 after the rest.
        assertEquals("6", text(invite, R.id.tv_number1));
        assertEquals("激活码A2026120001", rowText(list, 0, R.id.tv_code));
        assertEquals("过期时间：2029-12-31 23:59:59", rowText(list, 0, R.id.tv_time));
        // A code with no rate yet hides its rate row.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.linear_rate).getVisibility());

        // Tapping send with nothing selected is refused in the app, with a prompt to pick a code.
        invite.findViewById(R.id.tv_send).performClick();
        assertEquals("请选择激活码", ShadowToast.getTextOfLatestToast());

        // one code: the rate sets the agent may give, the second chosen
        list.getChildAt(0).findViewById(R.id.tv_set_rate).performClick();
        PopupWindow rates = popup(invite);
        RecyclerView options = rates.getContentView().findViewById(R.id.recycler);
        // This agent is offered three options. The one at index 1 is chosen, and the server then
        // stores CodeRate 2 for code Id 1.
        Backend.waitFor(() -> options.getChildCount() == 3);
        assertEquals("当前已选中激活码:1个", text(rates.getContentView(), R.id.tv_select_number));
        assertEquals("优惠费率 0.55%+3", text(options.getChildAt(1), R.id.tv_name));
        options.getChildAt(1).performClick();
        rates.getContentView().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> text(invite, R.id.tv_number1).equals("5"));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, server.find("inviteCodes", "Id", "1").get("CodeRate").getAsInt());
        assertTrue(!rates.isShowing());

        // all the rest at once
        Backend.waitFor(() -> true);
        // Selecting all and then tapping send reopens the same popup, now counting the five codes
        // still without a rate.
        invite.findViewById(R.id.check_box_all).performClick();
        Backend.waitFor(() -> true);
        invite.findViewById(R.id.tv_send).performClick();
        assertTrue(rates.isShowing());
        assertEquals("当前已选中激活码:5个", text(rates.getContentView(), R.id.tv_select_number));
        rates.getContentView().findViewById(R.id.tv_sure).performClick();
        Backend.waitFor(() -> text(invite, R.id.tv_number1).equals("0"));

        // the invite codes: with their rates; one taken off goes back to the first tab
        Backend.waitFor(() -> true);
        invite.findViewById(R.id.rel_tab2).performClick();
        // The second tab lists codes that have a rate; this waits until both its count and the
        // list show eight.
        Backend.waitFor(() -> text(invite, R.id.tv_number2).equals("8") && list.getAdapter().getItemCount() == 8);
        assertEquals("激活码A2026120001", rowText(list, 0, R.id.tv_code));
        // The chosen rate shows as a percentage with four decimals and a fixed fee with one
        // decimal.
        assertEquals("0.5500%", rowText(list, 0, R.id.tv_rate1));
        assertEquals("+3.0", rowText(list, 0, R.id.tv_rate2));
        // Taking the rate off returns the code to the first tab. The second tab drops to 7, the
        // next code moves to row 0, and the server sets State 0 on code Id 1.
        list.getChildAt(0).findViewById(R.id.tv_remove_code).performClick();
        Backend.waitFor(() -> text(invite, R.id.tv_number2).equals("7"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("激活码A2026120002", rowText(list, 0, R.id.tv_code));
        assertEquals(0, server.find("inviteCodes", "Id", "1").get("State").getAsInt());

        // the public codes, with the count of codes in stock
        Backend.waitFor(() -> true);
        invite.findViewById(R.id.tv_public).performClick();
        InviteCodePubActivity pub = AppFlow.next(invite, InviteCodePubActivity.class);
        // The public screen gets the first tab's count as the number extra: 0 once every code has
        // a rate. The default of -1 would show that no extra was passed.
        assertEquals(0, pub.getIntent().getIntExtra("number", -1));
    }

    @Test
    public void theActivityRulesAreThoseOfTheAgentsActivationMode() throws Exception {
        InviteAgentActivity invite = open();
        assertEquals(View.VISIBLE, invite.findViewById(R.id.tv_activity_rule).getVisibility());
        invite.findViewById(R.id.tv_activity_rule).performClick();
        ActivityRuleActivity rules = AppFlow.next(invite, ActivityRuleActivity.class);
        RecyclerView list = rules.findViewById(R.id.recyclerView);
        // There are three rule rows. Rows 0 and 2 are checked for day count, amount and share,
        // with money shown to two decimals.
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("30", rowText(list, 0, R.id.tv_day));
        assertEquals("10000.00", rowText(list, 0, R.id.tv_money));
        assertEquals("50.00", rowText(list, 0, R.id.tv_share));
        assertEquals("90", rowText(list, 2, R.id.tv_day));
        assertEquals("100.00", rowText(list, 2, R.id.tv_share));
    }

    @Test
    public void anAgentIsOfferedNoRateBelowHisOwnAndAnActivatedCodeTakesNoRate() throws Exception {
        // 李四: own rates 0.58/0.40, no activation rules, no public codes
        MainAgentActivity main = AppFlow.login("13800000002", "pass2222");
        Backend.waitFor(() -> home(main) != null);
        home(main).getView().findViewById(R.id.linear_agent).performClick();
        InviteAgentActivity invite = AppFlow.next(main, InviteAgentActivity.class);
        RecyclerView list = invite.findViewById(R.id.recycler);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(View.GONE, invite.findViewById(R.id.tv_activity_rule).getVisibility());

        // a merchant activates the first code meanwhile
        server.find("inviteCodes", "Id", "13").addProperty("State", 1);
        list.getChildAt(0).findViewById(R.id.tv_set_rate).performClick();
        PopupWindow rates = popup(invite);
        RecyclerView options = rates.getContentView().findViewById(R.id.recycler);
        // This agent is offered two options instead of three, and the text of each is checked.
        Backend.waitFor(() -> options.getChildCount() == 2);
        assertEquals("标准费率 0.60%+3", text(options.getChildAt(0), R.id.tv_name));
        assertEquals("商户费率 0.68%+2", text(options.getChildAt(1), R.id.tv_name));
        rates.getContentView().findViewById(R.id.tv_sure).performClick();
        // The server's refusal keeps the popup open and leaves CodeRate at 0.
        Backend.waitFor(() -> "激活码已激活".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(rates.isShowing());
        assertEquals(0, server.find("inviteCodes", "Id", "13").get("CodeRate").getAsInt());

        // A refused confirm leaves the popup showing, so it is dismissed by hand before switching
        // tabs.
        rates.dismiss();
        Backend.waitFor(() -> true);
        invite.findViewById(R.id.rel_tab2).performClick();
        // With no code carrying a rate, the second tab counts 0 and its bottom bar is hidden.
        Backend.waitFor(() -> text(invite, R.id.tv_number2).equals("0"));
        assertEquals(View.GONE, invite.findViewById(R.id.linear_bottom2).getVisibility());
    }

    private static PopupWindow popup(InviteAgentActivity invite) throws Exception {
        // Polls until the application's most recent popup window exists and is showing, then
        // returns that window.
        Backend.waitFor(() -> shadowOf(invite.getApplication()).getLatestPopupWindow() != null
                && shadowOf(invite.getApplication()).getLatestPopupWindow().isShowing());
        return shadowOf(invite.getApplication()).getLatestPopupWindow();
    }

    /**
     * Returns null while no AgentHome2Fragment has a view yet, which lets callers poll on it.
     */
    static AgentHome2Fragment home(MainAgentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgentHome2Fragment && f.getView() != null) {
                return (AgentHome2Fragment) f;
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * position indexes the attached child views, not adapter positions, so it holds only for rows
     * currently laid out.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return text(list.getChildAt(position), id);
    }
}
