/*
 * Binds the views of a DownSendActivity layout into that activity's fields and routes clicks on
 * five views to its onViewClicked method. The constructor looks up each required view under the
 * given source view and casts it to its field type. For each clickable view it also keeps a
 * private reference so that unbind can detach the listener later. unbind undoes the constructor:
 * it clears every bound field, removes the five listeners and drops the target, so it can run only
 * once per binding.
 */
package com.calnenex.dyhb.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class DownSendActivity_ViewBinding<T extends DownSendActivity> implements Unbinder {
  /**
   * The activity that receives the bound views; unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  protected T target;

  /**
   * These views are kept only so unbind can remove their click listeners; tv_send, rel_tab1,
   * rel_tab2 and img_search have no activity field of their own.
   */
  private View viewTvSend;

  private View viewRelTab1;

  private View viewRelTab2;

  private View viewTvRight;

  private View viewImgSearch;

  @UiThread
  public DownSendActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing under source or the view has the wrong
    // type, so a layout that lacks one of these ids fails at binding time instead of leaving a
    // null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvNumber1 = Utils.findRequiredViewAsType(source, R.id.tv_number1, "field 'tvNumber1'", TextView.class);
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", TextView.class);
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", TextView.class);
    target.tvNumber2 = Utils.findRequiredViewAsType(source, R.id.tv_number2, "field 'tvNumber2'", TextView.class);
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    // tv_right is both a field and a click target, so it is found once and cast for the field, and
    // that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    // Every listener forwards to the one onViewClicked method, which must tell the views apart by
    // id; the debouncing base class suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.rel_tab1, "method 'onViewClicked'");
    viewRelTab1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_tab2, "method 'onViewClicked'");
    viewRelTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send, "method 'onViewClicked'");
    viewTvSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onViewClicked'");
    viewImgSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvNumber1 = null;
    target.line1 = null;
    target.tvTab1 = null;
    target.tvTab2 = null;
    target.tvNumber2 = null;
    target.line2 = null;
    target.recycler = null;
    target.stateLayout = null;
    target.tvRight = null;
    target.etSearch = null;
    target.refreshLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks that reference the activity.
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewRelTab1.setOnClickListener(null);
    viewRelTab1 = null;
    viewRelTab2.setOnClickListener(null);
    viewRelTab2 = null;
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewImgSearch.setOnClickListener(null);
    viewImgSearch = null;

    this.target = null;
  }
}
