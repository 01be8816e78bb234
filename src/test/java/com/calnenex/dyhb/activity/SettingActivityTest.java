/*
 * Drives the settings screen as a logged-in user: the gesture and fingerprint switches, the
 * broadcast switch and the voice settings link, the agreement articles, the update check, and
 * logging out. Every test reaches the screen through openSettings, which logs in, opens the mine
 * tab and taps the settings row. The tests then check the effects in UserPrefs, in the intents
 * that were started, or in the backend tables through the server kept by setUp. openSettings is
 * also called from other test classes, so any change to its waits affects those tests too.
 */
package com.calnenex.dyhb.activity;

import android.app.KeyguardManager;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.gson.JsonObject;
import com.yuntian.commom.widget.gesture.LockPatternView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import unnamed.UpdateDialog;
import unnamed.UserPrefs;

import static com.calnenex.dyhb.activity.ForgetPswActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Handle on the backend's tables, used to edit the app record and to read a user's token after
     * logout.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts a fresh backend, so edits to its tables do not carry over into the next
        // test.
        server = Backend.start();
    }

    /** Logs in and opens 我的 → 设置, as the user does. */
    static SettingActivity openSettings(String phone, String password) throws Exception {
        ForgetPswActivityTest.openTapGate();
        MainAgentActivity main = AppFlow.login(phone, password);
        main.findViewById(R.id.rb4).performClick();
        // The mine tab's views are added after the tab switch, so the settings row may not exist
        // right after the click.
        Backend.waitFor(() -> main.findViewById(R.id.linear_setting) != null);
        tap(main.findViewById(R.id.linear_setting));
        SettingActivity settings = AppFlow.next(main, SettingActivity.class);
        // Waiting until the bound phone text is filled in means callers start from a screen whose
        // user details have arrived.
        Backend.waitFor(() -> ((TextView) settings.findViewById(R.id.tv_bind_mobie)).length() > 0);
        return settings;
    }

    @Test
    public void aGesturePasswordIsSetByDrawingItTwiceAndClearedBySwitchingItOff() throws Exception {
        SettingActivity settings = openSettings("13800000001", "abc12345");
        Switch gesture = settings.findViewById(R.id.switch_gesture);
        // No gesture password is set at login, so the switch starts off.
        assertFalse(gesture.isChecked());

        // Turning the switch on opens the editor rather than storing anything.
        gesture.setChecked(true);
        GestureEditActivity edit = AppFlow.next(settings, GestureEditActivity.class);
        LockPatternView pattern = edit.findViewById(R.id.lock_pattern);
        TextView tip = edit.findViewById(R.id.text_tip);
        // Three points are too few: the editor asks for at least four and keeps nothing.
        WelcomeActivityTest.draw(pattern, 0, 1, 2);
        assertEquals("最少链接4个点, 请重新输入", tip.getText().toString());
        WelcomeActivityTest.draw(pattern, 0, 4, 8, 5);
        // The second drawing ends at 7 instead of 5, so it does not match the first and is
        // rejected; the empty pwd shows that nothing is saved yet.
        WelcomeActivityTest.draw(pattern, 0, 4, 8, 7);
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        assertEquals("", UserPrefs.getInstance().getPwd());
        // Redrawing the first pattern confirms it, and the editor then saves the pattern, shows a
        // toast and finishes.
        WelcomeActivityTest.draw(pattern, 0, 4, 8, 5);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals("1596", UserPrefs.getInstance().getPwd());
        // The editor's result is delivered by hand; the switch stays on because a pattern was
        // saved.
        shadowOf(settings).receiveResult(new Intent(settings, GestureEditActivity.class), 0, null);
        assertTrue(gesture.isChecked());

        // Switching off clears the saved pattern at once, without opening the editor.
        gesture.setChecked(false);
        assertEquals("", UserPrefs.getInstance().getPwd());
        // Switching on and leaving the editor without a pattern leaves the switch off.
        gesture.setChecked(true);
        GestureEditActivity left = AppFlow.next(settings, GestureEditActivity.class);
        left.onBackPressed();
        shadowOf(settings).receiveResult(new Intent(settings, GestureEditActivity.class), 0, null);
        assertFalse(gesture.isChecked());
    }

    @Test
    public void theFingerprintSwitchShowsOnlyOnALockedDeviceWithAnEnrolledFingerAndIsKept() throws Exception {
        SettingActivity plain = openSettings("13800000001", "abc12345");
        // Without a fingerprint sensor and a secure keyguard the fingerprint row is hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.rel_fingerprintPsw_personInfo).getVisibility());

        // A new screen is built once both conditions hold, because the first screen was set up
        // before either was true.
        WelcomeActivityTest.fingerprintSensor();
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(KeyguardManager.class)).setIsKeyguardSecure(true);
        // Built directly, reusing the login already done by openSettings.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rel_fingerprintPsw_personInfo).getVisibility());
        Switch fingerprint = settings.findViewById(R.id.switch_fingerprint);
        assertFalse(fingerprint.isChecked());

        fingerprint.setChecked(true);
        assertTrue(UserPrefs.getInstance().isFingerprint());
        // A second, freshly built screen reads the stored flag, which proves the choice is kept
        // and not held only in the first screen's switch.
        assertTrue(((Switch) Robolectric.buildActivity(SettingActivity.class).setup().get()
                .findViewById(R.id.switch_fingerprint)).isChecked());
        fingerprint.setChecked(false);
        assertFalse(UserPrefs.getInstance().isFingerprint());
    }

    @Test
    public void theVoiceSettingLeadsToTheAppsNotificationSettingsAndTheBroadcastSwitchIsKept() throws Exception {
        SettingActivity settings = openSettings("13800000001", "abc12345");
        Switch broadcast = settings.findViewById(R.id.switch_collect_broadcast);
        // Broadcast starts on, and turning it off writes the voice flag straight to UserPrefs.
        assertTrue(broadcast.isChecked());
        broadcast.setChecked(false);
        assertFalse(UserPrefs.getInstance().isVoice());

        tap(settings, R.id.tv_to_check);
        VoiceSettingActivity voice = AppFlow.next(settings, VoiceSettingActivity.class);
        assertEquals("语音播报设置", ((TextView) voice.findViewById(R.id.tv_title)).getText().toString());
        tap(voice, R.id.linear_broadcast);
        Intent system = shadowOf(voice).getNextStartedActivity();
        // The voice row hands off to the system's notification settings for this app, naming the
        // app's package in the extra.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals("com.calnenex.dyhb", system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }

    @Test
    public void theAgreementArticlesOpenAndTheUpdateCheckAnswersFromTheServersVersion() throws Exception {
        SettingActivity settings = openSettings("13800000001", "abc12345");
        // The article line becomes visible only after the articles arrive, so the titles are read
        // after this wait.
        Backend.waitFor(() -> settings.findViewById(R.id.tv_article_line).getVisibility() == View.VISIBLE);
        assertEquals("《用户服务协议》", ((TextView) settings.findViewById(R.id.tv_article1)).getText().toString());
        assertEquals("版本：V1.0", ((TextView) settings.findViewById(R.id.tv_ver)).getText().toString());

        tap(settings, R.id.tv_article2);
        WebViewHtmlActivity article = AppFlow.next(settings, WebViewHtmlActivity.class);
        assertEquals("《隐私政策》", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());

        // The first apps row is the version record the update check reads; editing this JsonObject
        // changes what the server answers next.
        JsonObject app = server.table("apps").get(0).getAsJsonObject();
        app.addProperty("AppUrl", "https://cloud.payment.example/download/dyhb_1.apk");
        // Earlier toasts are cleared so that the wait below matches only the update check's
        // answer.
        ShadowToast.reset();
        tap(settings, R.id.rel_upDate_personInfo);
        // With only the download address changed, the check finds no newer version and says so in
        // a toast.
        Backend.waitFor(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));

        // Raising AppVersions to 3 makes the next check open an UpdateDialog that shows that
        // version.
        app.addProperty("AppVersions", "3");
        app.addProperty("AppContent", "1. 支持指纹登录");
        tap(settings, R.id.rel_upDate_personInfo);
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        // The dialog's version line is found by its text prefix rather than by a view id.
        assertEquals("版本号：3", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "版本号："));
    }

    @Test
    public void loggingOutEndsTheSessionAndReturnsToLogin() throws Exception {
        SettingActivity settings = openSettings("13800000001", "abc12345");

        tap(settings, R.id.bgt_login_out);

        AppFlow.next(settings, LoginActivity.class);
        // showedToast looks through every toast that was shown, not only the latest one.
        assertTrue(ShadowToast.showedToast("退出成功！"));
        assertTrue(UserPrefs.getInstance().isLogin());
        // Logging out must replace the user's token on the server, so it no longer equals the old
        // value.
        assertNotEquals("tk-1001", server.find("users", "userid", "1001").get("token").getAsString());
    }

    /** The text of the first TextView under view that starts with prefix. */
    private static String text(View view, String prefix) {
        // Depth-first search, checking the view itself and then each child in order; returns null
        // when nothing under the view matches.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = text(group.getChildAt(i), prefix);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
