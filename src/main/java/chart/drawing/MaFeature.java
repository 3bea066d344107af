/*
 * Draws one moving-average line per short period from the values stored on each entry. An entry
 * with no array, or with too few values, gives NaN, and LineSeriesDrawing leaves those points
 * unconnected. The first three lines use dedicated style colours and the rest use the style's
 * series colours.
 */
package chart.drawing;

import app.indicator2.ChartEntry;
import app.indicator2.ChartStyle;

/**
 * 绘制均线（MA）的类：每个周期一条线，值取自各数据项的getMaValues()（由IndicatorSeries按
 * getShortPeriods()的周期计算）。
 */
public class MaFeature extends LineSeriesDrawing {

	@Override
	public int getLineCount() {
		return chart.getSeries().getShortPeriods().length;
	}

	@Override
	public float getValue(int line, int index) {
		// The entry is looked up on every call, so index must lie within the items list.
		ChartEntry item = chart.getSeries().getItems().get(index);
		float[] values = item.getMaValues();
		return values == null || line >= values.length ? Float.NaN : values[line];
	}

	@Override
	public int getLineColor(int line) {
		ChartStyle s = chart.getStyle();
		switch (line) {
			case 0:
				return s.getMa5Color();
			case 1:
				return s.getMa10Color();
			case 2:
				return s.getMa20Color();
			default:
				return s.seriesColorAt(line);
		}
	}

	@Override
	public float getLineWidth() {
		return chart.getStyle().getMaLineSize();
	}
}
