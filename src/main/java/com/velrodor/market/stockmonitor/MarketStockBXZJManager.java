/*
 * Fetches a stock's factor history for TYPE_GGT_MONEY and TYPE_GGT_HOLD in one asynchronous
 * request and turns it into a UPMarketTrendData. The request covers every day from 0 up to today's
 * date. Its callback decodes each day's Jce buffer into a StockFundInfo or StockHoldInfo, orders
 * each list by date with ComparatorMoney or ComparatorHold, and keeps at most MAX_SIZE entries.
 * The result then goes to the caller's Callback through UPThreadUtil.callbackToMain, whether the
 * response succeeded or not. Only an empty code or a null context skips the request.
 */
package com.velrodor.market.stockmonitor;

import android.content.Context;
import android.text.TextUtils;

import com.velrodor.base.utils.UPMathUtil;
import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.common.market.ext.fupan.data.UPMarketTrendData;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.FGgtHoldStockVolInfo;
import com.velrodor.taf.protocol.HQSys.FGgtMoneyFlow;
import com.velrodor.taf.protocol.HQSys.FHeaderInfo;
import com.velrodor.taf.protocol.HQSys.FactorAgent;
import com.velrodor.taf.protocol.HQSys.FactorDayList;
import com.velrodor.taf.protocol.HQSys.FactorInfo;
import com.velrodor.taf.protocol.HQSys.HStockFactorReq;
import com.velrodor.taf.wup.jce.JceInputStream;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 北向资金管理类
 *
 */
public class MarketStockBXZJManager {
    /**
     * Factor type keys: both are sent together in vFactorType, and each is used again to look up
     * its own list in the reply's mapFactor.
     */
    private static final int TYPE_GGT_MONEY = 13;
    private static final int TYPE_GGT_HOLD = 14;
    /**
     * Cap on entries kept per list after sorting. Only the tail of the sorted list survives, so
     * 300 decoded days keep indices 60 to 299.
     */
    private static final int MAX_SIZE = 240;
    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); //日期

    /**
     * Receives the parsed data even when the request failed or returned nothing; in that case this
     * code assigns neither list.
     */
    public interface Callback {
        /**
         * 网络回调
         *
         * @param data 数据
         */
        void onResponse(UPMarketTrendData data);
    }

    /**
     * 执行查询
     *
     * @param context context
     * @param market  市场
     * @param code    股票代码
     */
    public static void requestStockNothFund(final Context context, int market, String code, final Callback callback) {
        // Returning here sends no request, so the callback is never invoked for an empty code or a
        // null context.
        if (TextUtils.isEmpty(code) || context == null) {
            return;
        }
        final Date date = new Date();
        // Formats today as yyyy-MM-dd and strips the dashes, giving the eight-digit yyyyMMdd
        // integer used as iEndDate.
        final int dateInt = Integer.parseInt(sdf.format(date).replaceAll("-", ""));
        HStockFactorReq req = new HStockFactorReq();
        FHeaderInfo stHeader = new FHeaderInfo();
        stHeader.sXua = TAFManager.getXUA(context);
        stHeader.vGuid = TAFManager.getGUID(context);
        req.stHeader = stHeader;
        // With a start of 0 and an end of today, the server is asked for all days up to today;
        // trimming to MAX_SIZE happens here on the client.
        req.iStartDate = 0;
        req.iEndDate = dateInt;
        req.shtMarket = (short) market;
        req.strCode = code;
        req.vFactorType = new int[]{TYPE_GGT_MONEY, TYPE_GGT_HOLD};
        FactorAgent agent = new FactorAgent(context, "factor_query");
        TAFRequest<FactorAgent.GetStockFactorResponse> request = agent.newGetStockFactorRequest(req);
        request.enqueue(new TAFCallback<FactorAgent.GetStockFactorResponse>() {
            @Override
            public void onResponse(TAFRequest<FactorAgent.GetStockFactorResponse> request, TAFResponse<FactorAgent.GetStockFactorResponse> response) {
                // Created before any checks, so a failed or empty response still reaches the
                // callback as an object with no lists assigned.
                final UPMarketTrendData data = new UPMarketTrendData();
                if (response.isSuccessful() && response.result != null
                        && response.result.stRsp != null && response.result.stRsp.mapFactor != null) {
                    Map<Integer, FactorDayList> mapFactor = response.result.stRsp.mapFactor;
                    List<UPMarketTrendData.StockFundInfo> fundInfoList = new ArrayList<>();
                    FactorDayList factorDayList = mapFactor.get(TYPE_GGT_MONEY);
                    if (factorDayList != null) {
                        Map<Integer, FactorInfo> mapFactorDay = factorDayList.mapFactorDay;
                        if (mapFactorDay != null && !mapFactorDay.isEmpty()) {
                            // The order of the map's entries is not relied on, because the list is
                            // sorted once the loop ends.
                            for (Map.Entry<Integer, FactorInfo> factor : mapFactorDay.entrySet()) {
                                FactorInfo factorInfo = factor.getValue();
                                byte[] bytes = factorInfo.vJceBuf;
                                FGgtMoneyFlow moneyFlow = new FGgtMoneyFlow();
                                try {
                                    // A buffer that fails to decode is logged and skipped, and the
                                    // remaining days still load.
                                    JceInputStream jceInputStream = new JceInputStream(bytes);
                                    moneyFlow.readFrom(jceInputStream);
                                    UPMarketTrendData.StockFundInfo stockFundInfo = new UPMarketTrendData.StockFundInfo();
                                    stockFundInfo.date = moneyFlow.iDate;
                                    stockFundInfo.money = moneyFlow.dMoney;
                                    stockFundInfo.moneyAcc = moneyFlow.dMoneyAcc;
                                    stockFundInfo.closePrice = moneyFlow.dClosePrice;
                                    fundInfoList.add(stockFundInfo);
                                } catch (Exception e) {
                                    UPMarketLog.e(context, "requestStockNothFund - FGgtMoneyFlow readFrom Exception!", e.getMessage());
                                }
                            }
                            if (!fundInfoList.isEmpty()) {
                                // Orders by date, then keeps the last MAX_SIZE entries. With 100
                                // entries, Math.max(0, 100 - 240) is 0, so all are kept. The
                                // result is a subList view over fundInfoList.
                                Collections.sort(fundInfoList, new ComparatorMoney());
                                data.fundInfoList = fundInfoList.subList(Math.max(0, fundInfoList.size() - MAX_SIZE), fundInfoList.size());
                            }
                        }
                    }

                    List<UPMarketTrendData.StockHoldInfo> holdInfoList = new ArrayList<>();
                    // Reuses factorDayList for the holding factor and applies the same decode,
                    // sort and trim steps to the holding list.
                    factorDayList = mapFactor.get(TYPE_GGT_HOLD);
                    if (factorDayList != null) {
                        Map<Integer, FactorInfo> mapFactorDay = factorDayList.mapFactorDay;
                        if (mapFactorDay != null && !mapFactorDay.isEmpty()) {
                            for (Map.Entry<Integer, FactorInfo> factor : mapFactorDay.entrySet()) {
                                FactorInfo factorInfo = factor.getValue();
                                byte[] bytes = factorInfo.vJceBuf;
                                FGgtHoldStockVolInfo vol = new FGgtHoldStockVolInfo();
                                try {
                                    JceInputStream jceInputStream = new JceInputStream(bytes);
                                    vol.readFrom(jceInputStream);
                                    UPMarketTrendData.StockHoldInfo stockHoldInfo = new UPMarketTrendData.StockHoldInfo();
                                    stockHoldInfo.date = vol.iDate;
                                    stockHoldInfo.volume = vol.lVolume;
                                    stockHoldInfo.ratio = vol.fRatio;
                                    // dHoldValue is scaled by 10000, so a decoded 2.5 is stored as
                                    // 25000.0.
                                    stockHoldInfo.holdValue = 10000 * vol.dHoldValue;
                                    stockHoldInfo.closePrice = vol.dClosePrice;
                                    holdInfoList.add(stockHoldInfo);
                                } catch (Exception e) {
                                    UPMarketLog.e(context, "requestStockNothFund - FGgtHoldStockVolInfo readFrom Exception!", e.getMessage());
                                }
                            }
                            if (!holdInfoList.isEmpty()) {
                                Collections.sort(holdInfoList, new ComparatorHold());
                                data.holdInfoList = holdInfoList.subList(Math.max(0, holdInfoList.size() - MAX_SIZE), holdInfoList.size());
                            }
                        }
                    }
                }
                // Reached for every response outcome, so the callback receives data whenever a
                // request was sent.
                UPThreadUtil.callbackToMain(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(data);
                    }
                });
            }
        });
    }

    /**
     * Orders fund entries by date through UPMathUtil.compare, and a null operand compares as
     * equal. The private constructor means only this class creates instances.
     */
    public static class ComparatorMoney implements Comparator<UPMarketTrendData.StockFundInfo> {
        private ComparatorMoney() {
        }

        @Override
        public int compare(UPMarketTrendData.StockFundInfo o1, UPMarketTrendData.StockFundInfo o2) {
            if (o1 == null || o2 == null) {
                return 0;
            } else {
                return UPMathUtil.compare(o1.date, o2.date);
            }
        }
    }

    /**
     * Same date ordering as ComparatorMoney, applied to holding entries.
     */
    public static class ComparatorHold implements Comparator<UPMarketTrendData.StockHoldInfo> {
        private ComparatorHold() {
        }

        @Override
        public int compare(UPMarketTrendData.StockHoldInfo o1, UPMarketTrendData.StockHoldInfo o2) {
            if (o1 == null || o2 == null) {
                return 0;
            } else {
                return UPMathUtil.compare(o1.date, o2.date);
            }
        }
    }
}
