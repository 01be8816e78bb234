/*
 * FrameLayout that paints its own bubble outline. The shape is rebuilt into one Path on each size
 * change and painted on each onDraw, beneath the children.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a speech bubble: a white rounded box with a grey edge and a small arrow
 * under its middle, pointing at the field the tip belongs to. The arrow's height is added to the
 * bottom padding so children stay inside the box.
 */
public class BubbleLayout extends FrameLayout {
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF box = new RectF();
    private float radius;
    private float arrowWidth;
    private float arrowHeight;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All sizes are dp times density: radius 4dp, and an arrow 12dp wide and 6dp tall. On a
        // density 3 screen that gives 12, 36 and 18 px.
        float density = context.getResources().getDisplayMetrics().density;
        radius = 4 * density;
        arrowWidth = 12 * density;
        arrowHeight = 6 * density;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);
        strokePaint.setStyle(Paint.Style.STROKE);
        // The stroke is at least 1px, so the edge stays visible where density is below 1.
        strokePaint.setStrokeWidth(Math.max(1f, density));
        strokePaint.setColor(0xffdddddd);
        // A ViewGroup skips onDraw by default; without this call the bubble would never be
        // painted.
        setWillNotDraw(false);
        // The cast drops the fraction: 6dp at density 1.33 is 7.98, which becomes 7px of extra
        // bottom padding.
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() + (int) arrowHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by half the stroke keeps the outline, which is centred on the path, from being
        // clipped at the view's edges.
        float half = strokePaint.getStrokeWidth() / 2;
        box.set(half, half, w - half, h - arrowHeight - half);
        float centerX = w / 2f;
        path.reset();
        path.addRoundRect(box, radius, radius, Path.Direction.CW);
        Path arrow = new Path();
        // The arrow starts half a stroke above the box bottom so it overlaps the box and the union
        // leaves no gap.
        arrow.moveTo(centerX - arrowWidth / 2, box.bottom - half);
        arrow.lineTo(centerX, h - half);
        arrow.lineTo(centerX + arrowWidth / 2, box.bottom - half);
        arrow.close();
        // The union turns box and arrow into one outline, so the stroke does not draw a line
        // across the base of the arrow.
        path.op(arrow, Path.Op.UNION);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, fillPaint);
        canvas.drawPath(path, strokePaint);
        // The bubble is painted first. Children are drawn afterwards in dispatchDraw, so they sit
        // on top of it.
        super.onDraw(canvas);
    }
}
