/*
 * Collects the stock and market API paths as string constants shared by request code. All but one
 * are compile-time constants that the compiler copies into each caller. industryRankPath is built
 * by a static method, so it and the anonymous instance are set when the interface is initialized.
 */
package com.rendatro.qcy.http;

import com.rendatro.qcy.http.annotation.Keep;

/**
 * 股票与行情相关 API 路径
 */
@Keep
public interface StockApiPaths {
    String newStockApplyInfoPath = "/front/stock/getNewStockApplyInfo.do";
    String newStockListInfoPath = "/front/stock/getNewStockListInfo.do";
    String newStockPerformPath = "/front/stock/getNewStockPerform.do";
    String stockMoneyFlowPath = "/front/flow/getStockMoneyFlow.do";
    String indexUpDownListPath = "/indexupdownlist.htm";
    String indexTradeUpDownListPath = "/indextradeupdownlist.htm";
    String stockHoldersPath = "/front/inform/getStockHolders.do";
    String intervalSurveyPath = "/front/inform/getIntervalSurvey.do";
    /**
     * This value comes from a method call, so it is not a constant expression. Reading it triggers
     * interface initialization and fetches the value at run time, not from a copy in the caller.
     */
    String industryRankPath = buildIndustryRankPath();
    String industryStockPath = "/front/industry/getIndustryStock.do";
    String conceptRankPath = "/front/industry/getConceptRank.do";
    String conceptStockPath = "/front/industry/getConceptStock.do";
    String stockDataMinsPath = "/front/chart/getStockDataMins.do";
    String stockDataDaysPath = "/front/chart/getStockDataDays.do";
    String stockDataWeeksPath = "/front/chart/getStockDataWeeks.do";
    String stockDataMonthsPath = "/front/chart/getStockDataMonths.do";
    String stockVersionPath = "/front/stock/getStockVersion.do";
    String stockLibrarysPath = "/front/stock/getStockLibrarys.do";
    String indexIdsPath = "/front/stock/indexIdsV2.do";
    String indexStockRankPath = "/front/stock/indexStockRank.do";
    String stockTickPath = "/front/stock/stockTick.do";
    String stockRankPath = "/front/stock/stockRank.do";
    String stockBuyDetailPath = "/front/stock/stockBuyDetail.do";
    String idxStockRankPath = "/front/stock/IdxStockRank.do";
    String idxStockRankV2Path = "/front/stock/IdxStockRankV2.do";
    String informListPath = "/front/inform/getinformlist.do";
    String financialPath = "/front/inform/getFinancial.do";
    String orgViewPath = "/front/inform/getOrgView.do";
    String informDetailPath = "/front/inform/getinformdetail.do";
    String importantPath = "/front/inform/getImportant.do";
    String selfNewsPath = "/front/inform/getSelfNews.do";
    String idxIndustryRankPath = "/front/stock/IdxIndustryRank.do";
    String indexIndustryMoneyFlowPath = "/front/stock/getIndexIndustryMoneyFlowV2.do";
    String plateMoneyFlowPath = "/front/flow/getPlateMoneyFlow.do";

    /**
     * The empty anonymous class compiles because the interface declares no abstract methods; the
     * single object is created once, at interface initialization.
     */
    StockApiPaths instance = new StockApiPaths() {};

    /**
     * Static interface methods need Java 8 or later; this one always returns the same fixed path.
     */
    static String buildIndustryRankPath() {
        return "/front/industry/getIndustryRank.do";
    }
}
