/*
 * Assigns WebViewActivity's six annotated view fields from source, failing at once if a view is
 * missing or has the wrong type. The toolbar is not bound here; the activity looks it up itself in
 * initWidget. No listeners are installed, so unbind only nulls the fields.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yuntian.commom.widget.webview.AppProgressWebView;
import com.calnenex.dyhb.R;

public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  @UiThread
  public WebViewActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mAppProgressWebView = Utils.findRequiredViewAsType(source, R.id.app_progresswebview_id, "field 'mAppProgressWebView'", AppProgressWebView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.prograssBar = Utils.findRequiredViewAsType(source, R.id.prograssBar, "field 'prograssBar'", ProgressBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.linearTime = Utils.findRequiredViewAsType(source, R.id.linear_time, "field 'linearTime'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.tvTitle = null;
    target.mAppProgressWebView = null;
    target.tvRight = null;
    target.prograssBar = null;
    target.tvTime = null;
    target.linearTime = null;

    this.target = null;
  }
}
