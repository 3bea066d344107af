/*
 * Converts route parameter text to a Long; null or non-numeric text throws.
 */
package com.briterel.router;

public final class LongParam extends RouteParam<Long> {

    public LongParam(String value) {
        super(value);
    }

    @Override
    public final Long convert() {
        return Long.parseLong(getValue());
    }
}
