/*
 * Keeps a repeating refresh-interval request going for each market code passed to requestInterval.
 * The first call for a code marks it pending and posts a handler message whose what is that code.
 * handleMessage turns the message into an HIntervalReq and sends it through HttpRequestSender,
 * with this class as the listener. Each response or failure writes any returned data into
 * MarketCache and schedules the next message for the same code, so the loop keeps going on its own
 * once started.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;
import android.util.SparseBooleanArray;

import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketRequestFactory;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.network.HttpRequestSender;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HIntervalReq;

/**
 * 按市场定时请求刷新间隔的服务类
 */
public final class IntervalService extends BaseService implements HttpRequestSender.HttpResponseListener {
    /**
     * Holds the codes already in the refresh loop. Entries are added and never removed here, so
     * each code is started at most once per instance.
     */
    private final SparseBooleanArray pendingMarkets = new SparseBooleanArray();
    private final BasicHqAgent agent;

    public IntervalService(Context context, Looper looper) {
        super(context, looper);
        agent = MarketRequestFactory.createDefaultBasicHqAgent(context);
    }

    public void requestInterval(int setcode) {
        // A repeat call for a code already in the loop returns at once, because that loop already
        // reschedules itself.
        if (isPending(setcode))
            return;
        pendingMarkets.put(setcode, true);
        scheduleInterval(setcode, 0);
    }

    private boolean isPending(int setcode) {
        return pendingMarkets.get(setcode, false);
    }

    private void requestNextInterval(int setcode) {
        UPMarketLog.d(context, "UPMarketIntervalService", "---requestNextInterval--- setCode=" + setcode);
        HIntervalReq request = new HIntervalReq();
        request.stHeader = UPMarketWUPUtil.newHeaderInfo(context, setcode);
        UPMarketRequest interval = new UPMarketRequest(0, agent.newGetIntervalRequest(request), request, null, null);
        HttpRequestSender.doSend(context, interval, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        requestNextInterval(msg.what);
        return true;
    }

    @Override
    public void start() {
    }

    private void scheduleInterval(int setcode, long delay) {
        // Dropping any queued message for the same code keeps one pending refresh per market, so a
        // new schedule replaces the old delay.
        handler.removeMessages(setcode);
        Message message = handler.obtainMessage(setcode);
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean http) {
        short setCode = ((HIntervalReq) request.jceReq).stHeader.shtMarket;
        BasicHqAgent.GetIntervalResponse succitem = (BasicHqAgent.GetIntervalResponse) response.result;
        if (succitem.stRsp != null) {
            UPMarketLog.d(context, "UPMarketIntervalService", "---onResponse--- success: setCode=" + setCode + ", _ret = " + succitem._ret
                    + ", bTrading=" + succitem.stRsp.bTrading + ", lInterval=" + succitem.stRsp.lInterval);
            // Expiry is 0 while trading; otherwise it is lInterval seconds in milliseconds, so an
            // lInterval of 30 gives 30000.
            MarketCache.setExpireTime(setCode, succitem.stRsp.bTrading ? 0 : succitem.stRsp.lInterval * 1000);
            MarketCache.setUpdateTime(setCode, succitem.stRsp.iSequence);
            // An lInterval of 30 with _ret 0 waits 30000 ms before the next poll. An lInterval of
            // 0 or below, or a nonzero _ret, falls back to 600000 ms (ten minutes).
            long delay = succitem.stRsp.lInterval <= 0 ? 600 * 1000 : succitem._ret == 0 ? succitem.stRsp.lInterval * 1000 : 600 * 1000;
            scheduleInterval(setCode, delay);
        } else {
            UPMarketLog.e(context, "UPMarketIntervalService", "---onResponse--- failed: _ret=" + succitem._ret);
            // A reply without stRsp is retried after one minute, the same as a transport failure
            // below.
            scheduleInterval(setCode, 60 * 1000);
        }
    }

    @Override
    public void onRequestFailed(UPMarketRequest request, int responseCode, Throwable e) {
        short setCode = ((HIntervalReq) request.jceReq).stHeader.shtMarket;
        UPMarketLog.e(context, "UPMarketIntervalService", "---onFailure--- failed: setCode=" + setCode + ", errCode=" + responseCode + ", error=" + (e == null ? "null" : e.getMessage()));
        scheduleInterval(setCode, 60 * 1000);
    }
}
