/*
 * Draws a filled arrow pointing down. A shaft rises from the tip at the bottom center to the top
 * edge, and two sloped head edges reach the left and right sides at mid height. The outline is
 * rebuilt only when the bounds size changes, and is drawn with the inherited paint.
 */
package ui.indicator;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

public class ArrowDrawable extends BasePaintDrawable {

    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // 尺寸变化时重建箭头路径，箭头尖端位于底部中点
        if (cachedWidth != width || cachedHeight != height) {
            // Shaft thickness is 30/225 of the width with integer division: width 225 gives 30,
            // width 100 gives 13.
            int lineWidth = 30 * width / 225;
            path.reset();
            float lineWidthHalf = lineWidth * 0.70710677f;
            float horizontalLength = lineWidth / 0.70710677f;
            // Coordinates are measured from 0,0 at the top left of the local size, not from
            // bounds.left and bounds.top.
            path.moveTo(width / 2.0f, height);
            path.lineTo(0.0f, height / 2.0f);
            path.lineTo(lineWidthHalf, height / 2.0f - lineWidthHalf);
            path.lineTo(width / 2.0f - lineWidth / 2.0f, height - horizontalLength - lineWidth / 2.0f);
            path.lineTo(width / 2.0f - lineWidth / 2.0f, 0.0f);
            path.lineTo(width / 2.0f + lineWidth / 2.0f, 0.0f);
            path.lineTo(width / 2.0f + lineWidth / 2.0f, height - horizontalLength - lineWidth / 2.0f);
            path.lineTo(width - lineWidthHalf, height / 2.0f - lineWidthHalf);
            path.lineTo(width, height / 2.0f);
            path.close();
            cachedWidth = width;
            cachedHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
