/*
 * Base for callbacks that receive an HTTP result by request id and hand follow-up work to a
 * thread. Requests are tracked by id in a concurrent map through putRequest and getRequest, and
 * dispatchResponse passes each result to the subclass's onResult. Subclasses schedule their hooks
 * through post or postOn. Both first give the work to an installed Dispatcher; otherwise they skip
 * it once canceled, run it inline when already on the target looper, or post it to a Handler for
 * that looper.
 */
package me.elvonor.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.request.model.RequestConfig;
import app.request.model.RequestManager;
import app.request.model.RequestParams;

public abstract class ResponseCallback {

    public static final Charset UTF8_CHARSET = StandardCharsets.UTF_8;

    /**
     * Lets a holder take over delivery; when one is set, post and postOn hand every runnable to
     * it, canceled or not.
     */
    public interface Dispatcher{

        void post(final Runnable runnable);

        void postOn(final Looper looper, final Runnable runnable);

    }

    public Dispatcher dispatcher;

    public static final class Response{

        public int code;

        public InputStream body;
        public Map<String, String> headers;
        public InputStream errorBody;

        public Response(int code, InputStream body, Map<String, String> headers, InputStream errorBody) {
            this.code = code;
            this.body = body;
            this.headers = headers;
            this.errorBody = errorBody;
        }

        /**
         * Copies the headers into a new map and leaves both streams null, so the copy shares no
         * stream with this response.
         */
        public final Response copyWithoutBody() {
            final Map<String, String> newHeaders = new HashMap<>(headers.size());
            newHeaders.putAll(headers);
            return new Response(code, null, newHeaders, null);
        }

        public int getCode() {
            return code;
        }

        public InputStream getErrorBody() {
            return errorBody;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public InputStream getBody() {
            return body;
        }
    }

    public static final class PendingRequest{
        public String url;
        public Map<String, Object> params;
        public RequestParams call;
        public RequestConfig builder;

        public PendingRequest(String url, Map<String, Object> params, RequestParams call, RequestConfig builder) {
            this.url = url;
            this.params = params;
            this.call = call;
            this.builder = builder;
        }

        public RequestParams getCall() {
            return call;
        }

        public RequestConfig getBuilder() {
            return builder;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Taken from the main handler when the callback is constructed, so post targets the main
     * looper.
     */
    public final Handler handler = RequestManager.getInstance().mainHandler;
    public final Map<Integer, PendingRequest> requests = new ConcurrentHashMap<>(10);

    /**
     * volatile, and also written and read under the object's lock.
     */
    public volatile boolean canceled = false;

    public final void cancel(){
        synchronized (this) {
            canceled = true;
        }
    }

    public final PendingRequest getRequest(int requestId) {
        return requests.get(requestId);
    }

    public synchronized boolean isCanceled(){
        return canceled;
    }

    public abstract void onResult(final int requestId, final Response response, final Throwable throwable) throws IOException;

    /**
     * Passes the result to onResult and returns the same response; subclasses can override this to
     * handle the response themselves.
     */
    public Response dispatchResponse(final int requestId, final Response response, final Throwable throwable) throws IOException {
        onResult(requestId, response, throwable);
        return response;
    }

    public void removeRequest(int requestId) {
        requests.remove(requestId);
    }

    public void putRequest(int requestId, PendingRequest request) {
        requests.put(requestId, request);
    }

    // Runs on the main looper unless a dispatcher takes over delivery.
    public final void post(final Runnable runnable){
        final Dispatcher dispatcher = this.dispatcher;
        // A dispatcher receives the runnable before the cancel check.
        if (dispatcher != null) {
            dispatcher.post(runnable);
            return;
        }
        if (isCanceled()) {
            return;
        }
        // On the main looper the runnable runs inline, and any exception it throws is rethrown
        // wrapped in RuntimeException; otherwise it is queued.
        if (Looper.myLooper() == handler.getLooper()) {
            try {
                runnable.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            handler.post(runnable);
        }
    }

    public final void postOn(final Looper looper, final Runnable runnable){
        final Dispatcher dispatcher = this.dispatcher;
        if (dispatcher != null) {
            dispatcher.postOn(looper, runnable);
            return;
        }
        if (isCanceled()) {
            return;
        }
        if (Looper.myLooper() == looper) {
            try {
                runnable.run();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } else {
            // The main looper reuses the shared handler; any other looper gets a new Handler for
            // this single post.
            if (looper == handler.getLooper()) {
                handler.post(runnable);
            } else {
                new Handler(looper).post(runnable);
            }
        }
    }
}
