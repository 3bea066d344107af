package com.rendatro.qcy.util;

/**
 * 支持自动刷新
 */
public interface AutoRefreshable {
    /**
     * 自动刷新
     */
    void autoRefresh();
}
