package com.briterel.router;

/*
 * 路由参数泛型类型
 */
public abstract class RouteParam<T> {
    /**
     * The raw string is kept as given and parsed only in convert(), so parse errors appear there,
     * not at construction.
     */
    public final String value;

    public RouteParam(String value) {
        this.value = value;
    }

    public final String getValue() {
        return value;
    }

    public Class<?> getParamType() {
        return (Class<?>) TypeUtils.getGenericType(this);
    }

    /**
     * 参数类型转换
     *
     * @return T extract T obj from value
     */
    public abstract T convert();

}
