/*
 * Draws a filled triangle with its point facing down. The top edge spans the full width and the
 * point sits at the horizontal centre, half way down, so the lower half of the view stays empty.
 * The paint starts black, and setColor repaints it.
 */
package com.rendatro.qcy.ui.widget;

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
        // The path is reused across draws, so it is reset so that geometry from an earlier size
        // does not pile up.
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(getWidth(), 0);
        // Example: width 41, height 20 puts the point at (20, 10), because integer division drops
        // the odd pixel.
        path.lineTo(getWidth() / 2, (float) (getHeight() * 0.5));
        path.close();
        canvas.drawPath(path, paint);
    }

    public void setColor(@ColorInt int color){
        paint.setColor(color);
        invalidate();
    }
}
