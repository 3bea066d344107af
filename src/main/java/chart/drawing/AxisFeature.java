/*
 * Draws a sub-chart's border and, when a value range is given, labels the high value near the top
 * and the low value near the bottom. setup must run before drawData: it stores the chart and
 * copies the frame and style into reusable paints. Each label's pixel row comes from passing the
 * value through chart.mapValues in the shared tmpPoint scratch pair. prepareBuffers and
 * drawOverlay do nothing.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.text.DecimalFormat;

import app.indicator2.ChartStyle;
import kline.Chart;

/**
 * 绘制子图边框及其数值范围（最大值在上、最小值在下）刻度文字的类。范围为NaN（没有数据）时只画边框。
 */
public class AxisFeature implements ChartRenderer {
	public Chart chart;
	public final RectF bounds = new RectF();
	public final DecimalFormat formatter = new DecimalFormat("0.00");
	public Paint borderPaint;
	public Paint labelPaint;
	public final float[] tmpPoint = new float[2];

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		ChartStyle s = chart.getStyle();
		// Paints are created on the first setup only; later calls just refresh stroke width,
		// colours and text size from the current style.
		if (borderPaint == null) {
			borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
		}
		borderPaint.setStrokeWidth(s.getBorderWidth());
		borderPaint.setColor(s.getBorderColor());
		if (labelPaint == null) {
			labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		labelPaint.setTextSize(s.getAxisTextSize());
		labelPaint.setColor(s.getAxisTextColor());
		bounds.set(side);
	}

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// nothing to do
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		// The frame is drawn before the NaN check, so a chart with no data still shows its border.
		canvas.drawRect(bounds, borderPaint);
		if (Float.isNaN(lowVal) || Float.isNaN(highVal)) {
			return;
		}
		// The labels sit at the pixel rows of the range's ends.
		tmpPoint[0] = 0;
		tmpPoint[1] = highVal;
		chart.mapValues(null, tmpPoint);
		// The baseline is kept at least one text height below the top edge, so a high value that
		// maps onto or above the top still shows whole inside the frame.
		canvas.drawText(formatter.format(highVal), bounds.left + 2f,
				Math.max(tmpPoint[1], bounds.top + labelPaint.getTextSize()), labelPaint);
		tmpPoint[0] = 0;
		tmpPoint[1] = lowVal;
		chart.mapValues(null, tmpPoint);
		// The baseline is kept two pixels above the bottom edge, so a low value that maps onto or
		// below the bottom stays visible.
		canvas.drawText(formatter.format(lowVal), bounds.left + 2f,
				Math.min(tmpPoint[1], bounds.bottom - 2f), labelPaint);
	}

	@Override
	public void drawOverlay(Canvas canvas) {
	}
}
