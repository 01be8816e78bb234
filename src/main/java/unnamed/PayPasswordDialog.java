/*
 * Popup where the user types a pay password on an in-dialog numeric keyboard and the server checks
 * it. Finishing the input calls verifyPassword, which builds signed request parameters and posts
 * them. A success status clears the field, dismisses the popup and calls
 * OnVerifiedListener.onVerified; any other status clears the field and shows the server's message.
 * The forget link opens ResetPayPasswordActivity, and the close icon dismisses the popup.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.yuntian.commom.model.AccountBean;
import com.calnenex.dyhb.R;
import com.calnenex.dyhb.activity.ResetPayPasswordActivity;
import com.calnenex.dyhb.widget.PayPwdEditText;
import com.calnenex.dyhb.widget.XNumberKeyboardView;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 输入支付密码弹框
 */
public class PayPasswordDialog extends BasePopupWindow {
    private XNumberKeyboardView keyboardView;
    private PayPwdEditText passwordEdit;
    Context context;
    TextView titleView;
    Map<String, String> params = new HashMap<String, String>();
    private OnVerifiedListener callback;
    private NumberKeyboardHelper keyboardHelper;

    /**
     * context must be an Activity, because the keyboard helper is built with (Activity) context
     * and any other Context throws a ClassCastException.
     */
    public PayPasswordDialog(Context context, OnVerifiedListener callback) {
        super(context);
        this.context = context;
        this.callback = callback;

        View view = View.inflate(this.context, R.layout.input_dialog_lyaout , null);
        passwordEdit = (PayPwdEditText) view.findViewById(R.id.ppet);
        view.findViewById(R.id.tv_forget).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayPasswordDialog.this.context.startActivity(new Intent(PayPasswordDialog.this.context, ResetPayPasswordActivity.class));
                PayPasswordDialog.this.dismiss();
            }
        });

        view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PayPasswordDialog.this.dismiss();
            }
        });

        keyboardView = (XNumberKeyboardView) view.findViewById(R.id.view_keyboard);
        titleView = (TextView) view.findViewById(R.id.tv_title);
        passwordEdit.initStyle(R.drawable.edit_num_bg_red, 6, 0.33f, R.color.color_333333, R.color.color_333333, 20);

        // 绑定键盘
        keyboardHelper = new NumberKeyboardHelper((Activity) PayPasswordDialog.this.context, view, false);
        // The keyboard is bound both on a click and on every focus change of the inner EditText.
        // The focus flag z is not checked, so losing focus binds it as well.
        keyboardHelper.setKeyboardView(keyboardView);
        // 点击输入框时弹出数字键盘
        passwordEdit.getEditText().setOnClickListener( view1 -> keyboardHelper.bindEditText(passwordEdit.getEditText()));
        // 输入框焦点变化时弹出数字键盘
        passwordEdit.getEditText().setOnFocusChangeListener( (view1, z) -> {
                keyboardHelper.bindEditText(passwordEdit.getEditText());
            });

        // When the input reports that it is complete, the full text from getPwdText is sent for
        // checking.
        passwordEdit.setOnTextFinishListener( s -> verifyPassword(passwordEdit.getPwdText()) );
        passwordEdit.setFocus();

        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * params is a single shared map that is cleared on every call, so each request carries only
     * the five keys set below.
     */
    private void verifyPassword(String password) {
        params.clear();
        String timestr = TimeUtils.getTimeStr();
        String userId = UserPrefs.getInstance().getId();
        UUID uuid = UUID.randomUUID();
        params.put("random", uuid.toString());
        // The sign input is the concatenation timestr + uid + userid + random UUID, so the fresh
        // UUID and time string make it differ on every request.
        params.put("sign", SignUtils.sign(timestr + UserPrefs.getInstance().getUid() + userId + uuid.toString()));
        params.put("timestr", timestr);
        params.put("userid", userId);
        params.put("paypassword", CryptoUtils.getInstance().encrypt(password));

             RequestFactory.createPost(PayPasswordDialog.this.context,
                "https://cloud.example/yfapi/cke/CheckPayPassword", params).setCache(true)
                    .post(AccountBean.class, new ObjectCallback<AccountBean>() {
                @Override
                public void onSuccess(HttpResponse<AccountBean> response) {
                    AccountBean bean = response.getData();
                    // Only status "1" counts as verified. Both branches clear the entered
                    // password, so the next attempt starts empty.
                    if (bean.getStatus().equals("1")) {
                        passwordEdit.clearText();
                        PayPasswordDialog.this.dismiss();
                        callback.onVerified();
                    } else {
                        passwordEdit.clearText();
                        ToastUtils.show(PayPasswordDialog.this.context, bean.getMsg());
                    }
                }
            });
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public interface OnVerifiedListener {
        void onVerified();
    }

}
