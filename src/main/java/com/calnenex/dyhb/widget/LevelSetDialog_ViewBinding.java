/*
 * Binds the dialog's views to its tvLevel and tvShare fields and routes clicks on tv_level,
 * btn_neg and btn_pos to onViewClicked through debouncing listeners. unbind reverses all of this
 * and must be called exactly once.
 */
package com.calnenex.dyhb.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class LevelSetDialog_ViewBinding<T extends LevelSetDialog> implements Unbinder {
  protected T target;

  private View tvLevelView;

  private View negButton;

  private View posButton;

  @UiThread
  public LevelSetDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_level, "field 'tvLevel' and method 'onViewClicked'");
    target.tvLevel = Utils.castView(view, R.id.tv_level, "field 'tvLevel'", TextView.class);
    // tv_level is both a bound field and a click source, so its view is kept separately to detach
    // the listener later.
    tvLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The two buttons are not fields. They are kept only so that unbind can remove their
    // listeners.
    view = Utils.findRequiredView(source, R.id.btn_neg, "method 'onViewClicked'");
    negButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pos, "method 'onViewClicked'");
    posButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails fast instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvLevel = null;
    target.tvShare = null;

    // The listeners are detached so that the views no longer hold references to the dialog.
    tvLevelView.setOnClickListener(null);
    tvLevelView = null;
    negButton.setOnClickListener(null);
    negButton = null;
    posButton.setOnClickListener(null);
    posButton = null;

    this.target = null;
  }
}
