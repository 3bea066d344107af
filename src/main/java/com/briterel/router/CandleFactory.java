/*
 * Builds a new CandleImpl on every call and returns it typed only as Object.
 */
package com.briterel.router;

public final class CandleFactory {
    public static Object create() {
        return new CandleImpl();
    }
}
