/*
 * Robolectric tests of the withdrawal screen, always reached by tapping the withdraw button on the
 * home tab of a logged-in main screen. The helpers find the dialog or pay password popup on show,
 * and type the password by sending touch events to the centre of each key of the popup's own
 * number keyboard instead of setting text. The tests cover the minimum amount, a wrong then a
 * right password, the fee for several amounts, the card change paths, a second balance not yet
 * paid out, and refusals made only by the server or the config.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.Keyboard;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.PayPwdEditText;
import com.calnenex.dyhb.widget.XNumberKeyboardView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** The dialog showing now whose message is the text. */
    static Dialog shownDialog(String message) {
        // Searches every dialog shown so far, so a dialog dismissed earlier with the same message
        // is skipped by the isShowing check; null means none matches.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView view = dialog.findViewById(R.id.txt_msg);
            if (dialog.isShowing() && view != null && view.getText().toString().equals(message)) {
                return dialog;
            }
        }
        return null;
    }

    /** Taps 提现 on the home tab; the home tab checks the config and the user first. */
    public static CashActivity openFromHome(MainAgentActivity main) throws Exception {
        Backend.waitFor(() -> true);
        // The home tab is the fragment in the main screen's content container at that moment.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        home.getView().findViewById(R.id.tv_cash).performClick();
        CashActivity cash = AppFlow.next(main, CashActivity.class);
        // the config comes after the user info
        Backend.waitFor(() -> text(cash, R.id.tv_tip2).length() > 0);
        return cash;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The pay password popup that is showing now. */
    static PopupWindow payPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Only the latest popup is looked at; it counts as the pay popup only if it is showing and
        // contains the password field, otherwise null.
        return popup != null && popup.isShowing() && popup.getContentView().findViewById(R.id.ppet) != null ? popup : null;
    }

    /** Types the digits on the popup's own number keyboard. */
    static void typePayPassword(PopupWindow popup, String digits) throws Exception {
        Backend.waitFor(() -> true);
        PayPwdEditText field = popup.getContentView().findViewById(R.id.ppet);
        XNumberKeyboardView keyboard = popup.getContentView().findViewById(R.id.view_keyboard);
        // Clicking the field first brings the popup's number keyboard into use before the keys are
        // touched.
        field.getEditText().performClick();
        for (char c : digits.toCharArray()) {
            // Every key whose label is the digit is tapped; keys without a label, such as delete,
            // are skipped.
            for (Keyboard.Key key : keyboard.getKeyboard().getKeys()) {
                if (key.label != null && key.label.toString().equals(String.valueOf(c))) {
                    // Key coordinates are relative to the keyboard view, so the centre of a key is
                    // its origin plus half its size.
                    tap(keyboard, key.x + key.width / 2f, key.y + key.height / 2f);
                }
            }
        }
    }

    /** A finger put down and lifted at x, y of the view. */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up share one position, 50 ms apart, so the view sees a tap and not a move.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void withdrawsAfterThePayPasswordAndTheBalanceFalls() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        CashActivity cash = openFromHome(main);

        // Starting balance 1250.5, the value the withdrawal must reduce.
        assertEquals("1250.5", text(cash, R.id.tv_money1));
        assertEquals("中国工商银行", text(cash, R.id.tv_bank_name));
        assertEquals("(3445)", text(cash, R.id.tv_card_number));
        assertEquals("张三", text(cash, R.id.tv_name));
        assertEquals("2.最低提现金额不低于10.0元", text(cash, R.id.tv_tip2));

        EditText amount = cash.findViewById(R.id.edt_cash_money);
        amount.setText("5");
        cash.findViewById(R.id.tv_cash).performClick();
        // 5 is below the configured minimum of 10.0, so the screen refuses before showing the
        // password popup.
        assertEquals("提现金额不能低于10.0元！", ShadowToast.getTextOfLatestToast());
        assertNull(payPopup());

        amount.setText("100");
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_cash).performClick();
        PopupWindow popup = payPopup();
        typePayPassword(popup, "111111");
        Backend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong password the popup stays open and the server's withdrawals table keeps its
        // 18 records.
        assertTrue(popup.isShowing());
        assertEquals(18, server.table("withdrawals").size());

        typePayPassword(popup, "123456");
        // The right password submits and opens the withdrawal records screen.
        LoadFragmentActivity bills = AppFlow.next(cash, LoadFragmentActivity.class);
        assertEquals("提现已成功提交！", ShadowToast.getTextOfLatestToast());
        RecyclerView list = bills.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the new record heads this month's records: 100 taken, of which 6 tax
        View first = list.getLayoutManager().findViewByPosition(0);
        assertEquals("100.0", ((TextView) first.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("提现中", ((TextView) first.findViewById(R.id.tv_state)).getText().toString());
        assertEquals("当月提现2320.00元", text(bills, R.id.tv_total_mm));

        // back from the records: the withdrawal screen closes with RESULT_OK, and 提现 again shows the new balance
        shadowOf(cash).receiveResult(bills.getIntent(), Activity.RESULT_CANCELED, null);
        assertTrue(cash.isFinishing());
        // Hands the withdrawal screen's result to the main screen, which refreshes the user so the
        // next opening shows 1250.5 - 100 = 1150.5.
        shadowOf(main).receiveResult(cash.getIntent(), shadowOf(cash).getResultCode(), shadowOf(cash).getResultIntent());
        CashActivity again = openFromHome(main);
        assertEquals("1150.5", text(again, R.id.tv_money1));
    }

    @Test
    public void aFeePayingAgentSeesTheFeeFollowTheAmountAndIsSentToChangeTheCard() throws Exception {
        CashActivity cash = openFromHome(AppFlow.login("13800000003", "pass3333"));

        // a licensed agent is asked to update the settlement card first
        Dialog dialog = shownDialog("结算银行卡信息已更新，请修改后继续");
        // A licensed agent is shown the card update dialog as soon as the screen opens.
        assertTrue(dialog != null);

        assertEquals(View.VISIBLE, cash.findViewById(R.id.linear_fee).getVisibility());
        assertEquals("1.提现将扣除6.0 % 税点 + 2.0 元提现手续费", text(cash, R.id.tv_tip1));
        assertEquals("3.提现受理时间：工作日 9:00-17:00", text(cash, R.id.tv_tip3));
        EditText amount = cash.findViewById(R.id.edt_cash_money);
        amount.setText("10.01");
        // 6% of 10.01 is 0.6006, rounded up to 0.61, plus the 2.0 fee gives 2.61.
        assertEquals("-￥2.61", text(cash, R.id.tv_fee)); // 6% rounded up to the cent, plus 2
        amount.setText("1500");
        // 6% of 1500 is 90, plus 2 gives 92.0.
        assertEquals("-￥92.0", text(cash, R.id.tv_fee));
        amount.setText("2");
        // 6% of 2 plus 2 would be 2.12, more than the amount, so the fee is capped at 2.0.
        assertEquals("-￥2.0", text(cash, R.id.tv_fee)); // never more than the amount

        dialog.findViewById(R.id.btn_pos).performClick();
        Intent change = shadowOf(cash).getNextStartedActivity();
        assertEquals(RealBusinessBankActivity.class.getName(), change.getComponent().getClassName());
        // The dialog's button opens the bank screen without the modifyBank extra, which reads as
        // false.
        assertFalse(change.getBooleanExtra("modifyBank", false));

        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_modify_card_number).performClick();
        Intent modify = shadowOf(cash).getNextStartedActivity();
        assertEquals(RealBusinessBankActivity.class.getName(), modify.getComponent().getClassName());
        // The modify link opens the same screen with modifyBank set to true.
        assertTrue(modify.getBooleanExtra("modifyBank", false));
    }

    @Test
    public void aLevelTwoAgentChangesTheCardThroughCustomerService() throws Exception {
        CashActivity cash = openFromHome(AppFlow.login("13800000001", "abc12345"));
        assertEquals(View.GONE, cash.findViewById(R.id.linear_fee).getVisibility());
        // A level-two agent pays no fee: the fee row is hidden and the first tip describes
        // settlement instead.
        assertEquals("1.提现按代理协议结算，T+1到账", text(cash, R.id.tv_tip1));

        cash.findViewById(R.id.tv_modify_card_number).performClick();
        Backend.waitFor(() -> shownDialog("请联系客服：4008000000") != null);
        // Changing the card only shows the customer service dialog; no screen is started.
        assertNull(shadowOf(cash).getNextStartedActivity());
    }

    @Test
    public void theBonusBalanceOfARunModeTwoAgentIsShownButNotYetPaidOut() throws Exception {
        // Set before login so the user info read by the screen already has RunMode 2.
        server.find("users", "userid", "1001").getAsJsonObject("AgentInfo").addProperty("RunMode", 2);
        CashActivity cash = openFromHome(AppFlow.login("13800000001", "abc12345"));
        assertEquals(View.VISIBLE, cash.findViewById(R.id.linear_money2).getVisibility());
        assertEquals("钱包余额（元）", text(cash, R.id.tv_title1));
        // With RunMode 2, a second balance of 88.0 is shown below the wallet.
        assertEquals("88.0", text(cash, R.id.tv_money2));

        cash.findViewById(R.id.linear_money2).performClick();
        // Selecting the second balance switches to the fee tip.
        assertEquals("1.提现将扣除6.0 % 税点 + 2.0 元提现手续费", text(cash, R.id.tv_tip1));
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_all).performClick();
        assertEquals("88.0", text(cash, R.id.edt_cash_money));
        // Withdrawing all 88.0: 6% is 5.28, plus 2 gives 7.28.
        assertEquals("-￥7.28", text(cash, R.id.tv_fee));
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_cash).performClick();
        // Withdrawal from the second balance is refused locally and no password popup appears.
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(payPopup());

        // back to the wallet: the same amount goes through the password
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.linear_money1).performClick();
        assertEquals("1.提现按代理协议结算，T+1到账", text(cash, R.id.tv_tip1));
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_cash).performClick();
        // Switching back to the wallet, the same amount passes to the password popup.
        assertTrue(payPopup() != null);
    }

    @Test
    public void theStandInRefusesWhatTheScreenLetsThrough() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        CashActivity cash = openFromHome(main);

        cash.findViewById(R.id.tv_cash).performClick();
        // An empty amount is refused before the minimum check.
        assertEquals("请输入金额！", ShadowToast.getTextOfLatestToast());

        // more than the balance passes the screen's checks but not the stand-in's
        ((EditText) cash.findViewById(R.id.edt_cash_money)).setText("2000");
        Backend.waitFor(() -> true);
        cash.findViewById(R.id.tv_cash).performClick();
        typePayPassword(payPopup(), "123456");
        // 2000 exceeds the 1250.5 balance; only the server refuses it, after the password.
        Backend.waitFor(() -> "可提现余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(cash).getNextStartedActivity());
        // The refusal leaves the server's balance untouched and opens no records screen.
        assertEquals(1250.5, server.find("users", "userid", "1001").get("MyMoney").getAsDouble(), 0);

        // with withdrawals switched off the home tab does not open the screen
        server.find("config", "KeySetId", "agent_IsWithdrawals").addProperty("TheValue", "0");
        // Consumes the withdrawal screen's start from openFromHome, so the later assertNull sees
        // only what the new tap starts.
        shadowOf(main).getNextStartedActivity();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content_main);
        Backend.waitFor(() -> true);
        home.getView().findViewById(R.id.tv_cash).performClick();
        // The home tab reads the switched-off config on tap and shows a toast instead of opening
        // the screen.
        Backend.waitFor(() -> "该功能暂未开放".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
