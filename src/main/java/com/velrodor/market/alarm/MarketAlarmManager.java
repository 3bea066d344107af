/*
 * Exposes price-alarm and alarm-history operations as static calls that all hand off to one lazily
 * created MarketAlarmManagerImpl. The implementation builds protocol requests for two remote
 * agents and converts their replies into a MarketAlarmResponse. Subscription lookup, subscribe and
 * batch delete go to the price-alarm agent with one client info. History lookups go to the
 * push-cache agent with a second client info built from the same GUID and XUA. The "new alarm"
 * flags are read from the local database on a thread run through UPThreadUtil instead. Every reply
 * handler and every rejected-input branch ends in callbackToMain, so results reach the caller
 * through the main looper, and retCode stays at its default -1 when no usable reply arrives.
 */
package com.velrodor.market.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.base.utils.UPThreadUtil;
import com.velrodor.common.util.UPStockUtil;
import com.velrodor.market.alarm.entity.MarketAlarmData;
import com.velrodor.market.alarm.entity.MarketAlarmHistoryData;
import com.velrodor.market.alarm.entity.MarketAlarmNewData;
import com.velrodor.market.db.MarketDBManager;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.taf.TAFManager;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQExtend.HGetStockSortMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserMsgReq;
import com.velrodor.taf.protocol.HQExtend.HGetUserStockMsgReq;
import com.velrodor.taf.protocol.HQExtend.HStock;
import com.velrodor.taf.protocol.HQExtend.HStockSortMsg;
import com.velrodor.taf.protocol.HQExtend.HUserMsg;
import com.velrodor.taf.protocol.HQExtend.PushCacheAgent;
import com.velrodor.taf.protocol.HQSys.HBatchDelSubReq;
import com.velrodor.taf.protocol.HQSys.HClientInfo;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubReq;
import com.velrodor.taf.protocol.HQSys.HGetUserStockSubRsp;
import com.velrodor.taf.protocol.HQSys.HGetUserSubReq;
import com.velrodor.taf.protocol.HQSys.HStockInfo;
import com.velrodor.taf.protocol.HQSys.HSubAlarmExReq;
import com.velrodor.taf.protocol.HQSys.HSubInfoEx;
import com.velrodor.taf.protocol.HQSys.PriceAlarmAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 提醒接口管理类
 */
public class MarketAlarmManager {
    /**
     * Intent-style action names exposed as public constants; each value is the same text as its
     * constant name.
     */
    public static final String ACTION_ALARM_MSG_CLICKED = "ACTION_ALARM_MSG_CLICKED";
    public static final String ACTION_ALARM_MSG_RECEIVED = "ACTION_ALARM_MSG_RECEIVED";
    public static final String ACTION_ALARM_MSG_CLEARED = "ACTION_ALARM_MSG_CLEARED";

    /**
     * 价格提醒响应接口
     */
    public interface MarketAlarmCallback {
        /**
         * 请求完成回调
         *
         * @param response 请求结果
         */
        void onResponse(MarketAlarmResponse response);
    }

    /**
     * 请求价格提醒设置
     *
     * @param context  上下文{@link Context}
     * @param param    请求参数{@link MarketAlarmParam}
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void requestAlarmData(Context context, MarketAlarmParam param, MarketAlarmCallback callback) {
        // Every static entry point goes through getInstance, so only the Context passed on the
        // very first call is used to build the agents and client infos; contexts given on later
        // calls are ignored for construction.
        MarketAlarmManagerImpl.getInstance(context).requestAlarmData(param, callback);
    }

    /**
     * 删除价格提醒
     *
     * @param context  上下文{@link Context}
     * @param param    删除参数{@link MarketAlarmParam}
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void deleteAlarmData(Context context, MarketAlarmParam param, MarketAlarmCallback callback) {
        MarketAlarmManagerImpl.getInstance(context).deleteAlarmData(param, callback);
    }

    /**
     * 设置价格提醒
     *
     * @param context  上下文{@link Context}
     * @param param    订阅参数{@link MarketAlarmParam}
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void subscribePriceAlarm(Context context, MarketAlarmParam param, MarketAlarmCallback callback) {
        MarketAlarmManagerImpl.getInstance(context).subscribePriceAlarm(param, callback);
    }

    /**
     * 加载价格提醒新数据
     *
     * @param context  上下文{@link Context}
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void loadAlarmNewData(Context context, MarketAlarmCallback callback) {
        // Unlike the other entry points, the context is passed on again because this lookup needs
        // it for the current user and the local database, not only for the singleton.
        MarketAlarmManagerImpl.getInstance(context).loadAlarmNewData(context, callback);
    }

    /**
     * 请求个股历史提醒
     *
     * @param context  上下文{@link Context}
     * @param uid      用户id
     * @param setCode  市场代码
     * @param code     股票代码
     * @param date     起始时间(毫秒)
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void requestStockHisAlarm(Context context, String uid, int setCode, String code, long date, MarketAlarmCallback callback) {
        // date is in milliseconds here; the implementation divides it by 1000 before sending it.
        MarketAlarmManagerImpl.getInstance(context).requestStockHisAlarm(uid, setCode, code, date, callback);
    }

    /**
     * 请求历史提醒信息
     *
     * @param context  上下文
     * @param uid      用户id
     * @param order    排序方式 时间排序或个股排序
     * @param date     起始时间(毫秒)
     * @param callback 响应接口{@link MarketAlarmCallback}
     */
    public static void requestUserHisAlarm(Context context, String uid, UPAlarmOrder order, long date, MarketAlarmCallback callback) {
        MarketAlarmManagerImpl.getInstance(context).requestUserHisAlarm(uid, order, date, callback);
    }

    /**
     * 排序方式
     */
    public enum UPAlarmOrder {
        /**
         * Only UPAlarmOrderTime is tested explicitly in requestUserHisAlarm; any other value, null
         * included, takes the per-stock grouped branch.
         */
        UPAlarmOrderTime,  // 时间排序
        UPAlarmOrderStock, // 个股排序
    }

    /**
     * Holds the two remote agents, their client infos and a main-thread Handler for the whole
     * process; all request methods share this state and never replace it after construction.
     */
    public static class MarketAlarmManagerImpl {
        /**
         * volatile so the double-checked locking in getInstance never hands out a partly built
         * instance to another thread.
         */
        private static volatile MarketAlarmManagerImpl sInstance;

        private PriceAlarmAgent mAgent;
        private PushCacheAgent mPushCacheAgent;
        /**
         * Client info for the price-alarm protocol; mPushInfo below is the same GUID and XUA in
         * the push-cache protocol's own HClientInfo type, since the two agents use different
         * generated classes.
         */
        private HClientInfo mAlarmInfo;
        private com.velrodor.taf.protocol.HQExtend.HClientInfo mPushInfo;
        /**
         * Bound to the main looper so callbackToMain can deliver results on the UI thread,
         * whichever thread the network or database work finished on.
         */
        private Handler mMainHandler;

        private MarketAlarmManagerImpl(Context context) {
            mAgent = new PriceAlarmAgent(context, "hq_pricealarm");
            mPushCacheAgent = new PushCacheAgent(context, "hq_pushcache");
            mMainHandler = new Handler(Looper.getMainLooper());

            // GUID and XUA are read once here, so both client infos keep these values for the life
            // of the singleton.
            String guid = TAFManager.getGUIDString(context);
            String xua = TAFManager.getXUA(context);
            mAlarmInfo = new HClientInfo(guid, xua);
            mPushInfo = new com.velrodor.taf.protocol.HQExtend.HClientInfo(guid, xua);
        }

        /**
         * Double-checked locking: the unsynchronized null test keeps later calls lock-free, and
         * the second test inside the lock stops two racing first callers from each building an
         * instance.
         */
        public static MarketAlarmManagerImpl getInstance(Context context) {
            if (sInstance == null) {
                synchronized (MarketAlarmManagerImpl.class) {
                    if (sInstance == null) {
                        sInstance = new MarketAlarmManagerImpl(context);
                    }
                }
            }
            return sInstance;
        }

        /**
         * Chooses between two lookups by the number of stocks in param: zero stocks fetches every
         * subscription of the user, otherwise only the stock at position 0 is queried. For
         * example, a param with two stocks added still asks only about the first.
         */
        private void requestAlarmData(MarketAlarmParam param, final MarketAlarmCallback callback) {
            if (param != null && !TextUtils.isEmpty(param.uid)) {
                if (param.size() == 0) {
                    requestAllSubInfoList(param.uid, callback);
                } else {
                    requestSubInfo(param.uid, param.getSetCode(), param.getCode(), callback);
                }
            } else {
                // A null param or empty uid sends no request; the caller still gets a callback,
                // with retCode -1 and no data.
                MarketAlarmResponse response = new MarketAlarmResponse();
                callbackToMain(callback, response);
            }
        }

        /**
         * Removes the alarms of all stocks held in param in one batch request; the reply carries
         * only a return code, no data.
         */
        private void deleteAlarmData(MarketAlarmParam param, final MarketAlarmCallback callback) {
            if (param != null && !TextUtils.isEmpty(param.uid)) {
                HBatchDelSubReq req = new HBatchDelSubReq();
                req.stClient = mAlarmInfo;
                req.sUid = param.uid;
                // The array is sized to param.size() and filled by index, so the i-th market code
                // is paired with the i-th stock code. Market codes are narrowed to short for the
                // protocol.
                req.vStocks = new HStockInfo[param.size()];
                for (int i = 0; i < param.size(); i++) {
                    req.vStocks[i] = new HStockInfo((short) param.getSetCode(i), param.getCode(i));
                }

                mAgent.newBatchDelSubRequest(req).enqueue(new TAFCallback<PriceAlarmAgent.BatchDelSubResponse>() {
                    @Override
                    public void onResponse(TAFRequest<PriceAlarmAgent.BatchDelSubResponse> request,
                                           TAFResponse<PriceAlarmAgent.BatchDelSubResponse> response) {
                        MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                        // retCode is copied from the server's _ret only when the call succeeded
                        // and has a result; otherwise the response keeps -1.
                        if (response != null && response.isSuccessful() && response.result != null) {
                            alarmResponse.retCode = response.result._ret;
                        }
                        callbackToMain(callback, alarmResponse);
                    }
                });
            } else {
                MarketAlarmResponse response = new MarketAlarmResponse();
                callbackToMain(callback, response);
            }
        }

        /**
         * Subscribes alarms for the stock at position 0 of param only. The settings map, keyed by
         * alarm type, and the expire value are passed on unchanged.
         */
        private void subscribePriceAlarm(MarketAlarmParam param, final MarketAlarmCallback callback) {
            HSubAlarmExReq req = new HSubAlarmExReq();
            req.stClient = mAlarmInfo;
            req.sUid = param.uid;
            req.shtMarket = (short) param.getSetCode();
            req.sCode = param.getCode();
            req.mParam = param.settings;
            req.eExpire = param.expire;
            mAgent.newSubAlarmExRequest(req).enqueue(new TAFCallback<PriceAlarmAgent.SubAlarmExResponse>() {
                @Override
                public void onResponse(TAFRequest<PriceAlarmAgent.SubAlarmExResponse> request,
                                       TAFResponse<PriceAlarmAgent.SubAlarmExResponse> response) {
                    MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                    if (response != null && response.isSuccessful() && response.result != null) {
                        alarmResponse.retCode = response.result._ret;
                    }
                    callbackToMain(callback, alarmResponse);
                }
            });

        }

        /**
         * Fetches every alarm subscription of the user and maps each usable entry to a
         * MarketAlarmData.
         */
        private void requestAllSubInfoList(String uid, final MarketAlarmCallback callback) {
            HGetUserSubReq req = new HGetUserSubReq(mAlarmInfo, uid);
            mAgent.newGetUserSubRequest(req).enqueue(new TAFCallback<PriceAlarmAgent.GetUserSubResponse>() {
                @Override
                public void onResponse(TAFRequest<PriceAlarmAgent.GetUserSubResponse> request,
                                       TAFResponse<PriceAlarmAgent.GetUserSubResponse> response) {
                    MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                    if (response != null && response.isSuccessful() && response.result != null) {
                        alarmResponse.retCode = response.result._ret;
                        // The list is parsed only when the server reports 0; any other code is
                        // returned with no data list.
                        if (alarmResponse.retCode == 0 && response.result.stRsp != null) {
                            HSubInfoEx[] subInfoExArray = response.result.stRsp.vData;
                            // An empty or null array leaves dataList null, not an empty list, so
                            // callers must check for null.
                            if (subInfoExArray != null && subInfoExArray.length > 0) {
                                List<MarketAlarmData> datas = new ArrayList<>(subInfoExArray.length);
                                for (HSubInfoEx subInfoEx : subInfoExArray) {
                                    // Entries missing their stock or alarm values are skipped, so
                                    // the list can be shorter than the array and can even end up
                                    // empty but non-null.
                                    if (subInfoEx.stStock != null && subInfoEx.mValue != null) {
                                        MarketAlarmData data = new MarketAlarmData(subInfoEx.mValue);
                                        data.name = subInfoEx.sStockname;
                                        data.setCode = subInfoEx.stStock.shtMarket;
                                        data.code = subInfoEx.stStock.sCode;
                                        datas.add(data);
                                    }
                                }
                                alarmResponse.setDataList(datas);
                            }
                        }
                    }
                    callbackToMain(callback, alarmResponse);
                }
            });
        }

        /**
         * Fetches the alarm settings of one stock for the user.
         */
        private void requestSubInfo(String uid, int setCode, String code, final MarketAlarmCallback callback) {
            HGetUserStockSubReq req = new HGetUserStockSubReq();
            req.stClient = mAlarmInfo;
            req.sUid = uid;
            req.stStock = new HStockInfo((short) setCode, code);
            mAgent.newGetUserStockSubRequest(req).enqueue(new TAFCallback<PriceAlarmAgent.GetUserStockSubResponse>() {
                @Override
                public void onResponse(TAFRequest<PriceAlarmAgent.GetUserStockSubResponse> request,
                                       TAFResponse<PriceAlarmAgent.GetUserStockSubResponse> response) {
                    MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                    if (response != null && response.isSuccessful() && response.result != null) {
                        alarmResponse.retCode = response.result._ret;
                        HGetUserStockSubRsp rsp = response.result.stRsp;
                        if (alarmResponse.retCode == 0 && rsp != null) {
                            // Wraps the single reply in a one-element list so
                            // MarketAlarmResponse.getData returns it.
                            List<MarketAlarmData> datas = new ArrayList<>(1);
                            datas.add(new MarketAlarmData(rsp.mValue));
                            alarmResponse.setDataList(datas);
                        }
                    }
                    callbackToMain(callback, alarmResponse);
                }
            });
        }

        /**
         * Builds a map from stock key to its "new" flag for the current user, read from the local
         * database on a thread run through UPThreadUtil.
         */
        public void loadAlarmNewData(final Context context, final MarketAlarmCallback callback) {
            UPThreadUtil.execute(new Runnable() {
                @Override
                public void run() {
                    MarketAlarmResponse response = new MarketAlarmResponse();
                    // retCode is set to 0 up front, so this result reports success even when no
                    // user is logged in, in which case the map is empty.
                    response.retCode = 0;
                    Map<String, Boolean> map = new HashMap<>();
                    UPUser user = UPUserManager.getUser(context);
                    if (user != null) {
                        List<MarketAlarmNewData> datas = MarketDBManager.getInstance(context).loadAlarmNewData(user.uid);
                        for (MarketAlarmNewData data : datas) {
                            String key = UPStockUtil.getStockKey(data.setCode, data.code);
                            // Only the first row for a stock key is kept and later rows with the
                            // same key are ignored. For rows (A, true) then (A, false), A maps to
                            // true, so the result depends on the order the database returns.
                            if (map.containsKey(key)) {
                                continue;
                            }
                            map.put(key, data.isNew);
                        }
                    }
                    response.setNewList(map);
                    callbackToMain(callback, response);
                }
            });
        }

        /**
         * With a null callback the result is dropped and nothing is posted.
         */
        private void callbackToMain(final MarketAlarmCallback callback, final MarketAlarmResponse response) {
            if (callback != null) {
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResponse(response);
                    }
                });
            }
        }

        // 请求历史提醒个股信息
        private void requestStockHisAlarm(String uid, int setCode, String code, final long date, final MarketAlarmCallback callback) {
            // Requests the alarm-message history of one stock through the push-cache agent.
            HGetUserStockMsgReq req = new HGetUserStockMsgReq();
            req.stClient = mPushInfo;
            req.sUid = uid;
            req.ePlatform = 2;
            // Milliseconds are turned into seconds by integer division, so a date of 12345678 ms
            // is sent as 12345, and the sub-second part is dropped.
            req.iStart = date / 1000L;
            // iNum is fixed at 20 in this request; the grouped request below uses 5.
            req.iNum = 20;

            HStock stock = new HStock();
            stock.shtMarket = (short) setCode;
            stock.sCode = code;
            req.stStock = stock;

            mPushCacheAgent.newGetUserStockMsgRequest(req).enqueue(new TAFCallback<PushCacheAgent.GetUserStockMsgResponse>() {
                @Override
                public void onResponse(TAFRequest<PushCacheAgent.GetUserStockMsgResponse> request, TAFResponse<PushCacheAgent.GetUserStockMsgResponse> response) {
                    MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                    // If the call did not succeed, no history list is set and retCode stays -1.
                    if (response.isSuccessful()) {
                        if (response.result != null) {
                            alarmResponse.retCode = response.result._ret;
                            // A reply with a null message array keeps the server's retCode but
                            // leaves historyInfoList null.
                            if (response.result.stRsp != null && response.result.stRsp.vMsg != null) {
                                List<MarketAlarmHistoryData> historyAlarmList = new ArrayList<>();
                                // Per-stock entries copy the message URL but not the alarm type;
                                // the user-wide time-ordered branch below does the opposite.
                                for (HUserMsg msg : response.result.stRsp.vMsg) {
                                    MarketAlarmHistoryData data = new MarketAlarmHistoryData();
                                    data.stockName = msg.stStock.sName;
                                    data.stockCode = msg.stStock.sCode;
                                    data.setCode = msg.stStock.shtMarket;
                                    data.title = msg.sAppTitle;
                                    data.content = msg.sMsg;
                                    // 后台返回秒，转换为毫秒
                                    data.time = msg.lTime * 1000L;
                                    data.url = msg.sUrl;
                                    historyAlarmList.add(data);
                                }
                                alarmResponse.setHistoryInfoList(historyAlarmList);
                            }
                        }
                    }
                    callbackToMain(callback, alarmResponse);
                }
            });
        }

        // 请求历史提醒
        private void requestUserHisAlarm(String uid, UPAlarmOrder order, final long date, final MarketAlarmCallback callback) {
            // Time order returns one flat list through setHistoryInfoList; the else branch returns
            // stock-grouped lists through setSortHistoryInfoList, so callers must read the getter
            // that matches the order they asked for.
            if (order == UPAlarmOrder.UPAlarmOrderTime) {
                HGetUserMsgReq req = new HGetUserMsgReq();
                req.stClient = mPushInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                // Same millisecond-to-second division as in requestStockHisAlarm.
                req.iStart = date / 1000L;
                req.iNum = 20;

                mPushCacheAgent.newGetUserMsgRequest(req).enqueue(new TAFCallback<PushCacheAgent.GetUserMsgResponse>() {

                    @Override
                    public void onResponse(TAFRequest<PushCacheAgent.GetUserMsgResponse> request, TAFResponse<PushCacheAgent.GetUserMsgResponse> response) {
                        MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                        // If the call did not succeed, retCode stays -1 and no list is set.
                        if (response.isSuccessful()) {
                            if (response.result != null) {
                                alarmResponse.retCode = response.result._ret;
                                if (response.result.stRsp != null && response.result.stRsp.vMsg != null) {
                                    List<MarketAlarmHistoryData> historyAlarmList = new ArrayList<>();
                                    for (HUserMsg msg : response.result.stRsp.vMsg) {
                                        MarketAlarmHistoryData data = new MarketAlarmHistoryData();
                                        data.stockName = msg.stStock.sName;
                                        data.stockCode = msg.stStock.sCode;
                                        data.setCode = msg.stStock.shtMarket;
                                        data.title = msg.sAppTitle;
                                        data.content = msg.sMsg;
                                        // 后台返回秒，转换为毫秒
                                        data.time = msg.lTime * 1000L;
                                        data.alarmType = msg.iType;
                                        historyAlarmList.add(data);
                                    }
                                    alarmResponse.setHistoryInfoList(historyAlarmList);
                                }
                            }
                        }
                        callbackToMain(callback, alarmResponse);
                    }
                });
            } else {
                // Handles UPAlarmOrderStock and also any other non-time order, null included.
                HGetStockSortMsgReq req = new HGetStockSortMsgReq();
                req.stClient = mPushInfo;
                req.sUid = uid;
                req.ePlatform = 2;
                req.iStart = date / 1000L;
                // Unlike the 20 used in the other history requests, this request sets iNum to 5.
                req.iNum = 5;

                mPushCacheAgent.newGetStockSortMsgRequest(req).enqueue(new TAFCallback<PushCacheAgent.GetStockSortMsgResponse>() {
                    @Override
                    public void onResponse(TAFRequest<PushCacheAgent.GetStockSortMsgResponse> request, TAFResponse<PushCacheAgent.GetStockSortMsgResponse> response) {
                        MarketAlarmResponse alarmResponse = new MarketAlarmResponse();
                        if (response.isSuccessful()) {
                            if (response.result != null) {
                                alarmResponse.retCode = response.result._ret;
                                if (response.result.stRsp != null && response.result.stRsp.vMsg != null) {
                                    // One inner list is added per group that has a message array;
                                    // groups with a null array are skipped, so outer positions
                                    // need not line up with the server's groups.
                                    List<List<MarketAlarmHistoryData>> sortAlarms = new ArrayList<>();
                                    for (HStockSortMsg stockSortMsg : response.result.stRsp.vMsg) {
                                        if (stockSortMsg.vMsg != null) {
                                            List<MarketAlarmHistoryData> historyAlarmList = new ArrayList<>();
                                            for (HUserMsg msg : stockSortMsg.vMsg) {
                                                MarketAlarmHistoryData data = new MarketAlarmHistoryData();
                                                data.stockName = msg.stStock.sName;
                                                data.stockCode = msg.stStock.sCode;
                                                data.setCode = msg.stStock.shtMarket;
                                                data.title = msg.sAppTitle;
                                                data.content = msg.sMsg;
                                                // 后台返回秒，转换为毫秒
                                                data.time = msg.lTime * 1000L;
                                                data.alarmType = msg.iType;
                                                historyAlarmList.add(data);
                                            }
                                            sortAlarms.add(historyAlarmList);
                                        }
                                    }
                                    // Set even when every group was skipped, in which case the
                                    // outer list is empty but non-null.
                                    alarmResponse.setSortHistoryInfoList(sortAlarms);
                                }
                            }
                        }
                        callbackToMain(callback, alarmResponse);
                    }
                });
            }
        }
    }
}
