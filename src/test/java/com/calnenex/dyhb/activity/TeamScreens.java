/*
 * Gives the team, agent and rate tests shared steps for driving screens under Robolectric. These
 * cover logging in and switching tabs, finding fragments nested inside pages, reading list rows as
 * their adapter binds them, and tapping rows or views inside them. They also turn NumberPicker
 * wheels and find shown dialogs. Most steps idle the main looper first, so posted work such as
 * fragment transactions has run before they look or tap. Waits go through Backend.waitFor, whose
 * AssertionError waitRows catches and rethrows with the rows it saw.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.calnenex.dyhb.AppFlow;
import com.calnenex.dyhb.Backend;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.fragment.AgentTeamFragment;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps of the team, agent and rate screens shared by their tests: the team tab, list rows as the
 * adapters show them, taps, the wheel picker and dialogs.
 */
public final class TeamScreens {

    private TeamScreens() {
    }

    /** Logs in and waits until the main screen holds the user's info, as the tabs read it. */
    public static MainAgentActivity login(String phone, String password) throws Exception {
        MainAgentActivity main = AppFlow.login(phone, password);
        // The app's user info is filled in after login returns, so this polls until it is set.
        Backend.waitFor(() -> MyApplication.getInstance().getMyInfo() != null);
        return main;
    }

    /** Makes the stand-in's user 1001 an agent of another run mode (0 plain, 2 organisation). */
    public static void runMode(BackendServer server, int mode) {
        // Edits the user's AgentInfo in place, so it changes what the server returns from then on.
        server.find("users", "userid", "1001").getAsJsonObject("AgentInfo").addProperty("RunMode", mode);
    }

    /** Opens the 我的 tab. */
    public static void mineTab(MainAgentActivity main) {
        tap(main.findViewById(R.id.rb4));
        // Idling after the tap lets the tab's fragment transaction and view setup run before
        // callers look for its views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the team tab and returns its fragment. */
    public static AgentTeamFragment teamTab(MainAgentActivity main) {
        tap(main.findViewById(R.id.rb2));
        return fragment(main, AgentTeamFragment.class);
    }

    public static <T extends Fragment> T fragment(MainAgentActivity main, Class<T> type) {
        // Pending fragment transactions run first, because otherwise the fragment of a tab just
        // selected may not be in the manager yet.
        shadowOf(Looper.getMainLooper()).idle();
        T found = fragment(main.getSupportFragmentManager().getFragments(), type);
        // Fails with the type name instead of returning null, so a test stops where the fragment
        // is missing.
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /** The first fragment of type among fragments and the pages they hold. */
    private static <T extends Fragment> T fragment(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) {
            // Each fragment that is not of the type has its child fragments searched depth-first,
            // which reaches fragments hosted inside pages.
            T found = type.isInstance(f) ? type.cast(f) : fragment(f.getChildFragmentManager().getFragments(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A tap; the looper runs first, as ButterKnife takes one tap per turn of it. */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
    }

    public static String text(View root, int id) {
        // A missing id gives a NullPointerException, and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        // Searches the whole window from its decor view, not only the content view.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Each row of the list as its adapter binds it: the texts of the given views, joined by " ". */
    @SuppressWarnings("unchecked")
    public static List<String> rows(RecyclerView list, int... ids) {
        // The cast is unchecked, and any adapter works because only the generic create, bind and
        // count methods are used.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Builds a fresh holder for each position instead of reading attached views, so rows
            // off screen are read too and no layout pass is needed.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            List<String> texts = new ArrayList<>();
            for (int id : ids) {
                texts.add(text(holder.itemView, id));
            }
            // For two ids whose views read "A" and "B", the row becomes "A B".
            rows.add(String.join(" ", texts));
        }
        return rows;
    }

    /** Waits until the list shows exactly these rows. */
    public static void waitRows(RecyclerView list, int[] ids, String... expected) throws Exception {
        try {
            // The adapter may be set later than the list, so a null adapter counts as not ready
            // rather than failing.
            Backend.waitFor(() -> list.getAdapter() != null && rows(list, ids).equals(Arrays.asList(expected)));
        } catch (AssertionError e) {
            // A timeout is rethrown with the rows actually shown, since the plain wait failure
            // does not include them.
            throw new AssertionError("rows " + rows(list, ids) + " instead of " + Arrays.asList(expected));
        }
    }

    public static void clickRow(RecyclerView list, int position) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        // findViewByPosition returns null for rows that are not laid out yet, so the scroll is
        // followed by a wait.
        Backend.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).performClick();
    }

    /** Taps a view inside the row at the position. */
    public static void clickInRow(RecyclerView list, int position, int id) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        list.scrollToPosition(position);
        Backend.waitFor(() -> list.getLayoutManager().findViewByPosition(position) != null);
        list.getLayoutManager().findViewByPosition(position).findViewById(id).performClick();
    }

    /** Turns the wheel of the open picker under root to the item with that label and confirms. */
    public static void pick(View root, String label) throws Exception {
        Backend.waitFor(() -> !find(root, NumberPicker.class).isEmpty());
        List<NumberPicker> wheels = find(root, NumberPicker.class);
        // The last picker in depth-first order is the one turned when several wheels sit under
        // root.
        NumberPicker wheel = wheels.get(wheels.size() - 1);
        // Labels map to values offset by the wheel's minimum: the label at index 2 with minValue 1
        // is value 3.
        int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(label);
        if (index < 0) {
            throw new AssertionError("no " + label + " in " + Arrays.asList(wheel.getDisplayedValues()));
        }
        wheel.setValue(wheel.getMinValue() + index);
        // the picker's own 确定, in the panel above its wheels
        withText((View) wheel.getParent().getParent(), "确定").performClick();
    }

    /** Turns the year and month wheels of the open date picker under root, as the user does, and confirms. */
    public static void pickMonth(View root, int year, int month) throws Exception {
        Backend.waitFor(() -> find(root, NumberPicker.class).size() >= 2);
        List<NumberPicker> wheels = find(root, NumberPicker.class);
        // The first two wheels found must be year then month, and each takes the year or month
        // number itself as its value.
        int[] values = {year, month};
        for (int i = 0; i < 2; i++) {
            NumberPicker wheel = wheels.get(i);
            int old = wheel.getValue();
            wheel.setValue(values[i]);
            // setValue does not call the change listener, so it is called by hand with the old
            // value, as a user's turn of the wheel would call it.
            shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, old, values[i]);
        }
        // The 确定 button is looked up in the grandparent of the first wheel.
        withText((View) wheels.get(0).getParent().getParent(), "确定").performClick();
    }

    public static <T extends View> List<T> find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        // A NumberPicker's own children are not searched, so its inner views are not counted as
        // separate finds.
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return found;
    }

    public static TextView withText(View root, String text) {
        for (TextView view : find(root, TextView.class)) {
            // Only shown views match, so a hidden view with the same text elsewhere in the tree is
            // passed over.
            if (view.getText().toString().equals(text) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("no " + text);
    }

    /** The shown dialog that holds a view of that id, once there is one. */
    public static Dialog dialogWith(int id) throws Exception {
        // Polls until a matching dialog is showing, then looks it up again to return it.
        Backend.waitFor(() -> shownDialogWith(id) != null);
        return shownDialogWith(id);
    }

    private static Dialog shownDialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog back, so the most recently shown one wins when several
        // hold the id.
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    /** The shown dialog whose message reads the text. */
    public static Dialog dialogSaying(String message) throws Exception {
        Backend.waitFor(() -> saying(message) != null);
        return saying(message);
    }

    private static Dialog saying(String message) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing are checked, and only through their txt_msg view.
            TextView msg = d.isShowing() ? d.findViewById(R.id.txt_msg) : null;
            if (msg != null && message.equals(msg.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    public static void assertShown(View view) {
        assertNotNull(view);
        // isShown needs the view and all its ancestors to be visible and attached, which is
        // stricter than checking the view's own visibility.
        if (!view.isShown()) {
            throw new AssertionError("not shown");
        }
    }
}
