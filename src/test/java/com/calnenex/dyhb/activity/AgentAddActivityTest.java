/*
 * Robolectric tests for adding an agent and for managing rate templates, run against the local
 * BackendServer. Most helpers come from TeamScreens. The local ones type into fields, return a
 * screen's decor view for the pickers, tap and wait for a toast, open the add screen from the home
 * shortcut, and complete step one with the SMS code the server recorded. The first and third tests
 * switch the server to run mode 0 with runMode before logging in; the second keeps the mode that
 * reset leaves. tearDown idles the main looper so that messages a test left queued run before the
 * next test starts.
 */
package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentFirstFragment;
import com.calnenex.dyhb.fragment.AgentTeamFragment;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.TeamScreens.clickInRow;
import static com.calnenex.dyhb.activity.TeamScreens.dialogSaying;
import static com.calnenex.dyhb.activity.TeamScreens.fragment;
import static com.calnenex.dyhb.activity.TeamScreens.login;
import static com.calnenex.dyhb.activity.TeamScreens.pick;
import static com.calnenex.dyhb.activity.TeamScreens.rows;
import static com.calnenex.dyhb.activity.TeamScreens.runMode;
import static com.calnenex.dyhb.activity.TeamScreens.tap;
import static com.calnenex.dyhb.activity.TeamScreens.teamTab;
import static com.calnenex.dyhb.activity.TeamScreens.text;
import static com.calnenex.dyhb.activity.TeamScreens.waitRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentAddActivityTest {

    /**
     * The row views waitRows compares for the template list: only the name.
     */
    private static final int[] TEMPLATE = {R.id.tv_name};

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static View screen(android.app.Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Taps and waits for the toast the tap brings. */
    private static String toastAfter(View view) throws Exception {
        // Clearing the toast record first keeps a toast from an earlier step from being taken as
        // this tap's answer.
        ShadowToast.reset();
        tap(view);
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Opens 新增代理 from the home shortcut. */
    private static AgentAddActivity openFromHome(MainAgentActivity main) throws Exception {
        tap(main.findViewById(R.id.linear_add));
        AgentAddActivity add = AppFlow.next(main, AgentAddActivity.class);
        // The screen counts as ready once step one's panel shows and the title has been filled in.
        Backend.waitFor(() -> add.findViewById(R.id.linear_next1).isShown() && !"".equals(text(add, R.id.tv_title)));
        return add;
    }

    /** Step one: name, province and city, phone and the SMS code the stand-in sent. */
    private void fillStepOne(AgentAddActivity add, String name, String phone) throws Exception {
        type(add, R.id.et_name, name);
        tap(add.findViewById(R.id.tv_location_province));
        pick(screen(add), "浙江省");
        // Waiting for the province text confirms the picker applied the choice before the city
        // picker is opened.
        Backend.waitFor(() -> "浙江省".equals(text(add, R.id.tv_location_province)));
        tap(add.findViewById(R.id.tv_location_city));
        pick(screen(add), "宁波市");
        Backend.waitFor(() -> "宁波市".equals(text(add, R.id.tv_location_city)));
        type(add, R.id.et_mobile, phone);
        // Requesting the code makes the server record it under sms for that phone, and the next
        // step reads it back from there.
        assertEquals("验证码已发送,请注意查看手机短信！", toastAfter(add.findViewById(R.id.btn_code)));
        type(add, R.id.et_code, server.find("sms", "phone", phone).get("code").getAsString());
        tap(add.findViewById(R.id.btn_next1));
        // Step two is reached when its panel shows and step one's panel is hidden.
        Backend.waitFor(() -> add.findViewById(R.id.linear_next2).isShown() && !add.findViewById(R.id.linear_next1).isShown());
    }

    @Test
    public void anAgentAddedWithNameRegionPhoneRatesAndFeeIsStoredAndJoinsTheTeam() throws Exception {
        runMode(server, 0);
        MainAgentActivity main = login("13800000001", "abc12345");
        AgentAddActivity add = openFromHome(main);
        assertEquals("新增代理", text(add, R.id.tv_title));
        // With every field empty, the name is the first thing next asks for.
        assertEquals("请输入代理商简称", toastAfter(add.findViewById(R.id.btn_next1)));
        fillStepOne(add, "钱八代理", "13700000008");

        // the rates, within the scope the stand-in answered for 1001
        assertEquals("0.52≦值≦0.65", text(add, R.id.tv_tip_posd1));
        assertEquals("0.5500", text(add, R.id.tv_posj1));
        assertEquals("20.0", text(add, R.id.tv_capped));
        type(add, R.id.et_posd1, "0.56");
        type(add, R.id.et_face, "0.40");
        type(add, R.id.et_wx, "0.70");
        type(add, R.id.et_uniond0, "0.55");
        // 0.70 is above the 0.6 limit, so saving is refused with this toast; 0.40 is within range
        // and is kept.
        assertEquals("微信/支付宝结算费率，必须大于等于0.38,小于等于0.6", toastAfter(add.findViewById(R.id.btn_com)));
        type(add, R.id.et_wx, "0.40");

        // then the fee, picked from the scope's steps and saved back to the rates
        tap(add.findViewById(R.id.btn_next2));
        assertTrue(add.findViewById(R.id.src_next3).isShown());
        // The fee step starts at 2.5. Picking 3.0 and tapping 保存 (tv_right) returns to step two
        // with the new fee.
        assertEquals("￥2.5", text(add, R.id.tv_fee1));
        tap(add.findViewById(R.id.tv_fee1));
        pick(screen(add), "3.0");
        assertEquals("￥3.0", text(add, R.id.tv_fee1));
        assertEquals("保存", text(add, R.id.tv_right));
        tap(add.findViewById(R.id.tv_right));
        assertTrue(add.findViewById(R.id.linear_next2).isShown());

        tap(add.findViewById(R.id.btn_com));
        Dialog done = dialogSaying("温馨提示：请复制下方链接给代理下载APP");
        // The success dialog is found by its message, and its title is checked.
        assertEquals("代理创建成功", text(done.findViewById(R.id.txt_title), R.id.txt_title));
        done.findViewById(R.id.btn_neg).performClick();
        // Closing the dialog with btn_neg also finishes the add screen.
        assertTrue(add.isFinishing());

        JsonObject agent = server.find("users", "username", "13700000008");
        // The server stored the typed rate and the chosen fee, and the city from step one.
        assertEquals(0.56, agent.get("AgentUserRate1").getAsDouble(), 1e-9);
        assertEquals(3.0, agent.get("AgentUserPayFee1").getAsDouble(), 1e-9);
        assertEquals("宁波市", agent.getAsJsonObject("AgentInfo").get("MerCityName").getAsString());

        AgentTeamFragment team = teamTab(main);
        ((ViewPager) team.getView().findViewById(R.id.vp)).setCurrentItem(1);
        RecyclerView agents = fragment(main, AgentFirstFragment.class).getView().findViewById(R.id.recycler_view);
        Backend.waitFor(() -> agents.getAdapter().getItemCount() == 4);
        assertEquals("钱八代理 13700000008", rows(agents, R.id.tv_name, R.id.tv_mobile).get(0));
    }

    @Test
    public void inRunModeOneTheRatesAreOwnAndTheChosenLevelIsStoredAndStepOneChecksPhoneAndCode() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        AgentAddActivity add = openFromHome(main);

        type(add, R.id.et_mobile, "13800000003"); // already 王五代理's
        // A registered number is rejected as soon as a code is requested.
        assertEquals("该手机号已注册", toastAfter(add.findViewById(R.id.btn_code)));
        type(add, R.id.et_name, "钱八代理");
        tap(add.findViewById(R.id.tv_location_province));
        pick(screen(add), "浙江省");
        // A province alone does not pass step one; the city is required too.
        assertEquals("请选择所属省市", toastAfter(add.findViewById(R.id.btn_next1)));
        tap(add.findViewById(R.id.tv_location_city));
        pick(screen(add), "宁波市");
        type(add, R.id.et_mobile, "1370000000");
        type(add, R.id.et_code, "123456");
        // Ten digits fail the format check.
        assertEquals("手机号格式错误", toastAfter(add.findViewById(R.id.btn_next1)));
        type(add, R.id.et_mobile, "13700000008");
        // A code is requested for the valid number, but 123456 is not the code the server
        // recorded, so next reports a wrong code.
        toastAfter(add.findViewById(R.id.btn_code));
        assertEquals("短信验证码错误", toastAfter(add.findViewById(R.id.btn_next1)));

        fillStepOne(add, "钱八代理", "13700000008");
        // 1001's own rates, not to be changed, and a level instead of the fee step
        assertEquals("0.5200", text(add, R.id.et_posd1));
        assertFalse(add.findViewById(R.id.et_posd1).isEnabled());
        assertFalse(add.findViewById(R.id.btn_next2).isShown());
        assertEquals("请选择代理等级", toastAfter(add.findViewById(R.id.btn_com)));
        tap(add.findViewById(R.id.tv_select_agent_lv));
        pick(screen(add), "黄金");
        // Choosing that level shows its share of 50.0%.
        assertEquals("50.0%", text(add, R.id.tv_share_scale));
        tap(add.findViewById(R.id.btn_com));
        dialogSaying("温馨提示：请复制下方链接给代理下载APP");

        JsonObject info = server.find("users", "username", "13700000008").getAsJsonObject("AgentInfo");
        // The chosen level's id and name are stored with the new agent, along with the city.
        assertEquals(3, info.get("RateLevelId").getAsInt());
        assertEquals("黄金", info.get("RateLevelName").getAsString());
        assertEquals("宁波市", info.get("MerCityName").getAsString());
    }

    @Test
    public void rateTemplatesAreListedAddedEditedAndDeleted() throws Exception {
        runMode(server, 0);
        AgentAddActivity add = openFromHome(login("13800000001", "abc12345"));
        tap(add.findViewById(R.id.tv_right));
        RateTemplateActivity templates = AppFlow.next(add, RateTemplateActivity.class);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        // Two seed templates, in this order.
        waitRows(list, TEMPLATE, "优惠模板", "标准模板");

        // a new template: name, rates and the default fee
        tap(templates.findViewById(R.id.tv_right));
        AgentAddActivity create = AppFlow.next(templates, AgentAddActivity.class);
        // The same AgentAddActivity serves as the template form, without step one; it is ready
        // once the rate limit tip appears.
        Backend.waitFor(() -> "0.52≦值≦0.65".equals(text(create, R.id.tv_tip_posd1)));
        assertEquals("费率设置", text(create, R.id.tv_title));
        assertFalse(create.findViewById(R.id.linear_next1).isShown());
        type(create, R.id.et_posd1, "0.56");
        type(create, R.id.et_face, "0.40");
        type(create, R.id.et_wx, "0.40");
        type(create, R.id.et_uniond0, "0.55");
        // With the rates filled in but no name, the form asks for a template name.
        assertEquals("请输入模板名称", toastAfter(create.findViewById(R.id.btn_com)));
        type(create, R.id.et_template, "新模板");
        tap(create.findViewById(R.id.btn_com));
        Backend.waitFor(create::isFinishing);
        // The result is passed to the templates screen by hand, because Robolectric does not
        // deliver it, and the list reloads with the new template first.
        shadowOf(templates).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), null);
        waitRows(list, TEMPLATE, "新模板", "优惠模板", "标准模板");
        JsonObject made = server.find("rateMoulds", "RateMouldName", "新模板");
        // No fee was picked, so the default of 2.5 is stored with the typed rate.
        assertEquals(2.5, made.get("feePos").getAsDouble(), 1e-9);
        assertEquals(0.56, made.get("ratePosD").getAsDouble(), 1e-9);

        // editing shows the template's own values
        clickInRow(list, 1, R.id.tv_edit);
        AgentAddActivity edit = AppFlow.next(templates, AgentAddActivity.class);
        Backend.waitFor(() -> "优惠模板".equals(text(edit, R.id.et_template)));
        assertEquals("0.5300", text(edit, R.id.et_posd1));
        assertEquals("￥2.0", text(edit, R.id.tv_fee1));
        type(edit, R.id.et_template, "优惠模板二");
        tap(edit.findViewById(R.id.btn_com));
        Backend.waitFor(edit::isFinishing);
        shadowOf(templates).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), null);
        // The renamed template keeps its place in the list.
        waitRows(list, TEMPLATE, "新模板", "优惠模板二", "标准模板");

        // deleting asks first
        clickInRow(list, 2, R.id.tv_delete);
        // Row 2 is the remaining seed template; the deletion happens only after the confirm
        // dialog's btn_pos.
        Dialog ask = dialogSaying("确认删除该模板");
        ask.findViewById(R.id.btn_pos).performClick();
        waitRows(list, TEMPLATE, "新模板", "优惠模板二");
        assertEquals("操作成功!", ShadowToast.getTextOfLatestToast());
    }
}
