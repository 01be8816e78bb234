/*
 * Tests of the agent mine tab: its header, the superior and code dialogs, the screen each row
 * opens, the head-office fallback, the prompt for unverified agents, and renaming until the change
 * limit. openMine logs in, switches to the tab and fills the main and mine fields, which text,
 * opens, says and rename all read, so it must run first in each test. It waits until the account
 * line and code count show and no loading dialog is left, so later taps act on a settled tab.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.DownSendActivity;
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.MerchantApplyListActivity;
import com.calnenex.dyhb.activity.MessageActivity;
import com.calnenex.dyhb.activity.MyRateLevelActivity;
import com.calnenex.dyhb.activity.PersonalInfoActivity;
import com.calnenex.dyhb.activity.RateDisplayActivity;
import com.calnenex.dyhb.activity.RealBusinessBankActivity;
import com.calnenex.dyhb.activity.RealInfoActivity;
import com.calnenex.dyhb.activity.SettingActivity;
import com.calnenex.dyhb.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentMineFragmentTest {

    /**
     * The activity from the latest openMine; opens and the unverified-agent test read started
     * intents from it.
     */
    private MainAgentActivity main;
    /**
     * The mine fragment's root view from the latest openMine; the view lookups in the helpers
     * start here.
     */
    private View mine;

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    /** Logs in, opens the mine tab and waits for its account and code count. */
    private void openMine(String phone, String password, String codes) throws Exception {
        main = AppFlow.login(phone, password);
        tap(main.findViewById(R.id.rb4));
        Backend.waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Keeps the last mine fragment view found. When none is attached yet it keeps the
                // previous value, so the wait goes on while mine is null.
                mine = f instanceof AgentMineFragment ? f.getView() : mine;
            }
            return mine != null && text(R.id.tv_real_name).equals("我的账号：" + phone) && text(R.id.tv_code_number).equals(codes)
                    && !loading();
        });
    }

    /** Whether a request is still out (each shows a loading dialog until it is answered). */
    private static boolean loading() {
        // Any LoadingDialog still showing counts as a request without an answer.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private String text(int id) {
        return ((TextView) mine.findViewById(id)).getText().toString();
    }

    /** A tap; the looper runs first, as ButterKnife takes one tap per turn of it. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    private Intent opens(int id, Class<? extends Activity> screen) {
        tap(mine.findViewById(id));
        // No wait here: the row has to start its screen during the click. The intent is returned
        // so callers can check its extras.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private Dialog says(int id, String message) {
        tap(mine.findViewById(id));
        // Takes the newest recorded dialog, so the tap must show its dialog at once.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.txt_msg)).getText().toString());
        return dialog;
    }

    @Test
    public void mineShowsTheAccountNameSuperiorAndCodesAndEachRowOpensItsScreen() throws Exception {
        openMine("13800000003", "pass3333", "剩0个码");
        assertEquals("王五代理", text(R.id.tv_user_name));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.linear_fagent).getVisibility());
        says(R.id.linear_fagent, "张三代理：13800000001");
        // A superior's agent has no codes to buy and is told to contact that superior.
        says(R.id.tv_activation_code_buy, "联系上级代理：13800000001,获取激活码");

        opens(R.id.rel_info, PersonalInfoActivity.class);
        opens(R.id.linear_msg, MessageActivity.class);
        opens(R.id.linear_real, RealInfoActivity.class); // real name done
        opens(R.id.tv_down_Send, DownSendActivity.class);
        opens(R.id.tv_share, InviteAgentActivity.class);
        assertEquals("https://api.agentpay.example/yfapi/regist/#/partner-contact",
                opens(R.id.linear_contact, WebViewActivity.class).getStringExtra("url"));
        opens(R.id.linear_setting, SettingActivity.class);
        // The rate row opens the rate display with a self extra of 1.
        assertEquals(1, opens(R.id.linear_rate, RateDisplayActivity.class).getIntExtra("self", 0));
        opens(R.id.linear_apply, MerchantApplyListActivity.class);
        opens(R.id.linear_lv, MyRateLevelActivity.class);
    }

    @Test
    public void theHeadOfficeStandsInForASuperiorAndAnUnverifiedAgentIsAskedToVerify() throws Exception {
        // The top-level account has no superior row and no edit icon, and its code message points
        // at the head office number.
        openMine("13800000001", "abc12345", "剩8个码"); // level 2: no superior row, the head office
        assertEquals(View.GONE, mine.findViewById(R.id.linear_fagent).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.img_edit).getVisibility());
        says(R.id.tv_activation_code_buy, "联系上级代理：4000000000转一号键再转六号键,获取激活码");

        Thread.sleep(1100); // the login button ignores a second tap within a second
        // Replaces main and mine with the second account's, so the helpers below act on the new
        // tab.
        openMine("13800000002", "pass2222", "剩3个码");
        // An unverified agent gets a prompt from the real-name row; confirming it starts the bank
        // real-name screen.
        says(R.id.linear_real, "你还未完成实名认证，请先完成实名认证").findViewById(R.id.btn_pos).performClick();
        assertEquals(RealBusinessBankActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private void rename(String name, String left) throws Exception {
        // The editor's subtitle shows how many changes remain, and the name field is the dialog's
        // txt_msg view.
        tap(mine.findViewById(R.id.img_edit));
        Dialog editor = ShadowDialog.getLatestDialog();
        assertEquals(left, ((TextView) editor.findViewById(R.id.txt_sub_title)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.btn_neg).getVisibility()); // may be left as it is
        ((EditText) editor.findViewById(R.id.txt_msg)).setText(name);
        // Without this reset, the same success toast from an earlier rename would satisfy the wait
        // below at once.
        ShadowToast.reset();
        editor.findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> "修改成功！".equals(ShadowToast.getTextOfLatestToast()));
        // The header shows the new name once the server has accepted it.
        assertEquals(name, text(R.id.tv_user_name));
    }

    @Test
    public void renamingFromMineUsesUpTheRemainingChanges() throws Exception {
        openMine("13800000006", "pass6666", "剩0个码");
        assertEquals("周八推广", text(R.id.tv_user_name));
        // Each accepted rename lowers the remaining count by one, from 2 to 1.
        rename("周八代理", "修改剩2次");
        rename("周八团队", "修改剩1次");

        // Once the changes are used up, the edit icon shows a toast instead of the editor.
        tap(mine.findViewById(R.id.img_edit));
        // Read without a wait, so the limit toast has to appear during the tap itself.
        assertEquals("代理简称修改次数已达上限", ShadowToast.getTextOfLatestToast());
    }
}
