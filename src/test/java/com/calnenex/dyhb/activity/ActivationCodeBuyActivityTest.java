/*
 * Three Robolectric tests drive activation-code purchases against the local BackendServer. The
 * first places an order from the home shortcut and follows it into the record tabs, the second
 * resends a rejected order, and the third checks the price and count rules. setUp calls
 * Backend.start(), so seed data is restored before each login. Screens are chained with
 * AppFlow.next. home finds the home fragment once its view exists, rowText reads a laid-out
 * RecyclerView row, tab taps a child of the tab strip, and pickVoucher supplies an image through
 * the upload screen's picker.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentHome2Fragment;
import com.google.gson.JsonObject;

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

import backend.BackendServer;
import unnamed.LoadingDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buying activation codes: the count and total, the voucher upload that posts the order, and the
 * order in the voucher records and their details.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActivationCodeBuyActivityTest {

    /**
     * Kept so the assertions can check what the server stored, not only what the screens show.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void anOrderForTheChosenCountGoesToReviewAndShowsInTheRecords() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // The home fragment gets its view some time after the main screen starts, so the test
        // waits until home returns one.
        Backend.waitFor(() -> home(main) != null);
        home(main).getView().findViewById(R.id.tv_activation_code_buy).performClick();
        ActivationCodeBuyActivity buy = AppFlow.next(main, ActivationCodeBuyActivity.class);
        TextView total = buy.findViewById(R.id.tv_total);
        // The screen starts with a count of 1 at 99.00 per code. One tap on tv_plus makes 2 ×
        // 99.00 = 198.00, which is checked without waiting because the total is computed locally.
        Backend.waitFor(() -> total.getText().toString().equals("￥99.00"));
        buy.findViewById(R.id.tv_plus).performClick();
        assertEquals("￥198.00", total.getText().toString());

        buy.findViewById(R.id.btn_next).performClick();
        ActivationCodeUploadActivity upload = AppFlow.next(buy, ActivationCodeUploadActivity.class);
        // The payee name comes from the server, so the test waits for it; the count passed from
        // the buy screen shows as 2.
        Backend.waitFor(() -> text(upload, R.id.tv_account_name).equals("示例支付科技有限公司"));
        assertEquals("2", text(upload, R.id.tv_number));
        upload.findViewById(R.id.btn_upload).performClick();
        // Uploading before a voucher is picked only raises a toast and starts nothing.
        assertEquals("请上传购买凭证", ShadowToast.getTextOfLatestToast());

        pickVoucher(upload);
        upload.findViewById(R.id.btn_upload).performClick();
        ActivationCodeDetailActivity detail = AppFlow.next(upload, ActivationCodeDetailActivity.class);
        // Waiting for a non-empty order number as well as the state makes sure orderId below holds
        // the server's real number.
        Backend.waitFor(() -> text(detail, R.id.tv_state).equals("审核中") && !text(detail, R.id.tv_order).isEmpty());
        String orderId = text(detail, R.id.tv_order);
        assertEquals("2", text(detail, R.id.tv_number));
        assertEquals("￥198.00", text(detail, R.id.tv_total));
        // The unit price is shown with one decimal and a per-code suffix, unlike the totals, which
        // have two decimals.
        assertEquals("￥99.0/个", text(detail, R.id.tv_price));
        // Checks that the server stored the count of 2, not just the screen.
        assertEquals(2, server.find("codeOrders", "OrderId", orderId).get("Count").getAsInt());

        // the records: newest first; each tab asks for its state
        buy.findViewById(R.id.tv_right).performClick();
        ActivationCodeRecordActivity records = AppFlow.next(buy, ActivationCodeRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recycler);
        // Five rows means the seed records plus the order just placed; the second test sees only
        // four with the same fresh data. The new order is at position 0.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals("激活码购买数量：2", rowText(list, 0, R.id.tv_number));
        assertEquals("审核中", rowText(list, 0, R.id.tv_state));
        // Tab positions count from 0. The counts 3, 1 and 1 are how many records of each state
        // this account has on the server after the new order.
        tab(records, 1);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 3);
        tab(records, 3);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // 990.00 is 10 codes at 99.00.
        assertEquals("￥990.00", rowText(list, 0, R.id.tv_total));
        tab(records, 2);
        // This wait checks the row's text, not the count, because the previous tab also held one
        // row, and a count check would pass before the new list arrived.
        Backend.waitFor(() -> "驳回".equals(rowText(list, 0, R.id.tv_state)));
        assertEquals(1, list.getAdapter().getItemCount());

        // The rejected order opens the same detail screen that a new order leads to.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivationCodeDetailActivity rejected = AppFlow.next(records, ActivationCodeDetailActivity.class);
        assertEquals("驳回", text(rejected, R.id.tv_state));
        assertEquals("凭证金额与订单金额不符，请重新上传", text(rejected, R.id.tv_tip));
        assertEquals("IC202611200002", text(rejected, R.id.tv_order));
        assertEquals("重新上传", text(rejected, R.id.btn_modify1));
        // A rejected order shows the resubmit button, and the bottom bar is hidden.
        assertEquals(View.GONE, rejected.findViewById(R.id.linear_bottom).getVisibility());
    }

    @Test
    public void aRejectedOrderSentAgainWithItsVoucherGoesBackToReviewAndTheListReloads() throws Exception {
        // The login only sets up the session; the main screen it returns is not used.
        AppFlow.login("13800000001", "abc12345");
        // the records screen as the buy screen starts it
        ActivationCodeRecordActivity records = Robolectric.buildActivity(ActivationCodeRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // Four rows here, since this test has not placed an order.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        tab(records, 2);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ActivationCodeDetailActivity detail = AppFlow.next(records, ActivationCodeDetailActivity.class);
        detail.findViewById(R.id.tv_look).performClick();
        PhotoPreviewActivity voucher = AppFlow.next(detail, PhotoPreviewActivity.class);
        // The preview receives the voucher address built from the path stored on the server.
        assertEquals("https://cloud-portal.payservice.example/upload/voucher/IC202611200002.jpg", voucher.getIntent().getStringExtra("url"));

        Backend.waitFor(() -> true);
        detail.findViewById(R.id.btn_modify1).performClick();
        ActivationCodeUploadActivity upload = AppFlow.next(detail, ActivationCodeUploadActivity.class);
        // The rejected order's count of 5, and 5 × 99.00 = 495.00, are carried over to the upload
        // screen.
        assertEquals("5", text(upload, R.id.tv_number));
        assertEquals("￥495.00", text(upload, R.id.tv_total));
        // No new picture is picked: the upload goes through with the voucher the order already
        // has, and the stored path is checked below.
        upload.findViewById(R.id.btn_upload).performClick();
        // The upload screen reports success by finishing with RESULT_OK.
        Backend.waitFor(upload::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(upload).getResultCode());
        JsonObject order = server.find("codeOrders", "OrderId", "IC202611200002");
        // State 0 is the review state the test name refers to, and the voucher path is unchanged.
        assertEquals(0, order.get("TheState").getAsInt());
        assertEquals("/upload/voucher/IC202611200002.jpg", order.get("VoucherImg").getAsString());

        // the detail hands the result back and closes; the records load again
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(detail.isFinishing());
        shadowOf(records).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), null);
        // After the reload the rejected tab is empty, because its only order is now under review.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void anOrderNeedsTheAgentsCodePriceAndACountOfAtLeastOne() throws Exception {
        // 李四 has no code price of his own
        AppFlow.login("13800000002", "pass2222");
        ActivationCodeBuyActivity noPrice = Robolectric.buildActivity(ActivationCodeBuyActivity.class).setup().get();
        // With no price the screen shows 0.00; tapping next then only shows a toast, and the
        // assertNull confirms no screen was started.
        Backend.waitFor(() -> text(noPrice, R.id.tv_price).equals("￥0.00"));
        noPrice.findViewById(R.id.btn_next).performClick();
        assertEquals("未获取到激活码单价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(noPrice).getNextStartedActivity());

        Thread.sleep(1100); // the login button ignores a second tap within a second
        AppFlow.login("13800000001", "abc12345");
        ActivationCodeBuyActivity buy = Robolectric.buildActivity(ActivationCodeBuyActivity.class).setup().get();
        Backend.waitFor(() -> text(buy, R.id.tv_total).equals("￥99.00"));
        // Tapping minus at a count of 1 leaves it at 1, so the count never drops below one.
        buy.findViewById(R.id.tv_minus).performClick();
        assertEquals("1", text(buy, R.id.et_number));
        ((TextView) buy.findViewById(R.id.et_number)).setText("");
        assertEquals("￥0.00", text(buy, R.id.tv_total));
        buy.findViewById(R.id.btn_next).performClick();
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
        ((TextView) buy.findViewById(R.id.et_number)).setText("12");
        // 12 × 99.00 = 1188.00; the started intent carries the count and the total as extras, and
        // the double is compared within 1e-9.
        assertEquals("￥1188.00", text(buy, R.id.tv_total));
        buy.findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(buy).getNextStartedActivity();
        assertEquals(12, next.getIntExtra("count", 0));
        assertEquals(1188.0, next.getDoubleExtra("total", 0), 1e-9);
    }

    private static AgentHome2Fragment home(MainAgentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // The view check skips a fragment that has been added but has not created its view
            // yet.
            if (f instanceof AgentHome2Fragment && f.getView() != null) {
                return (AgentHome2Fragment) f;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text a shown row holds in a view; null while the row is not laid out. */
    private static String rowText(RecyclerView list, int position, int id) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /**
     * Position is the index among the tab container's children, starting at 0.
     */
    private static void tab(Activity activity, int position) {
        ((ViewGroup) activity.findViewById(R.id.tab)).getChildAt(position).performClick();
    }

    /** Picks a picture from the device's Pictures folder, as the upload screen offers, and waits for its compression. */
    private static void pickVoucher(ActivationCodeUploadActivity upload) throws Exception {
        // A small solid green 80 by 60 image is written as voucher.png into the public Pictures
        // folder, so the picker has something to offer.
        Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(folder, "voucher.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Backend.waitFor(() -> true);
        // img_add opens an AlertDialog of choices, and item 0 is picked from its list.
        upload.findViewById(R.id.img_add).performClick();
        Backend.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The number of dialogs shown so far; the wait below looks only at dialogs opened after
        // the pick.
        int shown = ShadowDialog.getShownDialogs().size();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getListView().performItemClick(null, 0, 0);
        // The condition finds the LoadingDialog opened for compression and holds once it stops
        // showing. Until that dialog appears it stays false, so the wait does not end early.
        Backend.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs().subList(shown, ShadowDialog.getShownDialogs().size())) {
                if (d instanceof LoadingDialog) {
                    return !d.isShowing();
                }
            }
            return false;
        });
    }
}
