/*
 * Connects PersonalInfoActivity's fields to the views found by ID in source. Clicks on five views
 * go to onViewClicked through debouncing listeners. unbind clears the fields, removes those
 * listeners, and throws if it is called a second time.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.R;

public class PersonalInfoActivity_ViewBinding<T extends PersonalInfoActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept in their own fields because linear_set_head and btn_save have no
   * matching target field, and unbind needs every one of them to remove its listener.
   */
  private View viewSetHead;

  private View viewNickName;

  private View viewUserSex;

  private View viewBirthday;

  private View viewSave;

  @UiThread
  public PersonalInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    // findRequiredView fails when the ID is absent, and the string names the field and method for
    // that error; the same view is then cast into the field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_user_nick_name, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_user_nick_name, "field 'tvNickName'", TextView.class);
    viewNickName = view;
    // Forwards to onViewClicked, which tells the views apart by ID; the debouncing base ignores
    // clicks that arrive too close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_sex, "field 'tvUserSex' and method 'onViewClicked'");
    target.tvUserSex = Utils.castView(view, R.id.tv_user_sex, "field 'tvUserSex'", TextView.class);
    viewUserSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    viewBirthday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_set_head, "method 'onViewClicked'");
    viewSetHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    viewSave = view;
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
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.imgHead = null;
    target.tvNickName = null;
    target.tvUserName = null;
    target.tvUserSex = null;
    target.tvBirthday = null;

    // Listeners are detached before the references are dropped, so the views no longer call into
    // the activity once it is unbound.
    viewNickName.setOnClickListener(null);
    viewNickName = null;
    viewUserSex.setOnClickListener(null);
    viewUserSex = null;
    viewBirthday.setOnClickListener(null);
    viewBirthday = null;
    viewSetHead.setOnClickListener(null);
    viewSetHead = null;
    viewSave.setOnClickListener(null);
    viewSave = null;

    this.target = null;
  }
}
