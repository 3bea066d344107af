/*
 * Draws a small filled triangle used as the tooltip pointer, pointing up or down. onDraw rebuilds
 * the path from the current size and orientation on every draw, and onMeasure fixes the size. The
 * setters store the new colour or orientation and call invalidate, so the next draw uses them.
 */
package com.rendatro.qcy.ui.view.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.rendatro.qcy.util.DensityUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TriangleView extends View {

    public int orientation = TriangleOrientation.UP;

    /**
     * White by default, so the pointer matches the tooltip bubble background set in GuideTipsView.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public final Path path = new Path();

    @IntDef({TriangleOrientation.UP, TriangleOrientation.DOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TriangleOrientation {

        int UP = 0;
        int DOWN = 1;

    }

    public TriangleView(Context context) {
        this(context, null);
    }

    public TriangleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint.setColor(Color.WHITE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.reset();
        // UP puts the apex at top centre and the base along the bottom edge.
        if (orientation == TriangleOrientation.UP) {
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
        } else if (orientation == TriangleOrientation.DOWN) {
            // No moveTo is made here, so after reset the contour starts at the origin and runs
            // top-left, top-right, then bottom centre.
            path.lineTo(getWidth(), 0);  // 右上角
            path.lineTo(getWidth() / 2f, getHeight());  // 底部中間
        }

        path.close(); // 关闭path路径
        canvas.drawPath(path, paint); // 使用画笔绘制path路径
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthVal = MeasureSpec.getSize(widthMeasureSpec);
        int heightVal = MeasureSpec.getSize(heightMeasureSpec);

        // The parent's measure specs are ignored; the view is always 15dp wide and 10dp tall.
        setMeasuredDimension(DensityUtil.dp2px(getContext(), 15), DensityUtil.dp2px(getContext(), 10));
    }

    public void setColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setTriangleOrientation(@TriangleOrientation int orientation) {
        this.orientation = orientation;
        invalidate();
    }

}
