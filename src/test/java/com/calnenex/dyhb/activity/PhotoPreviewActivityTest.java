/*
 * Logs in, opens the materials screen from home and taps the first material's picture. It checks
 * that the preview screen receives the picture's address, shows its title and displays a picture
 * in the expected shape. Native graphics mode lets real bitmaps decode, so the shown picture's
 * size can be measured.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Tapping a material's picture previews it full screen (ImagePreviewBuilder opens
 * PhotoPreviewActivity), which shows the picture the stand-in serves for that address.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoPreviewActivityTest {

    @Before
    public void setUp() throws Exception {
        // The backend is started but not kept, since the test only reads from it.
        Backend.start();
    }

    /** Lets ButterKnife take taps in the next test (its last tap's re-enable waits on the looper). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aMaterialPictureIsShownFullScreen() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // Waits until content_main holds the home fragment, whose view has the link to the
        // materials.
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof AgentHome2Fragment);
        main.getSupportFragmentManager().findFragmentById(R.id.content_main).getView().findViewById(R.id.tv_img_more).performClick();
        MaterialShareActivity materials = AppFlow.next(main, MaterialShareActivity.class);
        RecyclerView list = materials.findViewById(R.id.xrecyclerview_marketingcirecle);
        // Waits for the first material row to be laid out.
        Backend.waitFor(() -> list.getChildCount() > 0);
        assertEquals("早安！新的一天，刷卡就用代理助手，秒到账更安心。",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_text)).getText().toString());
        list.getChildAt(0).findViewById(R.id.img).performClick();
        PhotoPreviewActivity preview = AppFlow.next(materials, PhotoPreviewActivity.class);

        assertEquals("https://cloud-portal.example/upload/material/morning1.jpg", preview.getIntent().getStringExtra("url"));
        assertEquals("图片", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        ImageView img = preview.findViewById(R.id.img);
        // Glide may give the view either drawable type, so either one counts as loaded.
        Backend.waitFor(() -> img.getDrawable() instanceof GlideBitmapDrawable || img.getDrawable() instanceof BitmapDrawable);
        // The stand-in's picture for this material is 75x100 (a tenth of its 750x1000 fields),
        // shown scaled to the screen.
        Bitmap shown = bitmap(img.getDrawable());
        // 75 / 100 = 0.75; scaling keeps the width-to-height ratio, and the 0.01 tolerance absorbs
        // rounding to whole pixels.
        assertEquals(0.75, shown.getWidth() / (double) shown.getHeight(), 0.01);
    }

    /**
     * Takes the bitmap out of whichever of the two drawable types the wait accepted; any other
     * type would fail the cast.
     */
    private static Bitmap bitmap(Drawable drawable) {
        return drawable instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) drawable).getBitmap()
                : ((BitmapDrawable) drawable).getBitmap();
    }
}
