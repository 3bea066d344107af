/*
 * Records timing statistics for market connections and requests through one process-wide
 * TAFStatistics instance. init creates the singleton once. Each static hook reads it into a local
 * first and does nothing until init has run. Connect events are keyed by "ip:port" with the fixed
 * name "connect". Request events are keyed by host, servant, function and reqId. Each end call
 * passes the same key values as its matching start.
 */
package com.velrodor.sdk.market.internal.utils;

import android.app.Application;
import android.content.Context;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.statistics.TAFStatistics;

/**
 * UPMarket统计工具类
 */
public class UPMarketStatistics {
    /**
     * Business-type tag sent with every record.
     */
    private static final String BUS_TYPE = "M";

    private static UPMarketStatistics sInstance;

    private final TAFStatistics tafStat;

    private UPMarketStatistics(Context context) {
        tafStat = new TAFStatistics(context);
    }

    /**
     * 连接开始
     *
     * @param ip   IP地址
     * @param port 端口号
     */
    public static void connectStart(String ip, int port) {
        // The field is read once, so the null check and the use see the same value.
        UPMarketStatistics instance = sInstance;
        if (null != instance) {
            instance.tafStat.reqStart(BUS_TYPE, ip + ":" + port, "connect", "", 0);
        }
    }

    /**
     * 连接结束
     *
     * @param ip      IP地址
     * @param port    端口号
     * @param success 是否成功
     */
    public static void connectEnd(String ip, int port, boolean success) {
        UPMarketStatistics instance = sInstance;
        if (null != instance) {
            // Success maps to result code 0 and failure to -1; the request id is 0 because a
            // connection has no request.
            instance.tafStat.reqStop(BUS_TYPE, ip + ":" + port, "connect", "", 0, success ? 0 : -1);
        }
    }

    /**
     * 请求开始
     *
     * @param host  域名
     * @param req   请求数据实体类
     */
    public static void reqStart(String host, UPMarketRequest req) {
        UPMarketStatistics instance = sInstance;
        // Requests without a tafRequest are not recorded.
        if (null != instance && null != req) {
            TAFRequest tafRequest = req.tafRequest;
            if (null != tafRequest) {
                instance.tafStat.reqStart(BUS_TYPE, host, tafRequest.getServantName(), req.tafRequest.getFuncName(), req.reqId);
            }
        }
    }

    /**
     * 请求结束
     *
     * @param host       域名
     * @param req        请求数据实体类
     * @param resultCode 返回结果
     */
    public static void reqEnd(String host, UPMarketRequest req, int resultCode) {
        UPMarketStatistics instance = sInstance;
        if (null != instance && null != req) {
            TAFRequest tafRequest = req.tafRequest;
            if (null != tafRequest) {
                instance.tafStat.reqStop(BUS_TYPE, host, tafRequest.getServantName(), req.tafRequest.getFuncName(), req.reqId, resultCode);
            }
        }
    }

    /**
     * 初始化
     *
     * @param context Context
     */
    public static void init(Context context) {
        // Only the application context is stored. Only the first call creates the instance; later
        // calls with another context have no effect.
        Application appContext = UPAndroidUtil.getAppContext(context);
        if (null == sInstance) {
            synchronized (UPMarketStatistics.class) {
                // This second check inside the lock stops two threads that both passed the first
                // check from creating two instances.
                if (null == sInstance) {
                    sInstance = new UPMarketStatistics(appContext);
                }
            }
        }
    }
}
