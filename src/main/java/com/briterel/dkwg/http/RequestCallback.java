/*
 * Parses the server's JSON envelope and turns each request outcome into one onSuccess or onError
 * call for subclasses. parseResponse reads errcode, status, errmessage, sessionStatus and the data
 * field, and converts data by the target type. handleResult stores that result and treats errcode
 * 0 with sessionStatus 1 as success; otherwise it picks a message from string resources and clears
 * local login data on session codes. HTTP and transport failures arrive through onHttpError and
 * onException instead. Each outcome is wrapped in a Runnable and passed to runOn with a looper
 * before the subclass hook runs.
 */
package com.briterel.dkwg.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LifecycleOwner;

import sdk.base.core.data.RecordDatebase;
import session.SessionManager;
import com.rendatro.qcy.http.ApiClient;
import sdk.base.core.http.HttpConfig;
import sdk.base.core.http.HttpResult;
import sdk.base.parser.ResponseParser;

import com.google.gson.JsonIOException;
import com.briterel.dkwg.R;
import com.rendatro.qcy.QcyApp;
import com.briterel.dkwg.helper.ConfirmingHelp;
import com.briterel.dkwg.ui.activity.account.LoginActivity;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.security.cert.CertPathValidatorException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class RequestCallback<T> extends AuthResultCallback<T> {

    /**
     * 成功状态码
     */
    public static final int CODE_SUCCESS = 0;

    public static final int STATUS_CREATED = 201;

    /**
     * 请求已接受
     */
    public static final int STATUS_ACCEPTED = 202;

    /**
     * 非授权信息
     */
    public static final int STATUS_NON_AUTHORITATIVE = 203;

    public static final int STATUS_NO_CONTENT = 204;

    /**
     * 无效签名
     */
    public static final int ERROR_CODE_901 = 901;
    /**
     * 签名过期
     */
    public static final int ERROR_CODE_902 = 902;

    /**
     * 永久移动
     */
    public static final int STATUS_MOVED_PERMANENTLY = 301;

    /**
     * 暂时移动
     */
    public static final int STATUS_FOUND = 302;

    /**
     * 缺少不可为空的参数
     */
    public static final int ERROR_CODE_1001 = 1001;

    /**
     * 尚未有效实现的方法
     */
    public static final int STATUS_NOT_IMPLEMENTED = 501;

    /**
     * 错误的网关
     */
    public static final int STATUS_BAD_GATEWAY = 502;

    /**
     * 服务暂时无法访问
     */
    public static final int STATUS_SERVICE_UNAVAILABLE = 503;

    /**
     * 请求的类型和传空不匹配
     */
    public static final int CUSTOM_ERROR_4001 = 4001;

    /**
     * SESSION无效
     */
    public static final int CUSTOM_ERROR_4002 = 4002;

    /**
     * 其他设备登录
     */
    public static final int CUSTOM_ERROR_4003 = 4003;


    /**
     * 请求失败
     */
    public static final int CODE_FAILURE = -1;

    public static final int CODE_LOCAL_ERROR = -3;

    /**
     * 请求过期
     */
    public static final int CODE_REQUEST_EXPIRED = -2;

    /**
     * 网络不可用
     */
    public static final int CODE_NETWORK_UNAVAILABLE = 100;

    /**
     * 服务器错误
     */
    public static final int CODE_SERVER_ERROR = 0;

    /**
     * 请求为非活动调用
     */
    public static final int CODE_101 = 101;

    /**
     * 请求参数不合法
     */
    public static final int CODE_102 = 102;

    /**
     * session失效
     */
    public static final int CODE_103 = 103;

    public static final int CODE_104 = 104;

    public static final int CODE_105 = 105;

    /**
     * session可用
     */
    public static final int SESSION_STATUS_VALID = 1;

    /**
     * Returned by getErrorCode before handleResult has stored a response.
     */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * Set by the Context and LifecycleOwner constructors and read in handleResult to open the
     * login screen from an Activity; it stays null with the default constructor.
     */
    private Object owner;

    public RequestCallback() {
        super(new ResponseParser(HttpConfig.DEFAULT));
    }

    /**
     * The Context is passed on as a lifecycle owner only if it implements LifecycleOwner,
     * otherwise as null, but it is kept as owner either way.
     */
    public RequestCallback(Context owner) {
        super(asLifecycleOwner(owner), new ResponseParser(HttpConfig.DEFAULT));
        this.owner = owner;
    }

    public RequestCallback(LifecycleOwner owner) {
        super(owner, new ResponseParser(HttpConfig.DEFAULT));
        this.owner = owner;
    }

    /**
     * The last parsed envelope, written by handleResult; the getters below fall back to defaults
     * while it is null.
     */
    private HttpResult<T> response;

    /**
     * 成功回调
     */
    public void onSuccess(T data) {

    }

    /**
     * 失败回调
     */
    public void onError(int netWorkStatus, int sessionStatus, String errorCode, String errorMessage) {

    }

    /**
     * 获取错误码
     *
     * @return 错误码，尚无结果时返回-1
     */
    public final int getErrorCode() {
        return response != null ? response.getErrorCode() : DEFAULT_ERROR_CODE;
    }

    public final Object getOwner() {
        return owner;
    }

    /**
     * 获取错误信息
     *
     * @return 错误信息，给用户看的
     */
    public final String getErrorMessage() {
        // Before any result this gives the generic server-error text instead of null.
        Context context = QcyApp.getInstance();
        return response != null ? response.getMessage() : context.getString(R.string.request_server_error);
    }

    /**
     * 获取session状态
     *
     * @return session状态
     */
    public final int getSessionStatus() {
        // This fallback is 0 (CODE_SERVER_ERROR), not the -1 that parseResponse uses for a missing
        // sessionStatus.
        return response != null ? response.getSessionStatus() : CODE_SERVER_ERROR;
    }

    private void dispatchError(int netWorkStatus, int sessionStatus, String errorCode, String errorMessage) {
        onError(netWorkStatus, sessionStatus, errorCode, errorMessage);
    }

    private void dispatchSuccess(T data) {
        onSuccess(data);
    }

    private void onNetworkUnavailable() {

    }

    private static LifecycleOwner asLifecycleOwner(Context owner) {
        return (owner instanceof LifecycleOwner) ? (LifecycleOwner) owner : null;
    }

    @Override
    public final void onHttpError(int httpStatus, int responseCode, @Nullable String message) {
        super.onHttpError(httpStatus, responseCode, message);
        Context context = QcyApp.getInstance();
        // onError receives 0, the response code, the generic server-error text and the raw
        // message, in that order, through the current thread's looper.
        String rspMessage = context.getString(R.string.request_server_error);
        //服务器返回出错，或者在解析过程中
        postError(Looper.myLooper(), 0, responseCode, rspMessage, message);
    }

    @Override
    public final void onException(int httpStatus, @NonNull Throwable exception) {
        super.onException(httpStatus, exception);
        Context context = QcyApp.getInstance();

        // Picks a message by exception class. Certificate path failures give the local-error text.
        // Cast and JSON failures, including ResponseParseException from parseResponse, give the
        // wrap-error text. Timeouts give the connect-error text, and anything else gives the
        // network-error text.
        String errorMessage;
        if (exception instanceof CertPathValidatorException) {
            errorMessage = context.getString(R.string.request_local_error);
        } else if (exception instanceof ClassCastException
                || exception instanceof JsonIOException
                || exception instanceof JSONException
                || exception instanceof ResponseParseException) {
            errorMessage = context.getString(R.string.request_wrap_error);
        } else if (exception instanceof SocketTimeoutException) {
            errorMessage = context.getString(R.string.request_connect_error);
        } else {
            errorMessage = context.getString(R.string.request_network_error);
        }
        // onError then gets 0, CODE_FAILURE, the chosen text and null.
        postError(Looper.myLooper(), 0, CODE_FAILURE, errorMessage, null);
    }

    /**
     * @see #onSuccess(Object)
     * @see #onError(int, int, String, String)
     */
    @WorkerThread
    @Override
    public final void handleResult(int errorCode, @NonNull HttpResult<T> response) {
        // The looper is looked up with the errorCode as passed in, before that parameter is
        // replaced by the parsed errcode below.
        Looper looper = getExecutor(errorCode).getCallback().getLooper();
        Context context = QcyApp.getInstance();
        // Stored before branching, so the getters reflect this result while the posted callback is
        // still pending.
        this.response = response;

        errorCode = response.getErrorCode();
        int sessionStatus = response.getSessionStatus();
        // A missing errcode parses as 0, but a missing sessionStatus parses as -1, so success
        // needs the server to send sessionStatus 1 explicitly.
        if (errorCode == CODE_SUCCESS && sessionStatus == SESSION_STATUS_VALID) {
            postSuccess(looper, response.getData());
        } else {
            // The message starts as the unknown-error text, is replaced by errmessage when that is
            // non-empty, and may then be replaced by a case below.
            String rspMessage = context.getString(R.string.request_unknown_error);
            if (!TextUtils.isEmpty(response.message)) {
                rspMessage = response.message;
            }
            switch (errorCode) {
                // CODE_SERVER_ERROR equals CODE_SUCCESS (0), so this case is reached when errcode
                // is 0 but the session status is not 1.
                case CODE_SERVER_ERROR:
                    rspMessage = context.getString(R.string.request_server_error);
                    break;
                case CODE_REQUEST_EXPIRED:
                    rspMessage = context.getString(R.string.request_due_error);
                    break;
                case CODE_NETWORK_UNAVAILABLE:
                    // Logged-in users get the network-error text; otherwise the login screen opens
                    // and the message stays as set above.
                    if (SessionManager.getInstance().isLogin(context)) {
                        onNetworkUnavailable();
                        rspMessage = context.getString(R.string.request_network_error);
                    } else {
                        // 未登录时跳转登录页
                        Intent intent = new Intent(context, LoginActivity.class);
                        Object obj = getOwner();
                        // An Activity can start the login screen in its own task; starting an
                        // activity from the application context needs FLAG_ACTIVITY_NEW_TASK.
                        if (obj instanceof Activity) {
                            ((Activity)obj).startActivity(intent);
                        } else {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }
                    break;
                // Codes 103, 4002 and 4003 wipe the stored session, the confirmation flags, the
                // API client state and the record database before the error is posted; the message
                // keeps the server text or the unknown-error fallback.
                case CODE_103:
                case CUSTOM_ERROR_4002:
                case CUSTOM_ERROR_4003:
                    // session 失效，清理本地登录数据
                    SessionManager.getInstance().deleteStore(QcyApp.getInstance().getApplication());
                    ConfirmingHelp.clearFlags(QcyApp.getInstance().getApplication());
                    ApiClient.getInstance().reset(QcyApp.getInstance().getApplication());
                    RecordDatebase r = new RecordDatebase(QcyApp.getInstance().getApplication());
                    r.clear();

                    break;

            }

            // A non-empty errmessage with no parsed data overrides any case text; e.g. errcode -2
            // with errmessage "x" and empty data reports "x", not the expired text.
            if (!TextUtils.isEmpty(response.message) && (response.data == null)) {
                rspMessage = response.message;
            }
            // onError receives the session status, the errcode, this message and the raw data
            // string, in that order.
            postError(looper, sessionStatus, errorCode, rspMessage, response.getRawData());
        }
    }

    /**
     * Defers the dispatch by wrapping it in a Runnable for runOn with the given looper; postError
     * below works the same way.
     */
    public void postSuccess(Looper looper, final T response) {
        runOn(looper, new Runnable() {
            @Override
            public void run() {
                dispatchSuccess(response);
            }
        });
    }

    public void postError(Looper looper, final int netWorkStatus, final int sessionStatus, final String errorCode, final String errorMessage) {
        runOn(looper, new Runnable() {
            @Override
            public void run() {
                dispatchError(netWorkStatus, sessionStatus, errorCode, errorMessage);
            }
        });
    }

    /**
     * @param httpStatus http状态码，关联 服务器状态
     * @param type       数据载体类型
     * @param reader     解析上下文
     * @return 解析后的数据
     * @throws IOException 返回的数据不是合法 json 时抛出 {@link ResponseParseException}
     */
    @Override
    public final HttpResult<T> parseResponse(int httpStatus, Type type, Reader reader) throws IOException {
        // The target type must be parameterized, and its first type argument is the data type;
        // e.g. a type of X<String> yields String. Any other type throws RuntimeException.
        if (type instanceof ParameterizedType) {
            type = ((ParameterizedType) type).getActualTypeArguments()[0];
        } else {
            throw new RuntimeException();
        }
        JSONObject object;
        try {
            // The whole body is read and parsed as one JSON object; invalid JSON becomes
            // ResponseParseException, which onException reports with the wrap-error text.
            object = new JSONObject(readText(reader));
        } catch (JSONException e) {
            throw new ResponseParseException(e);
        }

        HttpResult<T> t = new HttpResult<>();
        // optInt and optString give 0 and empty text for missing keys; only sessionStatus has a -1
        // default.
        t.errorCode = object.optInt("errcode");
        t.status = object.optInt("status");
        t.message = object.optString("errmessage");
        t.sessionStatus = object.optInt("sessionStatus", -1);

        // optString returns the data value as text, so an object or array arrives as its JSON
        // string. A missing key gives empty text, which leaves data null.
        String data = object.optString("data");
        t.rawData = data;

        if (!TextUtils.isEmpty(data)) {
            // Conversion follows the type. Simple types go through parseValue, JSONObject and
            // JSONArray are built directly, Object is judged by its first character, and any other
            // type is passed to the superclass parser on the data text.
            if (isSimpleType(type)) {
                t.data = (T) parseValue(type, data);
            } else if (type == JSONObject.class) {
                try {
                    t.data = (T) new JSONObject(data);
                } catch (JSONException e) {
                    throw new ResponseParseException(e);
                }
            } else if (type == JSONArray.class) {
                try {
                    t.data = (T) new JSONArray(data);
                } catch (JSONException e) {
                    throw new ResponseParseException(e);
                }
            } else if (type == Object.class) {
                // For Object, text that starts with [ or { after trimming goes to the superclass
                // parser; anything else, such as 42 or abc, is kept as the string.
                String start = data.trim().substring(0, 1);
                if ("[".equals(start) || "{".equals(start)) {
                    t.data = (T) super.parseResponse(httpStatus, type, new StringReader(data));
                } else {
                    t.data = (T) data;
                }
            } else {
                t.data = (T) super.parseResponse(httpStatus, type, new StringReader(data));
            }
        }


        return t;
    }

    /**
     * 为避免编写模型对象，只需要 基本数据类型也可以进行反序列化
     */
    public static boolean isSimpleType(Type type) {
        // Only Class instances can match, so parameterized types such as List<String> are never
        // simple; the accepted set is primitives, their wrappers and String.
        if (type instanceof Class<?>) {
            Class<?> _class = (Class<?>) type;
            if (_class.isPrimitive()
                    || _class == Boolean.class
                    || _class == Character.class
                    || _class == Byte.class
                    || _class == Short.class
                    || _class == Integer.class
                    || _class == Long.class
                    || _class == Float.class
                    || _class == Double.class
                    || _class == String.class) {
                return true;
            }
        }
        return false;
    }
    // 这里说白了 就是字符串 转换称对应的基本类型对象
    private Object parseValue(Type type, String asString) {
        // Unparsable numbers fall back to zero of the matching type; e.g. "12a" for Integer gives
        // 0, and "300" for Byte overflows and gives 0. Boolean.valueOf gives true only for "true",
        // ignoring case.
        if (type == Boolean.class || type == boolean.class) {
            return Boolean.valueOf(asString);
        } else if (type == Byte.class || type == byte.class) {
            try {
                return Byte.parseByte(asString);
            } catch (NumberFormatException e) {
                return (byte) 0;
            }
        } else if (type == Short.class || type == short.class) {
            try {
                return Short.valueOf(asString);
            } catch (NumberFormatException e) {
                return (short) 0;
            }
        } else if (type == Integer.class || type == int.class) {
            try {
                return Integer.valueOf(asString);
            } catch (NumberFormatException e) {
                return 0;
            }
        } else if (type == Long.class || type == long.class) {
            try {
                return Long.valueOf(asString);
            } catch (NumberFormatException e) {
                return 0L;
            }
        } else if (type == Float.class || type == float.class) {
            try {
                return Float.valueOf(asString);
            } catch (NumberFormatException e) {
                return 0f;
            }
        } else if (type == Double.class || type == double.class) {
            try {
                return Double.valueOf(asString);
            } catch (NumberFormatException e) {
                return 0d;
            }
        } else if (type == Character.class || type == char.class) {
            // Character takes the first char; parseResponse calls this only with non-empty text.
            return asString.charAt(0);
        } else if (type == String.class) {
            return asString;
        }
        // Reached for void.class, which isSimpleType accepts as a primitive.
        return "";
    }

    /**
     * Marks malformed JSON during parsing so that onException can tell it apart from network
     * failures.
     */
    public static class ResponseParseException extends IOException {

        public ResponseParseException(Throwable throwable) {
            super(throwable);
        }
    }

    /**
     * Reads 1024-char chunks until read returns -1 and returns the joined text; the reader is
     * closed in all cases, and errors while closing are only printed.
     */
    public String readText(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        char buffer[] = new char[1024];
        try {
            for(int count; (count = reader.read(buffer)) > 0; ) {
                stringWriter.write(buffer, 0, count);
            }
            String result = stringWriter.toString();

            return result;
        } finally {
            try {
                stringWriter.flush();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                stringWriter.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                reader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
