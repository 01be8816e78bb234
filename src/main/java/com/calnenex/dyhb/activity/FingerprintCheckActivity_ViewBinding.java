/*
 * Routes clicks on the fingerprint icon and the login text of a FingerprintCheckActivity layout to
 * its onClick method. It keeps both views so unbind can remove their listeners, and it binds no
 * fields of the activity.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class FingerprintCheckActivity_ViewBinding<T extends FingerprintCheckActivity> implements Unbinder {
  protected T target;

  private View viewFingerprintIcon;

  private View viewTvLogin;

  @UiThread
  public FingerprintCheckActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fingerprint_icon, "method 'onClick'");
    viewFingerprintIcon = view;
    // Both debounced listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTvLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind can run only once; a cleared target makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    viewFingerprintIcon.setOnClickListener(null);
    viewFingerprintIcon = null;
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;

    this.target = null;
  }
}
