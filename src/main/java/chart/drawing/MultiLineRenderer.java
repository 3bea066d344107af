/*
 * Draws one line per short period of the series, from each entry's getMaValues at that line's
 * index. setup sizes lineValues and linePaints to the period count and rebuilds them only when the
 * count changes. prepareBuffers writes a segment per item index into each buffer. drawData
 * converts every buffer in place and draws it, skipping the leading items that precede a full
 * period.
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
 * 用于绘制单字段多周期折线的类，比如均线等。
 * 
 */
public class MultiLineRenderer implements ChartRenderer {

	public static final String TAG = "MADrawing";
	public static final boolean D = false;

	public Chart chart;
	public final RectF bounds = new RectF();

	public Paint[] linePaints;
	public float[][] lineValues;

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {

		int lenByItem = (end - start) * 4;
		// If setup had no series, no buffers exist and nothing is prepared.
		if (lineValues == null) {
			return;
		}

		for (int i = 0; i < lineValues.length; i++) {
			float[] lineValue = lineValues[i];
			// Buffers from setup start at length 0, so the first call always allocates four floats
			// per item.
			if (lineValue == null || lineValue.length < lenByItem) {
				lineValues[i] = new float[lenByItem];
			}
		}

		IndicatorSeries data = chart.getSeries();
		ChartEntry o = data.getItems().get(maxPeriod);
		int offset = maxPeriod - start;

		if (maxPeriod < end - 1) {
			for (int i = 0; i < lineValues.length; i++) {
				float[] lineValue = lineValues[i];
				// x and value share one array in x0, y0, x1, y1 order, so pointsToPixels alone
				// converts them.
				lineValue[offset * 4 + 0] = maxPeriod + .5f;
				lineValue[offset * 4 + 1] = o.getMaValues()[i];
				lineValue[offset * 4 + 2] = maxPeriod + 1 + .5f;
				lineValue[offset * 4 + 3] = data.getItems().get(maxPeriod + 1)
						.getMaValues()[i];
			}
		}
	}

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		ChartStyle s = chart.getStyle();
		IndicatorSeries series = chart.getSeries();
		if (series != null) {
			int[] lineCnt = series.getShortPeriods();

			// 周期数量变化时重新创建缓冲区和画笔
			if (lineValues == null || lineValues.length != lineCnt.length) {
				lineValues = new float[lineCnt.length][0];
			}
			// Paints are restyled only when the count changes; with the same count, a style change
			// keeps the old widths and colors.
			if (linePaints == null || linePaints.length != lineCnt.length) {
				linePaints = new Paint[lineCnt.length];
				for (int i = 0; i < lineCnt.length; i++) {
					linePaints[i] = new Paint(Paint.ANTI_ALIAS_FLAG);
					linePaints[i].setStyle(Paint.Style.STROKE);
					linePaints[i].setStrokeWidth(s.getMaLineSize());
					linePaints[i].setColor(s.seriesColorAt(i));
				}
			}
		}
		bounds.set(side);
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		canvas.save();
		canvas.clipRect(bounds);
		if (lineValues == null || linePaints == null) {
			canvas.restore();
			return;
		}
		for (float[] lineValue : lineValues) {
			chart.pointsToPixels(lineValue);
		}
		int[] periods = chart.getSeries().getShortPeriods();
		// The last item in the range writes no segment, so its slot is left out.
		int length = Math.max(0, (end - start - 1) * 4);
		for (int i = 0; i < lineValues.length; i++) {
			float[] lineValue = lineValues[i];
			if (lineValue.length == 0 || ((lineValue.length % 4 != 0))) {
				continue;
			}

			int period = periods[i];
			Paint paint = linePaints[i];

			// 起始下标不足一个周期时跳过前面没有值的点
			int gap = start - (period - 1);
			// Example: period 5 and start 2 give gap -2, so drawing starts at float 8 and covers
			// length - 8 floats; a gap of 0 draws from float 0.
			if (gap > 0) {
				canvas.drawLines(lineValue, 0, length, paint);
			} else {
				gap = Math.abs(gap) * 4;
				if (lineValue.length > gap && length > gap) {
					canvas.drawLines(lineValue, gap, length - gap, paint);
				}
			}
		}
		canvas.restore();
	}

	@Override
	public void drawOverlay(Canvas canvas) {

	}

}
