/*
 * Lets Glide reread a ByteBuffer from its start: the nested factory wraps each buffer in this
 * rewinder for the ByteBuffer class, and rewindAndGet hands back the same buffer with its position
 * reset.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * byteBuffer 回绕
 *
 */
public class ByteBufferFetcher implements DataRewinder<ByteBuffer> {

    public final ByteBuffer buffer;

    public ByteBufferFetcher(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public void cleanup() {
        // Nothing to cleanup.
    }

    public static class ByteBufferFetcherFactory implements DataRewinder.Factory<ByteBuffer> {

        @NonNull
        @Override
        public DataRewinder<ByteBuffer> build(ByteBuffer data) {
            return new ByteBufferFetcher(data);
        }

        @NonNull
        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }
    }

    @NonNull
    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position moves and the limit is kept, so a partly consumed buffer is read again
        // from byte 0 up to its old limit.
        buffer.position(0);
        return buffer;
    }
}
