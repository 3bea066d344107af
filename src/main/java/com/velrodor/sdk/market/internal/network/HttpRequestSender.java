/*
 * Sends market requests over HTTP through one TAFNetwork shared by all senders and hands the
 * outcome to a listener. doSend optionally points the request at a debug address, enqueues it, and
 * in the callback decompresses packets marked as LZMA or LZ4 and re-parses them before deciding
 * between success and failure. An instance only binds a context and listener for the static
 * doSend.
 */
package com.velrodor.sdk.market.internal.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.velrodor.sdk.market.internal.UPMarketRequest;
import com.velrodor.sdk.market.internal.utils.UPMarketLZ4Util;
import com.velrodor.sdk.market.internal.utils.UPMarketLog;
import com.velrodor.sdk.market.lzma.LZMAUtil;
import com.velrodor.sdk.market.tool.UPMarketDebugTool;
import com.velrodor.taf.network.TAFCallback;
import com.velrodor.taf.network.TAFNetwork;
import com.velrodor.taf.network.TAFRequest;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.wup.UniPacketAndroid;

/**
 * 用于处理通过Http发送的请求
 */
public final class HttpRequestSender {

    /**
     * Static so every sender reuses the same network object; volatile together with the locked
     * second check in getNetwork creates it at most once.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile TAFNetwork network;

    private final Context context;
    private final HttpResponseListener listener;

    public interface HttpResponseListener {
        /**
         * 请求成功回调
         *
         * @param request 请求对象
         * @param response 请求相应
         * @param isPush 是否通过Socket返回
         */
        void onRequestResponse(UPMarketRequest request, TAFResponse response, boolean isPush);

        /**
         * 请求失败回调
         *
         * @param request 请求对象
         * @param responseCode 错误码
         * @param throwable 错误信息
         */
        void onRequestFailed(UPMarketRequest request, int responseCode, Throwable throwable);
    }

    public HttpRequestSender(Context context, HttpResponseListener listener) {
        this.context = context;
        this.listener = listener;
    }

    private static TAFNetwork getNetwork(Context context) {
        if (network == null) {
            synchronized (HttpRequestSender.class) {
                if (network == null) {
                    network = TAFNetwork.create(context, 3, "UPMarketHttpNetwork");
                }
            }
        }
        return network;
    }

    public void sendRequest(UPMarketRequest request) {
        doSend(context, request, listener);
    }

    /**
     * Usable without an instance; listener may be null, in which case the decoded response is
     * simply dropped.
     */
    public static void doSend(Context context, final UPMarketRequest request, final HttpResponseListener listener) {
        //SDK地址调试
        String address = UPMarketDebugTool.getDebugWUPAddress(context);
        if (!TextUtils.isEmpty(address)) {
            // A non-empty debug address replaces the request's own address for this call.
            request.tafRequest.setAddress(address);
        }

        request.tafRequest.setNetwork(getNetwork(context)).enqueue(new TAFCallback() {
            @Override
            public void onResponse(TAFRequest req, TAFResponse response) {
                final UniPacketAndroid up = response.rawPacket;
                if (up != null) {
                    try {
                        if (up.getPacketType() == 103) {
                            //LZMA 解压
                            up.setPacketBuffer(LZMAUtil.decode(up.getPacketBuffer()));
                            // The buffer is replaced by its decompressed form and the response
                            // rebuilt by parsing it, so listeners receive the decoded result;
                            // other packet types keep the response as it arrived.
                            response = TAFResponse.result(request.tafRequest.parseResponse(up), up);
                        } else if (up.getPacketType() == 101) {
                            //LZ4 解压
                            up.setPacketBuffer(UPMarketLZ4Util.decode(up.getPacketBuffer()));
                            response = TAFResponse.result(request.tafRequest.parseResponse(up), up);
                        }
                    } catch (Throwable e) {
                        // On a decoding error the message is only logged and the response is
                        // passed on as it arrived.
                        UPMarketLog.e(context, "UPMarketHttpNetwork", e.getMessage());
                    }
                }
                if (listener != null) {
                    if (response.isSuccessful()) {
                        // HTTP results are always reported with isPush false.
                        listener.onRequestResponse(request, response, false);
                    } else {
                        // Every failure is reported as CODE_SEND_FAILED with the response's error,
                        // whatever the cause.
                        listener.onRequestFailed(request, MarketNetworkClient.CODE_SEND_FAILED, response.error);
                    }
                }
            }
        });
    }
}
