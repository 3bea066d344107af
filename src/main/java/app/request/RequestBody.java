package app.request;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A request body written by UrlConnectionExecutor after connecting.
 */
public interface RequestBody {
    /**
     * Zero or a negative value means unknown, and no Content-Length header is sent.
     */
    long contentLength() throws IOException;

    void writeTo(OutputStream outputStream) throws IOException;

    String contentType();
}
