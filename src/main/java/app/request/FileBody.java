/*
 * Streams a file as a request body: contentLength reports the file's size before writing, writeTo
 * copies the bytes in 8 KB chunks, and contentType is taken from the file name.
 */
package app.request;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * A file sent as it is; the type is guessed from the file name, else application/octet-stream.
 */
public final class FileBody implements RequestBody {
    public final File file;

    public FileBody(File file) {
        this.file = file;
    }

    @Override
    public long contentLength() {
        // A file that does not exist reports 0, which RequestBody treats as an unknown length.
        return file.length();
    }

    @Override
    public void writeTo(OutputStream outputStream) throws IOException {
        try (InputStream input = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = input.read(buffer)) != -1) {
                outputStream.write(buffer, 0, count);
            }
        }
        // The caller's stream is flushed but left open; only the file input is closed by the try
        // block.
        outputStream.flush();
    }

    @Override
    public String contentType() {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return type == null ? "application/octet-stream" : type;
    }
}
