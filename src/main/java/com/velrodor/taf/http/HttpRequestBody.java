/*
 * Supplies the Content-Type header and the exact bytes that HttpClient posts.
 */
package com.velrodor.taf.http;

/**
 * POST请求体。
 */
public abstract class HttpRequestBody {

    public abstract String contentType();

    public abstract byte[] data();
}
