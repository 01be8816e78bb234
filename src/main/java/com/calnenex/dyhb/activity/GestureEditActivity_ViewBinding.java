/*
 * Assigns GestureEditActivity's title, toolbar, lock pattern view and redraw text to its fields by
 * id. Each lookup fails if the view is missing or has another type. unbind nulls the four fields
 * and throws on a second call. The indicator and tip views are not bound here; the activity finds
 * them itself in initViews.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yuntian.commom.widget.gesture.LockPatternView;
import com.calnenex.dyhb.R;

public class GestureEditActivity_ViewBinding<T extends GestureEditActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GestureEditActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.lockPattern = Utils.findRequiredViewAsType(source, R.id.lock_pattern, "field 'lockPattern'", LockPatternView.class);
    target.tvRest = Utils.findRequiredViewAsType(source, R.id.text_rest, "field 'tvRest'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.lockPattern = null;
    target.tvRest = null;

    this.target = null;
  }
}
