/*
 * Robolectric tests of the real-name details reached from 我的, covering two accounts. A verified
 * agent sees masked details and is shown a customer-service dialog instead of a card form. An
 * unverified agent fills RealBusinessBankActivity with pictures, dates, a bank and an SMS code,
 * sees the saved details masked, and then changes the card. The helpers share the pattern tap,
 * drive the opened widget, and wait on a toast, a dialog or finishing. sendCode reads the SMS code
 * from the backend, and savePicture puts a real bitmap in Pictures so that the album picker has
 * something to choose.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.NumberPicker;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.LoadingDialog;

import static com.calnenex.dyhb.activity.ForgetPswActivityTest.tap;
import static com.calnenex.dyhb.activity.ForgetPswActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的 → 实名认证: the real-name details and the settlement card, shown and changed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RealInfoActivityTest {

    /**
     * Backend for the current test; checked for saved state and asked for SMS codes.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** Logs in and taps the 实名认证 row of 我的; returns the main screen. */
    private static MainAgentActivity tapRealName(String phone, String password) throws Exception {
        ForgetPswActivityTest.openTapGate();
        MainAgentActivity main = AppFlow.login(phone, password);
        // rb4 opens the 我的 tab. The wait checks for null first, because the tab's views may not
        // exist yet, and then waits until the name has loaded.
        main.findViewById(R.id.rb4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.tv_real_name) != null
                && ((TextView) main.findViewById(R.id.tv_real_name)).length() > 0);
        tap(main.findViewById(R.id.linear_real));
        return main;
    }

    @Test
    public void aLevel2AgentSeesTheDetailsMaskedAndIsSentToCustomerServiceToChangeThem() throws Exception {
        MainAgentActivity main = tapRealName("13800000001", "abc12345");
        RealInfoActivity info = AppFlow.next(main, RealInfoActivity.class);
        Backend.waitFor(() -> text(info, R.id.tv_accout).length() > 0);

        assertEquals("13800000001", text(info, R.id.tv_accout));
        // Only the name's last character is kept, and the id shows its first and last four digits.
        assertEquals("*三", text(info, R.id.tv_real_name));
        assertEquals("1101 **** **** 1234", text(info, R.id.tv_real_no));
        assertEquals("2015.06.01-2035.06.01", text(info, R.id.tv_real_time));
        // The card number keeps its first four and last three digits.
        assertEquals("6222 **** **** 445", text(info, R.id.tv_card_number));
        assertEquals("中国工商银行", text(info, R.id.tv_card_bank));
        assertEquals("对私结算", text(info, R.id.tv_card_type));
        assertEquals(View.VISIBLE, info.findViewById(R.id.linear_business).getVisibility());
        assertEquals("有营业执照（个体工商户）", text(info, R.id.tv_type));
        assertEquals("北京市东城区张三便利店", text(info, R.id.tv_business_name));
        assertEquals("*三", text(info, R.id.tv_business_person));
        assertEquals("92110101MA01ABCD3X", text(info, R.id.tv_business_code));
        assertEquals("北京市东城区示例路1号", text(info, R.id.tv_business_address));
        assertEquals("2018.03.01至长期", text(info, R.id.tv_business_time));

        tap(info, R.id.tv_modify_card);
        // Each shown dialog is matched on its title and message text; a dialog without a txt_title
        // view is skipped before any cast.
        Backend.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                && d.findViewById(R.id.txt_title) != null
                && "修改结算银行卡".equals(((TextView) d.findViewById(R.id.txt_title)).getText().toString())
                && "请联系客服：4008000000".equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString())));
        // No activity may be started; a level-2 agent only gets the dialog.
        assertEquals(null, shadowOf(info).peekNextStartedActivity());
    }

    @Test
    public void anUnverifiedAgentSubmitsRealNameAndCardSeesThemAndChangesTheCard() throws Exception {
        // Granting storage and camera permissions up front lets the picture chooser open without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        savePicture();
        MainAgentActivity main = tapRealName("13800000004", "pass4444");
        // An unverified account gets this prompt as soon as the row is tapped; findFirst().get()
        // throws if the prompt is missing.
        Dialog ask = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.txt_msg) != null
                && "你还未完成实名认证，请先完成实名认证".equals(((TextView) d.findViewById(R.id.txt_msg)).getText().toString()))
                .findFirst().get();
        ask.findViewById(R.id.btn_pos).performClick();
        RealBusinessBankActivity real = AppFlow.next(main, RealBusinessBankActivity.class);
        Backend.waitFor(() -> text(real, R.id.tv_name).equals("13800000004"));

        // The first type means no business licence; btn_net1 then reveals the second section.
        tap(real, R.id.rel_type1); // 无营业执照
        type(real, R.id.et_mobile, "02088886666");
        tap(real, R.id.btn_net1);
        assertEquals(View.VISIBLE, real.findViewById(R.id.linear_net2).getVisibility());
        pickPicture(real, R.id.img_id_face);
        pickPicture(real, R.id.img_id_behind);
        type(real, R.id.et_name, "赵六");
        type(real, R.id.et_id, "440101199003031234");
        type(real, R.id.et_address, "广州市天河区示例路2号");
        tap(real, R.id.tv_time_limit_1);
        // The three wheels take year, month and day; with the checkbox ticked, the details later
        // read 2020-05-01-长期.
        pick(real, 2020, 5, 1);
        ((CheckBox) real.findViewById(R.id.cb)).setChecked(true);
        pickPicture(real, R.id.img_bank_face);
        type(real, R.id.edt_real_name_bank, "赵六");
        type(real, R.id.edt_card_number, "6228480012345678901");
        tap(real, R.id.tv_bank_name);
        // The bank wheel is set to index 1.
        pick(real, 1); // 中国农业银行
        sendCode(real, "13800000004");
        ((CheckBox) real.findViewById(R.id.check_box)).setChecked(true);
        tap(real, R.id.btn_next);

        // Submitting finishes the screen with RESULT_OK, and the backend marks the user with
        // TheRealNameState 1.
        Backend.waitFor(real::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(real).getResultCode());
        JsonObject user = server.find("users", "userid", "1004");
        assertEquals(1, user.get("TheRealNameState").getAsInt());

        // The row now opens the details; started here as AgentMineFragment starts it.
        RealInfoActivity info = Robolectric.buildActivity(RealInfoActivity.class).setup().get();
        Backend.waitFor(() -> text(info, R.id.tv_card_number).length() > 0);
        assertEquals("无营业执照", text(info, R.id.tv_type));
        assertEquals("*六", text(info, R.id.tv_real_name));
        assertEquals("4401 **** **** 1234", text(info, R.id.tv_real_no));
        assertEquals("2020-05-01-长期", text(info, R.id.tv_real_time));
        assertEquals("6228 **** **** 901", text(info, R.id.tv_card_number));
        assertEquals("中国农业银行", text(info, R.id.tv_card_bank));

        tap(info, R.id.tv_modify_card);
        RealBusinessBankActivity card = AppFlow.next(info, RealBusinessBankActivity.class);
        Backend.waitFor(() -> text(card, R.id.edt_card_number).equals("6228480012345678901"));
        // When only the card is being changed, the ID-card section is hidden.
        assertEquals(View.GONE, card.findViewById(R.id.linear_id_card).getVisibility());
        type(card, R.id.edt_card_number, "6222020200998877665");
        sendCode(card, "13800000004");
        tap(card, R.id.btn_next2);
        // Keeping bank index 1 with the new card number is rejected first; choosing index 0 and
        // resubmitting then succeeds.
        Backend.waitFor(() -> "卡号与所选银行不符".equals(ShadowToast.getTextOfLatestToast()));
        tap(card, R.id.tv_bank_name);
        pick(card, 0); // 中国工商银行
        tap(card, R.id.btn_next2);
        Backend.waitFor(card::isFinishing);

        // The result is delivered to the details screen by hand so that it reloads; the new card
        // then shows as 6222 **** **** 665.
        shadowOf(info).receiveResult(new Intent(info, RealBusinessBankActivity.class), Activity.RESULT_OK, null);
        Backend.waitFor(() -> text(info, R.id.tv_card_number).equals("6222 **** **** 665"));
        assertEquals("中国工商银行", text(info, R.id.tv_card_bank));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void sendCode(RealBusinessBankActivity screen, String phone) throws Exception {
        // The reset makes the wait see the send toast produced by this tap, not an older one.
        ShadowToast.reset();
        tap(screen, R.id.tv_verification_code);
        Backend.waitFor(() -> "验证码已发送,请注意查看手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        // The code the backend generated for this phone is typed into the code field.
        type(screen, R.id.et_code, ForgetPswActivityTest.smsCode(server, phone));
    }

    /** Picks the newest picture of the album the photo opens and waits for its compression. */
    private static void pickPicture(Activity screen, int photo) throws Exception {
        tap(screen, photo);
        // Dialogs shown before the chooser is clicked are counted, so only those opened afterwards
        // are searched. The wait returns false until a LoadingDialog appears, then true once it
        // closes.
        int shown = ShadowDialog.getShownDialogs().size();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                if (d instanceof LoadingDialog) {
                    return !d.isShowing();
                }
            }
            return false;
        });
    }

    /** Turns the wheels of the open picker to the values, as the user scrolls them, and confirms. */
    static void pick(Activity screen, int... values) {
        // The open picker is taken to be the last child of the content view, and the wheel count
        // must equal the number of values given.
        ViewGroup content = screen.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<View> wheels = find(picker, NumberPicker.class);
        assertEquals(values.length, wheels.size());
        for (int i = 0; i < values.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not call the value-change listener, so it is called by hand to mirror
            // a user's scroll.
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
            }
        }
        for (View view : find(picker, TextView.class)) {
            if ("确定".equals(((TextView) view).getText().toString())) {
                view.performClick();
            }
        }
        // After 确定 is clicked the picker must have left the content view.
        assertTrue(content.indexOfChild(picker) < 0);
    }

    static List<View> find(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(view);
        }
        // The search does not descend into a NumberPicker, so the wheel's inner views are not
        // counted among the TextViews searched for 确定.
        if (view instanceof ViewGroup && !(view instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** A picture in the device's Pictures folder. */
    private static void savePicture() throws Exception {
        // A 600x400 picture of one solid colour, written as a PNG; mkdirs first because the folder
        // may not exist yet.
        Bitmap bitmap = Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff88aa44);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "card.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
