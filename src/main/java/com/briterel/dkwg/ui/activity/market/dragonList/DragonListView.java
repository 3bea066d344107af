package com.briterel.dkwg.ui.activity.market.dragonList;

/**
 * The dragon list (龙虎榜) screen as its presenter drives it.
 */
public interface DragonListView {

    /** The trading day the list shows (yyyyMMdd, as the server gives it). */
    void setAdapterDate(String date);

    void onPullRefreshComplete();

    /** Opens one stock's dragon list details for that day. */
    void toDragonStock(String date, String code, String name);
}
