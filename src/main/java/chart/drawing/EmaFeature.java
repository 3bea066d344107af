/*
 * Computes exponential moving averages of closing prices, one row per short period, and feeds them
 * to LineSeriesDrawing as one line per period. emaValues is rebuilt only when prepareBuffers is
 * called with maxPeriod equal to start. Until that first call it is empty, so getLineCount is zero
 * and nothing is drawn.
 */
package chart.drawing;

import java.util.List;

import app.indicator2.ChartEntry;
import app.indicator2.IndicatorSeries;

/**
 * 绘制指数均线（EMA）的类：周期与均线相同（getShortPeriods()），从第一个数据项起按
 * EMA = EMA' * (N - 1) / (N + 1) + close * 2 / (N + 1) 计算，首项取收盘价。
 */
public class EmaFeature extends LineSeriesDrawing {
	public float[][] emaValues = new float[0][];

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// Computed once per pass (at the first visible index), over all items up to end.
		if (maxPeriod == start) {
			IndicatorSeries series = chart.getSeries();
			emaValues = computeEma(series.getItems(), series.getShortPeriods(), end);
		}
	}

	/**
	 * Every row starts again from the first entry, so the result for an index depends on all
	 * earlier closes, not just on the visible ones.
	 */
	public static float[][] computeEma(List<ChartEntry> items, int[] periods, int end) {
		// Rows hold exactly end values, and items must contain at least end entries.
		float[][] result = new float[periods.length][end];
		for (int j = 0; j < periods.length; j++) {
			int n = periods[j];
			float ema = 0;
			for (int i = 0; i < end; i++) {
				float close = items.get(i).getClose();
				// Worked example with n = 5, a first close of 10 and a second close of 13: the EMA
				// is 10, then 10*4/6 + 13*2/6 = 11.
				ema = i == 0 ? close : ema * (n - 1) / (n + 1) + close * 2 / (n + 1);
				result[j][i] = ema;
			}
		}
		return result;
	}

	@Override
	public int getLineCount() {
		return emaValues.length;
	}

	@Override
	public float getValue(int line, int index) {
		// Indexes at or past the computed end give NaN, which LineSeriesDrawing leaves
		// unconnected.
		return index < emaValues[line].length ? emaValues[line][index] : Float.NaN;
	}

	@Override
	public int getLineColor(int line) {
		return chart.getStyle().seriesColorAt(line);
	}

	@Override
	public float getLineWidth() {
		return chart.getStyle().getMaLineSize();
	}
}
