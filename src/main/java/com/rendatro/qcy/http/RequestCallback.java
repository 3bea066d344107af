/*
 * Turns a JSON reply envelope into a BaseResponse and reports the outcome to onSuccess or
 * onFailure through the looper handed to postOn. parseResponse reads the body and fills errcode,
 * status, errmessage, sessionStatus and optional paging fields. It keeps "data" as text and
 * converts it by the resolved response type, which a type set through setType overrides.
 * onResponse then runs on the worker thread: errcode 0 with status 1 is success, and other codes
 * pick a message and may start login or wipe the stored session. onHttpError and onException turn
 * transport and parse failures into failure calls.
 */
package com.rendatro.qcy.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;

import session.SessionManager;
import session.PushNotificationDao;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.activity.account.LoginActivity;
import com.rendatro.qcy.ui.activity.compliance.ComplianceActivity;
import com.rendatro.qcy.util.FileUtil;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;

import app.request.GsonConverter;
import app.request.model.Request;

import me.elvonor.request.BodyConverter;
import me.elvonor.request.ResponseCallback.PendingRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestCallback<T> extends AuthResultCallback<T, PageInfo> implements Request<T> {
    public final static String TAG = "RequestCallback";
    /**
     * CODE_0 and CODE_MINUS_1 have the same values as CODE_0_B and CODE_MINUS_1_B, so the case
     * CODE_0 in onResponse matches the server errcode 0.
     */
    public final static int CODE_MINUS_1 = -1; //本地异常
    public final static int CODE_0 = 0; //服务器错误
    public final static int CODE_1 = 1; //接口调用成功

    //服务器返回错误码
    public final static int CODE_0_B = 0;
    public final static int CODE_MINUS_1_B = -1;
    public final static int CODE_MINUS_2 = -2;
    public final static int CODE_MINUS_3 = -3;
    public final static int CODE_100 = 100; //未登录
    public final static int CODE_101 = 101;
    public final static int CODE_102 = 102;
    public final static int CODE_103 = 103;
    public final static int CODE_104 = 104;
    public final static int CODE_105 = 105;
    public final static int CODE_1001 = 1001;
    public final static int CODE_201 = 201;
    public final static int CODE_202 = 202;
    public final static int CODE_203 = 203;
    public final static int CODE_204 = 204;
    public final static int CODE_301 = 301;
    public final static int CODE_302 = 302;
    public final static int CODE_501 = 501;
    public final static int CODE_502 = 502;
    public final static int CODE_503 = 503;
    public final static int CODE_4001 = 4001;
    public final static int CODE_4002 = 4002;
    public final static int CODE_4003 = 4003;
    public final static int CODE_901 = 901;
    public final static int CODE_902 = 902;

    /**
     * Set by onResponse; until then the getters below return their defaults (-1, null, 0 or the
     * server-error string).
     */
    public BaseResponse<T, PageInfo> response;
    /**
     * Whole reply text, stored by parseResponse before JSON parsing, so it is kept even when
     * parsing fails.
     */
    public String rawBody;
    /**
     * The owner or context given to the constructor; the CODE_100 branch starts login from it when
     * it is an Activity.
     */
    public Object source;
    /**
     * When non-null, resolveType returns this instead of the generic argument.
     */
    public Type type;

    /**
     * True for primitives, their wrappers and String; parseResponse sends such types to parseValue
     * instead of the Gson converter.
     */
    public static boolean isSimpleType(Type type) {
        if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            if (clazz.isPrimitive() || clazz == Boolean.class || clazz == Character.class || clazz == Byte.class
                    || clazz == Short.class || clazz == Integer.class || clazz == Long.class || clazz == Float.class
                    || clazz == Double.class || clazz == String.class) {
                return true;
            }
        }
        return false;
    }

    public void onSuccess(T data) {
    }

    public void onFailure(int status, int responseCode, String kind, String errorMsg) {
    }

    private void deliverFailure(int status, int responseCode, String kind, String extraString) {
        onFailure(status, responseCode, kind, extraString);
    }

    /**
     * Unchecked cast; data may be null for Void or Object responses.
     */
    private void deliverSuccess(Object data) {
        onSuccess((T) data);
    }

    public final int getErrcode() {
        return response != null ? response.getErrcode() : -1;
    }

    public final String getExtraString() {
        return response != null ? response.getExtraString() : null;
    }

    public final String getErrorMessage() {
        Context context = QcyApp.getInstance();
        return response != null ? response.getErrmessage() : context.getString(R.string.request_server_error);
    }

    public final PageInfo getPageInfo() {
        return response != null ? response.getExtraObject() : null;
    }

    public final int getStatus() {
        return response != null ? response.getStatus() : 0;
    }

    public final Object getSource() {
        return source;
    }

    public final String getRawBody() {
        return rawBody;
    }

    public final void onNetworkError() {
    }

    /**
     * Returns null for a plain Context, so the super constructor receives no lifecycle owner.
     */
    public static LifecycleOwner asLifecycleOwner(Context context) {
        if (context instanceof LifecycleOwner) {
            return (LifecycleOwner) context;
        }
        return null;
    }

    public void postSuccess(Looper looper, T data) {
        postOn(looper, () -> deliverSuccess(data));
    }

    public void postFailure(Looper looper, int status, int responseCode, String kind, String extraString) {
        postOn(looper, () -> deliverFailure(status, responseCode, kind, extraString));
    }

    @WorkerThread
    @Override
    public final void onResponse(int requestId, @NonNull BaseResponse<T, PageInfo> response) {
        // The looper comes from the pending request's builder, so success and server-error
        // callbacks run on that looper's thread, not on this worker thread.
        Looper looper = getRequest(requestId).getBuilder().getLooper();
        Context context = QcyApp.getInstance();
        this.response = response;
        int rCode = response.getErrcode();
        int status = response.getStatus();
        // Both fields must match: errcode 0 with status 0 falls into the error branch, where case
        // CODE_0 picks the server-error text.
        if (rCode == 0 && status == 1) { //成功
            T data = response.getData();
            // Null data counts as success only for Void or Object responses; any other
            // parameterized type reports the wrap error.
            if (data != null) {
                postSuccess(looper, data);
            } else {
                if (getResponseType() instanceof ParameterizedType && (resolveType(getResponseType()) == Void.class || resolveType(getResponseType()) == Object.class)) {
                    postSuccess(looper, null);
                } else if (getResponseType() instanceof ParameterizedType) {
                    postFailure(looper, status, rCode, context.getString(R.string.request_wrap_error), response.getExtraString());
                } else {
                    postFailure(looper, status, rCode, context.getString(R.string.request_unknown_error), response.getExtraString());
                }
            }
        } else {//错误
            String error = context.getString(R.string.request_unknown_error);
            if (!TextUtils.isEmpty(response.errmessage)) {
                error = response.errmessage;
            }
            switch (rCode) {
                case CODE_100:
                    // Code 100 while the local session still counts as logged in is shown as a
                    // network error; otherwise the login screen opens, from the source Activity
                    // when there is one.
                    if (SessionManager.getInstance().isLogin(context)) {
                        error = context.getString(R.string.request_network_error);
                        onNetworkError();
                    } else {
                        Intent loginIntent = new Intent(context, LoginActivity.class);
                        Object source1 = getSource();
                        if (source1 instanceof Activity) {
                            ((Activity) source1).startActivity(loginIntent);
                        } else {
                            // Starting an activity from a non-Activity context needs
                            // FLAG_ACTIVITY_NEW_TASK.
                            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(loginIntent);
                        }
                    }
                    break;
                case CODE_103:
                case CODE_4002:
                case CODE_4003:
                    // These codes wipe the stored session, compliance state, cookies and saved
                    // push notifications; the server's message is kept.
                    SessionManager.getInstance().deleteStore(QcyApp.getInstance().getApplication());
                    ComplianceActivity.clear(QcyApp.getInstance().getApplication());
                    ApiClient.getInstance().clearCookies(QcyApp.getInstance().getApplication());
                    new PushNotificationDao(QcyApp.getInstance().getApplication()).deleteAll();
                    break;
                case CODE_0:
                    error = context.getString(R.string.request_server_error);
                    break;
                case CODE_MINUS_2:
                    error = context.getString(R.string.request_due_error);
                    break;
                default:
                    break;
            }
            // A non-empty server message wins whenever data is null: code 100 with errmessage "x"
            // and no data reports "x", not the network-error text.
            postFailure(looper, status, rCode, !TextUtils.isEmpty(response.errmessage) && response.data == null ?
                            response.errmessage : error,
                    response.getExtraString());
        }
    }

    /**
     * Takes the first type argument, e.g. Foo from List<Foo>, unless setType supplied one; a
     * non-parameterized type gives null even when this.type is set.
     */
    public final Type resolveType(Type type) {
        if (type instanceof ParameterizedType) {
            Type result = ((ParameterizedType) type).getActualTypeArguments()[0];
            return this.type != null ? this.type : result;
        }
        return null;
    }

    /**
     * Unparsable numbers become zero of their type ("abc" as Integer gives 0). Boolean.valueOf is
     * true only for "true", ignoring case. A char takes the first character, and unknown types
     * give "". parseResponse calls this only with non-empty text.
     */
    public final Object parseValue(Type type, String value) {
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(value);
        }
        if (type == Byte.class || type == byte.class) {
            try {
                return Byte.parseByte(value);
            } catch (NumberFormatException e) {
                return (byte) 0;
            }
        }
        if (type == Short.class || type == short.class) {
            try {
                return Short.valueOf(value);
            } catch (NumberFormatException e) {
                return (short) 0;
            }
        }
        if (type == Integer.class || type == int.class) {
            try {
                return Integer.valueOf(value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        if (type == Long.class || type == long.class) {
            try {
                return Long.valueOf(value);
            } catch (NumberFormatException e) {
                return 0L;
            }
        }
        if (type == Float.class || type == float.class) {
            try {
                return Float.valueOf(value);
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        if (type == Double.class || type == double.class) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                return 0d;
            }
        }
        if (type == Character.class || type == char.class) {
            return value.charAt(0);
        }
        if (type == String.class) {
            return value;
        }
        return "";
    }

    @Override
    public final BaseResponse<T, PageInfo> parseResponse(int requestId, Type type, BodyConverter.Response response) throws IOException {
        // Only parameterized types are accepted, because the data type is read from the first type
        // argument.
        if (!(type instanceof ParameterizedType)) {
            throw new RuntimeException();
        }

        Type resolveType = resolveType(type);

        String body;
        JSONObject jObj;
        try {
            body = FileUtil.readString(response.getBody());
            rawBody = body;
            jObj = new JSONObject(body);
        } catch (JSONException e) {
            throw new ParseFailureException(e);
        }

        BaseResponse baseResponse = new BaseResponse<>();
        // optInt gives 0 when errcode or status is absent, so a bare {} reads as errcode 0, status
        // 0; sessionStatus defaults to -1.
        baseResponse.errcode = jObj.optInt("errcode");
        baseResponse.status = jObj.optInt("status");
        baseResponse.errmessage = jObj.optString("errmessage");
        baseResponse.sessionStatus = jObj.optInt("sessionStatus", -1);
        if (jObj.has("data")) {
            // The data value is kept as text in extraString and converted below by the resolved
            // type.
            String dataStr = jObj.optString("data");
            baseResponse.extraString = dataStr;
        }
        // Paging is read only when "total" is present; the other paging fields default to -1.
        if (jObj.has("total")) {
            PageInfo pageInfo = new PageInfo();
            pageInfo.current = jObj.optInt("current", -1);
            pageInfo.pages = jObj.optInt("pages", -1);
            pageInfo.size = jObj.optInt("size", -1);
            pageInfo.total = jObj.optInt("total", -1);
            baseResponse.extraObject = pageInfo;
        }

        String dataStr = baseResponse.extraString;
        if (!TextUtils.isEmpty(dataStr)) {
            // Void yields null data, which onResponse accepts as success.
            if (resolveType == Void.class) {
                baseResponse.data = null;
            } else if (isSimpleType(resolveType)) {
                baseResponse.data = parseValue(resolveType, dataStr);
            } else if (resolveType == JSONObject.class) {
                try {
                    baseResponse.data = new JSONObject(dataStr);
                } catch (JSONException e) {
                    throw new ParseFailureException(e);
                }
            } else if (resolveType == JSONArray.class) {
                try {
                    baseResponse.data = new JSONArray(dataStr);
                } catch (JSONException e) {
                    throw new ParseFailureException(e);
                }
            } else if (resolveType == Object.class) {
                // Object data is checked by its first non-blank character: "  {...}" or "[...]"
                // goes through the converter, while "abc" stays a String.
                String start = dataStr.trim().substring(0, 1);
                if ("[".equals(start) || "{".equals(start)) {
                    baseResponse.data = super.parseResponse(requestId, resolveType, new BodyConverter.Response(response.getCode(),
                            response.getHeaders(), new StringReader(dataStr), response.getErrorBody()));
                } else {
                    baseResponse.data = dataStr;
                }
            } else {
                // Other types reuse the super converter on the data text alone, keeping the
                // reply's code, headers and error body.
                baseResponse.data = super.parseResponse(requestId, resolveType, new BodyConverter.Response(response.getCode(),
                        response.getHeaders(), new StringReader(dataStr), response.getErrorBody()));
            }
        } else {
            // A present but empty "data" becomes "" for Object or String, so onSuccess("")
            // follows; missing data stays null and takes onResponse's null-data path.
            if (dataStr != null && dataStr.length() == 0 && (resolveType == Object.class || resolveType == String.class)) {
                baseResponse.data = "";
            }
        }
        return baseResponse;
    }

    @Override
    public final void onHttpError(int requestId, int code, @Nullable String msg) {
        // Reports status 0 with the HTTP code as responseCode and the raw message as the extra
        // string, posting to the calling thread's looper.
        super.onHttpError(requestId, code, msg);
        Context context = QcyApp.getInstance();
        String error = context.getString(R.string.request_server_error);
        postFailure(Looper.myLooper(), 0, code, error, msg);
    }

    @Override
    public final void onException(int requestId, @NonNull Throwable throwable) {
        super.onException(requestId, throwable);
        Context context = QcyApp.getInstance();
        if (QcyApp.getInstance().debug()) {
            PendingRequest request = getRequest(requestId);
            String message = String.format("url:%s", request != null ? request.getUrl() : "null");
        }
        String error;
        // Certificate and argument errors are reported as local errors, parse and cast errors as
        // wrap errors, timeouts as connect errors, and anything else as a network error.
        if (throwable instanceof CertPathValidatorException) {
            error = context.getString(R.string.request_local_error);
        } else if (throwable instanceof ClassCastException
                || throwable instanceof JsonIOException
                || throwable instanceof JSONException
                || throwable instanceof ParseFailureException
                || throwable instanceof JsonSyntaxException) {
            error = context.getString(R.string.request_wrap_error);
        } else if (throwable instanceof IllegalArgumentException) {
            error = context.getString(R.string.request_local_error);
        } else if (throwable instanceof SocketTimeoutException) {
            error = context.getString(R.string.request_connect_error);
        } else {
            error = context.getString(R.string.request_network_error);
        }
        // Status 0 and code -1 mark a local failure, with no extra string.
        postFailure(Looper.myLooper(), 0, -1, error, null);
    }

    public RequestCallback() {
        // Every constructor uses a GsonConverter over the shared GsonHelper.GSON instance.
        super(new GsonConverter(GsonHelper.GSON));
    }

    public RequestCallback(LifecycleOwner owner) {
        super(owner, new GsonConverter(GsonHelper.GSON));
        this.source = owner;
    }

    /**
     * An activity is both a Context and a LifecycleOwner; it is taken as a Context, which binds
     * the callback to its lifecycle all the same.
     */
    public RequestCallback(androidx.activity.ComponentActivity activity) {
        this((Context) activity);
    }

    public RequestCallback(Context context) {
        super(asLifecycleOwner(context), new GsonConverter(GsonHelper.GSON));
        this.source = context;
    }

    /**
     * Must be called before parseResponse runs to affect data conversion; SimpleData passes
     * call.getType() here before enqueueing.
     */
    public final void setType(Type type) {
        this.type = type;
    }

    /**
     * Extends IOException so parseResponse can throw it under its throws clause; onException
     * reports it as a wrap error.
     */
    public static class ParseFailureException extends IOException {

        public ParseFailureException(Throwable cause) {
            super(cause);
        }
    }
}
