/*
 * Connects a TeamFirstFragment to its inflated layout: the constructor looks up eight required
 * views into the fragment's fields and gives six more views debouncing click listeners that all
 * call onViewClicked. The six clickable views are kept in this binding's own fields so unbind can
 * detach their listeners after nulling the fragment's view fields. A second unbind throws because
 * target is cleared at the end of the first.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class TeamFirstFragment_ViewBinding<T extends TeamFirstFragment> implements Unbinder {
  protected T target;

  private View linearTeam;

  private View linearTeamFirst;

  private View tvInvitation;

  private View linearSort1;

  private View linearSort2;

  private View linearSort3;

  @UiThread
  public TeamFirstFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.linearNoData = Utils.findRequiredViewAsType(source, R.id.linear_no_data, "field 'linearNoData'", LinearLayout.class);
    target.linearHead = Utils.findRequiredViewAsType(source, R.id.linear_head, "field 'linearHead'", LinearLayout.class);
    // vLine is declared as a plain View, so the untyped lookup is enough.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.tvTeam = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tvTeam'", TextView.class);
    target.tvTeamFirst = Utils.findRequiredViewAsType(source, R.id.tv_team_first, "field 'tvTeamFirst'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // view is reused for every clickable lookup; each result is stored in its own field before the
    // listener is set, since unbind needs all six.
    View view;
    view = Utils.findRequiredView(source, R.id.linear_team, "method 'onViewClicked'");
    linearTeam = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a double tap does not start two screens or two loads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_team_first, "method 'onViewClicked'");
    linearTeamFirst = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_invitation, "method 'onViewClicked'");
    tvInvitation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sort1, "method 'onViewClicked'");
    linearSort1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sort2, "method 'onViewClicked'");
    linearSort2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_sort3, "method 'onViewClicked'");
    linearSort3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.refreshLayout = null;
    target.linearNoData = null;
    target.linearHead = null;
    target.vLine = null;
    target.tvTeam = null;
    target.tvTeamFirst = null;
    target.tvTip = null;

    // Listeners are removed before the references are dropped so these views no longer call into
    // the fragment after unbind.
    linearTeam.setOnClickListener(null);
    linearTeam = null;
    linearTeamFirst.setOnClickListener(null);
    linearTeamFirst = null;
    tvInvitation.setOnClickListener(null);
    tvInvitation = null;
    linearSort1.setOnClickListener(null);
    linearSort1 = null;
    linearSort2.setOnClickListener(null);
    linearSort2 = null;
    linearSort3.setOnClickListener(null);
    linearSort3 = null;

    this.target = null;
  }
}
