/*
 * Lays out a table whose left columns stay fixed while the remaining columns scroll sideways.
 * populateColumns puts the fixed titles in the title row and the other titles into one
 * MarketHScrollView, which becomes the adapter's linked strip. dispatchTouchEvent locks each
 * gesture to one axis and feeds horizontal gestures to that strip. The strip's scroll changes then
 * reach the rows' own scroll views through the adapter's sync listeners and also toggle the edge
 * mask. setCallback must come before setData or setPageData, since the adapter rejects a null
 * renderer, and populateColumns must come before rows are created, since rows only follow a strip
 * that is already linked.
 */
package com.rendatro.qcy.ui.view.market;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rendatro.qcy.R;
import com.rendatro.qcy.util.DensityUtil;

import com.velrodor.common.widget.UPDividerItemDecoration;

import java.util.List;

// 固定左边视图右侧滚动的容器
public class MarketFixedColumnView<T> extends LinearLayout {

    // 当前触摸的滚动方向
    private static final int AXIS_NONE = 0;
    private static final int AXIS_VERTICAL = 1;
    private static final int AXIS_HORIZONTAL = 2;

    public LinearLayout titleContainer;
    public RecyclerView listView;
    public MarketListAdapter<T> adapter;
    public ImageView maskImage;
    public int maskWidth;
    public View maskView;
    public boolean maskEnabled;
    public ClickListener<T> clickListener;

    /**
     * One of the AXIS_ values; set during a move once the slop is passed and reset to AXIS_NONE on
     * up or cancel.
     */
    public int scrollAxis;
    public int touchSlop;
    public float downX, downY;
    public MarketListAdapter.Renderer<T> renderer;

    public final MarketHScrollView.ScrollListener scrollListener = new MarketHScrollView.ScrollListener() {
        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            HorizontalScrollView scrollView = adapter.getLinkedScrollView();
            View child = scrollView.getChildAt(0);
            // Hides the mask once the strip is within maskWidth of its right edge. Example:
            // content 1000 px, strip 400 px and maskWidth 30 px hide the mask from scrollX 570 on.
            boolean isScrollEnd = scrollView.getScrollX() + scrollView.getWidth() >= child.getWidth() - maskWidth;

            maskImage.setVisibility(isScrollEnd || !maskEnabled ? View.GONE : View.VISIBLE);
        }
    };

    public MarketFixedColumnView(Context context) {
        this(context, null);
    }

    public MarketFixedColumnView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOrientation(LinearLayout.VERTICAL);

        scrollAxis = AXIS_NONE;
        maskEnabled = true;

        // Minimum finger travel, in pixels, before a move is taken as a scroll along one axis.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        maskWidth = DensityUtil.dp2px(context, 10.0F);

        LayoutInflater.from(getContext()).inflate(R.layout.market_fixed_column_view, this, true);

        titleContainer = findViewById(R.id.up_market_column_title);

        listView = findViewById(R.id.market_column_list);
        adapter = new MarketListAdapter<>(getContext());
        adapter.setClickListener(clickListener);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView.ItemDecoration decoration = new UPDividerItemDecoration(getContext());
        listView.addItemDecoration(decoration);
        listView.setAdapter(adapter);
        // Keeps up to 15 rows of view type 0, the adapter's normal row type, pooled for reuse.
        listView.getRecycledViewPool().setMaxRecycledViews(0, 15);

        maskImage = new ImageView(getContext());
        maskImage.setScaleType(ImageView.ScaleType.FIT_XY);
        maskImage.setImageResource(R.drawable.market_fixed_column_mask);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 5);

        addView(maskImage, lp);

        maskView = findViewById(R.id.maskView);

        // 渐变背景
        int startColor = 0x00FFFFFF;
        int endColor = 0xD9FFFFFF;
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{startColor, endColor});
        maskView.setBackground(drawable);

    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
    }

    public RecyclerView getListView() {
        return listView;
    }


    public void addFooter(View view) {
        adapter.addFooterView(view);
    }

    //true 表示控件消费了事件，不会再往下分发
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a linked strip or with no rows there is nothing to scroll sideways, so events
        // pass through unchanged.
        if (adapter.getLinkedScrollView() == null) {
            return super.dispatchTouchEvent(ev);
        }
        if (adapter.getItemCount() == 0) {
            return super.dispatchTouchEvent(ev);
        }
        //不对事件进行消耗，继续传递
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();

                //这里的ev是原始的事件，给横向滚动视图从头开始处理事件
                adapter.getLinkedScrollView().onTouchEvent(ev);
                break;
            case MotionEvent.ACTION_MOVE: {
                // Example with a slop of 8 px: a move of 20 px across and 5 px down locks to
                // horizontal. A move of 3 px across and 4 px down locks nothing, so that move goes
                // only to the list.
                float absOffsetX = Math.abs(ev.getX() - downX);
                float absOffsetY = Math.abs(ev.getY() - downY);

                if (scrollAxis == AXIS_VERTICAL) {
                    // 已判定为竖向滚动，交给列表处理
                    return super.dispatchTouchEvent(ev);
                } else if (scrollAxis == AXIS_HORIZONTAL) {
                    // 已判定为横向滚动，只交给横向滚动视图处理
                    adapter.getLinkedScrollView().onTouchEvent(ev);
                    return true;
                } else if (absOffsetY > absOffsetX && absOffsetY > touchSlop) {
                    scrollAxis = AXIS_VERTICAL;
                } else if (absOffsetX > absOffsetY && absOffsetX > touchSlop) {
                    scrollAxis = AXIS_HORIZONTAL;
                    //这里的ev是原始的事件，给横向滚动视图处理事件
                    adapter.getLinkedScrollView().onTouchEvent(ev);
                    // 不让父视图拦截后续事件
                    requestDisallowInterceptTouchEvent(true);
                    // 给列表发送取消事件
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(ev);
                    // Returning true here and in the horizontal branch above keeps the rest of the
                    // gesture away from the list.
                    return true;
                }
            }
            break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                //这里的ev是原始的事件，给横向滚动视图处理事件
                adapter.getLinkedScrollView().onTouchEvent(ev);
                scrollAxis = AXIS_NONE;
            }
            break;
        }
        // Down, unlocked moves, up and cancel still reach the list, so taps and vertical scrolls
        // work as usual.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Columns with an index below fixed go straight into the title row. All others share one
     * horizontal container inside a single new strip, created at the first such column. params
     * needs an entry for every column, and with fixed at or above the column count no strip is
     * created here.
     */
    public void populateColumns(View[] columns, ViewGroup.LayoutParams[] params, int fixed) {
        //上方标题视图
        //先把之前的移除，避免重复添加导致的问题
        titleContainer.removeAllViews();
        LinearLayout scrollContainer = null;
        for (int i = 0; i < columns.length; i++) {
            if (i < fixed) {
                //固定部分
                titleContainer.addView(columns[i], params[i]);
            } else {
                //滚动部分
                if (scrollContainer == null) {
                    scrollContainer = new LinearLayout(getContext());
                    scrollContainer.setOrientation(LinearLayout.HORIZONTAL);
                    MarketHScrollView scrollView = new MarketHScrollView(getContext());
                    scrollView.addView(scrollContainer);
                    titleContainer.addView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    adapter.linkScrollView(scrollView);

                    // 根据滚动位置显示或隐藏遮罩
                    if (maskEnabled) {
                        // The listener also checks maskEnabled itself, so a later
                        // setMaskEnable(false) keeps the mask hidden while scrolling.
                        scrollView.addScrollListener(scrollListener);
                    }
                }
                scrollContainer.addView(columns[i], params[i]);

            }
        }

    }

    public void setExpandPosition(int expandPosition, T data) {
        adapter.setExpandPosition(expandPosition, data);
    }

    /**
     * Returns the adapter's stored index minus one, which gives -2 when nothing is expanded.
     */
    public int getExpandPosition() {
        return adapter.getExpandPosition();
    }

    public T getExpandData() {
        return adapter.getExpandData();
    }

    /**
     * The renderer only reaches the adapter with the next setData or setPageData; the click
     * listener takes effect at once.
     */
    public void setCallback(MarketListAdapter.Renderer<T> renderer, ClickListener<T> clickListener) {
        this.renderer = renderer;
        this.clickListener = clickListener;
        if (adapter != null) {
            adapter.setClickListener(clickListener);
        }
    }

    public void setMaskEnable(boolean maskEnabled) {
        this.maskEnabled = maskEnabled;
        maskImage.setVisibility(maskEnabled ? VISIBLE : GONE);
    }

    public void setData(List<T> data) {
        adapter.bindData(data, renderer);
        // The mask shows only when it is enabled and the adapter counts at least one item; a
        // footer alone counts as one.
        maskImage.setVisibility(maskEnabled && adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    //分页功能
    public void setPageData(List<T> data, int leadingCount, int totalCount) {
        // leadingCount is the number of empty slots before the rows, and totalCount is the full
        // row count, which may exceed the rows given.
        adapter.setPageData(data, leadingCount, totalCount, renderer);
        maskImage.setVisibility(maskEnabled && adapter.getItemCount() > 0 ? VISIBLE : GONE);
    }

    public void setTitleViewVisibility(int visibility) {
        titleContainer.setVisibility(visibility);
    }

    /**
     * onItemClick gets the rows after the leading slots and an index into them; onItemLongClick
     * gets the full list, leading nulls included, with the raw index.
     */
    public interface ClickListener<T> {
        void onItemClick(List<T> rows, int position);

        void onItemLongClick(View view, List<T> rows, int position);
    }
}
