/*
 * Binds ActivityRuleActivity's title, toolbar and RecyclerView fields from its layout and clears
 * them on unbind. There are no click listeners, so unbind only nulls the three fields and the
 * target, and a second unbind throws IllegalStateException.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class ActivityRuleActivity_ViewBinding<T extends ActivityRuleActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ActivityRuleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Each lookup raises an error naming the field if the layout lacks that id or the view has a
    // different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.recyclerView = null;

    this.target = null;
  }
}
