/*
 * Adds zoom and pan to an ImageView by driving its image matrix, which is always baseMatrix
 * followed by suppMatrix. baseMatrix fits the drawable centered in the padded view and is rebuilt
 * on a pre-draw check whenever the drawable or any size changes. That rebuild also clears
 * suppMatrix, so the gesture state resets. suppMatrix collects pinch, drag and double-tap changes,
 * and apply() then shifts it so the image stays centered or edge-to-edge. Its scale is measured
 * relative to the fitted image, so 1 means fitted.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * 给 ImageView 加上手势：双指缩放（1 到 3 倍）、放大后拖动、双击放大/还原。
 * 图片先按比例居中完整显示；图片或控件尺寸变化时回到这个状态。
 *
 * note: 用法
 *       ImageAttacher attacher = new ImageAttacher(imageView);
 */
public class ImageAttacher {

    /**
     * Both limits apply to suppMatrix alone, so 3 means three times the fitted size, not three
     * times the image pixels.
     */
    private static final float MAX_SCALE = 3F;
    private static final float DOUBLE_TAP_SCALE = 2F;

    private final ImageView view;
    /** 居中完整显示 */
    private final Matrix baseMatrix = new Matrix();
    /** 手势缩放和拖动 */
    private final Matrix suppMatrix = new Matrix();
    /**
     * Scratch matrix holding base × supp, used only to measure and to set the final image matrix.
     */
    private final Matrix drawMatrix = new Matrix();
    private final RectF rect = new RectF();
    /**
     * Reused buffer for getScale, so the value read is never allocated per touch event.
     */
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    /** 上次计算 baseMatrix 时的图片和尺寸 */
    private Drawable lastDrawable;
    private int lastDrawableWidth;
    private int lastDrawableHeight;
    private int lastViewWidth;
    private int lastViewHeight;

    public ImageAttacher(ImageView imageView) {
        this.view = imageView;
        view.setScaleType(ImageView.ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is clamped so the result stays in [1, 3]. Example: at scale 2.5 a
                // pinch factor of 1.5 would reach 3.75, so the factor becomes 3 / 2.5 = 1.2 and
                // the scale ends at exactly 3.
                float scale = getScale();
                float factor = detector.getScaleFactor();
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor < 1F) {
                    factor = 1F / scale;
                }
                suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Scroll events are ignored during a pinch so the fingers' movement does not also
                // pan the image.
                if (scaleDetector.isInProgress()) {
                    return false;
                }
                suppMatrix.postTranslate(-distanceX, -distanceY);
                apply();
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The 0.01 margin makes a scale that reached 2 with float rounding error (such as
                // 1.9999) count as 2, so the next double tap resets instead of zooming again.
                if (scale < DOUBLE_TAP_SCALE - 0.01F) {
                    float factor = DOUBLE_TAP_SCALE / scale;
                    suppMatrix.postScale(factor, factor, e.getX(), e.getY());
                } else {
                    // Resetting suppMatrix returns to the fitted, centered view.
                    suppMatrix.reset();
                }
                apply();
                return true;
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no drawable the event is not consumed, so the touch passes to other
                // handlers.
                if (view.getDrawable() == null) {
                    return false;
                }
                scaleDetector.onTouchEvent(event);
                gestureDetector.onTouchEvent(event);
                // While zoomed in, the parent is told not to intercept, so horizontal drags pan
                // the image rather than, say, scrolling a pager. At scale 1 the parent gets the
                // gestures back.
                if (v.getParent() != null) {
                    // 放大后由图片自己处理拖动
                    v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1F);
                }
                return true;
            }
        });
        // 图片异步加载，绘制前检查图片或尺寸是否变了
        view.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // This runs before every frame, but updateBaseMatrix returns at once when nothing
                // changed. Returning true lets the frame draw.
                updateBaseMatrix();
                return true;
            }
        });
        // At construction the view may not have a size yet, in which case baseMatrix stays
        // identity until a later pre-draw pass sees real dimensions.
        updateBaseMatrix();
    }

    private void updateBaseMatrix() {
        Drawable drawable = view.getDrawable();
        // Padding is taken off so the fit uses the area the image is actually drawn in.
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        int drawableWidth = drawable == null ? 0 : drawable.getIntrinsicWidth();
        int drawableHeight = drawable == null ? 0 : drawable.getIntrinsicHeight();
        if (drawable == lastDrawable && drawableWidth == lastDrawableWidth && drawableHeight == lastDrawableHeight
                && viewWidth == lastViewWidth && viewHeight == lastViewHeight) {
            return;
        }
        lastDrawable = drawable;
        lastDrawableWidth = drawableWidth;
        lastDrawableHeight = drawableHeight;
        lastViewWidth = viewWidth;
        lastViewHeight = viewHeight;

        // Any change of image or size also drops the current zoom and pan, because suppMatrix was
        // built against the old base.
        baseMatrix.reset();
        suppMatrix.reset();
        // A missing drawable or a zero size leaves baseMatrix as identity instead of scaling to or
        // from an empty rect.
        if (drawableWidth > 0 && drawableHeight > 0 && viewWidth > 0 && viewHeight > 0) {
            baseMatrix.setRectToRect(new RectF(0, 0, drawableWidth, drawableHeight),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        view.setImageMatrix(baseMatrix);
    }

    private float getScale() {
        // Only the X scale is read; every scale change here is uniform, so X and Y are equal.
        suppMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** 限制拖动范围：图片比控件小时居中，大时不露出空白 */
    private void apply() {
        Drawable drawable = view.getDrawable();
        if (drawable == null) {
            return;
        }
        // The drawable's bounds are first mapped through base × supp to see where the image
        // currently lands in the view.
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        int viewWidth = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        int viewHeight = view.getHeight() - view.getPaddingTop() - view.getPaddingBottom();
        float dx = offset(rect.left, rect.right, viewWidth);
        float dy = offset(rect.top, rect.bottom, viewHeight);
        // The correction is folded into suppMatrix, so it persists into the next gesture and is
        // not merely applied to this frame.
        suppMatrix.postTranslate(dx, dy);
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(suppMatrix);
        view.setImageMatrix(drawMatrix);
    }

    /**
     * Returns the shift along one axis. If the image fits, it is centered: size 1000, start 100,
     * end 700 gives (1000 − 600) / 2 − 100 = 100, moving it to 200..800. If it is larger, any gap
     * is closed: start 50 gives −50, and end 900 gives +100.
     */
    private static float offset(float start, float end, int size) {
        float length = end - start;
        if (length <= size) {
            return (size - length) / 2 - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0;
    }
}
