/*
 * Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout library),
 * written from the app's calls. A layout around one content child: pulling the content down past
 * a threshold starts a refresh, pulling it up at its end starts a load-more, and each calls the
 * listener the screen gave.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.OnLoadMoreListener;
import unnamed.OnRefreshListener;
import unnamed.OnRefreshListener2;
import unnamed.RefreshHost;

/**
 * Moves its first child by translationY once the finger passes the touch slop, at half the
 * finger's travel. Releasing at 60dp or more sets Refreshing or Loading and calls the listener,
 * and the content stays moved until finishRefresh or finishLoadMore puts it back. Reaching the end
 * while scrolling also starts a load-more. No header or footer views exist; the hint text is
 * painted into the gap the content leaves.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshHost {

    /** Share of the finger's travel the content follows. */
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    /** Distance the content must be pulled to start a refresh or load-more; also where it rests meanwhile. */
    private final int triggerDistance;
    private final Paint hintPaint;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;

    private RefreshState state = RefreshState.None;

    private float downY;
    private boolean dragging;
    /** 1 while pulling down (refresh), -1 while pulling up (load-more). */
    private int dragDirection;
    private float offset;
    /** Set by a finger move, cleared when a load-more starts, so only the user's scrolling loads by itself. */
    private boolean userScrolled;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            View content = getContent();
            if (enableAutoLoadMore && userScrolled && !dragging && content != null
                    && content.canScrollVertically(-1) && !content.canScrollVertically(1)) {
                autoLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        triggerDistance = (int) (60 * density);
        hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        hintPaint.setColor(Color.GRAY);
        hintPaint.setTextSize(14 * density);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    // ---- listeners ----

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshListener2 listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    // ---- switches ----

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /** Whether reaching the end of the content by scrolling starts a load-more without pulling. */
    public void setEnableAutoLoadMore(boolean enable) {
        enableAutoLoadMore = enable;
    }

    // ---- state ----

    public RefreshState getState() {
        return state;
    }

    public boolean isRefreshing() {
        return state == RefreshState.Refreshing;
    }

    /**
     * Starts a refresh as if the content had been pulled down: the state becomes Refreshing and
     * the refresh listener runs. Returns false when refresh is off, no listener is set or the
     * layout is busy.
     */
    public boolean autoRefresh() {
        if (!enableRefresh || refreshListener == null || state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Refreshing;
        moveContent(triggerDistance);
        refreshListener.onRefresh(this);
        return true;
    }

    /**
     * Starts a load-more as if the content had been pulled up: the state becomes Loading and the
     * load-more listener runs. Returns false when load-more is off, no listener is set or the
     * layout is busy.
     */
    public boolean autoLoadMore() {
        if (!enableLoadMore || loadMoreListener == null || state != RefreshState.None) {
            return false;
        }
        state = RefreshState.Loading;
        userScrolled = false;
        moveContent(-triggerDistance);
        loadMoreListener.onLoadMore(this);
        return true;
    }

    /** Ends a running refresh and puts the content back. */
    public void finishRefresh() {
        if (state == RefreshState.Refreshing) {
            state = RefreshState.None;
            moveContent(0);
        }
    }

    /** Ends a running load-more and puts the content back. */
    public void finishLoadMore() {
        if (state == RefreshState.Loading) {
            state = RefreshState.None;
            moveContent(0);
        }
    }

    // ---- gesture ----

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown(View content) {
        return enableRefresh && refreshListener != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp(View content) {
        return enableLoadMore && loadMoreListener != null && !content.canScrollVertically(1);
    }

    /** Begins a drag once the finger has moved past the slop in a direction the content allows. */
    private void checkStartDrag(float y) {
        View content = getContent();
        if (dragging || content == null || state != RefreshState.None) {
            return;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullDown(content)) {
            // The state stays None for the whole drag, where the library passes through its own
            // pulling and releasing states.
            dragging = true;
            dragDirection = 1;
            downY += touchSlop;
        } else if (dy < -touchSlop && canPullUp(content)) {
            dragging = true;
            dragDirection = -1;
            downY -= touchSlop;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            userScrolled = true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return state == RefreshState.None;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(ev.getY());
                if (dragging) {
                    float pulled = (ev.getY() - downY) * DRAG_RATE;
                    moveContent(dragDirection > 0 ? Math.max(0, pulled) : Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** On release past the threshold the refresh or load-more starts; otherwise the content goes back. */
    private void release(boolean lifted) {
        if (lifted && dragDirection > 0 && offset >= triggerDistance && autoRefresh()) {
            return;
        }
        if (lifted && dragDirection < 0 && -offset >= triggerDistance && autoLoadMore()) {
            return;
        }
        moveContent(0);
    }

    /**
     * The content jumps straight to the new offset, whereas the library animates pulls back,
     * auto-refreshes and finishes.
     */
    private void moveContent(float y) {
        offset = y;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(y);
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    /** Writes the pull hint into the gap the moved content leaves. */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (offset == 0) {
            return;
        }
        float textY = -(hintPaint.ascent() + hintPaint.descent()) / 2;
        String hint;
        if (offset > 0) {
            hint = state == RefreshState.Refreshing ? "正在刷新..." : offset >= triggerDistance ? "释放立即刷新" : "下拉可以刷新";
            canvas.drawText(hint, getWidth() / 2f, offset / 2 + textY, hintPaint);
        } else {
            hint = state == RefreshState.Loading ? "正在加载..." : -offset >= triggerDistance ? "释放立即加载" : "上拉加载更多";
            canvas.drawText(hint, getWidth() / 2f, getHeight() + offset / 2 + textY, hintPaint);
        }
    }
}
