/*
 * Sends HTTP requests off the caller's thread. Each send call queues a task on a shared cached
 * thread pool. That task sends the request through one lazily created client and then hands the
 * response to the callback on the same pool thread, so callback code runs off the main thread.
 */
package com.velrodor.base.utils;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 异步HTTP请求: 在后台线程发送, 回调也在后台线程
 */
public final class UPHttpUtil {
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();
    private static HttpClient sHttpClient;

    /**
     * Synchronized so that concurrent first sends from different pool threads create only one
     * client; every later call returns that same instance.
     */
    private static synchronized HttpClient getClient() {
        if (sHttpClient == null) {
            sHttpClient = HttpClient.defaultHttpClient();
        }
        return sHttpClient;
    }

    /**
     * Returns at once; a null callback still sends the request and simply drops the response.
     */
    public static void send(final HttpRequest request, final Callback callback) {
        sExecutor.execute(new Runnable() {
            @Override
            public void run() {
                HttpResponse response = getClient().sendRequest(request);
                if (callback != null) {
                    callback.onResponse(response);
                }
            }
        });
    }

    /**
     * 请求回调, 在后台线程调用
     */
    public interface Callback {
        void onResponse(HttpResponse response);
    }
}
