/*
 * Popup that shows a full-width numeric keyboard and forwards it through NumberKeyboardHelper to
 * whichever EditText is bound. The helper is created before initView because initView hands it the
 * inflated keyboard view. bindEditText must then be called before key presses can reach a field.
 */
package unnamed;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.widget.XNumberKeyboardView;

public class PasswordKeyboardPopup extends BasePopupWindow {
    private Activity activity;
    private XNumberKeyboardView keyboardView;
    private EditText editText;

    NumberKeyboardHelper keyboardHelper;

    public PasswordKeyboardPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        keyboardHelper = new NumberKeyboardHelper(activity);
        initView();
    }

    private void initView() {
        View view = View.inflate(activity, R.layout.ppp_keyboard, null);
        keyboardView = (XNumberKeyboardView) view.findViewById(R.id.view_keyboard);
        keyboardHelper.setKeyboardView(keyboardView);
        // 设置弹出窗体的View
        setWidth(WindowManager.LayoutParams.FILL_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(view);

        // 设置弹出窗体可点击
        setFocusable(true);
        setTouchable(true);

        // 设置弹出窗体的背景
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Each field passed here goes to the helper, which does the binding, and is also kept in
     * editText.
     */
    public void bindEditText(EditText editText) {
        this.editText = editText;
        keyboardHelper.bindEditText(editText);
    }
}
