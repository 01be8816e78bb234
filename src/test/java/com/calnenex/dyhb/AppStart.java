/*
 * A single Robolectric test that walks a first launch: it starts the backend, opens
 * WelcomeActivity, accepts the privacy dialog, logs in and clicks through the four main tabs.
 * Every step ends in save, which numbers pictures through the shots counter in call order, draws
 * the view into a PNG when it has a size, and prints the name and file path. show first lets the
 * looper run ten turns, so network answers and layout have landed before the picture is taken.
 */
package com.calnenex.dyhb;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnenex.dyhb.activity.LoginActivity;
import com.calnenex.dyhb.activity.MainAgentActivity;
import com.calnenex.dyhb.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: the backend stand-in and the app from WelcomeActivity, as a new user meets it.
 * Prints each screen it reaches and saves a picture of it under target/screens/.
 * Run: mvn -B -ntp test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * Incremented before each use, so the first picture is 01.png and numbers follow call order.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        // The server is started before any activity is built, so the first screen's requests find
        // it running.
        System.out.println("backend stand-in at " + Backend.start().url());
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        show(welcome);
        // The privacy dialog appears asynchronously, so the test waits until the latest dialog
        // both exists and is showing before reading it.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog privacy = ShadowDialog.getLatestDialog();
        save("privacy dialog: " + text(privacy.findViewById(R.id.txt_title)), privacy.getWindow().getDecorView());
        // Accepting the dialog makes the welcome screen start LoginActivity, which AppFlow.next
        // then picks up.
        privacy.findViewById(R.id.btn_pos).performClick();

        LoginActivity login = AppFlow.next(welcome, LoginActivity.class);
        show(login);
        ((EditText) login.findViewById(R.id.edit_account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.edit_psw)).setText("abc12345");
        login.findViewById(R.id.btn_login).performClick();

        MainAgentActivity main = AppFlow.next(login, MainAgentActivity.class);
        Backend.waitFor(() -> false == main.isFinishing());
        // Each tab button is clicked, then the looper runs eleven turns, about 1.1 s of looper
        // time, so the tab's content can load before its picture is saved.
        for (int tab : new int[]{R.id.rb1, R.id.rb2, R.id.rb3, R.id.rb4}) {
            RadioButton button = main.findViewById(tab);
            button.performClick();
            Backend.waitFor(() -> true);
            for (int i = 0; i < 10; i++) {
                Backend.waitFor(() -> true);
            }
            save("MainAgentActivity, tab " + button.getText(), main.getWindow().getDecorView());
        }
    }

    private void show(Activity activity) throws Exception {
        for (int i = 0; i < 10; i++) {
            Backend.waitFor(() -> true);
        }
        TextView title = activity.findViewById(R.id.tv_title);
        save(activity.getClass().getSimpleName() + (title != null ? ": " + title.getText() : ""),
                activity.getWindow().getDecorView());
    }

    private static String text(View view) {
        return view instanceof TextView ? ((TextView) view).getText().toString() : "";
    }

    private void save(String name, View view) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        File file = new File(dir, String.format("%02d.png", ++shots));
        // A view that has not been laid out has zero size, and Bitmap.createBitmap rejects zero
        // dimensions; the picture is then skipped, but the number is still used and printed.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.out.println("screen " + shots + ": " + name + " -> " + file);
    }
}
