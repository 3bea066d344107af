/*
 * Draws the drawable clipped to a circle or a rounded rectangle by filling that shape with a
 * bitmap shader. The shape and corner radius come from styled attributes. onMeasure squares the
 * view for circles, and onSizeChanged records the rectangle for rounded shapes. onDraw rebuilds
 * the shader from the current drawable on every draw and then fills the shape.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.BitmapUtil;

public class RoundImageView extends ImageView {

    public static final int TYPE_CIRCLE = 0;
    public static final int TYPE_ROUND = 1;
    public static final int DEFAULT_BORDER_RADIUS = 10;

    public Paint paint;   //画笔
    public Matrix matrix = new Matrix();   //矩阵,用于缩放

    public int borderRadius;  // 圆角半径
    public int size;   // 控件宽高
    public int radius;   // 圆半径
    public RectF rect;  // 长方形区域
    public int shapeType;  // 控件形状(圆形 or 圆角矩形)

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        borderRadius = ta.getDimensionPixelSize(0,
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        DEFAULT_BORDER_RADIUS, getResources().getDisplayMetrics()));
        shapeType = ta.getInt(1, TYPE_CIRCLE);
        ta.recycle();

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Circles use the shorter side for both dimensions; 120x80 becomes 80x80 with radius 40.
        if (shapeType == TYPE_CIRCLE) {
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            size = width;
            radius = width / 2;
            setMeasuredDimension(width, width);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (shapeType == TYPE_ROUND) {
            // Only rounded shapes use rect; circles draw from radius instead.
            rect = new RectF(0, 0, getWidth(), getHeight());
        }
    }

    public final void updateShader() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }

        // 把图片转换成bitmap对象
        Bitmap bitmap = BitmapUtil.drawableToBitmap(drawable);

        BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        float scale = 1.0f;

        // Scaling the bitmap's shorter side to the view size covers the circle; a 200x300 bitmap
        // in an 80px circle is scaled by 0.4. The shader is never translated, so the image stays
        // anchored at its top-left corner.
        if (shapeType == TYPE_CIRCLE) {  // 圆形, 矩阵比例 = 规定大小 / 图片最小边长度
            int bSize = Math.min(bitmap.getWidth(), bitmap.getHeight());
            scale = size * 1.0f / bSize;
        } else if (shapeType == TYPE_ROUND) {  // 圆角, 矩阵比例取宽、高缩放比中较大者
            // The larger ratio covers both width and height; a 300x200 view over a 150x200 bitmap
            // uses max(2, 1) = 2.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(),
                    getHeight() * 1.0f / bitmap.getHeight());
        }

        matrix.setScale(scale, scale);
        bitmapShader.setLocalMatrix(matrix);
        paint.setShader(bitmapShader);
    }


    @Override
    public void onDraw(Canvas canvas) {

        if (getDrawable() == null) {
            return;
        }

        // super.onDraw is never called, so this shape replaces ImageView's own drawing entirely.
        updateShader();

        if (shapeType == TYPE_ROUND) {
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
        } else {
            canvas.drawCircle(radius, radius, radius, paint);
        }

    }

}
