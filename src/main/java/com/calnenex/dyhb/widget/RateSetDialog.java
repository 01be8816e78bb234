/*
 * Shows a full-screen dialog for editing one team member's payment rates and fees, then posts the
 * new values and writes them back into the team bean. initViews reads the team and two flags from
 * the arguments, picks which rows to show, and fills the edit fields. It also attaches focus,
 * keyboard and text listeners. Those listeners show tip bubbles and colour each field red or gray
 * against the limits in feeRateData. The confirm button validates, fills params, and calls
 * submitRate, which signs and posts the request. setRateData must be called before initViews runs,
 * because tips, text watchers, range checks and highlighting only work when feeRateData is
 * non-null, and showFeePicker reads it directly.
 */
package com.calnenex.dyhb.widget;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.RateDisplayActivity;
import com.calnenex.dyhb.model.CkeTeamBean;
import com.calnenex.dyhb.model.PayFeeRateBean;
import com.calnenex.dyhb.model.UpdateRateResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.DatePicker;
import unnamed.DecimalUtils;
import unnamed.AlertDialogBuilder;
import unnamed.HttpResponse;
import unnamed.KeyboardVisibilityObserver;
import unnamed.LogUtils;
import unnamed.ObjectCallback;
import unnamed.OneButtonDialogBuilder;
import unnamed.PickerDismissListener;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 说明：设置费率
 */

public class RateSetDialog extends BaseDialogFragment implements View.OnFocusChangeListener {
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.et_rate1)
    EditText etRate1;
    @BindView(R.id.tv_rate_yl)
    TextView tvRateYl;
    @BindView(R.id.et_face)
    EditText etRateFace;
    @BindView(R.id.et_rate2)
    EditText etRate2;
    @BindView(R.id.et_rate3)
    EditText etRate3;
    @BindView(R.id.et_uniond0)
    EditText etUniond0;
    @BindView(R.id.tv_fee1)
    TextView tvFee1;
    @BindView(R.id.linear_face)
    LinearLayout linearFace;
    @BindView(R.id.linear_pos_d)
    LinearLayout linearPosD;
    @BindView(R.id.linear_pos_j)
    LinearLayout linearPosJ;
    @BindView(R.id.linear_wx)
    LinearLayout linearWx;
    @BindView(R.id.linear_uniond0)
    LinearLayout linearUniond0;
    @BindView(R.id.linear_fee)
    LinearLayout linearFee;
    @BindView(R.id.btn_pos)
    TextView btnPos;
    @BindView(R.id.btn_neg)
    TextView btnNeg;
    @BindView(R.id.activity_main_layout)
    FrameLayout activityMainLayout;
    @BindView(R.id.img_line)
    ImageView imgLine;
    @BindView(R.id.cb_synchronize)
    CheckBox cbSynchronize;
    @BindView(R.id.linear_yl)
    LinearLayout linearYl;
    @BindView(R.id.tv_tip_face)
    TextView tvTipFace;
    @BindView(R.id.fl_tip_face)
    BubbleLayout flTipFace;
    @BindView(R.id.fl_tip1)
    BubbleLayout flTip1;
    @BindView(R.id.fl_tip2)
    BubbleLayout flTip2;
    @BindView(R.id.fl_tip3)
    BubbleLayout flTip3;
    @BindView(R.id.fl_tip_uniond0)
    BubbleLayout flTipUniond0;
    @BindView(R.id.fl_tip6)
    BubbleLayout flTip6;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_tip6)
    TextView tvTip6;
    @BindView(R.id.tv_tip_uniond0)
    TextView tvTipUniond0;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    /**
     * Request map shared by three steps: the confirm click fills the rate keys, submitRate adds
     * the signing keys, and onSuccess reads the same keys back into team. Because of this, the
     * bean is updated with exactly the strings that were sent.
     */
    Map<String, String> params = new HashMap<>();
    @BindView(R.id.linear_pos_capping)
    LinearLayout linearPosCapping;
    @BindView(R.id.tv_capping)
    TextView tvCapping;
    @BindView(R.id.et_capping)
    EditText etCapping;
    @BindView(R.id.fl_capping)
    BubbleLayout flCapping;
    /**
     * Limits and tip texts for every field, supplied through setRateData. While it is null, the
     * tips stay unset, no text watcher is attached, the confirm click skips every range check, and
     * updateRateHighlight returns early.
     */
    PayFeeRateBean.DataBean feeRateData;
    /**
     * Read from the "isAgent" argument. It decides which rows are shown, which validation branch
     * runs, which keys are sent, and which team setters are called on success.
     */
    private boolean isAgent;
    /**
     * Read from the "isE" argument. In agent mode it locks the debit-card rate and capping fields,
     * shows the other rates at three decimals with a five-character limit, skips the debit-card
     * rate and capping range checks, and sends recMoney "0".
     */
    private boolean isSpecial;
    /**
     * Row being edited. It is deserialized from the "data" argument in initViews and changed in
     * place when the update succeeds, so the caller sees the new values through the same object.
     */
    private CkeTeamBean.DataBean.DtBean team;
    /**
     * Captured in onStart and used by toasts, the request factory and the fee picker. On success
     * it is cast to RateDisplayActivity, so the dialog must be hosted by that activity.
     */
    private Activity activity;
    /**
     * Rebuilt each time the picker opens. The picker returns an index, which onPicked maps back
     * into this list.
     */
    private List<String> feeOptions;
    private SelectPopup feePicker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the full-screen dialog theme. It has to be set in onCreate, before the dialog
        // window is created, to take effect.
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_set_rate;
    }

    /**
     * The bundle keys "isAgent", "isE" and "data" are the same keys initViews reads back. isE
     * becomes isSpecial. The team bean must be Serializable to go into the bundle.
     */
    public static RateSetDialog newInstance(CkeTeamBean.DataBean.DtBean team, boolean isAgent, boolean isE) {
        RateSetDialog dialog = new RateSetDialog();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isAgent", isAgent);
        bundle.putBoolean("isE", isE);
        bundle.putSerializable("data", team);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Stored here rather than in initViews. Every later use of activity comes from user clicks
        // or network callbacks, which happen after the fragment has started.
        activity = getActivity();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A single watcher is shared by all six rate fields. afterTextChanged cannot tell which field
     * changed, so updateRateHighlight uses focusedViewId to decide which field to colour and which
     * bounds to apply.
     */
    TextWatcher rateTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String rate = s.toString();
            updateRateHighlight(rate);
        }
    };
    /**
     * Id of the field that last gained or lost focus, or that adjustRate last changed. The
     * starting value 0 matches no switch case, so nothing is shown or coloured until a field is
     * touched.
     */
    private int focusedViewId = 0;

    @Override
    protected void initViews() {
        super.initViews();
        isAgent = getArguments().getBoolean("isAgent");
        isSpecial = getArguments().getBoolean("isE");
        team = (CkeTeamBean.DataBean.DtBean) getArguments().getSerializable("data");
        SignUtils.setInputLimit(etCapping, 1);
        // Tip texts and text watchers are set only when limits exist. Focus listeners, registered
        // below, are attached in every case.
        if (null != feeRateData) {
            tvTip1.setText(feeRateData.getRatePosD1Str());
            tvTipFace.setText(feeRateData.getRateFaceStr());
            tvTip2.setText(feeRateData.getRatePosJ1Str());
            tvTip3.setText(feeRateData.getRateWxStr());
            tvTipUniond0.setText(feeRateData.getRateUnionD0Str());
            tvTip6.setText(feeRateData.getFeeStr());
            tvCapping.setText(feeRateData.getPosCappingStr());
            etRate1.addTextChangedListener(rateTextWatcher);
            etRateFace.addTextChangedListener(rateTextWatcher);
            etRate2.addTextChangedListener(rateTextWatcher);
            etRate3.addTextChangedListener(rateTextWatcher);
            etUniond0.addTextChangedListener(rateTextWatcher);
            etCapping.addTextChangedListener(rateTextWatcher);
        }
        etRate1.setOnFocusChangeListener(this);
        etRateFace.setOnFocusChangeListener(this);
        etRate2.setOnFocusChangeListener(this);
        etRate3.setOnFocusChangeListener(this);
        etUniond0.setOnFocusChangeListener(this);
        etCapping.setOnFocusChangeListener(this);
        // Watches the activity's content view for the soft keyboard. When the keyboard appears,
        // only the bubble of focusedViewId is shown again. When it hides, all six field bubbles
        // are hidden, but flTip6, the fee picker's bubble, is left alone.
        new KeyboardVisibilityObserver(getActivity().findViewById(android.R.id
                .content)).addListener(new KeyboardVisibilityObserver.KeyboardListener() {

            @Override
            public void onShown(int height) {
                switch (focusedViewId) {
                    case R.id.et_rate1: {
                        flTip1.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.et_capping: {
                        flCapping.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.et_face: {
                        flTipFace.setVisibility(View.VISIBLE);
                        break;
                    }
                    case R.id.et_rate2: {
                        flTip2.setVisibility(View.VISIBLE);
                        break;
                    }

                    case R.id.et_rate3: {
                        flTip3.setVisibility(View.VISIBLE);
                        break;
                    }

                    case R.id.et_uniond0: {
                        flTipUniond0.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

            @Override
            public void onHidden() {
                flTip1.setVisibility(View.GONE);
                flTipFace.setVisibility(View.GONE);
                flTip2.setVisibility(View.GONE);
                flTip3.setVisibility(View.GONE);
                flTipUniond0.setVisibility(View.GONE);
                flCapping.setVisibility(View.GONE);
            }

        });
        // Agent layout: the credit-card, WeChat/Alipay and union D0 rows are shown, and the
        // debit-card, capping and yl rows are hidden. The fee text comes from agentQrCodeSer. The
        // hidden fields are still filled, because the confirm click requires them to be non-empty.
        if (isAgent) {
            linearPosD.setVisibility(View.VISIBLE);
            linearPosJ.setVisibility(View.GONE);
            linearPosCapping.setVisibility(View.GONE);
            linearWx.setVisibility(View.VISIBLE);
            linearUniond0.setVisibility(View.VISIBLE);
            linearYl.setVisibility(View.GONE);
            tvFee1.setText("" + team.getAgentQrCodeSer());
            // In special mode, the debit-card rate and capping are disabled and lose their
            // background, so they read as fixed text but still hold the values that are sent. The
            // other rates use three decimals. setFilters replaces any earlier filters with a
            // five-character limit, which fits a value like "0.600".
            if (isSpecial) {
                etRate2.setBackground(null);
                etRate2.setEnabled(false);
                etRate2.setText("" + DecimalUtils.formatScale(4, team.getRatePosJ1()));
                etCapping.setBackground(null);
                etCapping.setEnabled(false);
                etCapping.setText("" + DecimalUtils.formatScale(1, team.getRateCappingPosJ1()));
                etRate1.setText("" + DecimalUtils.formatScale(3, team.getAgentQrCodeRate()));
                tvRateYl.setText("" + DecimalUtils.formatScale(3, team.getAgentQrCodeRate()));
                etRateFace.setText("" + DecimalUtils.formatScale(3, team.getRateFace()));
                etRate3.setText("" + DecimalUtils.formatScale(3, team.getRateWx()));
                etUniond0.setText("" + DecimalUtils.formatScale(3, team.getRateUnionD0()));
                etRate1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                etRateFace.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                etRate3.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                etUniond0.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
            } else {
                // In ordinary agent mode, rates are shown at four decimals and capping at one,
                // with no length filter.
                etRate1.setText("" + DecimalUtils.formatScale(4, team.getAgentQrCodeRate()));
                tvRateYl.setText("" + DecimalUtils.formatScale(4, team.getAgentQrCodeRate()));
                etRateFace.setText("" + DecimalUtils.formatScale(4, team.getRateFace()));
                etRate3.setText("" + DecimalUtils.formatScale(4, team.getRateWx()));
                etUniond0.setText("" + DecimalUtils.formatScale(4, team.getRateUnionD0()));
                etRate2.setText("" + DecimalUtils.formatScale(4, team.getRatePosJ1()));
                etCapping.setText("" + DecimalUtils.formatScale(1, team.getRateCappingPosJ1()));

            }
        } else {
            // Non-agent layout: the face rate is read-only, only the credit-card and yl rows are
            // shown, and the fee comes from userPayFee1. The debit-card and WeChat fields are
            // filled even though their rows are hidden, because their text is sent as ratePosJ1,
            // rateUnionJ1 and rateWx.
            etRateFace.setBackground(null);
            etRateFace.setEnabled(false);
            etRateFace.setText("" + DecimalUtils.formatScale(4, team.getRateFace()));
            linearPosD.setVisibility(View.VISIBLE);
            linearPosJ.setVisibility(View.GONE);
            linearWx.setVisibility(View.GONE);
            linearUniond0.setVisibility(View.GONE);
            linearPosCapping.setVisibility(View.GONE);
            linearYl.setVisibility(View.VISIBLE);
            etRate1.setText("" + DecimalUtils.formatScale(4, team.getUserRate1()));
            tvRateYl.setText("" + DecimalUtils.formatScale(4, team.getUserRate1()));
            etRate2.setText("" + DecimalUtils.formatScale(4, team.getRatePosJ1()));
            etRate3.setText("" + DecimalUtils.formatScale(4, team.getRateWx()));
            etUniond0.setText("" + DecimalUtils.formatScale(4, team.getRateUnionD0()));
            tvFee1.setText("" + team.getUserPayFee1());
        }
        btnPos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String rate1 = etRate1.getText().toString();
                    String rateFace = etRateFace.getText().toString();
                    String rate2 = etRate2.getText().toString();
                    String rate3 = etRate3.getText().toString();
                    String rateUniond0 = etUniond0.getText().toString();
                    String fee1 = tvFee1.getText().toString();
                    String capping = etCapping.getText().toString();
                    // Both the credit-card and face rates must be filled. If either is empty, the
                    // final else shows the "enter rate" toast. The fee is read from tvFee1, which
                    // only the picker or the initial team value sets.
                    if ((!TextUtils.isEmpty(rate1) && !TextUtils.isEmpty(rateFace))) {
                        if (TextUtils.isEmpty(fee1)) {
                            ToastUtils.showToast(activity, "请选择代付费");
                            return;
                        }
                        // Any field that is not a number throws here or below. The catch at the
                        // end turns that into a rate-format toast, and nothing is submitted.
                        double countRate1 = Double.parseDouble(rate1);
                        double countRateFace = Double.parseDouble(rateFace);
                        double countFee1 = Double.parseDouble(fee1);
                        if (isAgent) {
                            // Every agent field must be non-empty, including the two disabled in
                            // special mode; those two are pre-filled from team.
                            if (TextUtils.isEmpty(rate2)
                                    || TextUtils.isEmpty(rate3) || TextUtils.isEmpty(rateUniond0)) {
                                ToastUtils.showToast(activity, "请输入费率");
                                return;
                            }
                            if (TextUtils.isEmpty(capping)) {
                                ToastUtils.showToast(activity, "请输入封顶额");
                                return;
                            }
                            double countRate2 = Double.parseDouble(rate2);
                            double countRate3 = Double.parseDouble(rate3);
                            double countRateUniond0 = Double.parseDouble(rateUniond0);
                            double countCapping = Double.parseDouble(capping);
                            // Range checks run only when limits are known. Otherwise the values
                            // are sent unchecked.
                            if (null != feeRateData) {
                                // Both branches test the same inclusive range. isSameLevelOpen
                                // only chooses the toast wording. For example, with min 0.55 and
                                // max 0.65, the value 0.70 shows the toast and returns, while 0.55
                                // passes.
                                if (feeRateData.getIsSameLevelOpen().equals("1")) {
                                    if (countRate1 < feeRateData.getMinRatePosD1() || countRate1 >
                                            feeRateData.getMaxRatePosD1()) {
                                        ToastUtils.showToast(activity, "银行卡(NFC闪付)贷记卡，必须大于等于" + feeRateData.getMinRatePosD1
                                                () + ",小于等于" + feeRateData.getMaxRatePosD1());
                                        return;
                                    }
                                } else {
                                    if (countRate1 < feeRateData.getMinRatePosD1() || countRate1 >
                                            feeRateData.getMaxRatePosD1()) {
                                        ToastUtils.showToast(activity, "银行卡(NFC闪付)贷记卡，必须大于" + feeRateData.getMinRatePosD1
                                                () + ",小于等于" + feeRateData.getMaxRatePosD1());
                                        return;
                                    }
                                }
                                if (feeRateData.getIsSameLevelOpen().equals("1")) {
                                    if (countRateFace < feeRateData.getMinAgentFaceRate() ||
                                            countRateFace > feeRateData.getMaxAgentFaceRate()) {
                                        ToastUtils.showToast(activity, "刷脸收款费率，必须大于等于" + feeRateData.getMinAgentFaceRate() +
                                                ",小于等于" + feeRateData.getMaxAgentFaceRate());
                                        return;
                                    }
                                } else {
                                    if (countRateFace < feeRateData.getMinAgentFaceRate() ||
                                            countRateFace > feeRateData.getMaxAgentFaceRate()) {
                                        ToastUtils.showToast(activity, "刷脸收款费率，必须大于" + feeRateData.getMinAgentFaceRate() +
                                                ",小于等于" + feeRateData.getMaxAgentFaceRate());
                                        return;
                                    }
                                }
                                // This is a chain where the first failure returns. The debit-card
                                // range is checked only when not special. After that come the
                                // WeChat range (same bounds in both branches), then union D0, then
                                // the fee, each nested in the previous one's else.
                                if (!isSpecial && (countRate2 < feeRateData.getMinRatePosJ1() || countRate2
                                        > feeRateData.getMaxRatePosJ1())) {
                                    ToastUtils.showToast(activity, "银行卡(NFC闪付)借记卡，必须大于等于" + feeRateData.getMinRatePosJ1() +
                                            ",小于等于" + feeRateData.getMaxRatePosJ1());
                                    return;
                                } else {
                                    if (!isSpecial) {
                                        if (countRate3 < feeRateData.getMinRateWx() ||
                                                countRate3 > feeRateData.getMaxRateWx()) {
                                            ToastUtils.showToast(activity, "微信/支付宝结算费率，必须大于等于" + feeRateData.getMinRateWx
                                                    () + ",小于等于" + feeRateData.getMaxRateWx());
                                            return;
                                        }
                                    } else {
                                        if (countRate3 < feeRateData.getMinRateWx() ||
                                                countRate3 > feeRateData.getMaxRateWx()) {
                                            ToastUtils.showToast(activity, "微信/支付宝结算费率，必须大于" + feeRateData.getMinRateWx
                                                    () + ",小于等于" + feeRateData.getMaxRateWx());
                                            return;
                                        }
                                    }
                                    if (countRateUniond0 < feeRateData
                                            .getMinRateUnionD0() || countRateUniond0 > feeRateData.getMaxRateUnionD0()) {
                                        ToastUtils.showToast(activity, "银联条码（≤1000）贷记卡费率，必须大于" + feeRateData
                                                .getMinRateUnionD0()
                                                + ",小于等于" + feeRateData.getMaxRateUnionD0());
                                        return;
                                    } else {
                                        if (countFee1 < feeRateData.getMinFeePosD1() || countFee1 > feeRateData
                                                .getMaxFeePosD1()) {
                                            ToastUtils.showToast(activity, "代付费，必须大于" + feeRateData.getMinFeePosD1() +
                                                    ",小于等于" + feeRateData.getMaxFeePosD1());
                                            return;
                                        }
                                    }
                                }
                                // The capping range is checked only outside special mode, matching
                                // the disabled capping field there.
                                if (!isSpecial && (countCapping < feeRateData.getMinPosCapping() || countCapping >
                                        feeRateData.getMaxPosCapping())) {
                                    ToastUtils.showToast(activity, "银行卡(NFC闪付)借记卡封顶额，必须大于等于" + feeRateData.getMinPosCapping
                                            () + ",小于等于" + feeRateData.getMaxPosCapping());
                                    return;
                                }
                            }
                        } else {
                            // Non-agent checks cover only the credit-card rate, the face rate
                            // against the non-agent face bounds, and the fee. The debit-card and
                            // WeChat values are sent without range checks.
                            if (null != feeRateData) {
                                if (countRate1 < feeRateData.getMinRatePosD1() || countRate1 >
                                        feeRateData.getMaxRatePosD1()) {
                                    ToastUtils.showToast(activity, "银行卡(NFC闪付)贷记卡，必须大于等于" + feeRateData.getMinRatePosD1() +
                                            ",小于等于" + feeRateData.getMaxRatePosD1());
                                    return;
                                }
                                if (countRateFace < feeRateData.getMinFaceRate() ||
                                        countRateFace > feeRateData.getMaxFaceRate()) {
                                    ToastUtils.showToast(activity, "刷脸收款费率，必须大于等于" + feeRateData.getMinFaceRate() +
                                            ",小于等于" + feeRateData.getMaxFaceRate());
                                    return;
                                }
                                if (countFee1 < feeRateData.getMinFeePosD1() || countFee1 > feeRateData
                                        .getMaxFeePosD1()) {
                                    ToastUtils.showToast(activity, "代付费，必须大于" + feeRateData.getMinFeePosD1() +
                                            ",小于等于" + feeRateData.getMaxFeePosD1());
                                    return;
                                }
                            }
                        }
                        // Clearing removes keys from an earlier attempt, such as recMoney or
                        // rateUnionCapping, so they are not sent with different settings.
                        params.clear();
                        if (isAgent) {
                            // The credit-card rate also goes out as rateUnionD1, the debit-card
                            // rate as rateUnionJ1, and the capping under both capping keys. The
                            // fee goes out as both feeFace and fee. rateUnionJ0 is resent
                            // unchanged from team.
                            params.put("ratePosD1", "" + rate1);
                            params.put("feeFace", "" + fee1);
                            params.put("rateFace", "" + rateFace);
                            params.put("ratePosJ1", "" + rate2);
                            params.put("rateUnionD1", "" + rate1);
                            params.put("rateUnionJ1", "" + rate2);
                            params.put("rateWx", "" + rate3);
                            params.put("rateUnionJ0", "" + team.getRateUnionJ0());
                            params.put("rateUnionD0", "" + rateUniond0);
                            params.put("rateCapping", capping);
                            params.put("rateUnionCapping", capping);
                            params.put("fee", "" + fee1);
                            if (isSpecial) {
                                params.put("recMoney", "0");
                            }
                        } else {
                            params.put("ratePosD1", "" + rate1);
                            params.put("feeFace", "" + fee1);
                            params.put("rateFace", "" + rateFace);
                            params.put("ratePosJ1", "" + rate2);
                            params.put("rateUnionD1", "" + rate1);
                            params.put("rateUnionJ1", "" + rate2);
                            params.put("rateWx", "" + rate3);
                            // Non-agent requests send a fixed capping of "20". The union D0 and J0
                            // rates come from team rather than from the fields.
                            params.put("rateCapping", "20");
                            params.put("rateUnionJ0", "" + team.getRateUnionJ0());
                            params.put("rateUnionD0", "" + team.getRateUnionD0());
                            params.put("fee", "" + fee1);
                        }
                        submitRate();
                    } else {
                        ToastUtils.showToast(activity, "请输入费率");
                    }
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(activity, "费率格式错误");
                }
            }
        });
    }

    /**
     * Must be called before initViews runs. A later call updates the limits used by the checks,
     * but the tips and text watchers will not have been set up.
     */
    public void setRateData(PayFeeRateBean.DataBean data) {
        this.feeRateData = data;
    }

    /**
     * Builds fee choices from the minimum up to and including the maximum, in steps of 0.5. For
     * example, min 1.0 and max 3.0 give "1.0", "1.5", "2.0", "2.5" and "3.0". If min is greater
     * than max, the list is empty.
     */
    private void showFeePicker() {
        feeOptions = new ArrayList<>();
        double minValue = feeRateData.getMinFeePosD1();
        double maxValue = feeRateData.getMaxFeePosD1();
        while (minValue <= maxValue) {
            feeOptions.add("" + minValue);
            minValue = minValue + 0.5;
        }
        // A date picker popup is reused as a single-column list. rootView comes from the base
        // class, and only pos1 is used as an index into feeOptions.
        feePicker = DatePicker.createPopup(activity, ((ViewGroup) rootView), new DatePicker
                .OnPickListener() {

            @Override
            public void onPicked(int pos1, int pos2, int pos3) {
                String option = feeOptions.get(pos1);
                tvFee1.setText(option);
                double value = Double.parseDouble(option);
                // The chosen fee is checked against the same inclusive bounds. The result is shown
                // in tvFee1's background: red outside the range, gray inside.
                if (value < feeRateData.getMinFeePosD1() || value > feeRateData
                        .getMaxFeePosD1()) {
                    tvFee1.setBackgroundResource(R.drawable.bg_white_redff0303);
                } else {
                    tvFee1.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
            }
        });

        // Hides the fee tip bubble that onViewClicked showed before opening the picker.
        feePicker.setOnDismissListener(new PickerDismissListener() {
            @Override
            public void onDismiss(Object o) {
                flTip6.setVisibility(View.GONE);
            }
        });
        feePicker.setData(feeOptions);
        // The title shows the allowed range, for example "1.0≦值≦3.0".
        feePicker.setTitle(feeRateData.getMinFeePosD1() + "≦值≦" + feeRateData
                .getMaxFeePosD1());
        feePicker.show();
    }

    /**
     * ButterKnife routes these clicks here. The confirm button is not in this list because
     * initViews sets its listener directly.
     */
    @OnClick({R.id.btn_neg, R.id.tv_fee1, R.id.img_wen, R.id.img_jia1, R.id.img_jian1, R.id.img_jia2, R.id.img_jian2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_neg:
                dismiss();
                break;
            case R.id.tv_fee1:
                //代付费
                flTip6.setVisibility(View.VISIBLE);
                showFeePicker();
                break;
            // Opens a one-button dialog explaining the synchronize checkbox. Its button listener
            // is empty.
            case R.id.img_wen: {
                OneButtonDialogBuilder builder = new OneButtonDialogBuilder(getActivity());
                builder.build()
                        .setTitle("温馨提示")
                        .setMessage("说明：不勾选，则仅调整本代理个人费率；勾选，对本团队所有成团同步调整此费率（为防止费率倒挂，影响其他团队成员利益）")
                        .setPositiveButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        }).show();
                break;
            }

            // Tags used by adjustRate: 1 lowers and 2 raises the credit-card rate, 3 lowers and 4
            // raises the WeChat/Alipay rate.
            case R.id.img_jia1: {
                adjustRate(2);
                break;
            }

            case R.id.img_jia2: {
                adjustRate(4);
                break;
            }
            case R.id.img_jian1: {
                adjustRate(1);
                break;
            }

            case R.id.img_jian2: {
                adjustRate(3);
                break;
            }
        }
    }

    /**
     * Steps a rate by 0.005. Tags above 2 target etRate3, the others etRate1. An empty field is
     * left unchanged. The new text is the raw double string, not rounded to a fixed scale, so
     * 0.600 plus 0.005 may show extra digits. setText fires the watcher while focusedViewId still
     * holds the previous field, so the explicit updateRateHighlight after updating the id is what
     * colours the field that changed.
     */
    private void adjustRate(int tag) {
        flTip2.setVisibility(View.GONE);
        flTip3.setVisibility(View.GONE);
        flCapping.setVisibility(View.GONE);
        if (tag > 2) {
            String sRate3 = etRate3.getText().toString();
            if (TextUtils.isEmpty(sRate3)) {
                return;
            }
            double rate3 = Double.parseDouble(sRate3);
            double newRate3 = 0;
            if (tag == 3) {
                newRate3 = rate3 - 0.005;
            } else {
                newRate3 = rate3 + 0.005;
            }
            etRate3.setText("" + newRate3);
            flTip1.setVisibility(View.GONE);
            flTip3.setVisibility(View.VISIBLE);
            focusedViewId = etRate3.getId();
            updateRateHighlight(etRate3.getText().toString());
        } else {
            String sRate1 = etRate1.getText().toString();
            if (TextUtils.isEmpty(sRate1)) {
                return;
            }
            double rate1 = Double.parseDouble(sRate1);
            double newRate1 = 0;
            if (tag == 1) {
                newRate1 = rate1 - 0.005;
            } else {
                newRate1 = rate1 + 0.005;
            }
            etRate1.setText("" + newRate1);
            flTip1.setVisibility(View.VISIBLE);
            flTip3.setVisibility(View.GONE);
            focusedViewId = etRate1.getId();
            updateRateHighlight(etRate1.getText().toString());
        }
    }

    /**
     * The id is recorded on both gaining and losing focus, so the watcher and the keyboard
     * observer act on the field most recently involved. Gaining focus shows that field's bubble,
     * and losing it hides the bubble.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        focusedViewId = view.getId();
        if (hasFocus) {
            switch (focusedViewId) {
                case R.id.et_rate1: {
                    flTip1.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.et_capping: {
                    flCapping.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.et_face: {
                    flTipFace.setVisibility(View.VISIBLE);
                    break;
                }
                case R.id.et_rate2: {
                    flTip2.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.et_rate3: {
                    flTip3.setVisibility(View.VISIBLE);
                    break;
                }

                case R.id.et_uniond0: {
                    flTipUniond0.setVisibility(View.VISIBLE);
                    break;
                }
            }
        } else {
            switch (focusedViewId) {
                case R.id.et_rate1: {
                    flTip1.setVisibility(View.GONE);
                    break;
                }

                case R.id.et_capping: {
                    flCapping.setVisibility(View.GONE);
                    break;
                }

                case R.id.et_face: {
                    flTipFace.setVisibility(View.GONE);
                    break;
                }
                case R.id.et_rate2: {
                    flTip2.setVisibility(View.GONE);
                    break;
                }

                case R.id.et_rate3: {
                    flTip3.setVisibility(View.GONE);
                    break;
                }

                case R.id.et_uniond0: {
                    flTipUniond0.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * An empty field counts as 0. Unparsable text is logged and also counts as 0. Everything below
     * depends on feeRateData, including copying the credit-card rate into tvRateYl with a "%"
     * suffix.
     */
    private void updateRateHighlight(String rate) {
        if (TextUtils.isEmpty(rate)) {
            rate = "0";
        }
        double currentValue = 0;
        try {
            currentValue = Double.parseDouble(rate);
        } catch (Exception e) {
            LogUtils.log(e);
        }
        if (null == feeRateData) {
            return;
        }
        switch (focusedViewId) {
            case R.id.et_rate1: {
                tvRateYl.setText(rate + "%");
                // The lower bound is exclusive, but a value exactly at the minimum stays gray for
                // non-agents, or for agents when isSameLevelOpen is "1". For example, with min
                // 0.55, the value 0.55 is gray for a non-agent and red for an agent with the flag
                // "0".
                if (currentValue <= feeRateData.getMinRatePosD1() || currentValue >
                        feeRateData.getMaxRatePosD1()) {
                    if (!isAgent && currentValue == feeRateData.getMinRatePosD1()) {
                        etRate1.setBackgroundResource(R.drawable.bg_white_gray666666);
                    } else if (isAgent && feeRateData.getIsSameLevelOpen().equals("1")
                            && currentValue == feeRateData.getMinRatePosD1()) {
                        etRate1.setBackgroundResource(R.drawable.bg_white_gray666666);
                    } else {
                        etRate1.setBackgroundResource(R.drawable.bg_white_redff0303);
                    }
                } else {
                    etRate1.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
                break;
            }
            case R.id.et_face: {
                // Agents are checked against the agent face bounds, with the same exact-minimum
                // exception. Non-agents have an exclusive minimum with no exception.
                if (isAgent) {
                    if (currentValue <= feeRateData.getMinAgentFaceRate() || currentValue >
                            feeRateData.getMaxAgentFaceRate()) {
                        if (!isAgent && currentValue == feeRateData.getMinAgentFaceRate()) {
                            etRateFace.setBackgroundResource(R.drawable.bg_white_gray666666);
                        } else if (isAgent && feeRateData.getIsSameLevelOpen().equals("1") &&
                                currentValue == feeRateData.getMinAgentFaceRate()) {
                            etRateFace.setBackgroundResource(R.drawable.bg_white_gray666666);
                        } else {
                            etRateFace.setBackgroundResource(R.drawable.bg_white_redff0303);
                        }
                    } else {
                        etRateFace.setBackgroundResource(R.drawable.bg_white_gray666666);
                    }
                } else {
                    if (currentValue <= feeRateData.getMinFaceRate() || currentValue >
                            feeRateData.getMaxFaceRate()) {
                        etRateFace.setBackgroundResource(R.drawable.bg_white_redff0303);
                    } else {
                        etRateFace.setBackgroundResource(R.drawable.bg_white_gray666666);
                    }
                }
                break;
            }
            case R.id.et_rate2: {
                // The remaining fields use inclusive bounds on both ends.
                if (currentValue < feeRateData.getMinRatePosJ1() || currentValue > feeRateData
                        .getMaxRatePosJ1()) {
                    etRate2.setBackgroundResource(R.drawable.bg_white_redff0303);
                } else {
                    etRate2.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
                break;
            }
            case R.id.et_rate3: {
                if (currentValue < feeRateData.getMinRateWx() || currentValue > feeRateData
                        .getMaxRateWx()) {
                    etRate3.setBackgroundResource(R.drawable.bg_white_redff0303);
                } else {
                    etRate3.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
                break;
            }
            case R.id.et_uniond0: {
                if (currentValue < feeRateData.getMinRateUnionD0() || currentValue > feeRateData
                        .getMaxRateUnionD0()) {
                    etUniond0.setBackgroundResource(R.drawable.bg_white_redff0303);
                } else {
                    etUniond0.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
                break;
            }
            case R.id.et_capping: {
                if (currentValue < feeRateData.getMinPosCapping() || currentValue > feeRateData
                        .getMaxPosCapping()) {
                    etCapping.setBackgroundResource(R.drawable.bg_white_redff0303);
                } else {
                    etCapping.setBackgroundResource(R.drawable.bg_white_gray666666);
                }
                break;
            }
        }
    }

    /**
     * Adds the signing keys to params that already hold the rates. The signature covers the
     * timestamp, uid, user id and a fresh UUID, in that order. Each call replaces these keys, so a
     * retry gets a new random value, timestamp and signature. isSync reflects the checkbox at the
     * time of the call.
     */
    private void submitRate() {
        final String timestr = TimeUtils.getTimestamp();
        final String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid
                .toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        params.put("LUserId", "" + team.getUserId());
        params.put("isSync", cbSynchronize.isChecked() ? "1" : "0");
        // Posts the whole params map to the team rate-update endpoint, with caching enabled on the
        // request.
        PostRequestBuilder builder = RequestFactory.createPost(activity,
                "https://api.payment.example/yfapi/Team/UpdateRateCommom105", params)
                .setCache(true);
        builder.post(UpdateRateResultBean.class, new ObjectCallback<UpdateRateResultBean>() {

            @Override
            public void onSuccess(HttpResponse<UpdateRateResultBean> response) {
                UpdateRateResultBean rt = response.getBody();
                // Status "1" means success. The values are read back from params rather than from
                // the fields, so they match what the server accepted.
                if (rt.getStatus().equals("1")) {
                    String ratePosD1 = params.get("ratePosD1");
                    String rateFace = params.get("rateFace");
                    String feeFace = params.get("feeFace");
                    String ratePosJ1 = params.get("ratePosJ1");
                    String rateUnionD1 = params.get("rateUnionD1");
                    String rateUnionJ1 = params.get("rateUnionJ1");
                    String rateUnionD0 = params.get("rateUnionD0");
                    String rateCapping = params.get("rateCapping");
                    String rateUnionCapping = params.get("rateUnionCapping");
                    String rateWx = params.get("rateWx");
                    String fee = params.get("fee");
                    //刷脸费率和费
                    team.setRateFace(Double.parseDouble(rateFace));
                    team.setFeeFace(Double.parseDouble(feeFace));
                    // Agent mode writes the credit-card rate into agentQrCodeRate and both capping
                    // keys into their fields. An empty fee is stored as 0 in both feeUnionD1 and
                    // agentQrCodeSer.
                    if (isAgent) {
                        team.setAgentQrCodeRate(Double.parseDouble(ratePosD1));
                        team.setRatePosJ1(Double.parseDouble(ratePosJ1));
                        team.setRateUnionD1(Double.parseDouble(rateUnionD1));
                        team.setRateUnionJ1(Double.parseDouble(rateUnionJ1));
                        //微信支付宝结算费率
                        team.setRateWx(Double.parseDouble(rateWx));
                        team.setRateUnionD0(Double.parseDouble(rateUnionD0));
                        //借记卡封顶额
                        team.setRateCappingPosJ1(Double.parseDouble(rateCapping));
                        team.setRateCappingUnionJ1(Double.parseDouble(rateUnionCapping));
                        team.setFeeUnionD1(TextUtils.isEmpty(fee) ? 0 : Double.parseDouble(fee));
                        team.setAgentQrCodeSer(TextUtils.isEmpty(fee) ? 0 : Double.parseDouble
                                (fee));
                        if (isSpecial) {
                            // recMoney is only in params when isSpecial was set at submit time, so
                            // this read is guarded by the same flag.
                            team.setRecMoney(Double.parseDouble(params.get("recMoney")));
                        }
                    } else {
                        // Non-agent mode writes the credit-card rate into userRate1 and the fee
                        // into userPayFee1 and feeUnionD1, with an empty fee stored as 0.
                        team.setUserRate1(Double.parseDouble(ratePosD1));
                        //代付费
                        team.setUserPayFee1(TextUtils.isEmpty(fee) ? 0 : Double.parseDouble(fee));
                        team.setRatePosJ1(Double.parseDouble(ratePosJ1));
                        team.setRateUnionD1(Double.parseDouble(rateUnionD1));
                        team.setFeeUnionD1(TextUtils.isEmpty(fee) ? 0 : Double.parseDouble(fee));
                    }
                    ((RateDisplayActivity) activity).showTeamRate();
                    ToastUtils.showToast(activity, "设置成功");
                    dismiss();
                    activity.setResult(Activity.RESULT_OK);
                } else {
                    // A non-empty updateRateMsg asks the user to confirm. Accepting checks the
                    // synchronize box and resubmits the same rates with it on and a new random
                    // value, timestamp and signature. Any other failure shows the server message
                    // as a toast.
                    if (null != rt.getData()) {
                        if (!TextUtils.isEmpty(rt.getData().getUpdateRateMsg())) {
                            AlertDialogBuilder builder = new AlertDialogBuilder
                                    (getActivity());
                            builder.build().setTitle("温馨提示")
                                    .setMessage(rt.getData().getUpdateRateMsg())
                                    .setNegativeButton("取消", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    })
                                    .setPositiveButton("我知道了", new View.OnClickListener() {

                                        @Override
                                        public void onClick(View view) {
                                            // Checking the box makes the retry send isSync "1".
                                            // params still holds this attempt's rates, so the same
                                            // values are resubmitted.
                                            cbSynchronize.setChecked(true);
                                            submitRate();
                                        }
                                    })
                                    .show();
                            return;
                        }
                    }
                    // Shown for any failed status without a confirmation message, including when
                    // data is null.
                    ToastUtils.showToast(activity, rt.getMsg());
                }
            }
        });
    }
}
