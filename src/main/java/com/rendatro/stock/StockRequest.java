/*
 * Subscribes to simple quote data for a list of stocks through a UPMarketMonitorAgent and converts
 * each pushed response into Stock objects via StockInfo.makeStock. start and stop use the same
 * tag, so stop cancels the subscription start opened.
 */
package com.rendatro.stock;

import android.content.Context;

import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stock资讯请求辅助类
 *
 */
public class StockRequest {

    /**
     * Monitor tag shared by start and stop; the one-argument constructor uses 0.
     */
    private final int tag;
    private final UPMarketMonitorAgent mMonitor;

    public StockRequest(Context context) {
        this(context, 0);
    }

    public StockRequest(Context context, int tag) {
        mMonitor = new UPMarketMonitorAgent(context);
        this.tag = tag;
    }

    /**
     * The callback gets null on failure, and also null (not an empty list) when a successful
     * response has no data list.
     */
    public void start(List<Stock> codeList, StockInfo.OnSearchStockInfoCallback callback) {

        UPMarketParam param = new UPMarketParam();
        // Requests the simple data form; every stock is added by its setCode and code.
        param.setSimpleData(true);
        for (Stock stockCode : codeList) {
            param.add(stockCode.setCode, stockCode.code);
        }

        mMonitor.startMonitorOptStockHq(tag, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse upMarketResponse) {
                if (!upMarketResponse.isSuccessful()) {
                    callback.onCallback(null);
                    return;
                }
                List<Stock> stockList = null;
                if (upMarketResponse.getDataList() != null) {
                    stockList = new ArrayList<>();
                    for (UPMarketData data : upMarketResponse.getDataList()) {
                        stockList.add(StockInfo.makeStock(data));
                    }
                }
                callback.onCallback(stockList);
            }

        });

    }

    public void stop() {
        mMonitor.stopMonitor(tag);
    }


}
