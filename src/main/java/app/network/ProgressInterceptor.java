/*
 * Wraps each response body so download progress goes to the listener registered for the request's
 * URL. Listeners are held in a static map shared by every client using this interceptor.
 */
package app.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class ProgressInterceptor implements Interceptor {
    public static final Map<String, ProgressListener> progressListeners = new ConcurrentHashMap<>();
    public static void register(String url, ProgressListener listener) {
        progressListeners.put(url, listener);
    }
    public static void unregister(String url) {
        progressListeners.remove(url);
    }
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        // The lookup key is OkHttp's normalized URL string, so register must be called with the
        // same form.
        String url = request.url().toString();
        ResponseBody body = response.body();
        // Listeners are used once per URL
        ProgressListener listener = progressListeners.get(url);
        // The entry is removed even when none was found; a null listener leaves the wrapped body
        // reporting nothing.
        unregister(url);
        return response.newBuilder()
                .body(new ProgressResponseBody(listener, body))
                .build();
    }
}
