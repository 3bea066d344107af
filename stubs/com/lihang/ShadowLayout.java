/*
 * Stand-in for ShadowLayout (lihangleo2; not served by the registry): a FrameLayout that draws a
 * soft rounded shadow around its child. The child is inset by the shadow size on every side.
 */
package com.lihang;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF mRect = new RectF();
    public float mShadowSize;
    public float mCornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The library's own XML attributes are ignored here: shadow size, corner radius and colour
        // are fixed, whereas the library takes them from the layout's attributes.
        float density = getResources().getDisplayMetrics().density;
        mShadowSize = 5 * density;
        mCornerRadius = 8 * density;
        mShadowPaint.setColor(Color.argb(0x2a, 0, 0, 0));
        mShadowPaint.setMaskFilter(new BlurMaskFilter(mShadowSize, BlurMaskFilter.Blur.NORMAL));
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setWillNotDraw(false);
        int pad = Math.round(mShadowSize);
        setPadding(pad, pad, pad, pad);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(mShadowSize, mShadowSize, getWidth() - mShadowSize, getHeight() - mShadowSize);
        canvas.drawRoundRect(mRect, mCornerRadius, mCornerRadius, mShadowPaint);
        super.onDraw(canvas);
    }
}
