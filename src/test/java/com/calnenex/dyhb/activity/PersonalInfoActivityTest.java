/*
 * Robolectric tests of the personal-info screen, each against a backend server started afresh in
 * setUp. A test logs in, opens the screen from the fourth bottom tab and edits it as a user would:
 * the nickname through a text dialog, sex and birthday through the pickers of
 * RealInfoActivityTest, and the avatar from a picture saved beforehand. After saving, the first
 * test checks the toast, the result code, the info cached in MyApplication and the stored user
 * row, then reopens the screen to see the new values. The second test shows that an empty nickname
 * is refused before anything changes.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import backend.BackendServer;
import unnamed.LoadingDialog;

import static com.calnenex.dyhb.activity.ForgetPswActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics makes the bitmap creation, erase and PNG compression in savePicture run real
 * drawing code, so the file the avatar picker reads holds an actual image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest {

    /**
     * Assigned in setUp before every test; tests read persisted rows through it with find, apart
     * from what the screens show.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** 我的 → the profile row, as the user opens it. */
    private static PersonalInfoActivity open(MainAgentActivity main) throws Exception {
        // The profile row only exists once the tab's content is built, hence the wait before
        // tapping it.
        main.findViewById(R.id.rb4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.rel_info) != null);
        tap(main.findViewById(R.id.rel_info));
        PersonalInfoActivity info = AppFlow.next(main, PersonalInfoActivity.class);
        // The screen fills its fields after it opens; returning before the user name is non-empty
        // would let callers read empty TextViews.
        Backend.waitFor(() -> text(info, R.id.tv_user_name).length() > 0);
        return info;
    }

    private static MainAgentActivity login(String phone, String password) throws Exception {
        ForgetPswActivityTest.openTapGate();
        return AppFlow.login(phone, password);
    }

    @Test
    public void nicknameSexBirthdayAndAvatarAreSavedTogetherAndShownAgain() throws Exception {
        MainAgentActivity main = login("13800000001", "abc12345");
        PersonalInfoActivity info = open(main);
        // The seeded profile of this login, checked first so the later assertions prove a change.
        assertEquals("张三", text(info, R.id.tv_user_nick_name));
        assertEquals("男", text(info, R.id.tv_user_sex));
        assertEquals("1990-01-01", text(info, R.id.tv_birthday));

        tap(info, R.id.tv_user_nick_name);
        // The nickname dialog is a support-library AlertDialog, so ShadowAlertDialog (which tracks
        // android.app dialogs) cannot return it; the generic latest dialog is taken and cast
        // instead.
        android.support.v7.app.AlertDialog nickname = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) RealInfoActivityTest.find(nickname.getWindow().getDecorView(), EditText.class).get(0)).setText("三哥");
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the positive click posted, so the new nickname is on screen before the
        // next tap.
        shadowOf(Looper.getMainLooper()).idle();

        tap(info, R.id.tv_user_sex);
        RealInfoActivityTest.pick(info, 1); // 女
        tap(info, R.id.tv_birthday);
        // A leap day, so the assertions below also show that 29 February survives the date
        // formatting and the round trip through the server.
        RealInfoActivityTest.pick(info, 1992, 2, 29);

        savePicture();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(info, R.id.linear_set_head);
        // The dialog count before the avatar chooser is kept so the wait below only looks at
        // dialogs opened afterwards; a loading dialog from earlier on the screen could otherwise
        // end it at once.
        int shown = ShadowDialog.getShownDialogs().size();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Done when the first LoadingDialog shown after the chooser is closed again; while none
        // has appeared yet the answer is false, so the wait does not pass before the upload
        // starts.
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                if (d instanceof LoadingDialog) {
                    return !d.isShowing();
                }
            }
            return false;
        });

        tap(info, R.id.btn_save);
        // Saving finishes the activity; waiting on that means the save answer has been handled
        // before the toast and result are read.
        Backend.waitFor(info::isFinishing);
        assertEquals("修改成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(200, shadowOf(info).getResultCode());
        CkeMyInfoBean cached = MyApplication.getInstance().getMyInfo();
        assertEquals("三哥", cached.getNickname());
        assertEquals(2, cached.getSex());
        assertEquals("1992-02-29", cached.getBirthday());
        JsonObject user = server.find("users", "userid", "1001");
        // A non-empty HeadImg on the server row shows the picture was stored, not only shown
        // locally.
        assertNotEquals("", user.get("HeadImg").getAsString());

        // A new instance opened from the same main screen, so its values come from a fresh load
        // rather than the edited views.
        PersonalInfoActivity again = open(main);
        assertEquals("三哥", text(again, R.id.tv_user_nick_name));
        assertEquals("女", text(again, R.id.tv_user_sex));
        assertEquals("1992-02-29", text(again, R.id.tv_birthday));
        assertEquals(user.get("HeadImg").getAsString(), MyApplication.getInstance().getMyInfo().getHeadImg());
    }

    @Test
    public void anEmptyNicknameIsRefusedByTheAppAndTheOldOneKept() throws Exception {
        PersonalInfoActivity info = open(login("13800000002", "pass2222"));

        tap(info, R.id.tv_user_nick_name);
        android.support.v7.app.AlertDialog nickname = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming without typing leaves the dialog's text empty.
        nickname.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("输入昵称不能为空！", ShadowToast.getTextOfLatestToast());
        // The nickname keeps its seeded value, and the unchanged sex shows the rest of the screen
        // was left alone.
        assertEquals("李四", text(info, R.id.tv_user_nick_name));
        assertEquals("女", text(info, R.id.tv_user_sex));
    }

    private static String text(PersonalInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    /** A 400x400 picture in the device's Pictures folder. */
    private static void savePicture() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff3366cc);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // FileOutputStream fails when the parent folder is missing, so the public Pictures folder
        // is created first.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "me.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
