/*
 * Returns the object held in StockApiPaths' static instance field.
 */
package com.rendatro.qcy.http;

public final class ShareInstances {

    public static StockApiPaths getInstance() {
        return StockApiPaths.instance;
    }
}
