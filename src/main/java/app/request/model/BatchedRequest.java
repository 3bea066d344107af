/*
 * Immutable bundle for one queued request: URL, headers, call parameters, config, the request
 * object, a tag and candidate hosts, plus the response type read from the request when the object
 * is built.
 */
package app.request.model;

import java.lang.reflect.Type;
import java.util.Map;

import me.elvonor.request.BodyCallback;

public class BatchedRequest {
    public final String url;
    public final Map<String, Object> headers;
    public final RequestParams call;
    public final RequestConfig options;
    public final Request<?> request;
    public final Type type;
    public final Object tag;
    public final String[] hosts;

    public BatchedRequest(String url, Map<String, Object> headers, RequestParams call, RequestConfig options,  Request<?> request, Object tag, String[] hosts) {
        this.url = url;
        this.headers = headers;
        this.call = call;
        this.options = options;
        this.request = request;
        // The request must also be a BodyCallback, or this cast throws ClassCastException.
        this.type = ((BodyCallback)request).getResponseType();
        this.tag = tag;
        this.hosts = hosts;
    }
}
