/*
 * Tests of the agent home tab of MainAgentActivity: its figures, its shortcuts to other screens, a
 * promoter's share link as copied text or as a poster, and the real-name check before withdrawing.
 * home() logs in and waits until the balance and the article grid have loaded. tap() idles the
 * main looper before each click so every tap is taken. opens() waits for the started intent and
 * consumes it, so each check sees only the screen its own tap started.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.ActivationCodeBuyActivity;
import com.calnenex.dyhb.activity.AgentAddActivity;
import com.calnenex.dyhb.activity.CashActivity;
import com.calnenex.dyhb.activity.DownSendActivity;
import com.calnenex.dyhb.activity.InviteAgentActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.MaterialShareActivity;
import com.calnenex.dyhb.activity.MyRateLevelActivity;
import com.calnenex.dyhb.activity.PosterActivity;
import com.calnenex.dyhb.activity.RealBusinessBankActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgentHome2FragmentTest {

    /**
     * Kept so a test can read a user's row, such as the recommend code, without hard-coding it.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Logs in and waits for the home figures and the article grid. */
    private static MainAgentActivity home(String phone, String password, String balance) throws Exception {
        MainAgentActivity main = AppFlow.login(phone, password);
        RecyclerView grid = main.findViewById(R.id.xrecyclerview_marketingcirecle);
        // The wait covers both the expected balance text and a non-empty grid, since the two loads
        // can finish in either order.
        Backend.waitFor(() -> balance.equals(text(main, R.id.tv_mm)) && grid.getAdapter().getItemCount() > 0);
        return main;
    }

    /** A tap; the looper runs first, as ButterKnife takes one tap per turn of it. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    /**
     * Returns the first showing dialog whose txt_msg text matches exactly, or null. Dialogs
     * without that view are skipped.
     */
    private static Dialog shownDialogSaying(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.isShowing() ? d.findViewById(R.id.txt_msg) : null;
            if (msg != null && text.equals(msg.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static void opens(MainAgentActivity main, int id, Class<? extends Activity> screen) throws Exception {
        tap(main.findViewById(id));
        // peek waits without consuming the intent; get below consumes it, so the next opens call
        // starts from an empty queue.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    /**
     * Idles first so the tab switch has run. Returns the page of the visible team fragment's
     * ViewPager, or -1 when no team fragment is visible.
     */
    private static int teamPage(MainAgentActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgentTeamFragment && !f.isHidden()) {
                return ((ViewPager) f.getView().findViewById(R.id.vp)).getCurrentItem();
            }
        }
        return -1;
    }

    @Test
    public void theHomeShowsTheStandInsFiguresAndEachShortcutOpensItsScreen() throws Exception {
        MainAgentActivity main = home("13800000001", "abc12345", "1338.50"); // balance 1250.50 + bonus 88
        Backend.waitFor(() -> "钻石代理".equals(text(main, R.id.tv_level)));
        // These counts come from the seeded user hierarchy.
        assertEquals("4", text(main, R.id.tab_agent_value1)); // 1002-1005 below 1001
        assertEquals("3", text(main, R.id.tab_agent_value2)); // of them directly
        RecyclerView grid = main.findViewById(R.id.xrecyclerview_marketingcirecle);
        assertEquals(4, grid.getAdapter().getItemCount()); // the first four of the five daily posts
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_material).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_activation_code_buy).getVisibility()); // level 2

        // The third merchant tab switches the merchant figure labels and values.
        tap(main.findViewById(R.id.tab_merchant_tab3));
        assertEquals("商户总数(位)", text(main, R.id.tab_merchant_title1));
        assertEquals("7", text(main, R.id.tab_merchant_value1));
        assertEquals("4", text(main, R.id.tab_merchant_value2));
        assertEquals("3", text(main, R.id.tab_merchant_value3));

        opens(main, R.id.linear_add, AgentAddActivity.class);
        opens(main, R.id.linear_down_Send, DownSendActivity.class);
        opens(main, R.id.linear_agent, InviteAgentActivity.class);
        opens(main, R.id.linear_level, MyRateLevelActivity.class);
        opens(main, R.id.tv_activation_code_buy, ActivationCodeBuyActivity.class);
        opens(main, R.id.tv_img_more, MaterialShareActivity.class);
        opens(main, R.id.tv_cash, CashActivity.class); // withdrawal open, real name done
        // The grid is measured and laid out by hand so a view holder exists for position 0.
        // Without layout, findViewHolderForAdapterPosition returns null.
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 4000);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(MaterialShareActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        tap(main.findViewById(R.id.tv_freeze_title));
        // The frozen-earnings title opens an explanation dialog instead of a screen.
        assertNotNull(shownDialogSaying("审核中分润：审核中的分润，审核通过后会自动同步至可提分润"));

        // the team entries open the team tab on merchants (page 0) or agents (page 1)
        tap(main.findViewById(R.id.linear_team));
        // The team entry switches to the team tab on its merchants page.
        assertEquals(0, teamPage(main));
        // Goes back to the home tab first, because the team tap left it.
        tap(main.findViewById(R.id.rb1));
        tap(main.findViewById(R.id.tv_more_agent));
        assertEquals(1, teamPage(main));
    }

    @Test
    public void aPromoterSharesItsRecommendLinkAsTextOrPoster() throws Exception {
        MainAgentActivity main = home("13800000006", "pass6666", "520.00");
        // Only this promoter account shows the promote entry and the plain withdrawable-balance
        // label.
        assertEquals(View.VISIBLE, main.findViewById(R.id.linear_e_promote).getVisibility());
        assertEquals("可提现余额", text(main, R.id.tv_eye));
        opens(main, R.id.tv_e_agment_add, AgentAddActivity.class);

        tap(main.findViewById(R.id.linear_e_promote));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.linear_url).performClick();
        // The copy reports itself with a toast, and the wait ends on that text.
        Backend.waitFor(() -> "复制成功".equals(ShadowToast.getTextOfLatestToast()));
        String code = server.find("users", "userid", "1006").get("RecCode").getAsString();
        // The link is built from the share page with the account phone as code, the account name
        // URL-encoded, and the user's recommend code.
        String link = "https://api.payhub.example/yfapi/share/#/regist?code=13800000006"
                + "&name=%E5%91%A8%E5%85%AB%E6%8E%A8%E5%B9%BF&recCode=" + code;
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // the poster carries the same link: the code is kept
        tap(main.findViewById(R.id.linear_e_promote));
        // The PopupWindow captured the first time is clicked again, so this relies on the promote
        // entry showing that same popup once more.
        share.getContentView().findViewById(R.id.linear_poster).performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent poster = shadowOf(main).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        // The poster screen receives the very link that was copied, as its "url" extra.
        assertEquals(link, poster.getStringExtra("url"));
    }

    @Test
    public void withdrawingBeforeTheRealNameCheckAsksForItFirst() throws Exception {
        MainAgentActivity main = home("13800000002", "pass2222", "300.00");
        tap(main.findViewById(R.id.tv_cash));
        // The withdrawal asks for the real-name check before starting anything.
        Backend.waitFor(() -> shownDialogSaying("请先完成实名认证后再提现") != null);
        assertTrue(shadowOf(main).peekNextStartedActivity() == null);
        shownDialogSaying("请先完成实名认证后再提现").findViewById(R.id.btn_pos).performClick();
        // Confirming the dialog starts the bank real-name screen.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(RealBusinessBankActivity.class.getName(), next.getComponent().getClassName());
    }
}
