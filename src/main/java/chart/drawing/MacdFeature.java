/*
 * Draws one filled MACD bar per index from start to end, running from the zero line to the entry's
 * getMacd value and coloured by its sign. The bar's x edges go through chart.transformPoints and
 * its value ends go through chart.mapValues, reusing barCoords and barValues as scratch. setup
 * must run first so chart, paint and clip bounds are set.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;
import kline.Chart;

/**
 * 绘制MACD柱（getMacd()，即2 * (DIF - DEA)）的类：每柱从零线画到柱值，零线以上用
 * getMacdUpColor，以下用getMacdDownColor。
 */
public class MacdFeature implements ChartRenderer {
	public Chart chart;
	public final RectF bounds = new RectF();
	public Paint barPaint;

	/** Bars leave this fraction of a column free on each side. */
	public float barWidth = 0.1F;

	public final float[] barCoords = new float[4];
	public final float[] barValues = new float[4];

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		if (barPaint == null) {
			barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			barPaint.setStyle(Paint.Style.FILL);
		}
		bounds.set(side);
	}

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// nothing to do
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		IndicatorSeries series = chart.getSeries();
		ChartStyle s = chart.getStyle();
		canvas.save();
		canvas.clipRect(bounds);
		for (int i = start; i < end; i++) {
			float macd = series.getItems().get(i).getMacd();
			// Only the even (x) slots are read afterwards; the zero y slots just keep the pairs
			// complete for the transform.
			barCoords[0] = i + barWidth;
			barCoords[1] = 0;
			barCoords[2] = i + 1 - barWidth;
			barCoords[3] = 0;
			chart.transformPoints(barCoords);

			barValues[0] = 0;
			// The top is max(macd, 0) and the bottom is min(macd, 0); 0.5 gives 0.5 over 0 and
			// -0.3 gives 0 over -0.3, so the rect always runs between zero and the value.
			barValues[1] = Math.max(macd, 0);
			barValues[2] = 0;
			barValues[3] = Math.min(macd, 0);
			chart.mapValues(null, barValues);
			// A value of exactly zero counts as up.
			barPaint.setColor(macd >= 0 ? s.getMacdUpColor() : s.getMacdDownColor());
			canvas.drawRect(barCoords[0], barValues[1], barCoords[2], barValues[3], barPaint);
		}
		canvas.restore();
	}

	@Override
	public void drawOverlay(Canvas canvas) {
	}
}
