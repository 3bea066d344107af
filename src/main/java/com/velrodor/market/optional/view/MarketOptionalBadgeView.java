/*
 * Draws a notification badge over the top-right corner of an icon that is inflated, together with
 * a label, into this layout. Callers pick one of three states through showNone, showCount or
 * showPoint, and each call stores the state and requests a redraw only when it differs from the
 * current one. dispatchDraw paints the children first and the badge on top. It reuses one Paint
 * for the digits and one GradientDrawable whose shape and bounds are reset on every draw.
 */
package com.velrodor.market.optional.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.velrodor.market.R;

/**
 * 自选提醒Badge控件
 */
public class MarketOptionalBadgeView extends LinearLayout {
    /**
     * Badge states. mType holds one of these and dispatchDraw branches on it, drawing nothing for
     * TYPE_NONE.
     */
    private static final int TYPE_NONE = 0;
    private static final int TYPE_COUNT = 1;
    private static final int TYPE_POINT = 2;

    private int mType = TYPE_NONE;
    private int mCount = 0;

    private ImageView mIconView;
    private TextView mTextView;

    private Paint mPaint;
    private GradientDrawable mDrawable;

    /**
     * Pixel sizes from dimension resources: the height of the count badge and the diameter of the
     * dot.
     */
    private int mTextHeight;
    private int mPointSize;


    public MarketOptionalBadgeView(Context context) {
        this(context, null);
    }

    public MarketOptionalBadgeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketOptionalBadgeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.up_market_optional_badge_view, this);
        mIconView = findViewById(R.id.up_market_optional_badge_icon);
        mTextView = findViewById(R.id.up_market_optional_badge_text);

        Resources resources = context.getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.up_market_optional_badge_view_text_size);
        mTextHeight = resources.getDimensionPixelSize(R.dimen.up_market_optional_badge_view_text_height);
        mPointSize = resources.getDimensionPixelSize(R.dimen.up_market_optional_badge_view_point_size);
        int strokeWidth = resources.getDimensionPixelSize(R.dimen.up_market_optional_badge_view_stroke_width);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(textSize);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);

        mDrawable = new GradientDrawable();
        // Fill colour and white outline are fixed here. Only shape, corner radius and bounds
        // change per draw.
        mDrawable.setColor(0xfff54646);
        mDrawable.setStroke(strokeWidth, Color.WHITE);
    }

    /**
     * Takes resource ids for the icon image and the label string and leaves the badge state as it
     * is.
     */
    public void setData(int iconId, int textId) {
        mIconView.setImageResource(iconId);
        mTextView.setText(textId);
    }

    public void showNone() {
        if (mType != TYPE_NONE) {
            mType = TYPE_NONE;
            invalidate();
        }
    }

    /**
     * Zero or negative counts hide the badge instead of showing a number.
     */
    public void showCount(int count) {
        if (count <= 0) {
            showNone();
        } else {
            // Skips the redraw when the same count is already shown.
            if (mType != TYPE_COUNT || mCount != count) {
                mType = TYPE_COUNT;
                mCount = count;
                invalidate();
            }
        }
    }

    public void showPoint() {
        if (mType != TYPE_POINT) {
            mType = TYPE_POINT;
            invalidate();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the badge lands above the icon.
        super.dispatchDraw(canvas);

        // Anchor point: each badge is centred horizontally on cx at the icon's right edge, and its
        // top sits a quarter of its height above top.
        int top = mIconView.getTop() + getPaddingTop();
        int cx = mIconView.getRight() + getPaddingLeft();

        if (mType == TYPE_POINT) {
            mDrawable.setShape(GradientDrawable.OVAL);
            // With a point size of 8, the oval spans cx-4 to cx+4 horizontally and top-2 to top+6
            // vertically.
            mDrawable.setBounds(cx - mPointSize / 2, top - mPointSize / 4, cx + mPointSize / 2, top + mPointSize * 3 / 4);
            mDrawable.draw(canvas);
        } else if (mType == TYPE_COUNT) {
            if (mCount > 0) {
                String text = formatCountText();
                // Width is the text width plus half the badge height as side padding. For a height
                // of 16 and a digit 7 px wide, that gives 15.
                int width = (int) (mPaint.measureText(text) + mTextHeight / 2f);

                // Narrow text falls back to a circle as wide as it is high, so the 15 above
                // becomes 16. Wider text such as "99+" gets a pill whose corner radius is half the
                // height.
                if (width < mTextHeight) {
                    width = mTextHeight;
                    mDrawable.setShape(GradientDrawable.OVAL);
                } else {
                    mDrawable.setShape(GradientDrawable.RECTANGLE);
                    mDrawable.setCornerRadius(mTextHeight / 2);
                }

                mDrawable.setBounds(cx - width / 2, top - mTextHeight / 4, cx + width / 2, top + mTextHeight * 3 / 4);
                mDrawable.draw(canvas);

                Rect bounds = mDrawable.getBounds();
                Paint.FontMetricsInt fontMetrics = mPaint.getFontMetricsInt();
                // Ascent is negative, so subtracting half of ascent plus descent puts the glyphs'
                // vertical middle on the badge centre. Align.CENTER handles the horizontal
                // centring.
                int baseline = bounds.centerY() - (fontMetrics.descent + fontMetrics.ascent) / 2;
                canvas.drawText(text, bounds.centerX(), baseline, mPaint);
            }
        }
    }

    /**
     * Caps the label at three characters: counts above 99 read "99+".
     */
    private String formatCountText() {
        if (mCount > 99) {
            return "99+";
        } else {
            return String.valueOf(mCount);
        }
    }
}
