/*
 * Draws a two-part horizontal bar: a left segment for progress out of max and a right segment for
 * the rest, with gap between them, each labelled in white text. The split point is clamped so both
 * labels fit. Sizes come from onSizeChanged, and setProgress stores new values and redraws. With
 * rounded set, a circle of half the view height caps each outer end.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

import com.rendatro.qcy.util.DensityUtil;

public class StockPredictProgress extends View {
    public boolean rounded;
    /**
     * max and progress are used as given. The labels show progress and max minus progress followed
     * by a percent sign, so they read as percentages only when max is 100.
     */
    public int max;
    public int progress;
    //已完成进度画笔
    public Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    //剩余进度画笔
    public Paint remainPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint textPaint;
    //已完成与剩余进度之间的间隙
    public int gap = DensityUtil.dp2px(2);
    public int textMargin = DensityUtil.dp2px(6.0f);
    public int viewWidth;
    public int viewHeight;
    public RectF progressRect = new RectF();

    public StockPredictProgress(Context context) {
        this(context, null);
    }

    public StockPredictProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StockPredictProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressPaint.setColor(Color.parseColor("#E5331D"));
        remainPaint.setColor(Color.parseColor("#009817"));
        max = 100;
        progress = 0;
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.sp2px(context, 12f));
        textPaint.setColor(0xFFFFFFFF);
    }

    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getContext().getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //已完成宽度
        float completeWidth = viewWidth - gap;
        String completeText = progress + "%";
        //已完成文字宽度
        int completeTextWidth = (int) textPaint.measureText(completeText);

        String remainText = (max - progress) + "%";
        int remainTextWidth = (int) textPaint.measureText(remainText);

        // Split point in pixels. Example: viewWidth 300 and gap 6 with progress 40 of 100 give 294
        // * 0.4 = 117.6, truncated to 117. When max is 0 the split sits at the middle.
        int completePos = 0;
        if (max == 0) {
            completePos = (int) (completeWidth / 2);
        } else {
            completePos = (int) (completeWidth * (progress * 1.0f / max));
        }
        //确保最小宽度能 完整显示文字
        if (completePos < 3 * textMargin + completeTextWidth) {
            // Room for the label plus three margins: a 30 px label with a textMargin of 6 px needs
            // 48 px.
            completePos = 3 * textMargin + completeTextWidth;
        }
        // This limit is applied second, so when the view is too narrow for both minimums, the room
        // kept for the right-hand label wins.
        if (completePos > viewWidth - gap - (3 * textMargin + remainTextWidth)) {
            completePos = viewWidth - gap - (3 * textMargin + remainTextWidth);
        }
        int progressLeft = 0;
        //左上角,绘制完成的进度
        int topY = 0;
        // The left cap is a circle centred half the height in from the edge. The rectangle starts
        // at that centre so the two shapes join.
        if (rounded) {
            progressLeft = getHeight() / 2;
            canvas.drawCircle(getHeight() / 2, getHeight() / 2, getHeight() / 2, progressPaint);
        }

        progressRect.set(progressLeft, topY, completePos, viewHeight);
        canvas.drawRect(progressRect, progressPaint);
        //剩余宽度
        int remainRight = viewWidth;
        if (rounded) {
            remainRight -= getHeight() / 2;
            canvas.drawCircle(remainRight, getHeight() / 2.0f, getHeight() / 2.0f, remainPaint);
        }
        // The remaining segment starts gap pixels after the split, leaving the background visible
        // between the two colours.
        progressRect.set(gap + completePos, topY, remainRight, viewHeight);
        canvas.drawRect(progressRect, remainPaint);
        //绘制文字
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // In FontMetrics, top is negative and bottom positive. Subtracting their half-sum from
        // viewHeight / 2 puts the middle of the glyph box on the vertical centre.
        int baseline = (int) (viewHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);

        // The completed label ends one margin before the split; the remaining label starts one
        // margin after the gap.
        canvas.drawText(completeText, completePos - completeTextWidth - textMargin, baseline, textPaint);
        canvas.drawText(remainText, gap + completePos + textMargin, baseline, textPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Height is always 20dp, whatever the parent asks.
        int defHeight = DensityUtil.dp2px(20f);
        setMeasuredDimension(widthMeasureSpec, defHeight);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for onDraw. The rounded caps read getHeight() directly, which matches viewHeight
        // after layout.
        viewWidth = w;
        viewHeight = h;
    }

    public void setProgress(int max, int progress) {
        setProgress(false, max, progress);
    }

    /**
     * rounded is overwritten on every call, so the two-argument overload turns rounding off.
     */
    public void setProgress(boolean rounded, int max, int progress) {
        this.rounded = rounded;
        this.max = max;
        this.progress = progress;
        invalidate();
    }
}
