/*
 * Draws a horizontal ruler: a base line at tickHeight, one tick per label spaced evenly across the
 * width, and each label's text below its tick. The first label is left-aligned, the last is
 * right-aligned and inner labels are centred, so no text runs past either edge. onMeasure sets the
 * height to the tick height plus padding plus one line of text, and setSource supplies the labels
 * and redraws.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.rendatro.qcy.util.DensityUtil;

public class IpovRuleView extends View {

    private Paint linePaint;
    private Paint textPaint;
    private Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    private float tickHeight;
    private float textPadding;

    private String[] labels;

    public IpovRuleView(Context context) {
        this(context, null);
    }

    public IpovRuleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IpovRuleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context);
    }

    /**
     * @param context Context
     */
    private void initPaints(Context context) {
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1f));
        linePaint.setColor(Color.parseColor("#999999"));

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(DensityUtil.dp2px(context, 12f));
        textPaint.setColor(Color.parseColor("#999999"));

        tickHeight = DensityUtil.dp2px(context, 8f);
        textPadding = DensityUtil.dp2px(context, 2f);
        // Font metrics are read once here because the text size never changes; onDraw and
        // onMeasure both use bottom - top as the height of one text line.
        textPaint.getFontMetrics(fontMetrics);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least two labels are needed because the spacing below divides by labels.length - 1.
        if (labels == null || labels.length < 2) return;

        canvas.drawLine(0, tickHeight, getMeasuredWidth(), tickHeight, linePaint);

        // Both operands are ints, so the spacing is truncated before it becomes a float: a width
        // of 1000 with 4 labels gives 333, and the last tick lands at 999.
        float deltaX = getMeasuredWidth() / (labels.length - 1);
        for (int i = 0; i < labels.length; i++) {
            if (i == 0) {
                // The first tick sits at x = 1 instead of 0, so less of its stroke falls off the
                // left edge.
                canvas.drawLine(1, 0, 1, tickHeight, linePaint);
            } else if (i == labels.length - 1) {
                // The last tick is moved left by the stroke width so its stroke stays inside the
                // right edge.
                canvas.drawLine(i * deltaX - linePaint.getStrokeWidth(), 0, i * deltaX - linePaint.getStrokeWidth(), tickHeight, linePaint);
            } else {
                canvas.drawLine(i * deltaX, 0, i * deltaX, tickHeight, linePaint);
            }

            if (i == 0) {
                // Every label shares this baseline, one text-line height below the ticks plus
                // padding.
                canvas.drawText(labels[0], 0, tickHeight + textPadding + (fontMetrics.bottom - fontMetrics.top), textPaint);
            } else if (i == labels.length - 1) {
                String s = labels[labels.length - 1];
                // The text ends exactly at the last tick, because it starts at that tick minus its
                // own measured width.
                canvas.drawText(s, i * deltaX - textPaint.measureText(s), tickHeight + textPadding + (fontMetrics.bottom - fontMetrics.top), textPaint);
            } else {
                float textWidth = textPaint.measureText(labels[i]);
                // The text is centred on the tick by starting half its width to the left.
                canvas.drawText(labels[i], i * deltaX - textWidth / 2, tickHeight + textPadding + (fontMetrics.bottom - fontMetrics.top), textPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measured height ignores the parent's height spec and is always tick height + padding
        // + text-line height.
        setMeasuredDimension(widthMeasureSpec, (int) (tickHeight + textPadding + (fontMetrics.bottom - fontMetrics.top)));
    }

    public void setSource(String[] labels) {
        this.labels = labels;
        invalidate();
    }
}
