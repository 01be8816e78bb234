/*
 * Runs a multi-step form that either registers a new sub-agent or saves a rate template, depending
 * on the "isAddTemplate" intent extra. initData configures the screen and calls loadAgentInfo,
 * whose profile response sets runMode; runMode decides which rate inputs are editable and how they
 * are seeded. In template mode the rate scope is then fetched at once. In agent mode, step one
 * (name, region, mobile, SMS code) is checked by the server, which returns the rate scope and
 * opens step two. submitAgent checks the rates against that scope and posts them. Every request
 * reuses the shared params map and the same signed fields, and goBack walks the steps backwards.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yuntian.commom.model.AccountBean;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CityBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.PayFeeRateBean;
import com.calnenex.dyhb.model.RateLevelListBean;
import com.calnenex.dyhb.model.RegeditValidCodeBean;
import com.calnenex.dyhb.model.TemplateListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlertDialogBuilder;
import unnamed.DatePicker;
import unnamed.DecimalUtils;
import unnamed.HttpResponse;
import unnamed.KeyboardVisibilityObserver;
import unnamed.LogUtils;
import unnamed.ObjectCallback;
import unnamed.OneButtonDialogBuilder;
import unnamed.RateTipPopup;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * Implements OnFocusChangeListener so that bindRateInputs can register this activity on each
 * editable rate input and show that input's tip frame while it has focus.
 */
public class AgentAddActivity extends BaseActivity implements View.OnFocusChangeListener {
    /**
     * The right-hand toolbar action changes with the step. On step one it opens the rate template
     * screen, on step two it is hidden, and on the fee screen it reads "保存" and commits the chosen
     * fee.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;//二维码邀请，费率模板，保存
    //第一步:
    @BindView(R.id.linear_next1)
    LinearLayout linearNext1;
    @BindView(R.id.et_name)
    EditText etName;//代理名称
    @BindView(R.id.tv_location_province)
    TextView tvLocationProvince;//选择省份
    @BindView(R.id.tv_location_city)
    TextView tvLocationCity;//选择城市

    @BindView(R.id.btn_code)
    Button btnCode;//获取验证码
    @BindView(R.id.et_mobile)
    EditText etMobile;//被邀请人手机
    @BindView(R.id.et_code)
    EditText etCode;//短信验证码
    //第二步:
    @BindView(R.id.src_next3)
    ScrollView srcNext3;
    /**
     * Step two panel holding the rate inputs. checkAgentInfo shows it once the server accepts the
     * step-one data.
     */
    @BindView(R.id.linear_next2)
    RelativeLayout linearNext2;
    /**
     * Shows the fee with a leading "￥". Code that reads it strips that sign before parsing, and it
     * turns red when the value is outside the scope's fee range.
     */
    @BindView(R.id.tv_fee1)
    TextView tvFee1;//手续费
    @BindView(R.id.tv_tip_posd1)
    TextView tvTipPosd1;//贷记卡费率tip
    @BindView(R.id.et_posd1)
    EditText etPosd1;//贷
    @BindView(R.id.fl_tip_posd1)
    FrameLayout flTipPosd1;//贷记卡费率
    /**
     * Read-only debit card rate. It is filled from the scope minimum, from the profile in runMode
     * 1, or from a chosen template, and submitAgent reads it back as text.
     */
    @BindView(R.id.tv_posj1)
    TextView tvPosj1;//借
    @BindView(R.id.tv_tip2)
    TextView tvTip2;//借记卡费率tip
    @BindView(R.id.fl_tip2)
    FrameLayout flTip2;//借记卡费率
    @BindView(R.id.linear_detail)
    LinearLayout linearDetail;
    @BindView(R.id.et_face)
    EditText etFace;//刷脸收款费率
    @BindView(R.id.fl_tip_face)
    FrameLayout flTipFace;//刷脸tip
    @BindView(R.id.tv_tip_face)
    TextView tvTipFace;//刷脸tip
    @BindView(R.id.et_wx)
    EditText etWx;//微信/支付宝
    @BindView(R.id.fl_tip5)
    FrameLayout flTip5;//微信、支付宝tip
    @BindView(R.id.tv_tip5)
    TextView tvTip5;//微信、支付宝tip
    @BindView(R.id.et_uniond0)
    EditText etUniond0;//银联条码贷记卡费率
    @BindView(R.id.fl_tip_uniond0)
    FrameLayout flTipUniond0;
    @BindView(R.id.tv_tip_uniond0)
    TextView tvTipUniond0;//银联条码贷记卡费率tip
    /**
     * Read-only UnionPay barcode debit rate. It takes the scope minimum, or a template's value
     * when that value is non-zero.
     */
    @BindView(R.id.tv_unionj0)
    TextView tvUnionj0;//银联条码借记卡费率
    @BindView(R.id.fl_capped)
    FrameLayout flCapped;//封顶
    @BindView(R.id.tv_capped_tip)
    TextView tvCappedTip;//封顶费率
    /**
     * Capping amount, shown as text. It takes the scope minimum or the template's value, and
     * submitAgent sends it as both capping parameters.
     */
    @BindView(R.id.tv_capped)
    TextView tvCapped;//封顶额
    @BindView(R.id.fl_activity_fee)
    LinearLayout flActivityFee;//活动费率
    @BindView(R.id.tv_activity_fee)
    TextView tvActivityFee;//活动费率
    @BindView(R.id.tv_activity_time)
    TextView tvActivityTime;//活动费率

    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;//底部
    @BindView(R.id.btn_next2)
    Button btnNext2;
    @BindView(R.id.linear_template)
    LinearLayout linearTemplate;
    @BindView(R.id.et_template)
    EditText etTemplate;//模板名称
    @BindView(R.id.linear_select_template)
    LinearLayout linearSelectTemplate;//选择模板
    @BindView(R.id.tv_select_template)
    TextView tvSelectTemplate;//选择模板
    @BindView(R.id.tv_activity_tip)
    TextView tvActivityTip;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip6)
    TextView tvTip6;//手续费tip

    @BindView(R.id.linear_agnet_lv)
    LinearLayout linearAgnetLv;
    @BindView(R.id.tv_select_agent_lv)
    TextView tvSelectAgentLv;//选择代理等级
    @BindView(R.id.tv_share_scale)
    TextView tvShareScale;//分润比例

    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Read once from the intent. When true, step one and the template picker are hidden, and the
     * template name field becomes required when submitting.
     */
    private boolean isAddTemplate;//true：添加模板，false：添加代理
    /**
     * Null means a brand-new template or agent without a template. When set, submitAgent sends its
     * RateMouldId and fillTemplateFields copies its values into the inputs.
     */
    private TemplateListBean.DataBean selectedTemplate;
    /**
     * Server-supplied minimum and maximum for every rate and for the fee. It stays null until
     * GetAgentRateScope or CheckAgent103 succeeds, and the watchers, the fee picker and
     * submitAgent all read its bounds.
     */
    private PayFeeRateBean.DataBean rateScope;
    /**
     * Taken from the profile's agentInfo and left at 0 when agentInfo is absent. Mode 1 locks the
     * rates and uses an agent level instead. Mode 2 seeds the editable rates at the user's own
     * rate plus 0.002. Any other value keeps the editable inputs with the scope defaults.
     */
    private int runMode;
    /**
     * Assigned only in runMode 2. It appears in the tv_e_bonus_title dialog, so in other modes
     * that dialog shows 0.0.
     */
    private double activityBonus;//激活奖励
    private CkeMyInfoBean myInfo;
    /**
     * A value of 0 means no selection. Picking a province resets cityId to 0, so checkAgentInfo
     * forces the city to be chosen again.
     */
    private int provinceId, cityId;
    /**
     * 0 for provinces, 1 for cities. It is set before loadRegions and read later in the picker
     * callback, so it must not change while a region request is pending.
     */
    private int regionMode;
    /**
     * Fee string including the "￥" sign. It starts at the scope default or the template's fee,
     * changes only after tv_right validates a new choice, and has the sign removed whenever it is
     * sent as a fee parameter.
     */
    private String feeText;
    /**
     * Created on the first successful SMS request and started again for each later success.
     * onDestroy cancels it.
     */
    private SmsCountDownTimer smsTimer;
    /**
     * Built on the first showFeePicker call and reused afterwards, so its options reflect the rate
     * scope as it was at that moment.
     */
    private SelectPopup feePicker;
    /**
     * Id of the last view whose focus changed, whether it gained or lost focus. The keyboard-shown
     * callback uses it to decide which tip frame to show.
     */
    private int focusedViewId = 0;
    /**
     * Every request-building method clears this map and refills it. It therefore holds only the
     * fields of the most recently built request.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * When "1" and runMode is not 2, the credit card and face rates may equal the scope minimum.
     * Otherwise they must be strictly above it.
     */
    private String isSameLevelOpen;
    private List<String> feeOptions;//手续费选项
    /**
     * Stays null until a non-empty list loads. An empty response leaves it null, so the next tap
     * asks the server again.
     */
    List<TemplateListBean.DataBean> templates;//费率模板列表
    private SelectPopup templatePicker;
    /**
     * Cached agent levels. Taps after the first successful load show the picker without another
     * request.
     */
    private List<RateLevelListBean.LevelsBean> levels;//代理级别列表
    private SelectPopup levelPicker;
    /**
     * A value of 0 means no level has been picked. submitAgent refuses to continue on the
     * level-based path until the level picker sets it.
     */
    private int rateLevelId;//代理等级id

    @Override
    public int getLayoutId() {
        return R.layout.activity_agent_add;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked to the listed ids. No bound view can
        // be used before this call.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The default of false means a plain agent-creation flow when the extra is missing.
        isAddTemplate = getIntent().getBooleanExtra("isAddTemplate", false);
        if (isAddTemplate) {
            // A missing "data" extra leaves the template null. Submitting then creates a new
            // template with RateMouldId "0" instead of editing one.
            selectedTemplate = (TemplateListBean.DataBean) getIntent().getSerializableExtra("data");
            tvTitle.setText("费率设置");
            // Template mode skips step one completely and shows the template name field in place
            // of the template picker.
            linearNext1.setVisibility(View.GONE);
            tvRight.setVisibility(View.GONE);
            linearTemplate.setVisibility(View.VISIBLE);
            linearSelectTemplate.setVisibility(View.GONE);
        } else {
            linearTemplate.setVisibility(View.GONE);
            linearSelectTemplate.setVisibility(View.VISIBLE);
            tvTitle.setText("新增代理");
        }

        // The toolbar's back arrow follows the same step-wise path as the hardware back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goBack();
            }
        });
        SignUtils.setInputFilter(etName);
        // Starts the load chain: profile first, then the rate scope if in template mode.
        loadAgentInfo();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 加载当前用户信息
     */
    private void loadAgentInfo() {
        // The same signing block appears in every request. A random UUID and a timestamp go out as
        // "random" and "timestr", and "sign" is built from timestr, uid, userid and random
        // concatenated in that order.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");

        // A cached GET of the current user's profile. Status "1" means success; any other status
        // shows the server message and closes the screen.
        RequestFactory.createGet(aty, "https://cloud.agentpay.example/yfapi/User", params).setCache(true).get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                myInfo = response.body();
                if (myInfo.getStatus().equals("1")) {
                    // Stores the profile on the application object as well as in myInfo, so
                    // checkAgentInfo can later reuse the user's own rates.
                    MyApplication.getInstance().setMyInfo(myInfo);
                    CkeMyInfoBean.FeeBean maFee = myInfo.getMaFee();
                    CkeMyInfoBean.AgentInfoBean agentInfo = myInfo.getAgentInfo();
                    // Without agentInfo, runMode stays 0 and the inputs keep their layout
                    // defaults. No rate watchers are bound in that case.
                    if (agentInfo != null) {
                        runMode = agentInfo.getRunMode();
                        // In runMode 1 the new agent inherits the user's own rates. The inputs are
                        // disabled and filled from the profile, the step-two button and template
                        // controls are hidden, and the agent level picker is shown.
                        if (runMode == 1) {
                            tvRight.setEnabled(false);
                            linearTemplate.setVisibility(View.GONE);
                            linearSelectTemplate.setVisibility(View.GONE);
                            btnNext2.setVisibility(View.GONE);
                            linearAgnetLv.setVisibility(View.VISIBLE);
                            etPosd1.setEnabled(false);
                            etFace.setEnabled(false);
                            etWx.setEnabled(false);
                            // Removing the background makes the disabled inputs look like plain
                            // labels.
                            etPosd1.setBackground(null);
                            etFace.setBackground(null);
                            etWx.setBackground(null);
                            etPosd1.setText(DecimalUtils.formatScale(4, myInfo.getAgentUserRate1()));
                            etFace.setText(DecimalUtils.formatScale(4, myInfo.getAgentFaceRate()));
                            tvPosj1.setText(DecimalUtils.formatScale(4, agentInfo.getRatePosJ1()));
                            etWx.setText(DecimalUtils.formatScale(4, agentInfo.getRateWx()));
                            etUniond0.setText(DecimalUtils.formatScale(4, agentInfo.getRateUnionD0()));
                            // The fee is formatted with scale 1 and given the "￥" sign, matching
                            // the format that tv_right and submitAgent later strip.
                            feeText = "￥" + DecimalUtils.formatScale(1, myInfo.getAgentUserPayFee1());
                            tvFee1.setText(feeText);
                            tvCappedTip.setText(DecimalUtils.formatScale(2, agentInfo.getRateCappingPosJ1()));
                        } else {
                            // Only the editable modes get focus tips, text watchers and the
                            // keyboard observer.
                            bindRateInputs();
                            // An optional promotional fee is shown along with its date range. The
                            // range uses the first ten characters of each time string, so both
                            // strings must be at least ten characters long.
                            if (maFee != null) {
                                flActivityFee.setVisibility(View.VISIBLE);
                                tvActivityTip.setVisibility(View.VISIBLE);
                                tvActivityFee.setText("￥" + maFee.getFee());
                                tvActivityTime.setText(maFee.getBegin_time().substring(0, 10) + "~" + maFee.getEnd_time().substring(0, 10));
                            } else {
                                flActivityFee.setVisibility(View.GONE);
                                tvActivityTip.setVisibility(View.GONE);
                            }

                            // runMode 2 seeds each editable rate at the user's own rate plus
                            // 0.002, with scale 3, and caps the input at five characters. For
                            // example, 0.006 becomes 0.008, shown as "0.008", which is exactly
                            // five characters.
                            if (runMode == 2) {
                                tvRight.setText("费率模板");
                                activityBonus = agentInfo.getRecMoney();
                                // Lets the capping tip widen to fit its text in this mode instead
                                // of keeping its layout width.
                                tvCappedTip.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                                double redp = DecimalUtils.add2(myInfo.getAgentUserRate1(), 0.002);
                                etPosd1.setText(DecimalUtils.formatScale(3, redp));
                                etPosd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                                double facep = DecimalUtils.add2(myInfo.getAgentFaceRate(), 0.002);
                                etFace.setText(DecimalUtils.formatScale(3, facep));
                                etFace.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                                double rateWx = DecimalUtils.add2(agentInfo.getRateWx(), 0.002);
                                etWx.setText(DecimalUtils.formatScale(3, rateWx));
                                etWx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                                double uniond0 = DecimalUtils.add2(agentInfo.getRateUnionD0(), 0.002);
                                etUniond0.setText(DecimalUtils.formatScale(3, uniond0));
                                etUniond0.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                            } else {
                                tvRight.setText("二维码邀请");
                            }
                        }
                    }
                    // Fetching the scope only after the profile means runMode is set, and the rate
                    // watchers are bound, before template values are written into the inputs.
                    if (isAddTemplate) {
                        loadRateScope();
                    }
                } else {
                    ToastUtils.show(aty, myInfo.getMsg());
                    finish();
                }
            }

            // Whenever the request library invokes onResponse for this call, the screen closes
            // after the base handling runs.
            @Override
            public void onResponse(int httpCode, HttpResponse<CkeMyInfoBean> response) {
                super.onResponse(httpCode, response);
                finish();
            }
        });
    }

    /**
     * 获取费率范围 PayFeeRateBean
     */
    private void loadRateScope() {
        // Uses the same signed fields as loadAgentInfo, plus a fixed DoAgentUserId value.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");
        params.put("DoAgentUserId", "-2");

        RequestFactory.createGet(aty, "https://cloud.agentpay.example/yfapi/Team/GetAgentRateScope", params).setCache(true).get(PayFeeRateBean.class, new ObjectCallback<PayFeeRateBean>() {

            @Override
            public void onSuccess(HttpResponse<PayFeeRateBean> response) {
                PayFeeRateBean data = response.body();
                // On success this stores the scope and fills the tip labels. On failure it shows
                // the message and leaves rateScope null, so submitAgent skips its range checks.
                if (data.getStatus().equals("1")) {

                    rateScope = data.getData();
                    isSameLevelOpen = rateScope.getIsSameLevelOpen();//1：贷记卡费率可等于最小值
                    // The default fee is the scope minimum plus 0.5, or the minimum itself when
                    // that sum exceeds the maximum. With min 2.0 and max 3.0 this gives "￥2.5";
                    // with min and max both 3.0 it gives "￥3.0".
                    double math = rateScope.getMinFeePosD1() + 0.5;
                    if (math > rateScope.getMaxFeePosD1()) {
                        feeText = "￥" + rateScope.getMinFeePosD1();
                    } else {
                        feeText = "￥" + math;
                    }
                    tvTipPosd1.setText(rateScope.getRatePosD1Str());
                    tvTipFace.setText(rateScope.getRateFaceStr());
                    tvTip2.setText(rateScope.getRatePosJ1Str());
                    tvTip5.setText(rateScope.getRateWxStr());
                    tvTipUniond0.setText(rateScope.getRateUnionD0Str());
                    tvTip6.setText(rateScope.getFeeStr());
                    tvCappedTip.setText(rateScope.getPosCappingStr());
                    // Without a template, the read-only fields start at the scope minima. With a
                    // template, fillTemplateFields overwrites them right after.
                    if (selectedTemplate == null) {
                        tvPosj1.setText(DecimalUtils.formatScale(4, rateScope.getMinRatePosJ1()));
                        tvUnionj0.setText(DecimalUtils.formatScale(4, rateScope.getMinRateUnionJ0()));
                        tvCapped.setText("" + rateScope.getMinPosCapping());
                    }
                    // Must run after rateScope is assigned, because fillTemplateFields reads the
                    // scope for its fallback and its range colouring.
                    fillTemplateFields();
                } else {
                    ToastUtils.show(aty, data.getMsg());
                }
            }

        });
    }

    @Override
    public void onFocusChange(View selectedView, boolean isHasFocus) {
        // The id is recorded on both gaining and losing focus. After a blur it therefore still
        // names the input that just lost focus.
        focusedViewId = selectedView.getId();
        // Only the listed ids toggle a tip frame. Other views change focusedViewId but do not
        // change any tip.
        if (isHasFocus) {
            switch (focusedViewId) {
                case R.id.et_posd1: {
                    flTipPosd1.setVisibility(View.VISIBLE);
                }
                break;
                case R.id.et_face: {
                    flTipFace.setVisibility(View.VISIBLE);
                }
                break;
                case R.id.et_rate2: {
                    flTip2.setVisibility(View.VISIBLE);
                }
                break;
                case R.id.et_wx:
                    flTip5.setVisibility(View.VISIBLE);
                    break;
                case R.id.et_uniond0:
                    flTipUniond0.setVisibility(View.VISIBLE);
                    break;
            }
        } else {
            switch (focusedViewId) {
                case R.id.et_posd1: {
                    flTipPosd1.setVisibility(View.GONE);
                }
                break;
                case R.id.et_face: {
                    flTipFace.setVisibility(View.GONE);
                }
                break;
                case R.id.et_rate2: {
                    flTip2.setVisibility(View.GONE);
                }
                break;
                case R.id.et_wx:
                    flTip5.setVisibility(View.GONE);
                    break;
                case R.id.et_uniond0:
                    flTipUniond0.setVisibility(View.GONE);
                    break;
            }
        }
    }


    /**
     * 绑定费率输入的监听：提示气泡，输入校验
     */
    private void bindRateInputs() {
        // The activity itself is the focus listener, so onFocusChange handles all four inputs by
        // id.
        etPosd1.setOnFocusChangeListener(this);
        etFace.setOnFocusChangeListener(this);
        etWx.setOnFocusChangeListener(this);
        etUniond0.setOnFocusChangeListener(this);

        // Each watcher recolours its input as the text changes, using the matching rateScope
        // bounds.
        etPosd1.addTextChangedListener(posD1Watcher);
        etFace.addTextChangedListener(faceWatcher);
        etWx.addTextChangedListener(wxWatcher);
        etUniond0.addTextChangedListener(unionD0Watcher);
        // The layout must contain this root id, because the observer tracks keyboard visibility
        // through that view.
        final View activityRootView = findViewById(R.id.activity_main_layout);
        KeyboardVisibilityObserver observer = new KeyboardVisibilityObserver(activityRootView);
        observer.addListener(new KeyboardVisibilityObserver.KeyboardListener() {

            @Override
            public void onShown(int keybordHeight) {
                //  显示提示文字
                switch (focusedViewId) {
                    // When the keyboard appears, the tip of the last focused input is shown again.
                    // This covers a keyboard that reopens without any change of focus.
                    case R.id.et_posd1: {
                        flTipPosd1.setVisibility(View.VISIBLE);
                    }
                    break;
                    case R.id.et_face: {
                        flTipFace.setVisibility(View.VISIBLE);
                    }
                    break;
                    case R.id.et_rate2: {
                        flTip2.setVisibility(View.VISIBLE);
                    }
                    break;
                    case R.id.et_wx:
                        flTip5.setVisibility(View.VISIBLE);
                        break;
                    case R.id.et_uniond0:
                        flTipUniond0.setVisibility(View.VISIBLE);
                        break;
                }
            }


            @Override
            public void onHidden() {
                flTipPosd1.setVisibility(View.GONE);
                flTipFace.setVisibility(View.GONE);
                flTip2.setVisibility(View.GONE);
                flTip5.setVisibility(View.GONE);
                flTipUniond0.setVisibility(View.VISIBLE);
                flCapped.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A single handler serves every clickable id listed here and dispatches on the view id.
     */
    @OnClick({R.id.btn_next1, R.id.btn_next2, R.id.img_jian1, R.id.img_jia1, R.id.btn_com, R.id.tv_fee1,
            R.id.tv_e_bonus_title, R.id.img_jian2, R.id.img_jia2, R.id.tv_capped_title, R.id.btn_code, R.id.tv_right,
            R.id.tv_location_city, R.id.tv_location_province, R.id.tv_select_template, R.id.tv_select_agent_lv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select_agent_lv://选择代理等级
                // Levels are fetched on the first tap and cached. Later taps reopen the picker
                // from the cache.
                if (levels == null || levels.size() <= 0) {
                    loadAgentLevels();
                } else {
                    showLevelPicker();
                }
                break;
            case R.id.tv_select_template://选择模板
                // The template list is requested until one non-empty response arrives. After that
                // the cached list and picker are reused.
                if (templates == null) {
                    loadTemplates();
                } else {
                    showTemplatePicker();
                }
                break;
            case R.id.tv_location_province:
                // Setting the mode before the request tells the picker callback to store a
                // province.
                regionMode = 0;
                loadRegions();
                break;
            case R.id.tv_location_city:
                // The city list depends on the chosen province id, so the request is blocked until
                // a province is picked.
                if (provinceId == 0) {
                    ToastUtils.show(aty, "请选择省");
                    return;
                }

                regionMode = 1;
                loadRegions();
                break;
            case R.id.tv_fee1:
                showFeePicker();
                break;
            case R.id.tv_right://二维码邀请
                // On step one this button opens the template screen for the current runMode with
                // request code 100. On the fee screen it validates the chosen fee.
                if (linearNext1.getVisibility() == View.VISIBLE) {
                    startActivityForResult(new Intent(aty, RateTemplateActivity.class).putExtra("mode", runMode), 100);
                    return;
                }
                String fee = tvFee1.getText().toString();
                if (TextUtils.isEmpty(fee)) {
                    ToastUtils.show(aty, "请选择手续费");
                    return;
                }


                if (rateScope != null) {
                    // Removes the "￥" sign before parsing, so "￥2.5" becomes 2.5. Values below the
                    // scope minimum or above its maximum are rejected. Without a scope the fee is
                    // accepted unchecked.
                    double feeNumber = Double.parseDouble(fee.replace("￥", ""));
                    if (feeNumber < rateScope.getMinFeePosD1() || feeNumber > rateScope.getMaxFeePosD1()) {
                        ToastUtils.show(aty, "代付费，必须大于" + rateScope.getMinFeePosD1() + ",小于等于" + rateScope.getMaxFeePosD1());
                        return;
                    }
                }
                // feeText changes only here, after validation. goBack then hides the fee screen
                // and returns to step two.
                feeText = fee;
                goBack();
                break;
            case R.id.tv_capped_title://封顶费率
                new OneButtonDialogBuilder(aty).build().setTitle("温馨提示").setMessage("银行卡大额借记卡交易费率封顶额").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;
            case R.id.tv_e_bonus_title:
                // Shows activityBonus, which is assigned only in runMode 2.
                new OneButtonDialogBuilder(aty).build().setTitle("温馨提示").setMessage("我的激活奖励：" + activityBonus + "元\n我的奖励=我的激活奖励-下级激活奖励").setPositiveButton("我知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                }).show();
                break;
            // Codes 1 and 2 step the credit rate down and up; codes 3 and 4 step the WeChat/Alipay
            // rate.
            case R.id.img_jian1://贷记卡费率
                adjustRate(1);
                break;
            case R.id.img_jia1:
                adjustRate(2);
                break;
            case R.id.img_jian2://微信/支付宝费率
                adjustRate(3);
                break;
            case R.id.img_jia2:
                adjustRate(4);
                break;
            case R.id.btn_code:
                requestSmsCode();
                break;
            case R.id.btn_com://提交数据
                submitAgent();
                break;
            case R.id.btn_next2:
                // Moves to the fee screen and loads the last committed feeText into tvFee1. A fee
                // picked but not saved is therefore discarded when this button is pressed again.
                linearNext1.setVisibility(View.GONE);
                linearNext2.setVisibility(View.GONE);
                tvRight.setVisibility(View.VISIBLE);
                srcNext3.setVisibility(View.VISIBLE);
                tvRight.setText("保存");
                tvRight.setVisibility(View.VISIBLE);
                tvFee1.setText(feeText);
                break;
            case R.id.btn_next1://检测，填写代理信息
                checkAgentInfo();
                break;
        }
    }

    /**
     * 费率增减：
     * 1、2：贷记卡费率减、加；3、4：微信/支付宝费率减、加
     */
    private void adjustRate(int mode) {
        // Codes above 2 act on the WeChat/Alipay input, and codes 1 and 2 act on the credit input.
        // Each press moves the value by 0.005, and an empty field is left alone.
        if (mode > 2) {
            String faceText = etWx.getText().toString();
            if (TextUtils.isEmpty(faceText)) {
                return;
            }
            double faceRate = Double.parseDouble(faceText);
            if (mode == 3) {
                faceRate -= 0.005;
            } else {
                faceRate += 0.005;
            }
            // The new value is written with double-to-string concatenation and no fixed scale. The
            // setText call also fires that input's watcher, which recolours it.
            etWx.setText(faceRate + "");
            // Shows the tip frame of the input just adjusted and hides the other one.
            flTipPosd1.setVisibility(View.GONE);
            flTip5.setVisibility(View.VISIBLE);
        } else {
            String rateText = etPosd1.getText().toString();
            if (TextUtils.isEmpty(rateText)) {
                return;
            }
            double redPct = Double.parseDouble(rateText);
            if (mode == 1) {
                redPct -= 0.005;
            } else {
                redPct += 0.005;
            }
            etPosd1.setText(redPct + "");
            flTipPosd1.setVisibility(View.VISIBLE);
            flTip5.setVisibility(View.GONE);
        }
    }

    public void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        // The keyboard is hidden only when some view holds focus, because the window token comes
        // from that view.
        if (view != null) {
            // 软键盘管理器,隐藏软键盘
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void onBackPressed() {
        // The hardware back key walks the steps through goBack instead of closing the screen at
        // once.
        goBack();
    }

    /**
     * 自定义倒数计时器，更新按钮显示
     */
    class SmsCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            // requestSmsCode passes 60000 ms with a 1000 ms interval, giving roughly one label
            // update per second for a minute.
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Blocks new requests while the countdown runs. The label shows whole seconds, using
            // integer division, so 59500 ms remaining shows "59s".
            btnCode.setClickable(false);
            btnCode.setText("重新获取（" + millisUntilFinished / 1000 + "s）");
        }

        @Override
        public void onFinish() {
            // Makes the button clickable again when the countdown ends, with resend wording.
            btnCode.setText("重发验证码");
            btnCode.setClickable(true);
        }
    }

    /**
     * 获取短信验证码    接口
     */
    private void requestSmsCode() {
        // The map is cleared before the mobile check. An empty number therefore leaves params
        // empty and sends no request.
        params.clear();
        String number = etMobile.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(aty, "请输入手机号！");
            return;
        }
        params.put("phonenumber", number);
        // validcode and validcodekey are fixed literals here, not user input. The mobile number
        // itself is not checked for length at this point.
        params.put("validcode", "android");
        params.put("validcodekey", "android");
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);

        RequestFactory.createPost(aty, "https://cloud.agentpay.example/yfapi/Agent/getSMSCodeForAddAgent", params).setCache(true).post(RegeditValidCodeBean.class, new ObjectCallback<RegeditValidCodeBean>() {
            @Override
            public void onSuccess(HttpResponse<RegeditValidCodeBean> response) {
                RegeditValidCodeBean mBean = response.body();
                // A null body or a non-"1" status never starts the countdown, so the button stays
                // clickable.
                if (mBean != null) {
                    if (mBean.getStatus().equals("1")) {
                        // The timer is created once and reused, and each successful request starts
                        // it again.
                        if (smsTimer == null) {
                            smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
                        }
                        smsTimer.start();
                        ToastUtils.show(aty, "验证码已发送,请注意查看手机短信！");
                    } else {
                        ToastUtils.show(aty, mBean.getMsg());
                    }
                }
            }
        });
    }


    /**
     * 提交数据：添加费率模板或新增代理
     */
    private void submitAgent() {
        // All rate values are read as text first, so one snapshot is used for both validation and
        // sending.
        params.clear();
        String posd1Str = etPosd1.getText().toString();
        String faceStr = etFace.getText().toString();
        String posj1Str = tvPosj1.getText().toString();
        String wxStr = etWx.getText().toString();
        String unionStr = etUniond0.getText().toString();
        String unionj0Str = tvUnionj0.getText().toString();
        String cappedStr = tvCapped.getText().toString();
        // Template mode and runModes 0 and 2 need the full rate validation. Any other runMode,
        // including 1, only needs an agent level.
        if (isAddTemplate || runMode == 0 || runMode == 2) {
            if (TextUtils.isEmpty(posd1Str) | TextUtils.isEmpty(faceStr) ||
                    TextUtils.isEmpty(posj1Str) || TextUtils.isEmpty(wxStr)
                    || TextUtils.isEmpty(unionStr) || TextUtils.isEmpty(unionj0Str)) {
                ToastUtils.show(aty, "请输入费率");
                return;
            }

            // The capping amount is checked for emptiness separately from the rate fields so it
            // can show its own message.
            if (TextUtils.isEmpty(cappedStr)) {
                ToastUtils.show(aty, "请输入封顶额");
                return;
            }

            // Any parse failure, or any other exception in the range checks below, shows "输入有误"
            // and stops the submission.
            try {
                double redP = Double.parseDouble(posd1Str);
                double flashP = Double.parseDouble(faceStr);
                double borrowP = Double.parseDouble(posj1Str);
                double balance = Double.parseDouble(wxStr);
                double unionD0 = Double.parseDouble(unionStr);
                // The UnionPay debit rate is parsed only to reject non-numeric text; its value is
                // not range-checked.
                Double.parseDouble(unionj0Str);
                double cappingPos = Double.parseDouble(cappedStr);
                // Range checks run only when a scope has loaded. Without one, any numeric values
                // pass.
                if (rateScope != null) {


                // With the same-level flag "1" outside runMode 2, the credit rate may equal the
                // minimum, giving the range [min, max]. Otherwise the range is (min, max]. With
                // min 0.0055, the value 0.0055 passes only in the first case.
                if (isSameLevelOpen.equals("1") && runMode != 2) {
                    if (redP < rateScope.getMinRatePosD1() || redP > rateScope.getMaxRatePosD1()) {
                        ToastUtils.show(aty, "银行卡贷记卡费率，必须大于等于" + rateScope.getMinRatePosD1() + ",小于等于" + rateScope.getMaxRatePosD1());
                        return;
                    }
                } else {
                    if (redP <= rateScope.getMinRatePosD1() || redP > rateScope.getMaxRatePosD1()) {
                        ToastUtils.show(aty, "银行卡贷记卡费率，必须大于" + rateScope.getMinRatePosD1() + ",小于等于" + rateScope.getMaxRatePosD1());
                        return;
                    }
                }

                    // The face-payment rate follows the same rule as the credit rate: the minimum
                    // is allowed only with the same-level flag outside runMode 2.
                    if (isSameLevelOpen.equals("1") && runMode != 2) {
                        if (flashP < rateScope.getMinAgentFaceRate() || flashP > rateScope.getMaxAgentFaceRate()) {
                            ToastUtils.show(aty, "刷脸收款费率，必须大于等于" + rateScope.getMinAgentFaceRate() + ",小于等于" + rateScope.getMaxAgentFaceRate());
                            return;
                        }
                    } else {
                        if (flashP <= rateScope.getMinAgentFaceRate() || flashP > rateScope.getMaxAgentFaceRate()) {
                            ToastUtils.show(aty, "刷脸收款费率，必须大于" + rateScope.getMinAgentFaceRate() + ",小于等于" + rateScope.getMaxAgentFaceRate());
                            return;
                        }
                    }


                    // The debit rate has no range check in runMode 2.
                    if (runMode != 2) {
                        if (borrowP < rateScope.getMinRatePosJ1() || borrowP > rateScope.getMaxRatePosJ1()) {
                            ToastUtils.show(aty, "银行卡借记卡费率，必须大于等于" + rateScope.getMinRatePosJ1() + ",小于等于" + rateScope.getMaxRatePosJ1());
                            return;
                        }
                    }


                    // Outside runMode 2 the WeChat/Alipay rate uses the range [min, max]; in
                    // runMode 2 it uses (min, max].
                    if (runMode != 2) {
                        if (balance < rateScope.getMinRateWx() || balance > rateScope.getMaxRateWx()) {
                            ToastUtils.show(aty, "微信/支付宝结算费率，必须大于等于" + rateScope.getMinRateWx() + ",小于等于" + rateScope.getMaxRateWx());
                            return;
                        }
                    } else {
                        if (balance <= rateScope.getMinRateWx() || balance > rateScope.getMaxRateWx()) {
                            ToastUtils.show(aty, "微信/支付宝结算费率，必须大于" + rateScope.getMinRateWx() + ",小于等于" + rateScope.getMaxRateWx());
                            return;
                        }
                    }


                    // The UnionPay barcode credit rate always uses the range [min, max], in every
                    // mode.
                    if (unionD0 < rateScope.getMinRateUnionD0() || unionD0 > rateScope.getMaxRateUnionD0()) {
                        ToastUtils.show(aty, "银联条码（≤1000）贷记卡费率，必须大于等于" + rateScope.getMinRateUnionD0() + ",小于等于" + rateScope.getMaxRateUnionD0());
                        return;
                    }
                    // The capping amount has no range check in runMode 2.
                    if (runMode != 2) {
                        if (cappingPos < rateScope.getMinPosCapping() || cappingPos > rateScope.getMaxPosCapping()) {
                            ToastUtils.show(aty, "银行卡借记卡封顶额，必须大于等于" + rateScope.getMinPosCapping() + ",小于等于" + rateScope.getMaxPosCapping());
                            return;
                        }
                    }
                }
            } catch (Exception e) {
                ToastUtils.show(aty, "输入有误");
                return;
            }
            // feeText must be set. It comes from the scope default, the profile, a template or the
            // fee screen.
            if (TextUtils.isEmpty(feeText)) {
                ToastUtils.show(aty, "请选择手续费");
                return;
            }

        } else {
            // On the level-based path the rates are not checked; only a picked level is required.
            if (rateLevelId == 0) {
                ToastUtils.show(aty, "请选择代理等级");
                return;
            }
        }

        // Template mode needs a name and posts to the template endpoint. All other cases post a
        // new agent.
        if (isAddTemplate) {//添加模板
            String modelName = etTemplate.getText().toString();
            if (TextUtils.isEmpty(modelName)) {
                ToastUtils.show(aty, "请输入模板名称");
                return;
            }
            params.put("recMoney", "0");
            // "0" creates a new template; an existing template's id updates that template.
            params.put("RateMouldId", selectedTemplate == null ? "0" : String.valueOf(selectedTemplate.getRateMouldId()));
            params.put("RateMouldName", modelName);
            // The one committed fee, without its "￥" sign, is sent as feePos, feeFace and
            // feeUnion.
            params.put("feePos", feeText.replace("￥", ""));
            params.put("ratePosD", posd1Str);
            params.put("feeFace", feeText.replace("￥", ""));
            params.put("rateFace", faceStr);
            params.put("feeUnion", feeText.replace("￥", ""));
            // The credit rate input supplies both ratePosD and rateUnionD.
            params.put("rateUnionD", posd1Str);
            params.put("rateAt", wxStr);
            params.put("rateUnionJ0", unionj0Str);
            params.put("rateUnionD0", unionStr);
            params.put("ratePosJ", posj1Str);
            // The debit rate supplies both the POS and UnionPay debit parameters, and the capping
            // amount fills both capping parameters.
            params.put("rateUnionJ", posj1Str);
            params.put("rateCappingPos", cappedStr);
            params.put("rateCappingUnion", cappedStr);
            params.put("ver", "" + SignUtils.getVersionCode(aty));
            //固定:
            String timestr = TimeUtils.getTimeStr();
            String userid = UserPrefs.getInstance().getId();
            UUID uuid = UUID.randomUUID();
            params.put("random", uuid.toString());
            params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
            params.put("timestr", timestr);
            params.put("userid", userid);

            RequestFactory.createPost(aty, "https://cloud.agentpay.example/yfapi/Agent/AddAgentRateMould105", params).setCache(true).post(AccountBean.class, new ObjectCallback<AccountBean>() {
                @Override
                public void onSuccess(HttpResponse<AccountBean> response) {
                    AccountBean mDataBean = response.body();
                    // On status "1" this returns RESULT_OK with no data and closes the screen.
                    // Otherwise it shows the server message and leaves the form as it was.
                    if (mDataBean.getStatus().equals("1")) {//1为成功
                        setResult(Activity.RESULT_OK);
                        finish();
                    } else {
                        ToastUtils.show(aty, mDataBean.getMsg());
                    }
                }
            });
        } else {

            // RateLevelId is sent only in runMode 1, where the level picker chose it, and
            // recMoney only in runMode 2. runMode 0 sends neither.
            if (runMode == 1) {
                params.put("RateLevelId", rateLevelId + "");
            } else if (runMode == 2) {
                params.put("recMoney", "0");
            }
            // The agent's name and mobile come from the step-one fields. Their values are not
            // checked again here.
            params.put("AgentName", etName.getText().toString());
            params.put("AgentTel", etMobile.getText().toString());
            params.put("AgentQrCodeRate", posd1Str);
            // As in template mode, the single fee without its "￥" sign is sent under
            // AgentQrCodeSer, fee and feeFace, while the credit and debit rates also fill the
            // matching UnionPay parameters.
            params.put("AgentQrCodeSer", feeText.replace("￥", ""));
            params.put("ratePosJ1", posj1Str);
            params.put("fee", feeText.replace("￥", ""));
            params.put("rateUnionD1", posd1Str);
            params.put("rateUnionJ1", posj1Str);
            params.put("rateWx", wxStr);
            params.put("feeFace", feeText.replace("￥", ""));
            params.put("rateFace", faceStr);
            params.put("rateUnionJ0", unionj0Str);
            params.put("rateUnionD0", unionStr);
            params.put("rateCappingPosJ1", cappedStr);
            params.put("rateCappingUnionJ1", cappedStr);

            //信息补全:
            params.put("proId", "" + provinceId);
            // proId and cityId are the ids saved by the region pickers. checkAgentInfo requires
            // both to be non-zero before step two.
            params.put("cityId", "" + cityId);
            params.put("ver", "" + SignUtils.getVersionCode(aty));
            //固定
            String timestr = TimeUtils.getTimeStr();
            String userid = UserPrefs.getInstance().getId();
            UUID uuid = UUID.randomUUID();
            params.put("random", uuid.toString());
            params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
            params.put("timestr", timestr);
            params.put("userid", userid);

            RequestFactory.createPost(aty, "https://cloud.agentpay.example/yfapi/Agent/AddAgent105", params).setCache(true).post(AccountBean.class, new ObjectCallback<AccountBean>() {
                @Override
                public void onSuccess(HttpResponse<AccountBean> response) {
                    AccountBean mDataBean = response.body();
                    // On success a dialog that cannot be dismissed offers to copy the download
                    // link. Cancel returns RESULT_OK; the copy button closes the screen without
                    // calling setResult.
                    if (mDataBean.getStatus().equals("1")) {//1为成功
                        final Intent intent = new Intent();
                        new AlertDialogBuilder(aty).build().setCancelable(false).setTitle("代理创建成功").setMessage("温馨提示：请复制下方链接给代理下载APP").setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }).setPositiveButton("复制链接", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if ("https://cloud.agentpay.example".contains("cloud")) {
                                    SignUtils.copyToClipboard(aty, "https://cloud.agentpay.example/yfapi/regist/#/partner-apk");
                                } else {
                                    SignUtils.copyToClipboard(aty, "http://203.0.113.10:85/yfapi/regist/#/partner-test-apk");
                                }
                                ToastUtils.show(aty, "链接复制成功！");
                                // The screen closes right after copying and the toast.
                                finish();
                            }
                        }).show();
                    } else {
                        ToastUtils.show(aty, mDataBean.getMsg());
                    }
                }
            });
        }
    }

    /**
     * 校验代理信息：姓名，省市，手机号，手机验证码
     */
    private void checkAgentInfo() {
        // Checks run in order and stop at the first failure: name present, name in Chinese only,
        // province and city chosen, mobile present, mobile exactly 11 characters, SMS code
        // present.
        String agentName = etName.getText().toString();
        String number = etMobile.getText().toString();
        String code = etCode.getText().toString();
        if (TextUtils.isEmpty(agentName)) {
            ToastUtils.show(aty, "请输入代理商简称");
            return;
        }

        if (!SignUtils.isChinese(agentName)) {
            ToastUtils.show(aty, "代理商简称只能为中文");
            return;
        }
        if (provinceId == 0 || cityId == 0) {
            ToastUtils.show(aty, "请选择所属省市");
            return;
        }


        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(aty, "请输入绑定手机号");
            return;
        }

        // Only the length is checked here, not whether every character is a digit.
        if (number.length() != 11) {
            ToastUtils.show(aty, "手机号格式错误");
            return;
        }

        if (TextUtils.isEmpty(number)) {
            ToastUtils.show(aty, "请输入绑定手机号");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(aty, "请输入短信验证码");
            return;
        }

        // The map is rebuilt only after all local checks pass, so a failed check sends no request.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);

        params.put("AgentName", agentName);
        params.put("AgentTel", number);
        params.put("TelCheckCode", code);
        // runMode goes with the check, so the server can return a rate scope that suits this mode.
        params.put("RunMode", runMode + "");
        RequestFactory.createPost(aty, "https://cloud.agentpay.example/yfapi/Agent/CheckAgent103", params).setCache(true).post(PayFeeRateBean.class, new ObjectCallback<PayFeeRateBean>() {
            @Override
            public void onSuccess(HttpResponse<PayFeeRateBean> response) {
                PayFeeRateBean data = response.body();
                // On success the screen switches to step two. The response body is also a rate
                // scope, so no separate scope request is needed in agent mode.
                if (data.getStatus().equals("1")) {
                    linearNext2.setVisibility(View.VISIBLE);
                    linearNext1.setVisibility(View.GONE);
                    srcNext3.setVisibility(View.GONE);
                    tvRight.setVisibility(View.GONE);

                    // A null scope still opens step two but leaves the tips, defaults and range
                    // checks unset.
                    rateScope = data.getData();
                    if (rateScope != null) {
                        isSameLevelOpen = rateScope.getIsSameLevelOpen();
                        // The same default fee rule as loadRateScope: the minimum plus 0.5,
                        // limited by the maximum.
                        double math = rateScope.getMinFeePosD1() + 0.5;
                        if (math > rateScope.getMaxFeePosD1()) {
                            feeText = "￥" + rateScope.getMinFeePosD1();
                        } else {
                            feeText = "￥" + math;
                        }
                        tvTipPosd1.setText(rateScope.getRatePosD1Str());
                        tvTipFace.setText(rateScope.getRateFaceStr());
                        tvTip2.setText(rateScope.getRatePosJ1Str());
                        tvTip5.setText(rateScope.getRateWxStr());
                        tvTipUniond0.setText(rateScope.getRateUnionD0Str());
                        tvTip6.setText(rateScope.getFeeStr());

                        // Unlike loadRateScope, the read-only fields are reset to the scope minima
                        // even when a template is already selected.
                        tvPosj1.setText(DecimalUtils.formatScale(4, rateScope.getMinRatePosJ1()));
                        tvUnionj0.setText(DecimalUtils.formatScale(4, rateScope.getMinRateUnionJ0()));
                        tvCapped.setText("" + rateScope.getMinPosCapping());

                    }
                    // In runMode 2 the rates are seeded again from the stored profile, because the
                    // scope fill above does not touch the editable inputs.
                    if (runMode == 2 && myInfo != null) {
                        tvCappedTip.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        double redp = DecimalUtils.add2(myInfo.getAgentUserRate1(), 0.002);
                        etPosd1.setText(DecimalUtils.formatScale(3, redp));
                        etPosd1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        double facep = DecimalUtils.add2(myInfo.getAgentFaceRate(), 0.002);
                        etFace.setText(DecimalUtils.formatScale(3, facep));
                        etFace.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        double rateWx = DecimalUtils.add2(myInfo.getAgentInfo().getRateWx(), 0.002);
                        etWx.setText(DecimalUtils.formatScale(3, rateWx));
                        etWx.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                        double uniond0 = DecimalUtils.add2(myInfo.getAgentInfo().getRateUnionD0(), 0.002);
                        etUniond0.setText(DecimalUtils.formatScale(3, uniond0));
                        etUniond0.setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
                    }
                    // The rate tip is shown only until its first dismissal. The flag is cleared in
                    // onDismiss, so leaving the screen before dismissing shows the tip again next
                    // time.
                    if (UserPrefs.getInstance().isFirstAddAgent()) {
                        RateTipPopup popup = new RateTipPopup(aty);
                        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                makeWindowLight();
                                UserPrefs.getInstance().setFirstAddAgent(false);
                            }
                        });
                        // The window is dimmed while the popup is shown, and onDismiss restores
                        // its brightness.
                        popup.showAbove(linearBottom);
                        makeWindowDark();
                    }
                } else {
                    ToastUtils.show(aty, data.getMsg());
                }
            }
        });

    }


    /**
     * 手续费选择器
     */

    private void showFeePicker() {
        // The keyboard is closed first so it does not cover the picker.
        hideKeyboard(aty);
        // Options are built only once, from the scope at the first call. The title below is
        // refreshed on every show.
        if (feePicker == null) {
            feeOptions = new ArrayList<>();
            // Options run from the minimum to the maximum inclusive in steps of 0.5. With min 2.0
            // and max 3.5 they are "2.0", "2.5", "3.0" and "3.5".
            for (double i = rateScope.getMinFeePosD1(); i <= rateScope.getMaxFeePosD1(); ) {
                feeOptions.add(i + "");
                i += 0.5;
            }
            feePicker = DatePicker.create(aty, new DatePicker.OnPickListener() {

                @Override
                public void onPick(int position1, int position2, int position3) {
                    // The picked option goes to tvFee1 only. feeText changes when tv_right
                    // validates and saves.
                    String fee = feeOptions.get(position1);
                    double temp = Double.parseDouble(fee);
                    tvFee1.setText("￥" + fee);
                    if (temp < rateScope.getMinFeePosD1() || temp > rateScope.getMaxFeePosD1()) {
                        tvFee1.setBackgroundResource(R.drawable.bg_white_redff0303);
                    } else {
                        tvFee1.setBackgroundResource(R.drawable.bg_white_gray666666);
                    }
                }
            });
            feePicker.setPicker(feeOptions);
        }
        // The title shows the allowed range, because the options may come from an older scope.
        feePicker.setTitle(rateScope.getMinFeePosD1() + "≦值≦" + rateScope.getMaxFeePosD1());
        feePicker.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so no tick updates the button after the activity is destroyed.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
    }

    /**
     * 点击返回键，或toolbar左侧返回按钮
     * linearNext2,linearNext1（第一步） 都可见：则直接结束该页面
     */
    private void goBack() {
        // From the fee screen, back returns to step two and hides the right-hand action.
        if (srcNext3.getVisibility() == View.VISIBLE) {
            srcNext3.setVisibility(View.GONE);
            linearNext2.setVisibility(View.VISIBLE);
            tvRight.setVisibility(View.GONE);
        } else if (linearNext2.getVisibility() == View.VISIBLE && linearNext1.getVisibility() == View.VISIBLE) {
            finish();
        } else if (linearNext2.getVisibility() == View.VISIBLE) {
            if (!isAddTemplate) {
                linearNext2.setVisibility(View.GONE);
                linearNext1.setVisibility(View.VISIBLE);
                if (runMode == 2) {
                    tvRight.setText("费率模板");
                } else {
                    tvRight.setText("二维码邀请");
                }
                tvRight.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
        } else {
            // Any other combination, such as step one alone, closes the screen.
            finish();
        }
    }

    /**
     * 加载省市数据
     */
    private void loadRegions() {
        // Each pick triggers a fresh request; region lists are not cached.
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);

        String url;
        // The province request adds nothing new, because userid is already in the map.
        if (regionMode == 0) {//省
            url = "https://cloud.agentpay.example/yfapi/Common/GetProvince";
            params.put("userid", userid);
        } else {
            url = "https://cloud.agentpay.example/yfapi/Common/GetCity";
            // The city request is scoped by the saved province id.
            params.put("ParentAreaId", "" + provinceId);
        }
        RequestFactory.createGet(aty, url, params).setCache(true).get(CityBean.class, new ObjectCallback<CityBean>() {

            @Override
            public void onSuccess(HttpResponse<CityBean> response) {
                CityBean bean = response.body();
                if (bean.getStatus().equals("1")) {

                    final List<CityBean.DataBean> data = bean.getData();
                    // A successful response without data shows nothing.
                    if (data != null) {
                        showRegionPicker(data);
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * A new picker is built for each list because the data differs between provinces and cities.
     */
    private void showRegionPicker(final List<CityBean.DataBean> data) {
        SelectPopup picker = DatePicker.create(aty, new DatePicker.OnPickListener() {

            @Override
            public void onPick(int position1, int position2, int position3) {
                CityBean.DataBean item = data.get(position1);
                // regionMode is read when the user picks, so it reflects the value set before the
                // request.
                switch (regionMode) {
                    case 0:
                        tvLocationProvince.setText(item.getAreaName());
                        tvLocationCity.setText("");
                        provinceId = item.getAreaId();
                        // A new province invalidates the old city, so its id and label are
                        // cleared.
                        cityId = 0;
                        break;
                    case 1:
                        tvLocationCity.setText(item.getAreaName());
                        cityId = item.getAreaId();
                        break;
                }
            }
        });
        picker.setPicker(data);
        picker.show();
    }

    /**
     * 填充模板数据
     */
    private void fillTemplateFields() {
        // Does nothing when no template is selected. When one is selected, rateScope must already
        // be set, because it supplies the debit fallback and the fee range.
        if (selectedTemplate != null) {
            etTemplate.setText(selectedTemplate.getRateMouldName());
            etPosd1.setText(DecimalUtils.formatScale(4, selectedTemplate.getRatePosD()));
            etFace.setText(DecimalUtils.formatScale(4, selectedTemplate.getRateFace()));
            tvPosj1.setText(DecimalUtils.formatScale(4, selectedTemplate.getRatePosJ()));
            etWx.setText(DecimalUtils.formatScale(4, selectedTemplate.getRateAt()));
            etFace.setText(DecimalUtils.formatScale(4, selectedTemplate.getRateFace()));
            // The template fee becomes the committed feeText, with scale 1 and the "￥" sign, as in
            // the runMode 1 profile fill.
            feeText = "￥" + DecimalUtils.formatScale(1, selectedTemplate.getFeePos());
            tvFee1.setText(feeText);

            etUniond0.setText(DecimalUtils.formatScale(4, selectedTemplate.getRateUnionD0()));
            // A template UnionPay debit rate of 0 falls back to the scope minimum.
            tvUnionj0.setText(DecimalUtils.formatScale(4, selectedTemplate.getRateUnionJ0() == 0 ? rateScope.getMinRateUnionJ0() : selectedTemplate.getRateUnionJ0()));
            tvCapped.setText(DecimalUtils.formatScale(2, selectedTemplate.getRateCappingPos()));


            // Colours the fee red when the template's fee is outside the current scope, warning
            // that it must be changed before saving.
            if (selectedTemplate.getFeePos() < rateScope.getMinFeePosD1() || selectedTemplate.getFeePos() > rateScope.getMaxFeePosD1()) {
                tvFee1.setBackgroundResource(R.drawable.bg_white_redff0303);
            } else {
                tvFee1.setBackgroundResource(R.drawable.bg_white_gray666666);
            }
        }
    }

    /**
     * 加载费率模板列表
     */
    private void loadTemplates() {

        // Same signed fields as the profile request, including UserType "1".
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");
        RequestFactory.createGet(aty, "https://cloud.agentpay.example/yfapi/Agent/GetRateMouldList", params).setCache(true).get(TemplateListBean.class, new ObjectCallback<TemplateListBean>() {

            @Override
            public void onSuccess(HttpResponse<TemplateListBean> response) {
                TemplateListBean data = response.body();
                if (data.getStatus().equals("1")) {
                    final List<TemplateListBean.DataBean> list = data.getData();
                    // An empty or missing list shows "无费率模板" and leaves templates null.
                    if (list != null && list.size() > 0) {
                        templates = list;
                        showTemplatePicker();
                    } else {
                        ToastUtils.show(aty, "无费率模板");
                    }
                } else {
                    ToastUtils.show(aty, data.getMsg());
                }
            }
        });
    }

    /**
     * 弹出模板选择器
     */
    private void showTemplatePicker() {
        // Returns at once if no list has loaded yet.
        if (templates == null) {
            return;
        }
        // The picker is built once from the first loaded list and reused.
        if (templatePicker == null) {
            templatePicker = DatePicker.create(aty, new DatePicker.OnPickListener() {
                @Override
                public void onPick(int position1, int position2, int position3) {
                    // Picking replaces the selected template and copies its values over the
                    // current inputs.
                    selectedTemplate = templates.get(position1);
                    tvSelectTemplate.setText(selectedTemplate.getRateMouldName());
                    fillTemplateFields();
                }
            });

            templatePicker.setPicker(templates);
        }
        templatePicker.show();
    }

    /**
     * 加载代理等级
     */
    private void loadAgentLevels() {
        // Unlike the profile and template requests, this one sends no UserType.
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);

        RequestFactory.createGet(aty, "https://cloud.agentpay.example/yfapi/agent/GetRateLevels", params).setCache(true).get(RateLevelListBean.class, new ObjectCallback<RateLevelListBean>() {
            @Override
            public void onSuccess(HttpResponse<RateLevelListBean> response) {
                RateLevelListBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    // An empty list shows "代理等级不存在" and leaves the cache empty, so the next tap
                    // asks the server again.
                    levels = bean.getLevels();
                    if (levels != null && levels.size() > 0) {
                        showLevelPicker();
                    } else {
                        ToastUtils.show(aty, "代理等级不存在");
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * 显示代理等级选择器
     */
    private void showLevelPicker() {
        // The picker is created once, but setPicker runs on every show so it always lists the
        // current levels.
        if (levelPicker == null) {
            levelPicker = DatePicker.create(aty, new DatePicker.OnPickListener() {
                @Override
                public void onPick(int position1, int position2, int position3) {
                    RateLevelListBean.LevelsBean selected = levels.get(position1);
                    rateLevelId = selected.getRateLevelId();
                    tvSelectAgentLv.setText(selected.getRateLevelName());
                    // The share rate is shown as a percentage by multiplying by 100 and appending
                    // "%". A rate of 0.25 shows "25.0%".
                    tvShareScale.setText(selected.getShareRate() * 100.0 + "%");
                }
            });
        }
        levelPicker.setPicker(levels);
        levelPicker.show();
    }

    /**
     * Recolours the credit rate input as it changes. It uses the same range rule as submitAgent,
     * so the colour warns before submitting.
     */
    TextWatcher posD1Watcher = new TextWatcher() {


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String posDstr = s.toString();
            // Empty text is treated as 0, so clearing the field normally shows the out-of-range
            // colour.
            String fval = TextUtils.isEmpty(posDstr) ? "0" : posDstr;
            try {
                double d = Double.parseDouble(fval);

                // Values at or below the minimum, or above the maximum, are out of range. The one
                // exception is a value equal to the minimum when the same-level flag is "1"
                // outside runMode 2.
                if (d <= rateScope.getMinRatePosD1() || d > rateScope.getMaxRatePosD1()) {
                    // 允许同级费率时，最小值本身也有效
                    if (isSameLevelOpen.equals("1") && runMode != 2 && d == rateScope.getMinRatePosD1()) {

                    } else {
                        etPosd1.setBackgroundResource(R.drawable.bg_white_redff0303);
                        return;
                    }
                }
                // Reaching this line means the value is in range, so the normal border is
                // restored.
                etPosd1.setBackgroundResource(R.drawable.bg_white_gray666666);
            } catch (Exception e) {
                // A parse failure is only logged and leaves the previous background as it was.
                LogUtils.printError(e);
            }
        }
    };

    /**
     * Recolours the face-payment input using the range [min, max], with no special case for the
     * same-level flag.
     */
    TextWatcher faceWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String faceStr = s.toString();
            String fval = TextUtils.isEmpty(faceStr)?"0":faceStr;
            try {
                double d = Double.parseDouble(fval);
                // Empty text counts as 0, so an empty field shows red whenever the scope minimum
                // is above 0.
                if (d < rateScope.getMinAgentFaceRate() || d > rateScope.getMaxAgentFaceRate()) {
                    etFace.setBackgroundResource(R.drawable.bg_white_redff0303);
                    return;
                }
                etFace.setBackgroundResource(R.drawable.bg_white_gray666666);
            } catch (Exception e) {
                LogUtils.printError(e);
            }
        }
    };

    /**
     * Recolours the WeChat/Alipay input using the range [min, max] in every runMode.
     */
    TextWatcher wxWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String wxStr = s.toString();
            String fval = TextUtils.isEmpty(wxStr) ? "0" : wxStr;
            try {
                double d = Double.parseDouble(fval);
                // A stepped value from adjustRate that leaves the range shows red here at once,
                // because setText fires this watcher.
                if (d < rateScope.getMinRateWx() || d > rateScope.getMaxRateWx()) {
                    etWx.setBackgroundResource(R.drawable.bg_white_redff0303);
                    return;
                }
                etWx.setBackgroundResource(R.drawable.bg_white_gray666666);
            } catch (Exception e) {
                LogUtils.printError(e);
            }
        }
    };

    /**
     * Recolours the UnionPay barcode credit input using the range [min, max], the same bounds
     * submitAgent applies.
     */
    TextWatcher unionD0Watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String unionD0Str = s.toString();
            String fval = TextUtils.isEmpty(unionD0Str) ? "0" : unionD0Str;
            try {
                double d = Double.parseDouble(fval);
                // As in the other watchers, text that cannot be parsed is logged in the catch
                // block and does not change the background.
                if (d < rateScope.getMinRateUnionD0() || d > rateScope.getMaxRateUnionD0()) {
                    etUniond0.setBackgroundResource(R.drawable.bg_white_redff0303);
                    return;
                }
                etUniond0.setBackgroundResource(R.drawable.bg_white_gray666666);
            } catch (Exception e) {
                LogUtils.printError(e);
            }
        }
    };
}
