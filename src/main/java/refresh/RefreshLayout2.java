package refresh;

/**
 * The refresh layout as the default initializer sees it (see LayoutInitializer): the switches
 * QcyApp sets on every refresh layout.
 */
public interface RefreshLayout2 {

    void setEnableAutoLoadMore(boolean enabled);

    void setEnableOverScrollDrag(boolean enabled);

    void setEnableOverScrollBounce(boolean enabled);

    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    void setEnableScrollContentWhenRefreshed(boolean enabled);
}
