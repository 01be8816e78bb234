/*
 * Builds a withdrawal bill from JSON with Gson, starts CashDetailActivity with it as the "data"
 * extra under Robolectric, and checks the text each view shows.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.widget.TextView;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CollectBillBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CashDetailActivityTest {

    @Test
    public void showsTheRecordItWasStartedWith() {
        // Gson fills only the fields whose names match these keys; any other field keeps its
        // default, and the expected texts below would change.
        CollectBillBean.DataBean.BillBean bill = new Gson().fromJson("{\"TheState\":2,\"TheMoney\":100,\"TaxMoney\":6,"
                + "\"Fee\":2,\"PayMoney\":92,\"AddTime\":\"2026-12-01 10:00:00\"}", CollectBillBean.DataBean.BillBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashDetailActivity.class).putExtra("data", bill);

        CashDetailActivity activity = Robolectric.buildActivity(CashDetailActivity.class, intent).setup().get();

        assertEquals("提现详情", text(activity, R.id.tv_title));
        assertEquals("提现成功", text(activity, R.id.tv_state));
        // The expected 106.0 equals TheMoney 100 plus TaxMoney 6, and the fee 8.0 on the next line
        // equals TaxMoney 6 plus Fee 2. Only PayMoney 92 is shown with two decimals.
        assertEquals("￥106.0", text(activity, R.id.tv_money));
        assertEquals("-￥8.0", text(activity, R.id.tv_fee));
        assertEquals("￥92.00", text(activity, R.id.tv_actual_amount));
        assertEquals("2026-12-01 10:00:00", text(activity, R.id.tv_time));
    }

    /**
     * The cast to TextView means an id that is missing or not a text view fails the test with an
     * exception rather than an assertion.
     */
    private static String text(CashDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
