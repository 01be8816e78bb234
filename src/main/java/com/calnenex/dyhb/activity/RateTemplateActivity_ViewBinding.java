/*
 * Binds RateTemplateActivity's title, toolbar, list and state layout to its fields and sends
 * clicks on tv_right to its no-argument onViewClicked. unbind clears all five fields, detaches the
 * tv_right listener and may run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.calnenex.dyhb.R;

public class RateTemplateActivity_ViewBinding<T extends RateTemplateActivity> implements Unbinder {
  protected T target;

  private View rightButton;

  @UiThread
  public RateTemplateActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // tv_right is fetched once without a type so the same view can be cast into tvRight and also
    // given the debounced click listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.stateLayout = null;

    // The listener captures target, so it is removed before the reference is dropped.
    rightButton.setOnClickListener(null);
    rightButton = null;

    // With target null, any later unbind throws.
    this.target = null;
  }
}
