/*
 * Shows market nodes as a treemap of tappable tiles filling this frame. setData and onSizeChanged
 * each record whether their input is usable and call initTreeMapRect, which does nothing until
 * there is both a non-empty list and a positive size; it then has MarketTreeManager place the
 * nodes in a rectangle the size of the view and requests layout. onMeasure and onLayout then match
 * the MarketTreeSubView children to the list and place child i at node i's rectangle.
 */
package com.velrodor.market.tree;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

/**
 * 自定义封装板块页面treemap
 *
 */
public class MarketTreeChartView extends FrameLayout {

    private List<MarketTreeNode> mNodeList;
    /**
     * mTreeValid means mNodeList holds bounds computed for the current data and size; every data
     * or size change clears it before recomputing.
     */
    private boolean mDataValid = false;
    private boolean mSizeValid = false;
    private boolean mTreeValid = false;
    private MarketTreeSubView.OnItemClick onItemClick;

    public MarketTreeChartView(@NonNull Context context) {
        super(context);
    }

    public MarketTreeChartView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarketTreeChartView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClick(MarketTreeSubView.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * A null or empty list marks the data invalid, so nothing is recomputed and onLayout keeps
     * returning early until valid data arrives.
     */
    public void setData(List<MarketTreeNode> nodeList) {
        mNodeList = nodeList;
        mDataValid = mNodeList != null && !mNodeList.isEmpty();
        mTreeValid = false;
        initTreeMapRect();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        mSizeValid = w > 0 && h > 0;
        mTreeValid = false;
        initTreeMapRect();
    }

    /**
     * 开始在calculte 和layout 之前可能view 的child没有创建所以这里添加了方法进行开辟空间用来复用
     */
    private void adjustSubView() {
        // Children are added up to the list size, and those past a shorter list are removed.
        int childCount = getChildCount();
        // Only children created here get onItemClick, so existing children keep the listener they
        // were built with.
        int listSize = mNodeList.size();
        if (childCount < listSize) {
            for (int i = 0; i < listSize - childCount; i++) {
                MarketTreeSubView subView = new MarketTreeSubView(getContext());
                subView.setOnItemClick(onItemClick);
                addView(subView);
            }
        } else if (childCount > listSize) {
            removeViews(listSize, childCount - listSize);
        }
    }

    private void initTreeMapRect() {
        if (!mSizeValid || !mDataValid) {
            return;
        }
        MarketTreeNode root = new MarketTreeNode(0, 0, getWidth(), getHeight());
        MarketTreeManager calculateManager = new MarketTreeManager(root, mNodeList);
        // The view keeps the manager's copy, sorted largest area first, so later passes read that
        // order; the caller's list keeps its order, though its nodes' bounds are rewritten.
        mNodeList = calculateManager.calculate();
        mTreeValid = true;
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mTreeValid) {
            return;
        }
        adjustSubView();
        int listSize = mNodeList.size();
        for (int i = 0; i < listSize; i++) {
            MarketTreeSubView subView = (MarketTreeSubView) getChildAt(i);
            MarketTreeNode node = mNodeList.get(i);
            //给子view设置必要的数据
            subView.setData(node);
            // Float bounds are truncated to whole pixels, in this view's coordinates.
            subView.layout((int) node.left, (int) node.top, (int) node.right, (int) node.bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mTreeValid) {
            return;
        }
        adjustSubView();
        int listSize = mNodeList.size();
        for (int i = 0; i < listSize; i++) {
            MarketTreeSubView subView = (MarketTreeSubView) getChildAt(i);
            MarketTreeNode node = mNodeList.get(i);
            subView.measure((int) node.width(), (int) node.height());
        }
    }
}
