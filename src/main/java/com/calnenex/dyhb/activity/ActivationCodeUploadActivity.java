/*
 * Screen that shows an activation code order's count and total, loads bank account details from a
 * config request, lets the user pick and compress a voucher image, and posts the order with that
 * voucher. initData chooses between an existing order passed as the "data" extra and a new
 * purchase given by the "total" and "count" extras, then calls loadBankConfig. Tapping img_add
 * asks for camera permission, opens a single-choice picker and passes the chosen path to
 * compressAndEncodeImage, which stores its result in voucherImage. submitVoucher reads count,
 * totalMoney, voucherImage and orderData, so it depends on initData having run. Both requests
 * reuse the shared params map and clear it first.
 */
package com.calnenex.dyhb.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yanzhenjie.album.AlbumFile;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.BuyActivationOrderBean;
import com.calnenex.dyhb.model.ConfigBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.AlbumListener;
import unnamed.AlbumPicker;
import unnamed.CompressListener;
import unnamed.ImageCompressor;
import unnamed.ImageLoader;
import unnamed.HttpResponse;
import unnamed.LoadingDialog;
import unnamed.ObjectCallback;
import unnamed.RuntimePermissions;
import unnamed.PermissionCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;
import unnamed.DecimalUtils;

/**
 * 激活码凭证上传页面
 */
public class ActivationCodeUploadActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_account_name)
    TextView tvAccountName;
    @BindView(R.id.tv_account_number)
    TextView tvAccountNumber;
    @BindView(R.id.tv_bank_branch)
    TextView tvBankBranch;
    @BindView(R.id.tv_remake)
    TextView tvRemake;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.img_add)
    ImageView imgAdd;


    /**
     * Order total shown in tvTotal and sent as TotalMoney; it stays 0 when no extra supplies it,
     * and submitVoucher then returns without doing anything.
     */
    private double totalMoney;
    /**
     * Number of codes in the order, sent as Count; a value of 0 also blocks submission.
     */
    private int count;
    private String voucherImage;//凭证图片：已有图片地址或base64编码
    private String imagePath;//选择的图片路径

    /**
     * Request parameters shared by loadBankConfig and submitVoucher; each clears the map before
     * filling it, so keys from an earlier request such as OrderId or VoucherImg are not carried
     * into the next one.
     */
    Map<String,String> params = new HashMap<>();
    /**
     * Existing order from the "data" extra; when non-null, the submit sends its OrderId and the
     * screen returns RESULT_OK instead of opening the detail page.
     */
    private BuyActivationOrderBean.DataBean orderData;
    /**
     * Created on the first image pick and reused for later picks.
     */
    private LoadingDialog loadingDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_code_upload;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("激活码购买凭证上传");
        //返回键icon
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A TextView scrolls marquee text only while it is selected, so this starts the tip
        // scrolling if its layout uses marquee ellipsizing.
        tvTip.setSelected(true);

        //orderData不为空时显示已有订单的数量、金额和凭证
        orderData = (BuyActivationOrderBean.DataBean) getIntent().getSerializableExtra("data");
        // Existing order: count and total come from the order, and voucherImage is seeded with the
        // order's stored image path, so submitVoucher accepts it even if no new image is picked.
        if (orderData!=null){
            totalMoney = orderData.getTotalMoney();
            count = orderData.getCount();
            tvNumber.setText(count+"");
            tvTotal.setText("￥"+ DecimalUtils.formatTwoDecimals(totalMoney));
            //加载已有图片
            voucherImage = orderData.getVoucherImg();
            // The preview loads from a fixed host plus the stored path, while voucherImage keeps
            // only the bare path, so an unchanged submit sends that path rather than base64 data.
            ImageLoader.with(aty).load("https://cloud-portal.payment.example"+orderData.getVoucherImg()).into(imgAdd);

        }else {
            //上个页面传递过来的总金额和数量
            totalMoney = getIntent().getDoubleExtra("total",0);
            count = getIntent().getIntExtra("count",0);
            tvNumber.setText(count+"");
            // The total is appended in Java's default double form, so a total of 100 shows as
            // ￥100.0.
            tvTotal.setText("￥"+totalMoney);
        }

        //加载银行账户信息
        loadBankConfig();


    }

    /**
     * 加载银行账户信息
     */
    private void loadBankConfig() {
        // sign is computed from timeStr, getUid(), getId() and the UUID, concatenated in that
        // order, and each of the other parts is sent alongside it; submitVoucher builds its
        // parameters the same way.
        String uid = UserPrefs.getInstance().getId();
        String timeStr = TimeUtils.getTimeStr();
        params.clear();
        UUID uuid = UUID.randomUUID();
        params.put("random",uuid.toString());
        params.put("sign",SignUtils.sign(timeStr+UserPrefs.getInstance().getUid()+uid+uuid.toString()));
        params.put("timestr",timeStr);
        params.put("userid",uid);
        RequestFactory.createGet(aty, "https://cloud.payment.example/yfapi/Common/GetConfig", params)
                .setCache(true)
                .get(ConfigBean.class, new ObjectCallback<ConfigBean>() {

                    @Override
                    public void onSuccess(HttpResponse<ConfigBean> response) {
                        ConfigBean bean = response.getBody();
                        // Status "1" means success; any other status only shows the server's
                        // message.
                        if (bean.getStatus().equals("1")) {
                            List<ConfigBean.DataBean> configs = bean.getData();
                            if (configs!=null){
                                // Each entry is a key/value pair. Only four keys are mapped, to
                                // the account number, branch, name and remark views, and other
                                // keys are ignored. If a key repeats, its last value is the one
                                // shown.
                                for (ConfigBean.DataBean configBean : configs){
                                    if (configBean.getKeySetId().equals("dy_BankNum")){
                                        tvAccountNumber.setText(configBean.getTheValue());
                                    }
                                    if (configBean.getKeySetId().equals("dy_BankName")){
                                        tvBankBranch.setText(configBean.getTheValue());
                                    }
                                    if (configBean.getKeySetId().equals("dy_Name")){
                                        tvAccountName.setText(configBean.getTheValue());
                                    }
                                    if (configBean.getKeySetId().equals("dy_Remark")){
                                        tvRemake.setText(configBean.getTheValue());
                                    }
                                }
                            }

                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }


    /**
     * One handler covers the three copy buttons, the image picker and the upload button,
     * dispatched by view id.
     */
    @OnClick({R.id.tv_copy1, R.id.tv_copy2, R.id.tv_copy3, R.id.btn_upload,R.id.img_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy1:
                // Copies the account name as currently shown, or an empty string before the config
                // has loaded, then shows a success toast.
                SignUtils.copyText(aty,TextUtils.isEmpty(tvAccountName.getText().toString())?"":tvAccountName.getText().toString());
                ToastUtils.show(aty,"复制成功");
                break;
            // tv_copy2 copies the account number and tv_copy3 copies the branch; the remark has no
            // copy button.
            case R.id.tv_copy2:
                SignUtils.copyText(aty,TextUtils.isEmpty(tvAccountNumber.getText().toString())?"":tvAccountNumber.getText().toString());
                ToastUtils.show(aty,"复制成功");
                break;
            case R.id.tv_copy3:
                SignUtils.copyText(aty,TextUtils.isEmpty(tvBankBranch.getText().toString())?"":tvBankBranch.getText().toString());
                ToastUtils.show(aty,"复制成功");
                break;
            case R.id.img_add:
                // The picker opens only after CAMERA is granted; on denial only a toast is shown.
                RuntimePermissions.with(aty)
                        .runtime()
                        .permission(Manifest.permission.CAMERA)
                        .onGranted(new PermissionCallback<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                AlbumPicker.image(aty) // 选择图片。// Image selection.
                                        .singleChoice() // 设置选择模式。// Choose model.
                                        .setCrop(true)
                                        .setLimit(2)
                                        .onResult(new AlbumListener<ArrayList<AlbumFile>>() {
                                            @Override
                                            public void onResult(@NonNull ArrayList<AlbumFile> result) {
                                                // get(0) relies on the picker returning at least one
                                                // file, and any further files are ignored.
                                                AlbumFile albumFile = result.get(0);
                                                compressAndEncodeImage(albumFile.getPath());
                                            }
                                        })
                                        .start();
                            }
                        })
                        .onDenied(new PermissionCallback<List<String>>() {
                            @Override
                            public void onAction(@NonNull List<String> data) {
                                ToastUtils.show(aty, "请打开相机权限");
                            }
                        })
                        .start();
                break;
            case R.id.btn_upload:
                submitVoucher();
                break;
        }
    }




    /**
     * Compresses the chosen image asynchronously, shows the compressed file in imgAdd and replaces
     * voucherImage with a JPEG data URI. A loading dialog covers the work and is dismissed in both
     * the success and error callbacks.
     */
    private void compressAndEncodeImage(String imagePath) {
        if (loadingDialog==null){
            loadingDialog = new LoadingDialog(aty);
        }
        this.imagePath = imagePath;
        // Showing a dialog on an activity that is finishing can fail with a window error, so the
        // dialog is skipped in that state.
        if (!isFinishing()){
            loadingDialog.show();
        }
        File file = new File(this.imagePath);
        // Logs the size before compression.
        Log.e("TAG", "图片大小1:"+file.length());
        ImageCompressor.with(this)
                .load(file)
                .setListener(new CompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ImageLoader.with(aty).load(file).into(imgAdd);
                        byte[] bytes = SignUtils.toBytes(file);
                        // The Base64 text gets a data URI header, giving data:image/jpeg;base64,
                        // followed by the encoded bytes; Base64.DEFAULT wraps the output with line
                        // breaks every 76 characters.
                        voucherImage = "data:image/jpeg;base64,"+Base64.encodeToString(bytes, Base64.DEFAULT);
                        loadingDialog.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure voucherImage keeps its previous value, so an earlier picked
                        // or stored voucher can still be submitted.
                        ToastUtils.show(aty,"图片压缩失败，请重新拍照或者选择照片！");
                        loadingDialog.dismiss();
                        Log.e("TAG",String.valueOf(e.getMessage()));
                    }
                }).launch();
    }

    /**
     * Validates the order, builds the signed parameters plus the order fields and posts them. On
     * success it either returns to the caller or opens the order's detail page.
     */
    private void submitVoucher() {
        // A zero count or total ends with no message, for example when the screen was opened
        // without extras.
        if (count==0 || totalMoney==0){return;}
        // Requires either the stored path from an existing order or a freshly encoded image.
        if (TextUtils.isEmpty(voucherImage)){
            ToastUtils.show(aty,"请上传购买凭证");return;
        }
        params.clear();
        String timeStr = TimeUtils.getTimeStr();
        String id = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random",uuid.toString());
        params.put("sign",SignUtils.sign(timeStr+UserPrefs.getInstance().getUid()+id+uuid.toString()));
        params.put("timestr",timeStr);
        params.put("userid",id);
        // OrderId is added only when an existing order was passed in.
        if (orderData!=null){
            params.put("OrderId",orderData.getOrderId());
        }
        params.put("Count",count+"");
        // The total is sent in Java's double text form, so 100 becomes "100.0".
        params.put("TotalMoney",totalMoney+"");
        params.put("VoucherImg",voucherImage);
        RequestFactory.createPost(aty,"https://cloud.payment.example/yfapi/Invite/InviteCodeBuy",params)
                .setCache(true)
                .post(BuyActivationOrderBean.class, new ObjectCallback<BuyActivationOrderBean>() {

                    @Override
                    public void onSuccess(HttpResponse<BuyActivationOrderBean> response) {
                        BuyActivationOrderBean bean = response.getBody();
                        if (bean.getStatus().equals("1")) {
                            // Existing order: reports RESULT_OK to a caller that started this
                            // screen for a result, then closes.
                            if (orderData!=null){
                                setResult(Activity.RESULT_OK);
                                finish();
                            }else {
                                // New order: opens ActivationCodeDetailActivity with the returned
                                // order id as "id", then closes this screen so that Back does not
                                // lead to the upload form.
                                startActivity(new Intent(aty,ActivationCodeDetailActivity.class).putExtra("id",bean.getData().getOrderId()));
                                finish();
                            }
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }


}
