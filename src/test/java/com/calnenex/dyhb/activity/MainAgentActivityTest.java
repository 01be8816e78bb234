/*
 * Covers the agent main screen after login: the pop-up notice dialog and the per-day counts it
 * keeps in the DataCache, the four bottom tabs, the update dialog that comes before the notices,
 * the prompt for an agent without a name, and the welcome images cached for the next start.
 * Notices are read through the dialog's ViewPager, whose adapter gives one card per notice and
 * drops a card when it is closed. Close counts are SysLocalEntiy records kept under one cache key,
 * and a record from an earlier day counts from 0 again. Helpers search Robolectric's shown dialogs
 * by a view id or a message text, since the tests hold no reference to those dialogs.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentEarningsFragment;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;
import com.calnenex.dyhb.fragment.AgentMineFragment;
import com.calnenex.dyhb.fragment.AgentTeamFragment;
import com.calnenex.dyhb.model.SysLocalEntiy;
import com.calnenex.dyhb.model.WelcomeImgBean;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import unnamed.CardViewProvider;
import unnamed.DataCache;
import unnamed.UpdateDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainAgentActivityTest {

    /**
     * Kept so tests can publish releases into the apps table.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** The notice dialog the main screen shows, found by its pager. */
    private static ViewPager noticePager() throws Exception {
        // Waits for a showing dialog holding the pager, then returns the pager itself.
        Backend.waitFor(() -> shownDialogWith(R.id.vp) != null);
        return shownDialogWith(R.id.vp).findViewById(R.id.vp);
    }

    private static Dialog shownDialogWith(int id) {
        // Shown dialogs include ones closed since, so isShowing is checked; the first showing
        // dialog with the id is returned, null if none.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    private static CardView card(ViewPager pager, int position) {
        // The adapter is cast to CardViewProvider to reach the card view at a position.
        return ((CardViewProvider) pager.getAdapter()).getCardView(position);
    }

    private static String title(ViewPager pager, int position) {
        return ((TextView) card(pager, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Taps a card's button and waits until the card has gone (its fade ends) or the dialog closed. */
    private static void close(ViewPager pager, int position, int button) throws Exception {
        // The count before the tap tells when a card was removed; closing the last card closes the
        // whole dialog instead, so either event ends the wait.
        int before = pager.getAdapter().getCount();
        card(pager, position).findViewById(button).performClick();
        Backend.waitFor(() -> pager.getAdapter().getCount() < before || shownDialogWith(R.id.vp) == null);
    }

    @SuppressWarnings("unchecked")
    private static List<SysLocalEntiy> records(MainAgentActivity main) {
        // Nothing stored yet reads as an empty list, so a notice never closed counts 0.
        List<SysLocalEntiy> list = (List<SysLocalEntiy>) DataCache.get(main).getAsObject("SysLocalEntiy");
        return list == null ? new ArrayList<SysLocalEntiy>() : list;
    }

    /**
     * The count of this notice's record, or 0 when it has none.
     */
    private static int timesShown(MainAgentActivity main, int noticeId) {
        for (SysLocalEntiy e : records(main)) {
            if (e.getNoticeId() == noticeId) {
                return e.getNumber();
            }
        }
        return 0;
    }

    private static Fragment shownFragment(MainAgentActivity main) {
        // Idling the main looper applies pending fragment transactions before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only fragments in the content container count, and a second visible one fails the
            // assertion.
            if (f.getId() == R.id.content_main && !f.isHidden()) {
                assertTrue("only one tab is shown", shown == null);
                shown = f;
            }
        }
        return shown;
    }

    @Test
    public void tabsSwitchTheirFragmentsAndTheNoticesPageAndCountEachClose() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");

        // after the update check: the running pop-up notices, newest first, one card each
        ViewPager pager = noticePager();
        // Two running notices; the later counts show the first card is notice 4 and the second
        // notice 3.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("系统升级公告", title(pager, 0));
        assertEquals("交易安全提醒", title(pager, 1));

        close(pager, 0, R.id.tv_know);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("交易安全提醒", title(pager, 0));
        // Closing with the acknowledge button records one showing for notice 4.
        assertEquals(1, timesShown(main, 4));

        // "not again today" on the last card closes the dialog and counts it up to its PopCount (2)
        close(pager, 0, R.id.tv_today_show);
        assertTrue(shownDialogWith(R.id.vp) == null);
        assertEquals(2, timesShown(main, 3));

        // The home tab shows first; each radio button swaps in its fragment and rb1 returns home.
        assertTrue(shownFragment(main) instanceof AgentHome2Fragment);
        main.findViewById(R.id.rb2).performClick();
        assertTrue(shownFragment(main) instanceof AgentTeamFragment);
        main.findViewById(R.id.rb3).performClick();
        assertTrue(shownFragment(main) instanceof AgentEarningsFragment);
        main.findViewById(R.id.rb4).performClick();
        assertTrue(shownFragment(main) instanceof AgentMineFragment);
        main.findViewById(R.id.rb1).performClick();
        assertTrue(shownFragment(main) instanceof AgentHome2Fragment);
        // After every tab was visited and home reached again, the container holds four fragments,
        // so a revisit reuses its fragment instead of adding one.
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            tabs += f.getId() == R.id.content_main ? 1 : 0;
        }
        assertEquals("each tab made once", 4, tabs);
    }

    @Test
    public void aNoticeComesBackUntilClosedItsPopCountTimesThatDay() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        ViewPager pager = noticePager();
        close(pager, 0, R.id.tv_know);  // 4: PopCount 1
        close(pager, 0, R.id.img_close); // 3: PopCount 2, once
        // A plain close counts 1 for each notice, whatever its PopCount.
        assertEquals(1, timesShown(main, 4));
        assertEquals(1, timesShown(main, 3));

        // the next start the same day shows only the notice not yet closed twice
        ShadowDialog.reset();
        // The dialog shadow was reset just before, so noticePager cannot find the first screen's
        // dialog; the second screen built here runs the notice check again.
        MainAgentActivity again = Robolectric.buildActivity(MainAgentActivity.class).setup().get();
        pager = noticePager();
        // Notice 4 has reached its PopCount of 1 and stays away; notice 3 at 1 of 2 comes back.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("交易安全提醒", title(pager, 0));
        close(pager, 0, R.id.tv_know);
        // The second close brings notice 3 to 2, its PopCount.
        assertEquals(2, timesShown(again, 3));

        // a record from an earlier day starts again from 0
        List<SysLocalEntiy> records = records(again);
        // Every record is moved to an earlier day and written back as a new list, so the third
        // screen reads only old counts.
        for (SysLocalEntiy e : records) {
            e.setShowTime("2020-01-01 10:00:00");
        }
        DataCache.get(again).put("SysLocalEntiy", new ArrayList<>(records));
        ShadowDialog.reset();
        MainAgentActivity third = Robolectric.buildActivity(MainAgentActivity.class).setup().get();
        pager = noticePager();
        // Both notices return and notice 3 reads 0, so records from an earlier day do not carry
        // over.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(0, timesShown(third, 3));
    }

    /**
     * Walks each dialog's context down its ContextWrapper base contexts to the given screen, so
     * only that activity's update dialog is returned and not one the login screen showed before.
     */
    private static UpdateDialog updateDialogOf(Activity screen) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Context c = d.getContext();
            while (c instanceof ContextWrapper && c != screen) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d instanceof UpdateDialog && d.isShowing() && c == screen) {
                return (UpdateDialog) d;
            }
        }
        return null;
    }

    /** Publishes version 2 with the given AppState ("0" forces the update). */
    private void publish(String appState) {
        // Version 2 with a download address is newer than the installed one, so the main screen
        // offers it.
        JsonObject release = new JsonObject();
        release.addProperty("Id", 2);
        release.addProperty("AppName", "代理助手");
        release.addProperty("AppContent", "1. 新增通知公告");
        release.addProperty("AppVersions", "2");
        release.addProperty("AppState", appState);
        release.addProperty("AppUrl", "https://cloud-portal.example/app/dyhb-2.apk");
        release.addProperty("AppOpen", 1);
        release.addProperty("AppType", 0);
        server.table("apps").add(release);
    }

    @Test
    public void anOfferedUpdateComesFirstAndTheNoticesFollowWhenItIsPutOff() throws Exception {
        publish("1");
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        Backend.waitFor(() -> updateDialogOf(main) != null);
        Thread.sleep(300); // time enough for a notice answer, were one asked for
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog with the notice pager may be showing while the update is offered.
        assertTrue("no notices while the update is offered", shownDialogWith(R.id.vp) == null);

        // Back closes an optional update, and the notices follow with both cards.
        updateDialogOf(main).onBackPressed();
        assertEquals(2, noticePager().getAdapter().getCount());
    }

    @Test
    public void aForcedUpdateCannotBePutOff() throws Exception {
        publish("0");
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        Backend.waitFor(() -> updateDialogOf(main) != null);
        UpdateDialog update = updateDialogOf(main);
        // Back on a forced update (AppState 0) is ignored: the dialog stays up and no notices are
        // shown.
        update.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(update.isShowing());
        assertTrue(shownDialogWith(R.id.vp) == null);
    }

    /** The shown dialog whose txt_msg reads the given text. */
    private static Dialog shownDialogSaying(String text) {
        // Dialogs that are not showing or have no txt_msg are skipped, and the message must match
        // in full.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.isShowing() ? d.findViewById(R.id.txt_msg) : null;
            if (msg != null && text.equals(msg.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Follows the name prompt of user 1002 (no agent name yet) to the name editor. */
    private static Dialog nameEditor() throws Exception {
        // The editor is told apart from the prompt by having a sub-title view.
        Backend.waitFor(() -> shownDialogSaying("检测到你的名称包含违规关键字，请立即修改") != null);
        shownDialogSaying("检测到你的名称包含违规关键字，请立即修改").findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> shownDialogWith(R.id.txt_sub_title) != null);
        return shownDialogWith(R.id.txt_sub_title);
    }

    private static void save(Dialog editor, String name) throws Exception {
        // Toasts are reset so the wait below returns on this save's own answer.
        ShadowToast.reset();
        ((EditText) editor.findViewById(R.id.txt_msg)).setText(name);
        editor.findViewById(R.id.btn_pos).performClick();
        Backend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aMissingAgentNameIsAskedForCheckedAndSaved() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000002", "pass2222");
        Dialog editor = nameEditor();
        assertEquals("代理简称", ((TextView) editor.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("修改剩0次", ((TextView) editor.findViewById(R.id.txt_sub_title)).getText().toString());

        save(editor, "李四代理");
        assertEquals("修改成功！", ShadowToast.getTextOfLatestToast());
        // A saved name closes the editor; the mine tab shows it once its view appears, hence the
        // wait after the click.
        assertFalse(editor.isShowing());

        main.findViewById(R.id.rb4).performClick();
        Backend.waitFor(() -> main.findViewById(R.id.tv_user_name) != null
                && "李四代理".equals(((TextView) main.findViewById(R.id.tv_user_name)).getText().toString()));
    }

    @Test
    public void theNameEditorStaysOpenOnANonChineseNameAndOnTheServersRefusal() throws Exception {
        AppFlow.login("13800000002", "pass2222");
        Dialog editor = nameEditor();

        save(editor, "Li Si"); // the field drops what is not Chinese
        // The screen rejects it before any request, and the editor stays open for another try.
        assertEquals("代理商简称只能为中文", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());

        // The next two are refused by the server, each with its own message, and the editor stays
        // open after each.
        save(editor, "官方代理");
        assertEquals("代理简称包含违规关键字“官方”", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());

        save(editor, "张三代理");
        assertEquals("代理简称已被使用", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isShowing());
    }

    @SuppressWarnings("unchecked")
    private static List<WelcomeImgBean> cachedWelcomeImages(MainAgentActivity main) throws Exception {
        // The cache may hold the list before the picture is stored, so the wait also needs a local
        // path on the first item.
        Backend.waitFor(() -> {
            List<WelcomeImgBean> list = (List<WelcomeImgBean>) DataCache.get(main).getAsObject("welcome");
            return list != null && list.size() > 0 && list.get(0).getLocalPath() != null;
        });
        return (List<WelcomeImgBean>) DataCache.get(main).getAsObject("welcome");
    }

    @Test
    public void theWelcomeImagesTheMainScreenCachesShowAtTheNextStart() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        List<WelcomeImgBean> cached = cachedWelcomeImages(main);
        assertEquals(1, cached.size()); // this screen is not a tall one: the 1920 picture
        assertEquals("https://cloud-portal.example/upload/welcome/launch-1920.png", cached.get(0).getNetPath());
        assertEquals("", cached.get(0).getTime());

        // A new welcome screen shows the cached file: the bitmap's source path equals the cached
        // local path.
        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) next.findViewById(R.id.img_welcome)).getDrawable()).getBitmap();
        assertEquals(cached.get(0).getLocalPath(), shadowOf(shown).getCreatedFromPath());
        assertEquals(108, shown.getWidth()); // the stand-in's picture of the 1080 x 1920 article
        assertEquals(192, shown.getHeight());
    }

    /**
     * The qualifiers give 360 x 700 dp at xxhdpi (3x), so 1080 x 2100 pixels; 2100 / 1080 is about
     * 1.94, above 1.9, which picks the taller picture.
     */
    @Test
    @Config(qualifiers = "w360dp-h700dp-xxhdpi")
    public void aScreenOverNineteenTenthsAsTallAsWideCachesThe2160Picture() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345"); // 1080 x 2100
        List<WelcomeImgBean> cached = cachedWelcomeImages(main);
        assertEquals(1, cached.size());
        assertEquals("https://cloud-portal.example/upload/welcome/launch-2160.png", cached.get(0).getNetPath());
    }
}
