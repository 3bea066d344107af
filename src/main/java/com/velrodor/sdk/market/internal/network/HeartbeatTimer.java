/*
 * Schedules a one-shot heartbeat on a Handler bound to the given Looper: startHeartbeat or
 * restartTimer posts message 1 after the interval, and when it fires a heartbeat request is
 * enqueued on the stored socket. handleMessage does not post again, so each later tick needs
 * another of those calls.
 */
package com.velrodor.sdk.market.internal.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.velrodor.sdk.market.internal.MarketRequestFactory;
import com.velrodor.sdk.market.internal.UPMarketRequest;

/**
 * 用于处理定时心跳的
 */
final class HeartbeatTimer implements Handler.Callback {

    private final Context context;
    private final int intervalMillis; // 定时心跳的间隔时间
    private Handler handler; // 发送定时心跳的Handler
    private SocketNetwork socketClient;

    public HeartbeatTimer(Context context, Looper looper, int intervalMillis) {
        this.context = context;
        this.handler = new Handler(looper, this);
        // A zero or negative interval falls back to 10000 ms.
        this.intervalMillis = intervalMillis > 0 ? intervalMillis : 10000;
    }

    /**
     * 开始定时心跳
     *
     * @param socketClient Socket连接
     */
    public void startHeartbeat(SocketNetwork socketClient) {
        this.socketClient = socketClient;
        // Removing first keeps at most one tick pending, so repeated calls push the deadline back
        // instead of stacking heartbeats.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, this.intervalMillis);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Nothing is sent when the socket is missing, disconnected or has no pending requests.
        if (socketClient != null && socketClient.isConnected() && socketClient.hasPendingRequests()) {
            // 发送定时心跳
            UPMarketRequest request = MarketRequestFactory.getIndexHeartRequest(context);
            socketClient.enqueue(request);
        }
        return true;
    }

    public void restartTimer() {
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, this.intervalMillis);
    }
}
