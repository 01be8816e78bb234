/*
 * Checks the public activation-code screen: its two rows, copying a code to the clipboard,
 * resetting a code through a confirm dialog, and sharing a row's link or poster, each against a
 * backend started anew. The open helper logs in, builds the screen with an intent carrying the
 * number of codes in stock, and returns only once both rows are laid out, so every test starts
 * from a filled list. Shares are checked through the popup window Robolectric records for the
 * application and through the intents the screen starts. With zero in stock, the invite button
 * gives a shortage toast instead.
 */
package com.calnenex.dyhb.activity;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The public codes: each with its rate and the merchants it brought; copying, resetting (the
 * stand-in gives the row a new code), sharing its link and its poster.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCodePubActivityTest {

    /**
     * Kept so the reset can be checked in the publicCodes table itself, not only on screen.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    /** The screen as the invite screen opens it, with that many activation codes in stock. */
    private static InviteCodePubActivity open(int number) throws Exception {
        AppFlow.login("13800000001", "abc12345");
        // The number extra is the count of codes in stock that the invite button checks; 0 is the
        // refusal case.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InviteCodePubActivity.class).putExtra("number", number);
        InviteCodePubActivity pub = Robolectric.buildActivity(InviteCodePubActivity.class, intent).setup().get();
        RecyclerView list = pub.findViewById(R.id.recycler);
        // Waits for both public-code rows before the screen is handed back.
        Backend.waitFor(() -> list.getChildCount() == 2);
        return pub;
    }

    @Test
    public void aResetCodeReplacesTheOldOneAndItsLinkIsWhatIsShared() throws Exception {
        InviteCodePubActivity pub = open(6);
        RecyclerView list = pub.findViewById(R.id.recycler);
        assertEquals("激活码P88000001", rowText(list, 0, R.id.tv_code));
        assertEquals("已激活:2", rowText(list, 0, R.id.tv_number));
        // Rates show four decimals and a percent sign (0.6 reads 0.6000%); the second row also
        // shows an extra rate as a signed one-decimal value.
        assertEquals("0.6000%", rowText(list, 0, R.id.tv_rate1));
        assertEquals("激活码P88000002", rowText(list, 1, R.id.tv_code));
        assertEquals("0.6800%", rowText(list, 1, R.id.tv_rate1));
        assertEquals("+2.0", rowText(list, 1, R.id.tv_rate2));

        // Copy puts the bare code on the clipboard, without the label the row shows before it.
        list.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P88000001", clipboard());

        // Reset asks first; only the positive button of the confirm dialog sends the request.
        list.getChildAt(0).findViewById(R.id.tv_reset).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认重置", ((TextView) confirm.findViewById(R.id.btn_pos)).getText().toString());
        confirm.findViewById(R.id.btn_pos).performClick();
        // The reply comes back asynchronously, so the wait is on the row's text; the table lookup
        // after it shows the server row changed too, not just the view.
        Backend.waitFor(() -> rowText(list, 0, R.id.tv_code).equals("激活码P88000003"));
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("P88000003", server.find("publicCodes", "Id", "1").get("Code").getAsString());

        // sharing the reset row gives its new link, and its poster the new code
        list.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        // The share popup is the application's latest PopupWindow; its link option copies a URL
        // built from the row's current code.
        PopupWindow share = shadowOf(pub.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        share.getContentView().findViewById(R.id.linear_url).performClick();
        assertEquals("https://cloud.payment.example/api/regist/#/regist?pcode=P88000003", clipboard());
        list.getChildAt(0).findViewById(R.id.tv_invite).performClick();
        share.getContentView().findViewById(R.id.linear_poster).performClick();
        // The poster intent carries the code, the same URL and a public flag;
        // getNextStartedActivity removes it from the queue, so the later AppFlow.next sees only
        // the next start.
        Intent poster = shadowOf(pub).getNextStartedActivity();
        assertEquals(PosterActivity.class.getName(), poster.getComponent().getClassName());
        assertEquals("P88000003", poster.getStringExtra("code"));
        assertEquals("https://cloud.payment.example/api/regist/#/regist?pcode=P88000003", poster.getStringExtra("url"));
        assertTrue(poster.getBooleanExtra("public", false));

        // The second row's code image opens the poster straight away, and the rate travels as a
        // double: the row's 0.6800% arrives as 0.68.
        list.getChildAt(1).findViewById(R.id.img_code).performClick();
        PosterActivity second = AppFlow.next(pub, PosterActivity.class);
        assertEquals("P88000002", second.getIntent().getStringExtra("code"));
        assertEquals(0.68, second.getIntent().getDoubleExtra("rate1", 0), 1e-9);
    }

    @Test
    public void withoutCodesInStockThereIsNothingToInviteWith() throws Exception {
        // With 0 in stock, tapping invite on the first row ends in the shortage toast.
        InviteCodePubActivity pub = open(0);
        ((RecyclerView) pub.findViewById(R.id.recycler)).getChildAt(0).findViewById(R.id.tv_invite).performClick();
        assertEquals("可用激活码不足", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the text of the first item of the primary clip; nothing copied yet makes it throw.
     */
    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /**
     * Indexes laid-out child rows, which matches adapter positions only while the list is at its
     * top.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
