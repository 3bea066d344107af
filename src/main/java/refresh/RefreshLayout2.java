package refresh;

/**
 * The switches QcyApp sets on every refresh layout; RefreshLayout.getState and
 * RefreshStateChecker name this type.
 */
public interface RefreshLayout2 {

    void setEnableAutoLoadMore(boolean enabled);

    void setEnableOverScrollDrag(boolean enabled);

    void setEnableOverScrollBounce(boolean enabled);

    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    void setEnableScrollContentWhenRefreshed(boolean enabled);
}
