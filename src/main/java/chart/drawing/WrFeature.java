/*
 * Draws a single Williams %R line from each entry's getWilliamsR value, starting at the first fast
 * period. For a period of 14, indexes 0 to 13 give NaN, so the first segment joins index 14 to
 * index 15.
 */
package chart.drawing;

/**
 * 绘制威廉指标（WR）折线的类，值取自各数据项的getWilliamsR()（由IndicatorSeries按
 * getFastPeriods()的周期计算）；不足一个周期的数据项没有值，不连线。
 */
public class WrFeature extends LineSeriesDrawing {

	@Override
	public int getLineCount() {
		return 1;
	}

	@Override
	public float getValue(int line, int index) {
		int period = chart.getSeries().getFastPeriods()[0];
		return index < period ? Float.NaN
				: chart.getSeries().getItems().get(index).getWilliamsR();
	}

	@Override
	public int getLineColor(int line) {
		return chart.getStyle().getWrColor();
	}

	@Override
	public float getLineWidth() {
		return chart.getStyle().getWrLineSize();
	}
}
