package com.example.geeklibrary.net;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit services of the module, returning RxJava Singles. createService decodes bodies as JSON
 * into the declared types; createScalarService hands bodies over as plain strings. One Retrofit is
 * kept per base URL and kind.
 */
public class ApiRequest {
    private static final Map<String, Retrofit> RETROFITS = new ConcurrentHashMap<>();
    private static OkHttpClient client;

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static <T> T createService(Class<T> service, String baseUrl) {
        return retrofit(baseUrl, false).create(service);
    }

    public static <T> T createScalarService(Class<T> service, String baseUrl) {
        return retrofit(baseUrl, true).create(service);
    }

    private static Retrofit retrofit(String baseUrl, boolean scalar) {
        // -Dqcy.server=http://127.0.0.1:PORT: the module's services go to that server, as the app's hosts do.
        String server = System.getProperty("qcy.server");
        if (server != null && !server.isEmpty()) {
            baseUrl = baseUrl.replaceFirst("^(?i)https?://[^/]+", server);
        }
        String key = (scalar ? "scalar:" : "json:") + baseUrl;
        Retrofit retrofit = RETROFITS.get(key);
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            if (scalar) {
                builder.addConverterFactory(ScalarsConverterFactory.create());
            }
            builder.addConverterFactory(GsonConverterFactory.create());
            retrofit = builder.build();
            RETROFITS.put(key, retrofit);
        }
        return retrofit;
    }
}
