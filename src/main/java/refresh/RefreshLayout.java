/*
 * Contract for a pull-to-refresh container that drives header and footer components, drag rate,
 * load-more enabling, footer height and header offset. Most methods return a RefreshLayout so
 * calls chain; animateTo returns a ValueAnimator instead, and getState returns a non-null
 * RefreshLayout2. finishRefreshHeader and finishLoadMoreFooter take the finishing component and a
 * success flag.
 */
package refresh;

import android.animation.ValueAnimator;

import androidx.annotation.NonNull;


public interface RefreshLayout {
    /**
     * 完成刷新
     */
    RefreshLayout finishRefresh();
    /**
     * 动画到指定状态
     */
    ValueAnimator animateTo(int t);
    /**
     * 设置下拉Header
     */
    RefreshLayout setRefreshHeader(@NonNull RefreshComponent header);
    /**
     * 完成刷新
     */
    RefreshLayout finishRefreshHeader(@NonNull RefreshComponent header, boolean success);
    /**
     * 完成加载
     */
    RefreshLayout finishLoadMoreFooter(@NonNull RefreshComponent footer, boolean success);

    /**
     * 设置Header初始偏移量
     */
    RefreshLayout setRefreshHeaderOffset(int offset, boolean animator);
    /**
     * 获取刷新内容
     */
    @NonNull
    RefreshContent getRefreshContent();
    /**
     * 获取刷新状态
     */
    @NonNull
    RefreshLayout2 getState();

    /**
     * 设置拖动阻尼
     */
    RefreshLayout setDragRate(int dragRate);

    /**
     * 是否启用加载更多功能
     */
    RefreshLayout setEnableLoadMore(boolean enabled);

    /**
     * 设置底部高度
     */
    RefreshLayout setFooterHeight(@NonNull RefreshComponent footer, int height);

    /**
     * Takes a single non-null OnMultiListener and returns the layout for chaining.
     */
    RefreshLayout setOnMultiListener(@NonNull OnMultiListener listener);

}
