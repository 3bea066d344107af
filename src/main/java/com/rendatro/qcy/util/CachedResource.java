package com.rendatro.qcy.util;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * A local file the web pages load through "https://injection/...", held in memory with its MIME
 * type. Each getStream() call gives a fresh stream over the same bytes.
 */
public final class CachedResource {
    public final String mimeType;
    public final byte[] data;

    public CachedResource(String mimeType, byte[] data) {
        this.mimeType = mimeType;
        this.data = data;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getStream() {
        return new ByteArrayInputStream(data);
    }
}
