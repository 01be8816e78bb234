/*
 * A numeric keyboard view that loads its key layout from R.xml.keyboard_number and acts as its own
 * action listener. It forwards key presses to a KeyInputListener: delete calls onDelete, code -10
 * is ignored, and any other code becomes a one-character string for onInput. onDraw lets
 * KeyboardView draw all keys, then paints over the decimal and delete keys. Each gets a fill in a
 * configurable color, and they show a large centred "." and a scaled delete icon. The icon's
 * bounds are worked out on first draw and cached.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.calnenex.dyhb.R;

import java.util.Arrays;
import java.util.List;

public class XNumberKeyboardView extends KeyboardView implements KeyboardView.OnKeyboardActionListener {
    private KeyInputListener keyListener;

    private final List<Character> validChars = Arrays.asList(
            '.', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9'
    );

    private int keyColor;
    private Drawable deleteIcon;
    private int iconWidth;
    private int iconHeight;
    private Rect iconBounds;

    public XNumberKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0);
    }

    public XNumberKeyboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
    }

    /**
     * 获取自定义属性，并且监听按键
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // 获取自定义属性
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XNumberKeyboardView, defStyleAttr, 0);
        // Indices are positions in the XNumberKeyboardView styleable array: 0 is the key color, 1
        // the icon, 2 the icon height, 3 the icon width. A size of -1 means unset, and the color
        // defaults to transparent.
        deleteIcon = a.getDrawable(1);
        keyColor = a.getColor(0, Color.TRANSPARENT);
        iconWidth = a.getDimensionPixelOffset(3, -1);
        iconHeight = a.getDimensionPixelOffset(2, -1);
        a.recycle();
        setKeyboard(new Keyboard(context, R.xml.keyboard_number));
        setEnabled(true);
        // Key previews are turned off, so only onKey reports a press.
        setPreviewEnabled(false);
        setOnKeyboardActionListener(this); // 监听数字键盘点击事件
    }

    /**
     * 绘制键盘
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Runs after super.onDraw, so these fills and glyphs cover what the base class drew for
        // those keys.
        List<Keyboard.Key> keys = getKeyboard().getKeys();
        for (Keyboard.Key key : keys) {
            // 46 为小数点 '.'
            if (key.codes[0] == 46) {
                // With the default transparent color, the fill leaves the original key drawing
                // visible beneath it.
                fillKey(key, canvas, keyColor);
                Paint paint = new Paint();
                paint.setColor(Color.BLACK);
                paint.setTextSize(70);
                paint.setTextAlign(Paint.Align.CENTER);
                // drawText's y is the baseline, so the extra 20 pixels push the 70-pixel dot down
                // from the key's vertical centre.
                canvas.drawText(".", key.x + key.width / 2, key.y + 20 + key.height / 2, paint);
            }
            // Keyboard.KEYCODE_DELETE is -5; that key gets the same fill plus the scaled icon.
            if (key.codes[0] == Keyboard.KEYCODE_DELETE) {
                fillKey(key, canvas, keyColor);
                drawDeleteIcon(key, canvas);
            }
        }
    }



    /**
     * 填充按键的背景颜色
     *
     * @param key          按键
     * @param canvas       画布
     * @param defaultPaint 颜色
     */
    private void fillKey(Keyboard.Key key, Canvas canvas, int defaultPaint) {
        ColorDrawable drawable = new ColorDrawable(defaultPaint);
        drawable.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        drawable.draw(canvas);
    }


    private void drawDeleteIcon(Keyboard.Key key, Canvas canvas) {
        if (deleteIcon == null) return;
        // Bounds are computed once from the first key drawn and then reused, so a later change in
        // key size does not move the icon.
        if (iconBounds == null || iconBounds.isEmpty()) {
            int oriW = deleteIcon.getIntrinsicWidth();
            int oriH = deleteIcon.getIntrinsicHeight();
            int w, h;
            // An explicit size on one side keeps the aspect ratio. For example, width 60 with no
            // height and an intrinsic 48x32 icon gives h = 60 * 32 / 48 = 40.
            if (iconWidth > 0 && this.iconHeight > 0) {
                w = iconWidth;
                h = iconHeight;
            } else if (iconWidth > 0 && this.iconHeight <= 0) {
                w = iconWidth;
                h = w * oriH / oriW;
            } else if (iconWidth <= 0 && iconHeight > 0) {
                h = iconHeight;
                w = h * oriW / oriH;
            } else {
                w = oriW;
                h = oriH;
            }
            // Shrinks the icon to fit the key while keeping its ratio. A width of 60 on a 50-wide
            // key becomes 50, giving h = 50 * 32 / 48 = 33 after integer division.
            if (w > key.width) {
                w = key.width;
                h = w * oriH / oriW;
            }
            if (h > key.height) {
                h = key.height;
                w = h * oriW / oriH;
            }
            // Centres the icon inside the key in both directions.
            int x = key.x + (key.width - w) / 2;
            int y = key.y + (key.height - h) / 2;
            iconBounds = new Rect(x, y, x + w, y + h);
        }
        if (iconBounds != null && !iconBounds.isEmpty()) {
            deleteIcon.setBounds(iconBounds.left, iconBounds.top, iconBounds.right, iconBounds.bottom);
            deleteIcon.draw(canvas);
        }
    }

    /**
     * 处理数字键盘的点击
     */
    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                if (keyListener != null) keyListener.onDelete();
                break;
            // Code -10 is consumed without calling the listener.
            case -10:
                break;
            default:
                // The code is cast to a char, so 49 sends "1" and 46 sends ".".
                if (keyListener != null) keyListener.onInput(Character.toString((char) primaryCode));
                break;
        }
    }

    /**
     * The listener may stay null; onKey then drops every key.
     */
    public void setIOnKeyboardListener(KeyInputListener keyListener) {
        this.keyListener = keyListener;
    }

    public interface KeyInputListener {
        void onInput(String input);

        void onDelete();
    }

    /**
     * The remaining listener callbacks are left empty; only onKey acts on input.
     */
    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

}
