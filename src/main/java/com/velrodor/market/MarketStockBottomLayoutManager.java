/*
 * Holds one process-wide instance that forwards requests for a stock page's bottom layout, and
 * updates to it with new market data, to a registered Callback; with no callback,
 * getStockBottomLayout returns null and updates are dropped.
 */
package com.velrodor.market;

import android.content.Context;
import android.view.View;

import com.velrodor.sdk.market.UPMarketData;

public class MarketStockBottomLayoutManager {
    private static MarketStockBottomLayoutManager sInstance;

    private Callback mCallback;

    /**
     * The context is neither used nor kept.
     */
    private MarketStockBottomLayoutManager(Context context) {

    }

    public static MarketStockBottomLayoutManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (MarketStockBottomLayoutManager.class) {
                if (sInstance == null) {
                    sInstance = new MarketStockBottomLayoutManager(context);
                }
            }
        }
        return sInstance;
    }

    public View getStockBottomLayout(Context context) {
        if (mCallback != null) {
            return mCallback.onGetStockBottomLayout(context);
        }
        return null;
    }

    public void updateStockBottomLayout(UPMarketData data) {
        if (mCallback != null) {
            mCallback.onUpdateStockBottomLayout(data);
        }
    }

    /**
     * Replaces any earlier callback; passing null turns both forwarding calls into no-ops.
     */
    public void setCallBack(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {

        View onGetStockBottomLayout(Context context);

        void onUpdateStockBottomLayout(UPMarketData data);
    }
}
