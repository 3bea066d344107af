/*
 * Draws a pill-shaped progress bar with a text label. onDraw fills the whole view as the
 * background, then fills a width proportional to progress over max. It shrinks the text until it
 * fits the height and places the label beside or inside the filled part. Each setter stores its
 * value and redraws.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rendatro.qcy.R;

public class ProgressView extends View {
    public final Paint paint;
    public int max = 100;
    public int progress = 0;
    public final RectF rect = new RectF();
    public int bgColor = Color.parseColor("#EADFE0");
    public int progressColor = Color.parseColor("#FC0002");
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public String tips;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.sp_20));
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTips(String tips) {
        this.tips = tips;
        invalidate();
    }

    public final void fitTextSize(float textSize) {
        paint.setTextSize(textSize);
        // Lowers the size by 5px per recursive step while the line spacing, minus 5, is taller
        // than the view. The paint keeps the reduced size, so later draws start from it and the
        // text never grows back.
        if (paint.getFontMetricsInt(null) - 5 > rect.height()) {
            fitTextSize(textSize - 5);
        }
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        // A corner radius of half the height gives fully rounded ends.
        final float rx = getMeasuredHeight() / 2f;
        paint.setColor(bgColor);
        canvas.drawRoundRect(rect, rx, rx, paint);
        // For example, width 300, max 100 and progress 40 give a 120px fill; progress at or past
        // max fills the whole bar.
        if (progress >= max) {
            rect.right = getMeasuredWidth();
        } else {
            if (progress == 0) {
                rect.right = 0;
            } else {
                rect.right = (float) getMeasuredWidth() * progress / max;
            }
        }
        paint.setColor(progressColor);
        canvas.drawRoundRect(rect, rx, rx, paint);
        fitTextSize(paint.getTextSize());
        paint.getFontMetrics(fontMetrics);
        final float fontMetricsTop = fontMetrics.top;
        final float fontMetricsBottom = fontMetrics.bottom;
        // Shifting by half of top plus bottom centres the text's full height on the bar's middle.
        final int baseline = (int) (rect.centerY() - fontMetricsTop / 2 - fontMetricsBottom / 2);
        String tip = tips;
        if (tip == null) {
            tip = progress + "人已购";
        }
        // A short fill leaves room only to its right, so the label goes after the fill in the
        // progress colour. Otherwise it is drawn in white inside the fill, right-aligned with an
        // inset of rx.
        if (rect.width() < getMeasuredWidth() / 2f) {
            canvas.drawText(tip, rect.width() + rx, baseline, paint);
        } else {
            paint.setColor(Color.WHITE);
            float w = paint.measureText(tip);
            canvas.drawText(tip, rect.width() - w - rx, baseline, paint);
        }
    }
}
