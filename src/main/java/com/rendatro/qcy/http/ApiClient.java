/*
 * Sends the app's HTTP requests through one lazily created RequestManager held by a singleton.
 * Each request method builds a RequestConfig with a method and content type, calls
 * ensureInitialized, then hands the URL, a parameter map and optional RequestParams to
 * client.executeGet. ensureInitialized registers an ApiRequestInterceptor, whose constructor
 * installs the default CookieManager, and a json converter that unwraps BaseResponse envelopes.
 * Both cookie methods read that default CookieManager, so they find no cookies before
 * ensureInitialized has run.
 */
package com.rendatro.qcy.http;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.internal.$Gson$Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.util.List;
import java.util.Map;

import app.request.GsonConverter;
import app.request.model.RequestConfig;
import app.request.model.RequestManager;
import app.request.model.RequestParams;
import me.elvonor.request.BodyConverter;
import me.elvonor.request.ResponseCallback;

public final class ApiClient {

    public static ApiClient instance;

    /**
     * Null until ensureInitialized sets it; each request method calls ensureInitialized just
     * before using it.
     */
    public RequestManager client;

    public static ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }

        return instance;
    }

    /**
     * Empties the store of whatever CookieManager is the default handler, normally the one
     * ApiRequestInterceptor's constructor sets; with any other handler, or none, nothing is
     * removed. The context is not read.
     */
    public void clearCookies(Context context) {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof CookieManager) {
            CookieManager cookieManager = (CookieManager) cookieHandler;
            CookieStore cookieStore = cookieManager.getCookieStore();
            cookieStore.removeAll();
        }
    }

    /**
     * Does its setup only while client is null, so repeated calls cost one check. The json
     * converter parses every body as a BaseResponse of the requested type plus PageInfo and
     * returns only its data field.
     */
    public final void ensureInitialized() {
        if (client == null) {
            client = RequestManager.getInstance();
            client.register(new ApiRequestInterceptor());
            client.putConverter("json", new GsonConverter(GsonHelper.GSON) {
                @Override
                public <T> T deserialize(Type type, BodyConverter.Response response) throws IOException {
                    // A requested type such as List of Foo becomes BaseResponse<List<Foo>,
                    // PageInfo>, so the envelope is parsed first and only data is handed back
                    // below.
                    Type dataType = $Gson$Types.newParameterizedTypeWithOwner(
                            null,
                            BaseResponse.class,
                            type,
                            PageInfo.class);
                    Object result = super.deserialize(dataType, response);
                    if (result instanceof BaseResponse) {
                        return (T) ((BaseResponse) result).data;
                    }
                    // A result that is not a BaseResponse is returned unchanged through an
                    // unchecked cast.
                    return (T) result;
                }
            });
        }
    }

    @Deprecated
    public void requestWithHeaders(@NonNull String path,
                                   @Nullable Map<String, Object> parameters,
                                   @Nullable Map<String, Object> headers,
                                   @NonNull RequestConfig config, @Nullable ResponseCallback callback) {
        // Header entries travel as the third executeGet argument and query parameters as the
        // second; a null headers map still sends an empty RequestParams.
        RequestParams params = new RequestParams();
        if (null != headers) {
            params.addAll(headers);
        }
        ensureInitialized();
        client.executeGet(path, parameters, params, config, callback);
    }

    /**
     * Form-encoded GET with keep-alive off and no extra RequestParams; pairs go in the
     * parameter-map slot.
     */
    public void getRequest(Map<String, Object> pairs, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create()
                .setMethod("GET")
                .setKeepAlive(false)
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8");

        ensureInitialized();
        client.executeGet(url, pairs, null,
                config, callback);
    }

    public void getJsonRequest(Map<String, Object> pairs, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create().setContentType("application/json; charset=utf-8");
        config.setMethod("GET");

        ensureInitialized();
        client.executeGet(url, pairs, null, config, callback);
    }

    /**
     * Builds a Cookie header value from the default CookieManager's cookies for the path's URI.
     * Returns null when the default handler is not a CookieManager or anything throws, an empty
     * string when the store gives no list, and otherwise the joined cookies. The context is not
     * read.
     */
    public String getCookieHeader(Context context, String path) {
        CookieHandler cookieHandler = CookieHandler.getDefault();
        if (cookieHandler instanceof CookieManager) {
            CookieManager cookieManager = (CookieManager) cookieHandler;
            try {
                // URI.create throws IllegalArgumentException for a malformed path; the catch below
                // turns that into a null result.
                List<HttpCookie> httpCookieList = cookieManager.getCookieStore().get(URI.create(path));
                if (null != httpCookieList) {
                    StringBuffer cookie = new StringBuffer();
                    for (HttpCookie httpCookie : httpCookieList) {
                        String name = httpCookie.getName();
                        String value = httpCookie.getValue();
                        if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(value)) {
                            cookie.append(name).append("=").append(value).append(";");
                        }
                    }
                    // Cookies a=1 and b=2 give "a=1;b=2;": trim strips only whitespace, so the
                    // trailing semicolon stays, and cookies with an empty name or value were
                    // skipped above.
                    String newCookie = cookie.toString().trim();
                    return newCookie;
                }
                return "";
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Form-encoded POST with keep-alive off; the method lives in the config, while pairs take the
     * same parameter-map slot as in getRequest.
     */
    public void postRequest(Map<String, Object> pairs, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create()
                .setMethod("POST")
                .setKeepAlive(false);
        config.setContentType("application/x-www-form-urlencoded; charset=UTF-8");

        ensureInitialized();
        client.executeGet(url, pairs, null, config, callback);
    }

    public void postFormWithHeaders(Map<String, Object> header, Map<String, Object> pairs, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create()
                .setMethod("POST")
                .setKeepAlive(false);
        config.setContentType("application/x-www-form-urlencoded; charset=UTF-8");

        // Unlike postRequest, the header map is copied into RequestParams and sent as the third
        // executeGet argument.
        RequestParams params = new RequestParams();
        if (null != header) {
            params.addAll(header);
        }

        ensureInitialized();
        client.executeGet(url, pairs, params, config, callback);
    }

    public void postJson(Map<String, Object> pairs, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create().setContentType("application/json; charset=utf-8");
        config.setMethod("POST");

        // Here the pairs themselves fill the RequestParams slot and the parameter map is null, the
        // reverse of postJsonWithHeaders.
        RequestParams params = new RequestParams();
        if (null != pairs) {
            params.addAll(pairs);
        }

        ensureInitialized();
        client.executeGet(url, null, params, config, callback);
    }

    public void postJsonWithHeaders(Map<String, Object> header,
                                    Map<String, Object> body, String url, ResponseCallback callback) {
        RequestConfig config = RequestConfig.create().setContentType("application/json; charset=utf-8");
        config.setMethod("POST");

        // Header entries fill the RequestParams slot, while body is passed untouched as the
        // parameter map.
        RequestParams headers = new RequestParams();
        if (null != header) {
            headers.addAll(header);
        }

        ensureInitialized();
        client.executeGet(url, body, headers, config, callback);
    }
}
