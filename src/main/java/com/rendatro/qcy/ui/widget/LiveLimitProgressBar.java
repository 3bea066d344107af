/*
 * Draws a rounded bar with a rounded fill for progress and a count label at the right end of the
 * fill. setProgress stores the values and picks the label colour, and onSizeChanged supplies the
 * size. onDraw widens the fill to fit the label, then draws the background, the fill and the text.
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

/**
 * 带圆角的进度条
 */
public class LiveLimitProgressBar extends View {

    public Paint bgPaint;
    public Paint progressPaint;
    public Paint textPaint;

    public int max = 100;
    public int progress = 0;

    public int viewWidth;
    public int viewHeight;
    public RectF rect = new RectF();


    public LiveLimitProgressBar(Context context) {
        this(context, null);
    }

    public LiveLimitProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundResource(0);
        bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bgPaint.setColor(Color.parseColor("#EADFE0"));
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(Color.parseColor("#FC0002"));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(sp(12));
    }

    public final int dp(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    public final int sp(int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics());
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    public void setProgress(int progress, int max) {
        this.progress = progress;
        if (this.progress > 0) {
            // White reads on the red fill; with zero or negative progress no fill is drawn, so the
            // label uses the dark colour against the background.
            textPaint.setColor(Color.WHITE);
        } else {
            textPaint.setColor(Color.parseColor("#ff522212"));
        }
        // Raising max to at least progress keeps the ratio at or below 1, so the fill never
        // exceeds the view width.
        this.max = Math.max(max, progress);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        String text = progress + "人已购";

        int textW = (int) textPaint.measureText(text);
        int progressW = (int) (viewWidth * ((progress * 1.0f) / max));

        // The fill is widened to the label width plus 20 dp. Example: width 300 and progress 30 of
        // 100 give 90, but a 60 px label at density 2 needs 40 + 60 = 100.
        if (progressW < (dp(20) + textW)) {
            progressW = (dp(20) + textW);
        }
        drawBackground(canvas);

        if (progress > 0) {
            drawProgress(canvas, progressW);
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centres the text vertically by offsetting the baseline from the middle by the average of
        // the font's top and bottom.
        int baseY = (int) (viewHeight / 2 - fontMetrics.top / 2 - fontMetrics.bottom / 2);
        // Places the label's right edge 10 dp inside the end of the fill; in the example above it
        // starts at 100 - 60 - 20 = 20.
        canvas.drawText(text, progressW - textW - dp(10), baseY, textPaint);
    }

    public final void drawBackground(Canvas canvas) {
        rect.set(0, 0, viewWidth, viewHeight);
        // A corner radius of half the height gives semicircular ends.
        canvas.drawRoundRect(rect, viewHeight / 2f, viewHeight / 2f, bgPaint);
    }

    public final void drawProgress(Canvas canvas, int progressW) {
        rect.set(0, 0, progressW, viewHeight);
        canvas.drawRoundRect(rect, viewHeight / 2f, viewHeight / 2f, progressPaint);
    }
}
