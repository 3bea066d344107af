/*
 * Converts route parameter text to a Short; values outside -32768..32767 throw.
 */
package com.briterel.router;

public final class ShortParam extends RouteParam<Short> {

    public ShortParam(String value) {
        super(value);
    }

    @Override
    public final Short convert() {
        return Short.parseShort(getValue());
    }

}
