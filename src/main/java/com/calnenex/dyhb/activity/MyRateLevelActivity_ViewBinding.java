/*
 * Binds the level page's title, toolbar, right-hand text, avatar, level labels, seek bar, trade
 * panel and trade progress views into the target activity's fields. It also forwards debounced
 * taps on the right-hand text to onViewClicked(View). unbind() clears every field it set and
 * removes the listener, and it may be called only once.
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

import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.LevelSeekBar;

public class MyRateLevelActivity_ViewBinding<T extends MyRateLevelActivity> implements Unbinder {
  protected T target;

  /**
   * The only view given a listener, kept so unbind() can remove it.
   */
  private View viewRight;

  @UiThread
  public MyRateLevelActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // One lookup serves both the field and the click binding; castView then checks that the found
    // view is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // The debouncing listener ignores taps that follow too closely on an accepted one, so a fast
    // double tap does not start two article requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so onViewClicked can compare its id with tv_right.
        target.onViewClicked(v);
      }
    });
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvRateLevelName = Utils.findRequiredViewAsType(source, R.id.tv_rate_level_name, "field 'tvRateLevelName'", TextView.class);
    target.tvRatePosD = Utils.findRequiredViewAsType(source, R.id.tv_rate_pos_d, "field 'tvRatePosD'", TextView.class);
    target.levelSeekBar = Utils.findRequiredViewAsType(source, R.id.levelSeekBar, "field 'levelSeekBar'", LevelSeekBar.class);
    target.llTradeDetails = Utils.findRequiredViewAsType(source, R.id.ll_trade_details, "field 'llTradeDetails'", LinearLayout.class);
    target.tvRateLevelName2 = Utils.findRequiredViewAsType(source, R.id.tv_rate_level_name2, "field 'tvRateLevelName2'", TextView.class);
    target.tvRateLevelName3 = Utils.findRequiredViewAsType(source, R.id.tv_rate_level_name3, "field 'tvRateLevelName3'", TextView.class);
    target.ivTradePercent = Utils.findRequiredViewAsType(source, R.id.iv_trade_percent, "field 'ivTradePercent'", ImageView.class);
    target.tvTradePercent = Utils.findRequiredViewAsType(source, R.id.tv_trade_percent, "field 'tvTradePercent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() ends here, since target is cleared at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.toolbar = null;
    target.tvRight = null;
    target.imgHead = null;
    target.tvRateLevelName = null;
    target.tvRatePosD = null;
    target.levelSeekBar = null;
    target.llTradeDetails = null;
    target.tvRateLevelName2 = null;
    target.tvRateLevelName3 = null;
    target.ivTradePercent = null;
    target.tvTradePercent = null;

    // Detaching the listener drops the reference to target that the view held through the
    // anonymous class.
    viewRight.setOnClickListener(null);
    viewRight = null;

    this.target = null;
  }
}
