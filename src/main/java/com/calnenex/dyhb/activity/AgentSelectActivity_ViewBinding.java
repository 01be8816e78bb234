/*
 * Connects AgentSelectActivity's seven view fields to the views with the matching ids under
 * source, and sends clicks on tv_right to its onViewClicked. unbind clears the fields and detaches
 * the listener. The constructor needs a view tree that holds every one of these ids, and unbind
 * may run only once per binding.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;
import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds AgentSelectActivity's seven views and its right-hand toolbar button.
 */
public class AgentSelectActivity_ViewBinding<T extends AgentSelectActivity> implements Unbinder {
  /**
   * unbind sets this to null, so a second unbind finds it null and throws.
   */
  protected T target;

  /**
   * Holds the tv_right view so that unbind can remove its click listener.
   */
  private View view2131297131;

  @UiThread
  public AgentSelectActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has a different type. The
    // description string names the field in that error.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
    // tv_right gets no field on the target; it is only used for its click.
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    view2131297131 = view;
    // DebouncingOnClickListener ignores clicks that follow too soon after one it has passed on, so
    // a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second call, after the fields have already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etSearch = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.stateLayout = null;
    target.tvTitle = null;
    target.toolbar = null;
    target.linearRight = null;

    // Removing the listener keeps later clicks from reaching a target whose fields are now null.
    view2131297131.setOnClickListener(null);
    view2131297131 = null;

    this.target = null;
  }
}
