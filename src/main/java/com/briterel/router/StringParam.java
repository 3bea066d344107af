/*
 * Returns the route parameter text unchanged, null included.
 */
package com.briterel.router;

public final class StringParam extends RouteParam<String> {

    public StringParam(String value) {
        super(value);
    }

    @Override
    public final String convert() {
        return getValue();
    }

}
