/*
 * Robolectric tests of where the welcome screen sends the user at launch. On a first launch it
 * shows the agreement dialog, whose confirm leads to the guide or to login and whose cancel
 * finishes the app. On later launches with a remembered login it goes to the main screen, the
 * gesture check, the fingerprint check or back to login. Each test gets a fresh server from
 * Backend.start(), and rememberLogin plays a whole first launch so that later launches find the
 * saved preferences. The helpers find shown dialogs by their views, fake a fingerprint sensor, and
 * draw lock patterns with dispatched touch events.
 */
package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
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
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowInstrumentation;

import java.util.ArrayList;

import backend.BackendServer;
import unnamed.ShakeHintDialog;
import unnamed.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * The server from setUp; tests add article rows to it and change user rows in place to steer
     * the launch.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test works against the server returned here.
        server = Backend.start();
    }

    /**
     * The activity argument is not read; the dialog is searched for among all shown dialogs. The
     * lookup runs again after the wait because waitFor's condition does not keep what it found.
     */
    private Dialog privacyDialog(WelcomeActivity activity) throws Exception {
        // Answers to an earlier test's requests may still open dialogs, so the privacy one is
        // picked by its article links.
        Backend.waitFor(() -> shownPrivacyDialog() != null);
        return shownPrivacyDialog();
    }

    /**
     * Looks through every dialog Robolectric has recorded as shown, skipping dismissed ones, and
     * returns the first that holds the article link view. It returns null when there is none,
     * which the remembered-login test relies on.
     */
    private static Dialog shownPrivacyDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.tv_article1) != null) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void firstLaunchShowsThePrivacyArticlesAndConfirmLeadsToLogin() throws Exception {
        // setup() drives the activity through create, start and resume, so whatever the launch
        // shows or starts has begun by the time it returns.
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = privacyDialog(activity);

        assertEquals("《用户服务协议》", ((TextView) dialog.findViewById(R.id.tv_article1)).getText().toString());
        assertEquals("《隐私政策》", ((TextView) dialog.findViewById(R.id.tv_article2)).getText().toString());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        dialog.findViewById(R.id.btn_pos).performClick();
        // The wait ends on either outcome. A screen that only finishes still gets past the wait
        // and then fails on assertNotNull instead of waiting on.
        Backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null || activity.isFinishing());
        Intent next = shadowOf(activity).peekNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cancellingThePrivacyDialogLeavesTheApp() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = privacyDialog(activity);

        dialog.findViewById(R.id.btn_neg).performClick();

        // Checked right after the click with no wait, so the negative button has to finish the
        // activity on the spot.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anArticleLinkOfThePrivacyDialogOpensTheArticle() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = privacyDialog(activity);

        dialog.findViewById(R.id.tv_article2).performClick();

        WebViewHtmlActivity article = AppFlow.next(activity, WebViewHtmlActivity.class);
        assertEquals("《隐私政策》", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // The "url" extra carries HTML markup rather than an address, so it is checked by its
        // leading heading.
        assertTrue(article.getIntent().getStringExtra("url").startsWith("<h3>隐私政策</h3>"));
        // Opening an article leaves the agreement dialog open behind it.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void confirmOpensTheGuideWithTheImagesForThisScreenWhenTheStandInServesThem() throws Exception {
        // Guide images come for two screen shapes; this 320x470 screen takes the "1920" ones.
        server.table("articles").add(guideImage("/upload/guide/g1_1920.jpg", "1920"));
        // The two rows differ only in image URL, ArticleId suffix and Field5. Only the row for
        // this screen may reach the guide.
        server.table("articles").add(guideImage("/upload/guide/g1_2160.jpg", "2160"));
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        privacyDialog(activity).findViewById(R.id.btn_pos).performClick();

        GuideActivity guide = AppFlow.next(activity, GuideActivity.class);
        // The guide receives the chosen image URLs as a serializable ArrayList under "data".
        ArrayList<?> images = (ArrayList<?>) guide.getIntent().getSerializableExtra("data");
        assertEquals(1, images.size());
        assertEquals("/upload/guide/g1_1920.jpg", images.get(0));
        // Confirming clears the first-launch flag, so later launches skip the agreement dialog.
        assertFalse(UserPrefs.getInstance().isFirst());
        ForgetPswActivityTest.tap(guide, R.id.tv_jump);
        LoginActivity login = AppFlow.next(guide, LoginActivity.class);

        // Coming from the guide, a login without a gesture password offers to set one.
        ((EditText) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("abc12345");
        ForgetPswActivityTest.tap(login, R.id.btn_login);
        // The offer appears only after the login request is answered, hence the wait before
        // looking it up.
        Backend.waitFor(() -> askGesture() != null);
        askGesture().findViewById(R.id.btn_pos).performClick();
        GestureEditActivity edit = AppFlow.next(login, GestureEditActivity.class);
        // A type extra of 1 is what a gesture setup started from this offer carries.
        assertEquals(1, edit.getIntent().getIntExtra("type", 0));
    }

    @Test
    public void aLaterLaunchWithARememberedLoginLogsInAgainAndOpensTheMainScreen() throws Exception {
        rememberLogin("13800000001", "abc12345");
        // Clearing the stored uid shows that the later launch logs in again by itself: the uid
        // asserted below can only come back from that login.
        UserPrefs.getInstance().setUid("");

        // No credentials are typed here; the launch has only the saved ones to use.
        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

        MainAgentActivity main = AppFlow.next(later, MainAgentActivity.class);
        assertFalse(main.isFinishing());
        assertEquals("tk-1001", UserPrefs.getInstance().getUid());
        // Null because rememberLogin reset the recorded dialogs and the first-launch flag is
        // already cleared.
        assertTrue(shownPrivacyDialog() == null);
    }

    @Test
    public void aLaterLaunchWithAGesturePasswordAsksForItFirst() throws Exception {
        rememberLogin("13800000001", "abc12345");
        // Each cell is stored as its index plus one, so cell 4 becomes '5'.
        UserPrefs.getInstance().setPwd("1235"); // as GestureEditActivity stores cells 0, 1, 2, 4

        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        GestureVerifyActivity verify = AppFlow.next(later, GestureVerifyActivity.class);
        LockPatternView pattern = verify.findViewById(R.id.lock_pattern);

        // Cells 0, 1, 2, 5 store as "1236" rather than "1235", so the tip shows the error and
        // nothing is started.
        draw(pattern, 0, 1, 2, 5);
        assertEquals("密码错误", ((TextView) verify.findViewById(R.id.text_tip)).getText().toString());
        assertTrue(shadowOf(verify).peekNextStartedActivity() == null);

        // The matching pattern moves on to the main screen and finishes the verify screen.
        draw(pattern, 0, 1, 2, 4);
        AppFlow.next(verify, MainAgentActivity.class);
        assertTrue(verify.isFinishing());
    }

    @Test
    public void aLaterLaunchWithFingerprintOnAsksTheSensorFirst() throws Exception {
        rememberLogin("13800000001", "abc12345");
        UserPrefs.getInstance().setFingerprint(true);
        UserPrefs.getInstance().setPwd("1235"); // the fingerprint wins over the gesture
        // Has to be in place before the launch, because the welcome screen checks for a sensor
        // when it decides where to go.
        fingerprintSensor();

        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        FingerprintCheckActivity check = AppFlow.next(later, FingerprintCheckActivity.class);

        // A failed read shows a ShakeHintDialog that counts down the remaining tries.
        sensor().authenticationFails();
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ShakeHintDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("指纹不匹配，剩余4次机会",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_describe)).getText().toString());
        // the screen goes off and on again: the sensor still answers
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(check);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(check);
        sensor().authenticationSucceeds();
        AppFlow.next(check, MainAgentActivity.class);
    }

    @Test
    public void aLaterLaunchGoesToLoginWhenTheSavedPasswordNoLongerWorksOrTheUserLoggedOut() throws Exception {
        rememberLogin("13800000001", "abc12345");
        // With the server's password changed, the automatic relogin from saved credentials fails
        // and the launch falls back to login.
        server.find("users", "userid", "1001").addProperty("password", "changed99");

        WelcomeActivity later = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppFlow.next(later, LoginActivity.class);

        // The password works again, so the second launch below goes to login only because of the
        // flag set next.
        server.find("users", "userid", "1001").addProperty("password", "abc12345");
        UserPrefs.getInstance().setLogin(true); // what logging out in the settings leaves
        WelcomeActivity afterLogout = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        AppFlow.next(afterLogout, LoginActivity.class);
    }

    /** First launch: agree, then log in with "记住密码" checked. */
    private void rememberLogin(String phone, String password) throws Exception {
        // A cold first launch: the agreement dialog shows and its confirm leads to login.
        WelcomeActivity first = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        privacyDialog(first).findViewById(R.id.btn_pos).performClick();
        LoginActivity login = AppFlow.next(first, LoginActivity.class);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkPsw)).setChecked(true);
        ForgetPswActivityTest.tap(login, R.id.btn_login);
        // Waiting for the main screen makes sure the login succeeded and the remembered
        // credentials are saved before the caller relaunches.
        AppFlow.next(login, MainAgentActivity.class);
        // Forgets every dialog recorded so far, so the first launch's agreement dialog cannot
        // satisfy later lookups.
        ShadowDialog.reset();
    }

    /**
     * Finds the shown confirm dialog whose message asks about setting a gesture password, or
     * returns null. Dialogs without a txt_msg view are skipped.
     */
    private static Dialog askGesture() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.txt_msg) != null
                    && "是否设置手势密码".equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    private static JsonObject guideImage(String url, String height) {
        // The ArticleId ends with the height value so the two guide rows get distinct ids. Field5
        // is the only display field that differs between them.
        JsonObject a = new JsonObject();
        a.addProperty("ArticleId", "2191221113204" + height);
        a.addProperty("ArticleTypeId", "219122111320418484");
        a.addProperty("ArticleTitle", "引导页");
        a.addProperty("ImgUrl", url);
        a.addProperty("Field4", "1080");
        a.addProperty("Field5", height);
        return a;
    }

    /** A device with a sensor and an enrolled finger. */
    static void fingerprintSensor() {
        // Turns on the fingerprint system feature, reports the hardware as present and enrolls one
        // finger. It is package-visible so other tests can reuse it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        sensor().setIsHardwareDetected(true);
        sensor().setDefaultFingerprints(1);
    }

    static ShadowFingerprintManager sensor() {
        // Fetches the shadow of the application's FingerprintManager on each call; the tests use
        // it to set up the sensor and to fire authentication results.
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
    }

    /** Draws through the given cells (0-8, by rows) with one finger. */
    static void draw(LockPatternView view, int... cells) throws Exception {
        // Before layout the width is 0, and every cell would collapse onto the padding corner.
        Backend.waitFor(() -> view.getWidth() > 0);
        // The cell side is the smaller padded dimension divided by 3, which keeps the grid square.
        // For a 300x450 view with no padding, cell is 100, and cell 5 is touched at x = 100 * (2 +
        // 0.5) = 250, y = 100 * (1 + 0.5) = 150.
        float cell = Math.min(view.getWidth() - view.getPaddingLeft() - view.getPaddingRight(),
                view.getHeight() - view.getPaddingTop() - view.getPaddingBottom()) / 3f;
        // One down time is shared by every event of the stroke, so the view sees them as a single
        // gesture.
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = view.getPaddingLeft() + cell * (cells[i] % 3 + 0.5f);
            float y = view.getPaddingTop() + cell * (cells[i] / 3 + 0.5f);
            // The first cell is touched with DOWN and the rest with MOVE; UP is sent only at the
            // last cell's point.
            touch(view, down, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
            if (i == cells.length - 1) {
                touch(view, down, MotionEvent.ACTION_UP, x, y);
            }
        }
    }

    private static void touch(View view, long down, int action, float x, float y) {
        // The meta state is 0, and the event is recycled once dispatch returns.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
