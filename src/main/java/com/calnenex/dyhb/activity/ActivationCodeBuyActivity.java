/*
 * Screen for buying activation codes. initData loads the user info and takes the agent's unit
 * price from it. The count field and the minus and plus buttons all keep count up to date through
 * one text watcher, and updateTotal works out the total from price and count whenever either
 * changes. next sends count and total to the upload screen, but only once a price has loaded and
 * the count is positive. The user info that loads is also stored on MyApplication.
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
import android.widget.TextView;

import com.calnenex.dyhb.MyApplication;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.CkeMyInfoBean;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import unnamed.DecimalUtils;
import unnamed.HttpResponse;
import unnamed.ObjectCallback;
import unnamed.RequestFactory;
import unnamed.SignUtils;
import unnamed.TimeUtils;
import unnamed.ToastUtils;
import unnamed.UserPrefs;

/**
 * 激活码购买：the unit price is the agent's ActivePrice from the user info. The user sets how many
 * codes to buy; the next step uploads the payment voucher for that count and total. The toolbar's
 * right text opens the voucher records. There is no generated binding for this screen, so the
 * views are looked up directly.
 */
public class ActivationCodeBuyActivity extends BaseActivity {

    /**
     * Looked up in onCreate after super.onCreate has set the layout. BaseActivity calls
     * initActionBar and initWidget later, from onPostCreate, so these fields are set before either
     * one uses them.
     */
    TextView tvTitle;
    TextView tvRight;
    Toolbar toolbar;
    TextView tvPrice;
    EditText etNumber;
    TextView tvTotal;

    /**
     * 0 until the user info has loaded; no order can go on before that.
     */
    private double price;
    /**
     * Starts at 1, and initWidget writes it into the field. The watcher sets it to 0 when the text
     * is empty or can't be parsed.
     */
    private int count = 1;
    /**
     * Holds the result of the last updateTotal, so next passes on the same amount that was shown.
     */
    private double total;
    /**
     * A shared request map that loadPrice clears before filling.
     */
    Map<String, String> params = new HashMap<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_activation_code_buy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        etNumber = (EditText) findViewById(R.id.et_number);
        tvTotal = (TextView) findViewById(R.id.tv_total);
    }

    @Override
    public void initActionBar() {
        super.initActionBar();
        tvTitle.setText("激活码购买");
        tvRight.setText("购买记录");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(aty, ActivationCodeRecordActivity.class));
            }
        });
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // The text is set before the watcher is attached, so this first write doesn't run
        // updateTotal. The total first appears when the price arrives.
        etNumber.setText(count + "");
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty or unparsable text counts as 0.
                try {
                    // Example: the text "3" gives 3; text beyond the int range, such as eleven
                    // nines, throws and so gives 0, like empty text.
                    count = TextUtils.isEmpty(s) ? 0 : Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                updateTotal();
            }
        });
        findViewById(R.id.tv_minus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus stops at 1, so the buttons alone never bring the count to 0; only typing
                // can.
                if (count > 1) {
                    setCount(count - 1);
                }
            }
        });
        findViewById(R.id.tv_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No upper bound is applied here.
                setCount(count + 1);
            }
        });
        findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                next();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        loadPrice();
    }

    private void setCount(int value) {
        // The watcher reads the new text back into count and refreshes the total.
        etNumber.setText(value + "");
        // Puts the cursor back at the end after the whole text is replaced.
        etNumber.setSelection(etNumber.getText().length());
    }

    private void updateTotal() {
        // Called both when the count changes and when the price arrives, so the total always uses
        // the latest of each.
        total = DecimalUtils.multiply2(price, count);
        tvTotal.setText("￥" + DecimalUtils.formatTwoDecimals(total));
    }

    /**
     * Reads the unit price from the user info, signed like every other request.
     */
    private void loadPrice() {
        params.clear();
        String userid = UserPrefs.getInstance().getId();
        String timestr = TimeUtils.getTimeStr();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The sign covers timestr, the uid, the user id and the random UUID, in that order. The
        // same timestr and random values are then put in the params, so the signed values and the
        // sent values agree.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userid + uuid.toString()));
        params.put("timestr", timestr);
        params.put("UserType", "1");
        params.put("userid", userid);
        RequestFactory.createGet(aty, "https://cloud.payment.example/yfapi/User", params)
                .setCache(true)
                .get(CkeMyInfoBean.class, new ObjectCallback<CkeMyInfoBean>() {
                    @Override
                    public void onSuccess(HttpResponse<CkeMyInfoBean> response) {
                        CkeMyInfoBean bean = response.body();
                        // Status "1" means success. Any other status shows the server's message
                        // and leaves price at 0, which blocks next.
                        if (bean.getStatus().equals("1")) {
                            MyApplication.getInstance().setMyInfo(bean);
                            // Without agent info the price stays 0, and next refuses to go on.
                            if (bean.getAgentInfo() != null) {
                                price = bean.getAgentInfo().getActivePrice();
                            }
                            tvPrice.setText("￥" + DecimalUtils.formatTwoDecimals(price));
                            updateTotal();
                        } else {
                            ToastUtils.show(aty, bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Goes on to the voucher upload with the count and the total, as "count" and "total".
     */
    private void next() {
        // A price of 0 means the info has not loaded yet or had no agent info.
        if (price <= 0) {
            ToastUtils.show(aty, "未获取到激活码单价");
            return;
        }
        if (count <= 0) {
            ToastUtils.show(aty, "请输入购买数量");
            return;
        }
        Intent intent = new Intent(aty, ActivationCodeUploadActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("total", total);
        startActivity(intent);
    }
}
