/*
 * Request body that writes a fixed string as UTF-8 and reports itself as UTF-8 plain text. XmlBody
 * builds on it by passing in serialized text and overriding the content type.
 */
package app.request;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;

public class StringBody implements RequestBody {
    public final static MediaType TEXT_TYPE =
            MediaType.parse("text/plain; charset=UTF-8");

    public final String content;

    public StringBody(String content) {
        this.content = content;
    }

    @Override
    public long contentLength() throws IOException {
        // Counts bytes from String.getBytes(), which uses the platform default charset.
        return content.getBytes().length;
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        // The writer is flushed but not closed, so the caller's stream stays open;
        // UrlConnectionExecutor closes it itself in a finally block.
        BufferedWriter bufferedWriter =
                new BufferedWriter(new OutputStreamWriter(outputStream, StandardCharsets.UTF_8));
        bufferedWriter.write(content);
        bufferedWriter.flush();
    }

    @Override
    public String contentType() {
        return TEXT_TYPE.toString();
    }
}
