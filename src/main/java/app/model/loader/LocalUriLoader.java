/*
 * Glide model loader for local Uris with a file, android.resource or content scheme. Each nested
 * factory implements both ModelLoaderFactory and UriFetcherFactory and passes itself into the
 * LocalUriLoader it builds. buildLoadData then keys the request by ObjectKey of the Uri and calls
 * back into that factory for a fetcher. The three factories differ only in that fetcher, which
 * reads through the stored ContentResolver as an InputStream, a ParcelFileDescriptor or an
 * AssetFileDescriptor. None uses the MultiModelLoaderFactory, and teardown has nothing to release.
 */
package app.model.loader;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class LocalUriLoader<Data> implements ModelLoader<Uri, Data> {
    /**
     * Matched exactly against uri.getScheme(), so a Uri without a scheme is rejected.
     */
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{ContentResolver.SCHEME_FILE, ContentResolver.SCHEME_ANDROID_RESOURCE, ContentResolver.SCHEME_CONTENT})));
    public final UriFetcherFactory<Data> dataFactory;

    public LocalUriLoader(UriFetcherFactory<Data> factory) {
        this.dataFactory = factory;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Only builds the fetcher; the Uri is opened later, when the fetcher's loadData runs.
        return new ModelLoader.LoadData<>(new ObjectKey(uri), this.dataFactory.buildFetcher(uri));
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        return SCHEMES.contains(uri.getScheme());
    }

    /**
     * Decides which data type a LocalUriLoader produces; the loader itself only checks schemes and
     * builds keys.
     */
    public interface UriFetcherFactory<Data> {
        com.bumptech.glide.load.data.DataFetcher<Data> buildFetcher(Uri uri);
    }

    public static class StreamFactory implements ModelLoaderFactory<Uri, InputStream>, UriFetcherFactory<InputStream> {
        public final ContentResolver resolver;

        public StreamFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Passing this makes the loader call back into buildFetcher below for each request.
            return new LocalUriLoader(this);
        }

        @Override
        public void teardown() {
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<InputStream> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.StreamLocalUriFetcher(this.resolver, uri);
        }
    }

    public static class ParcelFileDescriptorFactory implements ModelLoaderFactory<Uri, ParcelFileDescriptor>, UriFetcherFactory<ParcelFileDescriptor> {
        public final ContentResolver resolver;

        public ParcelFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<ParcelFileDescriptor> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.FileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        @NonNull
        public ModelLoader<Uri, ParcelFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same pattern as StreamFactory, producing ParcelFileDescriptor data instead of a
            // stream.
            return new LocalUriLoader(this);
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements ModelLoaderFactory<Uri, AssetFileDescriptor>, UriFetcherFactory<AssetFileDescriptor> {
        public final ContentResolver resolver;

        public AssetFileDescriptorFactory(ContentResolver contentResolver) {
            this.resolver = contentResolver;
        }

        @Override
        public com.bumptech.glide.load.data.DataFetcher<AssetFileDescriptor> buildFetcher(Uri uri) {
            return new com.bumptech.glide.load.data.AssetFileDescriptorLocalUriFetcher(this.resolver, uri);
        }

        @Override
        public ModelLoader<Uri, AssetFileDescriptor> build(MultiModelLoaderFactory multiFactory) {
            // Same pattern again, with AssetFileDescriptor data.
            return new LocalUriLoader(this);
        }

        @Override
        public void teardown() {
        }
    }
}
