/*
 * Gathers a news-ID list reply: an error code, a version string, the IDs and the related stocks.
 * The IDs and stocks are set from raw protocol arrays and converted into lists, with every
 * StockInfo wrapped in an UPNewsStockInfo.
 */
package com.velrodor.sdk.news.entity;

import com.velrodor.taf.protocol.News.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻ID返回信息
 */
public class UPNewsIdListRsp {

    /** 错误码 */
    private int mErrorCode = 0;

    /** 版本号 */
    private String mVersion = "";

    /** 新闻ID列表 */
    private List<String> mIdList = null;

    /** 股票列表 */
    private List<UPNewsStockInfo> mStockList = null;

    /**
     * 获取 新闻ID列表
     */
    public List<String> getIdList() {
        return mIdList;
    }

    /**
     * 获取 股票列表
     */
    public List<UPNewsStockInfo> getStockList() {
        return mStockList;
    }

    /**
     * 获取 版本号
     */
    public String getVersion() {
        return mVersion;
    }

    /**
     * 是否成功
     * @return true表示成功，false表示失败
     */
    public boolean isSuccessful() {
        // mErrorCode defaults to 0, so this reports success until setErrorCode is given another
        // value.
        return mErrorCode == 0;
    }

    public void setErrorCode(int errorCode) {
        mErrorCode = errorCode;
    }

    public void setVersion(String version) {
        mVersion = version;
    }

    public void setIdList(String[] idList) {
        // A null or empty array leaves mIdList as it was, which is null if it was never set. For
        // example, {"a","b","c"} gives a three-element list in the same order.
        if (idList != null && idList.length > 0) {
            mIdList = new ArrayList<>(idList.length);
            for (int i = 0; i < idList.length; i++) {
                mIdList.add(idList[i]);
            }
        }
    }

    public void setStockList(StockInfo[] stockList) {
        // Follows the same rule as setIdList: null or empty input keeps the previous list.
        // Otherwise each element becomes one UPNewsStockInfo, in array order.
        if (stockList != null && stockList.length > 0) {
            mStockList = new ArrayList<>(stockList.length);
            for (int i = 0; i < stockList.length; i++) {
                UPNewsStockInfo newsStockInfo = new UPNewsStockInfo(stockList[i]);
                mStockList.add(newsStockInfo);
            }
        }
    }
}
