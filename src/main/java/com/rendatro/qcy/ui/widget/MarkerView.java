package com.rendatro.qcy.ui.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;

import app.indicator2.ChartStyle;
import chart.drawing.AxisDecorator;
import kline.Chart;

/**
 * Marks the value under the chart's cross axis: a box of the given height on the left edge of the
 * chart part it decorates, holding the value at the axis row. Nothing is drawn while the row lies
 * outside that part.
 */
public class MarkerView implements AxisDecorator {
    public final int height;
    public Chart chart;
    public final RectF bounds = new RectF();
    public final RectF box = new RectF();
    public final float[] point = new float[2];
    public final DecimalFormat formatter = new DecimalFormat("0.00");
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MarkerView(int height) {
        this.height = height;
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void setup(RectF side, Chart chart) {
        this.chart = chart;
        this.bounds.set(side);
        ChartStyle style = chart.getStyle();
        fillPaint.setColor(style.getMarkerBackground());
        borderPaint.setColor(style.getMarkerBorderColor());
        borderPaint.setStrokeWidth(style.getMarkerBorderSize());
        textPaint.setColor(style.getMarkerTextColor());
        textPaint.setTextSize(style.getMarkerTextSize());
    }

    @Override
    public void draw(Canvas canvas, float x, float y) {
        if (y < bounds.top || y > bounds.bottom) {
            return;
        }
        point[0] = x;
        point[1] = y;
        chart.pixelsToCurrentValues(point);
        String text = getText(point[1]);
        float width = textPaint.measureText(text) + 8f;
        // The box stays inside the part: near its top or bottom edge it is pushed back in.
        float top = Math.max(bounds.top, Math.min(y - height / 2f, bounds.bottom - height));
        placeBox(width, top);
        canvas.drawRect(box, fillPaint);
        canvas.drawRect(box, borderPaint);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float baseline = box.centerY() - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(text, box.left + 4f, baseline, textPaint);
    }

    public void placeBox(float width, float top) {
        box.set(bounds.left, top, bounds.left + width, top + height);
    }

    public String getText(float value) {
        return formatter.format(value);
    }
}
