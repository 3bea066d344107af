/*
 * Base class for indicators drawn as polylines over bar indexes; subclasses supply the line count,
 * each line's value per index, its colour and the stroke width. setup must run first, since it
 * stores the chart, creates the paint and sets the clip bounds. For each line, drawData collects
 * segments between neighbouring indexes, skipping any pair with a NaN end. It then maps x through
 * chart.transformPoints and y through chart.mapValues, and draws all of the line's segments in one
 * call.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import kline.Chart;

/**
 * 按数据下标绘制若干条折线的基础类：子类给出线的条数、每条线在某下标的值及画笔。
 * 值为NaN的点不连线。
 */
public abstract class LineSeriesDrawing implements ChartRenderer {
	public Chart chart;
	public final RectF bounds = new RectF();
	/**
	 * Interleaved x,y,x,y scratch space for one line's segments; it is grown by drawData and
	 * reused between draws.
	 */
	public float[] linePoints = new float[4];

	/** 线的条数。 */
	public abstract int getLineCount();

	/** 第line条线在下标index处的值。 */
	public abstract float getValue(int line, int index);

	/** 第line条线的颜色。 */
	public abstract int getLineColor(int line);

	public abstract float getLineWidth();

	public Paint linePaint;

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		if (linePaint == null) {
			linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			linePaint.setStyle(Paint.Style.STROKE);
		}
		// The width is read once here, so a style change takes effect only after another setup.
		linePaint.setStrokeWidth(getLineWidth());
		bounds.set(side);
	}

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// nothing to do
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		// Each segment needs four floats and there are at most end - start - 1 segments, so this
		// size always fits. When end <= start the buffer is not grown and the loops draw nothing.
		int length = (end - start) * 4;
		if (linePoints.length < length) {
			linePoints = new float[length];
		}
		// Clipping keeps lines that map outside the sub-chart from painting over its neighbours;
		// restore undoes it after all lines.
		canvas.save();
		canvas.clipRect(bounds);
		for (int line = 0; line < getLineCount(); line++) {
			int count = 0;
			// One segment from each bar centre to the next one.
			for (int i = start; i < end - 1; i++) {
				float from = getValue(line, i);
				float to = getValue(line, i + 1);
				if (Float.isNaN(from) || Float.isNaN(to)) {
					continue;
				}
				// Points sit at bar centres; for example, bar 3 gives x = 3.5 and its successor
				// gives 4.5.
				linePoints[count] = i + .5f;
				linePoints[count + 1] = from;
				linePoints[count + 2] = i + 1 + .5f;
				linePoints[count + 3] = to;
				count += 4;
			}
			if (count > 0) {
				// x with the main viewport, y with the current (layer) value matrix.
				float[] xs = new float[count];
				float[] ys = new float[count];
				System.arraycopy(linePoints, 0, xs, 0, count);
				System.arraycopy(linePoints, 0, ys, 0, count);
				chart.transformPoints(xs);
				chart.mapValues(null, ys);
				// Even slots are x coordinates, so the y-mapped array takes over its x values from
				// xs.
				for (int k = 0; k < count; k += 2) {
					ys[k] = xs[k];
				}
				linePaint.setColor(getLineColor(line));
				// count is a number of floats, and drawLines reads four per segment.
				canvas.drawLines(ys, 0, count, linePaint);
			}
		}
		canvas.restore();
	}

	@Override
	public void drawOverlay(Canvas canvas) {
	}
}
