/*
 * Robolectric tests of the withdrawal record list that opens from the cash screen, run against the
 * in-process backend. They cover month pages of ten rows, loading more, opening a row's detail,
 * switching months with the picker dialog, and filtering by state through a popup list. The
 * helpers read every row by binding each adapter position into a fresh holder, find views by type
 * through a depth-first walk of the view tree, and drive the picker and popup as a user would,
 * then wait for the backend-fed adapter to reach the expected count.
 */
package com.calnenex.dyhb.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.CashActivity;
import com.calnenex.dyhb.activity.CashActivityTest;
import com.calnenex.dyhb.activity.CashDetailActivity;
import com.calnenex.dyhb.activity.LoadFragmentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CashBillFragmentTest {

    @Before
    public void setUp() throws Exception {
        Backend.start();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Time, amount and state of each row of the list, as its adapter shows them. */
    @SuppressWarnings("unchecked")
    private static List<String> rows(Activity activity) {
        // Binds every adapter position into a new holder instead of reading attached children, so
        // rows off screen count too. Row i of the result is position i of the adapter.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            View row = holder.itemView;
            rows.add(text(row, R.id.tv_time) + " " + text(row, R.id.tv_money) + " " + text(row, R.id.tv_state));
        }
        return rows;
    }

    private static void waitForRows(Activity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is checked for null first, so polling before the list has an adapter doesn't
        // throw.
        Backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
    }

    public static void clickRow(RecyclerView list, int position) throws Exception {
        // findViewByPosition gives null for positions that are not laid out, so the list scrolls
        // first and the click waits until the row view exists.
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    /**
     * Depth first, the root before its children and the children in index order, so a result's
     * index follows tree order, which pickMonth's get(1) relies on.
     */
    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static TextView textView(View root, String text) {
        // Whole-text match; the first such view in tree order wins, and no match ends the test
        // with an AssertionError naming the text.
        for (TextView view : find(root, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** Opens the month picker, turns the month wheel to the month and confirms. */
    public static void pickMonth(Activity activity, View trigger, int month) throws Exception {
        trigger.performClick();
        View decor = activity.getWindow().getDecorView();
        // The second NumberPicker in tree order is taken as the month wheel; the first one found
        // is left as it is.
        NumberPicker wheel = find(decor, NumberPicker.class).get(1);
        int old = wheel.getValue();
        wheel.setValue(month);
        // NumberPicker.setValue does not call the value-change listener, so the listener is
        // fetched through the shadow and called by hand, letting the dialog learn the new month
        // before confirming.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, month);
        textView(decor, "确定").performClick();
    }

    @Test
    public void monthsPageByTenAndARowOpensItsDetail() throws Exception {
        CashActivity cash = CashActivityTest.openFromHome(AppFlow.login("13800000001", "abc12345"));
        cash.findViewById(R.id.tv_right).performClick();
        LoadFragmentActivity bills = AppFlow.next(cash, LoadFragmentActivity.class);

        assertEquals("提现流水", text(bills.getWindow().getDecorView(), R.id.tv_title));
        // Shown on opening, before any month is picked.
        assertEquals("2026年12月", text(bills.getWindow().getDecorView(), R.id.tv_date));
        waitForRows(bills, 10);
        assertEquals("当月提现2220.00元", text(bills.getWindow().getDecorView(), R.id.tv_total_mm));
        // Newest first: index 0 is the latest record of the month and index 9 the last one on the
        // first page.
        assertEquals("2026-12-14 09:00:00 150.0 提现中", rows(bills).get(0));
        assertEquals("2026-12-03 09:00:00 120.0 提现成功", rows(bills).get(9));

        // pulled up at the end: the second page adds the last two
        ((SmartRefreshLayout) bills.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitForRows(bills, 12);
        assertEquals("2026-12-01 09:00:00 50.0 提现成功", rows(bills).get(11));

        clickRow(bills.findViewById(R.id.recyclerView), 8);
        CashDetailActivity detail = AppFlow.next(bills, CashDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        // Row 8 is a failed withdrawal; the actual amount is the amount less the fee, 60.0 − 5.6 =
        // 54.40.
        assertEquals("提现失败", text(screen, R.id.tv_state));
        assertEquals("￥60.0", text(screen, R.id.tv_money));
        assertEquals("-￥5.6", text(screen, R.id.tv_fee));
        assertEquals("￥54.40", text(screen, R.id.tv_actual_amount));

        // Picked on the list activity, which is still usable under the detail activity. The list
        // reloads with month 11's 3 records and that month's total.
        pickMonth(bills, bills.findViewById(R.id.tv_date), 11);
        waitForRows(bills, 3);
        assertEquals("2026年11月", text(bills.getWindow().getDecorView(), R.id.tv_date));
        assertEquals("当月提现250.00元", text(bills.getWindow().getDecorView(), R.id.tv_total_mm));
        assertEquals("2026-11-25 18:20:00 300.0 提现撤销", rows(bills).get(0));
    }

    @Test
    public void theStateFilterAsksForRecordsInReviewOrDone() throws Exception {
        AppFlow.login("13800000001", "abc12345");
        // Started directly with the "type" extra set to 1, not through the cash screen, so this
        // test doesn't depend on that path.
        LoadFragmentActivity bills = Robolectric.buildActivity(LoadFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoadFragmentActivity.class).putExtra("type", 1)).setup().get();
        waitForRows(bills, 10);

        // the screen keeps its filter trigger hidden; its click opens the state list
        View trigger = bills.findViewById(R.id.tv_screen);
        assertEquals(View.GONE, trigger.getVisibility());
        // performClick works on the GONE trigger, so the hidden filter can still be driven. Seven
        // records fit on one page, and the total now counts only the successful ones.
        pickState(trigger, "提现成功");
        waitForRows(bills, 7);
        for (String row : rows(bills)) {
            assertTrue(row, row.endsWith(" 提现成功"));
        }
        assertEquals("当月提现1660.00元", text(bills.getWindow().getDecorView(), R.id.tv_total_mm));

        pickState(trigger, "提现审核");
        waitForRows(bills, 2);
        assertEquals("2026-12-11 09:00:00 100.0 提现审核", rows(bills).get(0));

        pickState(trigger, "全部");
        // Going back to all states gives a full first page of 10 again.
        waitForRows(bills, 10);
    }

    /** Opens the state list under the trigger and taps the option. */
    private static void pickState(View trigger, String option) throws Exception {
        Backend.waitFor(() -> true);
        trigger.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView options = popup.getContentView().findViewById(R.id.listcomlist);
        // Options are compared by equals against the item objects. A missing option clicks
        // nothing, so the popup stays open and the final assertion fails.
        for (int i = 0; i < options.getAdapter().getCount(); i++) {
            if (options.getAdapter().getItem(i).equals(option)) {
                options.performItemClick(null, i, i);
            }
        }
        assertFalse(popup.isShowing());
    }
}
