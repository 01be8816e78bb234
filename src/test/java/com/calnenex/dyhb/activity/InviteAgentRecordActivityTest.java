/*
 * Drives the invitation-record screens through the app's own navigation against a backend started
 * anew for each test, and checks what the lists and the detail screen render from its tables. The
 * first test logs in, goes from the home fragment's agent entry through the invite screen's
 * right-hand button to the records screen, reads rows and one detail, then switches to the second
 * tab. The second test grows the inviteCodes table before login, builds the public-code records
 * screen directly, and pages through it with load-more and refresh. Rows are read from the
 * RecyclerView's laid-out children, so each wait checks counts before any row is indexed.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/**
 * The invitation records: codes handed out with a rate and what became of them, codes that
 * expired unused, and merchants who came through a public code; each record's details.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteAgentRecordActivityTest {

    /**
     * Kept so a test can edit the backend's tables before a screen asks for them.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test starts the backend again and keeps the returned server.
        server = Backend.start();
    }

    @Test
    public void theRecordsTabsShowInvitationsAndExpiredCodesAndADetailTellsWhatBecameOfACode() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // The home fragment, looked up through the other test class's helper, may not exist until
        // the main screen has set up its tabs, so it is awaited before its view is clicked.
        Backend.waitFor(() -> InviteAgentActivityTest.home(main) != null);
        InviteAgentActivityTest.home(main).getView().findViewById(R.id.linear_agent).performClick();
        InviteAgentActivity invite = AppFlow.next(main, InviteAgentActivity.class);
        // An always-true condition: the wait only gives the invite screen's pending replies their
        // turn before the records button is tapped.
        Backend.waitFor(() -> true);
        invite.findViewById(R.id.tv_right).performClick();
        InviteAgentRecordActivity records = AppFlow.next(invite, InviteAgentRecordActivity.class);
        // Rows exist as children of this list only once the adapter's data has been laid out.
        RecyclerView list = records.findViewById(R.id.recycler);

        // newest first: the activated code, then the two still inviting
        Backend.waitFor(() -> list.getChildCount() == 3);
        // Row 0 is the activated code: its name line adds the merchant after the label, while a
        // row still inviting (row 1) has the label alone.
        assertEquals("邀请商户：张记小吃", rowText(list, 0, R.id.tv_name));
        assertEquals("已激活", rowText(list, 0, R.id.tv_state));
        assertEquals("2026-12-08 15:20:11", rowText(list, 0, R.id.tv_time));
        assertEquals("邀请中", rowText(list, 1, R.id.tv_state));
        assertEquals("邀请商户", rowText(list, 1, R.id.tv_name));

        // The activated record's detail shows state, shop and code, and hides the public-code
        // block because this code did not come through a public code.
        list.getChildAt(0).performClick();
        InviteRecordDetailActivity detail = AppFlow.next(records, InviteRecordDetailActivity.class);
        assertEquals("已激活", text(detail, R.id.tv_state));
        assertEquals("张记小吃", text(detail, R.id.tv_shop));
        assertEquals("A2026120009", text(detail, R.id.tv_code));
        assertEquals(View.GONE, detail.findViewById(R.id.linear_public_code).getVisibility());

        // the code that expired unused
        ((ViewGroup) records.findViewById(R.id.tab)).getChildAt(1).performClick();
        // The list view is reused by the second tab, so the wait needs one adapter item and a
        // first row whose name starts with the activation-code label; a count alone could match
        // rows left from the first tab.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1
                && rowText(list, 0, R.id.tv_name).startsWith("激活码："));
        // Expired rows show the code in the name line and the expiry in the time line.
        assertEquals("激活码：A2026110012", rowText(list, 0, R.id.tv_name));
        assertEquals("失效时间：2026-11-30 23:59:59", rowText(list, 0, R.id.tv_time));
    }

    @Test
    public void thePublicCodeRecordsComeInPagesOfTenAndOpenAsPublicDetails() throws Exception {
        // twelve merchants came through public code P88000001: the two of the seed and ten more
        for (int i = 1; i <= 10; i++) {
            // Each copy starts from row 11, so it keeps that row's other fields and differs only
            // in Id, code, activation time and phone; for example i = 1 gives Id 101, a code
            // ending in 11 and an activation on day 11.
            JsonObject code = server.find("inviteCodes", "Id", "11").deepCopy();
            code.addProperty("Id", 100 + i);
            code.addProperty("Code", "A20261100" + (10 + i));
            code.addProperty("ActiveTime", "2026-11-" + (10 + i) + " 10:00:00");
            code.addProperty("ActiveTel", "139100000" + (10 + i));
            server.table("inviteCodes").add(code);
        }
        // Logged in first, though the records screen is then built on its own rather than reached
        // through the main screen.
        AppFlow.login("13800000001", "abc12345");
        // the records as the public codes screen opens them
        InviteAgentPublicRecordActivity records = Robolectric.buildActivity(InviteAgentPublicRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.recycler);
        // The first page holds ten of the twelve records; row 0 is the newest activation, which is
        // not one of the ten added rows.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("激活码邀请商户-P88000001", rowText(list, 0, R.id.tv_code));
        assertEquals("商户手机：13900000003", rowText(list, 0, R.id.tv_name));
        assertEquals("2026-12-12 09:45:30", rowText(list, 0, R.id.tv_time));

        SmartRefreshLayout refresh = records.findViewById(R.id.refreshLayout);
        // Load-more fetches the next page, which holds the other two, so the adapter grows from 10
        // to 12.
        refresh.autoLoadMore();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // Refresh goes back to the first page and replaces the list, leaving 10 rather than adding
        // to it.
        refresh.autoRefresh();
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 10);

        // A detail opened from the public list shows the public code, and the merchant's phone in
        // the shop line.
        list.getChildAt(0).performClick();
        InviteRecordDetailActivity detail = AppFlow.next(records, InviteRecordDetailActivity.class);
        assertEquals("已激活", text(detail, R.id.tv_state));
        assertEquals("P88000001", text(detail, R.id.tv_public_code));
        assertEquals("A2026120011", text(detail, R.id.tv_code));
        assertEquals("13900000003", text(detail, R.id.tv_shop));
        assertEquals("2026-12-12 09:45:30", text(detail, R.id.tv_invite_time));
    }

    /**
     * A wrong id or a view that is not a TextView fails with an exception rather than an
     * assertion.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The position is an index among attached child views, not an adapter position, so it matches
     * only while the list sits at its top.
     */
    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
