/*
 * Sends HTTP requests through an HttpExecutor, either on the calling thread or on a shared pool,
 * after an optional handler hook that may rewrite parameters and headers. executeWithInterceptors
 * runs the handler's execute hook and then executeAsync. executeAsync runs the executeGet hook
 * when a handler is set and chooses the thread from config.isKeepAlive(). Each request gets an id
 * from a counter and is registered with the callback while its response is dispatched, then
 * removed.
 */
package me.elvonor.request;

import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import java.io.Closeable;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import app.request.model.ApiProvider;
import app.request.model.RequestConfig;
import app.request.model.RequestParams;
import app.request.model.RequestThreadPool;

/**
 * Builds the final URL from the first entry of urls, runs it through HttpExecutor, hands the result
 * to the callback and always closes the response bodies.
 */
public class RequestExecutor {

    /**
     * Starts at 1 and is incremented atomically, so concurrent requests on pool threads get
     * distinct ids within one instance.
     */
    public final AtomicInteger requestCounter = new AtomicInteger(1);
    /**
     * Optional hook; when it is null, both execute paths go straight to the request.
     */
    public app.request.model.RequestExecutor handler;

    public RequestExecutor() {
    }


    /**
     * Runs on the caller's thread and never rethrows a failure from execute; the callback receives
     * it as requestThrowable instead. Without a callback, caching is switched off on the config
     * and the response is only closed.
     */
    @SuppressWarnings("all")
    public final void doRequest(final HttpExecutor httpClient,
                                final String[] urls,
                                final Map<String, Object> params,
                                @Nullable RequestParams requestParams,
                                final @NonNull RequestConfig config,
                                final @Nullable ResponseCallback callback) {
        int requestId = requestCounter.getAndIncrement();
        if (callback == null) {
            config.setCache(false);
        }
        ResponseCallback.Response response = null;
        String url;
        // Parameters are appended to urls[0] after ? or &, depending on whether it already has a
        // query: /list?page=1 with size=20 becomes /list?page=1&size=20. A malformed link makes
        // URI.create throw before any callback is reached.
        if (params == null || params.size() == 0) {
            url = urls[0];
        } else {
            String link = urls[0];
            String query = URI.create(link).getQuery();
            if (query == null || "".equals(query)) {
                link += "?";
            } else {
                link += "&";
            }
            url = link + buildQueryString(params);
        }
        Exception requestThrowable = null;
        try {
            response = httpClient.execute(url, requestParams, config);
        } catch (Exception e) {
            boolean critical = e instanceof TimeoutException || e instanceof RuntimeException;
            requestThrowable = e;
            e.printStackTrace();
        } finally {
            try {
                if (callback != null) {
                    // The pending record holds urls[0] and the parameters, not the built URL.
                    callback.putRequest(requestId,
                            new ResponseCallback.PendingRequest(urls[0],
                                    params, requestParams, config));
                    try {
                        // The callback may return a replacement response; if it throws
                        // IOException, the earlier response is kept and still closed.
                        response = callback.dispatchResponse(requestId, response, requestThrowable);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // Skipped when dispatchResponse throws anything other than IOException, but
                    // the bodies below are still closed.
                    callback.removeRequest(requestId);
                }
            } finally {
                // Both bodies are closed once the callback returns, so the callback must read them
                // inside dispatchResponse.
                if (response != null) {
                    closeQuietly(response.body);
                    closeQuietly(response.errorBody);
                }
            }
        }
    }

    /**
     * Joins non-null entries as key=value pairs in map iteration order; values are UTF-8
     * URL-encoded but keys are not. A null or empty map gives an empty string.
     */
    public static String buildQueryString(Map<String, Object> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            Set<String> keys = params.keySet();
            Iterator<String> iterator = keys.iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                try {
                    Object value = params.get(key);
                    if (value == null) {
                        continue;
                    }
                    // An encoding failure is rethrown as IllegalArgumentException, aborting the
                    // whole string.
                    value = URLEncoder.encode(value.toString(), "utf-8");
                    builder.append(key).append("=").append(value)
                            .append("&");
                } catch (Exception e) {
                    throw new IllegalArgumentException(e);
                }
            }
            // Drops the trailing &: {a=1} builds a=1& and returns a=1.
            if (builder.length() > 2) {
                builder = new StringBuilder(builder.substring(0, builder.length() - 1));
            }
        }
        return builder.toString();
    }

    /**
     * Called from the pool task so that the request runs off the submitting thread.
     */
    private void doRequestNow(HttpExecutor httpClient,
                              String[] urls,
                              Map params,
                              RequestParams requestParams,
                              RequestConfig config,
                              ResponseCallback callback) {
        doRequest(httpClient, urls, params, requestParams, config, callback);
    }

    /**
     * Ignores null and logs a close failure instead of throwing, so a failure on one body does not
     * stop the other from closing.
     */
    public final void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void setHandler(app.request.model.RequestExecutor handler) {
        this.handler = handler;
    }

    /**
     * Runs the handler's execute hook with host and content types, then always continues to
     * executeAsync, which runs the handler's executeGet hook as well.
     */
    @SuppressWarnings("all")
    public void executeWithInterceptors(HttpExecutor httpClient,
                                        Object host,
                                        String[] contentType,
                                        String[] urls,
                                        Map<String, Object> params,
                                        RequestParams requestParams,
                                        RequestConfig config,
                                        ResponseCallback callback) {
        if (handler != null) {
            // The hook works on copies of the parameters and request params, and the callback is
            // unwrapped to its provider when it is an ApiProvider.
            ArrayMap<String, Object> map = new ArrayMap<>();
            if (params != null) {
                map.putAll(params);
            }
            if (requestParams != null) {
                requestParams = new RequestParams(requestParams);
            } else {
                requestParams = new RequestParams();
            }
            // Headers are snapshotted before the hook and passed back to config.putHeaders
            // afterwards.
            HashMap<String, String> requestHeaders = new HashMap<>(config.getHeaders());
            final ResponseCallback apiProvider = callback instanceof ApiProvider ?
                    ((ApiProvider) callback).getProvider() : callback;
            handler.execute(host, contentType, urls, map, requestParams, config, apiProvider);
            // Entries from the hook's map are added to the caller's map, or to a new map if it was
            // null; keys the hook removed stay in params because putAll only adds.
            if (map.size() > 0) {
                if (params == null) {
                    params = new ArrayMap<>(map);
                } else {
                    params.putAll(map);
                }
            }
            config.putHeaders(requestHeaders);
        }
        executeAsync(httpClient, urls, params, requestParams, config, callback);
    }

    /**
     * Rejects keepAlive requests on the main thread, because keepAlive runs the request
     * synchronously on the calling thread; otherwise the request and the callback run on a
     * RequestThreadPool thread.
     */
    @SuppressWarnings("all")
    public void executeAsync(final HttpExecutor httpClient,
                             final String[] urls,
                             Map<String, Object> params,
                             @Nullable RequestParams requestParams,
                             final @NonNull RequestConfig config,
                             final @Nullable ResponseCallback callback) {
        if (config.isKeepAlive() && Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException(new Throwable("The execute methods must not be called on ui thread."));
        } else {
            if (handler != null) {
                ArrayMap<String, Object> map = new ArrayMap<>();
                if (params != null) {
                    map.putAll(params);
                }
                if (requestParams != null) {
                    requestParams = new RequestParams(requestParams);
                } else {
                    requestParams = new RequestParams();
                }
                HashMap<String, String> requestHeaders = new HashMap<>(config.getHeaders());
                final ResponseCallback apiProvider = callback instanceof ApiProvider ?
                        ((ApiProvider) callback).getProvider() : callback;
                handler.executeGet(urls, map, requestParams, config, apiProvider);
                if (map.size() > 0) {
                    if (params == null) {
                        params = new ArrayMap<>(map);
                    } else {
                        params.putAll(map);
                    }
                }
                config.putHeaders(requestHeaders);
            }
            // Copies into final locals because the lambda below can only capture effectively final
            // variables, and params may have been reassigned.
            final Map<String, Object> finalParams = params;
            final RequestParams finalRequestParams = requestParams;
            if (config.isKeepAlive()) {
                doRequest(httpClient, urls, finalParams, finalRequestParams, config, callback);
            } else {
                RequestThreadPool.getInstance().execute(() ->
                        doRequestNow(httpClient, urls, finalParams, finalRequestParams, config, callback));
            }
        }
    }
}
