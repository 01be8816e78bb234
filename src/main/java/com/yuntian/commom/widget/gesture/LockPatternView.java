/*
 * A 3×3 gesture lock pad. Touch events feed handleMove, which hit-tests the finger against the
 * nine cells and appends newly reached ones to pattern, marking them in selected. Callbacks run in
 * stroke order: onPatternStart at the first cell, onPatternCellAdded for each cell,
 * onPatternDetected on lift, and onPatternCleared when a non-empty pattern is dropped. onDraw
 * renders the path, a trailing segment to the finger, then rings and dots in the mode colour. The
 * finished pattern stays until the next touch or clearPattern.
 */
package com.yuntian.commom.widget.gesture;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 3×3 手势密码盘：手指划过的点依次连成图案，抬手时把图案（点的序号 0~8，按行排列）交给监听
 */
public class LockPatternView extends View {

    /**
     * 显示方式：Correct 为正常颜色，Wrong 为错误（红色）
     */
    public enum DisplayMode {
        Correct, Wrong
    }

    /**
     * 图案监听
     */
    public interface OnPatternListener {
        /** 划到第一个点 */
        void onPatternStart();

        /** 图案被清除 */
        void onPatternCleared();

        /** 新连上一个点，pattern 为目前的全部点 */
        void onPatternCellAdded(List<Integer> pattern);

        /** 抬手，图案完成 */
        void onPatternDetected(List<Integer> pattern);
    }

    private static final int COLOR_NORMAL = 0xFFCCCCCC;
    private static final int COLOR_SELECTED = 0xFF2F80ED;
    private static final int COLOR_WRONG = 0xFFE94B4B;

    /**
     * Cells in the order they were reached; selected mirrors it as a membership set, so each cell
     * is added at most once.
     */
    private final List<Integer> pattern = new ArrayList<>();
    private final boolean[] selected = new boolean[9];
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private OnPatternListener onPatternListener;
    private DisplayMode displayMode = DisplayMode.Correct;
    /**
     * True from the first hit cell until the finger lifts; it controls the trailing line and
     * whether ACTION_UP reports a pattern.
     */
    private boolean inProgress;
    /**
     * Last finger position, used by onDraw for the segment from the last cell to the finger.
     */
    private float touchX;
    private float touchY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(2 * density);
        dotPaint.setStyle(Paint.Style.FILL);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeWidth(4 * density);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        // clearPattern and the start of every new stroke reset this to Correct, so Wrong lasts
        // only until one of them runs.
        this.displayMode = displayMode;
        invalidate();
    }

    /**
     * 清除已画的图案，恢复正常显示
     */
    public void clearPattern() {
        boolean hadCells = !pattern.isEmpty();
        resetPattern();
        // Only a pattern that had cells triggers onPatternCleared, so touching down on an already
        // empty pad fires nothing.
        if (hadCells && onPatternListener != null) {
            onPatternListener.onPatternCleared();
        }
    }

    private void resetPattern() {
        pattern.clear();
        for (int i = 0; i < selected.length; i++) {
            selected[i] = false;
        }
        inProgress = false;
        // The mode is reset here too, so a Wrong display never carries into a new attempt.
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 保持正方形
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    private float cellSize() {
        return Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int col) {
        return getPaddingLeft() + cellSize() * (col + 0.5f);
    }

    private float centerY(int row) {
        return getPaddingTop() + cellSize() * (row + 0.5f);
    }

    /**
     * 触点落在哪个点的圈内，返回序号，不在任何圈内返回 -1
     */
    private int hitCell(float x, float y) {
        float cell = cellSize();
        // The hit radius is 35% of a cell, less than half, so points between cells never register;
        // with 100px cells the radius is 35px.
        float hitRadius = cell * 0.35f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i % 3);
            float dy = y - centerY(i / 3);
            if (dx * dx + dy * dy <= hitRadius * hitRadius) {
                return i;
            }
        }
        return -1;
    }

    private void addCell(int index) {
        // 两点连线正好穿过中间一点且该点未选时，先把它连上（如 0→2 经过 1）
        if (!pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            int r1 = last / 3, c1 = last % 3, r2 = index / 3, c2 = index % 3;
            // A middle cell exists only when both the row sum and the column sum are even. For 0
            // to 8 both sums are 2, giving middle 1*3+1 = 4; 0 to 1 has an odd column sum and adds
            // nothing.
            if ((r1 + r2) % 2 == 0 && (c1 + c2) % 2 == 0) {
                int middle = (r1 + r2) / 2 * 3 + (c1 + c2) / 2;
                // An already chosen middle is not repeated, and the checks against last and index
                // rule out the case where the two endpoints coincide.
                if (middle != last && middle != index && !selected[middle]) {
                    selectCell(middle);
                }
            }
        }
        selectCell(index);
    }

    private void selectCell(int index) {
        selected[index] = true;
        pattern.add(index);
        if (onPatternListener != null) {
            // Listeners get a copy, so they cannot alter the internal list and may keep it.
            onPatternListener.onPatternCellAdded(new ArrayList<>(pattern));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled view returns false, so the events are not consumed here.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Every new stroke starts from an empty pad in the Correct mode.
                clearPattern();
                // Stops a scrolling parent from taking over the gesture mid-stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                // The down point itself can already hit the first cell.
                handleMove();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Batched historical samples are replayed in order, so a fast swipe still hits the
                // cells it crossed.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    touchX = event.getHistoricalX(i);
                    touchY = event.getHistoricalY(i);
                    handleMove();
                }
                touchX = event.getX();
                touchY = event.getY();
                handleMove();
                return true;
            case MotionEvent.ACTION_UP:
                // A stroke that never hit a cell reports nothing.
                if (inProgress) {
                    inProgress = false;
                    invalidate();
                    if (onPatternListener != null) {
                        onPatternListener.onPatternDetected(new ArrayList<>(pattern));
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the pattern entirely.
                clearPattern();
                return true;
            default:
                return false;
        }
    }

    private void handleMove() {
        int cell = hitCell(touchX, touchY);
        // Cells already in the pattern are ignored; the first new hit starts the stroke and
        // restores the Correct mode.
        if (cell >= 0 && !selected[cell]) {
            if (!inProgress) {
                inProgress = true;
                displayMode = DisplayMode.Correct;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
            }
            addCell(cell);
        }
        // Redraws on every move, even without a new cell, so the trailing line follows the finger.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellSize();
        if (cell <= 0) {
            return;
        }
        int activeColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_SELECTED;

        // 连线
        if (!pattern.isEmpty()) {
            path.reset();
            for (int i = 0; i < pattern.size(); i++) {
                int index = pattern.get(i);
                float x = centerX(index % 3);
                float y = centerY(index / 3);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            if (inProgress) {
                // The trailing segment appears only while drawing, so a finished pattern ends
                // exactly on its last cell.
                path.lineTo(touchX, touchY);
            }
            pathPaint.setColor(activeColor);
            // setColor replaces the alpha as well, so the translucency must be applied after it.
            pathPaint.setAlpha(160);
            canvas.drawPath(path, pathPaint);
        }

        // 圆点
        float ringRadius = cell * 0.3f;
        // Dots are drawn after the path, so the line appears to pass beneath them; rings are 0.3
        // of a cell and dots 0.1.
        float dotRadius = cell * 0.1f;
        for (int i = 0; i < 9; i++) {
            float x = centerX(i % 3);
            float y = centerY(i / 3);
            // Chosen cells take the same mode colour as the path, so switching to Wrong recolours
            // both together.
            int color = selected[i] ? activeColor : COLOR_NORMAL;
            ringPaint.setColor(color);
            dotPaint.setColor(color);
            canvas.drawCircle(x, y, ringRadius, ringPaint);
            canvas.drawCircle(x, y, dotRadius, dotPaint);
        }
    }
}
