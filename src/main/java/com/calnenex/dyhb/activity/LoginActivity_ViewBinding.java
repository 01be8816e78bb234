/*
 * Wires LoginActivity's seven bound fields to their views and routes clicks on the forgot-password
 * text, login button, eye icon and article text to onViewClicked. Each clickable view is also kept
 * in its own field so unbind can remove its listener. unbind nulls the activity fields and target
 * too, and a second call throws.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Kept only so unbind can detach the listener; the three fields below serve the same purpose.
   */
  private View viewForgetPsw;

  private View viewLogin;

  private View viewEye;

  private View viewArticle;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.edtPhone = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'edtPhone'", EditText.class);
    target.edtPsw = Utils.findRequiredViewAsType(source, R.id.edit_psw, "field 'edtPsw'", EditText.class);
    target.checkPsw = Utils.findRequiredViewAsType(source, R.id.checkPsw, "field 'checkPsw'", CheckBox.class);
    // Lookup and type check are split into findRequiredView and castView, so a failure message
    // names both the field and onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onViewClicked'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", TextView.class);
    viewForgetPsw = view;
    // The anonymous listener captures target, so the view keeps the activity reachable until
    // unbind clears it. DebouncingOnClickListener hands the click to doClick and drops further
    // clicks until it re-enables itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_eye, "field 'imgEye' and method 'onViewClicked'");
    target.imgEye = Utils.castView(view, R.id.img_eye, "field 'imgEye'", ImageView.class);
    viewEye = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article, "field 'tvArticle' and method 'onViewClicked'");
    target.tvArticle = Utils.castView(view, R.id.tv_article, "field 'tvArticle'", TextView.class);
    viewArticle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since the first one ends by nulling target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.edtPhone = null;
    target.edtPsw = null;
    target.checkPsw = null;
    target.tvForgetPsw = null;
    target.btnLogin = null;
    target.imgEye = null;
    target.tvArticle = null;

    // Removing each listener releases the target captured by its anonymous class.
    viewForgetPsw.setOnClickListener(null);
    viewForgetPsw = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewEye.setOnClickListener(null);
    viewEye = null;
    viewArticle.setOnClickListener(null);
    viewArticle = null;

    this.target = null;
  }
}
