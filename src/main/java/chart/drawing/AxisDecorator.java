package chart.drawing;

import android.graphics.Canvas;
import android.graphics.RectF;

import kline.Chart;

/**
 * 坐标轴上的附加绘制（如选中点的数值标记），由AxisRenderer在绘制坐标轴时调用。
 */
public interface AxisDecorator {

	/**
	 * 配置绘制区域。
	 */
	public void setup(RectF side, Chart chart);

	/**
	 * 在坐标轴交点(x, y)处绘制。
	 */
	public void draw(Canvas canvas, float x, float y);
}
