/*
 * Draws a single-series bar chart on the View canvas. The setters only store the range, tick
 * count, label mode and text sizes, and onDraw works out the whole layout from them on every pass.
 * onDraw first reserves room for Y tick text on the left, X labels below and value text on top. It
 * then draws the grid and ticks, the vertical axis, and one bar per entry in equal-width slots.
 * setData and the setters never redraw, so refresh() must follow them; clear() redraws by itself.
 */
package com.calnenex.dyhb.widget.bar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import unnamed.BarEntry;

/**
 * 单组柱状图：左边 Y 轴刻度和横向网格线，每个 BarEntry 一根柱子，下方是它的标签，
 * 可在柱顶显示数值。设置方法可链式调用，最后 refresh() 重画
 */
public class BarCharSingle extends View {

    private static final int AXIS_COLOR = 0xFFCCCCCC;
    private static final int GRID_COLOR = 0xFFEEEEEE;
    private static final int LABEL_COLOR = 0xFF666666;
    private static final int VALUE_COLOR = 0xFF333333;

    /**
     * setData copies entries into this list, so later changes to the caller's list do not reach
     * the chart until setData runs again.
     */
    private final List<BarEntry> entries = new ArrayList<>();
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint xTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint yTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private boolean showValue;
    private float yMin = 0;
    /**
     * Kept as float so the range and ratio arithmetic in onDraw never truncates; the range is 0 to
     * 10 until setYRange is called.
     */
    private float yMax = 10;
    private boolean rotateXLabel;
    /**
     * Number of tick intervals, so yLabelCount + 1 ticks are drawn; with the default range, 5
     * gives ticks at 0, 2, 4, 6, 8 and 10.
     */
    private int yLabelCount = 5;

    public BarCharSingle(Context context) {
        this(context, null);
    }

    public BarCharSingle(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        barPaint.setStyle(Paint.Style.FILL);
        // Never thinner than 1px, even on low-density screens where density / 2 falls below 1.
        linePaint.setStrokeWidth(Math.max(1, density / 2));
        xTextPaint.setColor(LABEL_COLOR);
        yTextPaint.setColor(LABEL_COLOR);
        yTextPaint.setTextAlign(Paint.Align.RIGHT);
        valuePaint.setColor(VALUE_COLOR);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        // All three text paints start at 11sp, and scaledDensity follows the user's font-size
        // setting; the size setters below take raw pixels instead.
        float textSize = 11 * getResources().getDisplayMetrics().scaledDensity;
        xTextPaint.setTextSize(textSize);
        yTextPaint.setTextSize(textSize);
        valuePaint.setTextSize(textSize);
    }

    /**
     * 柱顶是否显示数值
     */
    public BarCharSingle setShowValue(boolean showValue) {
        this.showValue = showValue;
        return this;
    }

    /**
     * Y 轴的范围，超出上限的柱子画到顶
     */
    public BarCharSingle setYRange(int min, int max) {
        // There is no check here: if max <= min, onDraw returns before drawing anything, including
        // the grid.
        this.yMin = min;
        this.yMax = max;
        return this;
    }

    /**
     * X 轴标签是否斜着画（标签长时用）
     */
    public BarCharSingle setRotateXLabel(boolean rotateXLabel) {
        this.rotateXLabel = rotateXLabel;
        return this;
    }

    /**
     * Y 轴分几段刻度
     */
    public BarCharSingle setYLabelCount(int yLabelCount) {
        // Clamped to at least 1 because onDraw divides by this count for every tick.
        this.yLabelCount = Math.max(1, yLabelCount);
        return this;
    }

    /**
     * 柱顶数值的字号（px）
     */
    public BarCharSingle setTextSize(int size) {
        // Only the value paint changes. The top margin in onDraw grows with this size.
        valuePaint.setTextSize(size);
        return this;
    }

    /**
     * X 轴标签字号（px）
     */
    public BarCharSingle setXTextSize(int size) {
        xTextPaint.setTextSize(size);
        return this;
    }

    /**
     * Y 轴刻度字号（px）
     */
    public BarCharSingle setYTextSize(int size) {
        yTextPaint.setTextSize(size);
        return this;
    }

    public void setData(List<BarEntry> data) {
        // This does not invalidate, so call refresh() afterwards; a null list just leaves the
        // chart empty.
        entries.clear();
        if (data != null) {
            entries.addAll(data);
        }
    }

    /**
     * 清空柱子
     */
    public void clear() {
        entries.clear();
        invalidate();
    }

    public void refresh() {
        invalidate();
    }

    private String formatValue(float value) {
        // Whole numbers drop the fraction: 3.0 gives "3" and 2.5 gives "2.5".
        if (value == (long) value) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float range = yMax - yMin;
        // An empty or inverted range would divide by zero or flip the bars, so nothing is drawn.
        if (range <= 0) {
            return;
        }
        // Y 轴刻度区宽度按最长的刻度文字
        float yLabelWidth = Math.max(yTextPaint.measureText(formatValue(yMax)), yTextPaint.measureText(formatValue(yMin)));
        // Half a text height separates the tick text from the axis and keeps the plot off the
        // right edge.
        float gap = yTextPaint.getTextSize() / 2;
        float left = getPaddingLeft() + yLabelWidth + gap;
        float right = getWidth() - getPaddingRight() - gap;
        // Rotated labels need about 3.2 text heights of vertical room; straight ones need 1.5.
        float xLabelHeight = xTextPaint.getTextSize() * (rotateXLabel ? 3.2f : 1.5f);
        float bottom = getHeight() - getPaddingBottom() - xLabelHeight;
        // Headroom above the plot keeps the value text of a full-height bar, and the top tick
        // text, inside the view.
        float top = getPaddingTop() + Math.max(valuePaint.getTextSize(), yTextPaint.getTextSize()) * 1.5f;
        // If the margins leave no room, drawing is skipped instead of producing inverted
        // rectangles.
        if (right <= left || bottom <= top) {
            return;
        }

        // 网格线和 Y 轴刻度
        Paint.FontMetrics yMetrics = yTextPaint.getFontMetrics();
        // Shifts the baseline so the tick text is vertically centred on its grid line.
        float yTextOffset = -(yMetrics.ascent + yMetrics.descent) / 2;
        for (int i = 0; i <= yLabelCount; i++) {
            // With yMin 0, yMax 10 and 5 intervals, i = 2 gives value 4, drawn 40% of the plot
            // height above the bottom.
            float value = yMin + range * i / yLabelCount;
            float y = bottom - (bottom - top) * i / yLabelCount;
            linePaint.setColor(i == 0 ? AXIS_COLOR : GRID_COLOR);
            canvas.drawLine(left, y, right, y, linePaint);
            // Ticks are rounded to two decimals, so range 1 with 3 intervals prints 0.33 and 0.67.
            canvas.drawText(formatValue(Math.round(value * 100) / 100f), left - gap, y + yTextOffset, yTextPaint);
        }
        linePaint.setColor(AXIS_COLOR);
        canvas.drawLine(left, top, left, bottom, linePaint);

        int count = entries.size();
        // For an empty chart the axes and grid are still drawn.
        if (count == 0) {
            return;
        }
        // Each entry gets an equal slot and its bar fills the middle half: 400px across 4 entries
        // gives 100px slots and 50px bars.
        float slot = (right - left) / count;
        float barWidth = slot * 0.5f;
        for (int i = 0; i < count; i++) {
            BarEntry entry = entries.get(i);
            float centerX = left + slot * (i + 0.5f);
            float ratio = (entry.getValue() - yMin) / range;
            // Values below yMin draw no height and values above yMax stop at the top; with range 0
            // to 10, a value of 15 gives ratio 1.
            ratio = Math.max(0, Math.min(1, ratio));
            float barTop = bottom - (bottom - top) * ratio;
            barPaint.setColor(entry.getColor());
            canvas.drawRect(centerX - barWidth / 2, barTop, centerX + barWidth / 2, bottom, barPaint);

            if (showValue) {
                // The value text baseline sits a third of its size above the bar top, and it shows
                // the raw value, not the clamped one.
                canvas.drawText(formatValue(entry.getValue()), centerX, barTop - valuePaint.getTextSize() / 3, valuePaint);
            }

            String label = entry.getLabel();
            if (label != null) {
                // Labels hang 1.2 text heights below the axis, and null labels are skipped.
                float labelY = bottom + xTextPaint.getTextSize() * 1.2f;
                if (rotateXLabel) {
                    // 以标签右端为轴逆时针转 45°
                    canvas.save();
                    canvas.rotate(-45, centerX, labelY);
                    // Alignment is set on every draw because both branches share xTextPaint. Right
                    // alignment makes the text end at the pivot and run down-left along the slant.
                    xTextPaint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(label, centerX + xTextPaint.getTextSize() / 2, labelY, xTextPaint);
                    // restore undoes the rotation before the next bar is drawn.
                    canvas.restore();
                } else {
                    xTextPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(label, centerX, labelY, xTextPaint);
                }
            }
        }
    }
}
