package app.network;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import vd.c0_2;
import vd.i0_2;
import vd.k0_2;
import vd.l0_2;

/**
 * Wraps each response body so its reads report progress to the listener registered under the exact
 * request URL string.
 */
public class ProgressInterceptor implements c0_2 {
    public static final Map<String, ProgressListener> progressListeners = new ConcurrentHashMap<>();
    public static void register(String url, ProgressListener listener) {
        progressListeners.put(url, listener);
    }
    public static void unregister(String url) {
        progressListeners.remove(url);
    }
    @Override
    public k0_2 a(c0_2.a_2 chain) throws IOException {
        i0_2 request = chain.request();
        k0_2 response = chain.d(request);
        String url = request.k().toString();
        l0_2 body = response.c();
        // Listeners are used once per URL
        ProgressListener listener = progressListeners.get(url);
        // Removed right after lookup, so a repeat request needs a fresh registration; with no
        // listener the body still streams but reports nothing.
        unregister(url);
        return response.w()
                .b(new ProgressResponseBody(listener, body))
                .c();
    }
}
