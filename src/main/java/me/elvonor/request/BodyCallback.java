/*
 * Turns a raw HTTP result into a typed callback for one request. onResult looks up the request's
 * pending record. It then either converts a 200 body into T, using the type argument recovered by
 * getResponseType together with convertBody, or it reads the error body. The outcome goes to
 * postSuccess, postError or postHttpError. Those methods wrap the onSuccess, onError and
 * onHttpError hooks in a runnable and send it through postOn, so the looper named in the request's
 * builder, the cancel flag and any installed dispatcher decide where and whether the hook runs.
 */
package me.elvonor.request;

import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;

import app.request.model.RequestManager;

public abstract class BodyCallback<T> extends ResponseCallback {

    // Resolves the type argument bound to BodyCallback through the subclass chain.
    public final Type getResponseType() {
        // Collects the classes from the runtime class up to, but not including, BodyCallback, most
        // derived first; the walk only stops on reaching BodyCallback, so it must run on a
        // subclass.
        final List<Class<?>> typedClassList = new ArrayList<>(5);
        {
            Class<?> clazz = this.getClass();
            do {
                typedClassList.add(clazz);
                clazz = clazz.getSuperclass();
            } while (clazz != BodyCallback.class);
        }
        Class<?>[] classes = typedClassList.toArray(new Class<?>[0]);

        boolean providerInited = false;
        Type[] types = {};
        // Each class's generic superclass binds the type parameters of the next class in the list.
        // For example, A extends B<String> and B<X> extends BodyCallback<List<X>> gives types =
        // [String] at A; at B, List<X> has X replaced, so List<String> is returned.
        for (Class<?> declaredClazz : classes) {
            Type type = declaredClazz.getGenericSuperclass();
            // A raw superclass breaks the chain, so resolution starts over at the next
            // parameterized class.
            if (!(type instanceof ParameterizedType)) {
                providerInited = false;
                types = new Type[0];
                continue;
            }
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type[] actualTypes = parameterizedType.getActualTypeArguments();
            if (!providerInited) {
                types = actualTypes;
                providerInited = true;
            } else {
                Type[] result = new Type[actualTypes.length];
                TypeVariable<?>[] supperTypeVariables = declaredClazz.getTypeParameters();
                for (int i = 0; i < actualTypes.length; i++) {
                    Type actualType = actualTypes[i];
                    // A plain class needs no substitution; any other argument has each of
                    // declaredClazz's type parameters replaced in turn, by name, with the binding
                    // found one step below.
                    if (actualType instanceof Class) {
                        result[i] = actualType;
                    } else {
                        for (int j = 0; j < supperTypeVariables.length; j++) {
                            String name = supperTypeVariables[j].getName();
                            result[i] = resolveTypeVariable(actualType, types[j], name);
                            actualType = result[i];
                        }
                    }
                }
                types = result;
            }
        }
        // Index 0 is the argument given to BodyCallback by the last class in the walk, after
        // substitution.
        return types[0];
    }

    /**
     * Puts responseType in place of the variable named resolveName, matching on toString (a type
     * variable prints as its name), and rebuilds parameterized types around the substituted
     * arguments; other kinds of type come back unchanged.
     */
    public final Type resolveTypeVariable(Type type, Type responseType, String resolveName) {
        if (type.toString().equals(resolveName)) {
            return responseType;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type raw = parameterizedType.getRawType();
            Type[] typeArgs = parameterizedType.getActualTypeArguments();
            // A parameterized type with no arguments collapses to its raw class.
            if (typeArgs.length == 0) {
                return raw;
            }
            Type[] t = new Type[typeArgs.length];
            for (int i = 0; i < typeArgs.length; i++) {
                Type r = typeArgs[i];
                if (r instanceof TypeVariable) {
                    String name = ((TypeVariable<?>) r).getName();
                    if (name.equals(resolveName)) {
                        t[i] = responseType;
                    } else {
                        t[i] = resolveTypeVariable(r, responseType, resolveName);
                    }
                } else {
                    t[i] = resolveTypeVariable(r, responseType, resolveName);
                }
            }
            return new RequestUtils.ParameterizedTypeImpl(null, raw, t);
        } else {
            return type;
        }
    }

    /**
     * May be null, in which case convertBody picks a converter for each response from its
     * Content-Type.
     */
    public final BodyConverter converter;

    public BodyCallback(BodyConverter converter) {
        this.converter = converter;
    }

    private void notifyHttpError(final int requestId, final int code, final String errorBody){
        onHttpError(requestId, code, errorBody);
    }

    private void notifySuccess(final int requestId, final T t){
        onSuccess(requestId, t);
    }

    private void notifyError(final int requestId, final Throwable throwable){
        onError(requestId, throwable);
    }

    public void onHttpError(int requestId, int httpCode, String errorBody) {
        // Do nothing.
    }

    public void onError(int requestId, Throwable e) {
        // Do nothing.
    }

    public T convertBody(int requestId, Type type, BodyConverter.Response response) throws IOException {
        // A String target is read straight from the body without any converter.
        if (String.class == type) {
            return (T) RequestUtils.readBody(response.body);
        } else {
            BodyConverter converter = this.converter;
            if (converter == null) {
                final String contentType = response.headers.get("Content-Type");
                if (contentType == null) {
                    // With neither a converter nor a Content-Type header no deserializer can be
                    // chosen; the exception is caught in onResult and delivered to onError.
                    throw new UnknownServiceException("Response header not find 'Content-Type'");
                }
                final ContentType parse = ContentType.parse(contentType);
                converter = RequestManager.getInstance().getConverter(parse.getMimeType());
            }
            return converter.deserialize(type, response);
        }
    }

    public abstract void onSuccess(final int requestId, final T data);

    @Override
    public void onResult(int requestId, Response response, Throwable throwable) throws IOException {
        final PendingRequest request = getRequest(requestId);
        // A result for an unknown request id has no looper to go to, so it is thrown as
        // IOException.
        if (request == null) {
            throw new IOException();
        }
        final Looper looper = request.getBuilder().getLooper();
        if (response == null) {
            // A missing response is accepted only when a throwable explains it.
            if (throwable == null) {
                throw new IOException();
            }
            postError(looper, requestId, throwable);
            return;
        }
        // Only code 200 counts as success; every other code, including other 2xx codes, goes to
        // onHttpError.
        if (response.code == 200) {
            T data;
            try {
                final Type type = getResponseType();
                data = convertBody(requestId, type, new BodyConverter.Response(response));
            } catch (Exception e) {
                postError(looper, requestId, e);
                return;
            }
            postSuccess(looper, requestId, data);
        } else {
            String errorBody = null;
            try {
                errorBody = RequestUtils.readErrorBody(response.errorBody);
            } catch (Exception ee) {
                ee.printStackTrace();
            }
            postHttpError(looper, requestId, response.code, errorBody);
        }
    }

    public void postHttpError(final Looper looper, final int requestId, final int code, final String errorBody){
        // Delivery goes through postOn; a canceled callback with no dispatcher drops it.
        postOn(looper, () -> notifyHttpError(requestId, code, errorBody));
    }

    public void postError(final Looper looper, final int requestId, final Throwable throwable){
        postOn(looper, () -> notifyError(requestId, throwable));
    }

    public void postSuccess(final Looper looper, final int requestId, final T data){
        postOn(looper, () -> notifySuccess(requestId, data));
    }
}
