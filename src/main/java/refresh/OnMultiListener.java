package refresh;

import androidx.annotation.NonNull;

/**
 * 刷新与加载更多的监听器
 */
public interface OnMultiListener {

    /**
     * 下拉刷新
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);

    /**
     * 上拉加载更多
     */
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
