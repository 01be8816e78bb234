/*
 * Binds views from a source layout into the fields of a RateSetDialog and routes clicks on seven
 * views to its onViewClicked method, then undoes all of it in unbind. The constructor looks up
 * each view by id, casts it to the field's type, and for clickable views installs a Butter Knife
 * DebouncingOnClickListener. Views that carry a listener are also kept in this binding's own
 * fields so unbind can detach them. The binding is active from construction until unbind; unbind
 * may run only once, because a second call finds target already null and throws.
 */
package com.calnenex.dyhb.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calnenex.dyhb.R;

/**
 * T accepts RateSetDialog or any subclass, and target stays non-null from construction until
 * unbind clears it.
 */
public class RateSetDialog_ViewBinding<T extends RateSetDialog> implements Unbinder {
    protected T target;
    /**
     * The View fields hold exactly the seven views that get a click listener, so that unbind can
     * remove those listeners; views bound only to a target field are not kept here.
     */
    private View viewTvFee1;
    private View viewBtnNeg;
    private View viewImgWen;
    private View viewImgJia1;
    private View viewImgJia2;
    private View viewImgJian1;
    private View viewImgJian2;

    @UiThread
    public RateSetDialog_ViewBinding(final T target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
        // BubbleLayout needs no import because it resolves from this same widget package.
        target.flTip1 = Utils.findRequiredViewAsType(source, R.id.fl_tip1, "field 'flTip1'", BubbleLayout.class);
        target.etRate1 = Utils.findRequiredViewAsType(source, R.id.et_rate1, "field 'etRate1'", EditText.class);
        target.linearPosD = Utils.findRequiredViewAsType(source, R.id.linear_pos_d, "field 'linearPosD'", LinearLayout.class);
        target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
        target.flTip2 = Utils.findRequiredViewAsType(source, R.id.fl_tip2, "field 'flTip2'", BubbleLayout.class);
        target.etRate2 = Utils.findRequiredViewAsType(source, R.id.et_rate2, "field 'etRate2'", EditText.class);
        target.linearPosJ = Utils.findRequiredViewAsType(source, R.id.linear_pos_j, "field 'linearPosJ'", LinearLayout.class);
        target.tvTipFace = Utils.findRequiredViewAsType(source, R.id.tv_tip_face, "field 'tvTipFace'", TextView.class);
        target.flTipFace = Utils.findRequiredViewAsType(source, R.id.fl_tip_face, "field 'flTipFace'", BubbleLayout.class);
        target.etRateFace = Utils.findRequiredViewAsType(source, R.id.et_face, "field 'etRateFace'", EditText.class);
        target.linearFace = Utils.findRequiredViewAsType(source, R.id.linear_face, "field 'linearFace'", LinearLayout.class);
        target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
        target.flTip3 = Utils.findRequiredViewAsType(source, R.id.fl_tip3, "field 'flTip3'", BubbleLayout.class);
        target.etRate3 = Utils.findRequiredViewAsType(source, R.id.et_rate3, "field 'etRate3'", EditText.class);
        target.linearWx = Utils.findRequiredViewAsType(source, R.id.linear_wx, "field 'linearWx'", LinearLayout.class);
        target.tvTipUniond0 = Utils.findRequiredViewAsType(source, R.id.tv_tip_uniond0, "field 'tvTipUniond0'", TextView.class);
        target.flTipUniond0 = Utils.findRequiredViewAsType(source, R.id.fl_tip_uniond0, "field 'flTipUniond0'", BubbleLayout.class);
        target.etUniond0 = Utils.findRequiredViewAsType(source, R.id.et_uniond0, "field 'etUniond0'", EditText.class);
        target.linearUniond0 = Utils.findRequiredViewAsType(source, R.id.linear_uniond0, "field 'linearUniond0'", LinearLayout.class);
        target.tvTip6 = Utils.findRequiredViewAsType(source, R.id.tv_tip6, "field 'tvTip6'", TextView.class);
        target.flTip6 = Utils.findRequiredViewAsType(source, R.id.fl_tip6, "field 'flTip6'", BubbleLayout.class);
        // tvFee1 is both a field and a click target, so it is first found as a plain View and kept
        // for unbind, then cast to TextView for the field; btnNeg below follows the same two-step
        // pattern.
        viewTvFee1 = Utils.findRequiredView(source, R.id.tv_fee1, "field 'tvFee1' and method 'onViewClicked'");
        target.tvFee1 = Utils.castView(viewTvFee1, R.id.tv_fee1, "field 'tvFee1'", TextView.class);
        // The debouncing listener collapses rapid repeated clicks before forwarding the clicked
        // view to onViewClicked, which must tell the sources apart by view id since all seven
        // share it.
        viewTvFee1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearFee = Utils.findRequiredViewAsType(source, R.id.linear_fee, "field 'linearFee'", LinearLayout.class);
        viewBtnNeg = Utils.findRequiredView(source, R.id.btn_neg, "field 'btnNeg' and method 'onViewClicked'");
        target.btnNeg = Utils.castView(viewBtnNeg, R.id.btn_neg, "field 'btnNeg'", TextView.class);
        viewBtnNeg.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnPos is only assigned to a field here; no listener is attached to it in this binding.
        target.btnPos = Utils.findRequiredViewAsType(source, R.id.btn_pos, "field 'btnPos'", TextView.class);
        target.tvCapping = Utils.findRequiredViewAsType(source, R.id.tv_capping, "field 'tvCapping'", TextView.class);
        target.flCapping = Utils.findRequiredViewAsType(source, R.id.fl_capping, "field 'flCapping'", BubbleLayout.class);
        target.etCapping = Utils.findRequiredViewAsType(source, R.id.et_capping, "field 'etCapping'", EditText.class);
        target.linearPosCapping = Utils.findRequiredViewAsType(source, R.id.linear_pos_capping, "field 'linearPosCapping'", LinearLayout.class);
        target.tvRateYl = Utils.findRequiredViewAsType(source, R.id.tv_rate_yl, "field 'tvRateYl'", TextView.class);
        target.linearYl = Utils.findRequiredViewAsType(source, R.id.linear_yl, "field 'linearYl'", LinearLayout.class);
        target.imgLine = Utils.findRequiredViewAsType(source, R.id.img_line, "field 'imgLine'", ImageView.class);
        target.activityMainLayout = Utils.findRequiredViewAsType(source, R.id.activity_main_layout, "field 'activityMainLayout'", FrameLayout.class);
        target.cbSynchronize = Utils.findRequiredViewAsType(source, R.id.cb_synchronize, "field 'cbSynchronize'", CheckBox.class);
        // imgWen and the four jia and jian images have no target field, so the error text names
        // only the method and the view exists in this binding alone.
        viewImgWen = Utils.findRequiredView(source, R.id.img_wen, "method 'onViewClicked'");
        viewImgWen.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewImgJia1 = Utils.findRequiredView(source, R.id.img_jia1, "method 'onViewClicked'");
        viewImgJia1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewImgJia2 = Utils.findRequiredView(source, R.id.img_jia2, "method 'onViewClicked'");
        viewImgJia2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewImgJian1 = Utils.findRequiredView(source, R.id.img_jian1, "method 'onViewClicked'");
        viewImgJian1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        viewImgJian2 = Utils.findRequiredView(source, R.id.img_jian2, "method 'onViewClicked'");
        viewImgJian2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A local copy is read so the null check and every assignment below use the same
        // reference.
        T target = this.target;
        // A null target means the bindings were already cleared, which is the rule that makes
        // unbind callable only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.txtTitle = null;
        target.tvTip1 = null;
        target.flTip1 = null;
        target.etRate1 = null;
        target.linearPosD = null;
        target.tvTip2 = null;
        target.flTip2 = null;
        target.etRate2 = null;
        target.linearPosJ = null;
        target.tvTipFace = null;
        target.flTipFace = null;
        target.etRateFace = null;
        target.linearFace = null;
        target.tvTip3 = null;
        target.flTip3 = null;
        target.etRate3 = null;
        target.linearWx = null;
        target.tvTipUniond0 = null;
        target.flTipUniond0 = null;
        target.etUniond0 = null;
        target.linearUniond0 = null;
        target.tvTip6 = null;
        target.flTip6 = null;
        target.tvFee1 = null;
        target.linearFee = null;
        target.btnNeg = null;
        target.btnPos = null;
        target.tvCapping = null;
        target.flCapping = null;
        target.etCapping = null;
        target.linearPosCapping = null;
        target.tvRateYl = null;
        target.linearYl = null;
        target.imgLine = null;
        target.activityMainLayout = null;
        target.cbSynchronize = null;

        // Removing each listener drops the anonymous class that captured target, so the view no
        // longer keeps the dialog reachable through its click handler.
        viewTvFee1.setOnClickListener(null);
        viewTvFee1 = null;
        viewBtnNeg.setOnClickListener(null);
        viewBtnNeg = null;
        viewImgWen.setOnClickListener(null);
        viewImgWen = null;
        viewImgJia1.setOnClickListener(null);
        viewImgJia1 = null;
        viewImgJia2.setOnClickListener(null);
        viewImgJia2 = null;
        viewImgJian1.setOnClickListener(null);
        viewImgJian1 = null;
        viewImgJian2.setOnClickListener(null);
        viewImgJian2 = null;

        // Clearing target last sets the state that the null check above looks for on any later
        // call.
        this.target = null;
    }
}
