/*
 * Covers the pay password screens reached from settings: setting a first password by typing it
 * twice, changing it after checking the old one, and resetting it with an SMS code. Each test
 * opens the pay password hub through SettingActivityTest.openSettings and follows the screens with
 * AppFlow.next. It types digits through enter, reads the current step through prompt, and checks
 * the stored PayPass in the backend's users table. User 1002 starts without a pay password and
 * user 1001 starts with one.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.PayPwdEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static com.calnenex.dyhb.activity.ForgetPswActivityTest.smsCode;
import static com.calnenex.dyhb.activity.ForgetPswActivityTest.tap;
import static com.calnenex.dyhb.activity.ForgetPswActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 安全设置 → 支付密码: set, verify and change, and reset by SMS. */
@RunWith(RobolectricTestRunner.class)
public class SettingPayPasswordActivityTest {

    /**
     * Used to read the stored PayPass and the SMS code that was sent.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /**
     * Opens the pay password hub through its settings row, logged in as the given user.
     */
    private static PayPassWordActivity openPayPassword(String phone, String password) throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings(phone, password);
        tap(settings, R.id.rel_payPsw_personInfo);
        return AppFlow.next(settings, PayPassWordActivity.class);
    }

    /**
     * Sets all six digits at once on the inner EditText; a full entry is what moves the screen to
     * its next step.
     */
    private static void enter(SettingPayPasswordActivity screen, String digits) {
        ((PayPwdEditText) screen.findViewById(R.id.pwd_edit)).getEditText().setText(digits);
    }

    /**
     * The prompt line tells which step the screen is on: checking the old password, entering a new
     * one, or confirming it.
     */
    private static String prompt(SettingPayPasswordActivity screen) {
        return ((TextView) screen.findViewById(R.id.tv_ts)).getText().toString();
    }

    @Test
    public void aFirstPayPasswordIsTypedTwiceAndThenShowsAsSet() throws Exception {
        PayPassWordActivity payPassword = openPayPassword("13800000002", "pass2222");
        TextView state = payPassword.findViewById(R.id.tv_pay_state);
        assertEquals("未设置", state.getText().toString());
        tap(payPassword, R.id.rel_modifypassword);
        // Trying to change the password before one is set only shows a toast and opens nothing.
        assertEquals("你还未设置支付密码！", ShadowToast.getTextOfLatestToast());

        tap(payPassword, R.id.rel_setpassword);
        SettingPayPasswordActivity set = AppFlow.next(payPassword, SettingPayPasswordActivity.class);
        assertEquals("输入6位数字支付密码", prompt(set));
        // The first six digits move the screen from entering to confirming.
        enter(set, "246810");
        assertEquals("确认6位数字支付密码", prompt(set));
        // A mismatched confirmation shows a toast, and the next entry is still compared with the
        // first, so typing 246810 again completes.
        enter(set, "246811");
        assertEquals("两次密码不一致!", ShadowToast.getTextOfLatestToast());
        enter(set, "246810");

        // Saving goes through the backend, so the test waits until the request has finished the
        // screen.
        Backend.waitFor(set::isFinishing);
        assertEquals("246810", server.find("users", "userid", "1002").get("PayPass").getAsString());
        // The screen finishes with result code 11, and delivering that same code to the hub by
        // hand turns its state to set.
        assertEquals(11, shadowOf(set).getResultCode());
        shadowOf(payPassword).receiveResult(new Intent(payPassword, SettingPayPasswordActivity.class), 11, null);
        assertEquals("已设置", state.getText().toString());
    }

    @Test
    public void changingThePayPasswordNeedsTheOldOneFirst() throws Exception {
        PayPassWordActivity payPassword = openPayPassword("13800000001", "abc12345");
        assertEquals("已设置", ((TextView) payPassword.findViewById(R.id.tv_pay_state)).getText().toString());

        tap(payPassword, R.id.rel_modifypassword);
        SettingPayPasswordActivity change = AppFlow.next(payPassword, SettingPayPasswordActivity.class);
        // A user who already has a password starts at the check step.
        assertEquals("校验6位数字支付密码", prompt(change));
        enter(change, "654321");
        // The server answers a wrong old password, and the screen stays at the check step.
        Backend.waitFor(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("校验6位数字支付密码", prompt(change));

        // 123456 is user 1001's current pay password, so the screen moves on to entering a new
        // one.
        enter(change, "123456");
        Backend.waitFor(() -> "输入6位数字支付密码".equals(prompt(change)));
        enter(change, "112233");
        enter(change, "112233");
        Backend.waitFor(change::isFinishing);
        assertEquals("112233", server.find("users", "userid", "1001").get("PayPass").getAsString());
    }

    @Test
    public void aForgottenPayPasswordIsResetWithAnSmsCodeToTheBoundPhone() throws Exception {
        PayPassWordActivity payPassword = openPayPassword("13800000001", "abc12345");
        tap(payPassword, R.id.rel_modifypassword);
        SettingPayPasswordActivity change = AppFlow.next(payPassword, SettingPayPasswordActivity.class);
        // Choosing forget opens the reset screen and finishes the change screen.
        tap(change, R.id.tv_forget);
        ResetPayPasswordActivity reset = AppFlow.next(change, ResetPayPasswordActivity.class);
        assertTrue(change.isFinishing());
        EditText mobile = reset.findViewById(R.id.edit_mobile);
        assertEquals("13800000001", mobile.getText().toString());
        // The phone number is filled in from the account and cannot be edited.
        assertFalse(mobile.isEnabled());

        tap(reset, R.id.tv_get_vercode);
        Backend.waitFor(() -> "验证码已发送,请注意查看手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the code the backend recorded for that phone.
        String code = smsCode(server, "13800000001");
        // Types a code that always differs from the real one: 111111 if the sent code is 000000,
        // and 000000 otherwise.
        type(reset, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        type(reset, R.id.edit_pay_psw, "778899");
        // The two new passwords are compared on the screen before any request is sent, so this
        // toast appears at once without a wait.
        type(reset, R.id.edit_sure_pay_psw, "778890");
        tap(reset, R.id.btn_commit);
        assertEquals("两次支付密码不一致！", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.edit_sure_pay_psw, "778899");
        tap(reset, R.id.btn_commit);
        // Only once the passwords match is the request sent, and the server then refuses the wrong
        // code.
        Backend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        type(reset, R.id.edit_code, code);
        tap(reset, R.id.btn_commit);
        Backend.waitFor(reset::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("778899", server.find("users", "userid", "1001").get("PayPass").getAsString());
    }
}
