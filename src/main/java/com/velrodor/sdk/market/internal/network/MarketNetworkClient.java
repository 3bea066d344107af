/*
 * Routes market requests over a main socket, a separate index socket or HTTP, and forwards results
 * and errors to one MarketRequestListener. failCount, shared by send, the socket callbacks and a
 * connectivity receiver, picks the route: below 6, requests go to a socket created on demand, and
 * each dropped socket request adds one and is resent over HTTP; at 6 or more, send uses HTTP. A
 * socket connecting or the network becoming available resets the count to 0. HTTP results and
 * socket pushes both pass through onRequestResponse, which marks the source and restarts the
 * heartbeat for index pushes.
 */
package com.velrodor.sdk.market.internal.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.text.TextUtils;

import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.sdk.market.data.UPMarketAddressData;
import com.velrodor.sdk.market.internal.MarketRequestListener;
import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.internal.utils.UPMarketPacketUtil;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.protocol.HQSys.BasicHqAgent;
import com.velrodor.taf.wup.BasePacket;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 行情SDK网络请求类
 */
public final class MarketNetworkClient implements SocketNetwork.Callback, HttpRequestSender.HttpResponseListener {

    public final static int CODE_SEND_FAILED = -3;
    public final static int CODE_NO_NETWORK = -2;

    /**
     * Counts socket requests dropped since the last reset; atomic so updates from the callbacks,
     * the receiver and send do not lose increments.
     */
    private final AtomicInteger failCount = new AtomicInteger(0);
    private final Context context;
    private final MarketRequestListener dataListener;

    private SocketNetwork socketClient;
    private SocketNetwork indexSocketClient;
    private final HttpRequestSender httpSender;
    private final HeartbeatTimer heartbeatTimer;

    /**
     * Counts sends that fell back to HTTP because of failCount; every tenth one lets the socket be
     * retried.
     */
    private int switchCounter = 0;


    public MarketNetworkClient(Context context, MarketRequestListener dataListener, Looper looper) {
        this.context = context;
        this.dataListener = dataListener;
        this.httpSender = new HttpRequestSender(context, this);
        // The heartbeat interval is 30000 ms; the timer is started only for the index socket, in
        // onConnected.
        this.heartbeatTimer = new HeartbeatTimer(context, looper, 30000);
        registerNetworkReceiver(context);
    }

    @Override
    public boolean canConnect() {
        // Socket connects are allowed until six requests have been dropped.
        if (failCount.get() < 6) {
            return true;
        }
        return false;
    }

    @Override
    public void onRequestDropped(UPMarketRequest request) {
        // Each drop raises the count, so six drops switch later sends to HTTP; the dropped request
        // itself is resent over HTTP at once.
        int fc = failCount.incrementAndGet();
        UPMarketLog.e(context, "UPMarketNetworkClient", "socket connect failed, send with HTTP ! fc:" + fc);
        
        httpSender.sendRequest(request);
    }

    public void sendViaSocket(UPMarketRequest request) {
        if (socketClient != null) {
            socketClient.enqueue(request);
        }
    }

    private void registerNetworkReceiver(Context context) {
        BroadcastReceiver networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any connectivity change with a network available clears failCount, so the next
                // send tries a socket again.
                if (AndroidUtil.isNetworkAvailable(context)) {
                    MarketNetworkClient.this.failCount.set(0);
                }
            }
        };
        IntentFilter networkFilter = new IntentFilter();
        networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(networkReceiver, networkFilter);
    }

    /**
     * 获取当前连接的地址
     *
     * @return 地址
     */
    public UPMarketAddressData getAddress(int wsType) {
        // wsType 1 selects the index socket and any other value the main one; returns null when
        // that socket has not been created.
        if (wsType == 1) {
            return indexSocketClient != null ? indexSocketClient.getAddressCopy() : null;
        } else {
            return this.socketClient != null ? this.socketClient.getAddressCopy() : null;
        }
    }

    /**
     * Socket连接服务器
     *
     * @param isL2 是否是Level2数据
     * @param staticCacheKey L2的token
     */
    public void connect(boolean isL2, String staticCacheKey) {
        // An existing socket is kept when the requested level matches and, for L2, the token
        // equals the socket's name; otherwise it is stopped and replaced. For example, a non-L2
        // socket followed by connect(true, key) is stopped, and a new L2 socket named key is
        // started.
        if (this.socketClient != null) {
            if(isL2 != socketClient.isLevel2()) {
                // 和之前想要连接的服务器数据类型不一样，需要切换
                UPMarketLog.d(context, "UPMarketNetworkClient", "isL2 not same, socket will be switched !");
                socketClient.stop();
            } else if(isL2) {
                // L2数据，判断token是否和之前的一样，如果不一样，需要切换
                if (!TextUtils.equals(staticCacheKey, socketClient.getName())) {
                    UPMarketLog.d(context, "UPMarketNetworkClient", "token not same, socket will be switched !");
                    socketClient.stop();
                } else {
                    return;
                }
            } else {
                // 数据一样，不需要切换，直接返回
                return ;
            }
        }
        // A new connection starts with a clean failure count, so the old socket's drops do not
        // push it straight to HTTP.
        this.failCount.set(0);
        this.socketClient = new SocketNetwork(context, isL2, staticCacheKey, 0, this);
        this.socketClient.start();
    }

    /**
     * 发送行情请求
     *
     * @param request  请求
     * @param forceUseHttp 是否强制发送Http请求
     */
    public void send(UPMarketRequest request, boolean forceUseHttp) {
        if (!AndroidUtil.isNetworkAvailable(context)) {
            // Without a network the request fails at once with CODE_NO_NETWORK and is not queued.
            onRequestFailed(request, CODE_NO_NETWORK, null);
            return;
        }

        int fc = failCount.get();
        if (forceUseHttp || fc >= 6) {
            UPMarketLog.d(context, "UPMarketNetworkClient", "Send with HTTP, fc:" + fc);
            httpSender.sendRequest(request);
            // Because of the short-circuit, only non-forced fallbacks advance switchCounter; on
            // every tenth (10, 20, …) failCount drops to 5, below the threshold of 6, so the next
            // send tries a socket again and one more drop returns to HTTP.
            if (!forceUseHttp && ++switchCounter % 10 == 0) {
                failCount.set(5);
            }
        } else {
            // Index requests get their own non-L2 socket of type 1, separate from the main socket
            // of type 0; each is created and started on first use.
            if (request.isIndexSocketReq()) {
                if (indexSocketClient == null) {
                    indexSocketClient = new SocketNetwork(context, false, null, 1, MarketNetworkClient.this);
                    indexSocketClient.start();
                }
                indexSocketClient.enqueue(request);
            } else {
                if (socketClient == null) {
                    // A main socket created here is non-L2 with no token; a later connect asking
                    // for L2 replaces it.
                    socketClient = new SocketNetwork(context, false, null, 0, MarketNetworkClient.this);
                    socketClient.start();
                }
                socketClient.enqueue(request);
            }
        }
    }

    /**
     * Socket连接成功回调
     *
     * @param socketNetwork Socket连接实例
     */
    @Override
    public void onConnected(SocketNetwork socketNetwork) {
        failCount.set(0);

        if (dataListener != null) {
            dataListener.onStatusChanged(socketNetwork.isLevel2());
        }
        // Only the index socket's connection starts the heartbeat; the main socket's connection
        // just reports its level to the listener.
        if (heartbeatTimer != null
                && indexSocketClient != null
                && socketNetwork == indexSocketClient) {
            // 只有指数类的定时socket推送才需要发送心跳包
            heartbeatTimer.startHeartbeat(socketNetwork);
        }
    }

    /**
     * Socket发送请求失败，通过Http重新发送
     *
     * @param request 请求对象
     */
    @Override
    public void onConnectFailed(UPMarketRequest request) {
        UPMarketLog.e(context, "UPMarketNetworkClient", "socket send failed, send with HTTP !");
        // Unlike onRequestDropped, this resend does not raise failCount.
        httpSender.sendRequest(request);
    }

    @Override
    public void onPushPacket(BasePacket packet) {
        // The request object is built only for its function name; pushed packets with that name
        // are parsed and delivered as push responses, and all other pushes are ignored.
        TAFRequest<BasicHqAgent.UserLoginResponse> subscribeRequest = new BasicHqAgent.UserLoginRequest(context, null, null);
        if(subscribeRequest.getFuncName().equals(packet.sFuncName)) {
            TAFResponse response = UPMarketPacketUtil.parseResponse(packet, 1);
            onRequestResponse(new UPMarketRequest(subscribeRequest), response, true);
        }
    }

    @Override
    public void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean isPush) {
        if (request != null) {
            // HTTP results arrive with isPush false, so isFromHttp is true for them and false for
            // socket pushes.
            request.isFromHttp = !isPush;
        }
        if (response == null) {
            // A null response is reported as a send failure without a throwable.
            onRequestFailed(request, CODE_SEND_FAILED, null);
        } else if (!response.isSuccessful()) {
            onRequestFailed(request, CODE_SEND_FAILED, response.error);
        } else {
            if (dataListener != null) {
                dataListener.onSuccess(request, response);
            }
            // 如果是指数类的Socket推送消息，且收到来自Socket的返回，则心跳Timer重新开始计时
            if (isPush && request != null && request.isIndexSocketReq()) {
                if (heartbeatTimer != null) {
                    heartbeatTimer.restartTimer();
                }
            }
        }
    }

    @Override
    public void onRequestFailed(UPMarketRequest request, int responseCode, Throwable t) {
        if (dataListener != null) {
            dataListener.onError(request, responseCode, t);
        }
    }
}
