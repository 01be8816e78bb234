/*
 * Binds AgmentListActivity's views to its fields and sends clicks on the date row to its
 * no-argument onViewClicked(). The constructor finds each required view under source and throws if
 * an id is missing or of another class. unbind() nulls the fields, detaches the one listener and
 * clears target, after which a second unbind() throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.bar.BarCharSingle;

public class AgmentListActivity_ViewBinding<T extends AgmentListActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind() can remove the click listener from the date row.
   */
  private View linearTimeView;

  @UiThread
  public AgmentListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tl = Utils.findRequiredViewAsType(source, R.id.tl, "field 'tl'", CommonTabLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // linear_time is both a field and a click source, so it is fetched once, cast to LinearLayout
    // and stored.
    view = Utils.findRequiredView(source, R.id.linear_time, "field 'linearTime' and method 'onViewClicked'");
    target.linearTime = Utils.castView(view, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
    linearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
    target.tvAddTitle = Utils.findRequiredViewAsType(source, R.id.tv_add_title, "field 'tvAddTitle'", TextView.class);
    target.tvNumberAdd = Utils.findRequiredViewAsType(source, R.id.tv_number_add, "field 'tvNumberAdd'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", BarCharSingle.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.tvRight = null;
    target.toolbar = null;
    target.tvNumber = null;
    target.tl = null;
    target.tvTime = null;
    target.linearTime = null;
    target.tvAddTitle = null;
    target.tvNumberAdd = null;
    target.chart = null;

    // Removing the listener drops the anonymous listener's hold on target before the view
    // reference itself is cleared.
    linearTimeView.setOnClickListener(null);
    linearTimeView = null;

    this.target = null;
  }
}
