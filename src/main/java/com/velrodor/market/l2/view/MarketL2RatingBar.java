/*
 * Draws a row of star icons in which empty-star drawables form the background and a filled-star
 * bitmap, painted through a BitmapShader, covers a whole or fractional number of them. init runs
 * once from the constructor: it reads the sizes, then turns the filled drawable into a
 * starSize-square bitmap so that a rectangle drawn at the canvas origin shows exactly one filled
 * star. setStarNumber rounds the value according to integerMark and invalidates. onDraw paints
 * every empty star, then shifts the canvas one star pitch at a time to paint the fills. The
 * measured height is always one star size.
 */
package com.velrodor.market.l2.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrodor.market.R;

/**
 * UPMarket L2 RatingBar组件
 *
 */
public class MarketL2RatingBar extends View {
    /**
     * Gap in pixels between neighbouring stars; the pitch from one star's left edge to the next is
     * starSize + starDistance.
     */
    private int starDistance = 0;
    private int starSize;
    private Drawable starEmptyDrawable;
    private Bitmap starFillBitmap;
    private Paint paint;
    private int starCount = 3;
    /**
     * Value to fill, rounded by setStarNumber; it may hold one decimal when integerMark is false.
     */
    private float starNumber = 0;
    /**
     * When true, setStarNumber rounds the number up to a whole star; when false, it keeps one
     * decimal.
     */
    private boolean integerMark = true;//整数标记
    /**
     * Only the horizontal part is read in onDraw: RIGHT aligns the row to the right padding, and
     * every other value starts the row at x = 0.
     */
    private int mGravity = Gravity.LEFT;

    public MarketL2RatingBar(Context context) {
        super(context);
        init(context);

    }

    public float getStarNumber() {
        return starNumber;
    }

    /**
     * 根据组件大小改变背景图片的大小
     *
     * @param drawable 背景
     * @return 改变后的背景
     */

    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // The bitmap is always starSize square; setBounds scales the drawable to fit, whatever its
        // intrinsic size.
        Bitmap bitmap = Bitmap.createBitmap(starSize, starSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, starSize, starSize);
        drawable.draw(canvas);
        return bitmap;
    }

    private void init(Context context) {
        setClickable(true);
        // The sizes must be read before drawableToBitmap runs, because it sizes the bitmap from
        // starSize.
        starDistance = context.getResources().getDimensionPixelSize(R.dimen.up_market_l2_star_padding);
        starSize = context.getResources().getDimensionPixelSize(R.dimen.up_market_l2_star_width);

        starEmptyDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_l2_star_empty);

        Drawable fillDrawable = ContextCompat.getDrawable(context, R.drawable.up_market_l2_star_full);
        starFillBitmap = drawableToBitmap(fillDrawable);

        paint = new Paint();
        paint.setAntiAlias(true);
        // CLAMP only matters past the bitmap's edge, and no fill rectangle is wider than starSize.
        paint.setShader(new BitmapShader(starFillBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (starFillBitmap == null || starEmptyDrawable == null) {
            return;
        }
        int startX = 0;
        int gravity = mGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (gravity == Gravity.RIGHT) {
            // Example: width 300, no right padding, starSize 40, gap 10 and 3 stars give 300 - 150
            // + 10 = 160, so the last star spans 260 to 300.
            startX = getWidth() - getPaddingRight() - (starSize + starDistance) * starCount + starDistance;
        }
        for (int i = 0; i < starCount; i++) {
            // Empty stars are placed by absolute bounds, while the fills below move the canvas
            // instead, so the shader follows each star.
            starEmptyDrawable.setBounds(startX + (starSize + starDistance) * i, 0, startX + (starSize + starDistance) * i + starSize, starSize);
            starEmptyDrawable.draw(canvas);
        }
        // Translating moves the shader along with the rectangles, which keeps the star bitmap
        // aligned under every filled slot.
        canvas.translate(startX, 0);

        if (starNumber > 1) {
            canvas.drawRect(0, 0, starSize, starSize, paint);
            if (starNumber - (int) starNumber == 0) {
                // For a whole number such as 3.0, the first star is drawn above and this loop adds
                // two more.
                for (int i = 1; i < starNumber; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
            } else {
                // For 2.5 the loop runs once (1 < 1.5), which gives two full stars; the canvas
                // then moves to the third slot for the partial fill.
                for (int i = 1; i < starNumber - 1; i++) {
                    canvas.translate(starDistance + starSize, 0);
                    canvas.drawRect(0, 0, starSize, starSize, paint);
                }
                canvas.translate(starDistance + starSize, 0);
                // 小数部分按十分之一取整，绘制部分星星
                float justNumber = (Math.round((starNumber - (int) starNumber) * 10)) * 1.0f / 10;
                canvas.drawRect(0, 0, starSize * justNumber, starSize, paint);
            }
        } else {
            // Values up to 1 land here: 0 draws nothing, 0.5 fills half the first star and 1.0
            // fills it whole.
            canvas.drawRect(0, 0, starSize * starNumber, starSize, paint);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height ignores heightMeasureSpec and is fixed at one star, while the width follows
        // the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), starSize);
    }

    /**
     * No invalidate here, so a new gravity shows only on the next redraw.
     */
    public void setGravity(int gravity) {
        mGravity = gravity;
    }

    /**
     * The mode is applied when a number is stored, so it must be set before setStarNumber is
     * called.
     */
    public void setIntegerMark(boolean mark) {
        integerMark = mark;
    }

    /**
     * This does not redraw by itself; the new count is used on the next onDraw.
     */
    public void setStarCount(int count) {
        starCount = count;
    }

    /**
     * 设置星星数量，星星数量为一位小数，如：整数(default) 1.0 , 2.0,3f以此类推。
     * 非整数就增加进度条，例如：1.5，2.1等等
     *
     * @param number
     */
    public void setStarNumber(float number) {
        if (integerMark) {//true,整数
            // Rounds up, so 1.2 becomes 2.
            starNumber = (int) Math.ceil(number);
        } else {//false,非整数
            starNumber = (Math.round(number * 10)) * 1.0f / 10;//1.19f返回为1.2f，规定之后的所有小数位都放大至十倍得出整数，然后缩小至十倍得出相近的1/10的整数。
        }
        invalidate();
    }
}
