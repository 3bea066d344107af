/*
 * Fetches four kinds of market data from remote services and turns each reply into a
 * MarketGrailResponse, delivered on the main thread. The static request methods forward to a
 * lazily created singleton that holds one agent per service. Each private request method builds
 * its request and enqueues it. It then copies the reply's return code, message and payload into
 * entity objects and passes the result to callbackToMain. The money-flow handler does the most
 * work: it groups records by minute of day, drops the midday break and folds late records into a
 * single closing point.
 */
package com.velrodor.market.grail;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.market.grail.entity.MarketDPFXData;
import com.velrodor.market.grail.entity.MarketHSGTData;
import com.velrodor.market.grail.entity.MarketRZRQData;
import com.velrodor.market.grail.entity.MarketXSJJData;
import com.velrodor.sdk.marketui.utils.UPMarketUIRenderUtil;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.DataCenter.DPFXAgent;
import com.velrodor.taf.protocol.DataCenter.DPFXReq;
import com.velrodor.taf.protocol.DataCenter.GetJjzlListReq;
import com.velrodor.taf.protocol.DataCenter.Jjzl;
import com.velrodor.taf.protocol.DataCenter.SSHKMoneyFlow;
import com.velrodor.taf.protocol.DataCenter.SSHKMoneyFlowReq;
import com.velrodor.taf.protocol.DataCenter.SSHKStockConnectLogicServerAgent;
import com.velrodor.taf.protocol.DataCenter.XsjjLogicServerAgent;
import com.velrodor.taf.protocol.DataCenterRzrq.RzrqAgent;
import com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfo;
import com.velrodor.taf.protocol.DataCenterRzrq.RzrqSummaryInfoReq;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Grail服务管理器
 *
 */
public class MarketGrailManager {

    /**
     * 请求大盘复盘的数据
     *
     * @param context  Context对象
     * @param callback 回调函数
     */
    public static void requestDPFXData(Context context, MarketGrailCallback callback) {
        MarketGrailManagerImpl.getInstance(context).requestDPFXData(callback);
    }

    /**
     * 请求沪深港通的数据
     *
     * @param context  Context对象
     * @param callback 回调函数
     */
    public static void requestHSGTData(Context context, MarketGrailCallback callback) {
        MarketGrailManagerImpl.getInstance(context).requestHSGTData(callback);
    }

    /**
     * 请求融资融券的数据
     *
     * @param context  Context对象
     * @param callback 回调函数
     */
    public static void requestRZRQData(Context context, MarketGrailCallback callback) {
        MarketGrailManagerImpl.getInstance(context).requestRZRQData(callback);
    }

    /**
     * 请求新股解禁的数据
     *
     * @param context  Context对象
     * @param callback 回调函数
     */
    public static void requestXSJJData(Context context, MarketGrailCallback callback) {
        MarketGrailManagerImpl.getInstance(context).requestXSJJData(callback);
    }

    /**
     * Called on the main thread with a response that is never null, though its payload getters can
     * still return null when the reply carried no data.
     */
    public interface MarketGrailCallback {
        void onResponse(MarketGrailResponse response);
    }

    public static class MarketGrailManagerImpl {

        /**
         * Bound to the main looper; callbackToMain posts through it, so callbacks run on the UI
         * thread whichever thread delivers the network reply.
         */
        private Handler mMainHandler;

        /**
         * Declared volatile so the double-checked locking in getInstance cannot hand another
         * thread a partly built instance.
         */
        private static volatile MarketGrailManagerImpl sInstance;
        private DPFXAgent mDPFXAgent;
        private RzrqAgent mRZRQAgent;
        private SSHKStockConnectLogicServerAgent mSSHKAgent;
        private XsjjLogicServerAgent mXSJJAgent;

        /**
         * Each agent is tied to the service name given here. All four are created up front, even
         * if only one kind of data is ever requested.
         */
        private MarketGrailManagerImpl(Context context) {
            mDPFXAgent = new DPFXAgent(context, "pStockDaily");
            mRZRQAgent = new RzrqAgent(context, "rzrq");
            mSSHKAgent = new SSHKStockConnectLogicServerAgent(context, "sshk_connect");
            mXSJJAgent = new XsjjLogicServerAgent(context, "xsjj_server");
            mMainHandler = new Handler(Looper.getMainLooper());
        }

        /**
         * A null callback drops the result silently. Otherwise the response is posted to the main
         * handler rather than delivered on the current thread.
         */
        private void callbackToMain(final MarketGrailCallback callback, final MarketGrailResponse rsp) {
            if (callback != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(rsp);
                    }
                });
            }
        }

        /**
         * The first caller's context builds the singleton, and contexts passed on later calls are
         * ignored. The instance is held in a static field from then on.
         */
        public static MarketGrailManagerImpl getInstance(Context context) {
            if (sInstance == null) {
                synchronized (MarketGrailManagerImpl.class) {
                    if (sInstance == null) {
                        sInstance = new MarketGrailManagerImpl(context);
                    }
                }
            }
            return sInstance;
        }

        private void requestDPFXData(final MarketGrailCallback callback) {
            DPFXReq req = new DPFXReq();
            req.sBusId = "UPApp";
            mDPFXAgent.newGetDPFXRequest(req).enqueue(new TAFCallback<DPFXAgent.GetDPFXResponse>() {

                @Override
                public void onResponse(TAFRequest<DPFXAgent.GetDPFXResponse> request, TAFResponse<DPFXAgent.GetDPFXResponse> response) {
                    MarketGrailResponse rsp = new MarketGrailResponse();
                    // A transport failure or a null result yields NETWORK_ERROR. Otherwise retCode
                    // starts from the outer _ret and is replaced by the inner iRet when an inner
                    // reply exists, so the outer code survives only when rsp is null. The other
                    // three handlers follow the same pattern.
                    if (response.isSuccessful() && response.result != null) {
                        rsp.retCode = response.result._ret;
                        if (response.result.rsp != null) {
                            rsp.retCode = response.result.rsp.iRet;
                            rsp.errMsg = response.result.rsp.sMsg;
                            // Data is attached only when the inner code is zero. A failed reply
                            // therefore carries retCode and errMsg, and getDPFXData returns null.
                            if (rsp.retCode == 0 && response.result.rsp.stDPFXInfo != null) {
                                rsp.setDPFXData(new MarketDPFXData(response.result.rsp.stDPFXInfo));
                            }
                        }
                    } else {
                        rsp.retCode = MarketGrailResponse.NETWORK_ERROR;
                    }
                    callbackToMain(callback, rsp);
                }
            });
        }

        private void requestHSGTData(final MarketGrailCallback callback) {
            SSHKMoneyFlowReq req = new SSHKMoneyFlowReq();
            // Asks for market types 1 and 3 only. The loop below also filters on those two values,
            // sending type 1 to the HGT flow and type 3 to the SGT flow.
            req.E_MktTypes = new int[]{1, 3};
            req.sBusId = "UPApp";
            mSSHKAgent.newGetSSHKMoneyFlowRequest(req).enqueue(new TAFCallback<SSHKStockConnectLogicServerAgent.GetSSHKMoneyFlowResponse>() {

                @Override
                public void onResponse(TAFRequest<SSHKStockConnectLogicServerAgent.GetSSHKMoneyFlowResponse> request, TAFResponse<SSHKStockConnectLogicServerAgent.GetSSHKMoneyFlowResponse> response) {
                    MarketGrailResponse rsp = new MarketGrailResponse();
                    if (response.isSuccessful() && response.result != null) {
                        rsp.retCode = response.result._ret;
                        if (response.result.rsp != null) {
                            rsp.retCode = response.result.rsp.iRet;
                            rsp.errMsg = response.result.rsp.sMsg;
                            if (response.result.rsp.vSSHKMoneyFlow != null) {
                                List<MarketHSGTData> list = new ArrayList<>();
                                // The SparseArray maps minute of day to its point, so records from
                                // both markets at the same minute merge into one entry. The list
                                // keeps the points in the order they were first seen.
                                SparseArray<MarketHSGTData> array = new SparseArray<>();
                                Calendar calendar = Calendar.getInstance();
                                SSHKMoneyFlow lastHKTFlow = null;
                                SSHKMoneyFlow lastSKTFlow = null;
                                for (SSHKMoneyFlow flow : response.result.rsp.vSSHKMoneyFlow) {
                                    if (flow.iMktType == 1 || flow.iMktType == 3) {
                                        // iPubTime is in seconds. It is turned into minute of day
                                        // in the device's default time zone, so 10:05 gives
                                        // 10*60+5 = 605.
                                        calendar.setTimeInMillis(flow.iPubTime * 1000L);
                                        int minutes = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
                                        // Records before 9:30 (minute 570) are not plotted. Only
                                        // the last such record seen for each market is kept, and
                                        // it seeds the opening point after the loop.
                                        if (minutes < 9 * 60 + 30) {
                                            if (flow.iMktType == 1) {
                                                lastHKTFlow = flow;
                                            } else if (flow.iMktType == 3) {
                                                lastSKTFlow = flow;
                                            }
                                        } else if (minutes > 11 * 60 + 30 && minutes < 13 * 60) {
                                            //中午休息时间,不添加数据
                                        } else if (minutes > 15 * 60) {
                                            // Every record after 15:00 is folded into the single
                                            // bucket 900, so a record at 15:02 (minute 902)
                                            // overwrites the value stored for 15:00. A record at
                                            // exactly 15:00 falls to the last branch instead but
                                            // lands under the same key, 900.
                                            MarketHSGTData hsgtFlow = array.get(15 * 60);
                                            if (hsgtFlow == null) {
                                                hsgtFlow = new MarketHSGTData();
                                                hsgtFlow.minutes = 15 * 60;
                                                list.add(hsgtFlow);
                                                array.put(15 * 60, hsgtFlow);
                                            }
                                            if (flow.iMktType == 1) {
                                                hsgtFlow.setHGTFlow(flow.fMoneyFlow);
                                            } else if (flow.iMktType == 3) {
                                                hsgtFlow.setSGTFlow(flow.fMoneyFlow);
                                            }
                                        } else {
                                            // Minutes reaching here run from 570 to 900. The noon
                                            // branch drops only minutes strictly between 690 and
                                            // 780, so points at exactly 11:30 and 13:00 are kept.
                                            MarketHSGTData hsgtFlow = array.get(minutes);
                                            if (hsgtFlow == null) {
                                                hsgtFlow = new MarketHSGTData();
                                                hsgtFlow.minutes = minutes;
                                                array.put(minutes, hsgtFlow);
                                                list.add(hsgtFlow);
                                            }
                                            if (flow.iMktType == 1) {
                                                hsgtFlow.setHGTFlow(flow.fMoneyFlow);
                                            } else if (flow.iMktType == 3) {
                                                hsgtFlow.setSGTFlow(flow.fMoneyFlow);
                                            }
                                        }
                                    }
                                }
                                // Checks the first point in arrival order. If it is later than
                                // 9:30, a new 9:30 point is put at the front of the list; it is
                                // not added to the SparseArray. As a result, a non-empty series
                                // always starts at 9:30.
                                if (!list.isEmpty()) {
                                    MarketHSGTData hsgtFlow = list.get(0);
                                    if (hsgtFlow.minutes > 9 * 60 + 30) {
                                        hsgtFlow = new MarketHSGTData();
                                        hsgtFlow.minutes = 9 * 60 + 30;
                                        list.add(0, hsgtFlow);
                                    }
                                    // A pre-open value fills a flow only if the 9:30 point has not
                                    // received one, which the check reads as the field still
                                    // holding -Double.MAX_VALUE. A real record at exactly 9:30
                                    // keeps its own value.
                                    if (lastHKTFlow != null && hsgtFlow.hgtMoneyFlow == -Double.MAX_VALUE) {
                                        hsgtFlow.setHGTFlow(lastHKTFlow.fMoneyFlow);
                                    }
                                    if (lastSKTFlow != null && hsgtFlow.sgtMoneyFlow == -Double.MAX_VALUE) {
                                        hsgtFlow.setSGTFlow(lastSKTFlow.fMoneyFlow);
                                    }
                                }
                                // The list is set whenever the vector exists, even when it ends up
                                // empty or retCode is nonzero. The DPFX and RZRQ handlers, by
                                // contrast, require a zero code.
                                rsp.setHSGTDataList(list);

                            }
                        }
                    } else {
                        rsp.retCode = MarketGrailResponse.NETWORK_ERROR;
                    }
                    callbackToMain(callback, rsp);
                }
            });
        }

        private void requestRZRQData(final MarketGrailCallback callback) {
            RzrqSummaryInfoReq req = new RzrqSummaryInfoReq();
            req.sBusId = "UPApp";
            req.iMktClsPar = 2;
            req.iPageSize = 30;
            mRZRQAgent.newGetRzrqSummaryListRequest(req).enqueue(new TAFCallback<RzrqAgent.GetRzrqSummaryListResponse>() {

                @Override
                public void onResponse(TAFRequest<RzrqAgent.GetRzrqSummaryListResponse> request, TAFResponse<RzrqAgent.GetRzrqSummaryListResponse> response) {
                    MarketGrailResponse rsp = new MarketGrailResponse();
                    if (response.isSuccessful() && response.result != null) {
                        rsp.retCode = response.result._ret;
                        if (response.result.rsp != null) {
                            rsp.retCode = response.result.rsp.iRet;
                            rsp.errMsg = response.result.rsp.sMsg;
                            if (rsp.retCode == 0 && response.result.rsp.vRzrqSummaryList != null) {
                                List<MarketRZRQData> list = new ArrayList<>(response.result.rsp.vRzrqSummaryList.length);
                                // Walks the array from its end, so the list comes out in reverse
                                // server order: entries A, B, C become C, B, A.
                                for (int i = response.result.rsp.vRzrqSummaryList.length - 1; i >= 0; i--) {
                                    RzrqSummaryInfo summary = response.result.rsp.vRzrqSummaryList[i];
                                    MarketRZRQData item = new MarketRZRQData();
                                    item.date = summary.iTradeDate;
                                    item.formatDate = UPMarketUIRenderUtil.getKLineDateStr(item.date);
                                    // An unparseable sBuyBalance leaves buyBalance at its default,
                                    // while the rest of the item is still filled and added.
                                    try {
                                        item.buyBalance = Double.parseDouble(summary.sBuyBalance);
                                    } catch (Exception e) {
                                        //ignore
                                    }
                                    item.closePrice = summary.fClosePrice;
                                    list.add(item);
                                }
                                rsp.setRZRQDataList(list);
                            }
                        }
                    } else {
                        rsp.retCode = MarketGrailResponse.NETWORK_ERROR;
                    }
                    callbackToMain(callback, rsp);
                }
            });
        }

        private void requestXSJJData(final MarketGrailCallback callback) {
            GetJjzlListReq req = new GetJjzlListReq();
            req.sBusId = "UPApp";
            req.iType = 0;
            mXSJJAgent.newGetJjzlListRequest(req).enqueue(new TAFCallback<XsjjLogicServerAgent.GetJjzlListResponse>() {

                @Override
                public void onResponse(TAFRequest<XsjjLogicServerAgent.GetJjzlListResponse> request, TAFResponse<XsjjLogicServerAgent.GetJjzlListResponse> response) {
                    MarketGrailResponse rsp = new MarketGrailResponse();
                    if (response.isSuccessful() && response.result != null) {
                        rsp.retCode = response.result._ret;
                        if (response.result.rsp != null) {
                            rsp.retCode = response.result.rsp.iRet;
                            rsp.errMsg = response.result.rsp.sMsg;
                            // As in the money-flow handler, the list is built whenever vList
                            // exists, without checking retCode.
                            if (response.result.rsp.vList != null) {
                                List<MarketXSJJData> list = new ArrayList<>();
                                for (int i = 0; i < response.result.rsp.vList.length; i++) {
                                    Jjzl jjzl = response.result.rsp.vList[i];
                                    MarketXSJJData data = new MarketXSJJData();
                                    // The date and the amount share one try block, so if sListDate
                                    // fails to parse, sumPrice is skipped too; the item is added
                                    // either way. sSumPrice is scaled by 1E8, so "2.5" becomes
                                    // 250000000.0.
                                    try {
                                        data.date = UPDateUtil.yyyyMMddWithHyphen.parse(jjzl.sListDate).getTime();
                                        data.sumPrice = Double.parseDouble(jjzl.sSumPrice) * 1E8;
                                    } catch (Exception e) {
                                        //ignore
                                    }
                                    // Only the first item carries the overall totals.
                                    // totalSumPrice is copied as a string before the ring ratio is
                                    // parsed, so it survives a parse failure. sRingRatio is
                                    // divided by 100, so "12.5" becomes 0.125.
                                    if (i == 0) {
                                        try {
                                            data.totalSumPrice = response.result.rsp.sSumPrice;
                                            data.ringRatio = Double.parseDouble(response.result.rsp.sRingRatio) / 100.0;
                                        } catch (Exception e) {
                                            //ignore
                                        }
                                    }
                                    list.add(data);
                                }
                                rsp.setXSJJDataList(list);
                            }
                        }
                    } else {
                        rsp.retCode = MarketGrailResponse.NETWORK_ERROR;
                    }
                    callbackToMain(callback, rsp);
                }
            });
        }
    }
}
