/*
 * Arranges its children left to right and starts a new row when the next child plus its horizontal
 * margins would pass the available width. onMeasure measures every child and sizes the container
 * from the widest row and the sum of row heights, unless the parent gives an exact size. onLayout
 * repeats the same wrapping against the laid-out width, fills the public rows and rowHeights
 * lists, and places each row below the one before it. Every child must carry MarginLayoutParams,
 * because both passes cast to that type; the two overridden factories supply it.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索历史记录
 */
public class SearchHistoryLayout extends ViewGroup {

    public SearchHistoryLayout(Context context) {
        super(context);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Parses layout XML attributes into MarginLayoutParams so that margin attributes are kept for
     * the casts in onMeasure and onLayout.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Used when a child is added without params: wrap_content on both axes and zero margins.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 所有行
     */
    public List<List<View>> rows = new ArrayList<List<View>>();

    /**
     * 所有行高
     */
    public List<Integer> rowHeights = new ArrayList<Integer>();

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Clearing first keeps rows and rowHeights index-aligned with the current pass. Without
        // it, rows from earlier layouts would pile up, and rows.get(i) would no longer pair with
        // rowHeights.get(i).
        rows.clear();
        rowHeights.clear();

        // 当前ViewGroup的宽度
        int width = getWidth();
        // 当前行已占用的宽度
        int lineWidth = 0;
        // 记录当前行的最大高度
        int lineHeight = 0;
        // 存储当前行的view
        List<View> lineView = new ArrayList<View>();

        int cCount = getChildCount();

        // Groups children into rows against getWidth(). Example: width 300, and each child takes
        // 120 including margins. The first child brings the row to 120 and the second to 240. The
        // third would reach 360, which is more than 300, so the two-child row is closed and the
        // third child opens a new one.
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // 如果加上的子元素超过了宽度
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width) {
                // 换行
                rowHeights.add(lineHeight);
                // 记录行
                rows.add(lineView);
                // 重置测量宽高
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                // The row width is reset to 0 and the wrapped child's width is added just below,
                // so the new row starts at that child's own width.
                lineWidth = 0;
                lineView = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);
            lineView.add(child);
        }
        // The last row is never closed inside the loop, so it is added here. With no children this
        // adds one empty row of height 0.
        rowHeights.add(lineHeight);
        rows.add(lineView);

        int left = 0;
        int top = 0;
        // 得到总行数
        int rowCount = rows.size();

        // Each row starts at x 0 and at the summed heights of the rows above it. Children sit
        // inside their margins: after a 100-wide child with margins of 8 and 8, left is 116, so a
        // next child with leftMargin 8 is placed at x 124.
        for (int i = 0; i < rowCount; i++) {
            // 当前行的所有view
            lineView = rows.get(i);
            // 当前行的最大高度
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineView.size(); j++) {
                View child = lineView.get(j);
                // GONE children are skipped only here; they still took part in the row grouping
                // above and in its width sums.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                child.layout(lc, tc, rc, bc);

                left += child.getMeasuredWidth() + lp.leftMargin
                        + lp.rightMargin;
            }
            left = 0;
            top += lineHeight;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size set by super is provisional; the setMeasuredDimension call at the end replaces
        // it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width;
        int height;

        // 这个是为了测量当前容器宽度
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);

        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int cCount = getChildCount();// 获取孩子的个数
        int cWidth = 0;// 单个view的宽
        int cHeight = 0;// 单个view的高

        MarginLayoutParams cParams = null;// ViewGroup.LayoutParams

        int lineWidth = 0;// 当前行的宽度
        int lineHeight = 0;// 当前行的高度
        int widthHelper = 0;// 宽度的助手
        int heightHelper = 0;// 高度的助手

        int w = 0;// 单个元素的宽高
        int h = 0;

        // 遍历子元素累加它们的宽高，计算容器自己的宽高
        for (int i = 0; i < cCount; i++) {
            View child = getChildAt(i);
            // 首先测量每个子元素的宽高
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            cWidth = child.getMeasuredWidth();
            cHeight = child.getMeasuredHeight();
            cParams = (MarginLayoutParams) child.getLayoutParams();
            // 子元素实际占的宽度
            w = cWidth + cParams.leftMargin + cParams.rightMargin;
            // 子元素实际占的高度
            h = cHeight + cParams.topMargin + cParams.bottomMargin;

            // 判断是否换行--添加新元素后大于容器自己的宽度为换行标志
            if (lineWidth + w > sizeWidth) {
                widthHelper = Math.max(widthHelper, lineWidth);// 取最大的
                lineWidth = w;// 重新开启新行，开始计算新行宽高值
                heightHelper += lineHeight;
                lineHeight = h;
            } else {
                // 否则累加,累加当前行的高度--取最高的
                lineWidth += w;
                lineHeight = Math.max(lineHeight, h);
            }

            // 如果是最后一个元素，累加最后一行的宽高
            if (i == cCount - 1) {
                widthHelper = Math.max(lineWidth, widthHelper);
                heightHelper += lineHeight;
            }
        }

        // MeasureSpec.EXACTLY时使用父容器给定的尺寸，否则使用计算出的尺寸
        width = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : widthHelper;
        // Only EXACTLY takes the given size; under AT_MOST the computed height is used as is, even
        // when it is larger than sizeHeight.
        height = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : heightHelper;

        // 调用api 设置整个控件宽度
        setMeasuredDimension(width, height);
    }
}
