/*
 * Stand-in for SmartRefreshLayout 1.x (not served by the registry): refresh and load-more in one.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnMultiPurposeListener extends OnRefreshListener, OnLoadMoreListener {
}
