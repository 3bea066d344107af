/*
 * Draws a vertical and a horizontal axis line through the chart's axis origin, clipped to bounds,
 * after letting each attached AxisDecorator draw inside the same clip, so the lines paint over the
 * decorations. setup must run before drawOverlay: it stores the chart, styles the paint and copies
 * the area into bounds, and each decorator receives that same bounds object. Only drawOverlay
 * draws anything.
 */
package chart.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import app.indicator2.ChartStyle;
import kline.Chart;

import java.util.ArrayList;
import java.util.List;

/**
 * 绘制坐标轴的类。
 * 
 * 坐标轴还支持自定义描述，由添加的装饰器在坐标轴范围内绘制。
 */
public class AxisRenderer implements ChartRenderer {
	public List<AxisDecorator> decorators;
	public Chart chart;
	public final RectF bounds = new RectF();

	public Paint axisPaint;

	public AxisRenderer() {
		decorators = new ArrayList<>();
	}

	public AxisRenderer(AxisDecorator... decorators) {
		this.decorators = new ArrayList<>();
		for (AxisDecorator decorator : decorators) {
			addDecorator(decorator);
		}
	}

	@Override
	public void setup(RectF side, Chart chart) {
		this.chart = chart;
		ChartStyle s = chart.getStyle();
		// The paint is created once and kept across setup calls; only its width and color are
		// refreshed from the style each time.
		if (axisPaint == null) {
			axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			axisPaint.setStyle(Paint.Style.STROKE);
		}
		axisPaint.setStrokeWidth(s.getAxisSize());
		axisPaint.setColor(s.getAxisColor());
		bounds.set(side);
		if (decorators.size() > 0) {
			for (AxisDecorator d : decorators) {
				d.setup(bounds, this.chart);
			}
		}
	}

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		
	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {

	}

	@Override
	public void drawOverlay(Canvas canvas) {
		if (!chart.isAxisEnabled()) {
			return;
		}
		float[] axis = chart.getAxisOrigin();

		// save and restore bracket the clip so that bounds does not limit later drawing on this
		// canvas.
		canvas.save();
		canvas.clipRect(bounds);

		// Decorators and the vertical line share the smaller of the origin x and the marker level,
		// e.g. origin 300 and marker 280 give x = 280; the horizontal line keeps the origin y.
		float dataRight = Math.min(axis[0], chart.getSeries().getMarkerLevel());
		if (decorators.size() > 0) {
			for (AxisDecorator d : decorators) {
				d.draw(canvas, dataRight, axis[1]);
			}
		}
		canvas.drawLine(dataRight, bounds.top, dataRight, bounds.bottom,
				axisPaint);
		canvas.drawLine(bounds.left, axis[1], bounds.right, axis[1], axisPaint);

		canvas.restore();
	}

	public void addDecorator(AxisDecorator d) {
		decorators.add(d);
	}
}
