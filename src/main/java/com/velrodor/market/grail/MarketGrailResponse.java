/*
 * Carries the outcome of one MarketGrailManager request: a return code, the server message and at
 * most one kind of payload, chosen by which request produced it. retCode 0 means success, and
 * NETWORK_ERROR marks a transport failure or a null result; any other value is the server's own
 * code.
 */
package com.velrodor.market.grail;

import com.velrodor.market.grail.entity.MarketDPFXData;
import com.velrodor.market.grail.entity.MarketHSGTData;
import com.velrodor.market.grail.entity.MarketRZRQData;
import com.velrodor.market.grail.entity.MarketXSJJData;

import java.util.List;

/**
 * Grail的Response
 *
 */
public class MarketGrailResponse {

    /**
     * Marks a failed request or a null result; isNetworkError compares retCode against it.
     */
    public static final int NETWORK_ERROR = -20180525;

    public int retCode;
    public String errMsg;

    /**
     * Each payload stays null unless the matching request handler sets it. For DPFX and RZRQ, that
     * happens only when the return code is zero.
     */
    private MarketDPFXData mDPFXData;
    private List<MarketHSGTData> mHSGTDataList;
    private List<MarketRZRQData> mRZRQDataList;
    private List<MarketXSJJData> mXSJJDataList;

    /**
     * 获取大盘复盘数据
     *
     * @return 大盘复盘数据
     */
    public MarketDPFXData getDPFXData() {
        return mDPFXData;
    }

    /**
     * 获取沪深港通的数据
     *
     * @return 沪深港通数据
     */
    public List<MarketHSGTData> getHSGTDataList() {
        return mHSGTDataList;
    }

    /**
     * 获取融资融券的数据
     *
     * @return 融资融券数据
     */
    public List<MarketRZRQData> getRZRQDataList() {
        return mRZRQDataList;
    }

    /**
     * 获取新股解禁的数据
     *
     * @return 新股解禁数据
     */
    public List<MarketXSJJData> getXSJJDataList() {
        return mXSJJDataList;
    }

    /**
     * 是否网络错误
     *
     * @return true：网络错误；false：非网络错误
     */
    public boolean isNetworkError() {
        return retCode == NETWORK_ERROR;
    }

    /**
     * 是否请求成功
     *
     * @return true：请求成功；false：请求失败
     */
    public boolean isSuccess() {
        // Looks only at the code, so a successful response can still hold a null payload when the
        // server sent none.
        return retCode == 0;
    }

    public void setDPFXData(MarketDPFXData data) {
        this.mDPFXData = data;
    }

    public void setHSGTDataList(List<MarketHSGTData> list) {
        this.mHSGTDataList = list;
    }

    public void setRZRQDataList(List<MarketRZRQData> list) {
        this.mRZRQDataList = list;
    }

    public void setXSJJDataList(List<MarketXSJJData> list) {
        this.mXSJJDataList = list;
    }
}
