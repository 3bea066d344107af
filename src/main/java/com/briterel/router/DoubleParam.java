/*
 * Converts route parameter text to a Double; null or malformed text throws.
 */
package com.briterel.router;

/*
 * 路由参数泛型类型
 */
public final class DoubleParam extends RouteParam<Double> {

    public DoubleParam(String value) {
        super(value);
    }

    @Override
    public final Double convert() {
        return Double.parseDouble(getValue());
    }
}
