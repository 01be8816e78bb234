/*
 * Extends RecyclerView with an optional height cap read from layout attributes. When the cap is
 * positive, each measure pass replaces the parent's height spec with AT_MOST maxHeight. Content
 * shorter than the cap keeps its own height, and taller content is limited to the cap.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.calnenex.dyhb.R;

public class MaxHeightRecyclerView extends RecyclerView {
    private int maxHeight;

    /**
     * This constructor reads no attributes, so maxHeight stays 0 and no cap is applied.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context,attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context,attrs);
    }

    private void applyAttributes(Context context,AttributeSet attrs){
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Index 0 is the first attribute in the styleable. match_parent and wrap_content give
        // negative values, which leave the cap off.
        maxHeight = attributes.getLayoutDimension(0, maxHeight);
        attributes.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When no positive cap is set, the parent's original spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, maxHeight > 0 ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightMeasureSpec);
    }
}
