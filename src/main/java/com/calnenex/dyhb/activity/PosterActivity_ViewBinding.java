/*
 * Attaches PosterActivity's views to its fields by id and sends the save button's clicks to its
 * onViewClicked, then undoes both in unbind. Each lookup is required, so a layout without one of
 * these ids, or with a view of another type, makes construction fail instead of leaving a null
 * field.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class PosterActivity_ViewBinding<T extends PosterActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the click listener; the button is not exposed as a field on the
   * activity.
   */
  private View saveButton;

  @UiThread
  public PosterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.linearPoster = Utils.findRequiredViewAsType(source, R.id.linear_poster, "field 'linearPoster'", LinearLayout.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_Code, "field 'imgCode'", ImageView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvShareRate1 = Utils.findRequiredViewAsType(source, R.id.tv_share_rate1, "field 'tvShareRate1'", TextView.class);
    target.tvShareRate2 = Utils.findRequiredViewAsType(source, R.id.tv_share_rate2, "field 'tvShareRate2'", TextView.class);
    target.tvShareRate3 = Utils.findRequiredViewAsType(source, R.id.tv_share_rate3, "field 'tvShareRate3'", TextView.class);
    target.linearRate = Utils.findRequiredViewAsType(source, R.id.linear_rate, "field 'linearRate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    saveButton = view;
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a double tap does not run onViewClicked twice.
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
    // A second unbind finds target already null and fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.linearPoster = null;
    target.imgCode = null;
    target.tvCode = null;
    target.tvShareRate1 = null;
    target.tvShareRate2 = null;
    target.tvShareRate3 = null;
    target.linearRate = null;

    // The listener is removed before the reference is dropped because the anonymous listener
    // captures target and would otherwise keep the activity reachable through the view.
    saveButton.setOnClickListener(null);
    saveButton = null;

    this.target = null;
  }
}
