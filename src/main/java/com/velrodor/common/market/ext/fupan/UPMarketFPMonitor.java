package com.velrodor.common.market.ext.fupan;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.common.market.ext.fupan.internal.UPMarketFPCoreManager;
import com.velrodor.common.market.ext.fupan.internal.UPMarketFPReqFactory;
import com.velrodor.common.market.ext.fupan.internal.UPMarketFPRequest;
import com.velrodor.sdk.market.UPMarketManager;
import com.velrodor.sdk.market.UPMarketParam;

/**
 * 复盘数据轮询管理
 *
 */
public class UPMarketFPMonitor implements Handler.Callback {
    /**
     * 3000 ms is the retry delay after a failed response. It is also the fallback when the
     * constructor interval is zero or negative.
     */
    private static final int REFRESH_INTERVAL = 3 * 1000;

    private final Context mContext;
    private final Handler mHandler;
    private final int mDefaultInterval;
    /**
     * Maps monitorId to its current request. The monitorId is also the handler message's what, so
     * each id has at most one pending poll.
     */
    private final SparseArray<MyRequest> mRequestMap = new SparseArray<>();

    private final UPMarketFPCallback MyCallback = new UPMarketFPCallback() {
        @Override
        public void onResponse(UPMarketFPResponse fpResponse) {
            // The tag was set to monitorId by createWithTag, so the cast expects an integer tag.
            final int monitorId = (int) fpResponse.request.tag;
            MyRequest myRequest = mRequestMap.get(monitorId);
            // A response that arrives after stopMonitor is dropped.
            if (myRequest == null) {
                return;
            }
            // A response for a request replaced by a later startMonitor with the same id is
            // dropped. The match is by identity.
            if (fpResponse.request != myRequest.req) {
                return;
            }
            myRequest.callback.onResponse(fpResponse);
            // The entry is read again because the callback may have stopped this monitor. Polling
            // continues only if the id is still registered with this same request.
            myRequest = mRequestMap.get(monitorId);
            if (myRequest == null || myRequest.req != fpResponse.request) {
                return;
            }
            // A failure retries after 3000 ms. A success waits the interval from getNextInterval.
            if (!fpResponse.isSuccessful()) {
                sendMessageDelayed(monitorId, myRequest.req, REFRESH_INTERVAL);
            } else {
                sendMessageDelayed(monitorId, myRequest.req, getNextInterval());
            }
        }
    };

    /**
     * The context is reduced to the application context, and the handler runs on the main looper.
     * All polling and callbacks therefore run there.
     */
    public UPMarketFPMonitor(Context context, int interval) {
        mContext = UPAndroidUtil.getAppContext(context);
        mHandler = new Handler(Looper.getMainLooper(), this);
        mDefaultInterval = (interval <= 0) ? REFRESH_INTERVAL : interval;
    }

    /**
     * 开启监听市场复盘数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorFuPanStockPoolData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 4, param, callback);
    }

    /**
     * 开启监听历史因子数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorFuPanHisFactorData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 5, param, callback);
    }

    /**
     * 开启监听市场趋势数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorMarketTrendData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 1, param, callback);
    }

    /**
     * 开启监听涨停板的股票数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorZTTrendStockData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 6, param, callback);
    }

    /**
     * 开启监听涨停题材概念股票数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorZTModelStockData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 8, param, callback);
    }

    /**
     * 开启监听次新股票池数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorSubNewStockPoolData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 9, param, callback);
    }

    /**
     * 开启监听北向资金数据
     *
     * @param monitorId id
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    public void startMonitorNorthFundData(int monitorId, UPMarketParam param, UPMarketFPCallback callback) {
        startMonitor(monitorId, 11, param, callback);
    }

    /**
     * 关闭监听
     *
     * @param monitorId id
     */
    public void stopMonitor(int monitorId) {
        // The pending poll is removed first. A response already in flight is later discarded by
        // the map check.
        mHandler.removeMessages(monitorId);
        final MyRequest myReq = mRequestMap.get(monitorId);
        if (myReq == null) return;

        mRequestMap.remove(monitorId);
    }

    /**
     * 开启监听
     *
     * @param monitorId id
     * @param type      获取信息的类型
     * @param param     请求参数
     * @param callback  请求结果回调
     */
    private void startMonitor(int monitorId, int type, UPMarketParam param, UPMarketFPCallback callback) {
        // Starting again replaces any monitor with the same id. The first request is sent through
        // the handler with no delay.
        stopMonitor(monitorId);
        final UPMarketFPRequest request = UPMarketFPReqFactory.createWithTag(mContext, monitorId, type, param, MyCallback);
        mRequestMap.put(monitorId, new MyRequest(request, callback));
        sendMessageDelayed(monitorId, request, 0);
    }

    private long getNextInterval() {
        // The market manager's interval is used when positive; otherwise the constructor interval.
        long interval = UPMarketManager.getMarketNextInterval(mContext, 0);
        return (interval <= 0) ? mDefaultInterval : interval;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Every message is a poll. msg.obj is the request to send, and what is the monitorId.
        final UPMarketFPRequest request = (UPMarketFPRequest) msg.obj;
        UPMarketFPCoreManager.sendRequest(mContext, request);
        return true;
    }

    private void sendMessageDelayed(int id, UPMarketFPRequest request, long delay) {
        // Removing first keeps at most one queued message per id.
        mHandler.removeMessages(id);
        final Message msg = mHandler.obtainMessage(id, request);
        mHandler.sendMessageDelayed(msg, delay);
    }


    public final class MyRequest {
        public final UPMarketFPCallback callback;
        public UPMarketFPRequest req;

        public MyRequest(UPMarketFPRequest req, UPMarketFPCallback callback) {
            this.req = req;
            this.callback = callback;
        }
    }

}
