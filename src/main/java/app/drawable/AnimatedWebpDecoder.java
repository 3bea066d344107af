/*
 * Connects Android's ImageDecoder to Glide's decoding for animated WebP, on API 28 and later. Two
 * ResourceDecoder adapters, one for InputStream and one for ByteBuffer, each wrap an
 * AnimatedWebpDecoder. Their handles methods ask it to classify the header with its
 * ImageHeaderParser list, and their decode methods turn the data into an ImageDecoder.Source and
 * call decodeAnimated. The result is wrapped in AnimatedDrawableResource, which reports a memory
 * size to Glide and stops the animation when recycled.
 */
package app.drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener;

import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Util;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

/**
 * Decodes animated WebP images into {@link android.graphics.drawable.AnimatedImageDrawable}
 * using {@link android.graphics.ImageDecoder}.
 */
@RequiresApi(Build.VERSION_CODES.P)
public final class AnimatedWebpDecoder {

    /**
     * Header parsers that ImageHeaderParserUtils uses to classify the data.
     */
    public final List<ImageHeaderParser> decoders;
    /**
     * Array pool passed to the parsers only by the stream check; the buffer check does not use it.
     */
    public final ArrayPool bitmapPool;

    /**
     * Returns a decoder for animated WebP data held in a {@link ByteBuffer}.
     */
    public static ResourceDecoder<ByteBuffer, Drawable> byteBufferDecoder(
            List<ImageHeaderParser> parsers,
            ArrayPool bitmapPool) {
        return new ByteBufferDecoder(new AnimatedWebpDecoder(parsers, bitmapPool));
    }

    /**
     * Returns a decoder for animated WebP data read from an {@link InputStream}.
     */
    public static ResourceDecoder<InputStream, Drawable> streamDecoder(List<ImageHeaderParser> parsers,
                                                                ArrayPool bitmapPool) {
        return new StreamDecoder(new AnimatedWebpDecoder(parsers, bitmapPool));
    }

    public AnimatedWebpDecoder(
            List<ImageHeaderParser> parsers,
            ArrayPool bitmapPool) {
        this.decoders = parsers;
        this.bitmapPool = bitmapPool;
    }

    /**
     * Target size and options reach ImageDecoder through DefaultOnHeaderDecodedListener. Any result that is
     * not an AnimatedImageDrawable, such as a still frame, fails with IOException instead of being
     * returned.
     */
    public Resource<Drawable> decodeAnimated(
            @NonNull ImageDecoder.Source source, int width, int height,
            @NonNull Options options)
            throws IOException {
        Drawable result = ImageDecoder.decodeDrawable(source, new DefaultOnHeaderDecodedListener(width, height, options));
        // ImageDecoder can hand back a non-animated drawable; only an AnimatedImageDrawable is
        // accepted here.
        if (result instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) result);
        } else {
            throw new IOException(
                    "Received unexpected drawable type for animated webp, failing: " + result);
        }
    }

    public boolean isAnimatedWebpStream(InputStream is) throws IOException {
        // Reads the header from the stream with the pool's help; only ANIMATED_WEBP counts, so a
        // still WebP returns false.
        return isAnimatedWebpType(ImageHeaderParserUtils.getType(decoders, is, bitmapPool));
    }

    public boolean isAnimatedWebpBuffer(ByteBuffer buffer) throws IOException {
        return isAnimatedWebpType(ImageHeaderParserUtils.getType(decoders, buffer));
    }

    /**
     * Only ANIMATED_WEBP is accepted; every other type, a still WEBP included, gives false.
     */
    public final boolean isAnimatedWebpType(ImageHeaderParser.ImageType type) {
        return type == ImageHeaderParser.ImageType.ANIMATED_WEBP;
    }

    public static final class StreamDecoder implements ResourceDecoder<InputStream, Drawable> {
        public final AnimatedWebpDecoder decoder;

        public StreamDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull InputStream is, int width, int height, @NonNull Options options) throws IOException {
            // The whole stream is read into a ByteBuffer first, because the source is built from a
            // buffer rather than from the stream itself.
            ImageDecoder.Source source = ImageDecoder.createSource(ByteBufferUtil.fromStream(is));
            return decoder.decodeAnimated(source, width, height, options);
        }

        @Override
        public boolean handles(@NonNull InputStream source, @NonNull Options options)
                throws IOException {
            // Glide calls handles before decode, and a false result leaves the data to other
            // decoders registered for InputStream.
            return decoder.isAnimatedWebpStream(source);
        }
    }

    public static final class ByteBufferDecoder implements ResourceDecoder<ByteBuffer, Drawable> {
        public final AnimatedWebpDecoder decoder;

        public ByteBufferDecoder(AnimatedWebpDecoder decoder) {
            this.decoder = decoder;
        }

        @Override
        public Resource<Drawable> decode(
                @NonNull ByteBuffer buffer, int width, int height, @NonNull Options options)
                throws IOException {
            ImageDecoder.Source source =
                    ImageDecoder.createSource(buffer);
            return decoder.decodeAnimated(source, width, height, options);
        }

        @Override
        public boolean handles(@NonNull ByteBuffer source, @NonNull Options options)
                throws IOException {
            return decoder.isAnimatedWebpBuffer(source);
        }
    }

    /**
     * Glide resource for one AnimatedImageDrawable; get returns the same instance every time
     * rather than a copy.
     */
    public static final class AnimatedDrawableResource implements Resource<Drawable> {
        /**
         * Factor applied to the byte size of a single frame.
         */
        public static final int FRAME_BUFFER_COUNT = 2;
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable drawable) {
            this.drawable = drawable;
        }

        @NonNull
        @Override
        public Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @NonNull
        @Override
        public AnimatedImageDrawable get() {
            return drawable;
        }

        @Override
        public int getSize() {
            // Estimates two ARGB_8888 frames: for example, a 200 x 100 animation counts as 200 *
            // 100 * 4 * 2 = 160000 bytes.
            return drawable
                    .getIntrinsicWidth()
                    * drawable.getIntrinsicHeight()
                    * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888)
                    * FRAME_BUFFER_COUNT;
        }

        @Override
        public void recycle() {
            // Stops playback and drops registered animation callbacks; the drawable itself is
            // kept.
            drawable.stop();
            drawable.clearAnimationCallbacks();
        }
    }
}
