/*
 * Carries the outcome of one alarm request back to its callback. retCode starts at -1 and only the
 * field that suits the request kind is filled, so unrelated getters return null.
 */
package com.velrodor.market.alarm;

import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;

import java.util.List;
import java.util.Map;

/**
 * 股票提醒响应结果
 */
public class MarketAlarmResponse {
    /**
     * Stays -1 unless a server return code or the local lookup sets it, and isSuccess is true only
     * for 0.
     */
    public int retCode = -1;
    private List<MarketAlarmData> dataList;
    private List<MarketAlarmHistoryData> historyInfoList;
    private List<List<MarketAlarmHistoryData>> sortHistoryInfoList;
    /**
     * Keys come from UPStockUtil.getStockKey on market and stock code; values are the stored "new"
     * flag.
     */
    private Map<String, Boolean> newList;

    /**
     * 是否成功
     *
     * @return true：成功；false：失败
     */
    public boolean isSuccess() {
        return retCode == 0;
    }

    /**
     * 获取数据结果
     *
     * @return 数据结果
     */
    public MarketAlarmData getData() {
        // Returns the first entry, or null when the list is null or empty, which suits
        // single-stock lookups that hold one element.
        return dataList != null && dataList.size() > 0 ? dataList.get(0) : null;
    }

    /**
     * 获取数据结果列表
     *
     * @return {@link List<MarketAlarmData>} 数据结果列表
     */
    public List<MarketAlarmData> getDataList() {
        return dataList;
    }

    /**
     * 获取历史提醒信息
     *
     * @return {@link List<MarketAlarmHistoryData>}
     */
    public List<MarketAlarmHistoryData> getHistoryInfoList() {
        return historyInfoList;
    }

    /**
     * 获取按个股分组的历史提醒
     *
     * @return {@link List<List<MarketAlarmHistoryData>>}
     */
    public List<List<MarketAlarmHistoryData>> getSortHistoryInfoList() {
        return sortHistoryInfoList;
    }

    /**
     * 获取新提醒
     *
     * @return 股票key与是否有新提醒的映射
     */
    public Map<String, Boolean> getNewList() {
        return newList;
    }

    public void setDataList(List<MarketAlarmData> dataList) {
        this.dataList = dataList;
    }

    public void setHistoryInfoList(List<MarketAlarmHistoryData> historyInfoList) {
        this.historyInfoList = historyInfoList;
    }

    public void setSortHistoryInfoList(List<List<MarketAlarmHistoryData>> sortHistoryInfoList) {
        this.sortHistoryInfoList = sortHistoryInfoList;
    }

    public void setNewList(Map<String, Boolean> newList) {
        this.newList = newList;
    }
}
