/*
 * Shows the signed-in agent's real-name verification details and settlement bank card, fetched
 * from the user endpoint and partly masked before display. initData sets up the toolbar and calls
 * loadUserInfo. Its callback fills the views and sets modifyLocked from the agent level.
 * onActivityResult calls loadUserInfo again, so returning from the edit screen refreshes the page.
 * The two clickable views either open RealBusinessBankActivity or, when modifyLocked is true,
 * fetch the config list to offer a customer-service call. Both requests share requestParams and
 * build the same signed parameters.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;
import com.calnenex.dyhb.model.ConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlertDialogBuilder;
import unnamed.CryptoUtils;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.StateDialogBuilder;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

public class RealInfoActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_accout)
    TextView tvAccout;
    @BindView(R.id.tv_bind_mobie)
    TextView tvBindMobie;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.linear_type)
    LinearLayout linearType;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_card_type)
    TextView tvCardType;
    @BindView(R.id.linear_card_type)
    LinearLayout linearCardType;
    @BindView(R.id.tv_card_accout)
    TextView tvCardAccout;
    @BindView(R.id.tv_modify_card)
    TextView tvModifyCard;
    @BindView(R.id.linear_card_accout)
    LinearLayout linearCardAccout;
    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;
    @BindView(R.id.tv_card_bank)
    TextView tvCardBank;
    @BindView(R.id.tv_card_are)
    TextView tvCardAre;
    @BindView(R.id.tv_card_branch)
    TextView tvCardBranch;
    @BindView(R.id.linear_card_branch)
    LinearLayout linearCardBranch;
    @BindView(R.id.linear_card_are)
    LinearLayout linearCardAre;
    @BindView(R.id.tv_bank_title)
    TextView tvBankTitle;
    @BindView(R.id.tv_real_name)
    TextView tvRealName;
    @BindView(R.id.tv_real_no)
    TextView tvRealNo;
    @BindView(R.id.tv_real_address)
    TextView tvRealAddress;
    @BindView(R.id.tv_real_time)
    TextView tvRealTime;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_business_person)
    TextView tvBusinessPerson;
    @BindView(R.id.tv_business_code)
    TextView tvBusinessCode;
    @BindView(R.id.tv_business_time)
    TextView tvBusinessTime;
    @BindView(R.id.tv_business_are)
    TextView tvBusinessAre;
    @BindView(R.id.tv_business_address)
    TextView tvBusinessAddress;
    @BindView(R.id.linear_business)
    LinearLayout linearBusiness;

    /**
     * Shared by both request methods; each one clears it before filling, so a key set by one call
     * (such as UserType) is not sent by the other.
     */
    Map<String, String> requestParams = new HashMap<>();
    /**
     * Set from the first config entry whose key matches in showServiceDialog's callback, then read
     * later when the dialog's dial button is pressed.
     */
    private String serviceName;
    private String serviceTel;
    /**
     * True when the agent level is 2. onViewClicked reads it to choose between opening the edit
     * screen and showing the service dialog. It stays false until the first user response arrives.
     */
    private boolean modifyLocked;

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_info;
    }

    /**
     * Sets the Chinese title and right-hand action labels, makes toolbar navigation close the
     * screen, then starts the first load.
     */
    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("我的实名信息");
        tvRight.setText("修改实名信息");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadUserInfo();
    }

    /**
     * Sends a signed GET for the current user. The signature covers timestamp + uid + userid + a
     * fresh random UUID, and the same timestamp and UUID are also sent as plain parameters
     * alongside it.
     */
    private void loadUserInfo() {
        requestParams.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimestamp();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        requestParams.put("timestr", timestr);
        requestParams.put("UserType", "1");
        requestParams.put("userid", userid);
        RequestFactory.createGet(aty, "https://cloud.pay-service.example/yfapi/User", requestParams).setCache(true).get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean ckeResponse = response.body();
                // Status "1" is treated as success; any other status only toasts the server
                // message and leaves the views unchanged.
                if (ckeResponse.getStatus().equals("1")) {
                    // Stores the whole response on the application object, so other screens can
                    // read it after this load.
                    MyApplication.getInstance().setMyInfo(ckeResponse);
                    CkeMyInfoBean.AgentInfoBean agentInfoBean = ckeResponse.getAgentInfo();
                    // Any level other than 2 unlocks editing. When agent type or bank type is 1,
                    // the user also gets a non-cancelable prompt: one button closes the screen,
                    // the other opens the bank editor with request code 103. Because
                    // onActivityResult reloads for every code, the prompt appears again after
                    // returning if the server still reports those values.
                    if (agentInfoBean.getAgentLv() != 2) {
                        modifyLocked = false;
                        if (agentInfoBean.getAgentType() == 1 || agentInfoBean.getBankType() == 1) {
                            new StateDialogBuilder(aty).build().setCancelable(false).setMessage((CharSequence) "结算银行卡信息已更新，请修改后继续").setSubTitle("温馨提示:不修改结算银行卡将会影响提现到账").setCancelable(false).setNegativeButton("暂不修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }).setPositiveButton("立即修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivityForResult(new Intent(aty, RealBusinessBankActivity.class), 103);
                                }
                            }).show();
                        }
                    } else {
                        modifyLocked = true;
                    }
                    tvAccout.setText(agentInfoBean.getAgentUserName());
                    tvBindMobie.setText(agentInfoBean.getAgentTel());
                    tvEmail.setText(TextUtils.isEmpty(agentInfoBean.getAgentEmail()) ? "" : agentInfoBean.getAgentEmail());
                    tvTel.setText(TextUtils.isEmpty(agentInfoBean.getAgentPhone()) ? "" : agentInfoBean.getAgentPhone());
                    if (!TextUtils.isEmpty(agentInfoBean.getBankNum())) {
                        // The card number arrives encrypted. It is decrypted, then shown as its
                        // first four and last three characters, e.g. "6222021234567890123" becomes
                        // "6222 **** **** 123".
                        String bankNum = CryptoUtils.getInstance().decrypt(agentInfoBean.getBankNum());
                        if (!TextUtils.isEmpty(bankNum)) {
                            tvCardNumber.setText(bankNum.substring(0, 4) + " **** **** " + bankNum.substring(bankNum.length() - 3));
                        }
                    }
                    if (!TextUtils.isEmpty(agentInfoBean.getBankName())) {
                        String bankName = CryptoUtils.getInstance().decrypt(agentInfoBean.getBankName());
                        tvCardBank.setText(bankName);
                    }
                    tvRealAddress.setText(agentInfoBean.getIdCardAddress());
                    // Names longer than two characters keep the first and last character around
                    // one star, e.g. "ABCD" becomes "A*D". Shorter names show only a star and the
                    // last character, e.g. "AB" becomes "*B".
                    String name = agentInfoBean.getIdCardName();
                    if (!TextUtils.isEmpty(name)) {
                        if (name.length() > 2) {
                            name = name.substring(0, 1) + "*" + name.substring(name.length() - 1);
                        } else {
                            name = "*" + name.substring(name.length() - 1);
                        }
                        tvRealName.setText(name);
                    }
                    String idCard = agentInfoBean.getIdCard();
                    // Shown only when longer than four characters, as the first four and last
                    // four, e.g. "110101199001011234" becomes "1101 **** **** 1234".
                    if (!TextUtils.isEmpty(idCard) && idCard.length() > 4) {
                        tvRealNo.setText(idCard.substring(0, 4) + " **** **** " + idCard.substring(idCard.length() - 4));
                    }
                    // Start and end dates of the ID's validity are joined by a hyphen, exactly as
                    // the server returns them.
                    tvRealTime.setText(agentInfoBean.getIdCardDate1() + "-" + agentInfoBean.getIdCardDate2());

                    // Agent type 1 selects the licensed layout. Merchant type 1 gets the
                    // individual-business label; every other value gets the enterprise/institution
                    // label. The business section is shown and filled, with the merchant name
                    // decrypted and the legal person masked like the real name.
                    if (agentInfoBean.getAgentType() == 1) {
                        if (agentInfoBean.getMerType() == 1) {
                            tvType.setText("有营业执照（个体工商户）");
                        } else {
                            tvType.setText("有营业执照（企业/事业单位商户）");
                        }
                        linearBusiness.setVisibility(View.VISIBLE);
                        tvBusinessAddress.setText(agentInfoBean.getMerBusinessAddress());
                        tvBusinessCode.setText(agentInfoBean.getMerCreditCode());
                        if (!TextUtils.isEmpty(agentInfoBean.getMerName())) {
                            tvBusinessName.setText(CryptoUtils.getInstance().decrypt(agentInfoBean.getMerName()));
                        }
                        String legalName = agentInfoBean.getMerLegalPerson();
                        if (!TextUtils.isEmpty(legalName)) {
                            if (legalName.length() > 2) {
                                legalName = legalName.substring(0, 1) + "*" + legalName.substring(legalName.length() - 1);
                            } else {
                                legalName = "*" + legalName.substring(legalName.length() - 1);
                            }
                            tvBusinessPerson.setText(legalName);
                        }
                        tvBusinessTime.setText(agentInfoBean.getMerBusinessTerm());
                        // The card area row is hidden in both branches. The branch row is hidden
                        // only in the unlicensed branch, so here it keeps whatever visibility the
                        // layout gives it.
                        linearCardAre.setVisibility(View.GONE);
                        linearCardType.setVisibility(View.VISIBLE);
                        // Bank type 1 is the corporate-settlement case: the decrypted account
                        // holder row is shown and the number heading changes. Other values hide
                        // that row and use the personal-settlement labels.
                        if (agentInfoBean.getBankType() == 1) {
                            linearCardAccout.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(agentInfoBean.getBankRealName()))
                                tvCardAccout.setText(CryptoUtils.getInstance().decrypt(agentInfoBean.getBankRealName()));
                            tvCardType.setText("对公结算");
                            tvBankTitle.setText("对公账户");
                        } else {
                            linearCardAccout.setVisibility(View.GONE);
                            tvCardType.setText("对私结算");
                            tvBankTitle.setText("结算卡号");
                        }
                    } else {
                        // Unlicensed agents see only the card number and bank among the card rows;
                        // the business section and every other card row are hidden.
                        tvType.setText("无营业执照");
                        linearBusiness.setVisibility(View.GONE);
                        linearCardAre.setVisibility(View.GONE);
                        linearCardBranch.setVisibility(View.GONE);
                        linearCardAccout.setVisibility(View.GONE);
                        linearCardType.setVisibility(View.GONE);
                        tvBankTitle.setText("结算卡号");
                    }
                } else {
                    ToastUtils.show(aty, ckeResponse.getMsg());
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind fills the @BindView fields and wires the @OnClick handler through the
        // generated binding class.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Both targets are blocked behind the service dialog when modifyLocked is true. Modifying the
     * card opens the editor with modifyBank=true and request code 100, so the page reloads on
     * return. The right-hand action opens the editor without a result and finishes this screen
     * instead.
     */
    @OnClick({R.id.tv_modify_card, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_modify_card:
                if (modifyLocked) {
                    showServiceDialog("修改结算银行卡");
                } else {
                    startActivityForResult(new Intent(aty, RealBusinessBankActivity.class).putExtra("modifyBank", true), 100);
                }
                break;
            case R.id.tv_right:
                if (modifyLocked) {
                    showServiceDialog("修改实名信息");
                } else {
                    startActivity(new Intent(aty, RealBusinessBankActivity.class));
                    finish();
                }
                break;
        }
    }

    /**
     * Builds the same signed parameters as loadUserInfo, without UserType, and requests the config
     * list. It scans the list for the customer-service key, stopping at the first match, then
     * shows a dialog titled with the action the user tried.
     */
    private void showServiceDialog(final String title) {
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimestamp();
        requestParams.clear();
        UUID uuid = UUID.randomUUID();
        requestParams.put("random", uuid.toString());
        requestParams.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        requestParams.put("timestr", timestr);
        requestParams.put("userid", userid);
        RequestFactory.createGet(aty, "https://cloud.pay-service.example/yfapi/Common/GetConfig", requestParams).setCache(true).get(ConfigBean.class, new ObjectCallback<ConfigBean>() {
            @Override
            public void onSuccess(HttpResponse<ConfigBean> response) {
                ConfigBean configResponse = response.body();
                if (configResponse.getStatus().equals("1")) {
                    List<ConfigBean.DataBean> data = configResponse.getData();
                    if (data != null) {
                        for (ConfigBean.DataBean databean : data) {
                            if (databean.getKeySetId().equals("sys_CustomerServiceTel")) {
                                serviceName = databean.getTheName();
                                serviceTel = databean.getTheValue();
                                break;
                            }
                        }
                        // The message shows the stored phone value. The cancel button's listener
                        // is empty, so pressing it runs no code here.
                        new AlertDialogBuilder(aty).build().setTitle(title).setMessage((CharSequence) ("请联系客服：" + serviceTel)).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        }).setPositiveButton("拨打", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses serviceTel as it stands when the button is pressed, not a
                                // copy taken when the dialog was built.
                                SignUtils.callPhone(aty, serviceTel);
                            }
                        }).show();
                    }
                } else {
                    ToastUtils.show(aty, configResponse.getMsg());
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any request or result code, covering both 100 (card edit) and 103 (forced
        // update prompt), even when the editor was cancelled.
        loadUserInfo();
    }
}
