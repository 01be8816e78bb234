/*
 * Butter Knife binding for CashBillFragment: the constructor fills seven view fields from the
 * source view and routes clicks on the date and filter text views to onViewClicked. Those two
 * views are both fields and click targets, so each is found once and then cast. Each is also kept
 * privately so unbind can remove its listener. unbind nulls every bound field and throws if called
 * a second time.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fingdo.statelayout.StateLayout;
import com.flyco.tablayout.CommonTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.calnenex.dyhb.R;

public class CashBillFragment_ViewBinding<T extends CashBillFragment> implements Unbinder {
  protected T target;

  private View viewTvDate;

  private View viewTvScreen;

  @UiThread
  public CashBillFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description names both uses, so a missing tv_date reports the field and the method
    // together.
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before it is stored.
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.stateLayout = Utils.findRequiredViewAsType(source, R.id.state_layout, "field 'stateLayout'", StateLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_screen, "field 'tvScreen' and method 'onViewClicked'");
    target.tvScreen = Utils.castView(view, R.id.tv_screen, "field 'tvScreen'", TextView.class);
    viewTvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTotalMm = Utils.findRequiredViewAsType(source, R.id.tv_total_mm, "field 'tvTotalMm'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, since target is nulled at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvDate = null;
    target.stateLayout = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.tvScreen = null;
    target.tvTotalMm = null;
    target.tab = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // listeners that capture the fragment.
    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewTvScreen.setOnClickListener(null);
    viewTvScreen = null;

    this.target = null;
  }
}
