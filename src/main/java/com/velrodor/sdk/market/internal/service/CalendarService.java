/*
 * Keeps a trade calendar for four market codes in MarketCache, backed by a file cache that is
 * refreshed at most every 12 hours. start() checks the file age, and the check itself posts a load
 * of any existing file, so cached data is applied first. A fresh request goes out through
 * HttpRequestSender with this object as listener. A good response is posted to the handler, where
 * it is applied and then saved to the file, while any failure schedules a new request 60 seconds
 * later.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.toolbox.UPJceStructPersistent;
import com.velrodor.base.utils.UPDateUtil;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketRequestFactory;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.network.HttpRequestSender;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleReq;
import com.velrodor.taf.protocol.HQSys.GetMarketTradeCaleRsp;
import com.velrodor.taf.protocol.HQSys.MarketTradeCaleUnit;
import com.velrodor.taf.protocol.HQSys.TradeCale;

import java.io.File;
import java.util.Date;
import java.util.Map;

/**
 * 交易日历服务
 */
public class CalendarService extends BaseService implements HttpRequestSender.HttpResponseListener {

    private static final String TAG_CALENDAR_SERVICE = "UPMarketCalendarService";

    private static final int MSG_REQUEST = 0;
    private static final int MSG_RESPONSE = 1;
    private static final int MSG_RESPONSE_CACHE = 2;

    private final BasicHqAgent agent;
    private final UPJceStructPersistent<GetMarketTradeCaleRsp> calendarCache;

    public CalendarService(final Context context, final Looper looper) {
        super(context, looper);
        agent = MarketRequestFactory.createDefaultBasicHqAgent(context);
        // The file name must match the one checked in isCacheExpired, or the age check would never
        // see the saved cache.
        calendarCache = new UPJceStructPersistent<>(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
    }

    private void postMessage(int what, Object obj, long delay) {
        handler.removeMessages(what);
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessageDelayed(msg, delay);
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // A fresh cache returns without changing state, after isCacheExpired has already posted
        // the cached load.
        if (!isCacheExpired()) {
            return;
        }
        state = STATE_RUNNING;
        postMessage(MSG_REQUEST, null, 0);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_REQUEST:
                requestTradeCalendar();
                break;
            case MSG_RESPONSE:
                GetMarketTradeCaleRsp response = (GetMarketTradeCaleRsp) msg.obj;
                // Applied before saving, so MarketCache is updated even if writing the file fails.
                applyTradeCalendar(response);
                calendarCache.save(response);
                break;
            case MSG_RESPONSE_CACHE:
                // The load reads into a fresh instance, and a null result (no readable cache) is
                // skipped.
                GetMarketTradeCaleRsp cache = calendarCache.load(new GetMarketTradeCaleRsp());
                if (cache != null) {
                    applyTradeCalendar(cache);
                }
        }
        return true;
    }

    @Override
    public void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean fromCache) {
        BasicHqAgent.GetMarketTradeCaleResponse ret = (BasicHqAgent.GetMarketTradeCaleResponse) response.result;
        if (ret.stRsp != null && ret._ret == 0) {
            UPMarketLog.d(context, TAG_CALENDAR_SERVICE, "---onResponse--- success");
            // Posting hands the payload to handleMessage on the service's looper, where both the
            // apply and the file save run.
            postMessage(MSG_RESPONSE, ret.stRsp, 0);
            state = STATE_SUCCESS;
        } else {
            UPMarketLog.e(context, TAG_CALENDAR_SERVICE, "---onResponse--- failed: _ret=" + ret._ret);
            state = STATE_FAILED;
            // 60 * 1000 = 60000 ms. Because postMessage first removes pending requests, repeated
            // failures keep at most one retry queued.
            postMessage(MSG_REQUEST, null, 60 * 1000);
        }
    }

    @Override
    public void onRequestFailed(UPMarketRequest request, int error, Throwable cause) {
        UPMarketLog.e(context, TAG_CALENDAR_SERVICE, "---onFailure--- failed: errCode=" + error + ", error=" + (cause == null ? "null" : cause.getMessage()));
        state = STATE_FAILED;
        postMessage(MSG_REQUEST, null, 60 * 1000);
    }

    /**
     * 判断缓存是否过期
     *
     * @return true表示缓存已经过期
     */
    private boolean isCacheExpired() {
        File file = new File(context.getFilesDir(), "up_sdk_market_calendar_v2.dat");
        if (!file.exists()) {
            return true;
        }
        // Posted whenever the file exists, expired or not. An expired file is therefore still
        // applied while the new request is running.
        postMessage(MSG_RESPONSE_CACHE, null, 0);
        // 43200000 ms is 12 hours, so a file last modified 13 hours ago counts as expired and a
        // file modified 11 hours ago does not.
        return (System.currentTimeMillis() - file.lastModified()) >= 43200000L;
    }

    /**
     * 请求交易日历
     */
    private void requestTradeCalendar() {
        UPMarketLog.d(context, TAG_CALENDAR_SERVICE, "---requestTradeCalendar---");
        GetMarketTradeCaleReq req = new GetMarketTradeCaleReq();
        req.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        // The header from newHeaderInfo is overridden with eCompress 0 for this request only.
        req.stHeader.eCompress = 0x00;
        // afterDate is 400 days before today and beforeDate is 400 days after, so each unit covers
        // about 800 days around now.
        int afterDate = (int) UPDateUtil.getDateBefore(new Date(), 400);
        int beforeDate = (int) UPDateUtil.getDateAfter(new Date(), 400);
        req.vMarketUnit = new MarketTradeCaleUnit[]{
                new MarketTradeCaleUnit((short) 0, afterDate, beforeDate),
                new MarketTradeCaleUnit((short) 2, afterDate, beforeDate),
                new MarketTradeCaleUnit((short) 64, afterDate, beforeDate),
                new MarketTradeCaleUnit((short) 186, afterDate, beforeDate),
        };

        // The send is asynchronous: the result arrives later through onRequestResponse or
        // onRequestFailed.
        UPMarketRequest request = new UPMarketRequest(agent.newGetMarketTradeCaleRequest(req));
        HttpRequestSender.doSend(context, request, this);
    }

    /**
     * 应用交易日历数据
     *
     * @param response 交易日历响应数据
     */
    private void applyTradeCalendar(final GetMarketTradeCaleRsp response) {
        if (response.mapTradeCale == null) {
            return;
        }
        for (Map.Entry<Short, TradeCale[]> entry : response.mapTradeCale.entrySet()) {
            short marketType = entry.getKey();
            TradeCale[] tradeCales = entry.getValue();
            // A null or empty array is skipped, so putTradeCales is not called and whatever
            // MarketCache holds for that market stays as it was.
            if (tradeCales != null && tradeCales.length > 0) {
                MarketCache.putTradeCales(marketType, tradeCales);
            }
        }
    }
}
