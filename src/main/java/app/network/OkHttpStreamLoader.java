package app.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import app.option.i_2;

import vd.c0_2;
import vd.f0_2;
import vd.k0_2;

import app.model.loader.g_2;
import app.model.loader.n_2;
import app.model.loader.o_2;
import app.model.loader.r_2;

/**
 * Loader that accepts every g_2 and streams it through a fetcher built on this loader's call
 * factory.
 */
public class OkHttpStreamLoader implements n_2<g_2, InputStream> {
    public final vd.g_2.a_2 callFactory;

    public OkHttpStreamLoader(vd.g_2.a_2 callFactory2) {
        callFactory = callFactory2;
    }

    @Override
    public n_2.a_2<InputStream> b(@NonNull g_2 url, int width, int height, @NonNull i_2 options) {
        return new n_2.a_2<>(url, new OkHttpStreamFetcher(callFactory, url));
    }

    @Override
    public boolean a(@NonNull g_2 url) {
        return true;
    }

    public static f0_2 createClient() {
        return buildClient();
    }

    /**
     * Any setup failure is rethrown unchecked before a client is returned, so getSharedCallFactory
     * leaves sharedCallFactory null and a later call tries again.
     */
    public static f0_2 buildClient() {
        try {
            // Platform default trust store
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, trustManagerFactory.getTrustManagers(), new java.security.SecureRandom());
            SSLSocketFactory sslSocketFactory = sc.getSocketFactory();
            f0_2.b_2 builder = new f0_2.b_2();
            // An uncompressed body keeps the bytes counted by ProgressSource in the same units as
            // the body length used for percentages.
            builder.a(chain -> forceIdentityEncoding(chain));
            builder.G(sslSocketFactory);
            builder.a(new ProgressInterceptor());
            return builder.d();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // Asks the server for an uncompressed body
    public static k0_2 forceIdentityEncoding(c0_2.a_2 chain) throws IOException {
        return chain.d(chain.request()
                .h()
                .a("Accept-Encoding", "identity")
                .b());
    }

    public static class OkHttpStreamLoaderFactory implements o_2<g_2, InputStream> {
        /**
         * Built lazily with double-checked locking; volatile makes the published instance visible
         * to other threads.
         */
        public static volatile vd.g_2.a_2 sharedCallFactory;
        public vd.g_2.a_2 callFactory;

        public OkHttpStreamLoaderFactory() {
            // Every factory made this way reuses the one process-wide client.
            this(getSharedCallFactory());
        }

        public OkHttpStreamLoaderFactory(vd.g_2.a_2 client) {
            callFactory = client;
        }

        public static vd.g_2.a_2 getSharedCallFactory() {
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
        public n_2<g_2, InputStream> c(r_2 multiFactory) {
            return new OkHttpStreamLoader(callFactory);
        }

        /**
         * Empty: the shared call factory is not torn down here.
         */
        @Override
        public void a() {
        }
    }
}
