/*
 * Runs the screen where the user binds a savings card for withdrawals: it fetches the user's
 * profile and the bank list during widget setup, prefills the form if a card is already bound, and
 * lets the user pick a bank, pick and compress a card photo, request an SMS code and submit. Every
 * server call builds its signed parameters in the shared params map, which each request clears
 * first; the signature covers a timestamp, uid, user id and a fresh random UUID. Card-number edits
 * are debounced through searchHandler into queryBankName, which fills the bank name only when it
 * matches an entry of bankList. The card photo is kept either as Base64 from a new pick or as the
 * URL from the profile, and submitBinding sends whichever it has.
 */
package com.calnenex.dyhb.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;
import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.AccountBean;
import com.calnenex.dyhb.model.BankBean;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlbumAction;
import unnamed.AlbumChoice;
import unnamed.AlbumPicker;
import unnamed.CardNumberWatcher;
import unnamed.CompressListener;
import unnamed.CryptoUtils;
import unnamed.DatePicker;
import unnamed.GetRequestBuilder;
import unnamed.HttpResponse;
import unnamed.ImageCompressor;
import unnamed.ImageLoader;
import unnamed.LoadingDialog;
import unnamed.ObjectCallback;
import unnamed.PostRequestBuilder;
import unnamed.RequestFactory;
import unnamed.SelectPopup;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 绑定储蓄卡
 */
public class BindingCardActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_real_name)
    EditText etRealName;
    @BindView(R.id.et_card_number)
    EditText etCardNumber;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_id_number)
    EditText etIdNumber;
    @BindView(R.id.img_bank_face)
    ImageView imgBankFace;

    /**
     * Built lazily on the first tap on the bank name; its items are set only at that moment.
     */
    private SelectPopup bankPickerDialog;
    /**
     * Bank entries from loadBankList; the picker's selected index and queryBankName's name match
     * both read from this list.
     */
    private List<BankBean.DataBean> bankList = new ArrayList<>();

    /**
     * One map reused by every request: each request clears and refills it before building, so its
     * contents belong only to the latest request.
     */
    Map<String, String> params = new HashMap<>();
    /**
     * Base64 of the latest compressed photo; when set, submitBinding sends it in place of
     * bankImageUrl.
     */
    private String base64Image;
    private LoadingDialog loadingDialog;
    /**
     * Photo URL of an already bound card, from loadMyInfo; it lets submitBinding pass the photo
     * check without a new pick.
     */
    private String bankImageUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_binding_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("绑定储蓄卡");
        // The back arrow closes the screen without setting a result, so the caller never receives
        // RESULT_OK this way.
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
        // Each keystroke cancels the pending lookup and schedules it again 800 ms later. Typing a
        // 19-digit number quickly therefore sends one query, 800 ms after the last key. This also
        // fires when loadMyInfo fills in the field.
        // The watcher registers itself on the field; registered twice, its formatting undid itself.
        new CardNumberWatcher(etCardNumber, 26) {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                searchHandler.removeCallbacks(searchRunnable);
                searchHandler.postDelayed(searchRunnable, 800);
            }
        };
        // Created here, before any photo pick can reach loadBankImage, which shows it.
        initLoadingDialog();
        loadMyInfo();// 加载个人信息
        loadBankList();// 加载数据
    }

    @OnClick({R.id.tv_code, R.id.tv_bank_name, R.id.img_bank_face, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Asks for an SMS code for the entered phone; only an empty phone is refused here, and
            // the format is left to the server.
            case R.id.tv_code:
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(aty, "请输入银行预留手机！");
                    return;
                }
                params.clear();
                String time1 = TimeUtils.getTimeStr();
                String userId = UserPrefs.getInstance().getId();
                params.put("phonenumber", phone);
                UUID uuid1 = UUID.randomUUID();
                params.put("random", uuid1.toString());
                // Concatenates timestamp, uid, user id and UUID with no separators, in that order;
                // the same UUID string must go into both random and sign.
                params.put("sign", SignUtils.sign(time1 + UserPrefs.getInstance().getUid() + userId + uuid1.toString()));
                params.put("timestr", time1);
                params.put("userid", userId);
                params.put("validcode", "android");
                params.put("validcodekey", "android");
                PostRequestBuilder builder = RequestFactory
                        .newPost(aty, "https://api.backend.example/yfapi/Agent/getSMSCodeForBindCard", params)
                        .setCache(true);
                builder.post(AccountBean.class, new ObjectCallback<AccountBean>() {
                    @Override
                    public void onSuccess(HttpResponse<AccountBean> response) {
                        // The countdown starts only on a success callback with status "1". Until
                        // then tv_code stays tappable.
                        AccountBean accountBean = response.getBody();
                        if (accountBean.getStatus().equals("1")) {
                            // Runs for 60000 ms in 1000 ms ticks; the button shows the whole
                            // seconds left and is re-enabled in onFinish.
                            new SmsCountDownTimer(60000, 1000).start();
                            ToastUtils.show(aty, "验证码已发送,请注意查看手机短信！");
                        } else {
                            ToastUtils.show(aty, accountBean.getMsg());
                        }
                    }
                });
                break;
            case R.id.tv_bank_name: // 选择银行
                // With no banks loaded yet, the tap only starts a reload and shows nothing, so the
                // user must tap again once the list arrives.
                if (bankList == null || bankList.size() <= 0) {
                    loadBankList();
                    return;
                }
                showBankPicker();
                break;
            case R.id.img_bank_face:
                pickBankImage();
                break;
            case R.id.btn_sure:
                submitBinding();
                break;
        }
    }

    /**
     * 加载银行卡
     */
    private void loadBankList() {
        GetRequestBuilder builder = RequestFactory.newGet(aty, "https://api.backend.example/yfapi/Bank/GetBankList", null).setCache(false);
        builder.get(BankBean.class, new ObjectCallback<BankBean>() {
            @Override
            public void onSuccess(HttpResponse<BankBean> response) {
                BankBean info = response.getBody();
                // A null body is ignored. A status other than "1" shows the server message and
                // leaves the old list in place.
                if (info != null) {
                    if (info.getStatus().equals("1")) {
                        // Cleared and refilled in place, so every member keeps using the same list
                        // object.
                        bankList.clear();
                        bankList.addAll(info.getData());
                    } else {
                        ToastUtils.show(aty, info.getMsg());
                    }
                }
            }
        });
    }

    /**
     * 显示银行地列表
     */
    private void showBankPicker() {
        if (bankPickerDialog == null) {
            // The first index selects the bank by its position in bankList, so the picker rows
            // must follow bankList order; the other two indexes are unused.
            bankPickerDialog = DatePicker.build(aty, new DatePicker.OnSelectListener() {
                @Override
                public void onSelect(int i, int j, int k) {
                    BankBean.DataBean bean = bankList.get(i);
                    tvBankName.setText(bean.getBankName());
                }
            });
            bankPickerDialog.setItems(bankList);
        }
        bankPickerDialog.show();
    }

    /**
     * 提交绑定
     */
    private void submitBinding() {
        String realName = etRealName.getText().toString();
        // Spaces are stripped, so "6222 0212 3456" is checked and sent as "622202123456".
        String cardNumber = etCardNumber.getText().toString().replaceAll(" ", "");
        String phone = etPhone.getText().toString();
        String code = etCode.getText().toString();
        String idNumber = etIdNumber.getText().toString();

        // Checks run in this order: photo, name, ID number, card number, bank, phone, code. The
        // first empty one shows its toast and stops the submit.
        if (TextUtils.isEmpty(base64Image) && TextUtils.isEmpty(bankImageUrl)) {
            ToastUtils.show(aty, "请选择银行卡图片！");
            return;
        }

        if (TextUtils.isEmpty(realName)) {
            ToastUtils.show(aty, "请输入真实姓名！");
            return;
        }

        if (TextUtils.isEmpty(idNumber)) {
            ToastUtils.show(aty, "请输入身份证号！");
            return;
        }
        if (TextUtils.isEmpty(cardNumber)) {
            ToastUtils.show(aty, "请输入银行卡号！");
            return;
        }


        if (TextUtils.isEmpty(tvBankName.getText().toString())) {
            ToastUtils.show(aty, "请选择银行！");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(aty, "请输入银行预留手机！");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(aty, "请输入手机验证码！");
            return;
        }

        params.clear();
        String userId = UserPrefs.getInstance().getId();
        String time = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        // Name, ID number, card number, phone and bank name go through CryptoUtils.encrypt; the
        // SMS code is sent as typed.
        params.put("BankRealName", CryptoUtils.getInstance().encrypt(realName));
        params.put("BankIdCard", CryptoUtils.getInstance().encrypt(idNumber));
        params.put("BankNum", CryptoUtils.getInstance().encrypt(cardNumber.replaceAll(" ", "")));
        params.put("Mobile", CryptoUtils.getInstance().encrypt(phone));
        params.put("BankName", CryptoUtils.getInstance().encrypt(tvBankName.getText().toString()));
        params.put("Code", code);
        // A newly picked photo wins and is sent as a JPEG data URI; otherwise the profile's URL is
        // sent unchanged.
        params.put("BankImg", TextUtils.isEmpty(base64Image)?bankImageUrl:("data:image/jpeg;base64," + base64Image));

        PostRequestBuilder builder = RequestFactory
                .newPost(aty, "https://api.backend.example/yfapi/Agent/BindWithdrawalCard", params)
                .setCache(true);
        builder.post(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean accountBean = response.getBody();
                // On status "1" the caller gets RESULT_OK and the screen closes; any other status
                // keeps the form open for another try.
                if (accountBean.getStatus().equals("1")) {
                    ToastUtils.showOnView(tvBankName, "操作成功！");
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.show(aty, accountBean.getMsg());
                }
            }
        });
    }

    /**
     * Fetches the profile with UserType "1", stores it in MyApplication and, if a card is already
     * bound, prefills the form from it.
     */
    private void loadMyInfo() {
        params.clear();
        String userId = UserPrefs.getInstance().getId();
        String time = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("UserType", "1");

        GetRequestBuilder builder = RequestFactory.newGet(aty, "https://api.backend.example/yfapi/User", params).setCache(true);
        builder.get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {

            @Override
            public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                CkeMyInfoBean bean = response.getBody();
                if (bean.getStatus().equals("1")) {
                    MyApplication.getInstance().setMyInfo(bean);
                    if (bean.isBindCard()) {  // 绑定储蓄卡
                        // Name, bank and number come encrypted, as on the other screens.
                        etRealName.setText(CryptoUtils.getInstance().decrypt(bean.getBankRealName()));
                        // The ID number and phone are shown as received, without decrypting.
                        etIdNumber.setText(bean.getBankIdCard());
                        tvBankName.setText(CryptoUtils.getInstance().decrypt(bean.getBankName()));
                        etCardNumber.setText(CryptoUtils.getInstance().decrypt(bean.getBankNum()));
                        etPhone.setText(bean.getBankMobile());
                        bankImageUrl = bean.getBankImg();
                        // The card-front icon shows until the bound photo has loaded.
                        ImageLoader.with(aty).load(bean.getBankImg()).placeholder(R.drawable.icon_card_front).into(imgBankFace);
                    }
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /**
     * Runs 800 ms after the last keystroke and hands off to searchHandler; the handler never reads
     * the message code, so only the message's arrival matters.
     */
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchHandler.sendEmptyMessage(5);
        }
    };

    /**
     * Created while the activity is constructed, so its messages run on the main thread and may
     * touch views. It reads the field when the message arrives, not the text from the keystroke.
     */
    Handler searchHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String card = etCardNumber.getText().toString().replaceAll(" ", "");
            queryBankName(card);
        }
    };

    public void queryBankName(String card) {
        // An empty field, for example after every digit is deleted, sends no request.
        if (TextUtils.isEmpty(card)) {
            return;
        }
        params.clear();
        String time = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(time + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", time);
        params.put("userid", userId);
        params.put("BankNum", card.replaceAll(" ", ""));

        GetRequestBuilder builder = RequestFactory.newGet(aty, "https://api.backend.example/yfapi/Bank/GetBankNameFromBin", params).setCache(false);
        // With status "1" and a name, the field is set only if bankList holds that exact name. A
        // name missing from the list, or an empty list, leaves the current bank unchanged.
        builder.getNoCache(AccountBean.class, new ObjectCallback<AccountBean>() {
            @Override
            public void onSuccess(HttpResponse<AccountBean> response) {
                AccountBean bean = response.getBody();
                if (bean.getStatus().equals("1")) {
                    String bankName = bean.getBankName();
                    if (!TextUtils.isEmpty(bankName)) {
                        if (bankList == null || bankList.size() == 0) {
                            return;
                        }
                        for (BankBean.DataBean databean : bankList) {
                            if (TextUtils.equals(databean.getBankName(), bankName)) {
                                tvBankName.setText(databean.getBankName());
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Drives the SMS button's cooldown. Each tick keeps the button unclickable and shows whole
     * seconds by integer division; for example, 42999 ms left shows "42s".
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            tvCode.setClickable(false);
            tvCode.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // After the full minute the button gets resend text and accepts taps again.
            tvCode.setText("重发验证码");
            tvCode.setClickable(true);
        }
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(aty);
        // Back cannot close the dialog, so the user waits until compression reports success or
        // error.
        loadingDialog.setBackCancelable(false);
    }

    private void pickBankImage() {
        // Allows one image, with the camera offered; only the first returned file's path is used.
        AlbumPicker
                .image(aty)
                .singleChoice()
                .widget(Widget.newLightBuilder(aty)
                        .title("图片")
                        .toolBarColor(getResources().getColor(R.color.color_theme))
                        .statusBarColor(getResources().getColor(R.color.color_theme))
                        .navigationBarColor(Color.BLACK)
                        .mediaItemCheckSelector(Color.GRAY, Color.RED)
                        .bucketItemCheckSelector(Color.RED, Color.YELLOW)
                        .build())
                .camera(true)
                .columnCount(2)
                .onResult(new AlbumAction<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(@NonNull ArrayList<AlbumFile> result) {
                        if (result != null && result.size() > 0) {
                            loadBankImage(result.get(0).getPath());
                        }
                    }
                })
                .start();
    }

    /**
     * 加载上传的图片
     */
    private void loadBankImage(String filePath) {
        // An empty path does nothing and leaves any earlier photo in place.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        // Shown before compression starts; onError and onSuccess both dismiss it.
        loadingDialog.show();
        ImageCompressor.with(this)
                .load(file)
                .setListener(new CompressListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // After a compression error, the old photo and base64Image stay as they
                        // were.
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(File file) {
                        loadingDialog.dismiss();
                        byte[] bytes = SignUtils.readBytes(file);
                        // An unreadable or empty file keeps the previous photo.
                        if (bytes == null || bytes.length == 0) return;

                        // Base64.DEFAULT wraps the output with line breaks; submitBinding later
                        // places this string inside a data URI.
                        base64Image = Base64.encodeToString(bytes, Base64.DEFAULT);
                        ImageLoader.with(aty).load(file).into(imgBankFace);
                    }
                }).launch();
    }
}
