/*
 * Hands out batches of recommended stocks from a market list that a monitor refreshes every 30
 * minutes. getInstance builds the single shared object and registers it as an optional-list
 * observer, and init starts the monitor once per process. Each successful response replaces and
 * shuffles mTotalStockList, rebuilds mNetStockList without the optional-list stocks and broadcasts
 * ACTION_RECOMMEND_STOCK_READY; optional-list changes rebuild mNetStockList too. getStocks walks
 * mNetStockList with the shared cursor mIndex, wrapping once, so successive calls return different
 * stocks. Until data arrives, getStocks returns null for any positive count.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.Intent;

import com.velrodor.base.log.UPLog;
import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketMonitorAgent;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketIndexStockData;
import com.velrodor.sdk.user.UPOptionalCallback;
import com.velrodor.sdk.user.UPOptionalManager;
import com.velrodor.sdk.user.entity.UPOptional;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UPStockRecommendManager implements UPOptionalCallback.UPOptionalObserver {
    public static final String ACTION_RECOMMEND_STOCK_READY = "ACTION_RECOMMEND_STOCK_READY";
    private static final String TAG = "UPStockRecommendManager";
    /**
     * 30 minutes in milliseconds, which is 1,800,000, passed to the monitor agent.
     */
    private static final int UPDATE_INTERVAL = 1000 * 60 * 30;
    /**
     * Tag passed with the monitor request started in init.
     */
    private static final int MONITOR_TAG = 1000;
    private Context mContext;
    private List<UPMarketIndexStockData> mTotalStockList = new ArrayList<UPMarketIndexStockData>();
    /**
     * mTotalStockList minus every stock whose key is in mOptionalSet; getStocks draws from this
     * list.
     */
    private List<UPMarketIndexStockData> mNetStockList = new ArrayList<UPMarketIndexStockData>();
    private UPMarketMonitorAgent mMarketAgent;
    /**
     * Keys of the optional list, in getStockKey form.
     */
    private Set<String> mOptionalSet = new HashSet<String>();
    /**
     * Position in mNetStockList where the next getStocks call resumes. It is not reset when the
     * list is rebuilt; a position past the end is handled by the wrap in getStocks.
     */
    private int mIndex = 0;

    /**
     * Static, so init starts monitoring only once per process even if called repeatedly.
     */
    private static boolean sInited = false;
    private static UPStockRecommendManager mInstance = null;

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static UPStockRecommendManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (UPStockRecommendManager.class) {
                if (mInstance == null) {
                    mInstance = new UPStockRecommendManager(context);
                }
            }
        }
        return mInstance;
    }

    private UPStockRecommendManager(Context context) {
        mContext = UPAndroidUtil.getAppContext(context);
        // Registering in the constructor means mOptionalSet can already be filled before the first
        // market response arrives.
        UPOptionalManager.addOptionalObserver(mContext, this);
        mMarketAgent = new UPMarketMonitorAgent(mContext, UPDATE_INTERVAL, true);
    }

    public void init() {
        if (sInited)
            return;
        sInited = true;
        UPMarketParam param = new UPMarketParam();
        param.setType(13);
        param.setWantNum(500);
        param.setSortColumn(1002);
        param.setSortColumn(2);
        mMarketAgent.startMonitorIndexStockList(MONITOR_TAG, param, new UPMarketCallback() {
            @Override
            public void onResponse(UPMarketResponse response) {
                if (response.isSuccessful()) {
                    UPLog.d(mContext, TAG, "onResponse: IndexStockList = " + (response.getIndexStockList() == null ? "null" : response.getIndexStockList().size()));
                    if (response.getIndexStockList() != null) {
                        // The lists are replaced only when a list is present. A null list on
                        // success leaves the previous data and sends no broadcast.
                        mTotalStockList.clear();
                        mTotalStockList.addAll(response.getIndexStockList());
                        // Shuffling gives each refresh a new random order for the cursor to walk.
                        Collections.shuffle(mTotalStockList);
                        updateStockList();

                        try {
                            // Sent after updateStockList, so the filtered list is ready when
                            // receivers are told. A failed broadcast is ignored.
                            Intent intent = new Intent(ACTION_RECOMMEND_STOCK_READY);
                            mContext.sendBroadcast(intent);
                        } catch (Exception e) {

                        }
                    }
                } else {
                    UPLog.d(mContext, TAG, "Request recommend stock failed:" + response.getErrorCode());
                }
            }
        });
    }

    private void updateStockList() {
        mNetStockList.clear();
        // With an empty optional set every stock is kept.
        if (mOptionalSet.isEmpty()) {
            mNetStockList.addAll(mTotalStockList);
        } else {
            for (UPMarketIndexStockData indexStock : mTotalStockList) {
                if (!mOptionalSet.contains(getStockKey(indexStock.setCode, indexStock.code))) {
                    mNetStockList.add(indexStock);
                }
            }
        }
    }

    private String getStockKey(int setCode, String code) {
        // For example, setCode 1 and code '600000' give '1_600000'.
        return setCode + "_" + code;
    }

    public List<UPMarketIndexStockData> getStocks(List<UPMarketIndexStockData> checkList, int count) {
        // checkSet collects the keys the caller already has so they are not returned again.
        // fillStocksToList adds each picked key to it, which keeps the second pass from repeating
        // stocks taken in the first.
        Set<String> checkSet = new HashSet<String>();
        if (checkList != null && checkList.size() > 0) {
            for (UPMarketIndexStockData stockData : checkList) {
                checkSet.add(getStockKey(stockData.setCode, stockData.code));
            }
        }
        // Fails fast when the filtered list is too short, including before any data has arrived.
        if (mNetStockList.size() < count) {
            return null;
        }
        List<UPMarketIndexStockData> result = new ArrayList<UPMarketIndexStockData>();
        fillStocksToList(checkSet, count, result);
        // Wraps the cursor to the start once. For example, with 10 stocks, mIndex 8 and count 4,
        // the first pass takes indices 8 and 9 and the second takes 0 and 1, leaving mIndex at 2.
        if (result.size() < count) {
            mIndex = 0;
            fillStocksToList(checkSet, count, result);
        }
        // Still short when checkSet excluded too many stocks; the cursor has moved anyway.
        return result.size() < count ? null : result;
    }

    private void fillStocksToList(Set<String> checkSet, int count, List<UPMarketIndexStockData> result) {
        // The cursor advances past skipped entries too. The size check comes after the add, so
        // with a count of 0 the loop never breaks and returns every eligible stock from the cursor
        // onward.
        while (mIndex < mNetStockList.size()) {
            if (!checkSet.contains(getStockKey(mNetStockList.get(mIndex).setCode, mNetStockList.get(mIndex).code))) {
                result.add(mNetStockList.get(mIndex));
                checkSet.add(getStockKey(mNetStockList.get(mIndex).setCode, mNetStockList.get(mIndex).code));
            }
            mIndex++;
            if (result.size() == count) {
                break;
            }
        }
    }

    @Override
    public void onOptionalDataChange(List<UPOptional> optionalList) {
        UPLog.d(mContext, TAG, "onOptionalDataChange:" + (optionalList == null ? "null" : optionalList.size()));
        mOptionalSet.clear();
        if (optionalList != null) {
            for (UPOptional optional : optionalList) {
                mOptionalSet.add(getStockKey(optional.setCode, optional.code));
            }
        }
        updateStockList();
    }


    /**
     * Builds a token for each stock: '1' for hotStockType 190, '2' for 191, '3' otherwise; then
     * '00' for setCode 0 or '01' for any other; then the code. Tokens are joined by '_'. For
     * example, types 190 and 191 with set codes 1 and 0 and codes '600000' and '000001' give
     * '101600000_200000001'.
     */
    public static void gotoHotPage(Context context, List<UPMarketIndexStockData> result) {
        StringBuilder stocks = new StringBuilder();
        if(result != null && !result.isEmpty()){
            for(UPMarketIndexStockData marketData: result){
                if(stocks.length() >0){
                    stocks.append("_");
                }
                switch (marketData.rgtj.hotStockType){
                    case 190:
                        stocks.append("1");
                        break;
                    case 191:
                        stocks.append("2");
                        break;
                    default:
                        stocks.append("3");
                        break;
                }
                if(marketData.setCode == 0){
                    stocks.append("00");
                }else {
                    stocks.append("01");
                }
                stocks.append(marketData.code);
            }
        }
        UPRouter.navigate(context,"");
    }
}
