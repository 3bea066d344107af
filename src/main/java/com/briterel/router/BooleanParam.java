/*
 * Converts route parameter text to a Boolean without throwing.
 */
package com.briterel.router;

public final class BooleanParam extends RouteParam<Boolean> {

    public BooleanParam(String value) {
        super(value);
    }

    @Override
    public final Boolean convert() {
        String value = getValue();
        // Null or empty gives false; otherwise only "true", in any case, gives true.
        boolean result = value != null && value.length() != 0 && Boolean.parseBoolean(value);
        return result;
    }
}
