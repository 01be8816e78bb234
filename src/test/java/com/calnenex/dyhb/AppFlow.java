/*
 * Drives the app screen by screen under Robolectric. login fills LoginActivity's account and
 * password fields, taps the button and hands the result to next. next runs the main looper through
 * Backend.waitFor until the screen records a started activity, checks that it targets the expected
 * class and builds that activity from the same intent. Backend.start() must have run first so
 * requests reach the local server.
 */
package com.calnenex.dyhb;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.calnenex.dyhb.activity.LoginActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;

import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the app the way its user does: log in on LoginActivity, then follow the screens each
 * screen starts.
 */
public final class AppFlow {

    private AppFlow() {
    }

    /** Logs in on the login screen and returns the main screen it opens. */
    public static MainAgentActivity login(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // One looper turn with an always-true condition lets the new screen process its startup
        // messages before the fields are filled.
        Backend.waitFor(() -> true);
        ((EditText) login.findViewById(R.id.edit_account)).setText(phone);
        ((EditText) login.findViewById(R.id.edit_psw)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        return next(login, MainAgentActivity.class);
    }

    /** Waits until the activity starts the given screen, then opens that screen. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) throws Exception {
        // peek leaves the intent queued so the following get can consume it; the class-name check
        // makes the test fail at once if the app opened a different screen.
        Backend.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
