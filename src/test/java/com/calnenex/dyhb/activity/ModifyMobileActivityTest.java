/*
 * Checks the two-step change of the bound phone, starting from the settings screen, which shows
 * the number masked. The first step verifies the old number with an SMS code. The second binds the
 * new number with its own code, after which settings shows the new masked number and the new
 * number can log in. The second test covers an empty code, a wrong code and a number another user
 * already has. tap, type and smsCode come from ForgetPswActivityTest; smsCode takes from the
 * server the code it issued for a phone, so each code is read only after the app has asked for it.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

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

@RunWith(RobolectricTestRunner.class)
public class ModifyMobileActivityTest {

    /**
     * The toast after a code is requested; both steps wait on it before reading the code from the
     * server.
     */
    private static final String SENT = "验证码已发送,请注意查看手机短信！";
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void theOldNumbersCodeThenTheNewNumberAndItsCodeChangeTheBoundPhone() throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings("13800000003", "pass3333");
        TextView bound = settings.findViewById(R.id.tv_bind_mobie);
        // The masked form keeps the first three and last four digits: 13800000003 shows as
        // 138****0003.
        assertEquals("138****0003", bound.getText().toString());
        tap(settings, R.id.tv_mobie_modify);
        ModifyMobileActivity modify = AppFlow.next(settings, ModifyMobileActivity.class);
        // The old number is filled in after a load, so the test waits for the field to be
        // non-empty.
        Backend.waitFor(() -> ((EditText) modify.findViewById(R.id.et_old_mobile)).length() > 0);
        assertEquals("13800000003", ((EditText) modify.findViewById(R.id.et_old_mobile)).getText().toString());

        tap(modify, R.id.tv_old_code);
        // The code is read only after this toast, once the server has issued it.
        Backend.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.edt_old_code, smsCode(server, "13800000003"));
        tap(modify, R.id.btn_next);
        // Passing the old code swaps the old-number panel for the new-number panel.
        Backend.waitFor(() -> modify.findViewById(R.id.linear_new).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, modify.findViewById(R.id.linear_old).getVisibility());
        assertEquals("绑定新手机号", ((TextView) modify.findViewById(R.id.tv_title)).getText().toString());

        // The first step left the same toast as latest; without the reset, the next wait would
        // pass on that old toast before the new number's code was sent.
        ShadowToast.reset();
        type(modify, R.id.et_new_mobile, "13700000003");
        tap(modify, R.id.tv_new_code);
        Backend.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.edt_new_code, smsCode(server, "13700000003"));
        tap(modify, R.id.btn_complete);

        // Completing the second step finishes the screen.
        Backend.waitFor(modify::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Hands settings RESULT_OK as if the modify screen had returned to it, so settings reloads
        // the bound number.
        org.robolectric.Shadows.shadowOf(settings).receiveResult(new Intent(settings, ModifyMobileActivity.class), Activity.RESULT_OK, null);
        Backend.waitFor(() -> "137****0003".equals(bound.getText().toString()));
        ForgetPswActivityTest.openTapGate();
        // A login with the new number and the unchanged password shows the server now holds the
        // new phone.
        AppFlow.login("13700000003", "pass3333");
    }

    @Test
    public void aWrongCodeOrATakenNumberShowTheServersMessageAndAnEmptyFieldTheAppsOwn() throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings("13800000003", "pass3333");
        tap(settings, R.id.tv_mobie_modify);
        ModifyMobileActivity modify = AppFlow.next(settings, ModifyMobileActivity.class);
        Backend.waitFor(() -> ((EditText) modify.findViewById(R.id.et_old_mobile)).length() > 0);

        // No code typed: the app refuses with its own toast at once, before any request, so no
        // wait is needed.
        tap(modify, R.id.btn_next);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(modify, R.id.tv_old_code);
        Backend.waitFor(() -> SENT.equals(ShadowToast.getTextOfLatestToast()));
        String code = smsCode(server, "13800000003");
        // Picks a six-digit code sure to differ from the issued one: 111111 if the issued code is
        // 000000, otherwise 000000.
        type(modify, R.id.edt_old_code, code.equals("000000") ? "111111" : "000000");
        tap(modify, R.id.btn_next);
        Backend.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code keeps the first step on screen.
        assertEquals(View.VISIBLE, modify.findViewById(R.id.linear_old).getVisibility());

        // The issued code still works after a wrong try.
        type(modify, R.id.edt_old_code, code);
        tap(modify, R.id.btn_next);
        Backend.waitFor(() -> modify.findViewById(R.id.linear_new).getVisibility() == View.VISIBLE);
        // 13800000004 belongs to another user, so the server refuses to send a code to it.
        type(modify, R.id.et_new_mobile, "13800000004");
        tap(modify, R.id.tv_new_code);
        Backend.waitFor(() -> "该手机号已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open and user 1003 keeps the old number on the server.
        assertFalse(modify.isFinishing());
        assertEquals("13800000003", server.find("users", "userid", "1003").get("mobile").getAsString());
    }
}
