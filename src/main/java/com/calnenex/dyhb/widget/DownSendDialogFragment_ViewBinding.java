/*
 * Connects DownSendDialogFragment's view fields and its click handler to a root view. The
 * constructor looks up each required view by id, assigns it to the target's field, and attaches a
 * debouncing click listener that forwards to onViewClicked. The clickable views are also kept here
 * so unbind can detach their listeners. unbind clears the target's fields and the listeners, and
 * nulls target last, so a second call throws IllegalStateException.
 */
package com.calnenex.dyhb.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

/**
 * ButterKnife.bind in onCreateView builds this class and returns it as the Unbinder kept in the
 * fragment's binder field.
 */
public class DownSendDialogFragment_ViewBinding<T extends DownSendDialogFragment> implements Unbinder {
  /**
   * Null after unbind; that null is what marks the binding as released.
   */
  protected T target;

  /**
   * Click targets are held here apart from the target's fields, because btn_neg, btn_pos,
   * tv_check1, tv_check2 and linear_all have no field in the fragment yet their listeners still
   * have to be removed.
   */
  private View tvType1View;

  private View tvType2View;

  private View imgCheck1View;

  private View imgCheck2View;

  private View negButtonView;

  private View posButtonView;

  private View tvCheck2View;

  private View tvCheck1View;

  private View linearAllView;

  @UiThread
  public DownSendDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.etInput1 = Utils.findRequiredViewAsType(source, R.id.et_input1, "field 'etInput1'", EditText.class);
    target.etInput2 = Utils.findRequiredViewAsType(source, R.id.et_input2, "field 'etInput2'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A view that is both a field and a click target is found once, cast for the field, stored,
    // and then given its listener.
    view = Utils.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = Utils.castView(view, R.id.tv_type1, "field 'tvType1'", TextView.class);
    tvType1View = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the main
    // thread after a click, so a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = Utils.castView(view, R.id.tv_type2, "field 'tvType2'", TextView.class);
    tvType2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.imgRb = Utils.findRequiredViewAsType(source, R.id.img_rb, "field 'imgRb'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_check1, "field 'imgCheck1' and method 'onViewClicked'");
    target.imgCheck1 = Utils.castView(view, R.id.img_check1, "field 'imgCheck1'", ImageView.class);
    imgCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_check2, "field 'imgCheck2' and method 'onViewClicked'");
    target.imgCheck2 = Utils.castView(view, R.id.img_check2, "field 'imgCheck2'", ImageView.class);
    imgCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearAgent = Utils.findRequiredViewAsType(source, R.id.linear_agent, "field 'linearAgent'", LinearLayout.class);
    target.linearUser = Utils.findRequiredViewAsType(source, R.id.linear_user, "field 'linearUser'", LinearLayout.class);
    // This view and the ones below are bound only for clicks, so only the stored view and its
    // listener are set up.
    view = Utils.findRequiredView(source, R.id.btn_neg, "method 'onViewClicked'");
    negButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pos, "method 'onViewClicked'");
    posButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check2, "method 'onViewClicked'");
    tvCheck2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check1, "method 'onViewClicked'");
    tvCheck1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_all, "method 'onViewClicked'");
    linearAllView = view;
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
    // target serves as the bound flag; it is read into a local so the fields can be cleared before
    // this.target is nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.txtTitle = null;
    target.etInput1 = null;
    target.etInput2 = null;
    target.tvTip = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.imgRb = null;
    target.imgCheck1 = null;
    target.imgCheck2 = null;
    target.linearAgent = null;
    target.linearUser = null;

    // Removing the listeners stops the anonymous classes from keeping target reachable through the
    // views.
    tvType1View.setOnClickListener(null);
    tvType1View = null;
    tvType2View.setOnClickListener(null);
    tvType2View = null;
    imgCheck1View.setOnClickListener(null);
    imgCheck1View = null;
    imgCheck2View.setOnClickListener(null);
    imgCheck2View = null;
    negButtonView.setOnClickListener(null);
    negButtonView = null;
    posButtonView.setOnClickListener(null);
    posButtonView = null;
    tvCheck2View.setOnClickListener(null);
    tvCheck2View = null;
    tvCheck1View.setOnClickListener(null);
    tvCheck1View = null;
    linearAllView.setOnClickListener(null);
    linearAllView = null;

    this.target = null;
  }
}
