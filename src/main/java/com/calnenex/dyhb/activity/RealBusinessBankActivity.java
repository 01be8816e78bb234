/*
 * Collects an agent's identity and settlement details and submits them. initWidget sets which
 * blocks show for the mode. initData loads the user info, which fillInfo spreads over the fields
 * and photos, and also loads the bank list for the pickers. Every click goes through
 * onViewClicked, which opens pickers or dialogs that write back through shared fields (regionMode,
 * bankTarget, dateTarget, imageTarget), or runs the checks before a submit. putBankParams builds
 * the signed base that both submits share, and submit posts it.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.album.AlbumFile;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.ArticleBean;
import com.calnenex.dyhb.model.BankBean;
import com.calnenex.dyhb.model.CityBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlbumAction;
import unnamed.AlbumChoice;
import unnamed.AlbumPicker;
import unnamed.CompressListener;
import unnamed.CryptoUtils;
import unnamed.DatePicker;
import unnamed.EditDialogBuilder;
import unnamed.HttpResponse;
import unnamed.ImageCompressor;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.TimePickerView;
import unnamed.UserPrefs;

/**
 * 实名认证 / 修改结算卡.
 * <p>
 * Full mode has two steps. Step 1 (linear_net1): contact email and phone, and whether the agent
 * has a business licence; with one, the licence details (type, name, legal person, credit code,
 * term, region, address, photo). Step 2 (linear_net2): the ID card (photos, name, number, address,
 * validity), the settlement account (private card, or corporate account for licence holders), the
 * SMS code sent to the bound phone and the agreement; submitting sends everything at once.
 * <p>
 * With the extra "modifyBank" only the settlement account and the SMS code are shown, and
 * btn_next2 sends just those. Both end with RESULT_OK and finish on success. Fields already on
 * the server are filled in from the user info, so a resubmit only needs what changed.
 */
public class RealBusinessBankActivity extends BaseActivity {

    /**
     * All these fields are bound in BaseActivity.onCreate and again in onCreate here, so they are
     * set before initActionBar runs.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_check1)
    ImageView imgCheck1;
    @BindView(R.id.img_check2)
    ImageView imgCheck2;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_merchant_type)
    TextView tvMerchantType;
    @BindView(R.id.line_merchant_type)
    View lineMerchantType;
    @BindView(R.id.Linear_merchant_type)
    LinearLayout linearMerchantType;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.linear_net1)
    LinearLayout linearNet1;
    @BindView(R.id.btn_net1)
    Button btnNet1;
    @BindView(R.id.rel_type1)
    RelativeLayout relType1;
    @BindView(R.id.rel_type2)
    RelativeLayout relType2;
    @BindView(R.id.cb_business)
    CheckBox cbBusiness;
    @BindView(R.id.tv_business_time1)
    TextView tvBusinessTime1;
    @BindView(R.id.tv_business_time2)
    TextView tvBusinessTime2;
    @BindView(R.id.et_business_name)
    EditText etBusinessName;
    @BindView(R.id.tv_business_legal_person)
    TextView tvBusinessLegalPerson;
    @BindView(R.id.et_business_legal_person)
    EditText etBusinessLegalPerson;
    @BindView(R.id.et_business_identification_code)
    EditText etBusinessIdentificationCode;
    @BindView(R.id.et_business_address)
    EditText etBusinessAddress;
    @BindView(R.id.tv_province)
    TextView tvProvince;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.tv_county)
    TextView tvCounty;
    @BindView(R.id.linear_net2)
    LinearLayout linearNet2;
    @BindView(R.id.linear_id_card)
    LinearLayout linearIdCard;
    @BindView(R.id.tv_Agreement)
    TextView tvAgreement;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_time_limit_1)
    TextView tvTimeLimit1;
    @BindView(R.id.tv_time_limit_2)
    TextView tvTimeLimit2;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.linear_Agreement)
    LinearLayout linearAgreement;
    @BindView(R.id.linear_dui_private)
    LinearLayout linearDuiPrivate;
    @BindView(R.id.linear_dui_public)
    LinearLayout linearDuiPublic;
    @BindView(R.id.rb_public)
    RadioButton rbPublic;
    @BindView(R.id.rb_private)
    RadioButton rbPrivate;
    @BindView(R.id.edt_real_name_bank)
    EditText edtRealNameBank;
    @BindView(R.id.edt_card_number)
    EditText edtCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.tv_verification_code)
    TextView tvSendCode;
    @BindView(R.id.et_public_name)
    EditText etPublicName;
    @BindView(R.id.et_public_bank_number)
    EditText etPublicBankNumber;
    @BindView(R.id.tv_public_bank_name)
    TextView tvPublicBankName;
    @BindView(R.id.fl_bank_info)
    FrameLayout flBankInfo;
    @BindView(R.id.linear_main_real)
    LinearLayout linearMainReal;
    @BindView(R.id.img_id_face)
    ImageView imgIdFace;
    @BindView(R.id.img_id_behind)
    ImageView imgIdBehind;
    @BindView(R.id.img_bank_face)
    ImageView imgBankFace;
    @BindView(R.id.img_business_license)
    ImageView imgBusinessLicense;

    /**
     * Views without a field in the generated binding, looked up in initWidget.
     */
    private EditText etCode;
    private TextView tvPublicBankCity;
    private TextView tvPublicBankBranch;

    /**
     * Indexes into images. pickImage and showImage take them, and imageView maps each one back to
     * its ImageView.
     */
    private static final int IMG_ID_FACE = 0;
    private static final int IMG_ID_BEHIND = 1;
    private static final int IMG_BANK_FACE = 2;
    private static final int IMG_LICENSE = 3;
    /**
     * One entry per photo, indexed by the IMG_ constants: the server's path of a photo already
     * sent, or a "data:image/jpeg;base64," string once a new one has been picked.
     */
    private final String[] images = new String[4];
    /**
     * Set by pickImage and read when the picker returns. It is then passed to compressImage as an
     * argument, so a later pick cannot redirect a compression already running.
     */
    private int imageTarget;

    /**
     * Read from the intent in initActionBar, which runs before initWidget branches on it.
     */
    private boolean modifyBank;
    /**
     * 0 无营业执照, 1 有营业执照 (AgentType).
     */
    private int agentType;
    /**
     * 1 个体工商户, 2 企业/事业单位 (MerType).
     */
    private int merType = 1;
    /**
     * 0 对私结算, 1 对公结算 (BankType); corporate needs a licence.
     */
    private int bankType;
    /**
     * The phone bound to the account, set only by fillInfo; sendCode refuses to send while it is
     * empty.
     */
    private String agentTel;

    /**
     * Licence region ids. 0 means not picked, and checkStep1 needs all three to be non-zero.
     */
    private int proId, cityId, townId;
    /**
     * Region of the corporate account. checkBank needs bankCityId to be non-zero, and
     * putBankParams sends the two names joined by a space.
     */
    private int bankProId, bankCityId;
    private String bankProName, bankCityName;
    /**
     * 0 licence province, 1 city, 2 county; 3 corporate bank province, 4 its city.
     */
    private int regionMode;

    private List<BankBean.DataBean> bankList = new ArrayList<>();
    /**
     * Created once, on the first tap after the bank list has loaded, and reused after that.
     */
    private SelectPopup bankPicker;
    /**
     * Which bank field the bank picker fills: 0 the private card's, 1 the corporate account's.
     */
    private int bankTarget;
    /**
     * One date picker is shared by all four date fields, and dateTarget names the field it writes
     * to. showDatePicker sets dateTarget before each show.
     */
    private TimePickerView datePicker;
    private TextView dateTarget;
    /**
     * Built on first use with the two merchant types, in MerType order.
     */
    private SelectPopup merTypePicker;
    private EditDialogBuilder branchDialog;
    private LoadingDialog loadingDialog;
    /**
     * Created on the first successful send and started again on each later one.
     */
    private SmsCountDownTimer smsTimer;

    /**
     * Shared by every request; each one clears it first.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_business_bank;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // BaseActivity has already bound these; binding again sets the same views.
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        // Read here because initActionBar is the first of the three init calls, before initWidget
        // branches on it.
        modifyBank = getIntent().getBooleanExtra("modifyBank", false);
        tvTitle.setText(modifyBank ? "修改结算卡" : "实名认证");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        etCode = (EditText) findViewById(R.id.et_code);
        tvPublicBankCity = (TextView) findViewById(R.id.tv_public_bank_city);
        tvPublicBankBranch = (TextView) findViewById(R.id.tv_public_bank_branch);
        loadingDialog = new LoadingDialog(aty);
        // Back can't dismiss the loading dialog, so it stays up until compression reports success
        // or an error.
        loadingDialog.setBackCancelable(false);

        rbPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // Checking a radio button is what switches between the private and corporate
                    // blocks, so code that calls setChecked also passes through here.
                    selectBankType(0);
                }
            }
        });
        rbPublic.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    selectBankType(1);
                }
            }
        });
        // A long-term licence or ID card has no end date to pick.
        cbBusiness.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvBusinessTime2.setText(isChecked ? "长期" : "");
                // The end field is disabled while it reads 长期, so its date picker can't overwrite
                // that.
                tvBusinessTime2.setEnabled(!isChecked);
            }
        });
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tvTimeLimit2.setText(isChecked ? "长期" : "");
                tvTimeLimit2.setEnabled(!isChecked);
            }
        });

        // Modify mode shows step 2 without the ID card and agreement blocks, hides btn_next's
        // whole row and shows btn_next2. Full mode starts on step 1 and hides btn_next2.
        if (modifyBank) {
            linearNet1.setVisibility(View.GONE);
            linearNet2.setVisibility(View.VISIBLE);
            linearIdCard.setVisibility(View.GONE);
            linearAgreement.setVisibility(View.GONE);
            ((View) findViewById(R.id.btn_next).getParent()).setVisibility(View.GONE);
            findViewById(R.id.btn_next2).setVisibility(View.VISIBLE);
        } else {
            linearNet1.setVisibility(View.VISIBLE);
            linearNet2.setVisibility(View.GONE);
            findViewById(R.id.btn_next2).setVisibility(View.GONE);
        }
        // Defaults: no licence, 个体工商户 and private settlement. fillInfo overwrites them once the
        // user info arrives.
        selectType(0);
        selectMerType(1);
        selectBankType(0);
    }

    @Override
    public void initData() {
        super.initData();
        // Both requests run at the same time. Until the bank list arrives, a bank-picker tap only
        // asks for it again.
        loadMyInfo();
        loadBankList();
    }

    @Override
    public void onBackPressed() {
        // In full mode, back on step 2 returns to step 1 with its input kept.
        if (!modifyBank && linearNet2.getVisibility() == View.VISIBLE) {
            showStep(1);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick from writing to the views of a destroyed screen.
        if (smsTimer != null) {
            smsTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_merchant_type, R.id.btn_net1, R.id.rel_type1, R.id.rel_type2, R.id.tv_business_time1,
            R.id.tv_business_time2, R.id.tv_province, R.id.tv_city, R.id.tv_county, R.id.tv_Agreement,
            R.id.tv_time_limit_1, R.id.tv_time_limit_2, R.id.tv_bank_name, R.id.tv_verification_code,
            R.id.tv_public_bank_name, R.id.img_id_face, R.id.img_id_behind, R.id.img_bank_face,
            R.id.img_business_license, R.id.btn_net2, R.id.btn_next, R.id.tv_public_bank_city,
            R.id.tv_public_bank_branch, R.id.btn_next2})
    public void onViewClicked(View view) {
        // Every case either opens a picker or dialog whose callback writes the choice back, or
        // validates and then submits.
        switch (view.getId()) {
            case R.id.rel_type1:
                selectType(0);
                break;
            case R.id.rel_type2:
                selectType(1);
                break;
            case R.id.tv_merchant_type:
                showMerTypePicker();
                break;
            case R.id.tv_business_time1:
                showDatePicker(tvBusinessTime1);
                break;
            case R.id.tv_business_time2:
                showDatePicker(tvBusinessTime2);
                break;
            case R.id.tv_time_limit_1:
                showDatePicker(tvTimeLimit1);
                break;
            case R.id.tv_time_limit_2:
                showDatePicker(tvTimeLimit2);
                break;
            case R.id.tv_province:
                regionMode = 0;
                loadRegions(0);
                break;
            case R.id.tv_city:
                // A city needs a province, and a county needs a city, because each list is loaded
                // under its parent's id.
                if (proId == 0) {
                    ToastUtils.show(aty, "请选择省");
                    return;
                }
                regionMode = 1;
                loadRegions(proId);
                break;
            case R.id.tv_county:
                if (cityId == 0) {
                    ToastUtils.show(aty, "请选择市");
                    return;
                }
                regionMode = 2;
                loadRegions(cityId);
                break;
            case R.id.tv_public_bank_city:
                // Province first; picking it opens the city list of that province.
                regionMode = 3;
                loadRegions(0);
                break;
            case R.id.tv_public_bank_branch:
                showBranchDialog();
                break;
            case R.id.tv_bank_name:
                showBankPicker(0);
                break;
            case R.id.tv_public_bank_name:
                showBankPicker(1);
                break;
            case R.id.tv_verification_code:
                sendCode();
                break;
            case R.id.tv_Agreement:
                openAgreement();
                break;
            case R.id.img_id_face:
                pickImage(IMG_ID_FACE);
                break;
            case R.id.img_id_behind:
                pickImage(IMG_ID_BEHIND);
                break;
            case R.id.img_bank_face:
                pickImage(IMG_BANK_FACE);
                break;
            case R.id.img_business_license:
                pickImage(IMG_LICENSE);
                break;
            case R.id.btn_net1:
                if (checkStep1()) {
                    showStep(2);
                }
                break;
            case R.id.btn_net2:
                showStep(1);
                break;
            case R.id.btn_next:
                // The checks run in order and stop at the first failure, each with its own toast,
                // and the agreement box comes last. Step 1 is not checked again here; btn_net1
                // checked it before step 2 was shown.
                if (checkIdCard() && checkBank() && checkCode()) {
                    if (!checkBox.isChecked()) {
                        ToastUtils.show(aty, "请阅读并同意协议");
                        return;
                    }
                    submitRealInfo();
                }
                break;
            case R.id.btn_next2:
                // Modify mode checks only the settlement account and the SMS code.
                if (checkBank() && checkCode()) {
                    submitBank();
                }
                break;
        }
    }

    private void showStep(int step) {
        // Only the two step blocks are switched; every field keeps its input.
        linearNet1.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
        linearNet2.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    /**
     * Licence choice: without a licence the licence block is hidden and the settlement is private.
     */
    private void selectType(int type) {
        agentType = type;
        imgCheck1.setImageResource(type == 0 ? R.drawable.icon_rdb_select1 : R.drawable.icon_rdb_no);
        imgCheck2.setImageResource(type == 1 ? R.drawable.icon_rdb_select1 : R.drawable.icon_rdb_no);
        linearMerchantType.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        lineMerchantType.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // The radio buttons share one parent row.
        ((View) rbPublic.getParent()).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        if (type == 0) {
            // setChecked fires the private listener only when the state actually changes. The
            // direct call below covers the case where rbPrivate was already checked and no event
            // fires.
            rbPrivate.setChecked(true);
            selectBankType(0);
        }
    }

    private void selectMerType(int type) {
        merType = type;
        tvMerchantType.setText(type == 1 ? "个体工商户" : "企业/事业单位");
        // The label also goes into checkStep1's toast, which then reads 请输入经营者姓名 or 请输入法定代表人.
        tvBusinessLegalPerson.setText(type == 1 ? "经营者姓名" : "法定代表人");
    }

    private void selectBankType(int type) {
        bankType = type;
        linearDuiPrivate.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        linearDuiPublic.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        // Keeps the radio buttons in line when the type is set from code. When this runs from a
        // listener, the button is already checked, so no second event fires and nothing loops.
        if (type == 0 && !rbPrivate.isChecked()) {
            rbPrivate.setChecked(true);
        } else if (type == 1 && !rbPublic.isChecked()) {
            rbPublic.setChecked(true);
        }
    }

    private void showMerTypePicker() {
        if (merTypePicker == null) {
            merTypePicker = DatePicker.create(aty, new DatePicker.OnPickListener() {
                @Override
                public void onPick(int position1, int position2, int position3) {
                    // Position 0 becomes MerType 1 and position 1 becomes MerType 2, matching the
                    // order of the list below.
                    selectMerType(position1 + 1);
                }
            });
            merTypePicker.setPicker(Arrays.asList("个体工商户", "企业/事业单位"));
        }
        merTypePicker.show();
    }

    /**
     * One date picker, writing yyyy-MM-dd into whichever field opened it.
     */
    private void showDatePicker(TextView target) {
        dateTarget = target;
        if (datePicker == null) {
            datePicker = DatePicker.create(aty, new boolean[]{true, true, true, false, false, false}, new DatePicker.OnDateSelectListener() {
                @Override
                public void onDateSelect(Date date) {
                    // Writes into dateTarget as it is when the date is picked, so the field opened
                    // last gets the date, as year-month-day with a four-digit year.
                    dateTarget.setText(new SimpleDateFormat("yyyy-MM-dd").format(date));
                }
            });
        }
        datePicker.show();
    }

    /**
     * 加载省市区：parentId 0 asks for the provinces, otherwise for the areas under parentId.
     */
    private void loadRegions(int parentId) {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userid = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userid);
        String url;
        // Provinces have no parent, so 0 picks the province endpoint and ParentAreaId is left out.
        if (parentId == 0) {
            url = "https://cloud.pay-service.example/yfapi/Common/GetProvince";
        } else {
            url = "https://cloud.pay-service.example/yfapi/Common/GetCity";
            params.put("ParentAreaId", "" + parentId);
        }
        RequestFactory.createGet(aty, url, params).setCache(true).get(CityBean.class, new ObjectCallback<CityBean>() {
            @Override
            public void onSuccess(HttpResponse<CityBean> response) {
                CityBean bean = response.body();
                if (bean.getStatus().equals("1")) {
                    // An empty area list shows a toast, and no picker opens.
                    if (bean.getData() != null && bean.getData().size() > 0) {
                        showRegionPicker(bean.getData());
                    } else {
                        ToastUtils.show(aty, "暂无地区数据");
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * A new picker per list. Picking a level clears the levels below it.
     */
    private void showRegionPicker(final List<CityBean.DataBean> data) {
        // Its callback reads regionMode only when an item is picked, so the mode set by the click
        // that loaded this list decides which fields the pick fills.
        SelectPopup picker = DatePicker.create(aty, new DatePicker.OnPickListener() {
            @Override
            public void onPick(int position1, int position2, int position3) {
                CityBean.DataBean item = data.get(position1);
                switch (regionMode) {
                    case 0:
                        proId = item.getAreaId();
                        tvProvince.setText(item.getAreaName());
                        // A new province makes the old city and county invalid. Their ids go back
                        // to 0 and their text is cleared, so checkStep1 asks for them again.
                        cityId = 0;
                        townId = 0;
                        tvCity.setText("");
                        tvCounty.setText("");
                        break;
                    case 1:
                        cityId = item.getAreaId();
                        tvCity.setText(item.getAreaName());
                        townId = 0;
                        tvCounty.setText("");
                        break;
                    case 2:
                        townId = item.getAreaId();
                        tvCounty.setText(item.getAreaName());
                        break;
                    case 3:
                        bankProId = item.getAreaId();
                        bankProName = item.getAreaName();
                        // bankCityId goes back to 0, so checkBank fails until a city in the new
                        // province is picked.
                        bankCityId = 0;
                        bankCityName = null;
                        tvPublicBankCity.setText(bankProName);
                        // Picking a province leads straight into loading its cities. That list's
                        // picker then runs under mode 4.
                        regionMode = 4;
                        loadRegions(bankProId);
                        break;
                    case 4:
                        bankCityId = item.getAreaId();
                        bankCityName = item.getAreaName();
                        // Shows province and city joined by a space, the same text putBankParams
                        // sends as BankCityName.
                        tvPublicBankCity.setText(bankProName + " " + bankCityName);
                        break;
                }
            }
        });
        picker.setPicker(data);
        picker.show();
    }

    /**
     * 开户支行 is typed in, as the bank prints it.
     */
    private void showBranchDialog() {
        if (branchDialog == null) {
            branchDialog = new EditDialogBuilder(aty);
            branchDialog.build()
                    .setInputType(1)
                    .setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String branch = branchDialog.getInput();
                            // An empty entry leaves the previous branch text in place; otherwise
                            // the trimmed input replaces it.
                            if (!TextUtils.isEmpty(branch)) {
                                tvPublicBankBranch.setText(branch.trim());
                            }
                        }
                    }).setNegativeButton("取消", new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        branchDialog.setTitle("请输入开户支行").show();
    }

    /**
     * 加载银行列表
     */
    private void loadBankList() {
        RequestFactory.createGet(aty, "https://cloud.pay-service.example/yfapi/Bank/GetBankList", null)
                .setCache(false)
                .get(BankBean.class, new ObjectCallback<BankBean>() {
                    @Override
                    public void onSuccess(HttpResponse<BankBean> response) {
                        BankBean info = response.body();
                        if (info.getStatus().equals("1")) {
                            // A successful answer replaces the list, even with an empty one. A
                            // failed answer keeps what was there.
                            bankList.clear();
                            if (info.getData() != null) {
                                bankList.addAll(info.getData());
                            }
                        } else {
                            ToastUtils.show(aty, info.getMsg());
                        }
                    }
                });
    }

    private void showBankPicker(int target) {
        // A tap before the list has arrived asks for it again; the picker opens on a later tap.
        if (bankList.size() == 0) {
            loadBankList();
            return;
        }
        // Set before show, so the one shared picker writes the bank name into the field that was
        // tapped.
        bankTarget = target;
        if (bankPicker == null) {
            bankPicker = DatePicker.build(aty, new DatePicker.OnSelectListener() {
                @Override
                public void onSelect(int i, int j, int k) {
                    // i indexes bankList, the same list that was handed to the picker.
                    String name = bankList.get(i).getBankName();
                    if (bankTarget == 0) {
                        tvBankName.setText(name);
                    } else {
                        tvPublicBankName.setText(name);
                    }
                }
            });
            bankPicker.setItems(bankList);
        }
        bankPicker.show();
    }

    /**
     * The code goes to the phone bound to the account.
     */
    private void sendCode() {
        // agentTel is set only by fillInfo, so the code can't be sent before the user info has
        // loaded.
        if (TextUtils.isEmpty(agentTel)) {
            ToastUtils.show(aty, "未获取到绑定手机号");
            return;
        }
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("phonenumber", agentTel);
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("validcode", "android");
        params.put("validcodekey", "android");
        RequestFactory.createPost(aty, "https://cloud.pay-service.example/yfapi/Agent/getSMSCodeForBindCard", params)
                .setCache(true)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            // Once started, the timer's first tick makes the send button
                            // unclickable, so a new send can only come after onFinish turns it
                            // back on.
                            if (smsTimer == null) {
                                // Sixty seconds in one-second ticks. The button shows the whole
                                // seconds left, counting down, and then 重发验证码.
                                smsTimer = new SmsCountDownTimer(60 * 1000, 1000);
                            }
                            smsTimer.start();
                            ToastUtils.show(aty, "验证码已发送,请注意查看手机短信！");
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * The agreement is the article the login screen shows.
     */
    private void openAgreement() {
        // Asks for one fixed article without the signed params. Its title and content go to
        // WebViewHtmlActivity as the title and url extras.
        RequestFactory.createGet(aty, "https://cloud.pay-service.example/yfapi/Article/GetArticle?ArticleId=220030218061036152", null)
                .setCache(false)
                .get(ArticleBean.class, new ObjectCallback<ArticleBean>() {
                    @Override
                    public void onSuccess(HttpResponse<ArticleBean> response) {
                        ArticleBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            Intent intent = new Intent(aty, WebViewHtmlActivity.class);
                            intent.putExtra("title", bean.getArticleTitle());
                            intent.putExtra("url", bean.getTheContent());
                            startActivity(intent);
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Loads the user info, keeps it on MyApplication and fills in what the server already holds.
     */
    private void loadMyInfo() {
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimestamp();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("UserType", "1");
        params.put("userid", userid);
        RequestFactory.createGet(aty, "https://cloud.pay-service.example/yfapi/User", params)
                .setCache(false)
                .get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                        CkeMyInfoBean bean = response.body();
                        if (bean.getStatus().equals("1")) {
                            // Stored on MyApplication so that other screens read the fresh info.
                            MyApplication.getInstance().setMyInfo(bean);
                            if (bean.getAgentInfo() != null) {
                                // Without agent info the form keeps the defaults from initWidget.
                                fillInfo(bean.getAgentInfo());
                            }
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Bank number, bank name, account holder and licence name come encrypted, as on the info
     * screen.
     */
    private void fillInfo(CkeMyInfoBean.AgentInfoBean info) {
        // Kept for sendCode; the screen shows it masked through SignUtils.hidePhone.
        agentTel = info.getAgentTel();
        tvName.setText(info.getAgentUserName());
        tvMobile.setText(SignUtils.hidePhone(agentTel));
        etEmail.setText(info.getAgentEmail());
        etMobile.setText(info.getAgentPhone());

        // Only AgentType 1 selects the licence path, and any other value counts as no licence. In
        // the same way, only MerType 2 selects 企业/事业单位.
        selectType(info.getAgentType() == 1 ? 1 : 0);
        selectMerType(info.getMerType() == 2 ? 2 : 1);
        if (!TextUtils.isEmpty(info.getMerName())) {
            // Decrypted only when present, so an empty name leaves the field as it was.
            etBusinessName.setText(CryptoUtils.getInstance().decrypt(info.getMerName()));
        }
        etBusinessLegalPerson.setText(info.getMerLegalPerson());
        etBusinessIdentificationCode.setText(info.getMerCreditCode());
        // The term is kept as "start至end", end being 长期 for a licence without end.
        String term = info.getMerBusinessTerm();
        if (!TextUtils.isEmpty(term) && term.contains("至")) {
            // Splits at the first 至 only. Example: "A至长期" ticks the long-term box, whose listener
            // writes 长期 into the end field; "A至B" puts B there.
            String[] parts = term.split("至", 2);
            tvBusinessTime1.setText(parts[0]);
            if ("长期".equals(parts[1])) {
                cbBusiness.setChecked(true);
            } else {
                tvBusinessTime2.setText(parts[1]);
            }
        }
        // The ids are taken as sent. When all three are non-zero, checkStep1 passes without
        // picking the region again.
        proId = info.getMerPro();
        cityId = info.getMerCity();
        townId = info.getMerTown();
        tvProvince.setText(info.getMerProName());
        tvCity.setText(info.getMerCityName());
        tvCounty.setText(info.getMerTownName());
        etBusinessAddress.setText(info.getMerBusinessAddress());

        etName.setText(info.getIdCardName());
        etId.setText(info.getIdCard());
        etAddress.setText(info.getIdCardAddress());
        tvTimeLimit1.setText(info.getIdCardDate1());
        // IdCardDateForever 1 ticks the box, and its listener writes 长期 as the end date.
        if (info.getIdCardDateForever() == 1) {
            cb.setChecked(true);
        } else {
            tvTimeLimit2.setText(info.getIdCardDate2());
        }

        // Corporate settlement comes back only for a licence holder whose BankType is 1. Otherwise
        // the stored account goes into the private fields.
        selectBankType(info.getAgentType() == 1 && info.getBankType() == 1 ? 1 : 0);
        // Each of the three is decrypted only when non-empty, and is an empty string otherwise.
        String bankRealName = TextUtils.isEmpty(info.getBankRealName()) ? "" : CryptoUtils.getInstance().decrypt(info.getBankRealName());
        String bankNum = TextUtils.isEmpty(info.getBankNum()) ? "" : CryptoUtils.getInstance().decrypt(info.getBankNum());
        String bankName = TextUtils.isEmpty(info.getBankName()) ? "" : CryptoUtils.getInstance().decrypt(info.getBankName());
        // bankType was just set by selectBankType above, so this branch matches the block now
        // shown.
        if (bankType == 1) {
            etPublicName.setText(bankRealName);
            etPublicBankNumber.setText(bankNum);
            tvPublicBankName.setText(bankName);
        } else {
            edtRealNameBank.setText(bankRealName);
            edtCardNumber.setText(bankNum);
            tvBankName.setText(bankName);
        }

        // Each stored path both counts as a present photo for the checks and loads the image.
        showImage(IMG_ID_FACE, info.getIdCardImg1(), imgIdFace);
        showImage(IMG_ID_BEHIND, info.getIdCardImg2(), imgIdBehind);
        showImage(IMG_BANK_FACE, info.getBankImg(), imgBankFace);
        showImage(IMG_LICENSE, info.getMerBusinessLicenseImg(), imgBusinessLicense);
    }

    private void showImage(int index, String path, ImageView view) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        // A server path satisfies checkIdCard, checkBank and checkStep1, so an unchanged photo
        // needn't be picked again. The submits then send this path as it is.
        images[index] = path;
        // SignUtils.getImageUrl turns the stored path into the address to load, with the
        // card-front drawable as the placeholder.
        ImageLoader.with(aty).load(SignUtils.getImageUrl(path)).placeholder(R.drawable.icon_card_front).into(view);
    }

    private ImageView imageView(int index) {
        switch (index) {
            case IMG_ID_FACE:
                return imgIdFace;
            case IMG_ID_BEHIND:
                return imgIdBehind;
            case IMG_BANK_FACE:
                return imgBankFace;
            default:
                // IMG_LICENSE, and any other index, map to the licence view.
                return imgBusinessLicense;
        }
    }

    /**
     * One photo, from the gallery or the camera; it is compressed, shown and kept as base64.
     */
    private void pickImage(int index) {
        imageTarget = index;
        AlbumPicker
                .image(aty)
                .singleChoice()
                .camera(true)
                .columnCount(2)
                .onResult(new AlbumAction<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        // A cancelled or empty result leaves the old photo and its entry in
                        // images.
                        if (result != null && result.size() > 0) {
                            // The index is passed on as an argument here, so compressImage keeps
                            // its own copy of it.
                            compressImage(imageTarget, result.get(0).getPath());
                        }
                    }
                })
                .start();
    }

    private void compressImage(final int index, String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        // The dialog stays up until onSuccess or onError dismisses it.
        loadingDialog.show();
        ImageCompressor.with(this)
                .load(new File(filePath))
                .setListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        byte[] bytes = SignUtils.readBytes(file);
                        // An unreadable or empty file leaves both images and the view unchanged,
                        // even though the dialog is already gone.
                        if (bytes == null || bytes.length == 0) {
                            return;
                        }
                        // Base64.DEFAULT breaks the output into lines with newlines. The data URI
                        // replaces any server path stored for this photo.
                        images[index] = "data:image/jpeg;base64," + Base64.encodeToString(bytes, Base64.DEFAULT);
                        ImageLoader.with(aty).load(file).into(imageView(index));
                    }

                    @Override
                    public void onError(Throwable e) {
                        loadingDialog.dismiss();
                        ToastUtils.show(aty, "图片压缩失败，请重新拍照或者选择照片！");
                    }
                }).launch();
    }

    /**
     * Text that is blank or only whitespace counts as empty.
     */
    private boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText().toString().trim());
    }

    /**
     * Trimmed, so surrounding spaces never reach the request.
     */
    private String text(TextView view) {
        return view.getText().toString().trim();
    }

    private boolean checkStep1() {
        if (isEmpty(etMobile)) {
            ToastUtils.show(aty, "请输入联系电话");
            return false;
        }
        // The licence checks apply only to AgentType 1. The email is never required.
        if (agentType == 1) {
            if (TextUtils.isEmpty(images[IMG_LICENSE])) {
                ToastUtils.show(aty, "请上传营业执照照片");
                return false;
            }
            if (isEmpty(etBusinessName)) {
                ToastUtils.show(aty, "请输入营业执照名称");
                return false;
            }
            if (isEmpty(etBusinessLegalPerson)) {
                ToastUtils.show(aty, "请输入" + tvBusinessLegalPerson.getText().toString());
                return false;
            }
            if (isEmpty(etBusinessIdentificationCode)) {
                ToastUtils.show(aty, "请输入统一社会信用代码");
                return false;
            }
            // The end date passes once the long-term box has written 长期 into it.
            if (isEmpty(tvBusinessTime1) || isEmpty(tvBusinessTime2)) {
                ToastUtils.show(aty, "请选择营业期限");
                return false;
            }
            // All three levels are required; a province with no city still fails.
            if (proId == 0 || cityId == 0 || townId == 0) {
                ToastUtils.show(aty, "请选择营业执照所在地区");
                return false;
            }
            if (isEmpty(etBusinessAddress)) {
                ToastUtils.show(aty, "请输入营业执照详细地址");
                return false;
            }
        }
        return true;
    }

    private boolean checkIdCard() {
        if (TextUtils.isEmpty(images[IMG_ID_FACE]) || TextUtils.isEmpty(images[IMG_ID_BEHIND])) {
            ToastUtils.show(aty, "请上传身份证正反面照片");
            return false;
        }
        if (isEmpty(etName)) {
            ToastUtils.show(aty, "请输入身份证姓名");
            return false;
        }
        String id = text(etId);
        // Only the length is checked, 15 or 18 characters. So 17 characters fail, while any 18
        // characters pass.
        if (id.length() != 15 && id.length() != 18) {
            ToastUtils.show(aty, "请输入正确的身份证号");
            return false;
        }
        if (isEmpty(etAddress)) {
            ToastUtils.show(aty, "请输入身份证地址");
            return false;
        }
        if (isEmpty(tvTimeLimit1) || isEmpty(tvTimeLimit2)) {
            ToastUtils.show(aty, "请选择身份证有效期");
            return false;
        }
        return true;
    }

    private boolean checkBank() {
        // Private settlement needs a card photo. Corporate settlement needs none, but needs the
        // region and the branch.
        if (bankType == 0) {
            if (TextUtils.isEmpty(images[IMG_BANK_FACE])) {
                ToastUtils.show(aty, "请上传银行卡照片");
                return false;
            }
            if (isEmpty(edtRealNameBank)) {
                ToastUtils.show(aty, "请输入持卡人姓名");
                return false;
            }
            if (isEmpty(edtCardNumber)) {
                ToastUtils.show(aty, "请输入银行卡号");
                return false;
            }
            if (isEmpty(tvBankName)) {
                ToastUtils.show(aty, "请选择开户银行");
                return false;
            }
        } else {
            if (isEmpty(etPublicName)) {
                ToastUtils.show(aty, "请输入对公账户名称");
                return false;
            }
            if (isEmpty(etPublicBankNumber)) {
                ToastUtils.show(aty, "请输入对公账号");
                return false;
            }
            if (isEmpty(tvPublicBankName)) {
                ToastUtils.show(aty, "请选择开户银行");
                return false;
            }
            // Needs the city, not just the province: after a province pick bankCityId stays 0
            // until a city is chosen.
            if (bankCityId == 0) {
                ToastUtils.show(aty, "请选择开户地区");
                return false;
            }
            if (isEmpty(tvPublicBankBranch)) {
                ToastUtils.show(aty, "请输入开户支行");
                return false;
            }
        }
        return true;
    }

    private boolean checkCode() {
        if (isEmpty(etCode)) {
            ToastUtils.show(aty, "请输入短信验证码");
            return false;
        }
        return true;
    }

    /**
     * The signed base of every request, plus the settlement account and the SMS code, which both
     * submits send. Holder name, number and bank name go encrypted.
     */
    private void putBankParams() {
        // Clearing first drops keys left by earlier requests, such as ParentAreaId or phonenumber.
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("BankType", bankType + "");
        if (bankType == 0) {
            params.put("BankRealName", CryptoUtils.getInstance().encrypt(text(edtRealNameBank)));
            // Spaces are removed before encryption. Example: "1234 5678" is encrypted as
            // "12345678".
            params.put("BankNum", CryptoUtils.getInstance().encrypt(text(edtCardNumber).replaceAll(" ", "")));
            params.put("BankName", CryptoUtils.getInstance().encrypt(text(tvBankName)));
            // Either the stored server path or the data URI of a newly picked photo.
            params.put("BankImg", images[IMG_BANK_FACE]);
        } else {
            params.put("BankRealName", CryptoUtils.getInstance().encrypt(text(etPublicName)));
            params.put("BankNum", CryptoUtils.getInstance().encrypt(text(etPublicBankNumber).replaceAll(" ", "")));
            params.put("BankName", CryptoUtils.getInstance().encrypt(text(tvPublicBankName)));
            params.put("BankPro", bankProId + "");
            params.put("BankCity", bankCityId + "");
            // Province and city names joined by a space, as shown in tvPublicBankCity.
            params.put("BankCityName", bankProName + " " + bankCityName);
            params.put("BankBranch", text(tvPublicBankBranch));
        }
        params.put("Code", text(etCode));
    }

    /**
     * 提交实名认证
     */
    private void submitRealInfo() {
        // Starts from the bank params, so one map carries the account, the code and the identity
        // details.
        putBankParams();
        params.put("AgentEmail", text(etEmail));
        params.put("AgentPhone", text(etMobile));
        params.put("AgentType", agentType + "");
        // Licence fields are sent only with AgentType 1.
        if (agentType == 1) {
            params.put("MerType", merType + "");
            params.put("MerName", CryptoUtils.getInstance().encrypt(text(etBusinessName)));
            params.put("MerLegalPerson", text(etBusinessLegalPerson));
            params.put("MerCreditCode", text(etBusinessIdentificationCode));
            // Example: start A and end 长期 are sent as "A至长期", the format that fillInfo splits back
            // apart.
            params.put("MerBusinessTerm", text(tvBusinessTime1) + "至" + text(tvBusinessTime2));
            params.put("MerPro", proId + "");
            params.put("MerProName", text(tvProvince));
            params.put("MerCity", cityId + "");
            params.put("MerCityName", text(tvCity));
            params.put("MerTown", townId + "");
            params.put("MerTownName", text(tvCounty));
            params.put("MerBusinessAddress", text(etBusinessAddress));
            params.put("MerBusinessLicenseImg", images[IMG_LICENSE]);
        }
        params.put("IdCardName", text(etName));
        params.put("IdCard", text(etId));
        params.put("IdCardAddress", text(etAddress));
        params.put("IdCardDate1", text(tvTimeLimit1));
        params.put("IdCardDate2", text(tvTimeLimit2));
        // 1 when the long-term box is ticked; IdCardDate2 then carries 长期.
        params.put("IdCardDateForever", cb.isChecked() ? "1" : "0");
        params.put("IdCardImg1", images[IMG_ID_FACE]);
        params.put("IdCardImg2", images[IMG_ID_BEHIND]);
        submit("https://cloud.pay-service.example/yfapi/Agent/SubmitRealInfo");
    }

    /**
     * 修改结算卡
     */
    private void submitBank() {
        putBankParams();
        submit("https://cloud.pay-service.example/yfapi/Agent/UpdateSettleCard");
    }

    private void submit(String url) {
        RequestFactory.createPost(aty, url, params)
                .setCache(false)
                .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        AccountBean bean = response.body();
                        // Success ends the screen with RESULT_OK. A failure shows the message and
                        // keeps the screen and its input for another try.
                        if (bean.getStatus().equals("1")) {
                            ToastUtils.show(aty, "提交成功");
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Locks the send button while counting down.
     */
    class SmsCountDownTimer extends CountDownTimer {

        /**
         * The total time and the tick interval are both in milliseconds.
         */
        SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Set on every tick; onFinish makes the button clickable again.
            tvSendCode.setClickable(false);
            tvSendCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            tvSendCode.setText("重发验证码");
            tvSendCode.setClickable(true);
        }
    }
}
