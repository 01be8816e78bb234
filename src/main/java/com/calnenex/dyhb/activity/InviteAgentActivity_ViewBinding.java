/*
 * Wires InviteAgentActivity to its layout: seventeen views are found in source and written to the
 * activity's fields. Eight clickable views get debouncing listeners that all call the single
 * method onViewClicked(v), which must branch on the clicked view. Three of the clickable views
 * (tv_right, check_box_all, tv_activity_rule) are also fields; the other five are held only here.
 * unbind reverses the constructor by nulling every field, removing every listener, then dropping
 * target so a second call throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class InviteAgentActivity_ViewBinding<T extends InviteAgentActivity> implements Unbinder {
    protected T target;
    /**
     * One reference per clickable view, held so unbind can remove its listener even after the
     * activity's fields are nulled. For rel_tab1, rel_tab2, linear_all, tv_send and tv_public
     * these are the only references this binding keeps.
     */
    private View viewTvRight;
    private View viewCheckBoxAll;
    private View viewTvActivityRule;
    private View viewRelTab1;
    private View viewRelTab2;
    private View viewLinearAll;
    private View viewTvSend;
    private View viewTvPublic;

    @UiThread
    public InviteAgentActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each findRequiredView call throws IllegalStateException, naming the field in the
        // message, when the id is not in the layout. A missing view therefore fails at bind time
        // rather than later as a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
        target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
        // line1 and line2 are bound as plain View with no cast, so a view of any type with that id
        // is accepted.
        target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
        target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
        View view;
        // A view that is both a field and a click target is looked up once and cast for the field,
        // and the same object is kept in viewTvRight. castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewTvRight = view;
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread runs the re-enable posted after the first click, so a rapid double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        // A CheckBox toggles its checked state before click listeners run, so onViewClicked sees
        // the new state of checkBoxAll.
        view = Utils.findRequiredView(source, R.id.check_box_all, "field 'checkBoxAll' and method 'onViewClicked'");
        target.checkBoxAll = Utils.castView(view, R.id.check_box_all, "field 'checkBoxAll'", CheckBox.class);
        viewCheckBoxAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.linearBottom1 = Utils.findRequiredViewAsType(source, R.id.linear_bottom1, "field 'linearBottom1'", LinearLayout.class);
        target.linearBottom2 = Utils.findRequiredViewAsType(source, R.id.linear_bottom2, "field 'linearBottom2'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_activity_rule, "field 'tvActivityRule' and method 'onViewClicked'");
        target.tvActivityRule = Utils.castView(view, R.id.tv_activity_rule, "field 'tvActivityRule'", TextView.class);
        viewTvActivityRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The remaining five click targets have no field, which is why the description string
        // mentions only the method.
        view = Utils.findRequiredView(source, R.id.rel_tab1, "method 'onViewClicked'");
        viewRelTab1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rel_tab2, "method 'onViewClicked'");
        viewRelTab2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_all, "method 'onViewClicked'");
        viewLinearAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
        viewTvSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_public, "method 'onViewClicked'");
        viewTvPublic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Fields are cleared first, in the order they were bound. Listeners are removed afterwards
        // through the private references, which nulling the fields does not touch.
        target.tvTitle = null;
        target.toolbar = null;
        target.tvTab1 = null;
        target.tvNumber1 = null;
        target.line1 = null;
        target.tvTab2 = null;
        target.tvNumber2 = null;
        target.line2 = null;
        target.recycler = null;
        target.stateLayout = null;
        target.tvRight = null;
        target.tvTip = null;
        target.checkBoxAll = null;
        target.linearBottom1 = null;
        target.linearBottom2 = null;
        target.tvActivityRule = null;
        target.refreshLayout = null;

        viewTvRight.setOnClickListener(null);
        viewTvRight = null;
        viewCheckBoxAll.setOnClickListener(null);
        viewCheckBoxAll = null;
        viewTvActivityRule.setOnClickListener(null);
        viewTvActivityRule = null;
        viewRelTab1.setOnClickListener(null);
        viewRelTab1 = null;
        viewRelTab2.setOnClickListener(null);
        viewRelTab2 = null;
        viewLinearAll.setOnClickListener(null);
        viewLinearAll = null;
        viewTvSend.setOnClickListener(null);
        viewTvSend = null;
        viewTvPublic.setOnClickListener(null);
        viewTvPublic = null;

        // Cleared last, so on any second unbind the null check at the top throws its exception
        // before the already-nulled view references are reached.
        this.target = null;
    }
}
