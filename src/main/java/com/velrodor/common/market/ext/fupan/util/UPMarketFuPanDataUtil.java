/*
 * Static converters that turn FuPan and IC protocol arrays into the app's market data objects,
 * without shared state between calls. dataFromMarketTrendData folds an array of trend entries into
 * one UPMarketTrendData by handing each series to a private builder, and every builder pairs a
 * time array with a parallel data array of equal length. The stock converters copy identity, price
 * and board fields, remap server type codes through getZTType and getBlockType, and the ZT-trend
 * and ZT-model paths share ztStock2FPStock. Several converters divide server values by 100 while
 * others copy them unchanged, so scaling depends on which method produced an object.
 */
package com.velrodor.common.market.ext.fupan.util;

import com.velrodor.common.market.ext.fupan.data.UPMarketFPHisFactorData;
import com.velrodor.common.market.ext.fupan.data.UPMarketFPStockData;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.common.market.ext.fupan.data.UPMarketZTModelData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketLeadSubjectData;
import com.velrodor.sdk.market.data.UPMarketSubjectChangeData;
import com.velrodor.taf.protocol.FuPan.FBlockSimpleInfo;
import com.velrodor.taf.protocol.FuPan.FHisFactorData;
import com.velrodor.taf.protocol.FuPan.FHitBoardCurrent;
import com.velrodor.taf.protocol.FuPan.FHitBoardTrend;
import com.velrodor.taf.protocol.FuPan.FHotBlockInfo;
import com.velrodor.taf.protocol.FuPan.FMarketTrendData;
import com.velrodor.taf.protocol.FuPan.FOpenBoardCurrent;
import com.velrodor.taf.protocol.FuPan.FOpenBoardTrend;
import com.velrodor.taf.protocol.FuPan.FSimpleStockInfo;
import com.velrodor.taf.protocol.FuPan.FSimpleZTStockInfo;
import com.velrodor.taf.protocol.FuPan.FSubDragonHeadBlkRspInfo;
import com.velrodor.taf.protocol.FuPan.FSubNewStockInfo;
import com.velrodor.taf.protocol.FuPan.FZDCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuCurrent;
import com.velrodor.taf.protocol.FuPan.FZDFenBuTrend;
import com.velrodor.taf.protocol.FuPan.FZDStockInfo;
import com.velrodor.taf.protocol.FuPan.FZDTrend;
import com.velrodor.taf.protocol.FuPan.FZTDTCurrent;
import com.velrodor.taf.protocol.FuPan.FZTDTTrend;
import com.velrodor.taf.protocol.FuPan.FZTModelInfo;
import com.velrodor.taf.protocol.FuPan.FZTProfitCurrent;
import com.velrodor.taf.protocol.FuPan.FZTProfitTrend;
import com.velrodor.taf.protocol.IC.SBlockChange;
import com.velrodor.taf.protocol.IC.SLeadBlkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Market Util: 复盘相关的数据工具处理类
 */
public class UPMarketFuPanDataUtil {

    /**
     * 将市场热点趋势原始数据转换成热点趋势数据
     */
    public static UPMarketTrendData dataFromMarketTrendData(FMarketTrendData[] trendDatas) {
        // A null or empty input gives null rather than an empty UPMarketTrendData, so callers must
        // check for null before reading any series.
        if (trendDatas == null || trendDatas.length == 0) {
            return null;
        }
        // Entries are merged into one result in array order: a later non-null entry overwrites
        // date or a series that an earlier one set. For example, entry A with date 5 and an
        // up/down series followed by entry B with date 0 and no series leaves date 5 and A's
        // series.
        UPMarketTrendData result = new UPMarketTrendData();
        for (FMarketTrendData data : trendDatas) {
            if (data != null) {
                // A zero date counts as absent, so an entry without a date never clears a date
                // taken from an earlier entry.
                if (data.iDate != 0) {
                    result.date = data.iDate;
                }
                if (data.stZDFenBu != null) {
                    List<UPMarketTrendData.UpDownTrend> upDownList = dataFromUpDownList(data.stZDFenBu);
                    // The builders return null for mismatched or empty arrays; a null or empty
                    // list is ignored, so the field keeps any value set by an earlier entry, or
                    // its default.
                    if (upDownList != null && upDownList.size() > 0) {
                        result.upDownList = upDownList;
                    }
                }
                if (data.stOpenBoard != null) {
                    List<UPMarketTrendData.CloseBoardTrend> closeBoardList = dataFromCloseBoardList(data.stOpenBoard);
                    if (closeBoardList != null && closeBoardList.size() > 0) {
                        result.closeBoardList = closeBoardList;
                    }
                }
                if (data.stZTProfit != null) {
                    List<UPMarketTrendData.ZTProfitTrend> profitList = dataFromProfitList(data.stZTProfit);
                    if (profitList != null && profitList.size() > 0) {
                        result.profitList = profitList;
                    }
                }
                if (data.stZD != null) {
                    List<UPMarketTrendData.ZDRatioTrend> zdRatioList = dataFromZDRatioList(data.stZD);
                    if (zdRatioList != null && zdRatioList.size() > 0) {
                        result.zdRatioList = zdRatioList;
                    }
                }
                if (data.stHitBoard != null) {
                    List<UPMarketTrendData.HitBoardRateTrend> hitBoardRateList = dataFromHitBoardRateList(data.stHitBoard);
                    if (hitBoardRateList != null && hitBoardRateList.size() > 0) {
                        result.hitBoardRateList = hitBoardRateList;
                    }
                }
                if (data.stZTDT != null) {
                    List<UPMarketTrendData.ZTDTTrend> ztdtList = dataFromZTDTList(data.stZTDT);
                    if (ztdtList != null && ztdtList.size() > 0) {
                        result.ztdtList = ztdtList;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Maps each block change one-to-one in input order; null or empty input gives null. Elements
     * are read without a null check, so every element must be non-null.
     */
    public static List<UPMarketSubjectChangeData> dataFromBlockChangeData(SBlockChange[] bkChangeDatas) {
        if (bkChangeDatas == null || bkChangeDatas.length == 0) {
            return null;
        }
        List<UPMarketSubjectChangeData> resultList = new ArrayList<>();
        for (SBlockChange data : bkChangeDatas) {
            UPMarketSubjectChangeData changeData = new UPMarketSubjectChangeData();
            changeData.name = data.sName;
            changeData.code = data.sCode;
            // The block's market number, shtMarket, is stored in setCode, the same field the lead
            // stocks fill from iMarket.
            changeData.setCode = data.shtMarket;
            changeData.changeRatio = data.fRise;
            changeData.type = data.eType;
            changeData.time = data.iTime;
            changeData.date = data.iDate;
            // Without lead stocks, stockList is left at its default instead of being set to an
            // empty array.
            if (data.vLeadStocks != null && data.vLeadStocks.length > 0) {
                changeData.stockList = new UPMarketSubjectChangeData.StockData[data.vLeadStocks.length];
                for (int i = 0; i < data.vLeadStocks.length; i++) {
                    changeData.stockList[i] = new UPMarketSubjectChangeData.StockData();
                    changeData.stockList[i].setCode = data.vLeadStocks[i].iMarket;
                    changeData.stockList[i].code = data.vLeadStocks[i].sCode;
                    changeData.stockList[i].name = data.vLeadStocks[i].sName;
                    // Lead-stock rises are divided by 100 (fRise 5.2 becomes 0.052), while the
                    // block's own fRise above is stored unscaled, so the two changeRatio values
                    // differ in scale.
                    changeData.stockList[i].changeRatio = data.vLeadStocks[i].fRise / 100;
                }
            }
            resultList.add(changeData);
        }
        return resultList;
    }

    /**
     * Copies each lead block into a UPMarketLeadSubjectData, in input order; null or empty input
     * gives null, and elements must be non-null because their fields are read directly.
     */
    public static List<UPMarketLeadSubjectData> dataFromLeadBlk(SLeadBlkInfo[] leadBlkInfos) {
        if (leadBlkInfos == null || leadBlkInfos.length == 0) {
            return null;
        }
        List<UPMarketLeadSubjectData> resultList = new ArrayList<>();
        for (SLeadBlkInfo leadBlkInfo : leadBlkInfos) {
            UPMarketLeadSubjectData data = new UPMarketLeadSubjectData();
            data.name = leadBlkInfo.sName;
            data.code = leadBlkInfo.sCode;
            data.setCode = leadBlkInfo.iMarket;
            data.type = leadBlkInfo.eType;
            data.time = leadBlkInfo.iTime;
            data.date = leadBlkInfo.iDate;
            resultList.add(data);
        }
        return resultList;
    }

    /**
     * 龙头个股数据转换
     *
     * @param dataHead 原始龙头个股数据
     */
    public static Map<String, Integer> dataFromBlockDragonHeadData(FSubDragonHeadBlkRspInfo[] dataHead) {
        // Unlike the list converters, only a null array gives null; an empty array gives an empty
        // map.
        if (dataHead == null) {
            return null;
        }
        Map<String, Integer> map = new HashMap<>();
        if (dataHead.length > 0) {
            //只用第一个数据
            FSimpleStockInfo[] vecStk = dataHead[0].vecStk;
            for (int i = 0; i < vecStk.length; i++) {
                FSimpleStockInfo d = vecStk[i];
                // The key joins market and code with an underscore and the value is the 1-based
                // position, so market 1, code "X" at index 0 gives key "1_X" with value 1.
                String mapKey = d.iMarket + "_" + d.sCode;
                // If the same market and code appear twice, put overwrites, so the stock keeps the
                // position of its last occurrence.
                map.put(mapKey, i + 1);
            }
        }
        return map;
    }

    /**
     * Produces exactly one output per input, in order; a null element becomes a null entry because
     * ztStock2FPStock returns null for it.
     */
    public static List<UPMarketFPStockData> dataFromZTTrendStockData(FSimpleZTStockInfo[] simpleZTStockInfos) {
        if (simpleZTStockInfos == null) {
            return null;
        }
        List<UPMarketFPStockData> resultList = new ArrayList<>(simpleZTStockInfos.length);
        for (FSimpleZTStockInfo stockInfo : simpleZTStockInfos) {
            resultList.add(ztStock2FPStock(stockInfo));
        }
        return resultList;
    }

    /**
     * Converts sub-new stock entries; a null array gives null, an empty one an empty list.
     */
    public static List<UPMarketFPStockData> dataFromSubNewStockData(FSubNewStockInfo[] subNewStockInfos) {
        if (subNewStockInfos == null) {
            return null;
        }
        List<UPMarketFPStockData> resultList = new ArrayList<>(subNewStockInfos.length);
        for (FSubNewStockInfo subNewStockInfo : subNewStockInfos) {
            // Entries without stkInfo, ST stocks and not-yet-opened new stocks are skipped, so the
            // result can be shorter than the input.
            if (subNewStockInfo.stkInfo == null || subNewStockInfo.stkInfo.bIsST || subNewStockInfo.stkInfo.bUnOpenNewStock) {
                continue;
            }
            UPMarketFPStockData fpStockData = new UPMarketFPStockData();
            // When stock is null the object is still added, holding only block info; the price,
            // change ratio and turnover here are stored without the division by 100 that
            // dataFromStockInfo applies.
            if (subNewStockInfo.stkInfo.stock != null) {
                fpStockData.code = subNewStockInfo.stkInfo.stock.sCode;
                fpStockData.setCode = subNewStockInfo.stkInfo.stock.shtSetcode;
                fpStockData.nowPrice = subNewStockInfo.stkInfo.dNowPrice;
                fpStockData.changeRatio = subNewStockInfo.stkInfo.dIncrease;
                fpStockData.turnoverRate = subNewStockInfo.stkInfo.dTurnOver;
                fpStockData.maxContinueBoardNum = subNewStockInfo.stkInfo.nMaxConBoard;
            }
            // blockInfoList is created only when vecBlk is present, otherwise it stays at its
            // default.
            if (subNewStockInfo.vecBlk != null) {
                fpStockData.blockInfoList = new ArrayList<>(subNewStockInfo.vecBlk.length);
                for (FBlockSimpleInfo blockSimpleInfo : subNewStockInfo.vecBlk) {
                    UPMarketBaseData.BlockInfo blockInfo = new UPMarketBaseData.BlockInfo();
                    blockInfo.setCode = blockSimpleInfo.iMarket;
                    blockInfo.blockCode = blockSimpleInfo.sCode;
                    blockInfo.blockName = blockSimpleInfo.sName;
                    // Server block types are shifted through getBlockType before storage, so 0 is
                    // stored as 6.
                    blockInfo.blockType = getBlockType(blockSimpleInfo.eType);
                    fpStockData.blockInfoList.add(blockInfo);
                }
            }
            resultList.add(fpStockData);
        }
        return resultList;
    }

    /**
     * Converts rise/fall stock entries with the same ST and unopened-new-stock filter; elements
     * themselves must be non-null.
     */
    public static List<UPMarketFPStockData> dataFromStockInfo(FZDStockInfo[] stockInfos) {
        if (stockInfos == null) {
            return null;
        }
        List<UPMarketFPStockData> resultList = new ArrayList<>(stockInfos.length);
        for (FZDStockInfo stockInfo : stockInfos) {
            if (stockInfo.bIsST || stockInfo.bUnOpenNewStock) {
                continue;
            }
            UPMarketFPStockData fpStockData = new UPMarketFPStockData();
            fpStockData.setCode = stockInfo.iMarket;
            fpStockData.code = stockInfo.sCode;
            fpStockData.nowPrice = stockInfo.dNowPrice;
            // Change ratio and turnover are divided by 100 here, so dChgRatio 10.0 becomes 0.1.
            fpStockData.changeRatio = stockInfo.dChgRatio / 100;
            fpStockData.turnoverRate = stockInfo.dTurnOver / 100;
            fpStockData.isZT = stockInfo.bIsZt;
            fpStockData.continueBoardNum = stockInfo.iContinueBoard;
            fpStockData.openBoardNum = stockInfo.iDetailNum;
            // The server limit-up type is remapped by getZTType, so 4 is stored as 1 and unknown
            // codes as 0.
            fpStockData.ztType = getZTType(stockInfo.eType);
            fpStockData.lastZTTime = stockInfo.iLastZDTime;
            fpStockData.firstZTTime = stockInfo.iFirstZDTime;
            fpStockData.lastZTVol = stockInfo.lLastZDTVol;
            // The three board-day counts are filled only when stBoard is present and otherwise
            // keep their defaults.
            if (stockInfo.stBoard != null) {
                fpStockData.strongDays = stockInfo.stBoard.iStrongWeakNum;
                fpStockData.ztDays = stockInfo.stBoard.iZDTNum;
                fpStockData.oneZTDays = stockInfo.stBoard.iOneNum;
            }
            fpStockData.totalMarketValue = stockInfo.dTotalMarketValue;
            fpStockData.circulationMarketValue = stockInfo.dFloatValue;
            // Block list is built as in the sub-new converter, with types remapped and kept in
            // server order.
            if (stockInfo.vecBlk != null) {
                fpStockData.blockInfoList = new ArrayList<>(stockInfo.vecBlk.length);
                for (FBlockSimpleInfo blockSimpleInfo : stockInfo.vecBlk) {
                    UPMarketBaseData.BlockInfo blockInfo = new UPMarketBaseData.BlockInfo();
                    blockInfo.setCode = blockSimpleInfo.iMarket;
                    blockInfo.blockCode = blockSimpleInfo.sCode;
                    blockInfo.blockName = blockSimpleInfo.sName;
                    blockInfo.blockType = getBlockType(blockSimpleInfo.eType);
                    fpStockData.blockInfoList.add(blockInfo);
                }
            }
            resultList.add(fpStockData);
        }
        return resultList;
    }

    /**
     * Builds one UPMarketZTModelData per model; modelStock is null whenever the model has no
     * stkInfo.
     */
    public static List<UPMarketZTModelData> dataFromZTModelData(FZTModelInfo[] models) {
        if (models == null) {
            return null;
        }
        List<UPMarketZTModelData> resultList = new ArrayList<>(models.length);
        for (FZTModelInfo model : models) {
            UPMarketZTModelData ztModelData = new UPMarketZTModelData();
            ztModelData.modelStock = ztStock2FPStock(model.stkInfo);
            // modelBlock is always created, so callers get a non-null object even when the model
            // carries no block, in which case setCode and code stay at defaults.
            ztModelData.modelBlock = new UPMarketFPStockData();
            if (model.modelInfo != null && model.modelInfo.blk != null) {
                ztModelData.modelBlock.setCode = model.modelInfo.blk.shtSetcode;
                ztModelData.modelBlock.code = model.modelInfo.blk.sCode;
                // relatedStocks is created only when vecStock is present; a null element inside it
                // adds a null entry.
                if (model.modelInfo.vecStock != null) {
                    ztModelData.relatedStocks = new ArrayList<>();
                    for (FSimpleZTStockInfo info : model.modelInfo.vecStock) {
                        UPMarketFPStockData fpStockData = ztStock2FPStock(info);
                        ztModelData.relatedStocks.add(fpStockData);
                    }
                }
            }
            resultList.add(ztModelData);
        }
        return resultList;
    }

    /**
     * Shared by the ZT trend and ZT model converters: null gives null, otherwise it copies
     * identity, continue-board count, the remapped ztType, board-day counts and the hot-block
     * list.
     */
    private static UPMarketFPStockData ztStock2FPStock(FSimpleZTStockInfo stockInfo) {
        if (stockInfo == null) {
            return null;
        }
        UPMarketFPStockData fpStockData = new UPMarketFPStockData();
        fpStockData.setCode = stockInfo.iMarket;
        fpStockData.code = stockInfo.sCode;
        fpStockData.continueBoardNum = stockInfo.iContinueBoard;
        fpStockData.ztType = getZTType(stockInfo.eType);
        if (stockInfo.stBoard != null) {
            fpStockData.strongDays = stockInfo.stBoard.iStrongWeakNum;
            fpStockData.ztDays = stockInfo.stBoard.iZDTNum;
            fpStockData.oneZTDays = stockInfo.stBoard.iOneNum;
        }
        if (stockInfo.vecHotBlk != null) {
            fpStockData.blockInfoList = new ArrayList<>(stockInfo.vecHotBlk.length);
            for (FHotBlockInfo hotBlockInfo : stockInfo.vecHotBlk) {
                UPMarketBaseData.BlockInfo blockInfo = new UPMarketBaseData.BlockInfo();
                // Each hot block's inner block is dereferenced without a check, so every
                // FHotBlockInfo must carry a non-null block.
                FBlockSimpleInfo stBlock = hotBlockInfo.block;
                blockInfo.setCode = stBlock.iMarket;
                blockInfo.blockCode = stBlock.sCode;
                blockInfo.blockName = stBlock.sName;
                blockInfo.blockType = getBlockType(stBlock.eType);
                fpStockData.blockInfoList.add(blockInfo);
            }
        }
        return fpStockData;
    }

    /**
     * Reverses server codes 2, 3 and 4 into 3, 2 and 1; every other input, including 0 and 1,
     * gives 0.
     */
    private static int getZTType(int ztType) {
        switch (ztType) {
            case 4:
                return 1;
            case 3:
                return 2;
            case 2:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Shifts server block types 0, 1 and 2 to 6, 7 and 8; any other value gives 0, so 0 in the
     * result marks an unmapped type rather than server type 0.
     */
    private static int getBlockType(int bkType) {
        switch (bkType) {
            case 0:
                return 6;
            case 1:
                return 7;
            case 2:
                return 8;
            default:
                return 0;
        }
    }

    /**
     * A null array gives null; otherwise a non-null object is always returned, but only type 7
     * fills anything, and every other type returns an object with no analysis data.
     */
    public static UPMarketFPHisFactorData dataFromHisFactorData(int type, FHisFactorData[] factorDatas) {
        if (factorDatas == null) {
            return null;
        }
        UPMarketFPHisFactorData hisFactorData = new UPMarketFPHisFactorData();
        switch (type) {
            case 7:
                UPMarketFPHisFactorData.AnalysisData analysisData = new UPMarketFPHisFactorData.AnalysisData();
                // Only the first element is read; an empty array or a missing stMarketCopyWriter
                // still attaches analysisData, with all fields at defaults.
                if (factorDatas.length > 0 && factorDatas[0].stMarketCopyWriter != null) {
                    analysisData.date = factorDatas[0].stMarketCopyWriter.nDate;
                    analysisData.marketHotValue = factorDatas[0].stMarketCopyWriter.dMarketHot;
                    analysisData.marketLevel = factorDatas[0].stMarketCopyWriter.sLevel;
                    analysisData.marketTrend = factorDatas[0].stMarketCopyWriter.sTrend;
                    analysisData.marketFund = factorDatas[0].stMarketCopyWriter.sFund;
                    analysisData.marketMoney = factorDatas[0].stMarketCopyWriter.sMakeMoney;
                    analysisData.shortOpt = factorDatas[0].stMarketCopyWriter.sShortTerm;
                    analysisData.suggestPosition = factorDatas[0].stMarketCopyWriter.sPositionRate;
                }
                hisFactorData.analysisData = analysisData;
                break;
            default:
                break;
        }
        return hisFactorData;
    }

    /**
     * The five series builders share one shape: a null trend, null or empty vecTime, null vecData
     * or unequal lengths give null, and index i pairs vecTime[i] with vecData[i].
     */
    private static List<UPMarketTrendData.CloseBoardTrend> dataFromCloseBoardList(FOpenBoardTrend closeBoardTrend) {
        if (closeBoardTrend == null) {
            return null;
        }
        int[] vecTime = closeBoardTrend.vecTime;
        FOpenBoardCurrent[] vecData = closeBoardTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.CloseBoardTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.CloseBoardTrend trend = new UPMarketTrendData.CloseBoardTrend();
            // The time is narrowed to short, so values outside the short range wrap around.
            trend.minutes = (short) vecTime[i];
            trend.openNum = vecData[i].iOpenZTNum;
            trend.upLimitNum = vecData[i].iZTNum;
            // With zero opened and zero held stocks both rates keep their defaults, avoiding
            // division by zero; 3 opened and 9 held give closeBoardRate 0.75 and openBoardRate
            // 0.25.
            if (vecData[i].iOpenZTNum + vecData[i].iZTNum != 0) {
                trend.closeBoardRate = (double) vecData[i].iZTNum / (vecData[i].iOpenZTNum + vecData[i].iZTNum);
                trend.openBoardRate = (double) vecData[i].iOpenZTNum / (vecData[i].iOpenZTNum + vecData[i].iZTNum);
            }
            result.add(trend);
        }
        return result;
    }

    private static List<UPMarketTrendData.HitBoardRateTrend> dataFromHitBoardRateList(FHitBoardTrend hitBoardTrend) {
        if (hitBoardTrend == null) {
            return null;
        }
        int[] vecTime = hitBoardTrend.vecTime;
        FHitBoardCurrent[] vecData = hitBoardTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.HitBoardRateTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.HitBoardRateTrend trend = new UPMarketTrendData.HitBoardRateTrend();
            trend.minutes = (short) vecTime[i];
            // The hit rate is divided by 100, so dHit 65 becomes 0.65.
            trend.successRate = vecData[i].dHit / 100;
            result.add(trend);
        }
        return result;
    }

    /**
     * Limit-up and limit-down counts are copied per point without scaling.
     */
    private static List<UPMarketTrendData.ZTDTTrend> dataFromZTDTList(FZTDTTrend ztdtTrend) {
        if (ztdtTrend == null) {
            return null;
        }
        int[] vecTime = ztdtTrend.vecTime;
        FZTDTCurrent[] vecData = ztdtTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.ZTDTTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.ZTDTTrend trend = new UPMarketTrendData.ZTDTTrend();
            trend.minutes = (short) vecTime[i];
            trend.dtNum = vecData[i].iDTNum;
            trend.ztNum = vecData[i].iZTNum;
            trend.oneBoardZTNum = vecData[i].iOneBoardNum;
            trend.notOneBoardZTNum = vecData[i].iNoOneBNum;
            result.add(trend);
        }
        return result;
    }

    private static List<UPMarketTrendData.ZDRatioTrend> dataFromZDRatioList(FZDTrend zdTrend) {
        if (zdTrend == null) {
            return null;
        }
        int[] vecTime = zdTrend.vecTime;
        FZDCurrent[] vecData = zdTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.ZDRatioTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.ZDRatioTrend trend = new UPMarketTrendData.ZDRatioTrend();
            trend.minutes = (short) vecTime[i];
            trend.downNum = vecData[i].iDownNum;
            trend.upNum = vecData[i].iUpNum;
            // Only the ratio is scaled; dRatio 40 becomes 0.4 while the up and down counts stay as
            // sent.
            trend.upRatio = vecData[i].dRatio / 100;
            result.add(trend);
        }
        return result;
    }

    private static List<UPMarketTrendData.ZTProfitTrend> dataFromProfitList(FZTProfitTrend ztProfitTrend) {
        if (ztProfitTrend == null) {
            return null;
        }
        int[] vecTime = ztProfitTrend.vecTime;
        FZTProfitCurrent[] vecData = ztProfitTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.ZTProfitTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.ZTProfitTrend trend = new UPMarketTrendData.ZTProfitTrend();
            trend.minutes = (short) vecTime[i];
            // All four profit values are divided by 100, so 2.5 becomes 0.025.
            trend.changeBProfit = vecData[i].dChgBProfit / 100;
            trend.oneBProfit = vecData[i].dOneBProfit / 100;
            trend.shIndexProfit = vecData[i].dSHProfit / 100;
            trend.avProfit = vecData[i].dZTProfit / 100;
            result.add(trend);
        }
        return result;
    }

    /**
     * Each distribution bucket is copied one-to-one without scaling, the ZT and DT counts going
     * into upLimitNum and downLimitNum.
     */
    private static List<UPMarketTrendData.UpDownTrend> dataFromUpDownList(FZDFenBuTrend fenBuTrend) {
        if (fenBuTrend == null) {
            return null;
        }
        int[] vecTime = fenBuTrend.vecTime;
        FZDFenBuCurrent[] vecData = fenBuTrend.vecData;
        if (vecTime == null || vecTime.length <= 0 || vecData == null || vecTime.length != vecData.length) {
            return null;
        }
        List<UPMarketTrendData.UpDownTrend> result = new ArrayList<>();
        for (int i = 0; i < vecData.length; i++) {
            UPMarketTrendData.UpDownTrend trend = new UPMarketTrendData.UpDownTrend();
            trend.minutes = (short) vecTime[i];
            trend.upPer5Num = vecData[i].iZPer5Num;
            trend.downPer5Num = vecData[i].iDPer5Num;
            trend.upLimitNum = vecData[i].iZTNum;
            trend.upPer8Num = vecData[i].iZPer8Num;
            trend.upPer6Num = vecData[i].iZPer6Num;
            trend.upPer4Num = vecData[i].iZPer4Num;
            trend.upPer2Num = vecData[i].iZPer2Num;
            trend.upPer0Num = vecData[i].iZPer0Num;
            trend.downPer0Num = vecData[i].iDPer0Num;
            trend.downPer2Num = vecData[i].iDPer2Num;
            trend.downPer4Num = vecData[i].iDPer4Num;
            trend.downPer6Num = vecData[i].iDPer6Num;
            trend.downPer8Num = vecData[i].iDPer8Num;
            trend.downLimitNum = vecData[i].iDTNum;
            result.add(trend);
        }
        return result;
    }
}
