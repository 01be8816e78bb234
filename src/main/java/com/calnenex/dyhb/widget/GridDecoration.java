/*
 * Draws the theme's list divider below and to the right of each visible child of a RecyclerView
 * grid, and reserves matching space for each item. The drawable is loaded lazily from
 * android.R.attr.listDivider on first use and then reused. getItemOffsets finds the span count and
 * asks isLastRow and isLastColumn which edges get no space, while onDraw draws for every child
 * without those checks.
 */
package com.calnenex.dyhb.widget;

import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

public class GridDecoration extends RecyclerView.ItemDecoration {
    /**
     * Index 0 of the TypedArray in ensureDivider corresponds to this single attribute.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};
    private Drawable divider;

    /**
     * Each entry point calls this first so divider is loaded before its sizes are read; the
     * TypedArray is recycled once the drawable is taken.
     */
    private void ensureDivider(RecyclerView parent) {
        if (divider == null) {
            final TypedArray a = parent.getContext().obtainStyledAttributes(ATTRS);
            divider = a.getDrawable(0);
            a.recycle();
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Both passes cover every visible child, edge items included, whatever offsets they were
        // given.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    /**
     * Returns -1 for any layout manager that is not a GridLayoutManager or a
     * StaggeredGridLayoutManager.
     */
    private int getSpanCount2(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Draws a strip under each child that spans its margins plus one divider width to the right,
     * so it also covers the corner where the vertical strip ends. Example: child right 100,
     * margins 0, bottom 50, a 2x2 divider gives bounds right 102, top 50, bottom 52.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        ensureDivider(parent);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            final int right = child.getRight() + params.rightMargin
                    + divider.getIntrinsicWidth();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * Draws a strip one divider wide to the right of each child, covering the child's height plus
     * its top and bottom margins.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {
        ensureDivider(parent);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 是否是最后一行
     */
    private boolean isLastRow(RecyclerView parent, int pos, int spanCount,
                              int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 7 items and 3 spans, a is 1, so only position 6 counts as the last row; with 6
            // items, a is 0 and positions 3 to 5 count.
            int a = childCount % spanCount;
            if (a == 0 && pos >= childCount - spanCount) {
                return true;
            } else if (pos >= childCount - a) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A vertical staggered grid uses the remainder rule (7 items, 3 spans: positions from
            // 6); a horizontal one counts each position that closes a span group, such as 2 and 5
            // with 3 spans.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if (pos >= childCount - childCount % spanCount)
                    return true;
            } else {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否是最后一列
     */

    private boolean isLastColumn(RecyclerView parent, int pos, int spanCount,
                                 int childCount) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // With 3 spans, positions 2, 5 and 8 end their rows.
            if ((pos + 1) % spanCount == 0) {
                return true;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // A vertical staggered grid uses the same modulo rule; a horizontal one counts
            // positions past the last full span group, e.g. 7 items and 3 spans give positions
            // from 6.
            int orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            if (orientation == StaggeredGridLayoutManager.VERTICAL) {
                if ((pos + 1) % spanCount == 0) {
                    return true;
                }
            } else {
                // Only the local copy of childCount changes; the caller's value is untouched.
                childCount = childCount - childCount % spanCount;
                if (pos >= childCount)
                    return true;
            }
        }
        return false;
    }

    @Override
    public void getItemOffsets(Rect outRect, int itemPosition,
                               RecyclerView parent) {
        // Uses the position-based overload, so itemPosition is an adapter position; the super call
        // zeroes outRect, and the adapter must be set since its item count is read.
        super.getItemOffsets(outRect, itemPosition, parent);
        ensureDivider(parent);
        int spanCount = getSpanCount2(parent);
        int childCount = parent.getAdapter().getItemCount();
        // The last-row test runs before the last-column test, so an item in both gets at most a
        // right offset. Example with 7 items and 3 spans: position 6 gets nothing, position 5 only
        // a bottom offset, position 0 right and bottom.
        if (isLastRow(parent, itemPosition, spanCount, childCount)) {
            if (itemPosition + 1 == childCount) {//最后一项不填充
                outRect.set(0, 0, 0, 0);
            } else
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);//最后一行不绘制底边
        } else if (isLastColumn(parent, itemPosition, spanCount, childCount)) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());//最后一列不绘制右边
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
        }
    }
}
