/*
 * Describes one HTTP request whose result type comes from the type argument a subclass gives to
 * TypedRequest. The constructor turns header values into strings and builds a RequestConfig.
 * enqueue and get pass the same url, parameters and config to RequestManager: enqueue does it
 * asynchronously through a BodyCallback, and get fills a local slot from dispatchResponse. chain
 * wraps the request for a RequestBatch. getType walks the subclass chain and substitutes type
 * variables with resolveTypeVariable, the same scheme BodyCallback uses.
 */
package me.elvonor.request;

import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.request.model.Request;
import app.request.model.RequestConfig;
import app.request.model.RequestManager;
import app.request.model.RequestParams;
import app.request.model.BatchedRequest;

public class TypedRequest<T> implements Call<T> {

    public final RequestParams call;
    public final Map<String, Object> params;
    public final RequestConfig builder;
    public final Object tag;
    public final String url;
    public final String[] names;

    /**
     * Puts responseType in place of the variable called resolveName, matching on toString, and
     * rebuilds parameterized types around their substituted arguments; other types pass through.
     */
    public final Type resolveTypeVariable(Type type, Type responseType, String resolveName) {
        if (type.toString().equals(resolveName)) {
            return responseType;
        }
        if (type instanceof ParameterizedType) {
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Type raw = parameterizedType.getRawType();
            Type[] typeArgs = parameterizedType.getActualTypeArguments();
            // With no arguments only the raw class is kept.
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

    // Resolves the type argument bound to TypedRequest through the subclass chain.
    @Override
    public final Type getType(){
        // The walk stops only on reaching TypedRequest, so this must be called on a subclass.
        List<Class<?>> typedClassList = new ArrayList<>(5);
        {
            Class<?> clazz = this.getClass();
            do {
                typedClassList.add(clazz);
                clazz = clazz.getSuperclass();
            } while (clazz != TypedRequest.class);
        }
        Class<?>[] classes = typedClassList.toArray(new Class<?>[0]);

        boolean providerInited = false;
        Type[] types = {};
        // Each class's generic superclass binds the parameters of the class above it. For example,
        // R extends M<Item> and M<Q> extends TypedRequest<Page<Q>> yields [Item] at R; at M,
        // Page<Q> has Q replaced, so Page<Item> is returned.
        for (Class<?> declaredClazz : classes) {
            Type type = declaredClazz.getGenericSuperclass();
            // A raw superclass resets the result, so only the parameterized run that ends at
            // TypedRequest counts.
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
        return types[0];
    }

    public TypedRequest(Object tag, String url, Map<String, Object> params, RequestParams call, Map<String, Object> headers, String method, String[] names, int[] mills) {
        this.url = url;
        this.params = params;
        this.call = call;
        Map<String, String> stringHeaders = new HashMap<>();
        if (headers != null) {
            final Set<String> keys = headers.keySet();
            for (String key : keys) {
                // Values are stringified with String.valueOf, so a null value becomes the text
                // "null".
                stringHeaders.put(key, String.valueOf(headers.get(key)));
            }
        }
        this.builder = RequestConfig.create().putHeaders(stringHeaders).setMethod(method);
        // When given, mills must hold at least two entries: read timeout first, then connect
        // timeout.
        if (mills != null) {
            builder.setReadTimeout(mills[0]);
            builder.setConnectTimeout(mills[1]);
        }
        this.tag = tag;
        this.names = names;
    }

    @Override
    public void enqueue(Request<T> callback) {
        // The callback must be a BodyCallback, or the cast fails.
        RequestManager.getInstance().execute(tag, names, url, params, call, builder, (BodyCallback<?>) callback);
    }

    @Override
    public <O> Step<O> chain(final Request<T> callback){
        // Starts a one-request batch; later steps are appended with then.
        return new RequestBatch<>(new BatchedRequest(url, params, call, builder, callback, tag, names));
    }

    @Override
    public T get() {
        // The config is changed in place, so the current looper and keep-alive stay set for later
        // calls on this request too.
        builder.setLooper(Looper.myLooper()).setKeepAlive(true);
        final Object[] result = new Object[1];
        // result is read right after execute returns, so get only yields a value if
        // dispatchResponse has run by then.
        RequestManager.getInstance().execute(tag, names, url, params, call, builder, new ResponseCallback() {
            @Override
            public void onResult(int requestId, Response response, Throwable throwable) {

            }

            @Override
            public Response dispatchResponse(int requestId, Response response, Throwable throwable) throws IOException {
                // No response leaves result empty, and get returns null.
                if (response == null) {
                    return null;
                }
                final Type type = getType();
                // A stream target takes the body as is and returns null; with no body it falls
                // through and returns the response.
                if (type == InputStream.class) {
                    result[0] = response.getBody();
                    if (result[0] != null) {
                        return null;
                    }
                } else if (type == Response.class) {
                    // A Response target takes the whole response.
                    result[0] = response;
                    return null;
                } else {
                    // Any other type is deserialized by the converter registered for the MIME type
                    // in Content-Type, reading the body through a reader in the platform default
                    // charset.
                    final String contentType = response.headers.get("Content-Type");
                    if (contentType == null) {
                        throw new UnknownServiceException("Response header not find 'Content-Type'");
                    }
                    final ContentType parse = ContentType.parse(contentType);
                    BodyConverter converter = RequestManager.getInstance().getConverter(parse.getMimeType());
                    result[0] = converter.deserialize(getType(), new BodyConverter.Response(response.getCode(), response.getHeaders(), response.getBody() != null ? new InputStreamReader(response.getBody()) : null, null));
                }
                return response;
            }
        });
        return (T) result[0];
    }
}
