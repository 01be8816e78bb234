/*
 * Lets an agent withdraw money to a bound bank card. Loading data fetches the user profile, which
 * fills the balances, the decrypted card details and the agent flags. The profile callback then
 * requests the bank logo and the server config, which supplies tax rates, fees and minimum
 * amounts. Every edit of the amount field recomputes the shown fee. A tap on the cash button
 * checks the minimum, asks for the pay password and posts the withdrawal. All requests share the
 * one params map. bonusMode is set only by tapping the second balance when runMode is 2, and it
 * switches the rates, minimum, tips and endpoint.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yuntian.commom.model.AccountBean;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.BankInfoBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.ConfigBean;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlertDialogBuilder;
import unnamed.DecimalUtils;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ObjectCallback;
import unnamed.PayPasswordDialog;
import unnamed.PostRequestBuilder;
import unnamed.CryptoUtils;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.StateDialogBuilder;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class CashActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_bank_logo)
    ImageView imgBankLogo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_modify_card_number)
    ImageView tvModifyCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_money1)
    TextView tvMoney1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.tv_money2)
    TextView tvMoney2;
    @BindView(R.id.edt_cash_money)
    EditText edtCashMoney;
    @BindView(R.id.tv_cash)
    TextView tvCash;
    @BindView(R.id.tv_freeze_money)
    TextView tvFreezeMoney;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    /**
     * Withdrawal tax for the normal balance, held as a fraction: updateFee multiplies by it
     * directly and updateTips multiplies it by 100 for display. It is filled from the "agent_tax"
     * config entry.
     */
    private double taxRate;
    /**
     * Lowest amount accepted from the normal balance. It stays 0 until loadConfig succeeds, so
     * before then any positive amount passes the check.
     */
    private double minCashMoney;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    /**
     * Agent level from the profile. Level 2 hides the fee row, replaces the first tip with
     * withdrawRuleText and sends card changes to the customer-service dialog.
     */
    private int agentLevel;
    private String withdrawRuleText;
    /**
     * Fixed fee added in normal mode. It is read from the same "agent_fee" entry as fixedFee, so
     * after a config load the two hold the same value.
     */
    private double feeRate;
    @BindView(R.id.linear_fee)
    LinearLayout linearFee;
    @BindView(R.id.linear_money2)
    LinearLayout linearMoney2;
    /**
     * Minimum for bonus withdrawals, from "userBonus_minMoney"; it stays 0 until config loads.
     */
    private double minBonusMoney;
    /**
     * Bonus tax held as a percentage, unlike taxRate: updateFee divides it by 100, so a value of 6
     * means 6 %.
     */
    private double bonusTaxRate;
    private double fixedFee;
    /**
     * Run mode from the profile. Only mode 2 shows the second balance and lets the two balance
     * panels switch bonusMode.
     */
    private int runMode;
    /**
     * True while the second balance is selected. It picks the tax, fixed fee, minimum, tips, the
     * source for "all" and the withdrawal endpoint.
     */
    private boolean bonusMode;
    /**
     * Customer-service number read from config. It is kept between dialog openings and is null
     * until first found.
     */
    private String serviceTel;
    private String serviceTelName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views.
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // The right-hand toolbar text is the withdrawal-history link, handled under tv_right in
        // onViewClicked.
        tvRight.setText("提现流水");
        tvTitle.setText("我要提现");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        edtCashMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including the setText calls made when switching balances,
                // so the fee always follows the current mode.
                String string = s.toString();
                if (TextUtils.isEmpty(string)) {
                    // An empty field disables the cash button and gives it the pale background.
                    // Any non-empty text enables the button, even text that will not parse.
                    tvCash.setEnabled(false);
                    tvCash.setBackgroundResource(R.drawable.bg_radius5_redfbdbdb);
                    tvFee.setText("");
                } else {
                    tvCash.setEnabled(true);
                    tvCash.setBackgroundResource(R.drawable.btn_theme);

                    try {
                        double inputMoney = Double.parseDouble(string);
                        updateFee(inputMoney);
                    } catch (NumberFormatException e) {
                        tvFee.setText("");
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Starts the load chain: the profile first, then the bank logo and config from its
        // callback.
        loadUserInfo();
    }

    /**
     * Request parameters shared by every request in this class. All builders except loadBankInfo
     * clear it before refilling, so only one request's keys are present at a time.
     */
    Map<String, String> params = new HashMap<>();

    private void loadUserInfo() {
        // Clearing drops keys from an earlier withdrawal, such as money and ver, so they are not
        // sent with the profile request.
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        // The signed text is timestr + uid + userid + random. Because a new UUID and time string
        // go into it, each call produces a different signature.
        UUID randomUUID = UUID.randomUUID();
        params.put("random", randomUUID.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + randomUUID.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        params.put("UserType", "1");
        RequestFactory.createGet(aty, "https://api.example/yfapi/User", params)
                .setCache(true)
                .get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                        CkeMyInfoBean bean = response.body();
                        // Any status other than "1" only shows the server message; balances, card
                        // and config stay as they were.
                        if (bean.getStatus().equals("1")) {
                            //保存个人信息
                            MyApplication.getInstance().setMyInfo(bean);

                            //代理信息
                            CkeMyInfoBean.AgentInfoBean agentInfo = bean.getAgentInfo();
                            // Without agent info, agentLevel and runMode keep their previous
                            // values, which start at 0.
                            if (agentInfo != null) {
                                agentLevel = agentInfo.getAgentLv();
                                runMode = agentInfo.getRunMode();
                                // Mode 2 shows both balances and labels the first as wallet
                                // balance. Other modes hide the second and label the first as
                                // withdrawable profit share.
                                if (agentInfo.getRunMode() == 2) {
                                    linearMoney2.setVisibility(View.VISIBLE);
                                    tvTitle1.setText("钱包余额（元）");
                                } else {
                                    linearMoney2.setVisibility(View.GONE);
                                    tvTitle1.setText("可提分润（元）");
                                }
                            }

                            if (agentLevel == 2) { //代理等级为2时不显示手续费
                                linearFee.setVisibility(View.GONE);
                            } else {
                                linearFee.setVisibility(View.VISIBLE);
                                // For levels other than 2, an agentType or bankType of 1 forces a
                                // non-cancellable prompt. Declining closes the screen; accepting
                                // opens the card form with code 103, whose return reloads the
                                // profile.
                                if (agentInfo != null && (agentInfo.getAgentType() == 1 || agentInfo.getBankType() == 1)) {
                                    new StateDialogBuilder(aty).build()
                                            .setCancelable(false)
                                            .setMessage("结算银行卡信息已更新，请修改后继续")
                                            .setSubTitle("温馨提示:不修改结算银行卡将会影响提现到账")
                                            .setCancelable(false)
                                            .setNegativeButton("暂不修改", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    finish();
                                                }
                                            }).setPositiveButton("立即修改", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            startActivityForResult(new Intent(aty, RealBusinessBankActivity.class), 103);
                                        }
                                    }).show();
                                }
                            }

                            // The card and balance views are filled only when a card is bound;
                            // otherwise they keep their layout text.
                            if (bean.isBindCard()) {
                                String bankName = CryptoUtils.getInstance().decrypt(bean.getBankName());
                                tvMoney1.setText(bean.getMyMoney() + "");
                                if (agentInfo != null) {
                                    tvMoney2.setText(agentInfo.getBonusMoney() + "");
                                }
                                tvBankName.setText(bankName);
                                String cardNo = CryptoUtils.getInstance().decrypt(bean.getBankNum());
                                // The card number needs at least four characters because only its
                                // last four are shown; for example 12345678 becomes (5678).
                                int length = cardNo.length();
                                tvCardNumber.setText("(" + cardNo.substring(length - 4) + ")");
                                String realName = CryptoUtils.getInstance().decrypt(bean.getBankRealName());
                                tvName.setText(realName);
                                //查询银行卡信息
                                loadBankInfo(bankName);
                            }

                            // Config is requested after the bank request whether or not a card is
                            // bound. It clears params, so loadBankInfo has to be called first to
                            // reuse the signed map.
                            loadConfig();

                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    private void loadBankInfo(String bankName) {
        // Uses params as loadUserInfo left them, without clearing or signing again, and puts the
        // bank name into the query string.
        RequestFactory.createGet(aty, "https://api.example/yfapi/bank/GetBankInfo?BankName=" + bankName, params)
                .setCache(false)
                .get(BankInfoBean.class, new ObjectCallback<BankInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<BankInfoBean> response) {
                        BankInfoBean bean = response.body();
                        // On success the image path from the response is appended to the portal
                        // host and loaded into the logo. A null body or another status leaves the
                        // logo unchanged.
                        if (bean != null && bean.getStatus().equals("1")) {
                            //银行图标
                            ImageLoader.with(aty)
                                    .load("https://portal.example" + bean.getBankImg())
                                    .into(imgBankLogo);
                        }
                    }
                });
    }

    private void submitWithdraw() {
        // Called only from the pay-password dialog's verified callback. Clearing first drops the
        // profile keys.
        params.clear();
        // The amount is sent exactly as typed; the click handler has already compared it with the
        // minimum.
        params.put("money", edtCashMoney.getText().toString());
        params.put("ver", SignUtils.getVersionCode(aty) + "");
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID randomUUID = UUID.randomUUID();
        params.put("random", randomUUID.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + randomUUID.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        // bonusMode picks between the bonus and normal withdrawal endpoints. The click handler
        // returns early in bonus mode, so on that path the normal endpoint is used.
        RequestFactory.createPost(aty, bonusMode ? "https://api.example/yfapi/Agent/WithdrawBonusMoney" : "https://api.example/yfapi/Agent/WithdrawMoney", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        // On success the history screen opens with code 102, and its return closes
                        // this screen with RESULT_OK.
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.show(aty, "提现已成功提交！");
                            startActivityForResult(new Intent(aty, LoadFragmentActivity.class)
                                    .putExtra("type", 1), 102);
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes match the starts in this class: 101 is a card edit from the pencil
        // icon, 102 is the history after a withdrawal, and 103 is a card edit from the update
        // prompt.
        if (requestCode == 101 && resultCode == RESULT_OK) {//修改银行卡成功的回调
            loadUserInfo();
        } else if (requestCode == 102) {//提现成功后的回调
            // The history screen's result is passed back unchanged, and this screen closes
            // whatever the result code.
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == 103) {
            loadUserInfo();
        }
    }

    @OnClick({2131297073, 2131296966, 2131297005, 2131296488, 2131297131, 2131296670, 2131296671})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // Opens the withdrawal history without a request code, so its return is not
                // handled here.
                startActivity(new Intent(aty, LoadFragmentActivity.class).putExtra("type", 1));
                break;
            case R.id.tv_cash:
                // While the second balance is selected, withdrawal is refused with a not-yet-open
                // message before any other check.
                if (bonusMode) {
                    ToastUtils.show(aty, "暂未开放");
                    return;
                }
                String string = edtCashMoney.getText().toString();
                if (TextUtils.isEmpty(string)) {
                    ToastUtils.show(aty, "请输入金额！");
                } else {
                    // If parsing fails, a format toast is shown but money stays 0, and that 0 is
                    // then compared with the minimum.
                    double money = 0;
                    try {
                        money = Double.parseDouble(string);
                    } catch (Exception e) {
                        ToastUtils.show(aty, "提现金额格式错误！");
                    }
                    if (bonusMode) {
                        if (money < minBonusMoney) {
                            ToastUtils.show(aty, "提现金额不能低于" + minBonusMoney + "元！");
                            return;
                        }
                    } else {
                        // Example: with minCashMoney 100, an input of 99.5 shows the minimum toast
                        // and stops, while 100 goes on.
                        if (money < minCashMoney) {
                            ToastUtils.show(aty, "提现金额不能低于" + minCashMoney + "元！");
                            return;
                        }
                    }
                    // The keyboard is hidden before the password dialog opens, and submitWithdraw
                    // runs only once verification succeeds.
                    SignUtils.hideKeyboard(aty, edtCashMoney);
                    showPayPopupWindow("你将进行提现，请输入支付密码进行校验", new PayPasswordDialog.OnVerifiedListener() {
                        @Override
                        public void onVerified() {
                            submitWithdraw();
                        }
                    });
                }
                break;
            case R.id.tv_modify_card_number:
                // Level 2 agents cannot edit the card here and get the customer-service dialog
                // instead. Others open the card form with code 101, and the profile reloads only
                // on RESULT_OK.
                if (agentLevel == 2) {
                    showServiceDialog();
                } else {
                    startActivityForResult(new Intent(aty, RealBusinessBankActivity.class).putExtra("modifyBank", true), 101);
                }
                break;
            case R.id.tv_all:
                // Copies the displayed balance text of the selected panel, which re-runs the
                // watcher and so the fee.
                if (bonusMode) {
                    edtCashMoney.setText(tvMoney2.getText().toString());
                } else {
                    edtCashMoney.setText(tvMoney1.getText().toString());
                }
                break;
            case R.id.linear_money1:
                // Switching is allowed only in runMode 2. The text is set back to itself so the
                // watcher recomputes the fee under the new mode.
                if (runMode == 2) {
                    bonusMode = false;
                    String text = edtCashMoney.getText().toString();
                    edtCashMoney.setText(TextUtils.isEmpty(text)?"":text);
                    updateTips();
                    // Size unit 1 is TypedValue.COMPLEX_UNIT_DIP. The selected panel grows to 18
                    // and 28 dp and turns red, while the other drops to 16 and 24 and turns dark.
                    tvTitle1.setTextSize(1, 18);
                    tvMoney1.setTextSize(1, 28);
                    tvTitle2.setTextSize(1, 16);
                    tvMoney2.setTextSize(1, 24);
                    tvTitle1.setTextColor(getResources().getColor(R.color.color_FF0303));
                    tvMoney1.setTextColor(getResources().getColor(R.color.color_FF0303));
                    tvTitle2.setTextColor(getResources().getColor(R.color.color_222222));
                    tvMoney2.setTextColor(getResources().getColor(R.color.color_222222));
                }
                break;
            case R.id.linear_money2:
                // Mirrors the first panel: it selects bonus mode and highlights the second
                // balance.
                if (runMode == 2) {
                    bonusMode = true;
                    String text = edtCashMoney.getText().toString();
                    edtCashMoney.setText(TextUtils.isEmpty(text)?"":text);
                    updateTips();
                    tvTitle2.setTextSize(1, 18);
                    tvMoney2.setTextSize(1, 28);
                    tvTitle1.setTextSize(1, 16);
                    tvMoney1.setTextSize(1, 24);
                    tvTitle2.setTextColor(getResources().getColor(R.color.color_FF0303));
                    tvMoney2.setTextColor(getResources().getColor(R.color.color_FF0303));
                    tvTitle1.setTextColor(getResources().getColor(R.color.color_222222));
                    tvMoney1.setTextColor(getResources().getColor(R.color.color_222222));
                }
                break;
        }
    }

    /**
     * 更新手续费
     *
     * @param inputMoney
     */
    private void updateFee(double inputMoney) {
        double realFee = 0;
        double taxRate2 = 0;
        double fixedFee2 = 0;
        // Bonus mode takes bonusTaxRate as a percent divided by 100, with fixedFee. Normal mode
        // takes taxRate as a fraction, with feeRate.
        if (bonusMode) {
            taxRate2 = bonusTaxRate / 100;
            fixedFee2 = fixedFee;
        } else {
            taxRate2 = taxRate;
            fixedFee2 = feeRate;
        }
        realFee = DecimalUtils.multiply2(inputMoney, taxRate2);
        // The double goes through String.valueOf so BigDecimal sees the short decimal form. new
        // BigDecimal(0.1) would carry the binary tail and round up to 0.11.
        BigDecimal bigDecimal = new BigDecimal(String.valueOf(realFee));
        // ROUND_UP raises any nonzero third decimal, so 0.606 becomes 0.61 and 1.991 becomes 2.00.
        realFee = bigDecimal.setScale(2, BigDecimal.ROUND_UP).doubleValue();
        realFee = DecimalUtils.add2(realFee, fixedFee2);
        // The fee is capped at the amount: with an input of 1 and a computed 2.01, 1.0 is shown.
        if (realFee > inputMoney) {
            realFee = inputMoney;
        }
        // Shown as a deduction, for example -￥2.61.
        tvFee.setText("-￥" + realFee);
    }

    /**
     * 查询配置信息
     */
    private void loadConfig() {
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        params.clear();
        UUID randomUUID = UUID.randomUUID();
        params.put("random", randomUUID.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + randomUUID.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        RequestFactory.createGet(aty, "https://api.example/yfapi/Common/GetConfig", params)
                .setCache(true)
                .get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ConfigBean> response) {
                        ConfigBean bean = response.body();
                        // A status other than "1" keeps the earlier rates and minimums and only
                        // shows the message.
                        if (bean.getStatus().equals("1")) {
                            List<ConfigBean.DataBean> data = bean.getData();
                            if (data != null) {
                                String keySetId;
                                String theValue;
                                String businessTime = null;
                                // Entries are read in list order, so a key that appears twice
                                // keeps its last value.
                                for (ConfigBean.DataBean dataBean : data) {
                                    keySetId = dataBean.getKeySetId();
                                    theValue = dataBean.getTheValue();
                                    if (keySetId.equals("agent_tax")) { //提现税率
                                        taxRate = Double.parseDouble(theValue);
                                    }

                                    if (keySetId.equals("agent_withdrawalsFstR")) { //提现规则
                                        withdrawRuleText = theValue;
                                    }

                                    if (keySetId.equals("agent_fee")) { //提现手续费
                                        feeRate = Double.parseDouble(theValue);
                                    }

                                    if (keySetId.equals("agent_minMoney")) { //最低提现金额
                                        minCashMoney = Double.parseDouble(theValue);
                                    }
                                    if (keySetId.equals("userBonus_tax")) { //分润提现税率
                                        bonusTaxRate = Double.parseDouble(theValue);
                                    }
                                    // This is the same agent_fee entry as above, so feeRate and
                                    // fixedFee end up equal.
                                    if (keySetId.equals("agent_fee")) { //分润提现固定手续费
                                        fixedFee = Double.parseDouble(theValue);
                                    }
                                    if (keySetId.equals("userBonus_minMoney")) { //分润提现最小金额
                                        minBonusMoney = Double.parseDouble(theValue);
                                    }
                                    if (keySetId.equals("agent_withdrawalsBussTime")) { //提现业务受理时间
                                        businessTime = theValue;
                                    }
                                }
                                // The business-hours tip is the third line and is hidden when no
                                // such entry exists.
                                if (TextUtils.isEmpty(businessTime)) {
                                    tvTip3.setVisibility(View.GONE);
                                } else {
                                    tvTip3.setText("3." + businessTime);
                                    tvTip3.setVisibility(View.VISIBLE);
                                }
                                // The tips are refreshed only when the list is present.
                                updateTips();
                            }
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Fills the first two tip lines for the current mode. It is called after config loads and on
     * each panel switch.
     */
    private void updateTips() {
        //初始化提现提示
        if (bonusMode) {
            // bonusTaxRate is printed as stored, since it is already a percent.
            tvTip1.setText("1.提现将扣除" + bonusTaxRate + " % 税点 + " + fixedFee + " 元提现手续费");
            tvTip2.setText("2.最低提现金额不低于" + minBonusMoney + "元");
        } else {
            if (agentLevel != 2) {
                // taxRate is a fraction, so it is scaled by 100 for display. The fixed part
                // printed is fixedFee, which equals the feeRate used by updateFee.
                tvTip1.setText("1.提现将扣除" + taxRate * 100 + " % 税点 + " + fixedFee + " 元提现手续费");
            } else {
                // Level 2 agents see the server's rule text in place of the rate line, which fits
                // their hidden fee row.
                tvTip1.setText("1." + withdrawRuleText);
            }
            tvTip2.setText("2.最低提现金额不低于" + minCashMoney + "元");
        }
    }

    /**
     * Fetches config again on each tap of the card edit icon by a level 2 agent, then shows the
     * service number in a dialog.
     */
    private void showServiceDialog() {
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        params.clear();
        UUID randomUUID = UUID.randomUUID();
        params.put("random", randomUUID.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + randomUUID.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        RequestFactory.createGet(aty, "https://api.example/yfapi/Common/GetConfig", params)
                .setCache(true)
                .get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ConfigBean> response) {
                        ConfigBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            List<ConfigBean.DataBean> data = bean.getData();
                            if (data != null) {
                                String keySetId;
                                // Stops at the first service-phone entry. If there is none,
                                // serviceTel keeps its earlier value.
                                for (ConfigBean.DataBean dataBean : data) {
                                    keySetId = dataBean.getKeySetId();
                                    if (keySetId.equals("sys_CustomerServiceTel")) { //客服电话
                                        serviceTelName = dataBean.getTheName();
                                        serviceTel = dataBean.getTheValue();
                                        break;
                                    }
                                }

                                // The dialog appears whenever the list is present. The cancel
                                // handler is empty, and the call button passes serviceTel to
                                // SignUtils.callPhone.
                                new AlertDialogBuilder(aty).build()
                                        .setTitle("修改结算银行卡")
                                        .setMessage("请联系客服：" + serviceTel)
                                        .setNegativeButton("取消", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                            }
                                        })
                                        .setPositiveButton("拨打", new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                SignUtils.callPhone(aty, serviceTel);
                                            }
                                        })
                                        .show();
                            }
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }
}
