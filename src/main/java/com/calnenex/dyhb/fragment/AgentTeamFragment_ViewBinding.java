/*
 * Butter Knife view binding for AgentTeamFragment. The constructor looks up the title text, tab
 * strip and pager in the source view and stores them in the fragment's fields. It then routes
 * clicks on two image views to the fragment's onViewClicked. Those two views are kept in private
 * fields so unbind can detach their listeners, and unbind then nulls everything and may run only
 * once.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.calnenex.dyhb.R;

public class AgentTeamFragment_ViewBinding<T extends AgentTeamFragment> implements Unbinder {
  protected T target;

  private View viewImgLeft;

  private View viewImgWen;

  @UiThread
  public AgentTeamFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", SlidingTabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    viewImgLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both images call the same handler and pass the clicked view, so onViewClicked tells them
        // apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_wen, "method 'onViewClicked'");
    viewImgWen = view;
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
    // target is nulled at the end of unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.tab = null;
    target.vp = null;

    viewImgLeft.setOnClickListener(null);
    viewImgLeft = null;
    viewImgWen.setOnClickListener(null);
    viewImgWen = null;

    this.target = null;
  }
}
