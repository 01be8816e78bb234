/*
 * Checks that the scanner screen decodes a code from a picture picked in the gallery and hands its
 * text back as the screen's result, and that an unreadable picture or a cancelled pick leaves the
 * screen open. Each test writes a PNG into the public Pictures folder and opens the screen with
 * Robolectric. pick then taps the album icon and answers the gallery request it started with a
 * file Uri to that PNG. Native graphics mode lets setPixel, compress and the later decode work on
 * real pixels.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner reads a code from a picture chosen in the gallery (the camera is a device; the
 * screen opens without one). No screen of the app starts the scanner, so it is opened directly.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanerCodeActivityTest {

    /**
     * Text put into the generated QR code, and expected back unchanged in the "result" extra of
     * the result intent.
     */
    private static final String LINK = "https://cloud.payment.example/api/regist/#/regist?code=AB12CD";

    @Before
    public void setUp() throws Exception {
        // The server handle is not kept, because these tests only touch the screen and files on
        // disk.
        Backend.start();
    }

    @Test
    public void aGalleryPictureOfACodeReturnsItsText() throws Exception {
        File picture = savePicture("code.png", qrCode(LINK));
        // setup() runs the activity through create, start and resume, so the album icon exists
        // before pick taps it.
        ScanerCodeActivity scanner = Robolectric.buildActivity(ScanerCodeActivity.class).setup().get();

        pick(scanner, Activity.RESULT_OK, picture);

        // A decoded picture ends the screen, which finishes with RESULT_OK and puts the decoded
        // text under the "result" key.
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals(LINK, shadowOf(scanner).getResultIntent().getStringExtra("result"));
    }

    @Test
    public void aPictureWithoutACodeSaysSoAndACancelledPickDoesNothing() throws Exception {
        // A 300x300 all-white bitmap has no dark modules at all, so decoding has nothing to find
        // and must fail.
        Bitmap plain = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.WHITE);
        File picture = savePicture("plain.png", plain);
        ScanerCodeActivity scanner = Robolectric.buildActivity(ScanerCodeActivity.class).setup().get();

        pick(scanner, Activity.RESULT_OK, picture);
        // Failure only shows a toast, and the screen stays open for another try.
        assertEquals("抱歉，解析失败,换个图片试试.", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());

        // Clearing the recorded toasts lets the null check below prove that the cancel showed no
        // toast, rather than only that the earlier one was replaced.
        ShadowToast.reset();
        pick(scanner, Activity.RESULT_CANCELED, null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
    }

    /** Taps the album icon and answers the gallery it opens with the picture (or a cancel). */
    private static void pick(ScanerCodeActivity scanner, int resultCode, File picture) {
        scanner.findViewById(R.id.img_photo).performClick();
        // The tap must have started the gallery for a result; getNextStartedActivityForResult also
        // removes that request, so each pick sees only its own.
        ShadowActivity.IntentForResult gallery = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        assertEquals("image/*", gallery.intent.getType());
        // The chosen picture comes back as a file Uri in the result data; with no picture the
        // result carries no data Intent.
        Intent data = picture == null ? null : new Intent().setData(Uri.fromFile(picture));
        // receiveResult answers the same request the tap started, which sends the result into the
        // activity's onActivityResult.
        shadowOf(scanner).receiveResult(gallery.intent, resultCode, data);
    }

    private static Bitmap qrCode(String text) throws Exception {
        // Produces a 400x400 matrix in which true marks a dark module.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400);
        Bitmap bitmap = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Copies the matrix pixel by pixel, with dark cells black and the rest white, so the
        // picture is a plain high-contrast code.
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** Puts the picture in the device's Pictures folder, where the gallery has it. */
    private static File savePicture(String name, Bitmap bitmap) throws Exception {
        // mkdirs is needed because the Pictures directory may not exist yet in a fresh test
        // sandbox.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the saved pixels match
            // the bitmap exactly.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
