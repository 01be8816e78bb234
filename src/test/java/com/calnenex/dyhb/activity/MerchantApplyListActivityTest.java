/*
 * Checks the list of applications an agent receives. Rows come newest first. An applicant who
 * already has an account shows a label instead of a copy action. Copying a phone fills the
 * clipboard, and a pull to refresh brings in an application added to the server after the list
 * loaded. The test reaches the list through the main screen's mine tab, found by mine(), and reads
 * rows by position through rowText. The new row is a copy of a seeded application added to the
 * server's table, and the app sees it only on its next request.
 */
package com.calnenex.dyhb.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentMineFragment;
import com.google.gson.JsonObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The applications of people who want to sell for the agent: newest first, whether each already
 * has an account, and a pull that brings in new ones.
 */
@RunWith(RobolectricTestRunner.class)
public class MerchantApplyListActivityTest {

    /**
     * Kept so the test can add an application in the middle of the test.
     */
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
    }

    @Test
    public void applicationsShowNewestFirstAndAPullBringsInANewOne() throws Exception {
        MainAgentActivity main = AppFlow.login("13800000001", "abc12345");
        // rb4 switches the main screen to its mine tab, where the applications link lives.
        main.findViewById(R.id.rb4).performClick();
        // The mine fragment has no view until its tab is shown, so the click waits for it.
        Backend.waitFor(() -> mine(main) != null);
        mine(main).getView().findViewById(R.id.linear_apply).performClick();
        MerchantApplyListActivity applies = AppFlow.next(main, MerchantApplyListActivity.class);
        RecyclerView list = applies.findViewById(R.id.recycler);

        // The three seeded applications.
        Backend.waitFor(() -> list.getChildCount() == 3);
        assertEquals("赵六13700002222", rowText(list, 0, R.id.tv_name));
        // The name view joins name and phone with no separator; the description starts with a
        // space and puts the address on its own line.
        assertEquals("2026-12-14", rowText(list, 0, R.id.tv_time));
        assertEquals(" 预计采购100个激活码\n江苏省南京市鼓楼区", rowText(list, 0, R.id.tv_desc));
        assertEquals("复制手机号", rowText(list, 0, R.id.tv_copy));
        // 李四 already has an account: nothing to copy
        assertEquals("李四13800000002", rowText(list, 2, R.id.tv_name));
        assertEquals("已成为代理", rowText(list, 2, R.id.tv_copy));
        // No toast has been shown earlier in this test, so a null latest toast means this tap
        // showed none.
        list.getChildAt(2).findViewById(R.id.tv_copy).performClick();
        assertNull(ShadowToast.getTextOfLatestToast());

        // Copying on the newest row puts only the phone number on the clipboard.
        list.getChildAt(0).findViewById(R.id.tv_copy).performClick();
        assertEquals("复制成功！", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("13700002222", cm.getPrimaryClip().getItemAt(0).getText().toString());

        // a new application comes in; pulling the list down shows it on top
        JsonObject apply = server.find("agentApplies", "Id", "1").deepCopy();
        // A new id and an AddTime later than the seeded ones, so newest-first order should put it
        // on top.
        apply.addProperty("Id", 4);
        apply.addProperty("Name", "孙七");
        apply.addProperty("Mobile", "13600003333");
        apply.addProperty("AddTime", "2026-12-15 08:00:00");
        server.table("agentApplies").add(apply);
        SmartRefreshLayout refresh = applies.findViewById(R.id.switch_layout_home);
        // autoRefresh runs the same reload as a user pulling the list down.
        refresh.autoRefresh();
        // The wait needs all three at once: four rows, the refresh finished and the new applicant
        // on top.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4 && !refresh.isRefreshing()
                && rowText(list, 0, R.id.tv_name).equals("孙七13600003333"));
        assertEquals("赵六13700002222", rowText(list, 1, R.id.tv_name));
    }

    /**
     * Returns the first AgentMineFragment that already has a view, or null while the mine tab
     * hasn't been built; callers poll it with waitFor.
     */
    private static AgentMineFragment mine(MainAgentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AgentMineFragment && f.getView() != null) {
                return (AgentMineFragment) f;
            }
        }
        return null;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.getChildAt(position).findViewById(id)).getText().toString();
    }
}
