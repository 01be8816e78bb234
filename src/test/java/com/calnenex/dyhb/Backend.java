/*
 * Keeps one BackendServer per JVM and makes each test look like a fresh install. start() launches
 * the server on a free port only once and publishes its sign key and URL as system properties. On
 * every call it then resets the server's data, clears static state in the app and its libraries by
 * reflection, and grants the runtime permissions. waitFor is how every test lets time pass: it
 * drives Robolectric's main looper in 100 ms steps until a condition holds or ten real seconds run
 * out.
 */
package com.calnenex.dyhb;

import android.Manifest;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.concurrent.Callable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

import backend.BackendServer;
import butterknife.internal.DebouncingOnClickListener;
import unnamed.SignUtils;
import unnamed.UserPrefs;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend stand-in in this JVM once, points the app at it, and waits for answers.
 */
public final class Backend {

    public static final String SIGN_KEY = "k3y-f0r-ci";
    /**
     * Static, so later tests in the same JVM reuse the running server, and only its data is reset
     * between them.
     */
    private static BackendServer server;

    private Backend() {
    }

    /** The stand-in with its seed data back in place, and the app as newly installed. */
    public static BackendServer start() throws Exception {
        if (server == null) {
            System.setProperty("dyhb.signkey", SIGN_KEY);
            // Port 0 lets the system pick a free port; url() then reports the actual address for
            // the property below.
            server = new BackendServer(SIGN_KEY).start(0);
            System.setProperty("dyhb.server", server.url());
        }
        server.reset();
        // Each test is a fresh install in a new process: drop the preferences the last test's
        // application left, and the time of its last tap.
        for (String name : new String[]{"instance", "prefs"}) {
            // Both static fields are set to null so that UserPrefs builds them again against the
            // current test's application.
            Field field = UserPrefs.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field lastClick = SignUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        // A time of zero puts the last tap as far back as possible, so the first tap in this test
        // is not ignored.
        lastClick.set(null, 0L);
        // Glide keeps its engine in statics bound to the last test's looper; a new process starts afresh.
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        // tearDown is static, so it is invoked with a null target.
        tearDown.invoke(null);
        Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
        manager.setAccessible(true);
        // The retriever's cached application-level manager is cleared as well, so Glide creates a
        // new one for this test.
        manager.set(RequestManagerRetriever.get(), null);
        // A ButterKnife tap that the last test left unanswered must not swallow this test's taps.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // The user allows what the app asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
        return server;
    }

    /**
     * Runs the main looper until the condition holds (network answers arrive on it), at most 10 s;
     * its clock moves 100 ms a turn, so delayed messages come due too.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idleFor moves the looper clock forward and runs every message that comes due in that
            // span, so posted delays can expire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.call()) {
                return;
            }
            // The deadline uses wall-clock time and is checked after the condition, so a condition
            // met on the last turn still passes; one that never holds fails after about ten
            // seconds.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // The short sleep gives background threads, such as the HTTP calls to the server, time
            // to progress between turns.
            Thread.sleep(20);
        }
    }
}
