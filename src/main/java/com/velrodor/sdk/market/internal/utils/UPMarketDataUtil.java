/*
 * Converts market-quote protocol structures received from the server, plus local code-database
 * records, into the SDK's own market data objects. Every method is static and stateless; each call
 * builds fresh result objects, or fills the single target object passed in, from its arguments
 * alone. Many converters return null rather than an empty list when their input is null or empty,
 * so callers must check for null. Shared helpers keep the conversions consistent:
 * fillZTAndLeadBlockData adds limit-up tags and the leading block, getXSBInfo maps third-board
 * fields, and the money-flow calculators derive net inflows and ratios. Ratio fields that the
 * server sends as percentages are divided by 100 into fractions, and sorting is delegated to
 * UPMarketDataSortUtil.
 */
package com.velrodor.sdk.market.internal.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.data.UPMarketAHData;
import com.velrodor.sdk.market.data.UPMarketAuctionData;
import com.velrodor.sdk.market.data.UPMarketBaseData;
import com.velrodor.sdk.market.data.UPMarketBrokerQueueData;
import com.velrodor.sdk.market.data.UPMarketChipData;
import com.velrodor.sdk.market.data.UPMarketDDEData;
import com.velrodor.sdk.market.data.UPMarketDDERankData;
import com.velrodor.sdk.market.data.UPMarketDXJLStockData;
import com.velrodor.sdk.market.data.UPMarketFutureNameData;
import com.velrodor.sdk.market.data.UPMarketKLineData;
import com.velrodor.sdk.market.data.UPMarketKZZData;
import com.velrodor.sdk.market.data.UPMarketL2PoolData;
import com.velrodor.sdk.market.data.UPMarketMinuteData;
import com.velrodor.sdk.market.data.UPMarketMoneyFlowData;
import com.velrodor.sdk.market.data.UPMarketMoneyRankData;
import com.velrodor.sdk.market.data.UPMarketMoneyRankTopData;
import com.velrodor.sdk.market.data.UPMarketOptionBaseData;
import com.velrodor.sdk.market.data.UPMarketOptionTData;
import com.velrodor.sdk.market.data.UPMarketOrderQueueData;
import com.velrodor.sdk.market.data.UPMarketPriceOrderData;
import com.velrodor.sdk.market.data.UPMarketPriceVolData;
import com.velrodor.sdk.market.data.UPMarketQXData;
import com.velrodor.sdk.market.data.UPMarketStatusData;
import com.velrodor.sdk.market.data.UPMarketStockChange;
import com.velrodor.sdk.market.data.UPMarketStockPoolAdjustData;
import com.velrodor.sdk.market.data.UPMarketTickData;
import com.velrodor.sdk.market.data.UPMarketTransData;
import com.velrodor.sdk.market.data.UPMarketXSBFXStockData;
import com.velrodor.sdk.market.data.UPMarketXSBYYStockData;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.entity.CodeEntity;
import com.velrodor.sdk.market.internal.entity.MarketQuoteData;
import com.velrodor.taf.protocol.HQExtend.CYQData;
import com.velrodor.taf.protocol.HQExtend.CYQDataByDate;
import com.velrodor.taf.protocol.HQExtend.CYQDataSimple;
import com.velrodor.taf.protocol.HQExtend.CYQRsp;
import com.velrodor.taf.protocol.HQExtend.LatestData;
import com.velrodor.taf.protocol.HQExtend.PriceVolume;
import com.velrodor.taf.protocol.HQExtend.Stock;
import com.velrodor.taf.protocol.HQExtend.StockHq;
import com.velrodor.taf.protocol.HQSys.BlockBasicInfo;
import com.velrodor.taf.protocol.HQSys.HAHItem;
import com.velrodor.taf.protocol.HQSys.HAHStock;
import com.velrodor.taf.protocol.HQSys.HAnalyData;
import com.velrodor.taf.protocol.HQSys.HBlockIndexHq;
import com.velrodor.taf.protocol.HQSys.HBrokerData;
import com.velrodor.taf.protocol.HQSys.HBrokerQueue;
import com.velrodor.taf.protocol.HQSys.HDDERank;
import com.velrodor.taf.protocol.HQSys.HDDZData;
import com.velrodor.taf.protocol.HQSys.HDxjl;
import com.velrodor.taf.protocol.HQSys.HFXInfo;
import com.velrodor.taf.protocol.HQSys.HHqSnapRsp;
import com.velrodor.taf.protocol.HQSys.HKZZInfo;
import com.velrodor.taf.protocol.HQSys.HMFlowRank;
import com.velrodor.taf.protocol.HQSys.HMFlowTrend;
import com.velrodor.taf.protocol.HQSys.HOptionBaseInfo;
import com.velrodor.taf.protocol.HQSys.HOptionHq;
import com.velrodor.taf.protocol.HQSys.HOptionUnderlyingDictInfo;
import com.velrodor.taf.protocol.HQSys.HOrderQueue;
import com.velrodor.taf.protocol.HQSys.HOrderQueuePrice;
import com.velrodor.taf.protocol.HQSys.HPriceOrderRsp;
import com.velrodor.taf.protocol.HQSys.HRTMinData;
import com.velrodor.taf.protocol.HQSys.HRTMinDataSimp;
import com.velrodor.taf.protocol.HQSys.HStockBaseInfo;
import com.velrodor.taf.protocol.HQSys.HStockCwHq;
import com.velrodor.taf.protocol.HQSys.HStockDeriveHq;
import com.velrodor.taf.protocol.HQSys.HStockExHq;
import com.velrodor.taf.protocol.HQSys.HStockHq;
import com.velrodor.taf.protocol.HQSys.HStockQhHq;
import com.velrodor.taf.protocol.HQSys.HStockRankData;
import com.velrodor.taf.protocol.HQSys.HStockSimHq;
import com.velrodor.taf.protocol.HQSys.HStockTB;
import com.velrodor.taf.protocol.HQSys.HTickData;
import com.velrodor.taf.protocol.HQSys.HTolMoneyFlow;
import com.velrodor.taf.protocol.HQSys.HTradeTime;
import com.velrodor.taf.protocol.HQSys.HTransaction;
import com.velrodor.taf.protocol.HQSys.HTypeStatusData;
import com.velrodor.taf.protocol.HQSys.HVolPriceRsp;
import com.velrodor.taf.protocol.HQSys.HWarrantData;
import com.velrodor.taf.protocol.HQSys.HWarrantHkData;
import com.velrodor.taf.protocol.HQSys.HYYInfo;
import com.velrodor.taf.protocol.HQSys.OptStockHqEx;
import com.velrodor.taf.protocol.HQSys.RelationStock;
import com.velrodor.taf.protocol.HQSys.SIndexDataNew;
import com.velrodor.taf.protocol.HQSys.SIndexNew;
import com.velrodor.taf.protocol.HQSys.SQXData;
import com.velrodor.taf.protocol.HQSys.SShortLineData;
import com.velrodor.taf.protocol.HQSys.SZTData;
import com.velrodor.taf.protocol.HQSys.StockAdjustmentRsp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 数据处理工具类
 */
public final class UPMarketDataUtil {

    /**
     * 将多日分时数据转换为按日期排序的分时数据集合
     *
     * @param datasMap  转换前的数据Map集合
     * @param closeMap  昨收盘Map集合
     * @param skipEmpty 是否跳过没有分时数据的日期
     * @return 转换后的数据
     */
    public static List<UPMarketMinuteData> dataFromRTMinData(Map<Integer, HRTMinData[]> datasMap, Map<Integer, Double> closeMap, boolean skipEmpty) {
        // closeMap, not datasMap, decides which dates appear in the result. A date present only in
        // datasMap is ignored, and a null or empty closeMap returns null instead of an empty list.
        if (closeMap == null || closeMap.size() == 0) {
            return null;
        }
        List<UPMarketMinuteData> minuteDatas = new ArrayList<>();
        // Each closeMap entry yields at most one UPMarketMinuteData. The map's iteration order is
        // not relied on, because every entry is placed by date with the insertion scan below.
        Iterator<Map.Entry<Integer, Double>> iterator = closeMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, Double> next = iterator.next();
            int key = next.getKey();
            double closeValue = next.getValue();
            // datasMap is read without a null check, so callers must pass a map, which may be
            // empty. A missing key gives a null array, handled like an empty one.
            HRTMinData[] valueList = datasMap.get(key);
            UPMarketMinuteData minuteData = new UPMarketMinuteData();
            minuteData.date = key;
            minuteData.yClosePrice = closeValue;
            // A date with no minute records keeps minuteList null. With skipEmpty false it is
            // still added, carrying only its date and previous close.
            if (valueList != null && valueList.length > 0) {
                minuteData.minuteList = new UPMarketMinuteData.MinuteItem[valueList.length];
                for (int i = 0; i < valueList.length; i++) {
                    minuteData.minuteList[i] = new UPMarketMinuteData.MinuteItem();
                    minuteData.minuteList[i].minutes = valueList[i].shtMinute;
                    minuteData.minuteList[i].nowPrice = valueList[i].fNow;
                    minuteData.minuteList[i].avgPrice = valueList[i].fAverage;
                    minuteData.minuteList[i].nowVol = valueList[i].uiNowVol;
                    minuteData.minuteList[i].buyVol = valueList[i].uiBuyv;
                    minuteData.minuteList[i].sellVol = valueList[i].uiSellv;
                    minuteData.minuteList[i].dealAmount = valueList[i].dAmount;
                    minuteData.minuteList[i].holdVol = valueList[i].uiVolInStock;
                    minuteData.minuteList[i].redGreenValue = valueList[i].fLead;
                    // Only a flag of exactly 1 sets isAfterData; every other value leaves it
                    // false.
                    minuteData.minuteList[i].isAfterData = valueList[i].shtFlag == 1;
                    minuteData.minuteList[i].date = valueList[i].iDate;
                }
            } else if (skipEmpty) {
                // 空数据时直接跳过
                continue;
            }
            // A linear scan finds the first stored entry whose date is greater than key, so the
            // list stays ascending. Example: stored dates 5 and 9, inserting 7 stops at index 1,
            // giving 5, 7, 9. Map keys are unique, so no two entries share a date, and n dates
            // cost about n²/2 comparisons.
            int index = 0;
            while (index < minuteDatas.size()) {
                // 按日期升序插入
                if (minuteDatas.get(index).date > key) {
                    break;
                }
                index++;
            }
            minuteDatas.add(index, minuteData);
        }
        return minuteDatas;
    }

    /**
     * 从HQ协议中单个股票对象，填充市场数据数据
     *
     * @param hq   HQ协议中单个股票对象
     * @param data 目标市场数据
     */
    private static void dataFromStockHq(HStockHq hq, UPMarketData data) {
        // A null hq leaves the target untouched, so dataFromStockHqList still adds an object with
        // default fields for it.
        if (hq == null) {
            return;
        }
        // Identity fields are written before any sub-block. fillZTAndLeadBlockData below copies
        // data.setCode into the block info, so this order matters.
        data.setCode = hq.shtSetcode;
        data.code = hq.sCode;
        data.name = hq.sName;
        data.precise = hq.shtPrecise;

        // 基本数据
        HStockSimHq stContent = hq.stSimHq;
        if (stContent != null) {
            data.nowPrice = stContent.fNowPrice;
            data.changeValue = stContent.fChgValue;
            // The server sends change and swing ratios as percentages; dividing by 100 stores
            // fractions, so 2.5 becomes 0.025.
            data.changeRatio = stContent.fChgRatio / 100.0;
            data.swingRatio = stContent.fZhenfu / 100.0;
            data.openPrice = stContent.fOpen;
            data.highPrice = stContent.fHigh;
            data.lowPrice = stContent.fLow;
            data.yClosePrice = stContent.fClose;
            data.dealVol = stContent.lVolume;
            data.dealAmount = stContent.fAmount;
            data.openAmount = stContent.dOpenAmount;
            data.openVolume = stContent.lOpenVolume;
            // Limit-up tags and the leading block are filled only when the simple quote block is
            // present.
            fillZTAndLeadBlockData(stContent.ztData, stContent.leadBlock, data);
        }
        // 扩展数据
        HStockExHq sstContent = hq.stExHq;
        if (sstContent != null) {
            data.nowVol = sstContent.lNowVol;
            data.nowVolBSFlag = sstContent.iBSFlag;
            data.insideVol = sstContent.lInside;
            data.outsideVol = sstContent.lOutside;
            data.avgPrice = sstContent.fAveragePrice;
            data.limitUpPrice = sstContent.fZTPrice;
            data.limitDownPrice = sstContent.fDTPrice;
            data.turnoverRate = sstContent.fTurnoverRate / 100.0;
            data.limitUpDownMark = sstContent.bZDMark;
            // This status may be replaced at the derived-data step further down for some set
            // codes. The extended block must therefore be handled first so that the derived value
            // wins.
            data.tradeStatus = UPMarketWUPUtil.getTradeStatus(sstContent.bTransactionStatus);
            data.tradeDate = hq.stExHq.iTradeDate;
            data.tradeTime = hq.stExHq.iTradeTime;
            data.minutes = hq.stExHq.iTradeMin;

            // An existing extData is reused instead of replaced. The derived-data block below
            // writes into the same object, and fields already set on a caller-supplied target
            // survive.
            if (data.extData == null) {
                data.extData = new UPMarketData.ExtData();
            }
            data.extData.buyOrderPrice = hq.stExHq.vBuyp;
            data.extData.buyOrderVol = hq.stExHq.vBuyv;
            data.extData.sellOrderPrice = hq.stExHq.vSellp;
            data.extData.sellOrderVol = hq.stExHq.vSellv;
            data.extData.buyerNum = hq.stExHq.vBuyNum;
            data.extData.sellerNum = hq.stExHq.vSellNum;
        }

        // 期货数据
        HStockQhHq stQhHq = hq.stQhHq;
        if (stQhHq != null) {
            data.ySettlementPrice = stQhHq.dPreSettlementPrice;
            // Open interest arrives as a double and is truncated to a whole number by the long
            // cast.
            data.holdVol = (long) stQhHq.dOpenInterest;
            data.openInterestDiff = stQhHq.dDayIncrease;
        }

        // 板块数据
        HBlockIndexHq stBlockHq = hq.stBlockHq;
        if (stBlockHq != null) {
            data.stockNum = stBlockHq.iStockNum;
            data.riseCount = stBlockHq.iUpNum;
            data.fallCount = stBlockHq.iDownNum;
            data.equalCount = stBlockHq.iEqualNum;
            data.ztCount = stBlockHq.iZTNum;
            data.headSetCode = stBlockHq.sHeadMarket;
            data.headCode = stBlockHq.sHeadCode;
            data.headName = stBlockHq.sHeadName;
            data.headNowPrice = stBlockHq.fHeadNow;
            // The leading stock's change is its current price minus its close. Example: now 11,
            // close 10 gives 1 and a ratio of 0.1. When the close is 0, the ratio is left unset,
            // so division by zero never happens.
            data.headChangeValue = stBlockHq.fHeadNow - stBlockHq.fHeadClose;
            if (stBlockHq.fHeadClose != 0) {
                data.headChangeRatio = data.headChangeValue / stBlockHq.fHeadClose;
            }
            data.upDays = stBlockHq.iUpNDay;
            // Both market values are multiplied by 1000 before they are stored.
            data.circulationMarketValue = stBlockHq.dCirculationMarketValue * 1000;
            data.totalMarketValue = stBlockHq.dTotalMarketValue * 1000;
        }

        // 衍生数据
        HStockDeriveHq stDeriveHq = hq.stDeriveHq;
        if (stDeriveHq != null) {
            // For the set codes listed here, the derived status replaces the status taken from the
            // extended block. For any other set code, the extended-block status remains.
            if (hq.shtSetcode == 0 || hq.shtSetcode == 1 || hq.shtSetcode == 3
                    || hq.shtSetcode == 64 || hq.shtSetcode == 10 || hq.shtSetcode == 12) {
                data.tradeStatus = UPMarketWUPUtil.getTradeStatusForHS(stDeriveHq.eStatus);
            }
            data.volRatio = hq.stDeriveHq.dLiangBi;
            data.upSpeed = hq.stDeriveHq.dUpSpeed / 100.0;

            if (data.extData == null) {
                data.extData = new UPMarketData.ExtData();
            }

            data.extData.buyAvgPrice = hq.stDeriveHq.dBuyAvg;
            data.extData.sellAvgPrice = hq.stDeriveHq.dSellAvg;
            data.extData.buyPriceNum = hq.stDeriveHq.lBuyPriceNum;
            data.extData.sellPriceNum = hq.stDeriveHq.lSellPriceNum;
            data.extData.buyTotalVol = hq.stDeriveHq.lBuyVol;
            data.extData.sellTotalVol = hq.stDeriveHq.lSellVol;
            // Sum and difference of total buy and sell volume give the committee ratio. Example:
            // buy 300, sell 100 gives sum 400, diff 200, ratio 0.5. Committee is reset to 0 first,
            // so a zero sum stores 0 instead of dividing by zero.
            data.extData.commitSum = (long) (data.extData.buyTotalVol + data.extData.sellTotalVol);
            data.extData.commitDiff = (long) (data.extData.buyTotalVol - data.extData.sellTotalVol);
            data.extData.committee = 0;
            if (data.extData.commitSum != 0) {
                data.extData.committee = ((double) data.extData.commitDiff) / data.extData.commitSum;
            }
            data.extData.afterDealAmount = hq.stDeriveHq.dAtpAmount;
            data.extData.afterDealVol = hq.stDeriveHq.lAtpVolume;
            data.extData.gzhgAvgBP = hq.stDeriveHq.iGzhgAvgBP;
            data.extData.gzhgBP = hq.stDeriveHq.iGzhgBP;
            data.extData.returnRateIn10Days = hq.stDeriveHq.d10DayReturnRate / 100.0;
            data.extData.maxPrice52Week = hq.stDeriveHq.d52WeekMax;
            data.extData.minPrice52Week = hq.stDeriveHq.d52WeekMin;
            data.extData.maxPriceHistory = hq.stDeriveHq.dHistoryMax;
            data.extData.minPriceHistory = hq.stDeriveHq.dHistoryMin;
            data.extData.refPrice = hq.stDeriveHq.dMatchPrice;
            data.extData.matchVol = hq.stDeriveHq.lMatchVol;
            data.extData.unmatchVol = hq.stDeriveHq.lNoMatchVol;
            data.extData.refPriceStart = hq.stDeriveHq.dRefBeginPrice;
            data.extData.refPriceEnd = hq.stDeriveHq.dRefEndPrice;

            // The money-flow object is created here if missing and reused by the money-flow block
            // below. That block fills other fields of the same object, so neither step erases the
            // other.
            if (data.moneyFlowExInfo == null) {
                data.moneyFlowExInfo = new UPMarketData.MoneyFlowExInfo();
            }
            data.moneyFlowExInfo.day3NetIn = hq.stDeriveHq.d3DayNetInflow;
            data.moneyFlowExInfo.day5NetIn = hq.stDeriveHq.d5DayNetInflow;
            data.moneyFlowExInfo.day10NetIn = hq.stDeriveHq.d10DayNetInflow;
            data.moneyFlowExInfo.day20NetIn = hq.stDeriveHq.d20DayNetInflow;
            data.extData.day5ChgRatio = hq.stDeriveHq.d5DayChg / 100.0;
            data.extData.day10ChgRatio = hq.stDeriveHq.d10DayChg / 100.0;
            data.extData.day20ChgRatio = hq.stDeriveHq.d20DayChg / 100.0;
            data.extData.monthChgRatio = hq.stDeriveHq.dMonthChg / 100.0;
            data.extData.seasonChgRatio = hq.stDeriveHq.dSeasonChg / 100.0;
            data.extData.yearChgRatio = hq.stDeriveHq.dYearChg / 100.0;
            data.extData.thisYearChgRatio = hq.stDeriveHq.dThisYearChg / 100.0;
            data.extData.actBSFlag = UPMarketWUPUtil.getActBSFlag(hq.stDeriveHq.bActBSFlag);
            data.extData.lastChangeValue = hq.stDeriveHq.fLastChg;
            data.extData.blockTrade = hq.stDeriveHq.bBlockTrade;
            data.extData.totalChangeRatio = hq.stDeriveHq.dTotalChg / 100.0;
            data.extData.iopv = hq.stDeriveHq.dIOPV;
        }

        // 财务数据
        HStockCwHq stCwHq = hq.stCwHq;
        if (stCwHq != null) {
            data.perStockNetAsset = stCwHq.dMGJZC;
            data.netAssetPRatio = stCwHq.dJZCSYL / 100.0;
            data.revenueGrowthRatio3Y = stCwHq.dYSZZL3Y / 100.0;
            data.netProfitGrowthRatio3Y = stCwHq.dJLSZZL3Y / 100.0;
        }

        // The block runs when any flow window is present. Each window is computed only from its
        // own flow, and an absent window leaves its fields at their previous values.
        if (hq.stMF != null || hq.st3MinMF != null || hq.st5MinMF != null
                || hq.st10MinMF != null || hq.st30MinMF != null || hq.st60MinMF != null) {
            if (data.moneyFlowExInfo == null) {
                data.moneyFlowExInfo = new UPMarketData.MoneyFlowExInfo();
            }

            if (hq.stMF != null) {
                // allNetIn counts all four order sizes, while the main figures count only super
                // and big orders. The ratio is then taken against the same flow's total turnover.
                data.moneyFlowExInfo.allNetIn = calculateNetIn(hq.stMF);
                data.moneyFlowExInfo.mainNetIn = calculateMainNetIn(hq.stMF);
                data.moneyFlowExInfo.mainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.mainNetIn, hq.stMF);
            }

            if (hq.st3MinMF != null) {
                data.moneyFlowExInfo.min3MainNetIn = calculateMainNetIn(hq.st3MinMF);
                data.moneyFlowExInfo.min3MainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.min3MainNetIn, hq.st3MinMF);
            }

            if (hq.st5MinMF != null) {
                data.moneyFlowExInfo.min5MainNetIn = calculateMainNetIn(hq.st5MinMF);
                data.moneyFlowExInfo.min5MainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.min5MainNetIn, hq.st5MinMF);
            }

            if (hq.st10MinMF != null) {
                data.moneyFlowExInfo.min10MainNetIn = calculateMainNetIn(hq.st10MinMF);
                data.moneyFlowExInfo.min10MainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.min10MainNetIn, hq.st10MinMF);
            }

            if (hq.st30MinMF != null) {
                data.moneyFlowExInfo.min30MainNetIn = calculateMainNetIn(hq.st30MinMF);
                data.moneyFlowExInfo.min30MainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.min30MainNetIn, hq.st30MinMF);
            }

            if (hq.st60MinMF != null) {
                data.moneyFlowExInfo.min60MainNetIn = calculateMainNetIn(hq.st60MinMF);
                data.moneyFlowExInfo.min60MainNetRatio = calculateMainNetInRatio(data.moneyFlowExInfo.min60MainNetIn, hq.st60MinMF);
            }
        }

        // 债券数据
        if (hq.stZQhq != null) {
            // Unlike extData, the bond info object is replaced on every call, so bond fields from
            // an earlier fill are discarded.
            data.zqExInfo = new UPMarketData.ZQExInfo();
            data.zqExInfo.incomeRatePerYear = hq.stZQhq.fRoRPerYear / 100.0f;
            data.zqExInfo.incomePer10w = hq.stZQhq.dRatePer10w;
            data.zqExInfo.incomePer1k = hq.stZQhq.dRatePer1k;
            // Buy-back price is 100 plus one tenth of the per-thousand income. Example: dRatePer1k
            // 15 gives 101.5.
            data.zqExInfo.buyBackPrice = 100 + hq.stZQhq.dRatePer1k / 10;
            data.zqExInfo.days = hq.stZQhq.shtDays;
            data.zqExInfo.zkDays = hq.stZQhq.shtZkDays;
            data.zqExInfo.jxStartDate = hq.stZQhq.iJxFrom;
            data.zqExInfo.jxEndDate = hq.stZQhq.iJxTo;
            data.zqExInfo.todayBuyDate = hq.stZQhq.iTodayBuy;
            data.zqExInfo.zjAvailableDate = hq.stZQhq.iZjUserDay;
            data.zqExInfo.zjFetchableDate = hq.stZQhq.iZjFetchDay;
            data.zqExInfo.zqPremiumRatio = hq.stZQhq.fYJL;
            data.zqExInfo.gzjz = hq.stZQhq.fGZJZ;
        }

        // 新三板数据
        HStockTB stTB = hq.stTB;
        if (stTB != null) {
            // getXSBInfo always installs a new XsbExInfo, so third-board fields from an earlier
            // fill are dropped.
            getXSBInfo(data, stTB);
        }

        // 期权数据
        HOptionHq stOpt = hq.stOpt;
        if (stOpt != null) {
            data.intrinsicValue = stOpt.fInstrinsicValue;
            // Premium and leverage ratios are divided by 100 as floats. Intrinsic value and
            // implied volatility are copied unchanged.
            data.premiumRatio = stOpt.fPremiumRatio / 100.0f;
            data.impliedVolatility = stOpt.fImpliedVolatility;
            data.leverageRatio = stOpt.fLeverageRatio / 100.0f;
        }

        // 港股数据
        if (hq.stHK != null) {
            // The HK info object is replaced on each call, like the bond info, and the direction
            // character is widened to a short.
            data.hkExInfo = new UPMarketData.HKExInfo();
            data.hkExInfo.balancePrice = hq.stHK.dBalancePrice;
            data.hkExInfo.balanceVol = hq.stHK.lBalanceVol;
            data.hkExInfo.referencePrice = hq.stHK.dReferencePrice;
            data.hkExInfo.lowLimitPrice = hq.stHK.dLowLimitPrice;
            data.hkExInfo.highLimitPrice = hq.stHK.dHighLimitPrice;
            data.hkExInfo.direction = (short) hq.stHK.cDirection;
            data.hkExInfo.imbalanceVol = hq.stHK.lImbalanceVol;
            data.hkExInfo.buyLowLimitPrice = hq.stHK.dBuyLowLimitPrice;
            data.hkExInfo.buyHighLimitPrice = hq.stHK.dBuyHighLimitPrice;
            data.hkExInfo.sellLowLimitPrice = hq.stHK.dSellLowLimitPrice;
            data.hkExInfo.sellHighLimitPrice = hq.stHK.dSellHighLimitPrice;
        }
    }

    /**
     * 从HQ协议中股票对象集合，填充市场数据数据
     *
     * @param hqs 从HQ协议中股票对象集合
     * @return 目标市场数据
     */
    public static List<UPMarketData> dataFromStockHqList(HStockHq[] hqs) {
        // Null or empty input returns null. Otherwise the list has exactly one entry per array
        // element, in array order, including default-filled entries for null elements.
        if (hqs == null || hqs.length == 0) {
            return null;
        }
        List<UPMarketData> dataList = new ArrayList<>();
        for (HStockHq hq : hqs) {
            UPMarketData data = new UPMarketData();
            dataFromStockHq(hq, data);
            dataList.add(data);
        }
        return dataList;
    }

    /**
     * 从服务器返回的市场类型状态数据，填充市场类型状态数据
     *
     * @param marketType       当前市场类型：0 或 1
     * @param marketTime       当前市场时间
     * @param typeStatusDatas1 服务器返回的市场类型状态数据
     * @return 市场类型状态数据
     */
    public static UPMarketStatusData dataFromTypeStatusData(int marketType, long marketTime, HTypeStatusData[] typeStatusDatas1) {
        // Only a null or empty array returns null. Any non-empty array produces a result, either
        // from a match or from the fallback below.
        if (typeStatusDatas1 == null || typeStatusDatas1.length == 0) {
            return null;
        }
        UPMarketStatusData typeStatusData = new UPMarketStatusData();
        typeStatusData.marketTime = marketTime;
        // The first element whose eType equals marketType wins. Only marketType 0 and 1 can match.
        // Example: marketType 1 with eTypes [0, 1] takes the second element's status; marketType 2
        // never matches.
        for (HTypeStatusData data : typeStatusDatas1) {
            if (marketType == 0 && data.eType == 0) {
                typeStatusData.tradeStatus = UPMarketWUPUtil.getMarketStatus(data.iStatus);
                return typeStatusData;
            } else if (marketType == 1 && data.eType == 1) {
                typeStatusData.tradeStatus = UPMarketWUPUtil.getMarketStatus(data.iStatus);
                return typeStatusData;
            }
        }
        // 没有匹配的类型时，返回第一条数据的状态
        typeStatusData.tradeStatus = UPMarketWUPUtil.getMarketStatus(typeStatusDatas1[0].iStatus);
        return typeStatusData;
    }

    /**
     * 从新三板数据填充市场数据数据
     *
     * @param data 目标市场数据
     * @param tb   新三板数据
     */
    private static void getXSBInfo(UPMarketData data, HStockTB tb) {
        // A fresh XsbExInfo is created on each call. Each coded field below is copied only when
        // its value is among those listed, so an unlisted value, say a type of 7, leaves that
        // field at its default.
        data.xsbExInfo = new UPMarketData.XsbExInfo();
        if (tb.shtZRType == 1) {
            data.xsbExInfo.zrType = 1;
        } else if (tb.shtZRType == 2) {
            data.xsbExInfo.zrType = 2;
        } else if (tb.shtZRType == 3) {
            data.xsbExInfo.zrType = 3;
        } else if (tb.shtZRType == 4) {
            data.xsbExInfo.zrType = 4;
        } else if (tb.shtZRType == 5) {
            data.xsbExInfo.zrType = 5;
        }

        if (tb.shtZRStatus == 1) {
            data.xsbExInfo.zrStatus = 1;
        } else if (tb.shtZRStatus == 2) {
            data.xsbExInfo.zrStatus = 2;
        } else if (tb.shtZRStatus == 3) {
            data.xsbExInfo.zrStatus = 3;
        } else if (tb.shtZRStatus == 4) {
            data.xsbExInfo.zrStatus = 4;
        } else if (tb.shtZRStatus == 5) {
            data.xsbExInfo.zrStatus = 5;
        }

        if (tb.shtFC == 1) {
            data.xsbExInfo.fcType = 1;
        } else if (tb.shtFC == 2) {
            data.xsbExInfo.fcType = 2;
        } else if (tb.shtFC == 3) {
            data.xsbExInfo.fcType = 3;
        }

        // The security type is narrowed to a byte with no range check, so values outside the byte
        // range wrap around.
        data.xsbExInfo.securityType = (byte) tb.shtType;

        if (tb.shtTpStatus == 1) {
            data.xsbExInfo.tpStatus = 1;
        } else if (tb.shtTpStatus == 2) {
            data.xsbExInfo.tpStatus = 2;
        } else if (tb.shtTpStatus == 3) {
            data.xsbExInfo.tpStatus = 3;
        }

        if (tb.shtCQCXStatus == 1) {
            data.xsbExInfo.cqcxStatus = 1;
        } else if (tb.shtCQCXStatus == 2) {
            data.xsbExInfo.cqcxStatus = 2;
        } else if (tb.shtCQCXStatus == 3) {
            data.xsbExInfo.cqcxStatus = 3;
        } else if (tb.shtCQCXStatus == 4) {
            data.xsbExInfo.cqcxStatus = 4;
        }

        // Unlike the other coded fields, 0 is an accepted value here, so the range kept is 0 to 2.
        if (tb.cDiffRight == 0) {
            data.xsbExInfo.diffRight = 0;
        } else if (tb.cDiffRight == 1) {
            data.xsbExInfo.diffRight = 1;
        } else if (tb.cDiffRight == 2) {
            data.xsbExInfo.diffRight = 2;
        }

        // The market-maker count is copied as is, with no range filtering.
        data.xsbExInfo.marketMakeCount = tb.shtMarketMakeCount;
    }

    /**
     * Null input gives null; otherwise the price and the start and end dates are copied into a new
     * convertible-bond object.
     */
    private static UPMarketKZZData dataFromKZZInfo(HKZZInfo KZZInfo) {
        if (KZZInfo == null) {
            return null;
        }
        UPMarketKZZData kzzData = new UPMarketKZZData();
        kzzData.zgPrice = KZZInfo.fPrice;
        kzzData.startDate = KZZInfo.iStartDate;
        kzzData.endDate = KZZInfo.iEndDate;
        return kzzData;
    }

    /**
     * Net inflow is all four inflows minus all four outflows. Example: inflows 10+20+30+40 and
     * outflows 5+15+25+35 give 100 minus 80, which is 20.
     */
    private static double calculateNetIn(HTolMoneyFlow flow) {
        return flow.fSuperIn + flow.fBigIn + flow.fMidIn + flow.fSmallIn - flow.fSuperOut - flow.fBigOut - flow.fMidOut - flow.fSmallOut;
    }

    /**
     * Main net inflow uses only the super and big order sizes. Example: super in 10, big in 20,
     * super out 5, big out 15 gives 10.
     */
    private static double calculateMainNetIn(HTolMoneyFlow moneyFlow) {
        return moneyFlow.fSuperIn + moneyFlow.fBigIn - moneyFlow.fSuperOut - moneyFlow.fBigOut;
    }

    /**
     * The divisor is the sum of all eight in and out flows, and the main net inflow is doubled
     * before division. Example: mainIn 20 with a total of 200 gives 0.2. A zero total returns 0
     * instead of dividing.
     */
    private static double calculateMainNetInRatio(double mainIn, HTolMoneyFlow moneyFlow) {
        double avgValue = moneyFlow.fSuperIn + moneyFlow.fBigIn + moneyFlow.fMidIn + moneyFlow.fSmallIn + moneyFlow.fSuperOut + moneyFlow.fBigOut + moneyFlow.fMidOut + moneyFlow.fSmallOut;
        if (avgValue != 0) {
            return mainIn * 2 / avgValue;
        }
        return 0;
    }

    /**
     * 从服务器返回的市场时间范围数据转换成市场时间范围
     *
     * @param range 服务器返回的市场时间范围数据
     * @return 市场时间范围
     */
    public static short[][] timeFromTradePeriod(HTradeTime[] range) {
        // Each output row holds start minute, end minute and flag. Null or empty input returns
        // null.
        if (range == null || range.length == 0) {
            return null;
        }

        // The buffer is sized for the case where no segments merge; the copy at the end trims it
        // to the rows actually used.
        short[][] timeMap = new short[range.length][3];
        // The first record's trade date is the reference. Records with a different date are
        // converted with true as the second timeToMin argument, and records on the reference date
        // with false.
        int tradeDate = range[0].iTradeDate;
        int count = 0;
        for (int i = 0; i < range.length; i++) {
            if (range[i].iTradeDate != tradeDate) {
                timeMap[count][0] = UPMarketTimeUtil.timeToMin(range[i].iBegTime, true);
                timeMap[count][1] = UPMarketTimeUtil.timeToMin(range[i].iEndTime, true);
            } else {
                timeMap[count][0] = UPMarketTimeUtil.timeToMin(range[i].iBegTime, false);
                timeMap[count][1] = UPMarketTimeUtil.timeToMin(range[i].iEndTime, false);
            }
            // The flag is narrowed to a short. When this row merges into the previous one, the
            // previous row keeps its own flag.
            timeMap[count][2] = (short) range[i].iFlag;

            // 与上一段首尾相接（间隔不超过1分钟）时合并为一段
            if (count > 0 && timeMap[count][0] - timeMap[count - 1][1] >= 0
                    && (timeMap[count][0] - timeMap[count - 1][1]) <= 1) {
                // On a merge, the previous row takes this row's end and this row is zeroed, and
                // count does not advance so the next record reuses the slot. Example: previous end
                // 120, current start 121, a gap of 1, merges; a start of 130 opens a new segment,
                // and so does any overlap, which gives a negative gap.
                timeMap[count - 1][1] = timeMap[count][1];

                timeMap[count][0] = 0;
                timeMap[count][1] = 0;
            } else {
                count += 1;
            }
        }

        // System.arraycopy copies the row references, so the trimmed result shares its row arrays
        // with the working buffer.
        short[][] tradeMinute = new short[count][3];
        System.arraycopy(timeMap, 0, tradeMinute, 0, count);
        return tradeMinute;
    }

    /**
     * 从单日分时数据填充市场分时数据集合
     *
     * @param date       日期
     * @param closePrice 昨收价
     * @param data       分时数据
     * @return 市场分时数据集合
     */
    public static List<UPMarketMinuteData> dataFromRTMinData(int date, double closePrice, HRTMinData[] data) {
        // The single day is wrapped into one-entry maps and passed with skipEmpty false. A null or
        // empty data array therefore still returns a one-element list with a null minuteList.
        Map<Integer, HRTMinData[]> dataMap = new HashMap<>(1);
        dataMap.put(date, data);
        Map<Integer, Double> closeMap = new HashMap<>(1);
        closeMap.put(date, closePrice);
        return dataFromRTMinData(dataMap, closeMap, false);
    }

    /**
     * 从服务器返回的Tick数据填充市场Tick数据集合
     *
     * @param data 服务器返回的Tick数据
     * @return 市场Tick数据集合
     */
    public static List<UPMarketTickData> dataFromTickData(HTickData[] data) {
        // Null or empty input returns null. Otherwise each tick maps to one object in the same
        // order.
        if (data == null || data.length == 0) {
            return null;
        }
        List<UPMarketTickData> tickList = new ArrayList<>();
        // Tick fields are copied one for one. The in/out flag and the change in held volume keep
        // the server's raw values.
        for (HTickData aData : data) {
            UPMarketTickData tickData = new UPMarketTickData();
            tickData.minutes = aData.shtMinute;
            tickData.time = aData.iTime;
            tickData.nowPrice = aData.fNowPrice;
            tickData.nowVol = aData.uiNowVol;
            tickData.inOutFlag = aData.shtInOutFlag;
            tickData.volInStockDiff = aData.iVolInStockDif;
            tickList.add(tickData);
        }
        return tickList;
    }

    /**
     * 从服务器返回的K线数据填充市场K线数据集合
     *
     * @param datas 服务器返回的K线数据集合
     * @return 市场K线数据集合
     */
    public static List<UPMarketKLineData> dataFromAnalyData(HAnalyData[] datas) {
        // Null or empty input returns null. Otherwise there is one K-line per element, in array
        // order.
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketKLineData> klineList = new ArrayList<>();
        for (HAnalyData data : datas) {
            UPMarketKLineData klineData = new UPMarketKLineData();
            klineData.openPrice = data.fOpen;
            klineData.highPrice = data.fHigh;
            klineData.lowPrice = data.fLow;
            klineData.closePrice = data.fClose;
            klineData.dealAmount = data.fAmount;
            klineData.dealVol = data.lVolume;
            klineData.settlementPrice = data.dSettlementPrice;

            klineData.afterDealVol = data.uiAtpVolume;
            klineData.afterDealAmount = data.dAtpAmount;
            klineData.afterDealNum = data.uiAtpTradeNum;
            // When the date-time block is missing, date and minutes stay at their defaults and the
            // bar is still added.
            if (data.sttDateTime != null) {
                klineData.date = data.sttDateTime.iDate;
                klineData.minutes = data.sttDateTime.shtTime;
            }
            // Swing and turnover arrive as percentages and are divided by 100 as floats.
            klineData.swingRatio = data.fZhenfu / 100.0f;
            klineData.turnoverRate = data.fTurnoverRate / 100.0f;
            klineList.add(klineData);
        }
        return klineList;
    }

    /**
     * 从服务器返回的分价委托数据转换成市场买卖盘价格数据
     *
     * @param datas 服务器返回的分价委托数据
     * @return 市场买卖盘价格数据
     */
    public static UPMarketPriceOrderData dataFromOrderPrice(HPriceOrderRsp datas) {
        // datas is read without a null check, so the caller must supply a response. Empty buy or
        // sell queues come back as null lists.
        UPMarketPriceOrderData buySellPriceOrder = new UPMarketPriceOrderData();
        buySellPriceOrder.buyPriceList = dataFromPriceData(datas.vBuyOrder);
        buySellPriceOrder.sellPriceList = dataFromPriceData(datas.vSellOrder);
        if (datas.stSum != null && datas.stSum.support != null) {
            // Support and resistance items are built only when both the summary and the relevant
            // entry exist. Only price and total volume are filled, so bigVol stays at its default.
            buySellPriceOrder.supportItem = new UPMarketPriceOrderData.PriceItem();
            buySellPriceOrder.supportItem.price = datas.stSum.support.dPrice;
            buySellPriceOrder.supportItem.totalVol = datas.stSum.support.lVol;
        }
        if (datas.stSum != null && datas.stSum.obstruction != null) {
            buySellPriceOrder.resistanceItem = new UPMarketPriceOrderData.PriceItem();
            buySellPriceOrder.resistanceItem.price = datas.stSum.obstruction.dPrice;
            buySellPriceOrder.resistanceItem.totalVol = datas.stSum.obstruction.lVol;
        }
        return buySellPriceOrder;
    }

    /**
     * 从分档委托队列信息填充市场卖买盘价格数据队列信息
     *
     * @param datas 分档委托队列信息
     * @return 市场卖买盘价格数据队列信息
     */
    private static UPMarketPriceOrderData.PriceItem[] dataFromPriceData(HOrderQueuePrice[] datas) {
        // Null or empty input gives null. Otherwise each price level becomes one item in the same
        // order, with price, total volume and big-order volume.
        if (datas == null || datas.length == 0) {
            return null;
        }
        UPMarketPriceOrderData.PriceItem[] priceItems = new UPMarketPriceOrderData.PriceItem[datas.length];
        for (int i = 0; i < datas.length; i++) {
            priceItems[i] = new UPMarketPriceOrderData.PriceItem();
            priceItems[i].price = datas[i].dPrice;
            priceItems[i].totalVol = datas[i].lSumVol;
            priceItems[i].bigVol = datas[i].lBigVol;
        }
        return priceItems;
    }

    /**
     * 从服务器返回的价量数据填充市场价量数据集合信息
     *
     * @param datas 服务器返回的价量数据
     * @return 市场价量数据集合信息
     */
    public static UPMarketPriceVolData dataFromPriceVolData(HVolPriceRsp datas) {
        // datas is read without a null check. A null or empty price-volume map returns null.
        if (datas.mVolPrice == null || datas.mVolPrice.size() == 0) {
            return null;
        }
        UPMarketPriceVolData data = new UPMarketPriceVolData();
        List<UPMarketPriceVolData.PriceVolItem> list = new ArrayList<>();
        // Each map entry becomes one item with the key as price and the value as volume. The list
        // follows the map's iteration order, so it is sorted only if that map is.
        for (Map.Entry<Double, Long> entry : datas.mVolPrice.entrySet()) {
            UPMarketPriceVolData.PriceVolItem item = new UPMarketPriceVolData.PriceVolItem();
            item.price = entry.getKey();
            item.volume = entry.getValue();
            list.add(item);
        }
        data.priceVolList = list;
        // The maximum-volume item is filled only when both the statistics block and its max entry
        // are present.
        if (datas.statisticTrans != null && datas.statisticTrans.transMax != null) {
            data.maxPriceVolItem = new UPMarketPriceVolData.PriceVolItem();
            data.maxPriceVolItem.price = datas.statisticTrans.transMax.dPrice;
            data.maxPriceVolItem.volume = datas.statisticTrans.transMax.lVol;
        }
        return data;
    }

    /**
     * 从服务器返回的委托队列数据转换成市场委托队列数据集合
     *
     * @param datas 服务器返回的委托队列数据
     * @return 市场委托队列数据集合
     */
    public static List<UPMarketOrderQueueData> dataFromOrderQueue(HOrderQueue[] datas) {
        // Null or empty input returns null. Otherwise each queue entry maps to one object in array
        // order.
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketOrderQueueData> orderList = new ArrayList<>();
        for (HOrderQueue data : datas) {
            UPMarketOrderQueueData orderData = new UPMarketOrderQueueData();
            orderData.time = data.lTime;
            orderData.price = data.dPrice;
            orderData.volume = data.lVolume;
            orderData.num = data.lOrderNum;
            orderData.buySellFlag = data.bBuySell;
            // The per-order list stays null when an entry has no individual orders; each order's
            // status is mapped through UPMarketWUPUtil.getOrderStatus.
            if (data.vOrder != null && data.vOrder.length > 0) {
                orderData.orderList = new UPMarketOrderQueueData.OrderItem[data.vOrder.length];
                for (int i = 0; i < data.vOrder.length; i++) {
                    orderData.orderList[i] = new UPMarketOrderQueueData.OrderItem();
                    orderData.orderList[i].volume = data.vOrder[i].lVolume;
                    orderData.orderList[i].status = UPMarketWUPUtil.getOrderStatus(data.vOrder[i].eStatus);
                }
            }
            orderList.add(orderData);
        }
        return orderList;
    }

    /**
     * 从服务器返回的逐笔成交时间数据转换成市场逐笔成交时间数据集合
     *
     * @param datas 服务器返回的逐笔成交时间数据
     * @return 市场逐笔成交时间数据集合
     */
    public static List<UPMarketTransData> dataFromTransaction(HTransaction[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketTransData> transList = new ArrayList<>();
        for (HTransaction data : datas) {
            UPMarketTransData transData = new UPMarketTransData();
            // The long time value is narrowed to int by the cast, so values beyond the int range
            // wrap around.
            transData.time = (int) data.lTime;
            transData.price = data.dPrice;
            transData.dealVol = data.lVolume;
            transData.inOutFlag = data.bType;
            transList.add(transData);
        }
        return transList;
    }

    /**
     * 从服务器返回的经纪商数据转换成按档位索引的经纪商集合
     *
     * @param brokerMap 服务器返回的经纪商数据
     * @return 经纪商集合
     */
    private static SparseArray<UPMarketBrokerQueueData.BrokerItem[]> dataFromBrokerData(Map<Integer, HBrokerData[]> brokerMap) {
        // Null or empty input returns null, so dataFromBrokerQueue may leave either side null.
        if (brokerMap == null || brokerMap.isEmpty()) {
            return null;
        }
        SparseArray<UPMarketBrokerQueueData.BrokerItem[]> result = new SparseArray<>();
        for (Map.Entry<Integer, HBrokerData[]> entry : brokerMap.entrySet()) {
            Integer key = entry.getKey();
            HBrokerData[] brokers = entry.getValue();
            // Levels with no brokers are skipped, so the SparseArray holds no key for them instead
            // of an empty array.
            if (brokers == null || brokers.length <= 0) {
                continue;
            }
            UPMarketBrokerQueueData.BrokerItem[] brokerItems = new UPMarketBrokerQueueData.BrokerItem[brokers.length];
            for (int i = 0; i < brokers.length; i++) {
                brokerItems[i] = new UPMarketBrokerQueueData.BrokerItem();
                brokerItems[i].id = brokers[i].sId;
                brokerItems[i].engName = brokers[i].sEnName;
                brokerItems[i].engSimpleName = brokers[i].sEnShtName;
                brokerItems[i].cnName = brokers[i].sChName;
                brokerItems[i].cnSimpleName = brokers[i].sChShtName;
            }
            // The map's Integer key is unboxed into the SparseArray key, and each broker array
            // keeps the server's order.
            result.put(key, brokerItems);
        }
        return result;
    }

    /**
     * 从服务器返回的经纪商队列数据转换成市场经纪商队列数据
     *
     * @param brokerQueue 服务器返回的经纪商队列数据
     * @return 市场经纪商队列数据
     */
    public static UPMarketBrokerQueueData dataFromBrokerQueue(HBrokerQueue brokerQueue) {
        if (brokerQueue == null) {
            return null;
        }
        UPMarketBrokerQueueData queueData = new UPMarketBrokerQueueData();
        queueData.setCode = brokerQueue.shtSetcode;
        queueData.code = brokerQueue.sCode;
        // Buy and sell sides are converted separately; either may be null when that side carries
        // no brokers.
        queueData.buyMap = dataFromBrokerData(brokerQueue.buySide);
        queueData.sellMap = dataFromBrokerData(brokerQueue.sellSide);
        return queueData;
    }

    /**
     * 从服务器返回的DDE排行数据转换成市场DDE排行数据集合
     *
     * @param ddeRanks 服务器返回的DDE排行数据
     * @return 市场DDE排行数据集合
     */
    public static List<UPMarketDDERankData> dataFromDDEDataList(HDDERank[] ddeRanks) {
        // Only a null array returns null. An empty array yields an empty list, and null elements
        // are skipped, so the list can be shorter than the input.
        if (ddeRanks == null) {
            return null;
        }
        List<UPMarketDDERankData> result = new ArrayList<>();
        for (HDDERank ddeRank : ddeRanks) {
            if (ddeRank == null) {
                continue;
            }
            UPMarketDDERankData rankData = new UPMarketDDERankData();
            rankData.setCode = ddeRank.shtSetcode;
            rankData.code = ddeRank.sCode;
            rankData.nowPrice = ddeRank.fNowPrice;
            rankData.name = ddeRank.sName;
            // Change ratio and turnover are divided by 100. The DDX, DDY, DDZ and DDF values, with
            // their 5 and 60 day forms, are copied unchanged.
            rankData.changeRatio = ddeRank.fChg / 100.0;
            rankData.turnoverRate = ddeRank.fTurnoverRate / 100.0;
            rankData.ddx = ddeRank.fDDX;
            rankData.ddy = ddeRank.fDDY;
            rankData.ddz = ddeRank.fDDZ;
            rankData.ddf = ddeRank.fDDF;
            rankData.ddx5Day = ddeRank.fDDX5;
            rankData.ddy5Day = ddeRank.fDDY5;
            rankData.ddx60Day = ddeRank.fDDX60;
            rankData.ddy60Day = ddeRank.fDDY60;
            result.add(rankData);
        }
        return result;
    }

    /**
     * 从服务器返回的DDZ数据转换成市场DDE数据集合
     *
     * @param ddzDatas 服务器返回的DDZ数据
     * @return 市场DDE数据集合
     */
    public static List<UPMarketDDEData> dataFromDDZData(HDDZData[] ddzDatas) {
        if (ddzDatas == null || ddzDatas.length == 0) {
            return null;
        }
        List<UPMarketDDEData> result = new ArrayList<>();
        for (HDDZData ddzData : ddzDatas) {
            UPMarketDDEData ddeData = new UPMarketDDEData();
            ddeData.time = ddzData.iTime;
            // Amount, volume and count flows go through dataFromMoneyFlow, so a missing flow block
            // gives a null item and not a zero-filled one.
            ddeData.amountItem = dataFromMoneyFlow(ddzData.stMfAmt);
            ddeData.volItem = dataFromMoneyFlow(ddzData.stMfVol);
            ddeData.numItem = dataFromMoneyFlow(ddzData.stMfNum);
            result.add(ddeData);
        }
        return result;
    }

    /**
     * 从服务器返回的短线精灵数据转换成市场短线精灵数据集合
     *
     * @param dxjls 服务器返回的短线精灵数据
     * @return 市场短线精灵数据集合
     */
    public static List<UPMarketDXJLStockData> dataFromDXJLDataList(HDxjl[] dxjls) {
        if (dxjls == null || dxjls.length == 0) {
            return null;
        }
        List<UPMarketDXJLStockData> result = new ArrayList<>();
        for (HDxjl dxjl : dxjls) {
            UPMarketDXJLStockData stockData = new UPMarketDXJLStockData();
            stockData.setCode = dxjl.shtSetcode;
            stockData.code = dxjl.sCode;
            stockData.name = dxjl.sName;
            stockData.nowPrice = dxjl.fNowPrice;
            // Only the change ratio is scaled by 100. Order volume, time, type and count are
            // copied raw.
            stockData.changeRatio = dxjl.fChg / 100.0;
            stockData.orderHands = dxjl.dOrderVol;
            stockData.orderTime = dxjl.iOrderTime;
            stockData.orderType = dxjl.iShtType;
            stockData.orderNum = dxjl.iNum;
            result.add(stockData);
        }
        return result;
    }

    /**
     * 从服务器返回的个股行情数据转换成个股行情数据集合
     *
     * @param context Context
     * @param param   请求参数
     * @param datas   服务器返回的个股行情数据
     * @return 个股行情数据集合
     */
    public static List<UPMarketData> dataFromOptStockHqEx(Context context, UPMarketParam param, OptStockHqEx[] datas) {
        // The capacity comes from the request size because the output holds exactly one entry per
        // requested stock.
        List<UPMarketData> dataList = new ArrayList<>(param == null ? 0 : param.size());
        // Server records are indexed by MarketCache.hashKey of set code and code. If two records
        // share a key, the later one replaces the earlier.
        SparseArray<OptStockHqEx> dataMap = new SparseArray<>();
        if (datas != null && datas.length > 0) {
            for (OptStockHqEx data : datas) {
                dataMap.put(MarketCache.hashKey(data.shtSetcode, data.sCode), data);
            }
        }
        // Output order follows the request, not the server array. Every requested stock gets an
        // entry even when the server returned nothing for it.
        if (param != null && param.size() > 0) {
            for (int i = 0; i < param.size(); i++) {
                dataList.add(new UPMarketData(param.getSetCode(i), param.getCode(i)));
            }
        }
        for (int i = 0; i < dataList.size(); i++) {
            UPMarketData itemData = dataList.get(i);
            // The lookup uses the requested set code and code, so a server record is matched only
            // if its hash key equals the request's.
            OptStockHqEx data = dataMap.get(MarketCache.hashKey(itemData.setCode, itemData.code));
            if (data == null) {
                // Stocks the server omitted are filled from the local code database: name,
                // category, precision and status only. Their quote fields stay at defaults.
                dataFromCodeDB(context, itemData);
                continue;
            }

            // Identity fields are overwritten with the server's values before
            // fillZTAndLeadBlockData runs, which copies setCode into the block info.
            itemData.setCode = data.shtSetcode;
            itemData.code = data.sCode;
            itemData.name = data.sName;
            itemData.nowPrice = data.fNowPrice;
            itemData.changeValue = data.fChgValue;
            itemData.changeRatio = data.fChg / 100.0;
            // For the listed set codes, the status goes through getTradeStatusForHS; every other
            // set code uses getTradeStatus.
            if (data.shtSetcode == 0 || data.shtSetcode == 1 || data.shtSetcode == 3
                    || data.shtSetcode == 64 || data.shtSetcode == 10 || data.shtSetcode == 12) {
                itemData.tradeStatus = UPMarketWUPUtil.getTradeStatusForHS(data.bTransactionStatus);
            } else {
                itemData.tradeStatus = UPMarketWUPUtil.getTradeStatus(data.bTransactionStatus);
            }
            itemData.turnoverRate = data.fTurnoverRate / 100.0;
            itemData.upSpeed = data.dUpSpeed / 100.0;

            itemData.moneyFlowExInfo = new UPMarketData.MoneyFlowExInfo();
            itemData.moneyFlowExInfo.mainNetIn = data.fDayMainMoneyInflow;
            // Main-flow ratios are doubled and then divided by 100. Example: 10 becomes 0.2. Net
            // inflow amounts are copied unchanged.
            itemData.moneyFlowExInfo.mainNetRatio = data.fDayMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.day3MainNetIn = data.f3DayMainMoneyInflow;
            itemData.moneyFlowExInfo.day3MainNetRatio = data.f3DayMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.day5MainNetIn = data.f5DayMainMoneyInflow;
            itemData.moneyFlowExInfo.day5MainNetRatio = data.f5DayMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.min3MainNetIn = data.f3MinMainMoneyInflow;
            itemData.moneyFlowExInfo.min3MainNetRatio = data.f3MinMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.min5MainNetIn = data.f5MinMainMoneyInflow;
            itemData.moneyFlowExInfo.min5MainNetRatio = data.f5MinMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.min10MainNetIn = data.f10MinMainMoneyInflow;
            itemData.moneyFlowExInfo.min10MainNetRatio = data.f10MinMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.min30MainNetIn = data.f30MinMainMoneyInflow;
            itemData.moneyFlowExInfo.min30MainNetRatio = data.f30MinMainMoneyRatio * 2.0 / 100.0;
            itemData.moneyFlowExInfo.min60MainNetIn = data.f60MinMainMoneyInflow;
            itemData.moneyFlowExInfo.min60MainNetRatio = data.f60MinMainMoneyRatio * 2.0 / 100.0;

            itemData.precise = data.precise;
            itemData.openPrice = data.dOpen;
            itemData.highPrice = data.dHigh;
            itemData.lowPrice = data.dLow;
            itemData.yClosePrice = data.dPreClose;
            itemData.dealVol = data.lVolume;
            itemData.dealAmount = data.dAmount;
            itemData.swingRatio = data.fZhenfu / 100.0f;
            itemData.volRatio = data.fLiangBi;

            // An existing extData is kept, so only committee is written into it here.
            if (itemData.extData == null) {
                itemData.extData = new UPMarketData.ExtData();
            }
            // Committee comes straight from the server's value divided by 100, not from buy and
            // sell volumes as in dataFromStockHq.
            itemData.extData.committee = data.fWeibi / 100.0f;
            itemData.lybCurrDayRank = data.uiLYBCurrDayRank;
            itemData.lybPreDayRank = data.uiLYBPreDayRank;
            itemData.chg5Day = data.f5DayChg / 100.0f;
            itemData.chg10Day = data.f10DayChg / 100.0f;
            itemData.chg20Day = data.f20DayChg / 100.0f;
            itemData.chgMonth = data.fMonthChg / 100.0f;
            itemData.chgSeason = data.fSeasonChg / 100.0f;
            itemData.chgThisYear = data.fThisYearChg / 100.0f;

            // 新三板信息
            if (data.stTB != null) {
                getXSBInfo(itemData, data.stTB);
            }

            // Limit-up tags and the leading block come from the same fields as for full quotes, so
            // the two converters present them alike.
            fillZTAndLeadBlockData(data.ztData, data.leadBlock, itemData);

            // 全日分时数据
            if (data.vRTMinData != null && data.vRTMinData.length > 0) {
                itemData.minuteData = new UPMarketMinuteData();
                itemData.minuteData.minuteList = new UPMarketMinuteData.MinuteItem[data.vRTMinData.length];
                for (int j = 0; j < data.vRTMinData.length; j++) {
                    HRTMinDataSimp minData = data.vRTMinData[j];
                    UPMarketMinuteData.MinuteItem minute = new UPMarketMinuteData.MinuteItem();
                    minute.minutes = minData.shtMinute;
                    minute.nowPrice = minData.fNow;
                    minute.avgPrice = minData.fAverage;
                    itemData.minuteData.minuteList[j] = minute;
                }
            }
        }
        return dataList;
    }

    /**
     * 从本地CodeDB填充市场数据
     *
     * @param entity 本地CodeDB原始数据
     * @return 市场数据
     */
    public static UPMarketData dataFromCodeEntity(CodeEntity entity) {
        // Null input gives null. Otherwise the local record maps to a new object that carries no
        // quote prices.
        if (entity == null) {
            return null;
        }
        UPMarketData data = new UPMarketData();
        data.setCode = entity.setCode;
        data.code = entity.code;
        data.name = entity.name;
        data.origCategory = entity.origCategory;
        // Any original category other than the special value is mapped through getStockCategory,
        // using both set code and original category.
        if (entity.origCategory != 200) {
            data.category = UPMarketWUPUtil.getStockCategory(entity.setCode, entity.origCategory);
        } else {
            // 原始分类为200时直接使用已保存的分类
            data.category = entity.category;
        }
        data.everyHand = entity.everyHand;
        data.precise = entity.precise;
        data.tradeStatus = entity.tradeStatus;
        return data;
    }

    /**
     * 从本地CodeDB填充市场数据
     *
     * @param data 目标市场数据
     */
    public static void dataFromCodeDB(Context context, UPMarketData data) {
        // Null data or an empty code is a no-op, so no lookup runs without a code.
        if (data == null || TextUtils.isEmpty(data.code)) {
            return;
        }
        // The lookup goes through UPMarketManager.queryStock. When nothing is found, data is left
        // exactly as passed in, and set code and code are never changed.
        UPMarketBaseData baseData = UPMarketManager.queryStock(context, data.setCode, data.code);
        if (baseData != null) {
            data.name = baseData.name;
            data.category = baseData.category;
            data.origCategory = baseData.origCategory;
            data.precise = baseData.precise;
            data.tradeStatus = baseData.tradeStatus;
        }
    }

    /**
     * 从盘中返回的市场数据集合中获取相应的T型期权数据
     *
     * @param optionDataList 盘中返回的市场数据集
     * @return T型期权数据
     */
    public static List<UPMarketOptionTData> getOptionTDataList(List<UPMarketData> optionDataList) {
        // Options are grouped first by contract type and then by exercise price. Each group
        // becomes one T-table whose rows pair a call and a put at the same strike.
        List<UPMarketOptionTData> dataList = new ArrayList<>();
        Map<String, UPMarketOptionTData> mContractTypeDatas = new HashMap<>();
        Map<String, Map<Double, UPMarketOptionTData.UPMarketOptionTItem>> mTypeDatas = new HashMap<>();
        // optionDataList is iterated without a null check, so callers must pass a list. Entries
        // without option data are skipped.
        for (UPMarketData optionData : optionDataList) {
            if (optionData.optionData == null) {
                continue;
            }

            // The first option seen for a contract type supplies the group's days left, underlying
            // and end date. Later options of that type do not change them.
            UPMarketOptionTData tOptionData = mContractTypeDatas.get(optionData.optionData.contractType);
            if (tOptionData == null) {
                tOptionData = new UPMarketOptionTData();
                mContractTypeDatas.put(optionData.optionData.contractType, tOptionData);
                tOptionData.contractType = optionData.optionData.contractType;
                tOptionData.leftDays = optionData.optionData.leftDays;
                tOptionData.underlyingMarket = optionData.optionData.underlyingMarket;
                tOptionData.underlyingCode = optionData.optionData.underlyingCode;
                tOptionData.endDate = optionData.optionData.endDate;
                dataList.add(tOptionData);
            }
            // The option list is created lazily, so every group that reaches this point has a
            // non-null list.
            if (tOptionData.optionList == null) {
                tOptionData.optionList = new ArrayList<>();
            }

            // A second map, keyed by the same contract type, holds each group's strike lookup, so
            // equal strikes in different groups never share a row.
            Map<Double, UPMarketOptionTData.UPMarketOptionTItem> mTType = mTypeDatas.get(tOptionData.contractType);
            if (mTType == null) {
                mTType = new HashMap<>();
                mTypeDatas.put(tOptionData.contractType, mTType);
            }

            // Strikes are boxed Double keys, so a call and a put pair up only when their exercise
            // prices are exactly equal. Example: a call and a put at 2.5 of the same type fill one
            // row.
            UPMarketOptionTData.UPMarketOptionTItem tOptionTData = mTType.get(optionData.optionData.exercisePrice);
            if (tOptionTData == null) {
                tOptionTData = new UPMarketOptionTData.UPMarketOptionTItem();
                tOptionTData.exercisePrice = optionData.optionData.exercisePrice;
                tOptionData.optionList.add(tOptionTData);
                mTType.put(tOptionTData.exercisePrice, tOptionTData);
            }
            // A callOrPut of 0 fills the call side and any other value fills the put side. A
            // second option on the same side and strike replaces the first.
            if (optionData.optionData.callOrPut == 0) {
                tOptionTData.callOptionData = optionData;
            } else {
                tOptionTData.putOptionData = optionData;
            }
        }
        // 排序
        return UPMarketDataSortUtil.sortOptionTDataList(dataList);
    }

    /**
     * 从权息信息填充市场权息数据
     *
     * @param qxData 权息信息
     * @return 市场权息数据集合
     */
    public static List<UPMarketQXData> dataFromQXData(SQXData[] qxData) {
        // Null or empty input returns null. Each record keeps its market and code and has a change
        // map only when it carries change data.
        if (qxData == null || qxData.length == 0) {
            return null;
        }
        List<UPMarketQXData> qxDataList = new ArrayList<>();
        for (SQXData item : qxData) {
            UPMarketQXData data = new UPMarketQXData();
            data.setCode = item.shtMarket;
            data.code = item.sCode;
            if (item.mChgData != null && item.mChgData.length > 0) {
                // The change map is keyed by change date, so two records on the same date keep
                // only the later one.
                data.changeMap = new HashMap<>();
                for (int i = 0; i < item.mChgData.length; i++) {
                    UPMarketQXData.ChangeItem changeItem = new UPMarketQXData.ChangeItem();
                    changeItem.changeDate = item.mChgData[i].lChanDate;
                    changeItem.cashDividend = item.mChgData[i].dCashBt;
                    changeItem.bonusShare = item.mChgData[i].dBonusShr;
                    changeItem.capitalShare = item.mChgData[i].dCapShr;
                    changeItem.allotPct = item.mChgData[i].dAllotPct;
                    changeItem.allotPrice = item.mChgData[i].dAllotPrice;
                    changeItem.issuePrice = item.mChgData[i].dIssPri;
                    changeItem.issueShareNum = item.mChgData[i].dIssShareNum;
                    data.changeMap.put(changeItem.changeDate, changeItem);
                }
            }
            qxDataList.add(data);
        }
        return qxDataList;
    }

    /**
     * 从CYQ集合获取CYQ各个成分的数据集合
     *
     * @param context Context
     * @param datas   CYQ集合
     * @return CYQ各个成分的数据集合
     */
    public static List<UPMarketChipData> dataFromCYQRspData(Context context, CYQRsp datas) {
        // datas is read without a null check, so callers must pass a response. An empty vData
        // returns null.
        if (datas.vData == null || datas.vData.length == 0) {
            return null;
        }
        List<UPMarketChipData> chipDatas = new ArrayList<>();
        for (CYQDataByDate data : datas.vData) {
            UPMarketChipData chipData = new UPMarketChipData();
            if (!TextUtils.isEmpty(data.sDate)) {
                // Dashes are removed before parsing so that a dash-separated date reads as one
                // integer. A parse failure is logged through UPMarketLog and date stays at its
                // default.
                String date = data.sDate.replaceAll("-", "");
                try {
                    chipData.date = Integer.parseInt(date);
                } catch (Exception e) {
                    UPMarketLog.d(context, "dataFromCYQRspData - date format error!", e.getMessage());
                }
            }
            chipData.closePrice = data.dClosePrice;
            // The all and main chip blocks carry full statistics. The gain and loss blocks carry
            // only price-volume points.
            chipData.allChip = getChipData(data.stData);
            chipData.mainChip = getChipData(data.stMainData);
            chipData.gainChip = getSimpleChipData(data.stGainData);
            chipData.lossChip = getSimpleChipData(data.stLossData);
            chipData.beginRegion90 = data.fBeginRegion90;
            chipData.endRegion90 = data.fEndRegion90;
            chipData.beginRegion70 = data.fBeginRegion70;
            chipData.endRegion70 = data.fEndRegion70;
            chipData.concenRatio90 = data.fConcenRatio90;
            chipData.concenRatio70 = data.fConcenRatio70;

            chipDatas.add(chipData);
        }
        return chipDatas;
    }

    /**
     * Null input gives null. Concentration and profit ratios are divided by 100, and the point
     * list stays null when the chip array is empty.
     */
    private static UPMarketChipData.Chip getChipData(CYQData data) {
        if (data == null) {
            return null;
        }
        UPMarketChipData.Chip chip = new UPMarketChipData.Chip();
        chip.avgCost = data.fAvgCost;
        chip.concentrationRatio = data.fConcentrationRatio / 100.0;
        chip.profitRatio = data.fEarningRatio / 100.0;
        chip.supportPrice = data.fSupportPrice;
        chip.pressurePrice = data.fPressurePrice;
        if (data.vChip != null && data.vChip.length > 0) {
            chip.priceVolList = new ArrayList<>();
            for (PriceVolume item : data.vChip) {
                UPMarketChipData.PriceVolData pvData = new UPMarketChipData.PriceVolData();
                pvData.price = item.fPrice;
                pvData.volume = item.fVolume;
                chip.priceVolList.add(pvData);
            }
        }
        return chip;
    }

    /**
     * Null input gives null. Only price-volume points are copied, and the list stays null when the
     * chip array is empty.
     */
    private static UPMarketChipData.ChipSimpleData getSimpleChipData(CYQDataSimple data) {
        if (data == null) {
            return null;
        }
        UPMarketChipData.ChipSimpleData chip = new UPMarketChipData.ChipSimpleData();
        if (data.vChip != null && data.vChip.length > 0) {
            chip.priceVolList = new ArrayList<>();
            for (PriceVolume item : data.vChip) {
                UPMarketChipData.PriceVolData pvData = new UPMarketChipData.PriceVolData();
                pvData.price = item.fPrice;
                pvData.volume = item.fVolume;
                chip.priceVolList.add(pvData);
            }
        }
        return chip;
    }

    /**
     * 从股票基础信息填充静态数据实体
     *
     * @param baseInfo 股票基础信息
     * @return 静态数据实体
     */
    public static MarketQuoteData staticEntityFromBaseInfo(HStockBaseInfo baseInfo) {
        // Null input gives null. Otherwise one quote entity is built from the basic info, with no
        // live prices.
        if (baseInfo == null) {
            return null;
        }

        MarketQuoteData quoteData = new MarketQuoteData();
        quoteData.setCode = baseInfo.shtSetcode;
        quoteData.code = baseInfo.sCode;
        quoteData.name = baseInfo.sName;
        quoteData.market = baseInfo.sNameEx;
        // type is computed first because levelCount below is derived from it through
        // getStockCategory's result.
        quoteData.type = UPMarketWUPUtil.getStockCategory(baseInfo.shtSetcode, baseInfo.iType, baseInfo.iSubType);
        quoteData.status = baseInfo.cPrecise;
        quoteData.levelCount = UPMarketWUPUtil.getStockSubCategory(quoteData.type, baseInfo.iType, baseInfo.iSubType);
        quoteData.dealCount = baseInfo.iType;
        quoteData.price = baseInfo.dNetValue;
        quoteData.prevClose = baseInfo.dDTSY;
        quoteData.amount = baseInfo.dMGSY;
        quoteData.count = UPMarketWUPUtil.getCoinType(baseInfo.cCoinType);
        quoteData.volume = baseInfo.dZGB;
        quoteData.turnover = baseInfo.fCirculationStocks;
        // 标记为 'y'/'Y'/'t'/'T' 时视为是
        quoteData.isIndex = baseInfo.bMarginMark == 121
                || baseInfo.bMarginMark == 89
                || baseInfo.bMarginMark == 116
                || baseInfo.bMarginMark == 84;
        // isEtf uses the same four character codes as isIndex, but reads the securities mark
        // instead of the margin mark.
        quoteData.isEtf = baseInfo.bSecuritiesMark == 121
                || baseInfo.bSecuritiesMark == 89
                || baseInfo.bSecuritiesMark == 116
                || baseInfo.bSecuritiesMark == 84;
        quoteData.isDelisted = baseInfo.eTarget == 1;
        // levels stores each tag's type in order. A tag of type 1 sets both flags true, whatever
        // the two marks said.
        if (baseInfo.vTags != null && baseInfo.vTags.length > 0) {
            quoteData.levels = new int[baseInfo.vTags.length];
            for (int i = 0; i < baseInfo.vTags.length; i++) {
                quoteData.levels[i] = baseInfo.vTags[i].shtType;
                if (quoteData.levels[i] == 1) {
                    quoteData.isIndex = true;
                    quoteData.isEtf = true;
                }
            }
        }
        quoteData.hasRelation = baseInfo.bDiffRight;
        quoteData.hasTrade = baseInfo.bCDR;
        quoteData.hasOrder = baseInfo.bGDR;
        quoteData.isSuspended = baseInfo.bIpoPrime;
        quoteData.isLimitUp = baseInfo.bIpoFlag;
        quoteData.sequence = baseInfo.iIPODate;
        quoteData.high52w = baseInfo.dFXJ;
        quoteData.changeRate = baseInfo.dFXGB;
        quoteData.low52w = baseInfo.dDivide_TTM;
        quoteData.bidPrice = baseInfo.dDivide_LFY;
        // These two dividend rates are divided by 100; the neighbouring dividend values are copied
        // unscaled.
        quoteData.askPrice = baseInfo.dDivideRate_TTM / 100.0;
        quoteData.bidVolume = baseInfo.dDivideRate_LFY / 100.0;
        quoteData.tradeStatus = baseInfo.iUnit;
        quoteData.peRatio = baseInfo.dPE_Static;
        quoteData.high = baseInfo.dPE_TTM;
        quoteData.low = baseInfo.fZDLimit;
        quoteData.isHalted = baseInfo.bDeficit;
        quoteData.isSt = baseInfo.bProControl;
        // isVisible is true only when iSwitch equals 1; any other value gives false.
        quoteData.isVisible = baseInfo.iSwitch == 1;
        // Relation stocks go through dataFromRelationStocks, which returns null when the server
        // sent none.
        quoteData.relationStocks = dataFromRelationStocks(baseInfo.vRelationStock);
        quoteData.marketValue = baseInfo.dZCZB;
        quoteData.industry = baseInfo.sHyBlockCode;
        quoteData.area = baseInfo.sHyBlockName;
        quoteData.isNew = baseInfo.cFlag == 1;
        quoteData.timestamp = baseInfo.iEndDate;
        quoteData.relationBlockId = baseInfo.sRelationBlockId;
        quoteData.open = baseInfo.fMGSYBase;
        quoteData.close = baseInfo.dMGSYTTM;
        quoteData.highLimit = baseInfo.fJZCSYL / 100.0f;
        quoteData.lowLimit = baseInfo.fYSZZL3Y / 100.0f;
        quoteData.avgPrice = baseInfo.fJLRZZL3Y / 100.0f;
        // The five HK-specific fields are set only when the HK block exists; otherwise they keep
        // their defaults.
        if (baseInfo.stHK != null) {
            quoteData.isWarrant = baseInfo.stHK.bCAS;
            quoteData.isFavorite = baseInfo.stHK.bVCM;
            quoteData.isConvertible = baseInfo.stHK.bPOS;
            quoteData.totalShares = baseInfo.stHK.dOpenHighLimitPrice;
            quoteData.netValue = baseInfo.stHK.dOpenLowLimitPrice;
        }
        quoteData.isCustom = baseInfo.bLXBD;
        quoteData.isPublic = baseInfo.bTSZLSR;
        quoteData.extra = baseInfo.sCodeExt;
        return quoteData;
    }

    /**
     * 从权证数据填充市场数据集合信息
     *
     * @param warrantType 权证类型
     * @param datas       权证数据
     * @return 市场权证数据集合信息
     */
    public static List<UPMarketData> dataFromHKWarrant(int warrantType, HWarrantData[] datas) {
        // Null or empty input returns null. The given warrantType is stamped on every element,
        // since the server records do not carry it.
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketData> warrantDataList = new ArrayList<>();
        for (HWarrantData data : datas) {
            UPMarketData warrantData = new UPMarketData();
            warrantData.setCode = data.shtMarket;
            warrantData.code = data.sCode;
            warrantData.name = data.sName;
            warrantData.nowPrice = data.dNowPrice;
            warrantData.dealAmount = data.dAmount;
            warrantData.warrantType = warrantType;
            warrantDataList.add(warrantData);
        }
        return warrantDataList;
    }

    /**
     * 从权证关联股票数据填充市场数据集合
     *
     * @param warrantHkData 权证关联股票数据
     * @return 市场数据集合
     */
    public static List<UPMarketData> dataFromWarrantRelatedStock(HWarrantHkData warrantHkData) {
        // Null input gives null. Otherwise the list always holds exactly one element, holding the
        // related stock's price and change.
        if (warrantHkData == null) {
            return null;
        }
        List<UPMarketData> warrantDataList = new ArrayList<>();
        UPMarketData warrantData = new UPMarketData();
        warrantData.setCode = warrantHkData.shtMarket;
        warrantData.code = warrantHkData.sCode;
        warrantData.name = warrantHkData.sName;
        warrantData.nowPrice = warrantHkData.dNowPrice;
        warrantData.changeValue = warrantHkData.dChgValue;
        warrantData.changeRatio = warrantHkData.dChg / 100.0;
        warrantDataList.add(warrantData);
        return warrantDataList;
    }

    /**
     * The set code comes from the caller, not from the record. Only the premium ratio is divided
     * by 100.
     */
    private static UPMarketXSBYYStockData dataFromYYStock(int setCode, HYYInfo stock) {
        if (stock == null) {
            return null;
        }
        UPMarketXSBYYStockData data = new UPMarketXSBYYStockData();
        data.setCode = setCode;
        data.code = stock.sCode;
        data.name = stock.sName;
        data.bdCode = stock.sBdCode;
        data.bdPrice = stock.dBdPrice;
        data.type = stock.shtType;
        data.status = stock.shtStatus;
        data.price = stock.dPrice;
        data.startDate = stock.iStartDate;
        data.endDate = stock.iEndDate;
        data.volume = stock.dVol;
        data.yjl = stock.dYJL / 100.0;
        return data;
    }

    /**
     * The set code comes from the caller. Prices, volumes and dates are copied unscaled.
     */
    private static UPMarketXSBFXStockData dataFromFXStock(int setCode, HFXInfo stock) {
        if (stock == null) {
            return null;
        }
        UPMarketXSBFXStockData data = new UPMarketXSBFXStockData();
        data.setCode = setCode;
        data.code = stock.sCode;
        data.name = stock.sName;
        data.bdCode = stock.sBdCode;
        data.type = stock.shtType;
        data.price = stock.dPrice;
        data.lowPrice = stock.dLowPrice;
        data.highPrice = stock.dHighPrice;
        data.startDate = stock.iStartDate;
        data.endDate = stock.iEndDate;
        data.minVol = stock.dMinVol;
        data.maxVol = stock.dMaxVol;
        data.volume = stock.dVol;
        return data;
    }

    /**
     * 从服务器返回的新三板数据填充市场新三板数据集合
     *
     * @param setCode     市场
     * @param xsbYYStocks 服务器返回的新三板数据
     * @return 新三板数据集合
     */
    public static List<UPMarketXSBYYStockData> dataFromXSBYYStockList(int setCode, HYYInfo[] xsbYYStocks) {
        if (xsbYYStocks == null || xsbYYStocks.length == 0) {
            return null;
        }
        List<UPMarketXSBYYStockData> result = new ArrayList<>();
        // Each element goes through dataFromYYStock, so a null element becomes a null entry and
        // the list keeps the array's length.
        for (HYYInfo stock : xsbYYStocks) {
            result.add(dataFromYYStock(setCode, stock));
        }
        return result;
    }

    /**
     * 从服务器返回的新三板数据填充市场新三板数据集合
     *
     * @param setCode       市场
     * @param xsbFXStocks   服务器返回的新三板数据
     * @param currentFilter 类型过滤，0 表示不过滤
     * @return 新三板数据集合
     */
    public static List<UPMarketXSBFXStockData> dataFromXSBFXStockList(int setCode, HFXInfo[] xsbFXStocks, int currentFilter) {
        if (xsbFXStocks == null || xsbFXStocks.length == 0) {
            return null;
        }
        List<UPMarketXSBFXStockData> result = new ArrayList<>();
        for (HFXInfo stock : xsbFXStocks) {
            // Type 0 is always skipped. A filter of 0 keeps every other type, while a non-zero
            // filter keeps only that type, so a filter of 2 keeps only type 2.
            if (stock.shtType == 0 || (currentFilter != 0 && currentFilter != stock.shtType)) {
                continue;
            }
            result.add(dataFromFXStock(setCode, stock));
        }
        return result;
    }

    public static List<UPMarketAHData> dataFromAHStock(HAHStock[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketAHData> result = new ArrayList<>();
        // Null or empty input returns null. The premium rate is divided by 100, and each side maps
        // to null when its item is missing.
        for (HAHStock data : datas) {
            UPMarketAHData itemData = new UPMarketAHData();
            itemData.premiumRate = data.fPremiumRate / 100.0;
            itemData.aItem = dataFromAHItem(data.stAItem);
            itemData.hItem = dataFromAHItem(data.stHItem);
            result.add(itemData);
        }
        return result;
    }

    public static List<UPMarketAHData> dataFromAHItem(HAHItem aItem, double premiumRate) {
        UPMarketAHData.AHItem ahItem = dataFromAHItem(aItem);
        // A missing item or an empty code returns null, so callers never get a one-row list
        // without a stock.
        if (ahItem == null || TextUtils.isEmpty(ahItem.code)) {
            return null;
        }
        List<UPMarketAHData> result = new ArrayList<>(1);
        UPMarketAHData itemData = new UPMarketAHData();
        itemData.premiumRate = premiumRate / 100.0;
        // Any set code not listed is treated as the H side. The list always holds one entry with
        // exactly one side filled.
        if (ahItem.setCode == 0
                || ahItem.setCode == 1
                || ahItem.setCode == 67
                || ahItem.setCode == 66
                || ahItem.setCode == 68) {
            // A股
            itemData.aItem = ahItem;
        } else {
            // H股
            itemData.hItem = ahItem;
        }
        result.add(itemData);
        return result;
    }

    /**
     * Null input gives null. Only the change ratio is divided by 100; price and change value are
     * copied raw.
     */
    private static UPMarketAHData.AHItem dataFromAHItem(HAHItem item) {
        if (item == null) {
            return null;
        }
        UPMarketAHData.AHItem ahItem = new UPMarketAHData.AHItem();
        ahItem.setCode = item.shtMarket;
        ahItem.code = item.sCode;
        ahItem.name = item.sName;
        ahItem.nowPrice = item.fNowPrice;
        ahItem.changeRatio = item.fChg / 100.0;
        ahItem.changeValue = item.dChangeValue;
        return ahItem;
    }

    /**
     * 从服务器返回的股票池调整数据转换成股票池调整数据
     *
     * @param stockAdjustmentRsp 股票池调整数据
     * @return 按日期排序的股票池调整数据
     */
    public static List<UPMarketStockPoolAdjustData> dataFromStockAdjustment(StockAdjustmentRsp stockAdjustmentRsp) {
        // A null response or a null date map returns null. An empty map gives an empty list after
        // sorting.
        if (stockAdjustmentRsp == null || stockAdjustmentRsp.mData == null) {
            return null;
        }
        List<UPMarketStockPoolAdjustData> result = new ArrayList<>();
        Iterator<Map.Entry<Integer, SIndexNew>> iterator = stockAdjustmentRsp.mData.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, SIndexNew> next = iterator.next();
            // Each map key becomes the entry's date; the sort at the end orders entries by it.
            int date = next.getKey();
            SIndexNew value = next.getValue();
            UPMarketStockPoolAdjustData adjustListData = new UPMarketStockPoolAdjustData();
            adjustListData.date = date;

            // A null value still adds an entry that carries only its date, with counts and list at
            // their defaults.
            if (value != null) {
                adjustListData.inNum = value.iInStkNum;
                adjustListData.outNum = value.iOutStkNum;
                if (value.vData != null && value.vData.length > 0) {
                    adjustListData.adjustList = new ArrayList<>(value.vData.length);
                    for (SIndexDataNew data : value.vData) {
                        UPMarketStockPoolAdjustData.AdjustItem adjustItem = new UPMarketStockPoolAdjustData.AdjustItem();
                        adjustItem.setCode = data.shtMarket;
                        adjustItem.code = data.sCode;
                        adjustItem.name = data.sName;
                        if (data.mField != null) {
                            // A value of 1 under "B" gives orientation 1, otherwise 1 under "S"
                            // gives 2. When both are 1, "B" wins; when neither is, orientation
                            // stays at its default.
                            if (data.mField.containsKey("B") && data.mField.get("B").intValue() == 1) {
                                adjustItem.orientation = 1;
                            } else if (data.mField.containsKey("S") && data.mField.get("S").intValue() == 1) {
                                adjustItem.orientation = 2;
                            }
                        }
                        adjustListData.adjustList.add(adjustItem);
                    }
                }
            }
            result.add(adjustListData);
        }
        // The result is built in map order and then handed to UPMarketDataSortUtil for the date
        // ordering.
        return UPMarketDataSortUtil.sortStockPoolAdjustDataList(result);
    }

    public static Map<Short, List<UPMarketFutureNameData>> dataFromFutureNameList(Map<Short, Map<Short, String>> futureNameList) {
        // A null or empty input returns null. Outer keys whose inner map is null or empty get no
        // entry at all.
        if (futureNameList == null || futureNameList.isEmpty()) {
            return null;
        }
        Map<Short, List<UPMarketFutureNameData>> result = new HashMap<>();
        for (Map.Entry<Short, Map<Short, String>> entry : futureNameList.entrySet()) {
            Short key = entry.getKey();
            Map<Short, String> value = entry.getValue();
            if (value == null || value.isEmpty()) {
                continue;
            }
            List<UPMarketFutureNameData> list = new ArrayList<>();
            // Each inner entry becomes one name object in the inner map's iteration order; nothing
            // is sorted.
            for (Map.Entry<Short, String> item : value.entrySet()) {
                UPMarketFutureNameData data = new UPMarketFutureNameData(item.getKey(), item.getValue());
                list.add(data);
            }
            result.put(key, list);
        }
        return result;
    }

    /**
     * 获取组合标识
     *
     * @param setCode 市场
     * @param type    分组
     * @return 组合标识
     */
    public static int getSetKey(int setCode, int type) {
        // Adding 1 keeps set code 0 distinct from a bare type. Example: set code 0, type 5 gives
        // 10005; set code 1, type 5 gives 20005. Keys stay unique only while type is between 0 and
        // 9999.
        return (setCode + 1) * 10000 + type;
    }

    /**
     * 快照返回的竞价数据填充数据
     *
     * @param datas 快照数据
     * @return 竞价数据
     */
    public static UPMarketAuctionData dataFromHqSnapData(HHqSnapRsp datas) {
        // A null response or null quote array returns null. An empty array gives an object with an
        // empty item list.
        if (datas == null || datas.vecHq == null) {
            return null;
        }
        UPMarketAuctionData data = new UPMarketAuctionData();
        data.isRemain = datas.bRemain;
        data.auctionItems = new ArrayList<>();
        // Array elements are dereferenced directly, so each must be non-null.
        for (HStockHq hStockHq : datas.vecHq) {
            UPMarketAuctionData.AuctionItem auctionItem = new UPMarketAuctionData.AuctionItem();
            // 基础信息
            if (hStockHq.stSimHq != null) {
                auctionItem.nowPrice = hStockHq.stSimHq.fNowPrice;
            }
            // 扩展信息
            if (hStockHq.stExHq != null) {
                // Minutes and time are written before the status check, but a skipped record is
                // discarded with them.
                auctionItem.minutes = hStockHq.stExHq.iTradeMin;
                auctionItem.time = hStockHq.stExHq.iTradeTime;
                // 非该交易状态的数据不加入结果
                if (hStockHq.stExHq.bTransactionStatus != 67) {
                    continue;
                }
                long[] buyv = hStockHq.stExHq.vBuyv;
                long[] sellv = hStockHq.stExHq.vSellv;
                // Volumes are read only when both sides have at least two levels. Otherwise the
                // item is still added without match data, and so is any record with no extended
                // block.
                if (buyv != null && buyv.length > 1 && sellv != null && sellv.length > 1) {
                    // Level 0 must hold the same volume on both sides; if not, the record is
                    // dropped. Example: buy [500, 200] and sell [500, 0] give matchVol 500,
                    // unmatchVol 200, flag 1.
                    if (buyv[0] != sellv[0]) {
                        continue;
                    }
                    auctionItem.matchVol = buyv[0];
                    if (buyv[1] != 0) {
                        auctionItem.unmatchVol = buyv[1];
                        // Buy-side unmatched volume takes precedence. The sell side is used only
                        // when buy level 1 is zero, and flag 0 means neither side has any.
                        auctionItem.unMatchBSFlag = 1;
                    } else if (sellv[1] != 0) {
                        auctionItem.unmatchVol = sellv[1];
                        auctionItem.unMatchBSFlag = 2;
                    } else {
                        auctionItem.unMatchBSFlag = 0;
                    }
                }
            }
            data.auctionItems.add(auctionItem);
        }
        return data;
    }

    /**
     * 从服务器返回的ShortLine数据填充个股数据
     *
     * @param datas ShortLine数据
     * @return 个股数据
     */
    public static List<UPMarketL2PoolData> dataFromShortLineData(SShortLineData[] datas) {
        // Null or empty input returns null. mField is read without a null check, so every record
        // must carry it.
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketL2PoolData> result = new ArrayList<>();
        for (SShortLineData data : datas) {
            UPMarketL2PoolData item = new UPMarketL2PoolData();
            item.setCode = data.shtMarket;
            item.code = data.sCode;
            item.name = data.sName;
            // Price and change ratio are parsed outside any try block, so a malformed value throws
            // out of the method. The change ratio is stored exactly as parsed.
            if (data.mField.containsKey("PriceNow")) {
                item.nowPrice = Double.parseDouble(data.mField.get("PriceNow"));
            }
            if (data.mField.containsKey("RiseNow")) {
                item.changeRatio = Double.parseDouble(data.mField.get("RiseNow"));
            }
            // Both pool items are always created, so buyItem and sellItem are non-null even when
            // no fields are present.
            item.buyItem = new UPMarketL2PoolData.PoolItem();
            item.sellItem = new UPMarketL2PoolData.PoolItem();
            try {
                // A parse failure ends the rest of the buy block: if buyTimes is malformed,
                // buyTotal and buyVolume are not read. The sell block below runs regardless.
                if (data.mField.containsKey("buyTimes")) {
                    item.buyItem.dealNum = Integer.parseInt(data.mField.get("buyTimes"));
                }
                if (data.mField.containsKey("buyTotal")) {
                    item.buyItem.dealAmount = Double.parseDouble(data.mField.get("buyTotal"));
                }
                if (data.mField.containsKey("buyVolume")) {
                    // Volume is parsed as a double and truncated to long, so "12.7" gives 12.
                    item.buyItem.dealVol = (long) Double.parseDouble(data.mField.get("buyVolume"));
                }
            } catch (Exception e) {
                // 忽略格式错误的字段
            }
            try {
                if (data.mField.containsKey("sellTimes")) {
                    item.sellItem.dealNum = Integer.parseInt(data.mField.get("sellTimes"));
                }
                if (data.mField.containsKey("sellTotal")) {
                    item.sellItem.dealAmount = Double.parseDouble(data.mField.get("sellTotal"));
                }
                if (data.mField.containsKey("sellVolume")) {
                    item.sellItem.dealVol = (long) Double.parseDouble(data.mField.get("sellVolume"));
                }
            } catch (Exception e) {
                // 忽略格式错误的字段
            }
            result.add(item);
        }
        return result;
    }

    /**
     * Checks are made in priority order: limit-up today, then yesterday, then the strong-days
     * count. Example: bZT 1 with 3 board days gives "3连板", 1 day gives "首板", and 5 strong days
     * with 3 ZDT days gives "5天3板".
     */
    private static String getZTDesc(SZTData ztData) {
        String ztDesc = "";
        if (ztData.bZT == 1) {
            if (ztData.iBoardDays == 1) {
                ztDesc = "首板";
            } else {
                ztDesc = ztData.iBoardDays + "连板";
            }
        } else if (ztData.bPreZT == 1) {
            if (ztData.iBoardDays == 1) {
                ztDesc = "昨日涨停";
            } else {
                ztDesc = "昨日" + ztData.iBoardDays + "连板";
            }
        } else if (ztData.iStrongDays > 0 && ztData.iZDTDays > 0) {
            ztDesc = ztData.iStrongDays + "天" + ztData.iZDTDays + "板";
        }
        // An empty string means no tag applies; callers test it with TextUtils.isEmpty.
        return ztDesc;
    }

    private static void fillZTAndLeadBlockData(SZTData ztData, BlockBasicInfo leadBlockData, UPMarketBaseData result) {
        // When limit-up data is present, the tag map is replaced with a new SparseArray, so
        // earlier tags are discarded even if no tag is added.
        if (ztData != null) {
            result.stockTagMap = new SparseArray<>();
            String desc = getZTDesc(ztData);
            result.isZT = ztData.bZT == 1;
            // boardDays is written only for a current limit-up, so a stock that is not limit-up
            // keeps its earlier value.
            if (result.isZT) {
                result.boardDays = ztData.iBoardDays;
            }
            // The description is stored under key 100 only when non-empty.
            if (!TextUtils.isEmpty(desc)) {
                result.stockTagMap.put(100, getZTDesc(ztData));
            }
        }

        // 领涨板块
        if (leadBlockData != null) {
            // The block list is replaced with a one-element list. Its set code comes from
            // result.setCode, so callers must set the set code before calling.
            result.blockInfoList = new ArrayList<>();
            UPMarketBaseData.BlockInfo blockInfo = new UPMarketBaseData.BlockInfo();
            blockInfo.setCode = result.setCode;
            blockInfo.blockCode = leadBlockData.sCode;
            blockInfo.blockName = leadBlockData.sName;
            result.blockInfoList.add(blockInfo);
        }
    }

    /**
     * Null input gives null, while an empty array gives an empty list; array elements must be
     * non-null.
     */
    private static List<UPMarketBaseData.RelationStockInfo> dataFromRelationStocks(RelationStock[] relationStocks) {
        if (relationStocks == null) {
            return null;
        }
        List<UPMarketBaseData.RelationStockInfo> result = new ArrayList<>();
        for (RelationStock relationStock : relationStocks) {
            UPMarketBaseData.RelationStockInfo relationStockInfo = new UPMarketBaseData.RelationStockInfo();
            relationStockInfo.setCode = relationStock.shtMarket;
            relationStockInfo.code = relationStock.sCode;
            relationStockInfo.name = relationStock.sName;
            relationStockInfo.relationType = relationStock.shtType;
            relationStockInfo.origCategory = relationStock.shtMainType;
            // category is computed first because subCategory is derived from it together with the
            // original main type.
            relationStockInfo.category = UPMarketWUPUtil.getStockCategory(relationStock.shtMarket, relationStock.shtMainType, relationStock.shtSubType);
            relationStockInfo.subCategory = UPMarketWUPUtil.getStockSubCategory(relationStockInfo.category, relationStockInfo.origCategory, relationStock.shtSubType);
            // Relation type 2 fills FX data, 1 fills YY data and 3 fills convertible-bond data.
            // Any other type leaves all three null.
            if (relationStock.shtType == 2) {
                relationStockInfo.fxStockData = dataFromFXStock(relationStock.shtMarket, relationStock.sFXInfo);
            } else if (relationStock.shtType == 1) {
                relationStockInfo.yyStockData = dataFromYYStock(relationStock.shtMarket, relationStock.sYYInfo);
            } else if (relationStock.shtType == 3) {
                relationStockInfo.kzzData = dataFromKZZInfo(relationStock.sKZZInfo);
            }
            result.add(relationStockInfo);
        }
        return result;
    }

    /**
     * Null or empty input returns null. The list can be shorter than the input because entries
     * without a quote or stock are dropped.
     */
    public static List<UPMarketStockChange> dataFromStockChangeList(LatestData[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketStockChange> result = new ArrayList<>();
        for (LatestData data : datas) {
            UPMarketStockChange item = new UPMarketStockChange();
            item.changeType = data.eAnomalyType;
            item.type = data.iType;
            StockHq hq = data.hq;
            // The item built above is discarded for records lacking a quote or stock, so the list
            // holds only complete entries.
            if (hq == null || hq.stStock == null) {
                continue;
            }
            UPMarketData marketData = new UPMarketData();
            item.marketData = marketData;
            Stock stock = hq.stStock;
            marketData.setCode = stock.shtMarket;
            marketData.code = stock.sCode;
            marketData.name = stock.sName;
            marketData.nowPrice = hq.fPrice;
            // The change ratio is divided by 100 as a float; the price is copied as is.
            marketData.changeRatio = hq.fZdf / 100.0f;
            result.add(item);
        }
        return result;
    }

    /**
     * Null or empty input returns null. Otherwise there is one rank entry per element, in array
     * order.
     */
    public static List<UPMarketMoneyRankData> dataFromFlowRank(HMFlowRank[] datas) {
        if (datas == null || datas.length == 0) {
            return null;
        }
        List<UPMarketMoneyRankData> result = new ArrayList<>();
        for (HMFlowRank data : datas) {
            UPMarketMoneyRankData item = new UPMarketMoneyRankData();
            item.setCode = data.shtSetcode;
            item.code = data.sCode;
            item.name = data.sName;
            item.nowPrice = data.fNowPrice;
            item.changeValue = data.fChange;
            item.changeRatio = data.fChg / 100.0;
            // The same set-code split as in the other converters picks between getTradeStatusForHS
            // and getTradeStatus.
            if (data.shtSetcode == 0 || data.shtSetcode == 1 || data.shtSetcode == 3
                    || data.shtSetcode == 64 || data.shtSetcode == 10 || data.shtSetcode == 12) {
                item.tradeStatus = UPMarketWUPUtil.getTradeStatusForHS(data.bTransactionStatus);
            } else {
                item.tradeStatus = UPMarketWUPUtil.getTradeStatus(data.bTransactionStatus);
            }

            // Each window is converted separately by dataFromFlowTrend, so any window the server
            // omits comes back null.
            item.dayFlowItem = dataFromFlowTrend(data.fDayMFlowTrend);
            item.day3FlowItem = dataFromFlowTrend(data.f3DayMFlowTrend);
            item.day5FlowItem = dataFromFlowTrend(data.f5DayMFlowTrend);
            item.day10FlowItem = dataFromFlowTrend(data.f10DayMFlowTrend);

            item.min3FlowItem = dataFromFlowTrend(data.f3MinMFlowTrend);
            item.min5FlowItem = dataFromFlowTrend(data.f5MinMFlowTrend);
            item.min10FlowItem = dataFromFlowTrend(data.f10MinMFlowTrend);
            item.min30FlowItem = dataFromFlowTrend(data.f30MinMFlowTrend);
            item.min60FlowItem = dataFromFlowTrend(data.f60MinMFlowTrend);
            // Tags are filled after setCode is assigned above, because the leading block copies
            // the item's set code.
            fillZTAndLeadBlockData(data.ztData, data.leadBlock, item);
            result.add(item);
        }
        return result;
    }

    /**
     * Null input gives null. Every other field of a new FlowItem is set from the trend.
     */
    private static UPMarketMoneyRankData.FlowItem dataFromFlowTrend(HMFlowTrend flowTrend) {
        if (flowTrend == null) {
            return null;
        }
        UPMarketMoneyRankData.FlowItem flowItem = new UPMarketMoneyRankData.FlowItem();
        flowItem.mainNetIn = flowTrend.fMainMoneyInflow;
        // Only the main ratio is doubled. Example: 15 gives 0.3 for main, while a retail ratio of
        // 15 gives 0.15.
        flowItem.mainNetRatio = flowTrend.fMainMoneyRatio * 2.0 / 100.0;
        flowItem.retailNetIn = flowTrend.fRetailMoneyInflow;
        flowItem.retailNetRatio = flowTrend.fRetailMoneyRatio / 100.0;

        flowItem.superNetIn = flowTrend.fSuperLargeInflow;
        flowItem.superNetRatio = flowTrend.fSuperLargeRatio / 100.0;
        flowItem.bigNetIn = flowTrend.fLargeInflow;
        flowItem.bigNetRatio = flowTrend.fLargeRatio / 100.0;
        flowItem.midNetIn = flowTrend.fMiddleInflow;
        flowItem.midNetRatio = flowTrend.fMiddleRatio / 100.0;
        flowItem.smallNetIn = flowTrend.fSmallInflow;
        flowItem.smallNetRatio = flowTrend.fSmallRatio / 100.0;

        return flowItem;
    }

    public static List<UPMarketMoneyRankTopData> dataFromMoneyRankTopRsp(HStockRankData[] datas1, HStockRankData[] datas2) {
        // Only when both arrays are null is null returned; one null array is treated as empty.
        if (datas1 == null && datas2 == null) {
            return null;
        }
        List<UPMarketMoneyRankTopData> result = new ArrayList<>();
        if (datas1 != null) {
            for (HStockRankData data : datas1) {
                UPMarketMoneyRankTopData item = new UPMarketMoneyRankTopData();
                item.rankValue = data.dRankValue;
                item.setCode = data.shtSetCode;
                item.code = data.sCode;
                result.add(item);
            }
        }
        if (datas2 != null && datas2.length > 0) {
            // datas1 keeps its order, and datas2 is appended in reverse. Example: datas2 holding
            // a, b, c adds c, b, a after every datas1 entry.
            for (int i = datas2.length - 1; i >= 0; i--) {
                UPMarketMoneyRankTopData item = new UPMarketMoneyRankTopData();
                item.rankValue = datas2[i].dRankValue;
                item.setCode = datas2[i].shtSetCode;
                item.code = datas2[i].sCode;
                result.add(item);
            }
        }
        return result;
    }

    public static List<UPMarketData> dataFromOptionUnderlyingList(List<Integer> marketSetCodes, Map<Integer, HOptionUnderlyingDictInfo[]> putUnderlyingDict) {
        // A null or empty dictionary returns null. marketSetCodes is iterated without a null
        // check, so callers must pass a list.
        if (putUnderlyingDict == null || putUnderlyingDict.size() == 0) {
            return null;
        }
        List<UPMarketData> result = new ArrayList<>();
        // The order of markets in marketSetCodes decides output order. Markets missing from the
        // dictionary, or with empty arrays, add nothing.
        for (Integer market : marketSetCodes) {
            HOptionUnderlyingDictInfo[] list = putUnderlyingDict.get(market);
            if (list == null || list.length <= 0) {
                continue;
            }
            for (HOptionUnderlyingDictInfo info : list) {
                UPMarketData data = new UPMarketData();
                data.setCode = info.shtSetcode;
                data.code = info.sCode;
                data.name = info.sName;
                result.add(data);
            }
        }
        return result;
    }

    /**
     * Null input gives null. Otherwise all eight in and out amounts are copied unchanged, with no
     * net figure computed.
     */
    public static UPMarketMoneyFlowData dataFromMoneyFlow(HTolMoneyFlow moneyFlow) {
        if (moneyFlow == null) {
            return null;
        }
        UPMarketMoneyFlowData itemData = new UPMarketMoneyFlowData();
        itemData.superIn = moneyFlow.fSuperIn;
        itemData.superOut = moneyFlow.fSuperOut;
        itemData.bigIn = moneyFlow.fBigIn;
        itemData.bigOut = moneyFlow.fBigOut;
        itemData.midIn = moneyFlow.fMidIn;
        itemData.midOut = moneyFlow.fMidOut;
        itemData.smallIn = moneyFlow.fSmallIn;
        itemData.smallOut = moneyFlow.fSmallOut;
        return itemData;
    }

    /**
     * 从期权基础信息填充期权基础数据
     *
     * @param baseInfo 期权基础信息
     * @return 期权基础数据
     */
    public static UPMarketOptionBaseData dataFromOptionBaseData(HOptionBaseInfo baseInfo) {
        // Null input gives null. Call/put and option type are mapped by the helpers below, and the
        // other fields are copied unscaled.
        if (baseInfo == null) {
            return null;
        }
        UPMarketOptionBaseData optionData = new UPMarketOptionBaseData();
        optionData.setCode = baseInfo.market;
        optionData.code = baseInfo.sCode;
        optionData.name = baseInfo.sName;
        optionData.underlyingCode = baseInfo.sUnderlyingCode;
        optionData.underlyingName = baseInfo.sUnerlyingName;
        optionData.underlyingMarket = baseInfo.usUnderlyingMarket;
        optionData.callOrPut = getOptionCallOrPutType(baseInfo.cCallOrPut);
        optionData.optionType = getOptionType(baseInfo.cOptionType);
        optionData.contractMutiplierUnit = baseInfo.iContractMutiplierUnit;
        optionData.exercisePrice = baseInfo.dExercisePrice;
        optionData.endDate = baseInfo.iEndDate;
        optionData.exerciseDate = baseInfo.iExerciseDate;
        optionData.preClosePrice = baseInfo.dPreClose;
        optionData.preSettlPrice = baseInfo.dPreSettlPrice;
        optionData.limitUpPrice = baseInfo.dUpLimit;
        optionData.limitDownPrice = baseInfo.dDownLimit;
        optionData.roundLot = baseInfo.iRoundLot;
        optionData.tickSize = baseInfo.fTickSize;
        // 字符 '0' 记为 0，其它记为 1
        optionData.tradeFlag = (short) (baseInfo.cTradeFlag == 48 ? 0 : 1);
        // Trade phase, expire status and change status follow the same '0' rule as the trade flag.
        optionData.tradePhase = (short) (baseInfo.cTradePhase == 48 ? 0 : 1);
        optionData.expireStatus = (short) (baseInfo.cExpireStatus == 48 ? 0 : 1);
        optionData.changeStatus = (short) (baseInfo.cChangeStatus == 48 ? 0 : 1);
        optionData.leftDays = baseInfo.iDaysLeft;
        optionData.contractType = baseInfo.sContractType;
        return optionData;
    }

    /**
     * Any byte other than the put marker returns 0, so unknown or missing values count as a call.
     */
    private static short getOptionCallOrPutType(byte callOrPut) {
        if (callOrPut == 80) {
            // 'P' 为看跌
            return 1;
        }
        return 0;
    }

    /**
     * Only one marker byte maps to 1, so every other value, including 0, maps to 0.
     */
    private static short getOptionType(byte optionType) {
        if (optionType == 65) {
            // 'A' 类型记为 1，其它记为 0
            return 1;
        }
        return 0;
    }
}
