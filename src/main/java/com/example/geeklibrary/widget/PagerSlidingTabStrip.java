/*
 * Builds one title view per page of a ViewPager's adapter in a horizontal row and keeps the row in
 * step with the pager. setViewPager has to come before notifyDataSetChanged, which reads the
 * pager. setViewPager also installs a PageListener that stores the page position and offset,
 * scrolls the row toward the current tab, redraws and forwards each callback to the optional
 * delegate. onDraw reads the stored position and offset to place the indicator, and the title
 * colours mark the selected page.
 */
package com.example.geeklibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.geeklibrary.R;

/**
 * Tab titles of a ViewPager (its adapter's page titles) in a row that scrolls sideways, with a line
 * under the current tab that follows the pager. Clicking a title selects its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int tabPadding;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    private int currentPosition;
    private float currentPositionOffset;
    private final int selectedColor;
    private final int normalColor;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill-viewport stretches the tab row to the strip's width when the titles need less, and
        // clearing willNotDraw gets onDraw, which paints the indicator, called.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp turned into pixels: at density 3 the indicator is 6 px high and each tab
        // has 36 px of padding on each side.
        indicatorHeight = Math.round(2 * density);
        tabPadding = Math.round(12 * density);
        selectedColor = ContextCompat.getColor(context, R.color.main_color_red);
        normalColor = ContextCompat.getColor(context, R.color.main_color_black);
        indicatorPaint.setColor(selectedColor);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new PageListener());
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(v -> pager.setCurrentItem(position));
            // Width 0 with weight 1 makes the tabs share the row's width equally rather than each
            // taking its text's width.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentPosition = pager.getCurrentItem();
        updateTabColors();
    }

    /**
     * Colours follow the pager's selected item, not currentPosition, so they switch when a page is
     * selected rather than while it is being dragged.
     */
    private void updateTabColors() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View child = tabsContainer.getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(i == pager.getCurrentItem() ? selectedColor : normalColor);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View current = tabsContainer.getChildAt(currentPosition);
        float left = current.getLeft();
        float right = current.getRight();
        // Between two pages the indicator's edges are mixed linearly between the current tab and
        // the next one: tab edges 0 and 100, next tab edges 100 and 220 and offset 0.25 give left
        // 25 and right 130.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left = currentPositionOffset * next.getLeft() + (1f - currentPositionOffset) * left;
            right = currentPositionOffset * next.getRight() + (1f - currentPositionOffset) * right;
        }
        int height = getHeight();
        canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            View tab = tabsContainer.getChildAt(position);
            if (tab != null) {
                // Centres the tab: in a 360 px strip, a tab at left 500 that is 120 wide gives 500
                // - 120 = 380, which puts the tab at 120 to 240. HorizontalScrollView keeps the
                // target within its scroll range, so tabs near either end are not centred.
                smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
            }
            invalidate();
            // The delegate is not registered with the pager here, so it hears pager events only
            // through these forwards, each after the strip has updated itself.
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            updateTabColors();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }
    }
}
