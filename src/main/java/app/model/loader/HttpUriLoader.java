/*
 * handles accepts only an exact lowercase http or https scheme. buildLoadData turns the Uri into
 * its string form as a GlideUrl and passes width, height and options through unchanged. The nested
 * factory supplies the wrapped loader from the GlideUrl registration.
 */
package app.model.loader;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Adapts http and https URIs to the loader registered for GlideUrl models.
 */
public class HttpUriLoader<Data> implements ModelLoader<Uri, Data> {
    public static final Set<String> SCHEMES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(new String[]{"http", "https"})));
    public final ModelLoader<GlideUrl, Data> httpLoader;

    public HttpUriLoader(ModelLoader<GlideUrl, Data> loader) {
        this.httpLoader = loader;
    }

    @Override
    public ModelLoader.LoadData<Data> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
        // Cache keys and fetching come entirely from the delegate's LoadData.
        return this.httpLoader.buildLoadData(new GlideUrl(uri.toString()), width, height, options);
    }

    @Override
    public boolean handles(@NonNull Uri uri) {
        // A Uri without a scheme gives null, which the set does not contain, so it is rejected.
        return SCHEMES.contains(uri.getScheme());
    }

    public static class HttpUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        @Override
        @NonNull
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
            // Resolved once, when this factory builds, from whatever is registered for
            // GlideUrl to InputStream.
            return new HttpUriLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
