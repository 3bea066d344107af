/*
 * Sends one HTTP request per sendRequest call over a fresh HttpURLConnection. It applies the
 * request's method, timeout and headers, streams any body, and reads the whole response into
 * memory. The code, content type and bytes are packed into an HttpResponse. Any exception becomes
 * a response with code -1 and that exception as its error, and the connection is disconnected in
 * every case.
 */
package com.velrodor.taf.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 基于HttpURLConnection的同步HTTP客户端。sendRequest不抛异常，失败记在返回的error里。
 */
public final class HttpClient {
    /**
     * Volatile, so a setting changed on one thread is seen by requests sent from another.
     */
    private volatile boolean mEnableCache = false;
    private volatile boolean mEnableRedirect = true;

    private HttpClient() {
    }

    /**
     * 每次返回一个新的客户端，设置互不影响：不用缓存，跟随重定向。
     */
    public static HttpClient defaultHttpClient() {
        return new HttpClient();
    }

    public void setEnableCache(boolean enableCache) {
        mEnableCache = enableCache;
    }

    public void setEnableRedirect(boolean enableRedirect) {
        mEnableRedirect = enableRedirect;
    }

    public HttpResponse sendRequest(HttpRequest request) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(request.url).openConnection();
            conn.setRequestMethod(request.method);
            conn.setConnectTimeout(request.timeout);
            conn.setReadTimeout(request.timeout);
            conn.setUseCaches(mEnableCache);
            conn.setInstanceFollowRedirects(mEnableRedirect);
            // addRequestProperty keeps repeated names, so a header added twice is sent twice.
            for (String[] header : request.headers) {
                conn.addRequestProperty(header[0], header[1]);
            }
            if (request.body != null) {
                byte[] body = request.body.data();
                conn.setDoOutput(true);
                // Set after the custom headers, so the body's type replaces any Content-Type the
                // caller added.
                conn.setRequestProperty("Content-Type", request.body.contentType());
                // Sends a Content-Length of exactly body.length; writing a different number of
                // bytes fails the request.
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream os = conn.getOutputStream();
                try {
                    os.write(body);
                } finally {
                    os.close();
                }
            }
            int code = conn.getResponseCode();
            // For 4xx and 5xx codes getInputStream throws, so the body is read from the error
            // stream. That stream may be null, which leaves data null.
            InputStream is = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            byte[] data = null;
            if (is != null) {
                try {
                    // getContentLength is -1 when the length is unknown, and the initial capacity
                    // is then 256 bytes.
                    ByteArrayOutputStream bos = new ByteArrayOutputStream(Math.max(conn.getContentLength(), 256));
                    byte[] buf = new byte[4096];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        bos.write(buf, 0, len);
                    }
                    data = bos.toByteArray();
                } finally {
                    is.close();
                }
            }
            return new HttpResponse(code, conn.getContentType(), data, null);
        } catch (Exception e) {
            return new HttpResponse(-1, null, null, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
