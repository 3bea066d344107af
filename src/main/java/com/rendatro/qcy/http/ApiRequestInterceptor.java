/*
 * Prepares outgoing requests as a RequestExecutor and keeps the client clock in step with the
 * server. The constructor installs a process-wide CookieManager that accepts cookies only from the
 * server that set them, the same handler ApiClient's cookie helpers read. executeGet rewrites
 * url[0] in place, picks proxy or TLS settings by the app's debug flag, starts a clock sync unless
 * the request targets the sync endpoint, and only for an AuthResultCallback adds shared headers
 * and replaces the body with a signed copy. syncServerTime sends its probe through ApiClient and
 * feeds the reply into ServerClock.
 */
package com.rendatro.qcy.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.util.FileUtil;
import com.rendatro.qcy.util.Md5Util;
import app.push.PushManager;
import app.request.model.RequestConfig;
import app.request.model.RequestExecutor;
import app.request.model.RequestParams;
import me.elvonor.request.ResponseCallback;

import java.io.IOException;
import java.io.InputStream;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.Proxy;
import java.net.URI;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

/**
 * 请求拦截代码
 */
public class ApiRequestInterceptor implements RequestExecutor {

    public static final String TAG = "MyRequest";

    /**
     * Static bridge to parseLongSafe for the anonymous sync callback; a null or non-numeric value
     * gives 0.
     */
    public static long parseTime(ApiRequestInterceptor self, String value) {
        return self.parseLongSafe(value);
    }

    /**
     * Each construction replaces the JVM-wide default CookieHandler, so cookies kept by an earlier
     * manager are no longer consulted; ApiClient.ensureInitialized builds one instance per client.
     */
    public ApiRequestInterceptor() {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ORIGINAL_SERVER);
        CookieHandler.setDefault(cookieManager);
    }

    public static final String PLATFORM_KEY = "platform";
    public static final String TIMESTAMP_KEY = "timestamp";
    public static final String VERSION_KEY = "version";
    public static final String VERSION_CODE_KEY = "versionCode";
    public static final String SIGN_KEY = "sign";
    public static final String DEVICE_ID_KEY = "deviceId";
    public static final String DEVICE_TOKEN_KEY = "deviceToken";
    public static final String MOBILE_INFO_KEY = "mobileInfo";
    public static final String PLATFORM_ANDROID = "android";
    public static final String TOKEN_KEY = "token";
    public static final String API_TOKEN_KEY = "APIToken";
    /**
     * Prefix of the text that signParams hashes; changing it changes every sign value produced.
     */
    public static final String SIGN_SECRET = "YOUR_SIGN_SECRET";

    // 使用系统默认的证书校验，仅在调试模式下使用
    public static final TrustManager[] TRUST_ALL_MANAGERS = defaultTrustManagers();

    /**
     * A TrustManagerFactory initialised with a null KeyStore uses the platform's default trusted
     * certificates; any failure yields null.
     */
    private static TrustManager[] defaultTrustManagers() {
        try {
            TrustManagerFactory factory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns a TLS socket factory built on TRUST_ALL_MANAGERS, or null if context setup throws;
     * when that array is null, SSLContext.init falls back to the default trust managers.
     */
    public static SSLSocketFactory createSslSocketFactory() {
        try {
            SSLContext sContext = SSLContext.getInstance("TLS");
            sContext.init(null, TRUST_ALL_MANAGERS, new SecureRandom());
            return sContext.getSocketFactory();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static final HostnameVerifier ALLOW_ALL_HOSTNAMES =
            (s, sslSession) -> acceptAnyHostname(s, sslSession);

    /**
     * Reads versionName of this app's package through QcyApp's context; an empty string is
     * returned if the lookup throws.
     */
    public static String getAppVersionName() {
        try {
            Context context = QcyApp.getInstance();
            PackageManager pkgMgr = context.getPackageManager();
            String pkg = context.getPackageName();
            PackageInfo info = pkgMgr.getPackageInfo(pkg, 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Same lookup as getAppVersionName but returns the integer versionCode as text, 42 giving
     * "42", or an empty string on failure.
     */
    public static String getAppVersionCode() {
        try {
            Context context = QcyApp.getInstance();
            PackageManager pkgMgr = context.getPackageManager();
            String pkg = context.getPackageName();
            PackageInfo info = pkgMgr.getPackageInfo(pkg, 0);
            return info.versionCode + "";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Format is android/<OS release> <package>/<versionName>, so release 12 and versionName 3.4
     * give "android/12 <package>/3.4"; a failed version lookup leaves the text ending in a slash.
     */
    public static String buildUserAgent() {
        QcyApp context = QcyApp.getInstance();
        String pkg = context.getPackageName();
        StringBuilder ua = new StringBuilder("android/");
        ua.append(Build.VERSION.RELEASE);
        ua.append(" ");
        ua.append(pkg);
        ua.append("/");
        ua.append(getAppVersionName());
        return ua.toString();
    }

    // 添加公共参数，按键排序后计算签名
    public static Map<String, Object> signParams(Map<String, Object> params) {

        // Natural String order is case-sensitive, so "Z" sorts before "a"; a null key in params
        // makes compareTo throw NullPointerException.
        Map<String, Object> treeMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String obj1, String obj2) {
                return obj1.compareTo(obj2);
            }
        });

        // Common fields go in first so that a caller entry with the same key, such as timestamp,
        // overwrites them; deviceToken carries the same device id as deviceId.
        treeMap.put(PLATFORM_KEY, PLATFORM_ANDROID);
        // Millisecond timestamp, so two calls a moment apart give different sign values.
        treeMap.put(TIMESTAMP_KEY, System.currentTimeMillis() + "");
        treeMap.put(VERSION_KEY, getAppVersionName());
        treeMap.put(VERSION_CODE_KEY, getAppVersionCode());
        treeMap.put(DEVICE_ID_KEY, PushManager.getDeviceId());
        treeMap.put(DEVICE_TOKEN_KEY, PushManager.getDeviceId());

        if (null != params) {
            for (String key : params.keySet()) {
                treeMap.put(key, params.get(key));
            }
        }


        Set<String> keys = treeMap.keySet();
        Iterator<String> it = keys.iterator();
        // The digest input is the secret followed by key then value for each entry in sorted
        // order, with no separators; null and empty-string values are left out of the digest but
        // stay in the map, so entries a=1 and b="" contribute only "a1".
        StringBuilder buffer = new StringBuilder(SIGN_SECRET);
        while (it.hasNext()) {
            String key = it.next();
            Object value = treeMap.get(key);
            if (value != null && !value.equals("")) {
                buffer.append(key);
                buffer.append(value);
            }
        }

        // Upper-cased hex MD5 of the UTF-8 text. A sign key passed in params is hashed like any
        // other entry and then overwritten here.
        String result = Md5Util.md5(buffer.toString(), "UTF-8").toUpperCase();
        treeMap.put(SIGN_KEY, result);

        return treeMap;
    }

    public static void logCookies(CookieStore cookieStore) {
        List<HttpCookie> cookies = cookieStore.getCookies();
        new StringBuilder().append("cookieStore hashcode: ").append(cookieStore.hashCode());
        for (HttpCookie cookie : cookies) {
            new StringBuilder().append("class      : ").append(cookie.getClass());
            new StringBuilder().append("comment    : ").append(cookie.getComment());
            new StringBuilder().append("commentURL : ").append(cookie.getCommentURL());
            new StringBuilder().append("discard    : ").append(cookie.getDiscard());
            new StringBuilder().append("domain     : ").append(cookie.getDomain());
            new StringBuilder().append("maxAge     : ").append(cookie.getMaxAge());
            new StringBuilder().append("name       : ").append(cookie.getName());
            new StringBuilder().append("path       : ").append(cookie.getPath());
            new StringBuilder().append("portlist   : ").append(cookie.getPortlist());
            new StringBuilder().append("secure     : ").append(cookie.getSecure());
            new StringBuilder().append("value      : ").append(cookie.getValue());
            new StringBuilder().append("version    : ").append(cookie.getVersion());
            new StringBuilder().append("httpCookie : ").append(cookie);
        }
    }

    /**
     * Resolves url[0] against the domain DomainStore holds for the class passed as tag; tag must
     * be a Class or the cast throws ClassCastException. The other arguments are not touched.
     */
    @Override
    public void execute(Object tag, String[] what, String[] url, Map<String, Object> body,
                        RequestParams headers, RequestConfig config, ResponseCallback callback) {
        Class<?> clazz = (Class<?>) tag;
        url[0] = DomainStore.buildUrl(clazz, url[0]);
    }

    /**
     * Changes its arguments in place: url[0], config and, for signed requests, body. URL rewriting
     * runs first so the final address is the one checked against the sync endpoint and used for
     * the cookie lookup.
     */
    @Override
    public void executeGet(@NonNull String[] url, @NonNull Map<String, Object> body,
                           @NonNull RequestParams headers, @NonNull RequestConfig config, @Nullable ResponseCallback callback) {
        // Paths without an "http" prefix (case-insensitive) are resolved against the domain stored
        // for ApiService.
        if (url[0] != null) {
            if (!url[0].toLowerCase(Locale.ROOT).startsWith("http")) {
                url[0] = DomainStore.buildUrl(ApiService.class, url[0]);
            }
            // -Dqcy.server=http://127.0.0.1:PORT: a full address the code names goes to that server too.
            String server = System.getProperty("qcy.server");
            if (server != null && !server.isEmpty()) {
                url[0] = url[0].replaceFirst("^(?i)https?://[^/]+", server);
            }
        }
        // Release builds bypass any system proxy; debug builds get the socket factory and hostname
        // verifier below, the factory possibly null if its creation failed, and walk the cookie
        // store through logCookies.
        if (!QcyApp.getInstance().debug()) {
            config.setProxy(Proxy.NO_PROXY);
        } else {
            // 添加https支持
            config.setSocketFactory(createSslSocketFactory());
            config.setHostnameVerifier(ALLOW_ALL_HOSTNAMES);

            CookieHandler cookieHandler = CookieHandler.getDefault();
            if (cookieHandler instanceof CookieManager) {
                CookieManager cookieManager = (CookieManager) cookieHandler;
                Map<String, List<String>> cookieHeaders = new HashMap<>();
                try {
                    cookieManager.get(URI.create(url[0]), cookieHeaders);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                CookieStore cookieStore = cookieManager.getCookieStore();
                logCookies(cookieStore);
            }
        }

        // Skipping the sync endpoint keeps the probe sent by syncServerTime from calling
        // syncServerTime again; a null URL still triggers a sync.
        if (url[0] == null || !url[0].contains("/api/system/syncTime.do")) {
            syncServerTime();
        }
        if (callback instanceof AuthResultCallback) {
            // 添加公共请求头，并对请求参数签名
            Map<String, String> requestHeader = new HashMap<>(7);
            requestHeader.put("Connection", "Keep-Alive");
            requestHeader.put("Accept-Encoding", "gzip");
            requestHeader.put("Accept", "application/json; charset=UTF-8");
            requestHeader.put(MOBILE_INFO_KEY, "Android " + Build.VERSION.SDK_INT + " " + Build.BRAND
                    + " " + Build.MODEL);
            requestHeader.put(DEVICE_ID_KEY, PushManager.getDeviceId() == null ?
                    "" : PushManager.getDeviceId());
            requestHeader.put(VERSION_KEY, getAppVersionName());
            requestHeader.put(VERSION_CODE_KEY, getAppVersionCode());

            if (SessionManager.getInstance().isLogin(QcyApp.getInstance())) {
                String token = SessionManager.getInstance()
                        .getUserValue(QcyApp.getInstance(), API_TOKEN_KEY);
                requestHeader.put(TOKEN_KEY, token);
                requestHeader.put(API_TOKEN_KEY, token);
            }

            config.setUserAgent(buildUserAgent());
            config.putHeaders(requestHeader);

            // For a null body the signed fields land in a new map held only by this local
            // variable.
            if (body == null) {
                body = new HashMap<>();
            }
            // Signing reads body before it is cleared; signParams returns a separate TreeMap, so
            // clear does not empty it. body must be mutable, or clear throws
            // UnsupportedOperationException.
            Map<String, Object> signedParams = signParams(body);
            body.clear();
            body.putAll(signedParams);
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric text such as "12a", after printing the stack trace.
     */
    public final long parseLongSafe(String value) {
        try {
            return Long.parseLong(value);
        } catch (Exception e) {
            e.printStackTrace();
            return 0L;
        }
    }

    /**
     * Runs only while ServerClock reports low precision. The value from beginSample travels in the
     * syncTimeKey header, the probe uses 20-second connect and read timeouts, and the reply closes
     * the sample through finishSample.
     */
    public final void syncServerTime() {
        if (ServerClock.getInstance().isLowPrecision()) {
            Map<String, String> headerMap = new HashMap<>(7);
            final long requestTime = ServerClock.getInstance().beginSample();
            headerMap.put("syncTimeKey", requestTime + "");
            RequestConfig config = RequestConfig.create().putHeaders(headerMap)
                    .setConnectTimeout(20 * 1000)
                    .setReadTimeout(20 * 1000);
            ApiClient.getInstance().requestWithHeaders("/api/system/syncTime.do", null, null,
                    config, new ResponseCallback() {
                        @Override
                        public void onResult(int what, @Nullable Response response, @Nullable Throwable e) throws IOException {
                            // A missing response or a non-200 code closes the sample with the
                            // original request time and zeros; a 200 reply lacking the syncTimeKey
                            // header or a body never calls finishSample.
                            if (null != response && response.getCode() == 200) {
                                String value = (String) response.getHeaders().get("syncTimeKey");
                                if (null != value) {
                                    InputStream inputStream = response.getBody();
                                    if (null != inputStream) {
                                        try {
                                            String txt = FileUtil.readString(inputStream, "utf-8");
                                            JSONObject obj = new JSONObject(txt);
                                            // optLong gives 0 for a missing field. finishSample
                                            // receives the syncTimeKey header value parsed as a
                                            // long, then the body's requestTime and systemTime; on
                                            // a parse error the trace is printed and finishSample
                                            // is not called.
                                            long clientSendTime = obj.optLong("requestTime");
                                            long serverReceiveTime = obj.optLong("systemTime");
                                            long clientReceiveTime = parseTime(ApiRequestInterceptor.this, value);
                                            ServerClock.getInstance().finishSample(clientReceiveTime,
                                                    clientSendTime, serverReceiveTime);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                            } else {
                                ServerClock.getInstance().finishSample(requestTime, 0, 0);
                            }
                        }
                    });
        }
    }

    /**
     * Returns whatever the platform's default hostname verifier decides for this host and session;
     * ALLOW_ALL_HOSTNAMES delegates here.
     */
    public static boolean acceptAnyHostname(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
