/*
 * Crops an ImageView to a circle. onSizeChanged builds a path covering everything outside the
 * circle inscribed in the padded content area. onDraw draws the image into an offscreen layer,
 * then paints that path with a DST_OUT paint to erase the corners. For a 100×80 view without
 * padding, the circle has centre (50, 40) and radius 40.
 */
package com.yuntian.commom.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图片照常按 scaleType 画出，再把内切圆以外的部分擦掉
 */
public class CircleImageView extends ImageView {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path outside = new Path();

    public CircleImageView(Context context) {
        this(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_OUT keeps existing pixels only where the mask paints nothing, so painting the
        // outside region clears it.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float cx = getPaddingLeft() + (w - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (h - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(w - getPaddingLeft() - getPaddingRight(), h - getPaddingTop() - getPaddingBottom()) / 2f;
        outside.reset();
        // The radius is clamped to 0 when the padding exceeds the view size.
        outside.addCircle(cx, cy, Math.max(radius, 0), Path.Direction.CW);
        // 反向填充：画的是圆外的区域
        outside.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The layer confines the erase to the image; without it, DST_OUT would also clear whatever
        // the view's background drew beneath.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        super.onDraw(canvas);
        canvas.drawPath(outside, maskPaint);
        canvas.restoreToCount(layer);
    }
}
