/*
 * Describes a GET or POST that HttpClient reads through package-private fields. Only the header
 * list changes after construction, and it keeps headers in the order they are added.
 */
package com.velrodor.taf.http;

import java.util.ArrayList;
import java.util.List;

/**
 * HTTP请求：GET或带请求体的POST。
 */
public final class HttpRequest {
    /**
     * 未指定超时时使用的连接和读取超时(毫秒)。
     */
    public static final int DEFAULT_TIMEOUT = 30000;

    final String method;
    final String url;
    final HttpRequestBody body;
    final int timeout;
    final List<String[]> headers = new ArrayList<String[]>();

    private HttpRequest(String method, String url, HttpRequestBody body, int timeout) {
        this.method = method;
        this.url = url;
        this.body = body;
        // Zero or negative timeouts fall back to the default, so get(url, 0) waits up to 30000 ms
        // to connect and again to read.
        this.timeout = timeout > 0 ? timeout : DEFAULT_TIMEOUT;
    }

    public static HttpRequest get(String url) {
        return get(url, DEFAULT_TIMEOUT);
    }

    public static HttpRequest get(String url, int timeout) {
        return new HttpRequest("GET", url, null, timeout);
    }

    public static HttpRequest post(String url, HttpRequestBody body) {
        return post(url, body, DEFAULT_TIMEOUT);
    }

    public static HttpRequest post(String url, HttpRequestBody body, int timeout) {
        return new HttpRequest("POST", url, body, timeout);
    }

    /**
     * 添加请求头，值按UTF-8做URL编码。
     */
    public void addHeader(String name, String value) {
        headers.add(new String[] {name, HttpEncoderAndDecoder.encode(value)});
    }

    /**
     * 添加已编码好的请求头，值原样发送。
     */
    public void addEncodedHeader(String name, String value) {
        // A null value is sent as an empty header value.
        headers.add(new String[] {name, value == null ? "" : value});
    }
}
