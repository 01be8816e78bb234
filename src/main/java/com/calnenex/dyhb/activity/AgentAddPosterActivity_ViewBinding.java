/*
 * Binds AgentAddPosterActivity's five view fields from the inflated layout and routes clicks on
 * the save button to the activity's no-argument onViewClicked. unbind clears these bindings once;
 * a second call throws.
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

public class AgentAddPosterActivity_ViewBinding<T extends AgentAddPosterActivity> implements Unbinder {
  protected T target;

  /**
   * The save button has no field on the activity, so this reference is the only way unbind can
   * remove its listener.
   */
  private View viewBtnSave;

  @UiThread
  public AgentAddPosterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.img_code, "field 'imgCode'", ImageView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.linearPoster = Utils.findRequiredViewAsType(source, R.id.linear_poster, "field 'linearPoster'", LinearLayout.class);
    // Click-only lookup: a missing btn_save id throws here, with the method named in the message.
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewBtnSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The handler takes no view argument, because the activity handles only this one click.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the final line below clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.imgCode = null;
    target.tvAuthor = null;
    target.linearPoster = null;

    // Detaching the listener drops its captured reference to the activity.
    viewBtnSave.setOnClickListener(null);
    viewBtnSave = null;
    this.target = null;
  }
}
