/*
 * Shows one activation-code purchase voucher: its review state, price, count, total, creation
 * time, order number and voucher image. initData picks the data source. With no "id" extra it
 * renders the serialized order passed under "data" and hides the bottom bar; with an id it fetches
 * the order from the server. Both paths then meet in showOrder. The order field is the state
 * shared by showOrder, the click handler and the upload launch, so the buttons do nothing until it
 * is set. Results from the upload screen are passed back to the caller, and this screen then
 * closes.
 */
package com.calnenex.dyhb.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.BuyActivationOrderBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.HttpResponse;
import unnamed.ImageLoader;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.DecimalUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * DESCRIBE:激活码-详情
 */

public class ActivationCodeDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.img_state)
    ImageView imgState;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_total)
    TextView tvTotal;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.img_add)
    ImageView imgAdd;
    @BindView(R.id.btn_modify1)
    Button btnModify1;

    /**
     * Set from the "id" extra, then overwritten in showOrder with the order's own id, which is
     * what tvOrder displays.
     */
    private String orderId;
    /**
     * Null until data arrives; showOrder and both click branches check it before use.
     */
    private BuyActivationOrderBean.DataBean order;
    /**
     * Query map reused by each request; loadOrderDetail clears it first so no keys from an earlier
     * request carry over.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_code_detail;
    }

    @Override
    public void initData() {
        super.initData();
        tvTitle.setText("凭证详情");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A null or empty id selects the local-data path, because TextUtils.isEmpty treats both
        // alike.
        orderId = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(orderId)) {
            //没有订单号时直接显示传入的订单数据
            order = (BuyActivationOrderBean.DataBean) getIntent().getSerializableExtra("data");
            // If the "data" extra is absent, order stays null and showOrder returns without
            // filling any view.
            linearBottom.setVisibility(View.GONE);
            showOrder();
        } else {
            linearBottom.setVisibility(View.VISIBLE);
            // On the fetch path btnModify1 is hidden here, and showOrder only changes its text, so
            // it stays hidden whatever state comes back.
            btnModify1.setVisibility(View.GONE);
            loadOrderDetail();
        }
    }

    private void loadOrderDetail() {
        params.clear();
        // Each request signs the concatenation timestr + uid + user id + random UUID; timestr,
        // user id and the UUID are also sent as plain parameters, while uid appears only inside
        // the signed string.
        String timestr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        params.put("OrderId", orderId);

        // Cached responses are allowed, and the body is parsed as BuyActivationOrderBean, whose
        // data holds a single order.
        RequestFactory.createGet(aty, "https://cloud.payservice.example/yfapi/Invite/GetInviteCodeOrder", params).setCache(true).get(BuyActivationOrderBean.class, new ObjectCallback<BuyActivationOrderBean>() {
            @Override
            public void onSuccess(HttpResponse<BuyActivationOrderBean> response) {
                BuyActivationOrderBean bean = response.body();
                // Any status other than "1" shows the server message as a toast and leaves the
                // views as they were.
                if (bean.getStatus().equals("1")) { //1成功
                    order = bean.getData();
                    showOrder();
                } else {
                    ToastUtils.show(aty, bean.getMsg());
                }
            }
        });
    }

    /*
    * -1驳回，0和1审核中，2通过
    * */
    private void showOrder() {
        if (order == null) {
            return;
        }
        orderId = order.getOrderId();
        // A state outside -1, 0, 1 and 2 matches no case, so the icon, label, tip and button keep
        // their layout defaults while the fields below are still filled.
        switch (order.getTheState()) {
            case -1:
                imgState.setImageResource(R.drawable.icon_state_return);

                tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_FF0303));
                tvState.setText("驳回");
                tvTip.setVisibility(View.VISIBLE);
                btnModify1.setText("重新上传");
                // A rejection shows the server's remark as the tip, or an empty tip when the
                // remark is null or empty.
                tvTip.setText(TextUtils.isEmpty(order.getRemark()) ? "" : order.getRemark());
                break;
            case 0:
            case 1:
                imgState.setImageResource(R.drawable.icon_state_img);
                tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_FFA043));
                tvState.setText("审核中");
                tvTip.setVisibility(View.GONE);
                btnModify1.setText("修改");
                break;
            case 2:
                imgState.setImageResource(R.drawable.icon_state_through);
                tvState.setTextColor(ContextCompat.getColor(aty, R.color.color_1ec47c));
                tvState.setText("通过");
                tvTip.setText("激活码发放成功");
                tvTip.setVisibility(View.VISIBLE);
                // Approved orders offer no edit, so the modify button is hidden in this state.
                btnModify1.setVisibility(View.GONE);
                break;
        }
        // Price is concatenated as returned, while the total goes through
        // DecimalUtils.formatMoney. The empty-string prefix on the count makes it text, because an
        // int passed to setText would be read as a string resource id.
        tvPrice.setText("￥" + order.getPrice() + "/个");
        tvNumber.setText("" + order.getCount());
        tvTotal.setText("￥" + DecimalUtils.formatMoney(order.getTotalMoney()));
        tvTime.setText(order.getCreateTime());
        tvOrder.setText(orderId);
        // The voucher path from the order is appended to a fixed host, and no_banner shows until
        // the image loads.
        ImageLoader.with(aty).load("https://cloud-portal.payservice.example" + order.getVoucherImg()).placeholder(R.drawable.no_banner).into(imgAdd);
    }

    /**
     * btn_modify1 and btn_modify2 share one branch, which opens the upload screen with the current
     * order.
     */
    @OnClick({R.id.tv_look, R.id.btn_back, R.id.btn_modify1, R.id.btn_modify2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_modify1:
            case R.id.btn_modify2:
                //修改 或 重新上传
                if (order != null) {
                    Intent intent = new Intent(aty, ActivationCodeUploadActivity.class);
                    intent.putExtra("data", order);
                    // Request code 100 ties this launch to onActivityResult below.
                    startActivityForResult(intent, 100);
                }
                break;
            case R.id.tv_look:
                if (order != null) {
                    startActivity(new Intent(aty, PhotoPreviewActivity.class).putExtra("url", "https://cloud-portal.payservice.example" + order.getVoucherImg()));
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever result the upload screen returns, a cancel included, is passed on unchanged and
        // this screen finishes. The screen that opened this one therefore decides whether to
        // reload.
        if (requestCode == 100) {
            //把结果传回前一个页面并关闭
            setResult(resultCode);
            finish();
        }
    }

}
