/*
 * Carries the outcome of one fupan request back to its UPMarketFPCallback: the request it answers,
 * an error code, and whichever payload fields were set for that request's type. Payload fields
 * that were never set stay null, and the count and date stay 0. Success means an error code of 0,
 * which the one-argument constructor gives. getZTModelDetailList builds a flat stock list from the
 * limit-up model entries instead of storing one.
 */
package com.velrodor.common.market.ext.fupan;

import com.velrodor.common.market.ext.fupan.data.UPMarketFPHisFactorData;
import com.velrodor.common.market.ext.fupan.data.UPMarketFPStockData;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.market.ext.fupan.data.UPMarketZTModelData;
import com.velrodor.common.market.ext.fupan.internal.UPMarketFPRequest;
import com.velrodor.sdk.market.data.UPMarketLeadSubjectData;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class UPMarketFPResponse {
    /**
     * Public and final so that a receiver can match the response to the request it sent;
     * UPMarketFPMonitor does this by comparing references.
     */
    public final UPMarketFPRequest request;
    private int errorCode;
    /**
     * Stays 0 unless setTotalNum is called.
     */
    private int totalNum = 0;
    private int date;
    private UPMarketTrendData marketTrendData;
    private Map<String, Integer> blockHeadMap;
    private List<UPMarketLeadSubjectData> leadSubjectList;
    private List<UPMarketSubjectChangeData> subjectChangeList;
    private List<UPMarketFPStockData> fpStockList;
    private UPMarketFPHisFactorData fpHisFactorData;
    /**
     * The only source for getZTModelDetailList, set through setZTModelDataList.
     */
    private List<UPMarketZTModelData> ztModelDataList;

    public UPMarketFPResponse(UPMarketFPRequest request) {
        // Delegates with error code 0, so a response built this way counts as successful.
        this(request, 0);
    }

    public UPMarketFPResponse(UPMarketFPRequest request, int errorCode) {
        this.request = request;
        this.errorCode = errorCode;
    }

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 该响应结果是否有效
     *
     * @return true：成功；false; 失败
     */
    public boolean isSuccessful() {
        // Any non-zero code, negative ones included, counts as a failure.
        return (errorCode == 0);
    }

    /**
     * 获取条目总个数
     *
     * @return 条目总个数
     */
    public int getTotalNum() {
        return totalNum;
    }

    /**
     * 设置条目总个数
     *
     * @param totalNum 条目总个数
     */
    public void setTotalNum(int totalNum) {
        // Like the other setters, this stores the value as given, and the matching getter returns
        // it unchanged.
        this.totalNum = totalNum;
    }

    /**
     * 获取日期
     *
     * @return 日期
     */
    public int getDate() {
        return date;
    }

    /**
     * 设置日期
     *
     * @param date 日期
     */
    public void setDate(int date) {
        this.date = date;
    }

    /**
     * 设置市场趋势数据
     *
     * @param marketTrendData 市场趋势数据
     */
    public void setMarketTrendData(UPMarketTrendData marketTrendData) {
        this.marketTrendData = marketTrendData;
    }

    /**
     * 获取市场趋势数据
     *
     * @return 市场趋势数据
     */
    public UPMarketTrendData getMarketTrendData() {
        return marketTrendData;
    }

    /**
     * 获取板块龙头映射
     *
     * @return 板块龙头映射
     */
    public Map<String, Integer> getBlockHeadMap() {
        return blockHeadMap;
    }

    /**
     * 设置板块龙头映射
     *
     * @param blockHeadMap 板块龙头映射
     */
    public void setBlockHeadMap(Map<String, Integer> blockHeadMap) {
        this.blockHeadMap = blockHeadMap;
    }

    /**
     * 获取龙头主题数据列表
     *
     * @return 龙头主题数据列表
     */
    public List<UPMarketLeadSubjectData> getLeadSubjectList() {
        return leadSubjectList;
    }

    /**
     * 设置龙头主题数据列表
     *
     * @param leadSubjectList 龙头主题数据列表
     */
    public void setLeadSubjectList(List<UPMarketLeadSubjectData> leadSubjectList) {
        this.leadSubjectList = leadSubjectList;
    }

    /**
     * 获取主题调整数据列表
     *
     * @return 主题调整数据列表
     */
    public List<UPMarketSubjectChangeData> getSubjectChangeList() {
        return subjectChangeList;
    }

    /**
     * 设置主题调整数据列表
     *
     * @param subjectChangeList 主题调整数据列表
     */
    public void setSubjectChangeList(List<UPMarketSubjectChangeData> subjectChangeList) {
        this.subjectChangeList = subjectChangeList;
    }

    /**
     * 获取复盘股票数据列表
     * @return 复盘股票数据列表
     */
    public List<UPMarketFPStockData> getFPStockList() {
        return fpStockList;
    }

    /**
     * 设置复盘股票数据列表
     *
     * @param fpStockList 复盘股票数据列表
     */
    public void setFPStockList(List<UPMarketFPStockData> fpStockList) {
        this.fpStockList = fpStockList;
    }

    /**
     * 获取复盘历史因子数据
     *
     * @return 复盘历史因子数据
     */
    public UPMarketFPHisFactorData getFPHisFactorData() {
        return fpHisFactorData;
    }

    /**
     * 设置复盘历史因子数据
     *
     * @param fpHisFactorData 复盘历史因子数据
     */
    public void setFPHisFactorData(UPMarketFPHisFactorData fpHisFactorData) {
        this.fpHisFactorData = fpHisFactorData;
    }

    /**
     * 获取涨停板模板数据列表
     *
     * @return 涨停板模板数据列表
     */
    public List<UPMarketZTModelData> getZTModelDataList() {
        return ztModelDataList;
    }

    /**
     * 设置涨停板模板数据列表
     *
     * @param zTModelDataList 涨停板模板数据列表
     */
    public void setZTModelDataList(List<UPMarketZTModelData> zTModelDataList) {
        this.ztModelDataList = zTModelDataList;
    }

    /**
     * 获取涨停板模板数据列表里面的股票数据列表
     *
     * @return 涨停板模板数据列表里面的股票数据列表
     */
    public List<UPMarketFPStockData> getZTModelDetailList() {
        // Each model entry contributes its block, then its stock, then its related stocks,
        // skipping null parts. Entries holding {block, stock, 3 related} and {stock only} give 6
        // items in that order.
        if (ztModelDataList != null) {
            // A fresh list is built on every call, so adding to or removing from it does not
            // change ztModelDataList.
            List<UPMarketFPStockData> dataList = new ArrayList<>();
            for (UPMarketZTModelData ztModelData : ztModelDataList) {
                if (ztModelData.modelBlock != null) {
                    dataList.add(ztModelData.modelBlock);
                }
                if (ztModelData.modelStock != null) {
                    dataList.add(ztModelData.modelStock);
                }
                if (ztModelData.relatedStocks != null) {
                    dataList.addAll(ztModelData.relatedStocks);
                }
            }
            return dataList;
        }
        // Null only when no model list was set; an empty model list gives an empty list instead.
        return null;
    }
}
