package com.briterel.router;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public final class TypeUtils {

    private TypeUtils() {
    }

    /**
     * The first type argument the object's class gives its generic superclass, e.g. Integer for
     * IntParam extends RouteParam&lt;Integer&gt;; Object when the superclass is not generic.
     */
    public static Type getGenericType(Object object) {
        Type superclass = object.getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
