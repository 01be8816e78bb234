/*
 * Checks the three places where a picked picture is uploaded: the avatar, the voucher of a code
 * purchase and the card photo. setUp starts the backend, grants the storage, phone and camera
 * permissions, and saves an 800x600 picture split into red and blue halves. Each test picks it
 * through the screen's album dialog, waits for the loading dialog around compression to close,
 * then submits. It then follows the server's record to the upload and decodes its data URI.
 * assertPicture checks the decoded JPEG's size and colours, so a crop or a scale shows up as a
 * change in size or in where red meets blue. One test instead feeds a file that isn't a picture
 * and checks that nothing is sent.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;
import com.calnenex.dyhb.fragment.AgentMineFragment;
import com.google.gson.JsonObject;

import org.junit.After;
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
import java.util.Base64;

import backend.BackendServer;
import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A picture picked from the device's Pictures folder is (cropped and) compressed where the screens
 * do it, and reaches the backend stand-in as the screen sends it: the avatar, the voucher of a
 * code purchase and the photo of the settlement card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickPictureTest {

    /**
     * Kept to follow each upload from the user or order row to its data.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // Granted up front for every test, before any screen asks for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        // Every test starts with the same picture in the folder.
        savePicture();
    }

    /** Lets ButterKnife take taps in the next test (its last tap's re-enable waits on the looper). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theAvatarIsCroppedSquareCompressedAndSaved() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        main.findViewById(R.id.rb4).performClick();
        Backend.waitFor(() -> fragment(main, AgentMineFragment.class) != null);
        fragment(main, AgentMineFragment.class).getView().findViewById(R.id.rel_info).performClick();
        PersonalInfoActivity info = AppFlow.next(main, PersonalInfoActivity.class);

        info.findViewById(R.id.linear_set_head).performClick();
        // Counts the dialogs shown so far, so waitForCompression looks only at later ones.
        int shown = ShadowDialog.getShownDialogs().size();
        AlertDialog album = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The avatar's dialog takes the first entry and then needs its positive button to confirm.
        album.getListView().performItemClick(null, 0, 0);
        album.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForCompression(shown);
        info.findViewById(R.id.btn_save).performClick();
        Backend.waitFor(info::isFinishing);

        // The user row holds the upload's path, and the uploads table keeps the data under that
        // path.
        String path = server.find("users", "userid", "1001").get("HeadImg").getAsString();
        // The Base64 part starts after the first comma of the data URI; the MIME decoder accepts
        // line breaks in it.
        String dataUri = server.find("uploads", "path", path).get("data").getAsString();
        // Cropped to the middle square of the 800x600 picture, at most 300 px, as JPEG.
        assertPicture(Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)), 300, 300);
    }

    @Test
    public void theVoucherIsCompressedAndSentWithTheOrder() throws Exception {
        ActivationCodeUploadActivity upload = openVoucherUpload();

        upload.findViewById(R.id.img_add).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        chooseFirst();
        waitForCompression(shown);
        upload.findViewById(R.id.btn_upload).performClick();
        ActivationCodeDetailActivity detail = AppFlow.next(upload, ActivationCodeDetailActivity.class);

        // The detail screen's "id" extra is the order id, used to find the order.
        JsonObject order = server.find("codeOrders", "OrderId", detail.getIntent().getStringExtra("id"));
        String dataUri = server.find("uploads", "path", order.get("VoucherImg").getAsString()).get("data").getAsString();
        // Sent as a JPEG data URI even though the file picked was a PNG.
        assertTrue(dataUri.startsWith("data:image/jpeg;base64,"));
        // Still 800x600: the voucher is compressed without being resized.
        assertPicture(Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)), 800, 600);
    }

    @Test
    public void aBrokenPictureSaysSoAndLeavesTheVoucherMissing() throws Exception {
        // A file named like a JPEG whose bytes are plain text.
        File broken = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "broken.jpg");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not a picture".getBytes("UTF-8"));
        }
        // A modified time a minute ahead makes it the newest file, so chooseFirst picks it instead
        // of card.png.
        broken.setLastModified(System.currentTimeMillis() + 60000);
        ActivationCodeUploadActivity upload = openVoucherUpload();
        // The order count before the attempt, compared at the end.
        int orders = server.table("codeOrders").size();

        upload.findViewById(R.id.img_add).performClick();
        chooseFirst();
        // Compression fails on the broken file and the screen says so.
        Backend.waitFor(() -> "图片压缩失败，请重新拍照或者选择照片！".equals(ShadowToast.getTextOfLatestToast()));
        upload.findViewById(R.id.btn_upload).performClick();
        // With no picture set, the app refuses the upload itself.
        assertEquals("请上传购买凭证", ShadowToast.getTextOfLatestToast());
        // No order was created.
        assertEquals(orders, server.table("codeOrders").size());
    }

    @Test
    public void theCardPhotoIsCompressedAndSentWithTheCard() throws Exception {
        // Logs in as user 1002, whose row later holds the card photo.
        AppFlow.login("13800000002", "pass2222");
        // No screen of the app opens the card binding screen; it is opened directly.
        BindingCardActivity bind = Robolectric.buildActivity(BindingCardActivity.class).setup().get();

        // Without a picture, the app refuses at once.
        bind.findViewById(R.id.btn_sure).performClick();
        assertEquals("请选择银行卡图片！", ShadowToast.getTextOfLatestToast());

        // The screen's buttons ignore a tap that comes in the same frame as the last one.
        shadowOf(Looper.getMainLooper()).idle();
        bind.findViewById(R.id.img_bank_face).performClick();
        int shown = ShadowDialog.getShownDialogs().size();
        chooseFirst();
        waitForCompression(shown);
        ((EditText) bind.findViewById(R.id.et_real_name)).setText("李四");
        ((EditText) bind.findViewById(R.id.et_id_number)).setText("110101199202023456");
        ((EditText) bind.findViewById(R.id.et_card_number)).setText("6222020200112233445");
        ((EditText) bind.findViewById(R.id.et_phone)).setText("13800000002");
        TextView bank = bind.findViewById(R.id.tv_bank_name);
        // The bank name appears some time after the card number is typed, so the test waits for
        // it.
        Backend.waitFor(() -> bank.getText().toString().equals("中国工商银行"));
        bind.findViewById(R.id.tv_code).performClick();
        // Waits until the server has recorded an SMS for the phone, then types its code.
        Backend.waitFor(() -> server.find("sms", "phone", "13800000002") != null);
        ((EditText) bind.findViewById(R.id.et_code)).setText(server.find("sms", "phone", "13800000002").get("code").getAsString());
        bind.findViewById(R.id.btn_sure).performClick();
        // The screen finishes once the card has been accepted.
        Backend.waitFor(bind::isFinishing);

        // The card photo's path is kept on user 1002's row.
        String path = server.find("users", "userid", "1002").get("BankImg").getAsString();
        String dataUri = server.find("uploads", "path", path).get("data").getAsString();
        // The card photo is sent at 800x600, compressed without resizing.
        assertPicture(Base64.getMimeDecoder().decode(dataUri.substring(dataUri.indexOf(',') + 1)), 800, 600);
    }

    /** Home, buy one activation code, on to its voucher upload. */
    private static ActivationCodeUploadActivity openVoucherUpload() throws Exception {
        // Logs in as user 1001.
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        Backend.waitFor(() -> fragment(main, AgentHome2Fragment.class) != null);
        fragment(main, AgentHome2Fragment.class).getView().findViewById(R.id.tv_activation_code_buy).performClick();
        ActivationCodeBuyActivity buy = AppFlow.next(main, ActivationCodeBuyActivity.class);
        // Waits for the total of one code, ￥99.00, so the price has loaded before moving on.
        Backend.waitFor(() -> ((TextView) buy.findViewById(R.id.tv_total)).getText().toString().equals("￥99.00"));
        buy.findViewById(R.id.btn_next).performClick();
        return AppFlow.next(buy, ActivationCodeUploadActivity.class);
    }

    /** Picks the newest picture in the album the screen opened. */
    private static void chooseFirst() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
    }

    /** The screens show a loading dialog while the picture is compressed, and close it after. */
    private static void waitForCompression(int shownBefore) throws Exception {
        // Only dialogs shown after shownBefore are looked at, and the first LoadingDialog among
        // them decides: true once it has closed, false while none has appeared yet.
        Backend.waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs().subList(shownBefore, ShadowDialog.getShownDialogs().size())) {
                if (dialog instanceof LoadingDialog) {
                    return !dialog.isShowing();
                }
            }
            return false;
        });
    }

    /**
     * Returns the first fragment of that type whose view exists, or null, so callers can poll with
     * waitFor until the tab is built.
     */
    private static <T extends Fragment> T fragment(MainAgentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** An 800x600 picture in the device's Pictures folder: red left half, blue right half. */
    private static void savePicture() throws Exception {
        // 800x600, the size the voucher and card uploads must keep.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 800; x++) {
            for (int y = 0; y < 600; y++) {
                // Columns 0 to 399 are red and 400 to 799 blue, a vertical split in the middle.
                bitmap.setPixel(x, y, x < 400 ? Color.RED : Color.BLUE);
            }
        }
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // PNG is lossless and ignores the quality setting, so any colour change comes from the
        // app's JPEG compression.
        try (FileOutputStream out = new FileOutputStream(new File(folder, "card.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A JPEG of that size whose left part is red and right part blue. */
    private static void assertPicture(byte[] jpeg, int width, int height) {
        // Every JPEG starts with the bytes 0xFF 0xD8.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        Bitmap bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        // Samples at a quarter and three quarters of the width on the middle row. For the 300x300
        // avatar: the middle square covers source columns 100 to 699, so red ends at source column
        // 399, about pixel 150 after scaling; (75, 150) is red and (225, 150) blue.
        int left = bitmap.getPixel(width / 4, height / 2);
        int right = bitmap.getPixel(width * 3 / 4, height / 2);
        // The 200 and 60 limits leave room for JPEG colour error.
        assertTrue(Color.red(left) > 200 && Color.blue(left) < 60);
        assertTrue(Color.blue(right) > 200 && Color.red(right) < 60);
    }
}
