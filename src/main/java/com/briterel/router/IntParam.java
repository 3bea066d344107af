/*
 * Converts route parameter text to an Integer; null, empty or non-decimal text throws.
 */
package com.briterel.router;

public final class IntParam extends RouteParam<Integer> {

    public IntParam(String value) {
        super(value);
    }

    @Override
    public final Integer convert() {
        return Integer.parseInt(getValue());
    }

}
