/*
 * Loads market trading-period tables and publishes them into MarketCache, keeping a copy on disk.
 * start applies the cached file when it was written within the last hour, and otherwise sends an
 * HPeriodReq through HttpRequestSender. A good response comes back to the handler as a SAVE_CACHE
 * message, which applies the periods and then rewrites the cache file. All applying and saving
 * therefore happens on the handler's looper, not in the network callback.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Looper;
import android.os.Message;

import com.velrodor.base.toolbox.UPJceStructPersistent;
import com.velrodor.sdk.market.internal.MarketCache;
import com.velrodor.sdk.market.internal.MarketRequestFactory;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.network.HttpRequestSender;
import com.velrodor.sdk.market.internal.utils.UPMarketDataUtil;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketWUPUtil;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.protocol.HQSys.HPeriodReq;
import com.velrodor.taf.protocol.HQSys.HPeriodRsp;
import com.velrodor.taf.protocol.HQSys.HTradePeriodTime;
import com.velrodor.taf.protocol.HQSys.HTradeTime;

import java.io.File;
import java.util.Map;

/**
 * 交易时间表服务类
 */
public final class PeriodService extends BaseService implements HttpRequestSender.HttpResponseListener {
    private final BasicHqAgent agent;
    /** 交易时间表缓存 */
    private final UPJceStructPersistent<HPeriodRsp> periodCache;

    public PeriodService(Context context, Looper looper) {
        super(context, looper);

        agent = MarketRequestFactory.createDefaultBasicHqAgent(context);
        // This file name must match the one checked in isCacheStale, which treats the file's
        // modification time as the last update.
        periodCache = new UPJceStructPersistent<>(context.getFilesDir(), "up_sdk_market_period_v1.dat");
    }

    @Override
    public void start() {
        if (isRunning()) {
            return;
        }
        // A fresh cache is only applied; state is left unchanged and no request is made.
        if (!isCacheStale()) {
            sendPeriodMessage(MessageType.LOAD_CACHE, null);
            return;
        }
        state = 1;
        sendPeriodMessage(MessageType.REQ_NEW, null);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MessageType.REQ_NEW:
                requestTradePeriod();
                break;
            case MessageType.SAVE_CACHE:
                HPeriodRsp response = (HPeriodRsp) msg.obj;
                // Periods are applied before saving, so MarketCache is updated regardless of the
                // save result.
                applyTradePeriods(response);
                periodCache.save(response);
                break;
            case MessageType.LOAD_CACHE:
                // A null result from load skips applying.
                HPeriodRsp localResponse = periodCache.load(new HPeriodRsp());
                if (localResponse != null) {
                    applyTradePeriods(localResponse);
                }
                break;
        }
        return true;
    }

    @Override
    public void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean http) {
        BasicHqAgent.GetPeriodResponse succItem = (BasicHqAgent.GetPeriodResponse) response.result;
        // Success needs both a body and a _ret of 0. state is set after SAVE_CACHE is queued, so
        // the data may still be unapplied when state changes.
        if (succItem.stRsp != null && succItem._ret == 0) {
            UPMarketLog.d(context, "UPMarketPeriodService", "---onResponse--- success");
            sendPeriodMessage(MessageType.SAVE_CACHE, succItem.stRsp);
            state = 2;
        } else {
            UPMarketLog.e(context, "UPMarketPeriodService", "---onResponse--- failed: _ret=" + succItem._ret);
            state = 3;
        }
    }

    @Override
    public void onRequestFailed(UPMarketRequest request, int responseCode, Throwable e) {
        UPMarketLog.e(context, "UPMarketPeriodService", "---onFailure--- failed: errCode=" + responseCode + ", error=" + (e == null ? "null" : e.getMessage()));
        // No retry is scheduled here; a new request only comes from another start call.
        state = 3;
    }

    /* ----- 应用交易时间 ----- */
    private void applyTradePeriods(HPeriodRsp response) {
        if (response.vTime != null && !response.vTime.isEmpty()) {
            for (Map.Entry<Short, HTradePeriodTime> item : response.vTime.entrySet()) {
                Short key = item.getKey();
                HTradePeriodTime value = item.getValue();
                if (key != null && value != null) {
                    // Each market key gets its top-level period list. Each entry of mPeriod is
                    // then stored again under the combined key from getSetKey(key, setCode).
                    MarketCache.putCodeTable(key, UPMarketDataUtil.timeFromTradePeriod(value.vPeriod));
                    if (value.mPeriod != null && value.mPeriod.size() > 0) {
                        for (Map.Entry<Short, HTradeTime[]> item1 : value.mPeriod.entrySet()) {
                            Short setCode = item1.getKey();
                            HTradeTime[] period = item1.getValue();
                            if (setCode != null && period != null) {
                                MarketCache.putCodeTable(UPMarketDataUtil.getSetKey(key, setCode), UPMarketDataUtil.timeFromTradePeriod(period));
                            }
                        }
                    }
                }
            }
        }
    }

    /* ----- 发送交易时间消息 ----- */
    private void sendPeriodMessage(int type, Object data) {
        // Removing queued messages of the same type means only the newest request, save or load of
        // that type stays pending.
        handler.removeMessages(type);
        handler.obtainMessage(type, data).sendToTarget();
    }

    /** the max length of interval between two requests for trade period is 1 hour */
    private boolean isCacheStale() {
        long lastUpdateTime = 0;
        File cacheFile = new File(context.getFilesDir(), "up_sdk_market_period_v1.dat");
        if (cacheFile.exists()) {
            lastUpdateTime = cacheFile.lastModified();
        } else {
            return true;
        }
        // A file modified 3600000 ms (one hour) or more ago is stale, and a missing file is always
        // stale.
        return System.currentTimeMillis() - lastUpdateTime >= 3600000L;
    }

    /* ----- 请求交易时间表 ----- */
    private void requestTradePeriod() {
        UPMarketLog.d(context, "UPMarketPeriodService", "---requestTradePeriod---");
        HPeriodReq request = new HPeriodReq();
        request.stHeader = UPMarketWUPUtil.newHeaderInfo(context);
        // eCompress is cleared to 0 on this request's header only.
        request.stHeader.eCompress = 0;
        UPMarketRequest periodRequest = new UPMarketRequest(agent.newGetPeriodRequest(request));
        HttpRequestSender.doSend(context, periodRequest, this);
    }

    /* ----- 消息类型 ----- */
    private interface MessageType {
        int REQ_NEW = 0;
        int SAVE_CACHE = 1;
        int LOAD_CACHE = 2;
    }
}
