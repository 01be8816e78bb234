/*
 * Draws a level meter as a shallow 60-degree arc cut from a large circle, with a glowing dot and
 * one text label per level under the arc. setLabelText supplies the labels and the current level,
 * then triggers a redraw. onMeasure sizes the circle from the view width so that the arc's two
 * ends touch the left and right edges. onDraw splits the arc into a progress part, which grows
 * from the left end, and a track part, and colours the labels on the progress side.
 */
package com.calnenex.dyhb.widget;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calnenex.dyhb.model.MyRateLevelInfoBean;

import java.util.ArrayList;
import java.util.List;

public class LevelSeekBar extends View {
    /**
     * Canvas angles run clockwise from the positive x axis with y pointing down, so 60 to 120
     * degrees is the bottom of the circle, going from its right end to its left end.
     */
    private static int sweepAngle = 60;
    private static int startAngle = 90 - sweepAngle/2 ;
    private int trackColor = 0x33F6D2A0;
    private int progressColor = 0xFFF6D2A0;
    private float strokeWidth = 10;
    private float dotRadius =  5;
    private float centerX;
    private float centerY;
    private float labelMargin = 10;
    private float bottomMargin = 10;
    private float radius;
    private float labelTextSize = 10;

    private Paint arcPaint;
    private Paint dotPaint;
    private Paint textPaint;
    private List<MyRateLevelInfoBean.DataBean.AllLevelsBean> labelList = new ArrayList<>();

    /**
     * The arc is split into levelCount + 1 equal steps, and label i sits at step i counted from
     * the left end.
     */
    private int levelCount = 10;
    /**
     * A value of -1 means there is no data, and only the plain track is drawn.
     */
    private int currentLevel = -1;


    public LevelSeekBar(Context context) {
        super(context);
        initPaints();
    }

    public LevelSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public LevelSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Converts the dp and sp defaults to pixels once per instance, so it must run only once.
     * strokeWidth is not converted and is used as raw pixels.
     */
    public void initPaints(){
        dotRadius = dpToPx(dotRadius);
        labelMargin = dpToPx(labelMargin);
        bottomMargin = dpToPx(bottomMargin);
        labelTextSize = spToPx(labelTextSize);
        arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setColor(trackColor);
        arcPaint.setTextSize(52);

        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, the stroke width adds half of dotRadius around the filled circle.
        dotPaint.setStrokeWidth(dotRadius);
        dotPaint.setColor(progressColor);

        // A SOLID blur keeps the dot opaque and adds a 30px glow outside its edge.
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(30, BlurMaskFilter.Blur.SOLID);
        dotPaint.setMaskFilter(blurMaskFilter);

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setTextSize(labelTextSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(trackColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height resolved here is not used for the final size. The height is worked out from
        // the arc geometry in setMeasuredDimension below.
        int defaultSize = (int) dpToPx(100);
        int width = resolveSpec(widthMeasureSpec, defaultSize);
        int height = resolveSpec(heightMeasureSpec, defaultSize);
        this.centerX = width / 2;
        // the circle's center lies above the view so only the lower arc spans the width
        this.radius = centerX / (float) Math.cos(Math.toRadians(startAngle));
        // Shifts the centre up so that the arc ends sit strokeWidth + 5 px below the top. Example:
        // at width 200, radius = 100 / cos60 = 200 and centerY = -173.2 + 15 = -158.2, so the
        // lowest point is at -158.2 + 200 = 41.8.
        this.centerY = -radius * (float) Math.sin(Math.toRadians(startAngle)) + (strokeWidth + 5);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.bottom - fontMetrics.top;
        // The height reaches from the arc's lowest point down through the stroke, the label gap,
        // one line of label text and the bottom margin.
        setMeasuredDimension(width, (int) (centerY + radius + strokeWidth  + labelMargin + bottomMargin + fontHeight));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        RectF rectF = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The colour is reset here because the previous draw left arcPaint in the progress colour.
        arcPaint.setColor(trackColor);
        if(currentLevel>=0){
            // Example: with 4 levels and currentLevel 2, percent = 2 / 5 = 0.4. The track sweeps
            // 36 degrees from 60 to 96, and the progress sweeps 24 degrees from 96 to 120. 96
            // degrees is exactly where label 2 sits.
            float percent = currentLevel*1.0f/(levelCount+1);
            canvas.drawArc(rectF, startAngle, sweepAngle - sweepAngle*percent, false, arcPaint);
            arcPaint.setColor(progressColor);
            canvas.drawArc(rectF, startAngle+(sweepAngle- sweepAngle*percent), sweepAngle*percent, false, arcPaint);
            float calC = startAngle+(sweepAngle - sweepAngle*percent);
            canvas.drawCircle(
                    (float)(centerX+radius * Math.cos(Math.toRadians(calC))),
                    (float)(centerY+radius * Math.sin(Math.toRadians(calC))),
                    dotRadius,
                    dotPaint);
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float fontHeight = fontMetrics.bottom - fontMetrics.top;
            // labelList.get(i - 1) needs at least levelCount labels. setLabelText keeps the two
            // equal whenever currentLevel >= 0.
            for (int i = 1;i<levelCount+1;i++){
                if(i<=currentLevel){
                    textPaint.setColor(progressColor);
                }else {
                    textPaint.setColor(trackColor);
                }
                // This is the same formula as the progress boundary, so the dot lands on the label
                // of the current level.
                float calcC2 = startAngle+(sweepAngle*1.0f*(levelCount +1 - i)/(levelCount+1));
                canvas.drawText(labelList.get(i-1).getRateLevelName(),
                        (float)((centerX + radius * Math.cos(Math.toRadians(calcC2)))),
                        (float)(centerY + radius * Math.sin(Math.toRadians(calcC2)))+labelMargin+fontHeight - fontMetrics.bottom,
                        textPaint
                );
            }
        }
        else {
            canvas.drawArc(rectF, startAngle, sweepAngle, false, arcPaint);
        }
    }


    /**
     * curLevelId is shifted by one, so -1 gives level 0: nothing is highlighted and the dot sits
     * at the left end. A null or empty list puts the view back into the no-data state.
     */
    public void setLabelText(List<MyRateLevelInfoBean.DataBean.AllLevelsBean> levels,int curLevelId){
        if(levels!=null && levels.size()>0){
            labelList.clear();
            labelList.addAll(levels);
            levelCount = levels.size();
            currentLevel = curLevelId+1;
        }else {
            levelCount = 0;
            currentLevel = -1;
        }
        invalidate();
    }

    private float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float spToPx(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * Follows the standard MeasureSpec rules. UNSPECIFIED takes the default, AT_MOST caps the
     * default at the offered size, and EXACTLY or any other mode takes the offered size.
     */
    private int resolveSpec(int measureSpec, int defaultSize) {
        int resultSize = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                resultSize = defaultSize;
                break;
            case MeasureSpec.AT_MOST:
                resultSize = Math.min(defaultSize, specSize);
                break;
            default:
            case MeasureSpec.EXACTLY:
                resultSize = specSize;
                break;
        }
        return resultSize;
    }
}
