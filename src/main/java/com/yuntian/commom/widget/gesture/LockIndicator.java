/*
 * Shows a gesture pattern in miniature. setPath marks cells in a nine-entry array and redraws.
 * onDraw draws a 3×3 grid of circles, filled for marked cells and outlined otherwise. Only which
 * cells are in the path matters here; order and repeats have no effect.
 */
package com.yuntian.commom.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 手势密码的小指示图：3×3 小圆点，已画图案中的点实心显示
 */
public class LockIndicator extends View {

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF2F80ED;

    private final boolean[] selected = new boolean[9];
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicator(Context context) {
        this(context, null);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(COLOR_SELECTED);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        strokePaint.setColor(COLOR_NORMAL);
    }

    /**
     * path 为点的编号串（1~9，按行排列），如 "1235"；空串时全部清空
     */
    public void setPath(String path) {
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        if (path != null) {
            for (int i = 0; i < path.length(); i++) {
                // Characters '1' to '9' map to indexes 0 to 8, and any other character is ignored.
                int index = path.charAt(i) - '1';
                if (index >= 0 && index < 9) {
                    selected[index] = true;
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The grid is square, sized by the smaller padded side and anchored at the top-left
        // padding: a 90px square gives 30px cells, radius 9, and centres at 15, 45 and 75.
        float cell = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
        if (cell <= 0) {
            return;
        }
        float radius = cell * 0.3f;
        for (int i = 0; i < 9; i++) {
            float x = getPaddingLeft() + cell * (i % 3 + 0.5f);
            float y = getPaddingTop() + cell * (i / 3 + 0.5f);
            if (selected[i]) {
                canvas.drawCircle(x, y, radius, fillPaint);
            } else {
                canvas.drawCircle(x, y, radius, strokePaint);
            }
        }
    }
}
