/*
 * Binds SettingActivity's views and clicks. The constructor looks up each required view in the
 * source layout, stores eleven of them in the activity's fields, and gives eleven clickable views
 * a DebouncingOnClickListener that passes the click to onViewClicked. Each clickable view is also
 * kept in a private field so unbind can remove its listener. unbind clears both the activity's
 * fields and the listeners, and may run only once.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

public class SettingActivity_ViewBinding<T extends SettingActivity> implements Unbinder {
  /**
   * Activity being bound. It becomes null after unbind, which makes a second unbind throw.
   */
  protected T target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewFingerprintPsw;

  private View viewArticle1;

  private View viewArticle2;

  private View viewToCheck;

  private View viewPayPsw;

  private View viewLoginPsw;

  private View viewGesturesPsw;

  private View viewClearCache;

  private View viewUpDate;

  private View viewLoginOut;

  private View viewMobieModify;

  /**
   * Runs on the UI thread. findRequiredView throws when an id is missing from source, and the
   * quoted text names the field or method that needed it.
   */
  @UiThread
  public SettingActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvVer = Utils.findRequiredViewAsType(source, R.id.tv_ver, "field 'tvVer'", TextView.class);
    target.switchGesture = Utils.findRequiredViewAsType(source, R.id.switch_gesture, "field 'switchGesture'", Switch.class);
    target.switchFingerprint = Utils.findRequiredViewAsType(source, R.id.switch_fingerprint, "field 'switchFingerprint'", Switch.class);
    // A view that is both a field and a click target is looked up once, cast for the field, and
    // given the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.rel_fingerprintPsw_personInfo, "field 'relFingerprintPswPersonInfo' and method 'onViewClicked'");
    target.relFingerprintPswPersonInfo = Utils.castView(view, R.id.rel_fingerprintPsw_personInfo, "field 'relFingerprintPswPersonInfo'", RelativeLayout.class);
    viewFingerprintPsw = view;
    // DebouncingOnClickListener filters out repeated clicks in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.switchCollectBroadcast = Utils.findRequiredViewAsType(source, R.id.switch_collect_broadcast, "field 'switchCollectBroadcast'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_article1, "field 'tvArticle1' and method 'onViewClicked'");
    target.tvArticle1 = Utils.castView(view, R.id.tv_article1, "field 'tvArticle1'", TextView.class);
    viewArticle1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_article2, "field 'tvArticle2' and method 'onViewClicked'");
    target.tvArticle2 = Utils.castView(view, R.id.tv_article2, "field 'tvArticle2'", TextView.class);
    viewArticle2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    target.tv_article_line = Utils.findRequiredViewAsType(source, R.id.tv_article_line, "field 'tv_article_line'", TextView.class);
    target.tvBindMobie = Utils.findRequiredViewAsType(source, R.id.tv_bind_mobie, "field 'tvBindMobie'", TextView.class);
    // This view and the rows after it have no field in the activity, only a click handler, so they
    // are never cast.
    view = Utils.findRequiredView(source, R.id.tv_to_check, "method 'onViewClicked'");
    viewToCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_payPsw_personInfo, "method 'onViewClicked'");
    viewPayPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_loginPsw_personInfo, "method 'onViewClicked'");
    viewLoginPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_gesturesPsw_personInfo, "method 'onViewClicked'");
    viewGesturesPsw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_clearCache_personInfo, "method 'onViewClicked'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_upDate_personInfo, "method 'onViewClicked'");
    viewUpDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bgt_login_out, "method 'onViewClicked'");
    viewLoginOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mobie_modify, "method 'onViewClicked'");
    viewMobieModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call fails here rather than touching views
    // that are gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the activity holding none of these views after unbind.
    target.tvTitle = null;
    target.toolbar = null;
    target.tvVer = null;
    target.switchGesture = null;
    target.switchFingerprint = null;
    target.relFingerprintPswPersonInfo = null;
    target.switchCollectBroadcast = null;
    target.tvArticle1 = null;
    target.tvArticle2 = null;
    target.tv_article_line = null;
    target.tvBindMobie = null;

    // Each listener refers to target, so removing it keeps the view from holding on to the
    // activity.
    viewFingerprintPsw.setOnClickListener(null);
    viewFingerprintPsw = null;
    viewArticle1.setOnClickListener(null);
    viewArticle1 = null;
    viewArticle2.setOnClickListener(null);
    viewArticle2 = null;
    viewToCheck.setOnClickListener(null);
    viewToCheck = null;
    viewPayPsw.setOnClickListener(null);
    viewPayPsw = null;
    viewLoginPsw.setOnClickListener(null);
    viewLoginPsw = null;
    viewGesturesPsw.setOnClickListener(null);
    viewGesturesPsw = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewUpDate.setOnClickListener(null);
    viewUpDate = null;
    viewLoginOut.setOnClickListener(null);
    viewLoginOut = null;
    viewMobieModify.setOnClickListener(null);
    viewMobieModify = null;

    // Marks the binding as cleared for the check at the top of unbind.
    this.target = null;
  }
}
