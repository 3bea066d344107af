/*
 * Fills a downward-pointing triangle whose base is the full top edge and whose apex is at the
 * horizontal center, halfway down, so the lower half of the view stays empty. It is black until
 * setColor, which also redraws.
 */
package com.briterel.dkwg.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

public class TriangleBlackView extends View {
	
	public Paint paint;
	public Path path = new Path();
	
	public TriangleBlackView(Context context) {
		this(context, null);
	}
	
	public TriangleBlackView(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public TriangleBlackView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.BLACK);
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The path is rebuilt on each draw to follow the current size; a 100 by 40 view gives
		// corners (0,0), (100,0) and (50,20).
		path.reset();
		path.moveTo(0, 0);
		path.lineTo(getWidth(), 0);
		path.lineTo((int) (getWidth() / 2), (float) (getHeight() * 0.5));
		path.close();
		canvas.drawPath(path, paint);
	}
	
	public void setColor(@ColorInt int color) {
		paint.setColor(color);
		invalidate();
	}
}
