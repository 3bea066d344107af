/*
 * Executes review requests on a shared two-thread pool and reports each outcome through a
 * Callback. Each task runs the TAF request synchronously, decompresses and re-parses the packet
 * when it is LZMA-compressed, then calls onResponse for a successful response or onFailure with
 * code -3 otherwise. The pool queue holds 256 tasks; once it is full, the oldest queued task is
 * discarded to make room.
 */
package com.velrodor.common.market.ext.fupan.internal;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrodor.base.log.UPLog;
import com.velrodor.sdk.market.lzma.LZMAUtil;
import com.velrodor.taf.network.TAFNetwork;
import com.velrodor.taf.network.TAFResponse;
import com.velrodor.taf.wup.UniPacketAndroid;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 复盘相关的网络请求类
 */
public final class UPMarketFPHttpNetwork {
    private static final String TAG = "UPMarketFPHttpNetwork";

    /**
     * Bounded at 256 waiting tasks; with core and maximum sizes both 2, no extra threads are ever
     * created, so a full queue goes straight to the rejection handler.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue =
            new LinkedBlockingQueue<>(256);

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger(1);

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new Thread(runnable, "UPMarketFPHttpNetwork" + "-thread-" + threadNumber.getAndIncrement());
        }
    };

    // 队列满时丢弃最早的任务，放入新任务
    private static final RejectedExecutionHandler sRejectedHandler = new RejectedExecutionHandler() {
        @Override
        public void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
            // The polled task is dropped without running, so its request never reaches the
            // callback.
            threadPoolExecutor.getQueue().poll();
            threadPoolExecutor.getQueue().add(runnable);
        }
    };

    private static final Executor THREAD_POOL_EXECUTOR =
                    new ThreadPoolExecutor(2, 2, 10, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, sRejectedHandler);

    private final Context mContext;
    private final Callback mCallback;

    public UPMarketFPHttpNetwork(Context context, Callback callback) {
        mContext = context;
        mCallback = callback;
    }

    public void performRequest(final UPMarketFPRequest request) {
        performRequest(mContext, request, mCallback);
    }

    private static void performRequest(final Context context, final UPMarketFPRequest request, final Callback callback) {
        THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // Blocks this pool thread until the network call returns.
                TAFResponse rsp = TAFNetwork.get(context).execute(request.tafRequest);
                UniPacketAndroid rawRsp = rsp.rawPacket;
                // 压缩包需先解压再解析
                if (rawRsp != null && rawRsp.getPacketType() == 103) {
                    try {
                        rawRsp.setPacketBuffer(LZMAUtil.decode(rawRsp.getPacketBuffer()));
                        // The first parse used the compressed buffer, so the response is rebuilt
                        // from the decoded packet.
                        rsp = TAFResponse.result(request.tafRequest.parseResponse(rawRsp), rawRsp);
                    } catch (Exception ex) {
                        // On failure the original response is kept and still goes through the
                        // success check below.
                        UPLog.e(context, TAG, ex.getMessage());
                    }
                }
                if (callback != null) {
                    if (rsp.isSuccessful()) {
                        callback.onResponse(request, rsp);
                    } else {
                        // -3 is the only code this class reports; the error object comes from the
                        // response itself.
                        callback.onFailure(request, -3, rsp.error);
                    }
                }
            }
        });
    }

    /**
     * Both methods are called on a pool thread, not on the thread that submitted the request.
     */
    public interface Callback {

        /**
         * 请求失败回调
         *
         * @param request    请求参数
         * @param code  请求错误码
         * @param error 异常参数
         */
        void onFailure(UPMarketFPRequest request, int code, Throwable error);

        /**
         * 请求成功回调
         *
         * @param request    请求参数
         * @param rsp 结果
         */
        void onResponse(UPMarketFPRequest request, TAFResponse rsp);
    }
}
