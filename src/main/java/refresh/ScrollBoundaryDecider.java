package refresh;

import android.view.View;

/**
 * 滚动边界判断器
 */
public interface ScrollBoundaryDecider {
    /**
     * 是否可以下拉刷新
     */
    boolean canRefresh(View content);
    /**
     * 是否可以上拉加载更多
     */
    boolean canLoadMore(View content);
}
