/*
 * Draws a MACD pane: a border, a zero line, one filled bar per item spanning from its macd value
 * to zero, and two lines from the dif and dea values. prepareBuffers, called per item index, fills
 * segments from that item to the next in xCoords, difValues and deaValues. drawData converts these
 * to pixels, merges the x values and draws them, and computes each bar directly from the series,
 * reusing barCoords and barValues.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartEntry;
import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;
import kline.Chart;

/**
 * 绘制MACD指标（柱状图及两条折线）的类。
 */
public class MacdRenderer implements ChartRenderer {
	public static final String TAG = "MACDDrawing";
	public Chart chart;
	public final RectF bounds = new RectF();
	public Paint histPaint;
	public Paint difPaint;
	public Paint deaPaint;

	/**
	 * Inset in item units on each side of a bar; item 5 spans 5.1 to 5.9.
	 */
	public float barWidth = 0.1F;

	public float[] xCoords = new float[4];
	public float[] difValues = new float[4];
	public float[] deaValues = new float[4];
	public float[] tmpPoint = new float[2];

	public float[] barCoords = new float[4];
	public float[] barValues = new float[4];

	public Paint bgPaint;

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// Four floats per item in [start, end); the buffers only grow, and growing discards
		// segments written before.
		int idCnt = (end - start) * 4;
		if (xCoords.length < idCnt) {
			xCoords = new float[idCnt];
			difValues = new float[idCnt];
			deaValues = new float[idCnt];
		}

		// Data 预处理
		IndicatorSeries data = chart.getSeries();
		ChartEntry o = data.getItems().get(maxPeriod);
		int offset = maxPeriod - start;
		// Example: start 0 and maxPeriod 3 fill slots 12 to 15 from items 3 and 4.
		if (maxPeriod < end - 1) {

			// 折线
			xCoords[offset * 4 + 0] = maxPeriod + .5f;
			xCoords[offset * 4 + 1] = 0;
			xCoords[offset * 4 + 2] = maxPeriod + 1 + .5f;
			xCoords[offset * 4 + 3] = 0;

			difValues[offset * 4 + 0] = 0;
			difValues[offset * 4 + 1] = o.getDif();
			difValues[offset * 4 + 2] = 0;
			difValues[offset * 4 + 3] = data.getItems().get(maxPeriod + 1)
					.getDif();

			deaValues[offset * 4 + 0] = 0;
			deaValues[offset * 4 + 1] = o.getDea();
			deaValues[offset * 4 + 2] = 0;
			deaValues[offset * 4 + 3] = data.getItems().get(maxPeriod + 1)
					.getDea();
		}
	}

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		ChartStyle s = chart.getStyle();
		if (bgPaint == null) {
			bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			bgPaint.setStyle(Paint.Style.STROKE);
		}
		bgPaint.setStrokeWidth(s.getBorderWidth());
		bgPaint.setColor(s.getBorderColor());
		if (difPaint == null) {
			difPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			difPaint.setStyle(Paint.Style.STROKE);
		}
		if (deaPaint == null) {
			deaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			deaPaint.setStyle(Paint.Style.STROKE);
		}
		// The color set below is only an initial value, since drawData sets the color again for
		// every bar.
		if (histPaint == null) {
			histPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			histPaint.setStyle(Paint.Style.FILL);
			histPaint.setStrokeWidth(s.getMacdLineSize());
		}
		histPaint.setColor(s.getMacdUpColor());
		difPaint.setStrokeWidth(s.getMacdLineSize());
		deaPaint.setStrokeWidth(s.getMacdLineSize());
		difPaint.setColor(s.getDiffLineColor());
		deaPaint.setColor(s.getDeaLineColor());
		bounds.set(side);
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		IndicatorSeries series = chart.getSeries();
		ChartStyle s = chart.getStyle();
		canvas.save();
		canvas.clipRect(bounds);

		// Draw the border.
		canvas.drawRect(bounds, bgPaint);

		// Draw zero line.
		tmpPoint[0] = 0;
		// tmpPoint keeps the zero line's pixel y throughout the bar loop, where it decides each
		// bar's color.
		tmpPoint[1] = 0;
		chart.valuesToPixels(null, tmpPoint);
		canvas.drawLine(bounds.left, tmpPoint[1], bounds.right, tmpPoint[1],
				bgPaint);

		// Convert data
		chart.pointsToPixels(xCoords);
		chart.valuesToPixels(null, difValues);
		chart.valuesToPixels(null, deaValues);
		chart.valuesToPixels(null, barValues);

		// Draw bars
		for (int i = start; i < end; i++) {

			ChartEntry data = series.getItems().get(i);
			// Slot 1 takes the larger of macd and 0 and slot 3 the smaller, e.g. macd -0.4 gives 0
			// and -0.4, so the rectangle always spans zero to the value.
			barCoords[0] = i + barWidth;
			barCoords[1] = 0;
			barCoords[2] = i + 1 - barWidth;
			barCoords[3] = 0;
			chart.pointsToPixels(barCoords);

			barValues[0] = 0;
			barValues[2] = 0;

			if (data.getMacd() >= 0) {
				barValues[1] = data.getMacd();
				barValues[3] = 0;
			} else {
				barValues[1] = 0;
				barValues[3] = data.getMacd();
			}
			chart.valuesToPixels(null, barValues);
			// A bar whose lower-edge pixel y does not exceed the zero line's, as with every macd
			// >= 0 bar, uses getMacdUpColor; others use getMacdDownColor.
			if (barValues[3] <= tmpPoint[1]) {
				histPaint.setColor(s.getMacdUpColor());
			} else {
				histPaint.setColor(s.getMacdDownColor());
			}
			canvas.drawRect(barCoords[0], barValues[1], barCoords[2], barValues[3], histPaint);
		}

		// Rebind x values.
		int length = Math.max(0, (end - start - 1) * 4);
		// The value buffers hold zeros in slots 0 and 2 until these pixel x values are copied in.
		for (int i = 0; i < length; i += 4) {
			difValues[i + 0] = xCoords[i + 0];
			difValues[i + 2] = xCoords[i + 2];

			deaValues[i + 0] = xCoords[i + 0];
			deaValues[i + 2] = xCoords[i + 2];
		}

		// Example: 20 items give 76 floats, that is 19 segments.
		canvas.drawLines(difValues, 0, length, difPaint);
		canvas.drawLines(deaValues, 0, length, deaPaint);

		canvas.restore();

	}

	@Override
	public void drawOverlay(Canvas canvas) {

	}

}
