/*
 * Queries recent messages through SADataAgent and maps them into MarketStockMonitorResponse
 * objects. The two static entry points forward to a lazily created singleton,
 * MarketStockMonitorManagerImpl. For each call it builds a request covering the last two days and
 * the types in sIncMsgType, then enqueues it. Each returned group becomes a MarketStockMonitorData
 * holding its stock and first message, and the response is posted to the main thread.
 * getStockGroupMsgEx can narrow the query to one stock; getUserGroupMsgEx cannot.
 */
package com.velrodor.market.stockmonitor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.SA.GetStockMsgBatchReq;
import com.velrodor.taf.protocol.SA.GetUserMsgExReq;
import com.velrodor.taf.protocol.SA.GroupStockInfo;
import com.velrodor.taf.protocol.SA.MsgInfo;
import com.velrodor.taf.protocol.SA.SADataAgent;
import com.velrodor.taf.protocol.SA.StockInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 大盘监测类
 *
 */
public class MarketStockMonitorManager {

    /**
     * 获取自选股的牛眼情报
     *
     * @param context  context
     * @param sUid     uid
     * @param iSize    size
     * @param callback callback
     */
    public static void getStockGroupMsgEx(Context context, String sUid, int iSize, MarketStockInfo stockInfo, MarketStockMonitorCallback callback) {
        // All calls share one instance, so only the first context ever passed builds the
        // SADataAgent. The context given here still supplies XUA and GUID for this request.
        MarketStockMonitorManagerImpl.getInstance(context).getStockGroupMsgEx(context, sUid, iSize, stockInfo, callback);
    }

    /**
     * 获取组合的牛眼情报
     *
     * @param context  context
     * @param sUid     uid
     * @param iSize    size
     * @param callback callback
     */
    public static void getUserGroupMsgEx(Context context, String sUid, int iSize, MarketStockMonitorCallback callback) {
        MarketStockMonitorManagerImpl.getInstance(context).getUserGroupMsgEx(context, sUid, iSize, callback);
    }

    /**
     * Holds the one SADataAgent and main-thread Handler shared by every request. Both request
     * methods build, enqueue and map their replies the same way.
     */
    public static class MarketStockMonitorManagerImpl {
        /**
         * Message types included in every request. The same array instance is assigned to each
         * request object, so changing it affects all later requests.
         */
        private static int[] sIncMsgType = {28, 24, 31, 35, 36, 37, 38, 39, 40, 41, 42};
        /**
         * volatile so that the double-checked lock in getInstance publishes a fully built instance
         * to other threads.
         */
        private static volatile MarketStockMonitorManagerImpl sInstance;

        /**
         * Bound to the main Looper, so responses posted through callbackToMain run on the main
         * thread.
         */
        private Handler mMainHandler = new Handler(Looper.getMainLooper());
        private SADataAgent mSADataAgent;

        private MarketStockMonitorManagerImpl(Context context) {
            mSADataAgent = new SADataAgent(context, "sadata_app");
        }

        /**
         * Returns Unix seconds two days back: the current seconds minus 172800 (24*60*60*2). A
         * current value of 1000000 gives 827200.
         */
        private static long getStartTimestamp() {
            long time = System.currentTimeMillis() / 1000;
            long startTime = time - 24 * 60 * 60 * 2;
            return startTime;
        }

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads from both constructing one.
         */
        public static MarketStockMonitorManagerImpl getInstance(Context context) {
            if (sInstance == null) {
                synchronized (MarketStockMonitorManagerImpl.class) {
                    if (sInstance == null) {
                        sInstance = new MarketStockMonitorManagerImpl(context);
                    }
                }
            }
            return sInstance;
        }

        /**
         * A null callback drops the response silently. Otherwise the response is posted to
         * mMainHandler and delivered later on the main thread.
         */
        private void callbackToMain(final MarketStockMonitorCallback callback, final MarketStockMonitorResponse response) {
            if (callback != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }

        private void getStockGroupMsgEx(Context context, String sUid, int iSize, MarketStockInfo stockInfo, final MarketStockMonitorCallback callback) {
            GetStockMsgBatchReq req = new GetStockMsgBatchReq();
            req.sUid = sUid;
            req.iSize = iSize;
            req.sXua = TAFManager.getXUA(context);
            req.sGuid = TAFManager.getGUIDString(context);
            req.vIncMsgType = sIncMsgType;
            req.startTime = getStartTimestamp();

            // A given stock narrows the query to it as a single-element stGPInfo array. With null,
            // stGPInfo is left as the request object's default.
            if (stockInfo != null) {
                StockInfo info = new StockInfo();
                info.iMarket = stockInfo.setCode;
                info.sGPCode = stockInfo.code;
                info.sGPName = stockInfo.name;
                StockInfo[] infoList = new StockInfo[1];
                infoList[0] = info;
                req.stGPInfo = infoList;
            }

            SADataAgent.GetStockGroupMsgExRequest request = mSADataAgent.newGetStockGroupMsgExRequest(req);
            request.enqueue(new TAFCallback<SADataAgent.GetStockGroupMsgExResponse>() {
                @Override
                public void onResponse(TAFRequest<SADataAgent.GetStockGroupMsgExResponse> request, TAFResponse<SADataAgent.GetStockGroupMsgExResponse> response) {
                    MarketStockMonitorResponse monitorResponse = new MarketStockMonitorResponse();
                    // retCode, dataList and leftSize are filled only when the reply succeeded with
                    // at least one group. Otherwise the caller gets retCode -1, a null dataList
                    // and leftSize 0.
                    if (response.isSuccessful() && response.result != null && response.result.stRsp != null && response.result.stRsp.vMsgs != null && response.result.stRsp.vMsgs.length > 0) {
                        monitorResponse.retCode = response.result.stRsp.iCode;
                        List<MarketStockMonitorData> dataList = new ArrayList<>();
                        for (int i = 0; i < response.result.stRsp.vMsgs.length; i++) {
                            MarketStockMonitorData monitorData = new MarketStockMonitorData();
                            GroupStockInfo groupStockInfo = response.result.stRsp.vMsgs[i];
                            // A group without stock info is still added, with stockInfo left null.
                            if (groupStockInfo.stGPInfo != null) {
                                MarketStockInfo stockInfo = new MarketStockInfo();
                                StockInfo info = groupStockInfo.stGPInfo;
                                stockInfo.code = info.sGPCode;
                                stockInfo.name = info.sGPName;
                                stockInfo.setCode = info.iMarket;
                                monitorData.stockInfo = stockInfo;
                            }
                            MsgInfo[] vMsgs = groupStockInfo.vMsgs;
                            // Only the first message of each group is kept; a group with no
                            // messages gets a null stockMsgInfo.
                            if (vMsgs != null && vMsgs.length > 0) {
                                MarketStockMsgInfo msgInfo = new MarketStockMsgInfo();
                                msgInfo.digest = vMsgs[0].sDigest;
                                msgInfo.mainTitle = vMsgs[0].sMTitle;
                                msgInfo.date = vMsgs[0].iTime;
                                monitorData.stockMsgInfo = msgInfo;
                            }
                            dataList.add(monitorData);
                        }
                        monitorResponse.dataList = dataList;
                        monitorResponse.leftSize = response.result.stRsp.iLeftSize;
                    }
                    // Reached for every outcome, so a non-null callback always hears back once the
                    // request completes.
                    callbackToMain(callback, monitorResponse);
                }
            });
        }

        /**
         * Same flow as getStockGroupMsgEx but with no stock filter, using GetUserMsgExReq and the
         * GetUserGroupMsgEx request.
         */
        private void getUserGroupMsgEx(Context context, String sUid, int iSize, final MarketStockMonitorCallback callback) {
            GetUserMsgExReq req = new GetUserMsgExReq();
            req.sUid = sUid;
            req.iSize = iSize;
            req.sXua = TAFManager.getXUA(context);
            req.sGuid = TAFManager.getGUIDString(context);
            req.vIncMsgType = sIncMsgType;
            req.startTime = getStartTimestamp();

            SADataAgent.GetUserGroupMsgExRequest request = mSADataAgent.newGetUserGroupMsgExRequest(req);
            request.enqueue(new TAFCallback<SADataAgent.GetUserGroupMsgExResponse>() {
                @Override
                public void onResponse(TAFRequest<SADataAgent.GetUserGroupMsgExResponse> request, TAFResponse<SADataAgent.GetUserGroupMsgExResponse> response) {
                    MarketStockMonitorResponse monitorResponse = new MarketStockMonitorResponse();
                    // Same mapping rules as the stock query: fields are set only when at least one
                    // group came back.
                    if (response.isSuccessful() && response.result != null && response.result.stRsp != null && response.result.stRsp.vMsgs != null && response.result.stRsp.vMsgs.length > 0) {
                        monitorResponse.retCode = response.result.stRsp.iCode;
                        List<MarketStockMonitorData> dataList = new ArrayList<>();
                        for (int i = 0; i < response.result.stRsp.vMsgs.length; i++) {
                            MarketStockMonitorData monitorData = new MarketStockMonitorData();
                            GroupStockInfo groupStockInfo = response.result.stRsp.vMsgs[i];
                            if (groupStockInfo.stGPInfo != null) {
                                MarketStockInfo stockInfo = new MarketStockInfo();
                                StockInfo info = groupStockInfo.stGPInfo;
                                stockInfo.code = info.sGPCode;
                                stockInfo.name = info.sGPName;
                                stockInfo.setCode = info.iMarket;
                                monitorData.stockInfo = stockInfo;
                            }
                            MsgInfo[] vMsgs = groupStockInfo.vMsgs;
                            if (vMsgs != null && vMsgs.length > 0) {
                                MarketStockMsgInfo msgInfo = new MarketStockMsgInfo();
                                msgInfo.digest = vMsgs[0].sDigest;
                                msgInfo.mainTitle = vMsgs[0].sMTitle;
                                msgInfo.date = vMsgs[0].iTime;
                                monitorData.stockMsgInfo = msgInfo;
                            }
                            dataList.add(monitorData);
                        }
                        monitorResponse.dataList = dataList;
                        monitorResponse.leftSize = response.result.stRsp.iLeftSize;
                    }
                    callbackToMain(callback, monitorResponse);
                }
            });
        }

        private MarketStockMonitorResponse parseResponse(TAFResponse<SADataAgent.GetStockGroupMsgExResponse> response) {
            MarketStockMonitorResponse monitorResponse = new MarketStockMonitorResponse();
            if (response.isSuccessful() && response.result != null && response.result.stRsp != null && response.result.stRsp.vMsgs != null && response.result.stRsp.vMsgs.length > 0) {
                monitorResponse.retCode = response.result.stRsp.iCode;
                List<MarketStockMonitorData> dataList = new ArrayList<>();
                for (int i = 0; i < response.result.stRsp.vMsgs.length; i++) {
                    MarketStockMonitorData monitorData = new MarketStockMonitorData();
                    GroupStockInfo groupStockInfo = response.result.stRsp.vMsgs[i];
                    if (groupStockInfo.stGPInfo != null) {
                        MarketStockInfo stockInfo = new MarketStockInfo();
                        StockInfo info = groupStockInfo.stGPInfo;
                        stockInfo.code = info.sGPCode;
                        stockInfo.name = info.sGPName;
                        stockInfo.setCode = info.iMarket;
                        monitorData.stockInfo = stockInfo;
                    }
                    MsgInfo[] vMsgs = groupStockInfo.vMsgs;
                    if (vMsgs != null && vMsgs.length > 0) {
                        MarketStockMsgInfo msgInfo = new MarketStockMsgInfo();
                        msgInfo.digest = vMsgs[0].sDigest;
                        msgInfo.mainTitle = vMsgs[0].sMTitle;
                        monitorData.stockMsgInfo = msgInfo;
                    }
                    dataList.add(monitorData);
                }
                monitorResponse.dataList = dataList;
                monitorResponse.leftSize = response.result.stRsp.iLeftSize;
            }
            return monitorResponse;
        }
    }

    /**
     * Implemented by callers, and invoked on the main thread through callbackToMain with each
     * response.
     */
    public interface MarketStockMonitorCallback {
        /**
         * 网络回调
         *
         * @param response data
         */
        void onResponse(MarketStockMonitorResponse response);
    }
}
