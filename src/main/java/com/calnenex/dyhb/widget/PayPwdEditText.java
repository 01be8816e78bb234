/*
 * Password box built from two layers in a RelativeLayout. A transparent EditText holds the real
 * input, and after initStyle a row of cells beneath it shows dots. A TextWatcher on the EditText
 * redraws the dots on every change and fires the finish listener once the length reaches
 * pwdLength. Until initStyle runs, cells is empty and pwdLength is 0, so no dots appear and no
 * callback fires.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 支付密码输入框：一排 N 个格子，每输入一位显示一个圆点，输满 N 位回调 OnTextFinishListener。
 * 实际输入在盖在格子上面的透明 EditText 里（getEditText），键盘绑定到它即可
 */
public class PayPwdEditText extends RelativeLayout {

    /**
     * One dot per entered digit; the digits themselves stay invisible because the text color is
     * transparent.
     */
    private static final String DOT = "●";

    private final EditText editText;
    private LinearLayout cellLayout;
    /**
     * Starts empty so showDots does nothing before initStyle.
     */
    private TextView[] cells = new TextView[0];
    private int pwdLength;
    private OnTextFinishListener onTextFinishListener;

    public PayPwdEditText(Context context) {
        this(context, null);
    }

    public PayPwdEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        // With long press off and the cursor hidden, neither the selection menu nor a cursor
        // appears over the cells.
        editText.setLongClickable(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDots(s.length());
                // This fires on every change that leaves exactly pwdLength characters. With length
                // 6, typing the sixth digit calls onFinish, and deleting and retyping it calls
                // onFinish again.
                if (pwdLength > 0 && s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onFinish(s.toString());
                }
            }
        });
        // Filling the whole view means any tap on the cells lands on the EditText.
        addView(editText, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * 按样式建格子
     *
     * @param bgResId        整排格子的背景
     * @param length         密码位数
     * @param splitLineWidth 格子间分隔线宽度（dp）
     * @param splitColorRes  分隔线颜色
     * @param pwdColorRes    圆点颜色
     * @param pwdTextSize    圆点大小（sp）
     */
    public void initStyle(int bgResId, int length, float splitLineWidth, int splitColorRes, int pwdColorRes, int pwdTextSize) {
        // Calling initStyle again replaces the old row of cells instead of stacking a second one.
        if (cellLayout != null) {
            removeView(cellLayout);
        }
        pwdLength = length;
        // Caps typed input at length digits; this replaces any filters set earlier on the
        // EditText.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});

        cellLayout = new LinearLayout(getContext());
        cellLayout.setOrientation(LinearLayout.HORIZONTAL);
        cellLayout.setBackgroundResource(bgResId);
        // Converts dp to px, rounded, with a minimum of 1px. For example, 0.5dp at density 1.5
        // gives 0.75, which rounds to 1.
        int lineWidth = Math.max(1, Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                splitLineWidth, getResources().getDisplayMetrics())));
        int splitColor = ContextCompat.getColor(getContext(), splitColorRes);
        int pwdColor = ContextCompat.getColor(getContext(), pwdColorRes);
        cells = new TextView[length];
        for (int i = 0; i < length; i++) {
            // A line goes before every cell but the first, so length cells get length - 1 lines.
            if (i > 0) {
                View line = new View(getContext());
                line.setBackgroundColor(splitColor);
                cellLayout.addView(line, new LinearLayout.LayoutParams(lineWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(pwdColor);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, pwdTextSize);
            // Width 0 with weight 1 splits the width left over after the lines equally among the
            // cells.
            cellLayout.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
            cells[i] = cell;
        }
        // 格子在下，透明输入框在上接收点击和输入
        addView(cellLayout, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Brings the dots in line with any text the EditText already holds when the cells are
        // rebuilt.
        showDots(editText.length());
    }

    private void showDots(int count) {
        for (int i = 0; i < cells.length; i++) {
            // A count larger than cells.length simply fills every cell.
            cells[i].setText(i < count ? DOT : "");
        }
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * 已输入的密码
     */
    public String getPwdText() {
        return editText.getText().toString();
    }

    public void clearText() {
        // Goes through the TextWatcher, so the dots clear too. onFinish is not called, because 0
        // never equals a positive pwdLength.
        editText.setText("");
    }

    /**
     * 让输入框获得焦点
     */
    public void setFocus() {
        // Makes the field focusable again in case that was turned off, then requests focus;
        // showing a keyboard is up to the caller.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**
     * 输满位数时回调，str 为完整密码
     */
    public interface OnTextFinishListener {
        void onFinish(String str);
    }
}
