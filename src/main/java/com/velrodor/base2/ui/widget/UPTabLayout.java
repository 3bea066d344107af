/*
 * Shows a row of text tabs bound to a ViewPager, with a rounded indicator bar drawn under the
 * selected tab. setupWithViewPager registers the page listener and then calls
 * notifyDataSetChanged, which rebuilds one TextView per adapter page inside a horizontal
 * LinearLayout hosted by the inner UPTabScrollView. Page scroll callbacks store the current page
 * and the scroll fraction in shared fields, and the scroll view's onDraw reads them to slide the
 * indicator between neighbouring tabs. Page selection restyles the tabs and scrolls the strip, and
 * every scroll change toggles the optional edge mask views. notifyDataSetChanged dereferences the
 * pager, so setupWithViewPager must be called first.
 */
package com.velrodor.base2.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.velrodor.base2.ui.R;
import com.velrodor.taf.util.TAFRemoteLog;

/**
 * 可滚动Tab控件
 *
 */
public class UPTabLayout extends FrameLayout {

    /**
     * 适用Tab数量少，平铺展示
     */
    public static final int MODE_FIXED = 0;
    /** 适用于Tab数量多的情况，可滚动显示 */
    public static final int MODE_SCROLLABLE = 1;

    /**
     * Pager whose adapter supplies the tab count and titles; null until setupWithViewPager, yet
     * tab clicks and notifyDataSetChanged dereference it.
     */
    private ViewPager mViewPager;

    /**
     * Hosts the tab row, draws the indicator and saves the selected position; mTabsContainer keeps
     * the tab for page i at child index i, so getChildAt(position) maps a page to its tab.
     */
    private UPTabScrollView mScrollView;
    private LinearLayout mTabsContainer;

    /**
     * Page count read at the last rebuild; zero makes drawing, strip scrolling and mask updates
     * return early.
     */
    private int mTabCount;

    /**
     * Left-hand page of the current pager scroll and the fraction (0 to 1) moved toward the next
     * page; onDraw blends the indicator between those two tabs.
     */
    private int mCurrentPosition = 0;
    private float mCurrentPositionOffset = 0f;
    /** 滚动offset */
    private int mScrollOffset;
    /** 未选中字体大小 */
    private int mTabTextSize;
    /** 已选中字体大小 */
    private int mTabTextSelectedSize;
    /** 文本最小缩放大小 */
    private float mTabTextMinScale;

    /**
     * Always null here, so setTypeface applies the chosen style to the default font family.
     */
    private Typeface mTabTypeface = null;

    /** 第一个Tab左边的padding */
    private int mFirstItemLeftPadding;
    /** Tab两侧的padding */
    private int mItemPadding;

    /** 文字颜色 */
    private int mTabTextColor;
    /** 选中文字颜色 */
    private int mTabSelectedTextColor;

    /** indicator的颜色 */
    private int mIndicatorColor;
    /** indicator的高度 */
    private int mIndicatorHeight;
    /** indicator的圆角 */
    private int mIndicatorRadius;
    /** indicator的宽度 */
    private int mIndicatorWidth;

    /** 显示模式{@link #MODE_FIXED} {@link #MODE_SCROLLABLE} */
    private int mTabMode;
    /** 选中时文字风格 */
    private int mTabSelectedTextStyle;

    /** 一页最大显示Tab数量 */
    private int mMaxShowTabNum;

    /**
     * Created once in the constructor and reused by every onDraw call.
     */
    private Paint mIndicatorPaint;
    private RectF mIndicatorRect;

    /**
     * Shared by every tab added; width 0 with weight 1 splits the row equally, while WRAP_CONTENT
     * sizes each tab to its text and lets the row scroll.
     */
    private LinearLayout.LayoutParams mTabLayoutParams;

    /**
     * Tab the strip was last scrolled for; scrollToChild compares the target against it to choose
     * direction and distance.
     */
    private int mLastScrollPosition;

    /** 头部遮罩 */
    private View mHeaderMaskView;
    /** 尾部遮罩 */
    private View mFooterMaskView;

    /** tab点击事件 */
    public OnTabClickListener mTabClickListener;

    public UPTabLayout(Context context) {
        this(context, null);
    }

    public UPTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressWarnings("deprecation")
    public UPTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // ViewGroups skip their own drawing by default; this clears that flag for the outer frame.
        setWillNotDraw(false);

        // Receives the same attrs and defStyle; the fixed id is what lets the framework save and
        // restore its state.
        mScrollView = new UPTabScrollView(context, attrs, defStyle);
        mScrollView.setId(R.id.up_base_ui_tab_scroll_view_id);
        // Stretches the tab row to at least the viewport width, so weighted tabs can fill the row
        // when there are few of them.
        mScrollView.setFillViewport(true);
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mTabsContainer = new LinearLayout(context);
        mTabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(mTabsContainer);

        Resources res = getResources();
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.UPBaseUITabLayout);
        // hasValue separates an absent attribute from an explicit zero; absent ones fall back to
        // dimension resources.
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_scrollOffset)) {
            mScrollOffset = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_scrollOffset, 0);
        } else {
            mScrollOffset = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_scroll_offset);
        }
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_textSize)) {
            mTabTextSize = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_textSize, 0);
        } else {
            mTabTextSize = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_text_unselected_size);
        }
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorHeight)) {
            mIndicatorHeight = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorHeight, 0);
        } else {
            mIndicatorHeight = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_height);
        }
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorRadius)) {
            mIndicatorRadius = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorRadius, 0);
        } else {
            mIndicatorRadius = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_indicator_radius);
        }
        // No resource fallback: 0 means the indicator spans each tab between its paddings, as
        // onDraw shows.
        mIndicatorWidth = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorWidth, 0);

         if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_itemPadding)) {
            mItemPadding = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_itemPadding, 0);
        } else {
            mItemPadding = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_item_padding);
        }

        // Unselected tabs are drawn at the selected size and scaled down; e.g. textSize 14px and
        // textSelectedSize 18px give a minimum scale of 14/18 ≈ 0.78.
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_textSelectedSize)) {
            mTabTextSelectedSize = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_textSelectedSize, mTabTextSize);
            mTabTextMinScale = (float) mTabTextSize / (float) mTabTextSelectedSize;
        } else {
            // Without a selected size both sizes match and the scale stays 1, so tabs never
            // shrink.
            mTabTextSelectedSize = mTabTextSize;
            mTabTextMinScale = 1f;
        }
        // The first tab's left padding defaults to the ordinary item padding.
        mFirstItemLeftPadding = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_firstItemLeftPadding, mItemPadding);

        // All three colors default to opaque white when not given.
        mTabTextColor = a.getColor(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_textColor, 0xFFFFFFFF);
        mTabSelectedTextColor = a.getColor(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_selectedTextColor, 0xFFFFFFFF);
        mIndicatorColor = a.getColor(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_indicatorColor, 0xFFFFFFFF);
        mTabMode = a.getInteger(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_mode, MODE_FIXED);

        mTabSelectedTextStyle = a.getInteger(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_selectedTextStyle, Typeface.NORMAL);

        // 0 means no limit; in scrollable mode a page count at or below this value makes the tabs
        // share the width equally.
        mMaxShowTabNum = a.getInt(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_maxShowNum, 0);

        // 加入左右渐变view
        int headerMaskWidth = 0;
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_headerMaskWidth)) {
            headerMaskWidth = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_headerMaskWidth, 0);
        } else {
            headerMaskWidth = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_mask_width);
        }
        int footerMaskWidth;
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_footerMaskWidth)) {
            footerMaskWidth = a.getDimensionPixelSize(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_footerMaskWidth, 0);
        } else {
            footerMaskWidth = res.getDimensionPixelSize(R.dimen.up_base_ui_tab_mask_width);
        }
        // Mask views exist only when a drawable is given, so either field may stay null; being
        // added after the scroll view, they sit on top of it at the left and right edges.
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_headerMaskDrawable)) {
            Drawable headerDrawable = a.getDrawable(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_headerMaskDrawable);
            mHeaderMaskView = new View(context);
            mHeaderMaskView.setBackgroundDrawable(headerDrawable);
            addView(mHeaderMaskView, new FrameLayout.LayoutParams(headerMaskWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
        }
        if (a.hasValue(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_footerMaskDrawable)) {
            Drawable footerDrawable = a.getDrawable(R.styleable.UPBaseUITabLayout_upBaseUITabLayout_footerMaskDrawable);
            mFooterMaskView = new View(context);
            mFooterMaskView.setBackgroundDrawable(footerDrawable);
            addView(mFooterMaskView, new FrameLayout.LayoutParams(footerMaskWidth, LayoutParams.MATCH_PARENT, Gravity.RIGHT));
        }
        // Every attribute is read before this point; the TypedArray cannot be used after
        // recycling.
        a.recycle();

        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);

        mIndicatorRect = new RectF();
        // Initial params size tabs to their text until notifyDataSetChanged picks params from the
        // mode.
        mTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 添加Tab点击事件
     *
     * @param position tab 索引
     * @param tabView tab View
     */
    private void addTab(final int position, View tabView) {
        // The click jumps to the page without animation and then tells the listener; position is
        // captured when the tab is made, so it must equal the child index.
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(position, false);
                if (mTabClickListener != null) {
                    mTabClickListener.onTabClick(position);
                }
            }
        });
        mTabsContainer.addView(tabView, position, mTabLayoutParams);
    }

    /**
     * Builds a single-line, centred, end-ellipsized title; the first tab uses
     * mFirstItemLeftPadding on its left, every other tab mItemPadding on both sides.
     */
    private void addTextTab(final int position, String title) {
        TextView tv = new TextView(getContext());
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setSingleLine();
        tv.setText(title);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mTabTextColor);
        if (position == 0) {
            tv.setPadding(mFirstItemLeftPadding, 0, mItemPadding, 0);
        } else {
            tv.setPadding(mItemPadding, 0, mItemPadding, 0);
        }
        addTab(position, tv);
    }

    /**
     * 封装好viewpager之后，根据页面的偏移量，在tab上滚动
     */
    private void scrollToChild(int position) {
        // Scrolls by whole widths of the previously scrolled-to tab rather than to an exact
        // offset, e.g. moving from tab 1 to tab 6 gives |6-1|-2 = 3 widths and moving one tab
        // gives max(-1,1) = 1 width.
        if (mTabCount == 0) {
            return;
        }
        if (mLastScrollPosition == position) {
            return;
        }
        View child = mTabsContainer.getChildAt(mLastScrollPosition);
        // If the recorded tab no longer exists, e.g. after a rebuild with fewer pages, only the
        // new position is stored.
        if (child == null) {
            mLastScrollPosition = position;
            return;
        }
        int step = Math.abs(position - mLastScrollPosition);
        step = step - 2;
        step = Math.max(step, 1);
        if (mLastScrollPosition < position) {
            // Forward scrolls are skipped for targets 0 and 1, backward scrolls for the last two
            // tabs, so the strip does not move near its ends.
            if (position > 1) {
                mScrollView.smoothScrollTo(mScrollView.getScrollX() + step * child.getWidth(), 0);
            }
        } else {
            if (position < mTabCount - 2) {
                mScrollView.smoothScrollTo(mScrollView.getScrollX() - step * child.getWidth(), 0);
            }
        }
        mLastScrollPosition = position;
    }

    /**
     * 设置遮罩view的可见与否
     */
    private void setMaskViewVisible(int x) {
        // x is the new horizontal scroll offset; the checks read the first and last tabs, so
        // nothing changes until tabs exist.
        View child = mTabsContainer.getChildAt(0);
        if (child == null || mTabCount == 0) {
            return;
        }
        boolean footerMaskViewVisible = true;
        // Footer hides once the last tab's right edge is visible: last tab right 1200 and width
        // 1080 hide it from x = 120 on.
        if (x >= mTabsContainer.getChildAt(mTabCount - 1).getRight() - getWidth()) {
            footerMaskViewVisible = false;
        }
        if (mFooterMaskView != null) {
            mFooterMaskView.setVisibility(footerMaskViewVisible ? View.VISIBLE : View.GONE);
        }
        boolean headerMaskViewVisible = true;
        // Header hides while the strip is scrolled no further than the first tab's left padding.
        if (mScrollView.getScrollX() <= child.getPaddingLeft()) {
            headerMaskViewVisible = false;
        }
        if (mHeaderMaskView != null) {
            mHeaderMaskView.setVisibility(headerMaskViewVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 按比例在最小缩放与原始大小之间缩放文字
     */
    private void setTextScale(TextView text, float dr) {
        if (text == null) {
            return;
        }
        // Linear blend from the minimum scale at dr = 0 to full size at dr = 1; with a minimum of
        // 0.78, dr = 0.5 gives 0.89.
        float scale = mTabTextMinScale + (1f - mTabTextMinScale) * dr;
        text.setScaleX(scale);
        text.setScaleY(scale);
    }

    /**
     * Restyles every tab from scratch; all tabs get the selected pixel size so only the scale
     * changes, and an index outside 0..mTabCount-1 leaves every tab unselected.
     */
    private void updateTabStyles(int selectedPosition) {
        for (int i = 0; i < mTabCount; i++) {
            View v = mTabsContainer.getChildAt(i);
            if (v instanceof TextView) {
                boolean selected = i == selectedPosition;
                TextView tabTitle = (TextView) v;
                tabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSelectedSize);
                // Only the selected tab gets mTabSelectedTextStyle and the selected color; the
                // others use NORMAL and the plain color.
                tabTitle.setTypeface(mTabTypeface, selected ? mTabSelectedTextStyle : Typeface.NORMAL);
                tabTitle.setTextColor(selected ? mTabSelectedTextColor : mTabTextColor);
                setTextScale(tabTitle, selected ? 1f : 0f);
            }
        }
    }

    /**
     * 获取指定索引的文字。
     *
     * @param index 索引
     */
    public String getTabText(int index) {
        // Returns null when there is no pager or adapter; otherwise the adapter's title for that
        // index.
        if (mViewPager != null && mViewPager.getAdapter() != null) {
            return mViewPager.getAdapter().getPageTitle(index).toString();
        }
        return null;
    }

    /**
     * 获取未选中文字颜色
     */
    public int getTextColor() {
        return mTabTextColor;
    }

    /**
     * 获取未选中文字大小
     */
    public int getTextSize() {
        return mTabTextSize;
    }

    /**
     * 外部View进行修改之后，要通知UPTabLayout更新布局
     */
    public void notifyDataSetChanged() {
        // Rebuilds every tab from the adapter, so drawables set through setTextDrawable are
        // dropped and must be set again.
        mTabsContainer.removeAllViews();
        mTabCount = mViewPager.getAdapter().getCount();
        // Fixed mode always splits the width equally; scrollable mode does so only when
        // mMaxShowTabNum is set and the pages fit within it.
        if (mTabMode == MODE_SCROLLABLE) {
            if (mMaxShowTabNum > 0 && mTabCount <= mMaxShowTabNum) {
                mTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
            } else {
                mTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
        } else {
            mTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
        for (int i = 0; i < mTabCount; i++) {
            addTextTab(i, mViewPager.getAdapter().getPageTitle(i).toString());
        }
        // Styles are applied at once from the stored position, before the new tabs are laid out.
        updateTabStyles(mCurrentPosition);
        // One-shot listener: scrolling and mask checks need measured tab widths, so they wait for
        // the next layout pass; removing itself first keeps it from running again.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // Devices before JELLY_BEAN only offer the older remove method name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                } else {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                // Resyncs with the pager, since its current item may differ from the stored
                // position.
                mCurrentPosition = mViewPager.getCurrentItem();
                scrollToChild(mCurrentPosition);
                setMaskViewVisible(mScrollView.getScrollX());
            }
        });
    }

    /**
     * 页面滚动监听
     */
    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            if (mCurrentPositionOffset < positionOffset) {
                TextView cur = (TextView) mTabsContainer.getChildAt(position);
                TextView next = (TextView) mTabsContainer.getChildAt(position + 1);
            } else if (mCurrentPositionOffset > positionOffset && positionOffset > 0f) {
                TextView cur = (TextView) mTabsContainer.getChildAt(position + 1);
                TextView next = (TextView) mTabsContainer.getChildAt(position);
            } else {
                // Styles are reapplied only when the offset neither grew nor shrank to a positive
                // value, e.g. when it stays the same or drops back to 0.
                updateTabStyles(position);
            }
            mCurrentPositionOffset = positionOffset;
            // The scroll view draws the indicator, so it is invalidated to move the bar with the
            // new offset.
            mScrollView.invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            // Styles are set before scrolling so the new tab is highlighted even when
            // scrollToChild does not move the strip.
            updateTabStyles(position);
            scrollToChild(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // When the pager comes to rest the strip is scrolled for the final page; scrollToChild
            // returns at once if it already scrolled there.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                scrollToChild(mViewPager.getCurrentItem());
            }
        }
    };

    /**
     * 设置Tab点击事件
     *
     * @param listener OnTabClickListener
     */
    public void setOnTabClickListener(OnTabClickListener listener) {
        mTabClickListener = listener;
    }

    /**
     * 设置选中时文字颜色
     */
    public void setSelectedTextColor(int textColor) {
        // Color setters restyle existing tabs at once, unlike setTabMode.
        mTabSelectedTextColor = textColor;
        updateTabStyles(mCurrentPosition);
    }

    /**
     * 设置显示模式
     *
     * @param aMode {@link #MODE_FIXED},{@link #MODE_SCROLLABLE}
     */
    public void setTabMode(int aMode) {
        // Only sets params for tabs added later; notifyDataSetChanged recomputes them from
        // mTabMode and also applies the mMaxShowTabNum rule, which this setter ignores.
        mTabMode = aMode;
        if (aMode == MODE_SCROLLABLE) {
            mTabLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        } else {
            mTabLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f);
        }
    }

    /**
     * 设置未选中文字颜色
     *
     * @param aTextColor The color used to draw the tab titles.
     */
    public void setTextColor(int aTextColor) {
        mTabTextColor = aTextColor;
        updateTabStyles(mCurrentPosition);
    }

    /**
     * 设置文字右侧drawable
     *
     * @param index    索引
     * @param drawable tab右侧drawable，大小由调用者传入之前自行调整
     */
    public void setTextDrawable(int index, Drawable drawable) {
        // Indexes that are out of range or not a TextView are ignored.
        View textView = mTabsContainer.getChildAt(index);
        if (textView instanceof TextView) {
            TextView text = (TextView) textView;
            int paddingHorizontal = text.getPaddingLeft();
            int drawableSpace = 0;
            if (drawable != null) {
                int width = drawable.getIntrinsicWidth();
                drawableSpace = width;
                // Bounds from minus its height to zero lift the drawable by its own height
                // relative to where TextView would centre it.
                drawable.setBounds(0, -drawable.getIntrinsicHeight(), width, 0);
            }
            // The right padding gives up the drawable's width so the tab grows less, e.g. padding
            // 24 and width 16 leave 8, and widths beyond the padding leave 0.
            int spaceLeftPadding = Math.max(0, paddingHorizontal - drawableSpace);
            // The right padding is derived from the left one, so a null drawable on the first tab
            // sets its right padding to mFirstItemLeftPadding.
            text.setPadding(paddingHorizontal, 0, spaceLeftPadding, 0);
            text.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 设置未选中时字体大小
     *
     * @param aTextSize 未选中时字体大小
     */
    public void setTextSize(int aTextSize) {
        // Tabs are drawn at the selected size, so this only changes the shrink factor; with no
        // selected size set in XML it was the first text size, so going from 14 to 12 gives 12/14
        // ≈ 0.86.
        mTabTextSize = aTextSize;
        mTabTextMinScale = (float) mTabTextSize / (float) mTabTextSelectedSize;
        updateTabStyles(mCurrentPosition);
    }

    /**
     * 设置tab与viewpager配合。
     * tab与viewpager联动。
     */
    public void setupWithViewPager(ViewPager vp) {
        // Detaching from the previous pager stops its scroll events from still driving this strip.
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = vp;
        // The new pager is already stored when this throws.
        if (mViewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        // The listener is removed from the previous pager above, so it is registered only once.
        vp.addOnPageChangeListener(mPageListener);
        notifyDataSetChanged();
    }

    /**
     * tab点击事件
     */
    public interface OnTabClickListener {
        /**
         * Called after the pager has switched to the clicked tab, with that tab's index.
         */
        void onTabClick(int index);
    }

    /**
     * Inner, not static, so it reads the outer layout's tab fields and paint directly.
     */
    public class UPTabScrollView extends HorizontalScrollView {

        public UPTabScrollView(Context context) {
            super(context);
        }

        public UPTabScrollView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public UPTabScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // Layout previews and empty strips draw no indicator.
            if (isInEditMode() || mTabCount == 0) {
                return;
            }

            final int height = getHeight();
            mIndicatorPaint.setColor(mIndicatorColor);

            // The indicator starts under the tab of the stored current position.
            View currentTab = mTabsContainer.getChildAt(mCurrentPosition);
            float lineLeft;
            float lineRight;
            // Width 0 spans the text area between paddings; otherwise the bar is centred, e.g. a
            // 200 px tab with width 60 gives j = 70, and width 240 makes j negative, clamped to 0,
            // spanning the whole tab.
            if (mIndicatorWidth == 0) {
                lineLeft = currentTab.getLeft() + currentTab.getPaddingLeft();
                lineRight = currentTab.getRight() - currentTab.getPaddingRight();
            } else {
                int j = (currentTab.getWidth() - mIndicatorWidth) / 2;
                if (j < 0) {
                    j = 0;
                }
                lineLeft = currentTab.getLeft() + j;
                lineRight = currentTab.getRight() - j;
            }

            // During a drag both edges move linearly toward the next tab: current left 100, next
            // left 300 and offset 0.25 give 0.25*300 + 0.75*100 = 150.
            if (mCurrentPositionOffset > 0.f && mCurrentPosition < mTabCount - 1) {
                View nextTab = mTabsContainer.getChildAt(mCurrentPosition + 1);
                float nextTabLeft;
                float nextTabRight;
                if (mIndicatorWidth == 0) {
                    nextTabLeft = nextTab.getLeft() + nextTab.getPaddingLeft();
                    nextTabRight = nextTab.getRight() - nextTab.getPaddingRight();
                } else {
                    int currentRight = (nextTab.getWidth() - mIndicatorWidth) / 2;
                    if (currentRight < 0) {
                        currentRight = 0;
                    }
                    nextTabLeft = nextTab.getLeft() + currentRight;
                    nextTabRight = nextTab.getRight() - currentRight;
                }
                lineLeft = mCurrentPositionOffset * nextTabLeft + (1.f - mCurrentPositionOffset) * lineLeft;
                lineRight = mCurrentPositionOffset * nextTabRight + (1.f - mCurrentPositionOffset) * lineRight;
            }

            // The bar sits on the bottom edge, mIndicatorHeight tall, with rounded corners of
            // mIndicatorRadius.
            mIndicatorRect.set(lineLeft, height - mIndicatorHeight, lineRight, height);
            canvas.drawRoundRect(mIndicatorRect, mIndicatorRadius, mIndicatorRadius, mIndicatorPaint);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // Only a SavedState restores the position; any other state is treated as a mismatch
            // and logged instead.
            if (state instanceof SavedState) {
                SavedState savedState = (SavedState) state;
                super.onRestoreInstanceState(savedState.getSuperState());
                mCurrentPosition = savedState.currentPosition;
                requestLayout();
            } else {
                StringBuilder builder = new StringBuilder(128);
                builder.append("[UPTabLayout] onRestoreInstanceState error: ");
                builder.append("state=");
                builder.append(state.getClass().getName());
                // The log names the state's class and, if found, a view whose id matches this one,
                // to show which view the state may have come from.
                View conflictView = findConflictView(getRootView());
                if (conflictView != null) {
                    builder.append(" ");
                    builder.append("conflict=");
                    builder.append("[");
                    builder.append(conflictView.getId());
                    builder.append("]");
                    builder.append(conflictView.getClass().getSimpleName());
                }
                TAFRemoteLog.error(builder.toString());
            }
        }

        @Override
        public Parcelable onSaveInstanceState() {
            // The framework calls this only because the view has an id; the position is stored
            // next to the superclass state.
            Parcelable superState = super.onSaveInstanceState();
            SavedState savedState = new SavedState(superState);
            savedState.currentPosition = mCurrentPosition;
            return savedState;
        }

        /**
         * 沿第一个子View向下查找与本控件ID相同的View
         *
         * @param rootView rootView
         * @return ID冲突View
         */
        private View findConflictView(View rootView) {
            // Follows only the first child at each level, so it returns the first view on that
            // chain with this view's id, which may be this view itself.
            if (rootView != null) {
                if (rootView.getId() == getId()) {
                    return rootView;
                }
                if (rootView instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) rootView;
                    if (vg.getChildCount() > 0) {
                        return findConflictView(vg.getChildAt(0));
                    }
                }
            }
            return null;
        }

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            super.onScrollChanged(l, t, oldl, oldt);
            // l is the new horizontal offset; mask visibility is rechecked on every scroll step.
            setMaskViewVisible(l);
        }
    }

    /**
     * Carries the selected position alongside the scroll view's own saved state.
     */
    public static class SavedState extends BaseSavedState {

        public int currentPosition;

        /**
         * Parcelable requires this static CREATOR to rebuild SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {

            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        private SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the position after the superclass fields, in the same order writeToParcel
            // writes them.
            currentPosition = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            // Must stay in step with the read order in the Parcel constructor.
            out.writeInt(currentPosition);
        }
    }
}
