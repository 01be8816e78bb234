/*
 * Exercises the login screen against a fresh backend: a good login reaching the main screen, the
 * app's own and the server's error messages, a missing privacy article, and the update check the
 * screen makes as it starts. The update tests add or edit rows in the apps table before building
 * the screen, since the check runs during setup. Dialogs are found through Robolectric's dialog
 * shadow and their texts by a depth-first search of the view tree, and the download is followed
 * until its error toast. Timing matters: the login button ignores a second tap within a second,
 * and settle sleeps before waiting so slower replies arrive.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.gson.JsonObject;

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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Kept so tests can edit the articles and apps tables before the screen starts.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void rightPasswordOpensTheMainScreen() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");

        assertFalse(main.isFinishing());
        // Login leaves the account's id in the UserPrefs singleton.
        assertEquals("1001", UserPrefs.getInstance().getId());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndEmptyFieldsTheAppsOwn() throws Exception {
        // Built directly rather than through AppFlow, so the test sets the fields before any tap.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = login.findViewById(R.id.edit_account);
        EditText password = login.findViewById(R.id.edit_psw);

        // An empty account is caught by the screen itself, with its own toast.
        phone.setText("");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入账号!", ShadowToast.getTextOfLatestToast());

        Thread.sleep(1100); // the login button ignores a second tap within a second
        // Lets whatever the first tap left pending finish before the fields change.
        Backend.waitFor(() -> true);
        phone.setText("13800000001");
        password.setText("wrong-one");
        // Cleared so the wait below is met only by the toast of this request.
        ShadowToast.reset();
        login.findViewById(R.id.btn_login).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A failed login starts nothing; peek looks without removing from the queue.
        assertNull(org.robolectric.Shadows.shadowOf(login).peekNextStartedActivity());
    }

    @Test
    public void theLoginScreenStaysWhenItsPrivacyArticleIsRefused() throws Exception {
        // Removing the privacy article makes its request fail; the screen toasts the server's
        // message and stays open instead of finishing.
        server.table("articles").remove(server.find("articles", "ArticleId", "220030218061036152"));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        Backend.waitFor(() -> ShadowToast.showedToast("文章不存在"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aNewerVersionOnTheServerOffersTheUpdateAndItsDownload() throws Exception {
        // A version-2 release with AppState 1 and a download address; 2 is above the installed
        // version 1, so the update dialog is offered.
        JsonObject app = new JsonObject();
        app.addProperty("Id", 2);
        app.addProperty("AppName", "代理助手");
        app.addProperty("AppContent", "1. 新增语音播报设置");
        app.addProperty("AppVersions", "2");
        app.addProperty("AppState", "1");
        app.addProperty("AppUrl", "https://api.example/download/dyhb_2.apk");
        app.addProperty("AppOpen", 1);
        app.addProperty("AppType", 0);
        server.table("apps").add(app);
        // Storage permissions are granted up front so the download can begin without a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The dialog appears only after a reply, so the wait needs both its type and that it is
        // showing.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertNotNull(withText(update.getWindow().getDecorView(), "版本号：2"));
        assertNotNull(withText(update.getWindow().getDecorView(), "1. 新增语音播报设置"));

        // Tapping the update button closes the dialog and hands over to the download.
        ForgetPswActivityTest.tap(withText(update.getWindow().getDecorView(), "立即更新"));
        assertTrue(!update.isShowing());
        // VersionDialogFragment shows its progress dialog and starts the download; the stand-in
        // keeps no package file, so the download ends with the app's message for a server error.
        Backend.waitFor(() -> "服务器发生内部错误".equals(ShadowToast.getTextOfLatestToast()));
        // getShownDialogs also keeps dialogs already closed, so the download's progress dialog is
        // found after it ended.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog
                && "正在下载...".equals(shadowOf((ProgressDialog) d).getTitle().toString())));
        // No fragment tagged update remains after the download ends in error.
        assertNull(login.getSupportFragmentManager().findFragmentByTag("update"));
    }

    @Test
    public void noUpdateIsOfferedForTheInstalledVersionOrOneWithoutADownloadAddress() throws Exception {
        // The element of the apps array is edited in place, so later requests read the changed
        // row.
        JsonObject seeded = server.table("apps").get(0).getAsJsonObject();
        seeded.addProperty("AppVersions", "5"); // newer, but the seed has no AppUrl
        // Each build runs its own check, and settle lets the reply arrive before asserting that no
        // UpdateDialog was shown.
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdateDialog));

        // Now with an address but the installed version, so again no offer: a dialog needs both a
        // newer version and an address.
        seeded.addProperty("AppVersions", "1"); // the installed versionCode
        seeded.addProperty("AppUrl", "https://api.example/download/dyhb_1.apk");
        Robolectric.buildActivity(LoginActivity.class).setup();
        settle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof UpdateDialog));
    }

    /** Lets the screen's requests come back. */
    private static void settle() throws Exception {
        // The sleep gives replies time to arrive; the always-true wait then lets them be handled.
        Thread.sleep(300);
        Backend.waitFor(() -> true);
    }

    /**
     * Depth-first, returning the first view whose whole text equals the given one; null when none
     * does, which the callers' assertNotNull turns into a failure.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
