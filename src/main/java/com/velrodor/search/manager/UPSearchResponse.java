/*
 * Accumulates the result of a search across several providers: market data, adviser items, news
 * lists keyed by news type, local history and a success flag. Provider replies are merged in with
 * fill, and each provider's request type is recorded with addReqType. isComplete checks those
 * recorded types to tell whether one category, or every category for ALL, has arrived.
 */
package com.velrodor.search.manager;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.search.manager.UPSearchRequest.ReqType;
import com.velrodor.search.news.UPSearchAdviserModel;
import com.velrodor.search.news.UPSearchNewsModel;

import java.util.ArrayList;
import java.util.List;

public class UPSearchResponse implements Cloneable {
    private SparseArray<List<UPSearchNewsModel>> newsList;
    private SparseIntArray newsCount;
    public List<UPMarketData> marketDataList;
    public int adviserCount;
    public List<UPSearchAdviserModel> adviserList;
    public List<String> historyList;//纯本地数据库查询
    public boolean isSuccessful = true;     //是否成功
    private List<ReqType> reqTypes;

    public void addReqType(ReqType type) {
        if (reqTypes == null) {
            reqTypes = new ArrayList<>(2);
        }
        reqTypes.add(type);
    }

    /**
     * A later non-null list replaces the earlier one rather than being appended. Success stays
     * true only while every merged reply succeeded, so true then false gives false. News lists and
     * their counts are always taken together.
     */
    public void fill(UPSearchResponse rsp) {
        if (rsp != null) {
            if (rsp.marketDataList != null) {
                marketDataList = rsp.marketDataList;
            }
            isSuccessful &= rsp.isSuccessful;
            if (rsp.adviserList != null) {
                adviserList = rsp.adviserList;
                adviserCount = rsp.adviserCount;
            }
            if (rsp.newsList != null) {
                newsList = rsp.newsList;
                newsCount = rsp.newsCount;
            }
        }
    }

    public int getNewsCount(int dataType) {
        // Types never set read as 0, SparseIntArray's default.
        return newsCount != null ? newsCount.get(dataType) : 0;
    }

    public List<UPSearchNewsModel> getNewsList(int dataType) {
        return newsList != null ? newsList.get(dataType) : null;
    }

    /**
     * With no recorded types nothing is complete. ALL needs every type except ALL itself recorded:
     * with only STOCK recorded, ALL and NEWS give false and STOCK gives true.
     */
    public boolean isComplete(ReqType type) {
        if (reqTypes == null) {
            return false;
        } else if (type == ReqType.ALL) {
            for (ReqType t : ReqType.values()) {
                if (t != ReqType.ALL && !reqTypes.contains(t)) {
                    return false;
                }
            }
            return true;
        } else {
            for (ReqType t : reqTypes) {
                if (t == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isEmpty() {
        //true空
        boolean isHistoryEmpty = (historyList == null || historyList.isEmpty());
        boolean isStockEmpty = (marketDataList == null || marketDataList.isEmpty());
        boolean isAdviserEmpty = (adviserList == null || adviserList.isEmpty());
        // Any stored news key makes news non-empty, even if its list is empty; counts are not
        // consulted.
        boolean isNewsEmpty = (newsList == null || newsList.size() == 0);
        return isHistoryEmpty && isStockEmpty && isAdviserEmpty && isNewsEmpty;
    }

    public void setNewsList(int dataType, List<UPSearchNewsModel> list, int count) {
        // Both sparse arrays are created together, which keeps the null checks in the getters and
        // in fill consistent.
        if (newsList == null) {
            newsList = new SparseArray<>(4);
            newsCount = new SparseIntArray(4);
        }
        newsList.put(dataType, list);
        newsCount.put(dataType, count);
    }
}
