package com.rendatro.qcy.http;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import java.io.IOException;
import java.lang.reflect.Type;

import me.elvonor.request.BodyConverter;
import me.elvonor.request.LifecycleResultCallback;
import me.elvonor.request.RequestUtils;

/**
 * Callback of the app's API requests, whose body is an envelope (BaseResponse with data of type T
 * and paging of type P). ApiRequestInterceptor gives only these requests the common headers and
 * signed parameters. The whole response goes to onResponse on the worker thread that read it;
 * HTTP errors and exceptions go to onHttpError and onException on the request's looper.
 */
public abstract class AuthResultCallback<T, P> extends LifecycleResultCallback<BaseResponse<T, P>> {

    public AuthResultCallback(BodyConverter converter) {
        super(converter);
    }

    public AuthResultCallback(LifecycleOwner owner, BodyConverter converter) {
        super(owner, converter);
    }

    /**
     * Called on the worker thread with the parsed envelope.
     */
    public abstract void onResponse(int requestId, BaseResponse<T, P> response);

    /**
     * A failure before any HTTP answer, or while parsing one.
     */
    public void onException(int requestId, Throwable throwable) {
    }

    /**
     * Reads one body as the type: a String is read whole, anything else goes through this
     * callback's converter.
     */
    public Object parseResponse(int requestId, Type type, BodyConverter.Response response) throws IOException {
        if (type == String.class) {
            return RequestUtils.readBody(response.getBody());
        }
        BodyConverter converter = this.converter != null ? this.converter : new app.request.GsonConverter(GsonHelper.GSON);
        return converter.deserialize(type, response);
    }

    /**
     * Used where a wrapper reads the body through this callback (a RequestBatch member): the
     * envelope is parsed here as notifyFailure parses it.
     */
    @Override
    @SuppressWarnings("unchecked")
    public BaseResponse<T, P> convertBody(int requestId, Type type, BodyConverter.Response response) throws IOException {
        return (BaseResponse<T, P>) parseResponse(requestId, type, response);
    }

    /**
     * notifyFailure never posts a plain success; a RequestBatch member's envelope arrives here
     * once the batch releases it, and goes on to onResponse.
     */
    @Override
    public final void onSuccess(int requestId, BaseResponse<T, P> data) {
        onResponse(requestId, data);
    }

    @Override
    public void onError(int requestId, Throwable e) {
        onException(requestId, e);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void notifyFailure(int requestId, Response response, Throwable throwable) throws IOException {
        final PendingRequest request = getRequest(requestId);
        if (request == null) {
            throw new IOException();
        }
        final Looper looper = request.getBuilder().getLooper();
        if (response == null) {
            if (throwable == null) {
                throw new IOException();
            }
            postError(looper, requestId, throwable);
            return;
        }
        if (response.code == 200) {
            BaseResponse<T, P> parsed;
            try {
                parsed = (BaseResponse<T, P>) parseResponse(requestId, getResponseType(), new BodyConverter.Response(response));
            } catch (Exception e) {
                postError(looper, requestId, e);
                return;
            }
            onResponse(requestId, parsed);
        } else {
            String errorBody = null;
            try {
                errorBody = RequestUtils.readErrorBody(response.errorBody);
            } catch (Exception e) {
                e.printStackTrace();
            }
            postHttpError(looper, requestId, response.code, errorBody);
        }
    }
}
