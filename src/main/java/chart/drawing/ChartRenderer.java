package chart.drawing;

import android.graphics.Canvas;
import android.graphics.RectF;

import kline.Chart;

/**
 * 负责绘制、缓存特定种类数据的绘图接口。
 */
public interface ChartRenderer {

	/**
	 * 配置绘图对象以准备绘制。
	 * 
	 * @param side
	 *            可绘制区域
	 * @param chart
	 */
	public void setup(RectF side, Chart chart);

	/**
	 * 预处理用于绘制的数据（用于计算和缓存绘制数据）。
	 * 
	 * @param start
	 *            数据范围起始集合下标
	 * @param end
	 *            数据范围结束集合下标（即不包括此下标）
	 * @param maxPeriod
	 *            要预处理的数据项下标
	 */
	public void prepareBuffers(int start, int end, int maxPeriod);

	/**
	 * 绘制要显示的数据。
	 * 
	 * @param canvas
	 * @param start
	 * @param end
	 * @param lowVal
	 *            本Drawer负责的Series的最小值
	 * @param highVal
	 *            本Drawer负责的Series的最大值
	 */
	public void drawData(Canvas canvas, int start, int end, float lowVal,
			float highVal);

	/**
	 * 绘制需要绘制到Overlay上的部分，如线框、文字等。
	 * 
	 * @param canvas
	 */
	public void drawOverlay(Canvas canvas);
}
