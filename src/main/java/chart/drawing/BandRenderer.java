/*
 * Draws three indicator lines from each entry's band values, plus a border and a line at the
 * middle of the visible value range. prepareBuffers runs per item index and writes one segment
 * from that item to the next into xCoords and the three yValues buffers. drawData converts xCoords
 * with pointsToPixels and the y buffers with valuesToPixels, merges them and draws them. setup
 * must run first, since both methods use chart.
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
 * 绘制三条带状指标线的类。
 */
public class BandRenderer implements ChartRenderer {
	public Chart chart;
	public final RectF bounds = new RectF();
	public Paint firstPaint;
	public Paint secondPaint;
	public Paint thirdPaint;
	public Paint bgPaint;

	/**
	 * Four floats per item in x0, y0, x1, y1 order; xCoords fills only the x slots and the yValues
	 * arrays fill only the y slots, with zeros elsewhere.
	 */
	public float[] xCoords = new float[4];
	public float[] yValues1 = new float[4];
	public float[] yValues2 = new float[4];
	public float[] yValues3 = new float[4];
	public float[] tmpPoint = new float[2];

	@Override
	public void prepareBuffers(int start, int end, int maxPeriod) {
		// Buffers only grow, e.g. start 10 and end 40 need 120 floats; growing replaces the
		// arrays, so segments written earlier are gone.
		int idCnt = (end - start) * 4;
		if (xCoords.length < idCnt) {
			xCoords = new float[idCnt];
			yValues1 = new float[idCnt];
			yValues2 = new float[idCnt];
			yValues3 = new float[idCnt];
		}

		// Data 预处理
		IndicatorSeries data = chart.getSeries();
		ChartEntry o = data.getItems().get(maxPeriod);

		int offset = maxPeriod - start;

		// Example: start 10 and maxPeriod 12 fill slots 8 to 11 with x 12.5 and 13.5 and the band
		// values of items 12 and 13.
		if (maxPeriod < end - 1) {

			xCoords[offset * 4 + 0] = maxPeriod + .5f;
			xCoords[offset * 4 + 1] = 0;
			xCoords[offset * 4 + 2] = maxPeriod + 1 + .5f;
			xCoords[offset * 4 + 3] = 0;

			yValues1[offset * 4 + 0] = 0;
			yValues1[offset * 4 + 1] = o.getBandFirst();
			yValues1[offset * 4 + 2] = 0;
			yValues1[offset * 4 + 3] = data.getItems().get(maxPeriod + 1).getBandFirst();

			yValues2[offset * 4 + 0] = 0;
			yValues2[offset * 4 + 1] = o.getBandSecond();
			yValues2[offset * 4 + 2] = 0;
			yValues2[offset * 4 + 3] = data.getItems().get(maxPeriod + 1).getBandSecond();

			yValues3[offset * 4 + 0] = 0;
			yValues3[offset * 4 + 1] = o.getBandThird();
			yValues3[offset * 4 + 2] = 0;
			yValues3[offset * 4 + 3] = data.getItems().get(maxPeriod + 1).getBandThird();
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

		if (firstPaint == null) {
			firstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			firstPaint.setStyle(Paint.Style.STROKE);
		}
		if (secondPaint == null) {
			secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			secondPaint.setStyle(Paint.Style.STROKE);
		}
		if (thirdPaint == null) {
			thirdPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			thirdPaint.setStyle(Paint.Style.STROKE);
		}
		firstPaint.setStrokeWidth(s.getBiasLineSize());
		secondPaint.setStrokeWidth(s.getBiasLineSize());
		thirdPaint.setStrokeWidth(s.getBiasLineSize());
		firstPaint.setColor(s.getBias1LineColor());
		secondPaint.setColor(s.getBias2LineColor());
		thirdPaint.setColor(s.getBias3LineColor());
		this.bounds.set(side);

	}

	@Override
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal) {
		canvas.save();
		canvas.clipRect(bounds);

		// Draw the border.
		canvas.drawRect(bounds, bgPaint);

		// Draw center line.
		tmpPoint[1] = (lowVal + highVal) / 2.0f;
		// The middle of the value range is mapped to a pixel y, e.g. low 20 and high 80 give value
		// 50.
		tmpPoint[0] = 0.0f;
		chart.valuesToPixels(null, tmpPoint);
		canvas.drawLine(bounds.left, tmpPoint[1], bounds.right, tmpPoint[1],
				bgPaint);

		// Convert data
		chart.pointsToPixels(xCoords);
		chart.valuesToPixels(null, yValues1);
		chart.valuesToPixels(null, yValues2);
		chart.valuesToPixels(null, yValues3);

		// The last item in the range writes no segment, so its slot is left out.
		int length = Math.max(0, (end - start - 1) * 4);
		// Rebind x values.
		for (int i = 0; i < length; i += 4) {
			// Slots 0 and 2 of each y buffer hold zeros until this copy fills them with the
			// converted pixel x values, which completes each segment.
			yValues1[i + 0] = xCoords[i + 0];
			yValues1[i + 2] = xCoords[i + 2];

			yValues2[i + 0] = xCoords[i + 0];
			yValues2[i + 2] = xCoords[i + 2];

			yValues3[i + 0] = xCoords[i + 0];
			yValues3[i + 2] = xCoords[i + 2];

		}

		// drawLines counts floats, so 30 items draw 29 segments from 116 floats.
		canvas.drawLines(yValues1, 0, length, firstPaint);
		canvas.drawLines(yValues2, 0, length, secondPaint);
		canvas.drawLines(yValues3, 0, length, thirdPaint);

		canvas.restore();

	}

	@Override
	public void drawOverlay(Canvas canvas) {

	}

}
