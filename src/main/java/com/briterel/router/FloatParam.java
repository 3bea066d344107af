/*
 * Converts route parameter text to a Float; null or malformed text throws.
 */
package com.briterel.router;

/*
 * 路由参数泛型类型
 */
public final class FloatParam extends RouteParam<Float> {

    public FloatParam(String value) {
        super(value);
    }

    @Override
    public final Float convert() {
        return Float.parseFloat(getValue());
    }
}
