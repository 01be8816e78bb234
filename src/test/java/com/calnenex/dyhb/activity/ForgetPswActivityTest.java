/*
 * Tests resetting a password with an SMS code against the backend started before each test. The
 * flow asks for a code, reads it back from the server's sms table as the user would on the phone,
 * and submits it with the new password. One test goes the whole way from LoginActivity and back to
 * a login with the new password. The other checks the app's own input checks and the server's
 * refusals. The static tap, type and smsCode helpers are package-visible, and tap goes through
 * openTapGate because the screens drop taps that follow each other too fast.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.SignUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ForgetPswActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void anSmsCodeAndANewPasswordLetTheUserLogInWithIt() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.tv_forget_psw);
        ForgetPswActivity forget = AppFlow.next(login, ForgetPswActivity.class);

        type(forget, R.id.edit_account, "13800000002");
        type(forget, R.id.edit_mobile, "13800000002");
        tap(forget, R.id.tv_get_vercode);
        // The code request goes to the server, so the test waits for its confirming toast before
        // reading the code.
        Backend.waitFor(() -> "验证码已发送,请注意查看手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.edit_verification_code, smsCode(server, "13800000002"));
        type(forget, R.id.edit_new_psw, "newpass22");
        type(forget, R.id.edit_new_psw_again, "newpass22");
        tap(forget, R.id.btn_commit);

        Backend.waitFor(forget::isFinishing);
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // ForgetPswActivity finishes with result code 11. The next line hands that result to
        // LoginActivity through the intent it started for result, and LoginActivity then clears
        // its account field.
        assertEquals(11, shadowOf(forget).getResultCode());
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, 11, null);
        assertEquals("", ((EditText) login.findViewById(R.id.edit_account)).getText().toString());

        type(login, R.id.edit_account, "13800000002");
        type(login, R.id.edit_psw, "newpass22");
        tap(login, R.id.btn_login);
        AppFlow.next(login, MainAgentActivity.class);
    }

    @Test
    public void aWrongCodeOrAnotherAccountsPhoneShowTheServersMessageAndMistakesTheAppsOwn() throws Exception {
        ForgetPswActivity forget = Robolectric.buildActivity(ForgetPswActivity.class).setup().get();

        // With every field empty, the account is the first check reached, so its message appears
        // before any request is made.
        tap(forget, R.id.btn_commit);
        assertEquals("请输入登录账号！", ShadowToast.getTextOfLatestToast());
        type(forget, R.id.edit_account, "13800000002");
        type(forget, R.id.edit_mobile, "13800000002");
        type(forget, R.id.edit_verification_code, "000000");
        // A five-letter password fails the length check in the app, so the wrong code 000000 never
        // reaches the server.
        type(forget, R.id.edit_new_psw, "short");
        tap(forget, R.id.btn_commit);
        assertEquals("密码长度不够，请设置6-12位密码！", ShadowToast.getTextOfLatestToast());

        tap(forget, R.id.tv_get_vercode);
        Backend.waitFor(() -> "验证码已发送,请注意查看手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        String code = smsCode(server, "13800000002");
        // Picks a code certain to differ from the one sent: 111111 if the real code happens to be
        // 000000, otherwise 000000.
        type(forget, R.id.edit_verification_code, code.equals("000000") ? "111111" : "000000");
        type(forget, R.id.edit_new_psw, "newpass22");
        type(forget, R.id.edit_new_psw_again, "newpass22");
        tap(forget, R.id.btn_commit);
        Backend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));

        // The account now belongs to another user while the mobile is still 13800000002, so the
        // server refuses the submission even with the right code.
        type(forget, R.id.edit_account, "13800000003");
        type(forget, R.id.edit_verification_code, code);
        tap(forget, R.id.btn_commit);
        Backend.waitFor(() -> "手机号与账号不符".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(forget.isFinishing());
        // None of the refused submissions changed user 1002's stored password.
        assertEquals("pass2222", server.find("users", "userid", "1002").get("password").getAsString());
    }

    /** Taps a view, as a user does some time after the last tap (see openTapGate). */
    static void tap(View view) throws Exception {
        openTapGate();
        view.performClick();
    }

    /**
     * ButterKnife's click listeners drop a tap until the main looper has run the re-enabling
     * message after the last one, and a test that ended right after a tap leaves it unrun; the
     * login button also drops a tap within a second (real clock) of the last, which may have been
     * in the test before. Both gates are opened, as time between a user's taps would.
     */
    static void openTapGate() throws Exception {
        // These are static fields, so set takes null as its object. setAccessible is needed
        // because the fields are not public.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        Field last = SignUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Zero puts the last click far in the past, so the next tap counts as more than a second
        // after it.
        last.set(null, 0L);
    }

    static void tap(Activity activity, int id) throws Exception {
        tap(activity.findViewById(id));
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The newest SMS code the stand-in sent to a phone, as its user reads it there. */
    static String smsCode(BackendServer server, String phone) {
        // Each matching row overwrites code, so the value kept comes from the last row in table
        // order, which is taken as the newest.
        String code = null;
        for (JsonElement e : server.table("sms")) {
            JsonObject row = e.getAsJsonObject();
            // Rows may spell the phone key Mobile or phone, and the code key Code or code. text
            // returns an empty string for a missing key, so equals never sees null.
            if (phone.equals(text(row, "Mobile")) || phone.equals(text(row, "phone"))) {
                code = row.has("Code") ? text(row, "Code") : text(row, "code");
            }
        }
        // Fails with the phone in the message when no row matched.
        assertTrue("no code sent to " + phone, code != null);
        return code;
    }

    private static String text(JsonObject row, String field) {
        return row.has(field) ? row.get(field).getAsString() : "";
    }
}
