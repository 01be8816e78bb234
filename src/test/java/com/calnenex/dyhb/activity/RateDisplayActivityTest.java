/*
 * Robolectric tests of the rate screen, each against a backend server started in setUp and idled
 * in tearDown. They open it from the mine tab for the caller's own rates or through the detail of
 * a team row (openDetail of AgmentDetailActivityTest) for an agent or merchant. Changes are typed
 * into the adjust dialog and confirmed; the toast, the rates shown and the values stored on the
 * server are compared after each step. The first two tests set run mode 0 before login and check
 * the allowed range, the downline confirmation and the synchronize box. The third keeps the seeded
 * run mode, sets an agent's level instead and then reads the caller's own level page.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.LevelSeekBar;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.AgmentDetailActivityTest.openDetail;
import static com.calnenex.dyhb.activity.TeamScreens.dialogSaying;
import static com.calnenex.dyhb.activity.TeamScreens.dialogWith;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.mineTab;
import static com.calnenex.dyhb.activity.TeamScreens.pick;
import static com.calnenex.dyhb.activity.TeamScreens.runMode;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RateDisplayActivityTest {

    /**
     * Assigned in setUp for each test and read by stored() to check what was persisted.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        // Lets work still posted by a test's last step run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads a number from the users row with that userid on the server, independent of what the
     * screen shows.
     */
    private static double stored(BackendServer server, String id, String field) {
        return server.find("users", "userid", id).get(field).getAsDouble();
    }

    /** Opens 查看费率 on the detail of a team row (0 merchants, 1 agents). */
    private static RateDisplayActivity teamRates(MainAgentActivity main, int page, int row) throws Exception {
        AgmentDetailActivity detail = openDetail(main, page, row);
        // The look button must be visible for the tap below to stand for what a user can do.
        assertTrue(detail.findViewById(R.id.tv_look).isShown());
        tap(detail.findViewById(R.id.tv_look));
        RateDisplayActivity rates = AppFlow.next(detail, RateDisplayActivity.class);
        // The right header reads 调整 once the rates have loaded and can be adjusted.
        Backend.waitFor(() -> "调整".equals(text(rates, R.id.tv_right)));
        return rates;
    }

    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    private static String toastAfterConfirm(Dialog dialog) throws Exception {
        // The toast record is cleared first so the wait below sees only a toast raised by this
        // confirm; an earlier one such as 设置成功 would otherwise end it at once.
        ShadowToast.reset();
        // Idles before the click so the text just typed has been handled when the dialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void myRatesAndAnAgentsRatesChangedWithinScopeRaisingItsDownlineOnConfirm() throws Exception {
        runMode(server, 0);
        MainAgentActivity main = login("13800000001", "abc12345");
        mineTab(main);
        tap(main.findViewById(R.id.linear_rate));
        RateDisplayActivity mine = AppFlow.next(main, RateDisplayActivity.class);
        // The caller's own credit rate 0.52 shown with four decimals; it is also the lower bound
        // in the range messages later in this test.
        Backend.waitFor(() -> "0.5200%".equals(text(mine, R.id.tv_d_rate)));
        assertEquals("我的结算费率", text(mine, R.id.tv_title));
        assertEquals("0.3800%", text(mine, R.id.tv_face));
        assertEquals("0.5500%", text(mine, R.id.tv_j_rate));
        assertEquals("0.3800%", text(mine, R.id.tv_sao));
        assertEquals("￥2.0", text(mine, R.id.tv_fee1));
        assertEquals("￥20.0", text(mine, R.id.tv_capped));

        // Row 2 of the agents page.
        RateDisplayActivity rates = teamRates(main, 1, 2); // 李四 (1002)
        assertEquals("TA的费率", text(rates, R.id.tv_title));
        assertEquals("0.5500%", text(rates, R.id.tv_d_rate));
        tap(rates.findViewById(R.id.tv_right));
        Dialog set = dialogWith(R.id.et_rate1);
        assertEquals("0.5500", text(set.findViewById(R.id.et_rate1), R.id.et_rate1));
        assertEquals("2.5", text(set.findViewById(R.id.tv_fee1), R.id.tv_fee1));

        type(set, R.id.et_rate1, "0.70");
        // 0.70 is above the maximum 0.65, so the confirm is refused and the stored rate below
        // stays 0.55.
        assertEquals("银行卡(NFC闪付)贷记卡，必须大于等于0.52,小于等于0.65", toastAfterConfirm(set));
        assertEquals(0.55, stored(server, "1002", "AgentUserRate1"), 1e-9);

        // 孙七 below 李四 has 0.58: the stand-in asks first, and the confirmed resubmission applies
        type(set, R.id.et_rate1, "0.60");
        shadowOf(Looper.getMainLooper()).idle();
        // Confirm without the synchronize box; with a downline agent at 0.58 below the new 0.60, a
        // question comes back instead of a save.
        set.findViewById(R.id.btn_pos).performClick();
        Dialog ask = dialogSaying("TA有1位下级代理的费率低于调整后的费率，确认后将同步调高下级费率");
        // Nothing is stored before the question is confirmed.
        assertEquals(0.55, stored(server, "1002", "AgentUserRate1"), 1e-9);
        ask.findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> "0.6000%".equals(text(rates, R.id.tv_d_rate)));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertFalse(set.isShowing());
        assertEquals(0.60, stored(server, "1002", "AgentUserRate1"), 1e-9);
        // The downline agent's rate is raised from 0.58 to the new 0.60 together with the agent's.
        assertEquals(0.60, stored(server, "1005", "AgentUserRate1"), 1e-9);
        // RESULT_OK lets the opening screen know the rates changed.
        assertEquals(Activity.RESULT_OK, shadowOf(rates).getResultCode());

        // with the synchronize box ticked first, the downline is raised without asking
        tap(rates.findViewById(R.id.tv_right));
        // The downline now sits at 0.60, so 0.62 leaves it below again; ticking the box first
        // saves at once and raises it without the question.
        Dialog again = dialogWith(R.id.et_rate1);
        type(again, R.id.et_rate1, "0.62");
        ((CheckBox) again.findViewById(R.id.cb_synchronize)).setChecked(true);
        assertEquals("设置成功", toastAfterConfirm(again));
        assertEquals(0.62, stored(server, "1005", "AgentUserRate1"), 1e-9);
    }

    @Test
    public void aMerchantsRatesChangeWithinTheScopeTheTeamListGave() throws Exception {
        runMode(server, 0);
        // Row 2 of the merchants page.
        RateDisplayActivity rates = teamRates(login("13800000001", "abc12345"), 0, 2); // 张记小吃 (5001)
        assertEquals("0.6000%", text(rates, R.id.tv_d_rate));
        tap(rates.findViewById(R.id.tv_right));
        Dialog set = dialogWith(R.id.et_rate1);
        // The face rate field cannot be edited for a merchant.
        assertFalse(set.findViewById(R.id.et_face).isEnabled());
        type(set, R.id.et_rate1, "0.50");
        // 0.50 is below the minimum 0.52, and the message is the same as for a value above the
        // maximum.
        assertEquals("银行卡(NFC闪付)贷记卡，必须大于等于0.52,小于等于0.65", toastAfterConfirm(set));
        type(set, R.id.et_rate1, "0.58");
        assertEquals("设置成功", toastAfterConfirm(set));
        assertEquals("0.5800%", text(rates, R.id.tv_d_rate));
        // A merchant's credit rate is stored in UserRate1, not in the AgentUserRate1 field agents
        // use.
        assertEquals(0.58, stored(server, "5001", "UserRate1"), 1e-9);
    }

    @Test
    public void inRunModeOneAnAgentsLevelIsSetAndMyLevelShowsOnTheSeekBar() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        AgmentDetailActivity detail = openDetail(main, 1, 2); // 李四 (1002), 白银
        tap(detail.findViewById(R.id.tv_look));
        RateDisplayActivity rates = AppFlow.next(detail, RateDisplayActivity.class);
        Backend.waitFor(() -> "白银代理".equals(text(rates, R.id.tv_select_agent_lv)));
        // The share of the agent's current level, shown on the screen.
        assertEquals("40.0%", text(rates, R.id.tv_share_scale));
        tap(rates.findViewById(R.id.tv_right));
        Dialog level = dialogWith(R.id.tv_share);
        assertEquals("白银", text(level.findViewById(R.id.tv_level), R.id.tv_level));
        level.findViewById(R.id.tv_level).performClick();
        pick(level.getWindow().getDecorView(), "黄金");
        // Picking the higher level updates the share shown in the dialog before anything is sent.
        assertEquals("50.0%", text(level.findViewById(R.id.tv_share), R.id.tv_share));
        shadowOf(Looper.getMainLooper()).idle();
        level.findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> !level.isShowing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        JsonObject info = server.find("users", "userid", "1002").getAsJsonObject("AgentInfo");
        // The level the server stores for that agent after the confirm.
        assertEquals(3, info.get("RateLevelId").getAsInt());
        // back on the detail, the level reads anew
        shadowOf(detail).receiveResult(rates.getIntent(), shadowOf(rates).getResultCode(), null);
        // Robolectric does not pass the finished screen's result back by itself, so it is handed
        // to the detail by hand above; the detail then reads the level anew.
        assertEquals("黄金代理", text(detail, R.id.tv_level));

        mineTab(main);
        tap(main.findViewById(R.id.linear_lv));
        MyRateLevelActivity my = AppFlow.next(main, MyRateLevelActivity.class);
        Backend.waitFor(() -> my.findViewById(R.id.ll_trade_details).isShown());
        assertEquals("钻石代理", text(my, R.id.tv_rate_level_name));
        assertEquals("分润比例60.0%", text(my, R.id.tv_rate_pos_d));
        // The caller's own level number; the next line shows the message for an agent already at
        // the top.
        assertEquals("4", text(my, R.id.tv_rate_level_name3));
        assertEquals("当前已是最高级的代理，真棒~", text(my, R.id.tv_rate_level_name2));
        assertEquals("交易额：1.47w/5.00w", text(my, R.id.tv_trade_percent));
        LevelSeekBar bar = my.findViewById(R.id.levelSeekBar);
        // levelCount and currentLevel are read by reflection; both at 4 puts the bar's marker on
        // the last of its four levels.
        assertEquals(4, (int) ReflectionHelpers.getField(bar, "levelCount"));
        assertEquals(4, (int) ReflectionHelpers.getField(bar, "currentLevel"));
        assertTrue(bar.isShown());
    }
}
