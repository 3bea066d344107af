/*
 * Plugs OkHttp into Glide: the nested factory supplies a call factory, each loader it builds wraps
 * a GlideUrl in an OkHttpStreamFetcher, and the default client asks for uncompressed bodies and
 * reports progress through ProgressInterceptor. The no-arg factory constructor shares one lazily
 * built client across factories.
 */
package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;


/**
 * Loader that accepts every GlideUrl and streams it through a fetcher built on this loader's call
 * factory.
 */
public class OkHttpStreamLoader implements ModelLoader<GlideUrl, InputStream> {
    public final Call.Factory callFactory;

    public OkHttpStreamLoader(Call.Factory callFactory) {
        this.callFactory = callFactory;
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(@NonNull GlideUrl url, int width, int height, @NonNull Options options) {
        // Width, height and options play no part; the url serves both as the LoadData source key
        // and as the fetcher's input.
        return new ModelLoader.LoadData<>(url, new OkHttpStreamFetcher(callFactory, url));
    }

    @Override
    public boolean handles(@NonNull GlideUrl url) {
        return true;
    }

    public static OkHttpClient createClient() {
        return buildClient();
    }

    public static OkHttpClient buildClient() {
        try {
            // Platform default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagerFactory.getTrustManagers(), new java.security.SecureRandom());
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Added before ProgressInterceptor, so it runs first among the application
            // interceptors. Because the caller sets Accept-Encoding, OkHttp does not transparently
            // decompress the body, so counted bytes line up with the declared length.
            builder.addInterceptor(chain -> forceIdentityEncoding(chain));
            builder.sslSocketFactory(sslSocketFactory,
                    (X509TrustManager) trustManagerFactory.getTrustManagers()[0]);
            builder.addInterceptor(new ProgressInterceptor());
            return builder.build();
        } catch (Exception e) {
            // Any setup failure, such as an unavailable algorithm, becomes unchecked. It surfaces
            // during factory construction, and sharedCallFactory stays null so a later call tries
            // again.
            throw new RuntimeException(e);
        }
    }

    // Asks the server for an uncompressed body
    public static Response forceIdentityEncoding(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request()
                .newBuilder()
                .addHeader("Accept-Encoding", "identity")
                .build());
    }

    public static class OkHttpStreamLoaderFactory implements ModelLoaderFactory<GlideUrl, InputStream> {
        /**
         * Volatile, so another thread never sees a reference to a client that is not fully built
         * during the double-checked read below.
         */
        public static volatile Call.Factory sharedCallFactory;
        public Call.Factory callFactory;

        public OkHttpStreamLoaderFactory() {
            this(getSharedCallFactory());
        }

        public OkHttpStreamLoaderFactory(Call.Factory client) {
            callFactory = client;
        }

        public static Call.Factory getSharedCallFactory() {
            // The first check skips the lock once a client exists; the second, under the class
            // lock, stops two threads that both saw null from each building a client.
            if (sharedCallFactory == null) {
                synchronized (OkHttpStreamLoaderFactory.class) {
                    if (sharedCallFactory == null) {
                        sharedCallFactory = createClient();
                    }
                }
            }
            return sharedCallFactory;
        }
        @Override
        public ModelLoader<GlideUrl, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            return new OkHttpStreamLoader(callFactory);
        }

        /**
         * Does nothing, leaving the call factory open for any other factory that shares it.
         */
        @Override
        public void teardown() {
        }
    }
}
