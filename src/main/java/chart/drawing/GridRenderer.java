/*
 * Draws the chart border, three horizontal grid lines, vertical grid lines with date labels below
 * the bounds, and five value labels on the overlay. setup casts the chart to KLineRenderer, styles
 * the paints and splits the height into four bands. drawData and drawOverlay both use that spacing
 * and the chart's pixel and value conversions. Which items get a date label depends on the series
 * period and, when the chart's current index is negative, on a spacing derived from it.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.AxisPosition;
import app.indicator2.ChartEntry;
import app.indicator2.ChartStyle;
import app.indicator2.IndicatorSeries;
import kline.Chart;
import kline.KLineRenderer;
import stockchart.ChartUtils;

import java.text.DecimalFormat;

/**
 * 负责绘制网格线以及坐标轴刻度文字的类
 */
public class GridRenderer implements ChartRenderer {
	public KLineRenderer chart;
	public final RectF bounds = new RectF();
	public float gridSpacing;

	public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
	public final DecimalFormat formatter = new DecimalFormat("0.00");

	public Paint gridPaint;
	public Paint borderPaint;
	public Paint labelPaint;
	public AxisPosition axisPosition;
	public Paint valuePaint;

	public final float[] tmpPoint = new float[2];

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = (KLineRenderer) chart;
		ChartStyle s = chart.getStyle();
		if (labelPaint == null) {
			labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		labelPaint.setTextSize(s.getAxisTextSize());
		labelPaint.setColor(s.getAxisTextColor());
		labelPaint.setTextAlign(Paint.Align.CENTER);
		// The metrics are read after the text size is set, so the baseline offsets in drawOverlay
		// match that size.
		labelPaint.getFontMetrics(fontMetrics);

		if (valuePaint == null) {
			valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		}
		valuePaint.setTextSize(s.getLegendTextSize());
		valuePaint.setColor(s.getLegendTextColor());
		// RIGHT aligns right, any other side aligns left; drawOverlay places the value labels 5px
		// inside the chosen edge.
		axisPosition = s.getLabelAlignment();
		if (axisPosition == AxisPosition.RIGHT) {
			valuePaint.setTextAlign(Paint.Align.RIGHT);
		} else {
			valuePaint.setTextAlign(Paint.Align.LEFT);
		}
		if (borderPaint == null) {
			borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			borderPaint.setStyle(Paint.Style.STROKE);
		}
		if (gridPaint == null) {
			gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			gridPaint.setStyle(Paint.Style.STROKE);
		}
		borderPaint.setStrokeWidth(s.getBorderWidth());
		borderPaint.setColor(s.getBorderColor());

		gridPaint.setStrokeWidth(s.getAxisTickSize());
		gridPaint.setColor(s.getGridColor());

		bounds.set(side);
		// Example: height 200 gives 50, so grid lines fall at top + 50, 100 and 150 and value
		// labels at top + 0 to 200.
		gridSpacing = bounds.height() / 4;
	}

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		IndicatorSeries data = chart.getSeries();
		ChartStyle s = chart.getStyle();

		canvas.drawRect(bounds, borderPaint);

		int x;
		for (x = 0; x < 3; x++) {
			float y = bounds.top + (x + 1) * gridSpacing;
			canvas.drawLine(bounds.left, y, bounds.right, y, gridPaint);
		}

		canvas.save();
		canvas.clipRect(bounds.left, bounds.top, bounds.right, bounds.bottom
				+ s.getAxisLineWidth());

		if (data.getPeriod() == 0) {
			// A negative current index widens the spacing: -2 gives split 3, so only period starts
			// whose period index is a multiple of 3 qualify; otherwise every period start does.
			int split = chart.getCurrentIndex() < 0 ? (Math.abs(chart
					.getCurrentIndex() * 1) + 1) : 1;
			int lastIndex = data.getItems().size() - 1;

			// last counts the items walked since the previous label, right to left. It starts at
			// 10 so the first qualifying item can be labelled, and after each label ten more items
			// must pass.
			int last = 10;
			for (x = end - 1; x >= start; x--) {
				// The first and last items of the series are never labelled and do not advance the
				// counter.
				if (x == 0 || x == lastIndex) {
					continue;
				} else {
					last++;
				}

				ChartEntry item = (ChartEntry) data.getItems().get(x);
				if (item.isFirstOfPeriod() && (last >= 10) && item.getPeriodIndex() % split == 0) {
					tmpPoint[0] = x + .5f;
					chart.pointsToPixels(tmpPoint);
					canvas.drawText(ChartUtils.toYearMonth(item.getDate()),
							tmpPoint[0], bounds.bottom
									+ chart.getStyle().getAxisTextSize(), labelPaint);
					// The date text is drawn at any x; the vertical line only when x lies within
					// the horizontal bounds.
					if ((tmpPoint[0] < bounds.left)
							|| (tmpPoint[0] > bounds.right)) {
						;
					} else {
						canvas.drawLine(tmpPoint[0], bounds.top, tmpPoint[0],
								bounds.bottom, gridPaint);
					}
					last = 0;
				}
			}

		} else if (data.getPeriod() == 1) {
			int split = chart.getCurrentIndex() < 0 ? (Math.abs(chart
					.getCurrentIndex() * 1)) : 1;
			// Example: index -2 gives split 8; an index of 0 or more gives 4.
			split *= 4;

			int lastIndex = data.getItems().size() - 1;
			int last = 10;
			for (x = end - 1; x >= start; x--) {
				if (x == 0 || x == lastIndex) {
					continue;
				} else {
					last++;
				}

				ChartEntry item = (ChartEntry) data.getItems().get(x);
				if (item.isFirstOfPeriod() && (last >= 10) && item.getPeriodIndex() % split == 0) {
					tmpPoint[0] = x + .5f;
					chart.pointsToPixels(tmpPoint);
					canvas.drawText(ChartUtils.toYearMonth(item.getDate()),
							tmpPoint[0], bounds.bottom
									+ chart.getStyle().getAxisTextSize(), labelPaint);
					if ((tmpPoint[0] < bounds.left)
							|| (tmpPoint[0] > bounds.right)) {
						;
					} else {
						canvas.drawLine(tmpPoint[0], bounds.top, tmpPoint[0],
								bounds.bottom, gridPaint);
					}
					last = 0;
				}
			}

		} else {

			// Items are chosen here by index divisibility, scanning left to right with no gap
			// counter; e.g. index -1 gives split 25.
			int split = chart.getCurrentIndex() < 0 ? (Math.abs(chart
					.getCurrentIndex() * 23) + 2) : 23;
			int lastIndex = data.getItems().size() - 1;

			for (x = start; x < end; x++) {
				if (x == 0 || x == lastIndex) {
					continue;
				}
				if (x % split == 0) {
					ChartEntry item = (ChartEntry) data.getItems().get(x);
					tmpPoint[0] = x + .5f;
					chart.pointsToPixels(tmpPoint);
					canvas.drawText(ChartUtils.toYearMonth(item.getDate()),
							tmpPoint[0], bounds.bottom
									+ chart.getStyle().getAxisTextSize(), labelPaint);
					if ((tmpPoint[0] < bounds.left)
							|| (tmpPoint[0] > bounds.right)) {
						;
					} else {
						canvas.drawLine(tmpPoint[0], bounds.top, tmpPoint[0],
								bounds.bottom, gridPaint);
					}
				}
			}
		}
		canvas.restore();
	}

	@Override
	public void drawOverlay(Canvas canvas) {
		// Each of the five band edges, top to bottom, is converted back to a value and formatted
		// with two decimals.
		for (int x = 0; x < 5; x++) {
			float lineY = bounds.top + (x) * gridSpacing;
			tmpPoint[1] = lineY;
			chart.pixelsToValues(tmpPoint);
			String coord = formatter.format(tmpPoint[1]);
			// tmpPoint[0] now holds the text baseline: the top label drops by the ascent, since
			// fontMetrics.top is negative, the bottom label rises by the descent, and the middle
			// labels sit just below their lines.
			if (x == 0) {
				tmpPoint[0] = lineY - fontMetrics.top;
			} else if (x == 4) {
				tmpPoint[0] = lineY - fontMetrics.bottom;

			} else {
				tmpPoint[0] = lineY + fontMetrics.bottom;
			}

			// Any position other than LEFT, including one that is neither LEFT nor RIGHT, places
			// the text 5 px inside the right edge.
			canvas.drawText(coord,
					(axisPosition == AxisPosition.LEFT) ? bounds.left + 5
							: bounds.right - 5, tmpPoint[0], valuePaint);
		}
	}
}
