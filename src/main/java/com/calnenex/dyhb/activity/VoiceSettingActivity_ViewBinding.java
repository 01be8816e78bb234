/*
 * Binds VoiceSettingActivity's title, toolbar and broadcast row, and forwards taps on the row to
 * onViewClicked. unbind nulls those fields, removes the row's listener and throws if called again.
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

import com.calnenex.dyhb.R;

public class VoiceSettingActivity_ViewBinding<T extends VoiceSettingActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the click listener from the broadcast row.
   */
  private View viewLinearBroadcast;

  @UiThread
  public VoiceSettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.linear_broadcast, "field 'linearBroadcast' and method 'onViewClicked'");
    target.linearBroadcast = Utils.castView(view, R.id.linear_broadcast, "field 'linearBroadcast'", LinearLayout.class);
    viewLinearBroadcast = view;
    // The debouncing listener drops a repeat click that comes before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so any later call fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.toolbar = null;
    target.linearBroadcast = null;

    viewLinearBroadcast.setOnClickListener(null);
    viewLinearBroadcast = null;

    this.target = null;
  }
}
