/*
 * Robolectric tests that log in, walk the app's own screens to a poster, and check that the QR
 * code in the poster's image view decodes to the expected registration link. Where the poster is
 * saved, they also check that the saved picture decodes to that link. The link parts that the
 * backend assigns are read from the running server with find, so the expected text follows its
 * data. Pixels are read back through read(), which hands them to zxing, and savedPoster() finds
 * the one file written to Pictures.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URLEncoder;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The posters draw a QR code of their link and save the whole poster as a picture; both the drawn
 * code and the saved picture are read back with zxing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PosterTest {

    /**
     * Handle to the backend started for each test; lookups on it give the ids and codes that the
     * expected links embed.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test, so each test has a running backend before AppFlow.login is
        // called.
        server = Backend.start();
    }

    /** Lets ButterKnife take taps in the next test (its last tap's re-enable waits on the looper). */
    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void anInviteCodePosterCarriesItsRegistrationLink() throws Exception {
        // Returns the main screen once the login flow has finished.
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        home(main).findViewById(R.id.linear_agent).performClick();
        InviteAgentActivity invite = AppFlow.next(main, InviteAgentActivity.class);
        invite.findViewById(R.id.rel_tab2).performClick();
        RecyclerView list = invite.findViewById(R.id.recycler);
        // The invite list fills asynchronously from the backend, so waiting for a bound row keeps
        // getChildAt(0) from returning null.
        Backend.waitFor(() -> list.getChildCount() > 0);
        // The row shows the code behind a 激活码 label; stripping the label leaves the bare code, so
        // for example "激活码X1" becomes "X1".
        String code = ((TextView) list.getChildAt(0).findViewById(R.id.tv_code)).getText().toString().replace("激活码", "");
        list.getChildAt(0).findViewById(R.id.img_code).performClick();
        PosterActivity poster = AppFlow.next(invite, PosterActivity.class);

        String link = "https://cloud.payment.example/api/regist/#/regist?code=" + code;
        // The image view's drawable must be a BitmapDrawable or the cast fails; decoding its
        // bitmap proves the drawn code holds exactly the link.
        assertEquals(link, read(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_Code)).getDrawable()).getBitmap()));
        assertEquals("激活码：" + code, ((TextView) poster.findViewById(R.id.tv_code)).getText().toString());
        poster.findViewById(R.id.btn_save).performClick();
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
        // Decoding the saved file, not just the view, shows that the whole saved poster still
        // carries a readable code.
        assertEquals(link, read(savedPoster()));
    }

    @Test
    public void theAgentPosterCarriesTheAgentsRegistrationLink() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        home(main).findViewById(R.id.linear_add).performClick();
        AgentAddActivity add = AppFlow.next(main, AgentAddActivity.class);
        add.findViewById(R.id.tv_right).performClick();
        RateTemplateActivity templates = AppFlow.next(add, RateTemplateActivity.class);
        RecyclerView list = templates.findViewById(R.id.recyclerView);
        Backend.waitFor(() -> list.getChildCount() > 0);
        String name = ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString();
        list.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        // The invite tap opens a share popup, and the shadow application keeps the latest popup so
        // its poster entry can be tapped.
        PopupWindow share = shadowOf(templates.getApplication()).getLatestPopupWindow();
        share.getContentView().findViewById(R.id.linear_poster).performClick();
        AgentAddPosterActivity poster = AppFlow.next(templates, AgentAddPosterActivity.class);

        // The mould is looked up by the name shown in the first row, so the expected rateMouldId
        // is the one the server assigned.
        JsonObject mould = server.find("rateMoulds", "RateMouldName", name);
        // The name parameter is URL-encoded as UTF-8, matching the encoded query text that the QR
        // code has to contain.
        String link = "https://cloud.payment.example/api/regist/#/agent-regist?userId=1001&rateMouldId="
                + mould.get("RateMouldId").getAsString() + "&name=" + URLEncoder.encode("张三代理", "UTF-8");
        assertEquals(link, read(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_code)).getDrawable()).getBitmap()));
        assertEquals("by:张三代理-13800000001", ((TextView) poster.findViewById(R.id.tv_author)).getText().toString());
        poster.findViewById(R.id.btn_save).performClick();
        assertEquals(link, read(savedPoster()));
    }

    @Test
    public void anEPromotionPosterCarriesTheRecommendLinkWithoutRates() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000006", "pass6666");
        View home = home(main);
        View promote = home.findViewById(R.id.linear_e_promote);
        // The e-promotion entry only becomes visible once the home data arrives, so it is clicked
        // only after this wait.
        Backend.waitFor(() -> promote.getVisibility() == View.VISIBLE);
        promote.performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_poster).performClick();
        PosterActivity poster = AppFlow.next(main, PosterActivity.class);

        // The code parameter is the login phone, and recCode comes from user 1006's stored record.
        String link = "https://api.payhub.example/yfapi/share/#/regist?code=13800000006&name="
                + URLEncoder.encode("周八推广", "UTF-8") + "&recCode=" + server.find("users", "userid", "1006").get("RecCode").getAsString();
        assertEquals(link, read(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.img_Code)).getDrawable()).getBitmap()));
        // The code line and the rate block are hidden on this poster, yet the share rate text is
        // still filled in.
        assertEquals(View.GONE, poster.findViewById(R.id.tv_code).getVisibility());
        assertEquals(View.GONE, poster.findViewById(R.id.linear_rate).getVisibility());
        assertEquals("银行卡(NFC闪付)贷记卡:0.59%", ((TextView) poster.findViewById(R.id.tv_share_rate1)).getText().toString());
    }

    private static View home(MainAgentActivity main) throws Exception {
        // The home fragment is put in place asynchronously after login, so this polls until
        // content_main holds an AgentHome2Fragment before returning its root view.
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof AgentHome2Fragment);
        return main.getSupportFragmentManager().findFragmentById(R.id.content_main).getView();
    }

    /** The one picture the poster saved in the device's Pictures folder. */
    private static Bitmap savedPoster() {
        // listFiles gives null when the folder is absent, and assertNotNull turns that into a
        // clear failure; exactly one file is required, so a second saved picture fails the test.
        File[] saved = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        return BitmapFactory.decodeFile(saved[0].getAbsolutePath());
    }

    private static String read(Bitmap bitmap) throws Exception {
        // getPixels fills one ARGB int per pixel, row by row with a stride of the width; a 300x300
        // bitmap gives 90000 ints. HybridBinarizer thresholds them, and decode throws when no code
        // is found, which fails the test.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
    }
}
