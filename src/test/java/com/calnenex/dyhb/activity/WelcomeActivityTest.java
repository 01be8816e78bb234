package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private Dialog privacyDialog(WelcomeActivity activity) throws Exception {
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstLaunchShowsThePrivacyArticlesAndConfirmLeadsToLogin() throws Exception {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = privacyDialog(activity);

        assertEquals("《用户服务协议》", ((TextView) dialog.findViewById(R.id.tv_article1)).getText().toString());
        assertEquals("《隐私政策》", ((TextView) dialog.findViewById(R.id.tv_article2)).getText().toString());
        assertEquals("用户协议与隐私政策", ((TextView) dialog.findViewById(R.id.txt_title)).getText().toString());

        dialog.findViewById(R.id.btn_pos).performClick();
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

        assertTrue(activity.isFinishing());
    }
}
