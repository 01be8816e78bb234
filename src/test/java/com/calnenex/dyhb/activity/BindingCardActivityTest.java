/*
 * Robolectric tests of the bank card binding screen against a fresh BackendServer. setUp writes a
 * blue PNG into the public pictures folder so that choosing the first album entry has a real image
 * to load and compress, which is why native graphics mode is on. Server round trips go through
 * Backend.waitFor: the SMS code is read from the server's sms table and the result of a submit
 * from the latest toast. One test binds a card and sees it on the withdrawal screen and on a
 * reopened form; the other submits forms wrong in one field at a time.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.CashBillFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import backend.BackendServer;
import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindingCardActivityTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // A 400 by 250 image filled with one colour, enough for the screen to have a picture to
        // compress.
        Bitmap bitmap = Bitmap.createBitmap(400, 250, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The pictures folder may not exist in the test environment, so it is created before
        // writing.
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "card.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** No screen of the app starts the card binding screen: it is opened as its manifest entry allows. */
    private static BindingCardActivity open() throws Exception {
        // setup() runs the activity through create, start and resume so its views are ready for
        // clicks.
        BindingCardActivity bind = Robolectric.buildActivity(BindingCardActivity.class).setup().get();
        // The always-true condition awaits no state here; the call is made for what waitFor does
        // before it checks.
        Backend.waitFor(() -> true);
        return bind;
    }

    /** Picks the picture from the album and waits until the screen has compressed it. */
    private static void pickPhoto(BindingCardActivity bind) throws Exception {
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.img_bank_face).performClick();
        // Counts dialogs shown so far, so only those shown after the album choice are searched
        // below.
        int shown = ShadowDialog.getShownDialogs().size();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
        Backend.waitFor(() -> {
            // The first LoadingDialog shown after the choice decides: the wait ends when it is
            // dismissed, i.e. compression has finished.
            for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                if (dialog instanceof LoadingDialog) {
                    return !dialog.isShowing();
                }
            }
            // No loading dialog yet means the compression has not even started, so keep waiting.
            return false;
        });
    }

    /** Taps 获取验证码 and returns the code the SMS brought to the phone. */
    private String requestCode(BindingCardActivity bind, String phone) throws Exception {
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.tv_code).performClick();
        // The code is sent once the server's sms table holds a record for the phone.
        Backend.waitFor(() -> server.find("sms", "phone", phone) != null);
        // The toast is awaited too, so the screen has finished handling the reply before the code
        // is used.
        Backend.waitFor(() -> "验证码已发送,请注意查看手机短信！".equals(ShadowToast.getTextOfLatestToast()));
        return server.find("sms", "phone", phone).get("code").getAsString();
    }

    @Test
    public void bindsACardThatThenShowsOnTheWithdrawalScreen() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000003", "pass3333");
        BindingCardActivity bind = open();
        assertEquals("绑定储蓄卡", text(bind, R.id.tv_title));

        type(bind, R.id.et_card_number, "6222021234567890123");
        Backend.waitFor(() -> text(bind, R.id.tv_bank_name).equals("中国工商银行"));
        // The card number field groups digits by four: 19 digits become four groups and a last
        // group of 3.
        assertEquals("6222 0212 3456 7890 123", text(bind, R.id.et_card_number));
        pickPhoto(bind);
        type(bind, R.id.et_real_name, "王五");
        type(bind, R.id.et_id_number, "110101199103033456");
        type(bind, R.id.et_phone, "13800000003");
        type(bind, R.id.et_code, requestCode(bind, "13800000003"));
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.btn_sure).performClick();
        // A successful bind finishes the screen with RESULT_OK.
        Backend.waitFor(bind::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());

        CashActivity cash = CashActivityTest.openFromHome(main);
        assertEquals("中国工商银行", text(cash, R.id.tv_bank_name));
        // The withdrawal screen shows the last four digits of the bound number in brackets.
        assertEquals("(0123)", text(cash, R.id.tv_card_number));
        assertEquals("王五", text(cash, R.id.tv_name));

        // opened again, the form holds the bound card
        BindingCardActivity again = open();
        // The form fills from the server asynchronously; the phone is the field awaited before the
        // others are read.
        Backend.waitFor(() -> text(again, R.id.et_phone).length() > 0);
        assertEquals("王五", text(again, R.id.et_real_name));
        assertEquals("110101199103033456", text(again, R.id.et_id_number));
        assertEquals("中国工商银行", text(again, R.id.tv_bank_name));
        assertEquals("6222 0212 3456 7890 123", text(again, R.id.et_card_number));
        assertEquals("13800000003", text(again, R.id.et_phone));
    }

    @Test
    public void theStandInChecksTheBankTheCodeAndTheHolder() throws Exception {
        AppFlow.login("13800000003", "pass3333");
        BindingCardActivity bind = open();

        // With the form empty, the code request is refused locally before any SMS is sent.
        bind.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入银行预留手机！", ShadowToast.getTextOfLatestToast());
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.btn_sure).performClick();
        // Submitting without a picture is refused before the other fields are checked.
        assertEquals("请选择银行卡图片！", ShadowToast.getTextOfLatestToast());

        pickPhoto(bind);
        type(bind, R.id.et_card_number, "6222021234567890123");
        Backend.waitFor(() -> text(bind, R.id.tv_bank_name).equals("中国工商银行"));
        type(bind, R.id.et_real_name, "王五");
        type(bind, R.id.et_id_number, "110101199103033456");
        type(bind, R.id.et_phone, "13800000003");
        String code = requestCode(bind, "13800000003");

        // another bank picked from the list than the card number's
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.tv_bank_name).performClick();
        View screen = bind.getWindow().getDecorView();
        // The bank list is the first NumberPicker in the window; its value is set to the index of
        // the wanted bank in its shown values.
        NumberPicker banks = CashBillFragmentTest.find(screen, NumberPicker.class).get(0);
        banks.setValue(Arrays.asList(banks.getDisplayedValues()).indexOf("中国农业银行"));
        CashBillFragmentTest.textView(screen, "确定").performClick();
        // Picking a bank from the list replaces the one derived from the card number.
        assertEquals("中国农业银行", text(bind, R.id.tv_bank_name));
        type(bind, R.id.et_code, code);
        // The code is right here, so only the mismatch between card number and picked bank causes
        // the refusal.
        submit(bind, "卡号与所选银行不符");

        // This card number matches the picked bank, so the next refusal comes from the code alone.
        type(bind, R.id.et_card_number, "6228481234567890123");
        // Whichever code the server sent, the other of these two values is typed, so the code is
        // always wrong.
        type(bind, R.id.et_code, "000000".equals(code) ? "111111" : "000000");
        submit(bind, "验证码错误");

        type(bind, R.id.et_real_name, "李四");
        type(bind, R.id.et_code, code);
        // Bank and code are right now; a holder name differing from the verified name is refused.
        submit(bind, "持卡人须与实名认证姓名一致");
        // None of the three refusals bound the card on the server, and the screen stays open.
        assertFalse(server.find("users", "userid", "1003").get("IsBindCard").getAsBoolean());
        assertFalse(bind.isFinishing());
    }

    private static void submit(BindingCardActivity bind, String answer) throws Exception {
        Backend.waitFor(() -> true);
        bind.findViewById(R.id.btn_sure).performClick();
        // Waits for the server's reply as the latest toast text.
        Backend.waitFor(() -> answer.equals(ShadowToast.getTextOfLatestToast()));
    }
}
