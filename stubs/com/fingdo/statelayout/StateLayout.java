/*
 * Stand-in for com.fingdo.statelayout.StateLayout (StateLayout library), written from the app's
 * calls. A layout around the screen's content that shows either that content or an empty-state
 * notice in its place.
 */
package com.fingdo.statelayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Swaps the wrapped children for a plain, centred text notice and back again. Before hiding each
 * child it saves that child's visibility, so showContentView restores it; this stub has only the
 * content and empty states.
 */
public class StateLayout extends FrameLayout {

    /** The empty notice, made on first use and kept as the last child. */
    private TextView emptyView;
    /** Visibility each content child had before the empty notice covered it. */
    private final Map<View, Integer> contentVisibility = new HashMap<>();
    private boolean showingEmpty;

    public StateLayout(Context context) {
        this(context, null);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the content children as they were and hides the empty notice. */
    public void showContentView() {
        if (!showingEmpty) {
            return;
        }
        showingEmpty = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(View.GONE);
            } else {
                Integer saved = contentVisibility.get(child);
                child.setVisibility(saved != null ? saved : View.VISIBLE);
            }
        }
        contentVisibility.clear();
    }

    /** Hides the content children and shows the empty notice in their place. */
    public void showEmptyView() {
        if (emptyView == null) {
            emptyView = new TextView(getContext());
            emptyView.setText("暂无数据");
            emptyView.setTextColor(Color.parseColor("#999999"));
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            emptyView.setGravity(Gravity.CENTER);
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (showingEmpty) {
            return;
        }
        showingEmpty = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == emptyView) {
                child.setVisibility(View.VISIBLE);
            } else {
                contentVisibility.put(child, child.getVisibility());
                child.setVisibility(View.GONE);
            }
        }
    }
}
