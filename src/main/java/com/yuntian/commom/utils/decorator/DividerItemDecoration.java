/*
 * Adds a divider below every item except the last, in two steps that work together. getItemOffsets
 * reserves dividerHeight pixels under each such item. onDraw paints the divider drawable into
 * exactly that strip, spanning the parent's width inside its padding. Both steps apply the same
 * position rule, so the reserved space and the drawing stay in step.
 */
package com.yuntian.commom.utils.decorator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 竖向列表的分割线：在相邻两条之间画主题的 listDivider（主题没有时画 1px 浅灰线）
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{android.R.attr.listDivider};

    private final Drawable mDivider;
    private final Rect mBounds = new Rect();

    public DividerItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(ATTRS);
        Drawable divider = a.getDrawable(0);
        a.recycle();
        // A ColorDrawable reports no intrinsic height, so dividerHeight makes the fallback 1px
        // tall.
        mDivider = divider != null ? divider : new ColorDrawable(0xFFE5E5E5);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        // This is the adapter-wide count, not the child count: with 5 items, position 4 gets no
        // divider whenever it is on screen.
        int itemCount = state.getItemCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // 最后一条下面不画
            if (position == RecyclerView.NO_POSITION || position == itemCount - 1) {
                continue;
            }
            parent.getDecoratedBoundsWithMargins(child, mBounds);
            // Adding translationY keeps the divider attached to its row while item animations move
            // the row.
            int bottom = mBounds.bottom + Math.round(child.getTranslationY());
            // The strip ends at the decorated bottom, so it falls inside the offset that
            // getItemOffsets added.
            int top = bottom - dividerHeight();
            mDivider.setBounds(left, top, right, bottom);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
        } else {
            outRect.set(0, 0, 0, dividerHeight());
        }
    }

    /**
     * 分割线高度，drawable 没有固有高度时按 1px
     */
    private int dividerHeight() {
        int h = mDivider.getIntrinsicHeight();
        return h > 0 ? h : 1;
    }
}
