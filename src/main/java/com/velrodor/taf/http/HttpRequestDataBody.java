/*
 * Posts a byte array as application/octet-stream.
 */
package com.velrodor.taf.http;

/**
 * 二进制请求体，原样发送。
 */
public class HttpRequestDataBody extends HttpRequestBody {
    private final byte[] mData;

    public HttpRequestDataBody(byte[] data) {
        // The array is kept, not copied, so later changes to it alter what is sent.
        mData = data;
    }

    @Override
    public String contentType() {
        return "application/octet-stream";
    }

    @Override
    public byte[] data() {
        return mData;
    }
}
