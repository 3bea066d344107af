/*
 * Sends TAF requests over HTTP, either on the caller's thread through execute or on a fixed pool
 * of worker threads that drain a bounded queue fed by enqueue. Each request gets a timeout, a
 * mapped servant name and an address through TAFManager. It is then encoded into a
 * UniPacketAndroid using one encoder shared by all instances, posted with identity headers, and
 * decoded into a TAFResponse. Queued calls carry their enqueue time, so time spent waiting is
 * taken out of the request's timeout budget.
 */
package com.velrodor.taf.network;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpRequestDataBody;
import com.velrodor.taf.http.HttpResponse;
import com.velrodor.taf.statistics.TAFStatistics;
import com.velrodor.taf.util.AndroidUtil;
import com.velrodor.taf.util.StringUtil;
import com.velrodor.taf.util.TAFLogger;
import com.velrodor.taf.wup.UniPacketAndroid;
import com.velrodor.taf.wup.jce.JceOutputStream;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Taf协议Http网络类
 *
 */
public final class TAFNetwork {
    /**
     * Default budget in milliseconds, used whenever a request's own timeout is zero or negative;
     * it covers both queue wait and the HTTP call.
     */
    public static final int REQUEST_TIMEOUT = 30000;
    public static final String TAF_CONTEXT_EXTRA_KEY = "TAF_CONTEXT_EXTRA";

    public static final String HEADER_X_GUID = "X-GUID";
    public static final String HEADER_X_XUA = "X-XUA";
    public static final String HEADER_X_SERVANT = "X-SERVANT";
    public static final String HEADER_X_FUNC = "X-FUNC";

    /**
     * One encoder shared by every TAFNetwork instance and thread; performRequest locks it and
     * clears its buffer before each encode, so encodings never interleave.
     */
    public static final JceOutputStream SHARED_JCE_OUT = new JceOutputStream(2048);

    /**
     * Default instance built lazily by get; instances made by create are not stored here.
     */
    private static TAFNetwork sInstance;

    public final Context context;
    public final HttpClient httpClient;
    public final BlockingQueue<TAFCall> queue;
    public final TAFNetworkThread[] threads;
    public final TAFStatistics statistics;

    private TAFNetwork(Context context, int threadPoolSize, String threadName) {
        this.context = AndroidUtil.getBaseContext(context);
        this.httpClient = HttpClient.defaultHttpClient();
        // Holds at most 256 pending calls; add in enqueue throws IllegalStateException once it is
        // full instead of blocking.
        this.queue = new LinkedBlockingQueue<>(256);
        this.threads = new TAFNetworkThread[threadPoolSize];
        // Workers start here and never exit; each is named threadName plus its index, e.g.
        // "TAFNetworkThread#0" to "#2" for the default instance.
        for (int i = 0; i < threads.length; i++) {
            threads[i] = new TAFNetworkThread(threadName + "#" + i);
            threads[i].start();
        }
        this.statistics = new TAFStatistics(context);
    }

    /**
     * 创建一个TAF网络层
     *
     * @param context        上下文
     * @param threadPoolSize 线程池大小
     * @param threadName     线程名称
     * @return TAF网络层
     */
    public static synchronized TAFNetwork create(Context context, int threadPoolSize, String threadName) {
        // Each call builds a new instance with its own queue and threads; only the static encoder
        // is shared with the default instance.
        if (threadPoolSize <= 0) {
            throw new IllegalArgumentException("threadNum must be > 0 !");
        }
        if (TextUtils.isEmpty(threadName)) {
            throw new IllegalArgumentException("threadName can not be empty !");
        }
        return new TAFNetwork(context, threadPoolSize, threadName);
    }

    /**
     * 获取默认TAF网络层
     *
     * @param context 上下文
     * @return TAF网络层
     */
    public static synchronized TAFNetwork get(Context context) {
        // Once the default instance exists, the context of later calls is ignored; it always has 3
        // worker threads.
        if (sInstance == null) {
            sInstance = new TAFNetwork(context, 3, "TAFNetworkThread");
        }
        return sInstance;
    }

    /**
     * 异步发送TAF请求。
     *
     * @param request   TAF请求。
     * @param callback  返回回调。
     */
    public void enqueue(TAFRequest request, TAFCallback callback) {
        // The callback may be null; otherwise it runs on the worker thread that handles the call,
        // not on the caller's thread.
        this.queue.add(new TAFCall(request, callback));
    }

    /**
     * 同步发送TAF请求。
     *
     * @param request   TAF请求。
     * @return  TAF返回。
     */
    public TAFResponse execute(TAFRequest request) {
        // Runs on the caller's thread with no queue time, so the whole timeout goes to the HTTP
        // call.
        return performRequest(request, 0);
    }

    public UniPacketAndroid parseUniPacket(HttpResponse response) throws Exception {
        // Three ways to fail, each thrown to the caller: the HTTP error itself, an empty body, or
        // a packet whose return code is not 0, reported as "WUP failed: <code>".
        if (response.isSuccessful()) {
            byte[] data = response.data();
            if (data != null && data.length > 0) {
                UniPacketAndroid uniPacket = UniPacketAndroid.parse(data);
                if (uniPacket.getRet() == 0) {
                    return uniPacket;
                }
                throw new Exception("WUP failed: " + uniPacket.getRet());
            }
            throw new Exception("Empty response data");
        }
        throw response.error();
    }

    public TAFResponse performRequest(TAFRequest request, int elapsedTime) {
        int reqTimeout = request.getTimeout();
        if (reqTimeout <= 0) {
            reqTimeout = REQUEST_TIMEOUT;
        }
        // Example: with the default 30000 and 31000 ms spent queued, the result is a "Timeout in
        // queue" error with no network call; 1200 ms queued leaves 28800 for HTTP.
        if (elapsedTime >= reqTimeout) {
            return TAFResponse.error(new Exception("Timeout in queue"));
        }
        int timeout = reqTimeout - elapsedTime;
        String servantName = request.servantName;
        String mappedServantName = TAFManager.getMappedServant(context, servantName);
        String funcName = request.funcName;
        String url = request.getAddress();
        // An address set on the request wins; otherwise it is looked up by the mapped servant
        // name. If neither yields one, url stays null and no address failure is reported later.
        if (url == null) {
            url = TAFManager.getAddressByServant(context, TAFManager.ADDRESS_TYPE_WUP, mappedServantName);
        }
        // address before the scheme is added, reported on failure
        String rawAddr = url;
        if (url != null && !StringUtil.startsWithIgnoreCase(url, "http://") && !StringUtil.startsWithIgnoreCase(url, "https://")) {
            url = "http://" + url;
        }
        if (TextUtils.equals(servantName, mappedServantName)) {
            TAFLogger.log("TAFNetwork", "performRequest [%s:%s] to address: %s, timeout: %d", mappedServantName, funcName, url, timeout);
        } else {
            TAFLogger.log("TAFNetwork", "performRequest [*%s*:%s] to address: %s, timeout: %d", mappedServantName, funcName, url, timeout);
        }
        int start = (int) SystemClock.elapsedRealtime();
        this.statistics.reqStart("W", url, mappedServantName, funcName, start);
        // The mapped servant name is what goes into the packet and the X-SERVANT header; the
        // original name only drives the mapping lookup.
        TAFResponse res = performRequest(request, url, mappedServantName, funcName, timeout, TAFManager.getGUIDString(context), TAFManager.getXUA(context));
        this.statistics.reqStop("W", url, mappedServantName, funcName, start, res.isSuccessful() ? 0 : -1);
        // Only failures seen while the network is available are charged to the address, so being
        // offline does not mark a working address as failed.
        if (!res.isSuccessful() && rawAddr != null && AndroidUtil.isNetworkAvailable(context)) {
            TAFManager.addressFailed(context, TAFManager.ADDRESS_TYPE_WUP, rawAddr);
        }
        return res;
    }

    public TAFResponse performRequest(TAFRequest request, String address, String servantName, String funcName, int timeout, String guid, String xua) {
        UniPacketAndroid reqPacket = new UniPacketAndroid(servantName, funcName);
        String extra = request.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            reqPacket.setContextValue(TAF_CONTEXT_EXTRA_KEY, extra);
        }
        // Any Throwable, including those from the subclass's buildRequest or parseResponse, is
        // wrapped into an error response, so this method never throws.
        try {
            request.buildRequest(reqPacket);
            UniPacketAndroid respPacket = performRequest(address, timeout, reqPacket, guid, xua);
            // A parseResponse that returns null yields a response with no error that still is not
            // successful.
            return TAFResponse.result(request.parseResponse(respPacket), respPacket);
        } catch (Throwable e) {
            return TAFResponse.error(new Exception(e));
        }
    }

    public UniPacketAndroid performRequest(String url, int timeout, UniPacketAndroid reqUniPacket, String guid, String xua) throws Exception {
        byte[] reqData;
        // Clearing and encoding share one lock because the buffer is shared; the HTTP send stays
        // outside it so workers do not wait on each other's network calls.
        synchronized (SHARED_JCE_OUT) {
            SHARED_JCE_OUT.getByteBuffer().clear();
            reqData = reqUniPacket.encode(SHARED_JCE_OUT);
        }
        HttpRequest reqHttp = HttpRequest.post(url, new HttpRequestDataBody(reqData), timeout);
        reqHttp.addHeader(HEADER_X_GUID, guid);
        reqHttp.addHeader(HEADER_X_XUA, xua);
        reqHttp.addHeader(HEADER_X_SERVANT, reqUniPacket.getServantName());
        reqHttp.addHeader(HEADER_X_FUNC, reqUniPacket.getFuncName());
        HttpResponse respHttp = httpClient.sendRequest(reqHttp);
        return parseUniPacket(respHttp);
    }

    public class TAFNetworkThread extends Thread {
        public TAFNetworkThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            // An interrupt while waiting is swallowed and the loop takes the next call, so
            // interrupting does not stop a worker.
            for (; ; ) {
                TAFCall call;
                try {
                    call = queue.take();
                } catch (InterruptedException e) {
                    continue;
                }
                // Time already spent queued, measured on the monotonic clock, is passed on so
                // performRequest can shorten or reject the call.
                int elapsedTime = (int) (SystemClock.elapsedRealtime() - call.enqueueTime);
                TAFResponse res = performRequest(call.request, elapsedTime);
                TAFCallback callback = call.callback;
                if (callback != null) {
                    callback.onResponse(call.request, res);
                }
            }
        }
    }

    public class TAFCall {
        public final TAFRequest request;
        public final TAFCallback callback;
        public final long enqueueTime;

        public TAFCall(TAFRequest request, TAFCallback callback) {
            this.request = request;
            this.callback = callback;
            this.enqueueTime = SystemClock.elapsedRealtime();
        }
    }
}
