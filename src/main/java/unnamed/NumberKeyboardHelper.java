/*
 * Drives an on-screen number keyboard for an EditText: the layout R.xml.keyboard_number is shown
 * on an XNumberKeyboardView, the system keyboard is kept from opening, and each key press edits
 * the EditText's text at its cursor. setKeyboardView must come before bindEditText or
 * applyKeyboard, and bindEditText before any key press, since onKey reads editText. With
 * randomKeys, the digit keys get their labels and codes shuffled every time applyKeyboard runs.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.os.Build;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.calnenex.dyhb.R;
import com.calnenex.dyhb.model.KeyModel;
import com.calnenex.dyhb.widget.XNumberKeyboardView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * 数字键盘
 *
 */
public class NumberKeyboardHelper {

    private Activity activity;  // 键盘的activity
    private XNumberKeyboardView keyboardView;   // 键盘
    private Keyboard keyboard;  // 随机键盘key
    private EditText editText;  // 与键盘绑定的edittext
    private boolean randomKeys = false; // 是否乱序

    /**
     * Create a keyboard to specify the Activity，Number keyboard in order
     * @param activity
     *            The activity of keyboard
     */
    public NumberKeyboardHelper(Activity activity) {
        // Keeps the digits in layout order.
        this(activity, false);
    }

    /**
     * Create a keyboard to specify the activity and edit controls
     *
     * @param activity 键盘的activity
     * @param randomKeys 键盘编码是否乱序
     */
    public NumberKeyboardHelper(Activity activity, boolean randomKeys) {
        this.activity = activity;
        this.randomKeys = randomKeys;
        // The layout is parsed once here; later shuffles change these same Key objects.
        keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
    }

    /**
     * Create a keyboard to specify the activity and edit controls
     *
     * @param activity
     *            The activity of keyboard
     * @param container
     *            Control the parent container of keyboard
     */
    public NumberKeyboardHelper(Activity activity, View container, boolean randomKeys) {
        this.activity = activity;
        this.randomKeys = randomKeys;
        keyboard = new Keyboard(this.activity, R.xml.keyboard_number);
    }

    /**
     * 绑定eidt与keyboard 
     *
     * @param editText The edittext of bind keyboard
     */
    public void bindEditText(EditText editText) {
        // The order matters: the EditText is stored first so key presses can reach it, then the
        // system keyboard is suppressed, then the number keyboard is installed.
        this.editText = editText;
        hideSystemKeyboard(activity.getApplicationContext(), this.editText);
        applyKeyboard();
    }

    public void setKeyboardView(XNumberKeyboardView view) {
        keyboardView = view;
    }

    public void applyKeyboard() {
        // Throws with this message when setKeyboardView wasn't called first.
        if (keyboardView == null) {
            throw new NullPointerException("KeyboardView is null");
        }
        // shuffleKeyLabels also sets the keyboard on the view, so both branches install it.
        if(randomKeys) {
            shuffleKeyLabels();
        } else {
            keyboardView.setKeyboard(keyboard);
        }
        keyboardView.setEnabled(true);
        // No popup preview appears above a pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(keyListener);
    }

    /**
     * 隐藏系统键盘
     */
    public static void hideSystemKeyboard(Context context, EditText edittext) {
        // From API 11, setShowSoftInputOnFocus(false) is invoked by reflection, so focusing the
        // field won't open the system keyboard while the cursor stays; any failure is only logged.
        // Older versions set input type 0 instead. Either way, a keyboard already open for the
        // field's window is hidden afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method setShowSoftInputOnFocus = EditText.class.getMethod(
                        "setShowSoftInputOnFocus", boolean.class);
                setShowSoftInputOnFocus.setAccessible(true);
                setShowSoftInputOnFocus.invoke(edittext, false);
            } catch (SecurityException e) {
                LogUtils.print(e);
            } catch (NoSuchMethodException e) {
                LogUtils.print(e);
            } catch (Exception e) {
                LogUtils.print(e);
            }
        } else {
            edittext.setInputType(0);
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edittext.getWindowToken(), 0);
    }

    /**
     * Only onKey does any work; the other callbacks are empty, and cancel and done keys leave the
     * text unchanged.
     */
    private KeyboardView.OnKeyboardActionListener keyListener = new KeyboardView.OnKeyboardActionListener() {

        @Override
        public void swipeUp() {

        }

        @Override
        public void swipeRight() {

        }

        @Override
        public void swipeLeft() {

        }

        @Override
        public void swipeDown() {

        }

        @Override
        public void onText(CharSequence text) {

        }

        @Override
        public void onRelease(int primaryCode) {

        }

        @Override
        public void onPress(int primaryCode) {
        }

        /**
         * 重写此类回调按键处理
         */
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = editText.getText();
            // Text is inserted or deleted at the selection start, which is the cursor.
            int start = editText.getSelectionStart();
            // Delete removes the character before the cursor, e.g. "123" with the cursor at 3
            // becomes "12"; at position 0 or on empty text nothing changes.
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (editable != null && editable.length() > 0) {
                    if (start > 0) {
                        editable.delete(start - 1, start);
                    }
                }
            } else if (primaryCode == Keyboard.KEYCODE_CANCEL) { //取消

            } else if (primaryCode == Keyboard.KEYCODE_DONE) {  //发送

            } else if(primaryCode == '.') {     //小数点
                // Key codes are character values, so code 46 inserts . and code 48 inserts 0.
                editable.insert(start, Character.toString((char) primaryCode));
            } else {    //输入数字或字母
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

    };

    /**
     * 键盘乱序
     */
    private void shuffleKeyLabels() {
        // Collects, in layout order, the keys whose label passes isNumberKey.
        List<Keyboard.Key> keys = keyboard.getKeys();
        List<Keyboard.Key> numberKeys = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {		// 取到数字键盘上的所有数字键
            if (keys.get(i).label != null && isNumberKey(keys.get(i).label.toString())) {
                numberKeys.add(keys.get(i));
            }
        }
        // Builds a pool of code 48 + i with label i, so ten digit keys give codes 48 to 57 for the
        // labels 0 to 9, the same characters onKey inserts.
        int xSize = numberKeys.size();
        List<KeyModel> randomKeys = new ArrayList<>();
        LinkedList<KeyModel> list = new LinkedList<>();
        for (int i = 0; i < xSize; i++) {
            list.add(new KeyModel(48 + i, i + ""));
        }
        Random random = new Random();
        // Draws from the pool without replacement: nextInt(xSize - i) picks one of the remaining
        // entries, which is then removed, so every order of the labels is equally likely.
        for (int i = 0; i < xSize; i++) {
            int rand = random.nextInt(xSize - i);		// 生成随机数
            randomKeys.add(new KeyModel(list.get(rand).getCode(), list.get(rand).getLable()));
            list.remove(rand);
        }
        for (int i = 0; i < numberKeys.size(); i++) {		// 为显示数字键赋值
            numberKeys.get(i).label = randomKeys.get(i).getLable();
            // Label and first code change together, so the digit typed always matches the digit
            // shown.
            numberKeys.get(i).codes[0] = randomKeys.get(i).getCode();
        }
        // Installs the changed keyboard on the view.
        keyboardView.setKeyboard(keyboard);		// 设置效果
    }

    private boolean isNumberKey(String numberKey) {
        // contains accepts any run of consecutive digits in order, e.g. 5 or 345, but not 10 or
        // 54.
        String keyCode = "0123456789";
        return keyCode.contains(numberKey);
    }
}
