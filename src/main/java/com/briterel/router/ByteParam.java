/*
 * Converts route parameter text to a Byte; values outside -128..127 throw.
 */
package com.briterel.router;

public final class ByteParam extends RouteParam<Byte> {

    public ByteParam(String value) {
        super(value);
    }

    @Override
    public final Byte convert() {
        return Byte.parseByte(getValue());
    }
}
