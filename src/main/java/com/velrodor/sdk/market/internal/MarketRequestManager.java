/*
 * Keeps at most one live request per integer id and sends each through a main-looper Handler to
 * MarketPushScheduler. Responses then drive the next send. request() cancels any previous entry
 * for the id, builds the request with the internal responseCallback, stores a RequestHolder, and
 * posts a message; handleMessage submits the request. responseCallback drops stale responses,
 * merges push data into caches keyed by stock, forwards the result to the caller's callback, and
 * reschedules. A push request can be paired with a backup timed request stored under the mirrored
 * id Integer.MAX_VALUE - reqId.
 */
package com.velrodor.sdk.market.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.market.UPMarketCallback;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.UPMarketParam;
import com.velrodor.sdk.market.UPMarketResponse;
import com.velrodor.sdk.market.data.UPMarketPriceVolData;
import com.velrodor.sdk.market.data.UPMarketTickData;
import com.velrodor.sdk.market.data.UPMarketTransData;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 行情数据请求管理类
 */
public class MarketRequestManager implements Handler.Callback {
    private final Context context;
    private final Handler handler;
    /**
     * Fallback polling interval. It is used when fixed intervals are on, or when the scheduler
     * reports no positive update time.
     */
    private final int timeoutMs; // 默认的轮询请求间隔（毫秒）
    private boolean useFixedTimeout; // 轮询请求是否使用固定间隔
    /**
     * Keyed by request id, including the mirrored ids of timed backup requests. Each key holds the
     * current request and the caller's callback.
     */
    private final SparseArray<RequestHolder> requestHolders = new SparseArray<>();
    /**
     * The trade, tick and price-volume caches are keyed by requestKey, which uses only the first
     * stock. Two requests whose first stock is the same therefore share one entry.
     */
    private final Map<String, List<UPMarketTransData>> transCache = new HashMap<>();
    private final Map<String, List<UPMarketTickData>> tickCache = new HashMap<>();
    private final Map<String, UPMarketPriceVolData> priceVolCache = new HashMap<>();

    public MarketRequestManager(Context context) {
        // Defaults to a 3000 ms fallback with adaptive intervals.
        this(context, 3000, false);
    }

    public MarketRequestManager(Context context, int timeoutMs, boolean useFixedTimeout) {
        // Stores the application context obtained from the given one, and every request is built
        // with it.
        this.context = UPAndroidUtil.getAppContext(context);
        // All posted messages are handled on the main thread by handleMessage, because this object
        // is the Handler's callback.
        this.handler = new Handler(Looper.getMainLooper(), this);
        // A non-positive interval falls back to 3000 ms.
        this.timeoutMs = timeoutMs > 0 ? timeoutMs : 3000;
        this.useFixedTimeout = useFixedTimeout;
    }

    /**
     * 修改请求的wantNum
     */
    public void setWantNum(int reqId, int wantNum) {
        RequestHolder holder = requestHolders.get(reqId);
        if (holder == null) {
            return;
        }

        // The request is rebuilt only when the value actually changes. The rebuilt request
        // replaces holder.request, so late responses to the old object fail the identity check in
        // responseCallback and are ignored.
        if (holder.request.param.getWantNum() != wantNum) {
            holder.request.param.setWantNum(wantNum);
            holder.request = MarketRequestCreator.createRequestWithTag(context, reqId, holder.request.reqType, holder.request.param, holder.request.callback);
            // A zero delay sends the request now, and postRequest first removes any pending send
            // for this id.
            postRequest(reqId, holder.request, 0L);
        }
    }

    /**
     * 修改请求的起始序号
     */
    public void setStartNo(int reqId, int startNo) {
        RequestHolder holder = requestHolders.get(reqId);
        if (holder == null) {
            return;
        }

        if (holder.request.param.getStartNo() != startNo) {
            holder.request.param.setStartNo(startNo);
            holder.request = MarketRequestCreator.createRequestWithTag(context, reqId, holder.request.reqType, holder.request.param, holder.request.callback);
            postRequest(reqId, holder.request, 0L);
        }
    }

    /**
     * 带推送标识的请求
     *
     * @param reqId        请求Id
     * @param reqType      请求类型
     * @param param        请求参数
     * @param pushInterval 推送方式，0为不推送，1为推送并附带延迟的定时请求
     */
    public void requestWithPushFlag(int reqId, int reqType, UPMarketParam param, UPMarketCallback callback, int pushInterval) {
        if (param == null) {
            param = new UPMarketParam();
        }

        // Push is enabled only when pushInterval is non-zero, the push flag is not 3, and HTTP is
        // not forced. Otherwise the request is sent as a plain request, and any mirrored timed
        // request is stopped.
        if (pushInterval != 0 && param.getPushFlag() != 3 && !param.isForceHttp()) {
            if (pushInterval == 1) { // 附带定时请求
                // The param is cloned so that setting the timed copy's flag to 4 leaves the live
                // param untouched. The live param then gets flag 1.
                UPMarketParam intervalParam = param.clone();
                intervalParam.setPushFlag((byte) 4);
                // The timed copy is stored under the mirrored id. For example, reqId 5 uses
                // 2147483642, which cancel() also removes.
                request(Integer.MAX_VALUE - reqId, reqType, intervalParam, callback);
            }
            param.setPushFlag((byte) 1);
        } else { // 新的状态为不推送（或）需要强制http，则停止定时请求
            cancelRequest(Integer.MAX_VALUE - reqId);
        }
        request(reqId, reqType, param, callback);
    }

    /**
     * 取消请求
     *
     * @param reqId 请求Id
     */
    private void cancelRequest(int reqId) {
        // The pending message is removed before the holder lookup, so a scheduled send stops even
        // when no holder exists.
        handler.removeMessages(reqId);
        RequestHolder holder = requestHolders.get(reqId);
        if (holder == null) {
            return;
        }
        // The holder is removed before the cancel is submitted, so any response that arrives later
        // finds no holder and is dropped.
        requestHolders.remove(reqId);
        // 取消推送请求
        if (holder.request.isPushReq()) {
            // For a push request, the trade and tick caches are cleared. The shared param's flag
            // is set to 2, and a request with the same id but a null callback goes straight to the
            // scheduler instead of through the handler.
            clearCache(holder);
            holder.request.param.setPushFlag((byte) 2);
            UPMarketRequest request = MarketRequestCreator.createRequestWithId(context, holder.request.reqId, holder.request.reqType, holder.request.param, null);
            MarketPushScheduler.submit(context, request);
        }
    }

    /**
     * 进行请求
     *
     * @param reqId    请求Id
     * @param reqType  请求类型
     * @param param    请求参数
     * @param callback 请求回调
     */
    public void request(int reqId, int reqType, UPMarketParam param, UPMarketCallback callback) {
        // Any earlier request with this id is cancelled first, so an old push subscription is
        // withdrawn and its caches cleared before the new holder is stored.
        cancelRequest(reqId);
        // The request carries the internal responseCallback, with the id as its tag. The caller's
        // callback is kept only in the holder and is invoked after merging.
        UPMarketRequest request = MarketRequestCreator.createRequestWithTag(context, reqId, reqType, param, responseCallback);
        requestHolders.put(reqId, new RequestHolder(request, callback));
        // A timed request with flag 4 is first sent after 10 seconds; any other request is sent at
        // once.
        if (param.getPushFlag() == 4) { // 定时请求，延迟发送
            postRequest(reqId, request, 10000L);
        } else { // 进行发包请求
            postRequest(reqId, request, 0L);
        }
    }

    /**
     * 取消请求
     *
     * @param reqId 请求Id
     */
    public void cancel(int reqId) {
        cancelRequest(reqId);               // 取消直接请求
        cancelRequest(Integer.MAX_VALUE - reqId); // 取消定时请求
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        // The keys are copied first because cancel removes entries from requestHolders while the
        // loop runs. A mirrored id cancels its primary as well, and a repeated cancel of an id
        // that is already gone returns early.
        int[] ids = new int[requestHolders.size()];
        for (int i = 0, size = requestHolders.size(); i < size; i++) {
            ids[i] = requestHolders.keyAt(i);
        }
        for (int id : ids) {
            cancel(id);
        }
    }

    /**
     * 更新某个请求的股票列表
     *
     * @param reqId    请求Id
     * @param setCodes 市场代码列表
     * @param codes    股票代码列表
     */
    public void updateCodeList(int reqId, List<Integer> setCodes, List<String> codes) {
        RequestHolder holder = requestHolders.get(reqId);
        if (holder == null) {
            return;
        }

        // The whole stock list is replaced in place, and the request is then rebuilt and sent at
        // once under the same id.
        holder.request.param.clear();
        holder.request.param.add(setCodes, codes);
        holder.request = MarketRequestCreator.createRequestWithTag(context, reqId, holder.request.reqType, holder.request.param, holder.request.callback);
        postRequest(reqId, holder.request, 0L);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Each message carries the request that was current when it was posted. postRequest keeps
        // at most one pending message per id.
        MarketPushScheduler.submit(context, (UPMarketRequest) msg.obj);
        return true;
    }

    private final UPMarketCallback responseCallback = new UPMarketCallback() {

        @Override
        public void onResponse(UPMarketResponse response) {
            // The tag holds the id set in request(), and is used to find the holder.
            int pushInterval = (Integer) response.request.tag;

            RequestHolder holder = requestHolders.get(pushInterval);
            if (holder == null || holder.request == null) {
                return;
            }

            // 只回调最新的请求结果
            if (response.request != holder.request) {
                return;
            }

            boolean isPushReq = holder.request.isPushReq();
            if (isPushReq) {
                // Merging happens before the caller's callback runs, so the caller sees the filled
                // or accumulated lists.
                mergeResponse(holder, response);
            }

            holder.callback.onResponse(response);

            // 回调中请求已被取消则直接返回
            holder = requestHolders.get(pushInterval);
            if (holder == null) {
                return;
            }

            // 标记请求已不是首次返回
            if (holder.request != null) {
                // Later responses are treated as increments. mergeResponse relies on
                // isFirstResponse to reset its caches and to fill in missing quotes.
                holder.request.isFirstResponse = false;
            }

            // A push request answered over HTTP counts as a polled request here, so it is
            // rescheduled like any other.
            isPushReq = (holder.request != null && holder.request.isPushReq() && !response.isFromHttp()) ;
            // Any failure retries after 3 s. A successful plain request polls again at the
            // computed interval. A successful push request is not re-posted, because later data is
            // expected to arrive by push.
            if (!response.isSuccessful()) {
                // 返回出错，3秒后重新请求
                postRequest(pushInterval, holder.request, 3000L);
            } else {
                // 返回正常，按计算出的间隔继续请求
                if (!isPushReq) {
                    postRequest(pushInterval, holder.request, computeTimeout(holder.request != null ? holder.request.param : null));
                }
            }

            if (isPushReq) { // 推送正常时推迟对应的定时请求
                holder = requestHolders.get(Integer.MAX_VALUE - pushInterval);
                if (holder == null) {
                    return;
                }
                // Each successful push postpones the mirrored timed request to the computed
                // interval plus 7 s. For example, an interval of 3000 ms gives 10000 ms, matching
                // its initial 10 s delay.
                postRequest(Integer.MAX_VALUE - pushInterval, holder.request, computeTimeout(requestHolders.get(pushInterval).request.param) + 7000L);
            }
        }
    };

    /** 单个请求的holder结构对象 */
    public final class RequestHolder {
        public UPMarketRequest request;
        public final UPMarketCallback callback;

        public RequestHolder(UPMarketRequest request, UPMarketCallback callback) {
            this.request = request;
            this.callback = callback;
        }
    }

    /**
     * 处理推送响应包（补齐行情数据，并与缓存的数据合并）
     */
    private void mergeResponse(RequestHolder request, UPMarketResponse response) {
        // A failed response is returned unchanged, and no cache is touched.
        if (!response.isSuccessful()) {
            return;
        }
        int wantNum = request.request.param.getWantNum();
        String key = requestKey(request.request);
        if (request.request.reqType == UPMarketRequest.REQ_TYPE_STOCK_HQ) {
            // 行情数据进行补齐
            UPMarketParam param = request.request.param;
            List<UPMarketData> datas = response.getDataList();
            // Quotes are filled in only on the first response, only when fewer items came back
            // than stocks were requested, and only when the flag is not 2.
            if (request.request.isFirstResponse && param != null && param.size() > (datas == null ? 0 : datas.size()) && param.getPushFlag() != 2) {
                UPMarketLog.d(context, "handlePushRspData", "stockHq fill:" + param.size() + ", rsp:" + (datas == null ? 0 : datas.size()));
                SparseArray<UPMarketData> array = new SparseArray<>();
                if (datas != null) {
                    for (UPMarketData data : datas) {
                        // Returned quotes are indexed by MarketCache.hashKey of set code and code,
                        // so they can be matched against the requested list.
                        array.put(MarketCache.hashKey(data.setCode, data.code), data);
                    }
                }

                // The list is rebuilt in request order. For example, a request for A, B, C that
                // returns only B yields A as a placeholder, then the returned B, then C as a
                // placeholder. Each placeholder is filled from the local code database.
                List<UPMarketData> newDataList = new ArrayList<>(param.size());
                for (int i = 0; i < param.size(); i++) {
                    UPMarketData data = array.get(MarketCache.hashKey(param.getSetCode(i), param.getCode(i)));
                    if (data != null) {
                        newDataList.add(data);
                    } else {
                        data = new UPMarketData(param.getSetCode(i), param.getCode(i));
                        UPMarketDataUtil.dataFromCodeDB(context, data);
                        newDataList.add(data);
                    }
                }
                response.setDataList(newDataList);
            }
        } else if (request.request.reqType == UPMarketRequest.REQ_TYPE_TRANS_DATA) {
            List<UPMarketTransData> datas = transCache.get(key);
            // 如果是第一次返回的数据，则先清空之前的缓存
            if (datas != null && datas.size() > 0) {
                if (request.request.isFirstResponse) {
                    datas.clear();
                }
            }

            if (response.getTransDataList() != null) {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                datas.addAll(response.getTransDataList());
                // A non-positive wantNum caps the history at 500 items.
                if (wantNum <= 0) {
                    wantNum = 500;
                }
                if (datas.size() > wantNum) {
                    // Only the newest wantNum items are kept. For example, 480 cached plus 40 new
                    // gives 520, and with a cap of 500 the items at positions 20 to 519 remain.
                    datas = new ArrayList<>(datas.subList(datas.size() - wantNum, datas.size()));
                }
                transCache.put(key, datas);
            }
            // A response with no trade list is given the existing cached list, which may be null.
            response.setTransDataList(transCache.get(key));
        } else if (request.request.reqType == UPMarketRequest.REQ_TYPE_TICK_DATA) {
            // Same accumulate, cap and replace steps as the trade branch, applied to tick data and
            // tickCache.
            List<UPMarketTickData> datas = tickCache.get(key);
            // 如果是第一次返回的数据，则先清空之前的缓存
            if (datas != null && datas.size() > 0) {
                if (request.request.isFirstResponse) {
                    datas.clear();
                }
            }

            if (response.getTickDataList() != null) {
                if (datas == null) {
                    datas = new ArrayList<>();
                }
                datas.addAll(response.getTickDataList());
                if (wantNum <= 0) {
                    wantNum = 500;
                }
                if (datas.size() > wantNum) {
                    datas = new ArrayList<>(datas.subList(datas.size() - wantNum, datas.size()));
                }
                tickCache.put(key, datas);
            }
            response.setTickDataList(tickCache.get(key));
        } else if (request.request.reqType == UPMarketRequest.REQ_TYPE_STOCK_PRICE_VOLUME) {
            UPMarketPriceVolData datas = priceVolCache.get(key);
            // The first response replaces the cached price-volume data outright. If that data is
            // null, the key is removed below.
            if (request.request.isFirstResponse) {
                datas = response.getPriceVolData();
            } else {
                if (response.getPriceVolData() != null && response.getPriceVolData().priceVolList != null) {
                    if (datas == null) {
                        datas = new UPMarketPriceVolData();
                    }
                    if (datas.priceVolList == null) {
                        datas.priceVolList = new ArrayList<>();
                    }
                    // 加入的数据不在原列表中，则加入。否则原数据量增加
                    for (UPMarketPriceVolData.PriceVolItem item1 : response.getPriceVolData().priceVolList) {
                        boolean isUpdate = false;
                        for (UPMarketPriceVolData.PriceVolItem item2 : datas.priceVolList) {
                            if (item1.price == item2.price) {
                                item2.volume += item1.volume;
                                isUpdate = true;
                            }
                        }
                        if (!isUpdate) {
                            datas.priceVolList.add(item1);
                        }
                    }
                    // The maximum item is taken from the latest response, not recomputed from the
                    // merged list.
                    datas.maxPriceVolItem = response.getPriceVolData().maxPriceVolItem;
                }
            }

            // Trimming to the last wantNum items applies only when wantNum is positive; unlike
            // trade and tick data, there is no 500 default here.
            if (wantNum > 0 && datas != null && datas.priceVolList != null && datas.priceVolList.size() > wantNum) {
                List<UPMarketPriceVolData.PriceVolItem> list = datas.priceVolList.subList(datas.priceVolList.size() - wantNum, datas.priceVolList.size());
                datas.priceVolList = new ArrayList<>(list);
            }

            if (datas != null) {
                priceVolCache.put(key, datas);
            } else {
                priceVolCache.remove(key);
            }
            response.setPriceVolData(datas);

        }
    }

    private String requestKey(UPMarketRequest request) {
        // The key is the first stock's set code and code joined by an underscore, for example
        // "1_600000".
        return request.param.getSetCode(0) + "_" + request.param.getCode(0);
    }

    /**
     * 清除请求后对应的缓存
     *
     * @param request 请求
     */
    private void clearCache(RequestHolder request) {
        String key = requestKey(request.request);
        // Only the trade and tick caches are removed here; price-volume entries stay in
        // priceVolCache.
        if (request.request.reqType == UPMarketRequest.REQ_TYPE_TRANS_DATA) {
            transCache.remove(key);
        } else if (request.request.reqType == UPMarketRequest.REQ_TYPE_TICK_DATA) {
            tickCache.remove(key);
        }
    }

    private void postRequest(int reqId, UPMarketRequest request, long delayMs) {
        // Any pending message for the id is removed before the new one is sent, so each id has at
        // most one scheduled send.
        handler.removeMessages(reqId);
        // The message's what field is the id and its obj is the request, which handleMessage casts
        // back and submits.
        Message msg = handler.obtainMessage(reqId, request);
        handler.sendMessageDelayed(msg, delayMs);
    }

    /**
     * 计算下次轮询请求的间隔
     *
     * @param request 请求参数
     * @return 下次请求的请求间隔（单位：毫秒）
     */
    private long computeTimeout(UPMarketParam request) {
        // With fixed intervals enabled, the scheduler's update times are ignored.
        if (useFixedTimeout) {
            return timeoutMs;
        }

        // With no stocks, market 0's update time is used, or the fallback if that time is not
        // positive.
        if (request == null || request.size() == 0) { // 没有股票代码时，使用默认市场的更新间隔
            long timeout = MarketPushScheduler.getUpdateTime(context, 0);
            return (timeout > 0) ? timeout : timeoutMs;
        }

        long minTimeout = Long.MAX_VALUE;
        for (int i = 0, size = request.size(); i < size; i++) {
            // When a set code maps to several session codes, each one is checked. The smallest
            // update time across all stocks wins, with non-positive times replaced by the
            // fallback. For example, times of 3000 and 1000 give 1000.
            if (MarketSDKConfig.getSessionCodes(request.getSetCode(i)) != null) {
                // 对应多个市场代码时，取其中最小的间隔
                for (int setCode : MarketSDKConfig.getSessionCodes(request.getSetCode(i))) {
                    long timeout = MarketPushScheduler.getUpdateTime(context, setCode);
                    if (timeout <= 0) {
                        timeout = timeoutMs;
                    }

                    minTimeout = Math.min(minTimeout, timeout);
                }
            } else {
                long timeout = MarketPushScheduler.getUpdateTime(context, request.getSetCode(i));
                if (timeout <= 0) {
                    timeout = timeoutMs;
                }

                minTimeout = Math.min(minTimeout, timeout);
            }
        }
        // The result stays Long.MAX_VALUE only if no time was compared at all, for example when
        // every session-code array is empty; the fallback is then returned.
        return (minTimeout != Long.MAX_VALUE) ? minTimeout : timeoutMs;
    }
}
