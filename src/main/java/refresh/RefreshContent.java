/*
 * Contract for the content area inside a refresh layout: it exposes its view and a scrollable
 * view, handles touch events and measurement with a top padding, and is handed the layout, content
 * view and fixed header view on initialization. It accepts a ScrollBoundaryDecider and the
 * load-more-when-not-full flag, reports load-more and refreshing state, and builds an
 * AnimatorUpdateListener from a given translation.
 */
package refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

public interface RefreshContent {
    @NonNull
    View getView();

    ValueAnimator.AnimatorUpdateListener createAnimatorUpdateListener(int mTranslationY);

    void onInitialized(RefreshLayout refreshLayout, View contentView, View fixedHeaderView);
    @NonNull
    View getScrollableView();
    /**
     * 手指触摸事件的处理
     */
    void onTouchEvent(MotionEvent e);

    boolean isEnableLoadMore();
    /**
     * 滚动边界判断器
     */
    void setScrollBoundaryDecider(ScrollBoundaryDecider scrollBoundaryDecider);
    /**
     * 重新测量视图
     */
    void onMeasured(int widthMeasureSpec, int heightMeasureSpec, int paddingTop);
    /**
     * 当内容视图尚不满屏时，是否启用上拉加载
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enableLoadMoreWhenContentNotFull);

    boolean isRefreshing();
}
