/*
 * Connects AgentMineFragment to its layout. The constructor looks up each view by id, writes the
 * typed views into the fragment's fields and routes clicks on 13 views to its onViewClicked.
 * Clickable views are also held in private fields so unbind can remove their listeners, including
 * views that have no field in the fragment. unbind reverses all of this in one pass and clears
 * target, so a second call fails.
 */
package com.calnenex.dyhb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yuntian.commom.widget.CircleImageView;
import com.calnenex.dyhb.R;

public class AgentMineFragment_ViewBinding<T extends AgentMineFragment> implements Unbinder {
  /**
   * The fragment whose fields are written; it stays non-null from construction until unbind.
   */
  protected T target;

  /**
   * Each of these 13 fields keeps a click target only so that unbind can detach its listener and
   * drop the reference.
   */
  private View viewActivationCodeBuy;

  private View viewFagent;

  private View viewEdit;

  private View viewLv;

  private View viewMsg;

  private View viewInfo;

  private View viewReal;

  private View viewShare;

  private View viewDownSend;

  private View viewContact;

  private View viewSetting;

  private View viewRate;

  private View viewApply;

  /**
   * Must run on the UI thread, as annotated; source is the root view that every id is searched
   * under.
   */
  @UiThread
  public AgentMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type, and the quoted description names the field in that error.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUpMobile = Utils.findRequiredViewAsType(source, R.id.tv_up_mobile, "field 'tvUpMobile'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, then
    // remembered for unbind.
    view = Utils.findRequiredView(source, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy' and method 'onViewClicked'");
    target.tvActivationCodeBuy = Utils.castView(view, R.id.tv_activation_code_buy, "field 'tvActivationCodeBuy'", TextView.class);
    viewActivationCodeBuy = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, which
    // drops rapid double taps; each listener forwards the clicked view so onViewClicked can switch
    // on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCodeNumber = Utils.findRequiredViewAsType(source, R.id.tv_code_number, "field 'tvCodeNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linear_fagent, "field 'linearFagent' and method 'onViewClicked'");
    target.linearFagent = Utils.castView(view, R.id.linear_fagent, "field 'linearFagent'", LinearLayout.class);
    viewFagent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_edit, "field 'imgEdit' and method 'onViewClicked'");
    target.imgEdit = Utils.castView(view, R.id.img_edit, "field 'imgEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_lv, "field 'linearLv' and method 'onViewClicked'");
    target.linearLv = Utils.castView(view, R.id.linear_lv, "field 'linearLv'", LinearLayout.class);
    viewLv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearInvite = Utils.findRequiredViewAsType(source, R.id.linear_invite, "field 'linearInvite'", LinearLayout.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    // These click targets have no field in the fragment, so the description names only the method
    // and the view is kept here alone.
    view = Utils.findRequiredView(source, R.id.linear_msg, "method 'onViewClicked'");
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rel_info, "method 'onViewClicked'");
    viewInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_real, "method 'onViewClicked'");
    viewReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_down_Send, "method 'onViewClicked'");
    viewDownSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_contact, "method 'onViewClicked'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_setting, "method 'onViewClicked'");
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_rate, "method 'onViewClicked'");
    viewRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_apply, "method 'onViewClicked'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * CallSuper requires any overriding unbind to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared at the end of this method, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fragment's fields to null is what lets its late callbacks detect a destroyed
    // view, as the imgHead check in loadUserInfo does.
    target.imgHead = null;
    target.tvRealName = null;
    target.tvUserName = null;
    target.tvUpMobile = null;
    target.tvActivationCodeBuy = null;
    target.tvCodeNumber = null;
    target.linearFagent = null;
    target.imgEdit = null;
    target.linearLv = null;
    target.linearInvite = null;
    target.smartRefreshLayout = null;

    // Listeners are removed before the references are dropped, so these views stop forwarding
    // clicks into the fragment.
    viewActivationCodeBuy.setOnClickListener(null);
    viewActivationCodeBuy = null;
    viewFagent.setOnClickListener(null);
    viewFagent = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewLv.setOnClickListener(null);
    viewLv = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewInfo.setOnClickListener(null);
    viewInfo = null;
    viewReal.setOnClickListener(null);
    viewReal = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewDownSend.setOnClickListener(null);
    viewDownSend = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewRate.setOnClickListener(null);
    viewRate = null;
    viewApply.setOnClickListener(null);
    viewApply = null;

    this.target = null;
  }
}
