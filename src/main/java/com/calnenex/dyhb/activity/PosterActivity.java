/*
 * Builds a shareable poster from the share URL in the intent and closes with a toast when that URL
 * is empty. Unless the cached agent info has run mode 2, the activation code and the rate and fee
 * lines are filled from intent extras, with the fee line adjusted by an optional lower FeeBean
 * fee. The URL is drawn as a 450 x 450 QR code. The save button captures linearPoster as one
 * bitmap and saves it through IdGenerator.
 */
package com.calnenex.dyhb.activity;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import unnamed.DecimalUtils;
import unnamed.IdGenerator;
import unnamed.QrCodeGenerator;
import unnamed.ToastUtils;

public class PosterActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.img_Code)
    ImageView imgCode;
    @BindView(R.id.tv_share_rate1)
    TextView tvShareRate1;
    @BindView(R.id.tv_share_rate2)
    TextView tvShareRate2;
    @BindView(R.id.tv_share_rate3)
    TextView tvShareRate3;
    @BindView(R.id.linear_poster)
    LinearLayout linearPoster;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.linear_rate)
    LinearLayout linearRate;

    /**
     * Ignores the caller's arguments and always passes true and false to the base implementation.
     */
    @Override
    protected void setStatusBar(boolean isDrak, boolean hideStatusBarBackground) {
        super.setStatusBar(true, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_poster;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private CkeMyInfoBean.FeeBean fee;

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("二维码海报");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        String url = getIntent().getStringExtra("url");
        // Without a share URL there is nothing to encode, so the screen closes, and the else
        // branch keeps the QR step from running.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(aty, "分享链接为空");
            finish();
        } else {
            CkeMyInfoBean userinfo = MyApplication.getInstance().getMyInfo();
            // Run mode 2 hides the rate row and activation code and shows a fixed rate line; every
            // other mode shows the code and the rates taken from the intent extras.
            if (userinfo.getAgentInfo().getRunMode() == 2) {
                linearRate.setVisibility(View.GONE);
                tvCode.setVisibility(View.GONE);
                tvShareRate1.setText("银行卡(NFC闪付)贷记卡:0.59%");
            } else {
                tvCode.setVisibility(View.VISIBLE);
                String code = getIntent().getStringExtra("code");
                // The "public" extra only changes the label; the code text comes from the same
                // "code" extra either way.
                if (getIntent().getBooleanExtra("public", false)) {
                    tvCode.setText("公共激活码：" + code);
                } else
                tvCode.setText("激活码：" + code);
                // Missing rate1 or fee1 extras default to 0, so the fee line then reads "+0.0".
                double rate1 = getIntent().getDoubleExtra("rate1", 0);
                double fee1 = getIntent().getDoubleExtra("fee1", 0);
                fee = (CkeMyInfoBean.FeeBean) getIntent().getSerializableExtra("fee");
                tvShareRate1.setText("银行卡(NFC闪付)贷记卡:" + DecimalUtils.formatScale(4,rate1) + "%");
                tvShareRate2.setText("+" + fee1);
                if (fee != null) {
                    // When the FeeBean fee is below fee1, the fee1 line is hidden and tvShareRate3
                    // shows the lower fee, and a fee of 0 hides tvShareRate3 too. For example,
                    // fee1 3.0 with fee 1 hides "+3.0" and shows the lower fee, while fee1 3.0
                    // with fee 5 leaves "+3.0" visible.
                    if (fee.getFee() < fee1) {
                        tvShareRate2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                        tvShareRate2.setVisibility(View.GONE);
                        if (fee.getFee() == 0) {
                            tvShareRate3.setVisibility(View.GONE);
                        }
                        tvShareRate3.setText("+" + fee.getFee() + "元");
                    }
                }
            }

            // The QR code encodes the share URL exactly as passed in and is set at 450 by 450.
            Bitmap bitmap = QrCodeGenerator.encode(url, 450, 450, null);
            imgCode.setImageBitmap(bitmap);
        }
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // The whole poster layout, QR code included, is captured as one bitmap; a null capture
        // shows a toast instead of saving.
        Bitmap bitmap = IdGenerator.captureView(linearPoster);
        if (bitmap != null) {
            IdGenerator.saveBitmap(aty, bitmap);
        } else {
            ToastUtils.show(aty, "生成图片为空！");
        }
    }
}
