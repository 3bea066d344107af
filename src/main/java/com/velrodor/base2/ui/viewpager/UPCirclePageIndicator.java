/*
 * Draws one dot per ViewPager page and highlights the current one. setViewPager registers this
 * view as the pager's page listener, and onPageSelected keeps mCurrentItem in step and redraws.
 * The page count is read from the pager's adapter at each measure and draw. Sizes come from
 * display density: a 3 dp radius and 6 dp gaps.
 */
package com.velrodor.base2.ui.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager的圆点页码指示器: 页数小于2时不绘制
 */
public class UPCirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint mNormalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;
    private ViewPager mViewPager;
    private int mCurrentItem;

    public UPCirclePageIndicator(Context context) {
        this(context, null);
    }

    public UPCirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpacing = 6 * density;
        mNormalPaint.setColor(Color.parseColor("#33000000"));
        mSelectedPaint.setColor(Color.parseColor("#99000000"));
    }

    /**
     * 关联ViewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Removing this view from the old pager keeps a replaced pager from still driving it.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(this);
        }
        mViewPager = viewPager;
        if (mViewPager != null) {
            mViewPager.addOnPageChangeListener(this);
            // Starts from the pager's current page so the first draw is right before any page
            // change.
            mCurrentItem = mViewPager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    /**
     * 设置当前页
     */
    public void setCurrentItem(int item) {
        if (mViewPager != null) {
            // Moving the pager can also fire onPageSelected, which stores the same value.
            mViewPager.setCurrentItem(item);
        }
        // Stored even without a pager; a later setViewPager replaces it with the pager's page.
        mCurrentItem = item;
        invalidate();
    }

    private int getCount() {
        // No pager or no adapter counts as 0 pages.
        PagerAdapter adapter = mViewPager == null ? null : mViewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getCount();
        // Example at density 2: radius 6 px and gap 12 px, so 3 pages need 3 × 12 + 2 × 12 = 60 px
        // plus padding, and 12 px of height; 0 pages gives only the padding.
        int width = (int) (count * mRadius * 2 + Math.max(0, count - 1) * mSpacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (mRadius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        // A single page or none draws nothing, though space is still measured for one dot.
        if (count < 2) {
            return;
        }
        float total = count * mRadius * 2 + (count - 1) * mSpacing;
        // The row is centred in the full width, ignoring padding, and x starts at the first dot's
        // centre.
        float x = (getWidth() - total) / 2f + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x, y, mRadius, i == mCurrentItem ? mSelectedPaint : mNormalPaint);
            x += mRadius * 2 + mSpacing;
        }
    }

    /**
     * Only page selection matters here; scroll progress is ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentItem = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
