/*
 * Checks changing the login password from settings. A change that succeeds clears the stored
 * phone, finishes the screen and opens login in a new, cleared task, where the old password fails
 * and the new one works. The second test covers a confirmation that doesn't match, refused by the
 * app itself, and a wrong old password, refused by the server. open() logs in as user 1003 and
 * goes from settings to the password screen for both tests.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.UserPrefs;

import static com.calnenex.dyhb.activity.ForgetPswActivityTest.tap;
import static com.calnenex.dyhb.activity.ForgetPswActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ModifyPassWordActivityTest {

    /**
     * Kept to read the stored password after a refused change.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    private static ModifyPassWordActivity open() throws Exception {
        SettingActivity settings = SettingActivityTest.openSettings("13800000003", "pass3333");
        tap(settings, R.id.rel_loginPsw_personInfo);
        return AppFlow.next(settings, ModifyPassWordActivity.class);
    }

    @Test
    public void aChangedPasswordSendsTheUserToLoginInAFreshTaskWhereOnlyTheNewOneWorks() throws Exception {
        ModifyPassWordActivity modify = open();
        type(modify, R.id.edt_old_psw, "pass3333");
        type(modify, R.id.edt_new_psw, "newpass33");
        type(modify, R.id.edt_confirm_new_psw, "newpass33");

        tap(modify, R.id.btn_save);

        LoginActivity login = AppFlow.next(modify, LoginActivity.class);
        Intent started = login.getIntent();
        // Masks the intent's flags down to these two, so other flags don't affect the check; both
        // must be set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
        assertTrue(modify.isFinishing());
        // The stored phone is emptied once the password has changed.
        assertEquals("", UserPrefs.getInstance().getPhone());

        type(login, R.id.edit_account, "13800000003");
        type(login, R.id.edit_psw, "pass3333");
        tap(login, R.id.btn_login);
        // The server now rejects the old password.
        Backend.waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(login, R.id.edit_psw, "newpass33");
        tap(login, R.id.btn_login);
        // The new password leads on to the main screen.
        AppFlow.next(login, MainAgentActivity.class);
    }

    @Test
    public void aWrongOldPasswordShowsTheServersMessageAndMistakesTheAppsOwn() throws Exception {
        ModifyPassWordActivity modify = open();
        type(modify, R.id.edt_old_psw, "pass3333");
        type(modify, R.id.edt_new_psw, "newpass33");
        type(modify, R.id.edt_confirm_new_psw, "newpass34");
        tap(modify, R.id.btn_save);
        // The mismatch is caught before any request, so the toast is checked without waiting.
        assertEquals("新密码和确认密码不一致！", ShadowToast.getTextOfLatestToast());

        type(modify, R.id.edt_old_psw, "wrong333");
        // The confirmation now matches, so a request is sent and only the old password is wrong.
        type(modify, R.id.edt_confirm_new_psw, "newpass33");
        tap(modify, R.id.btn_save);
        Backend.waitFor(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        // Nothing was started, so the login screen was not opened.
        assertNull(shadowOf(modify).peekNextStartedActivity());
        // The server still holds the old password.
        assertEquals("pass3333", server.find("users", "userid", "1003").get("password").getAsString());
    }
}
