/*
 * Maps each of three service classes, compared by exact class identity, to its shared instance,
 * and throws IllegalArgumentException for any other class. The three named getters are typed
 * shortcuts over getService.
 */
package com.rendatro.qcy.http;

public class ServiceLocator {

    @SuppressWarnings({"unchecked"})
    public static <T> T getService(Class<T> cls) {
        // A subclass or interface of a listed class does not match, because the check uses == on
        // Class objects.
        if (cls == ApiService.class) {
            return (T) ContentServiceHolder.getInstance();
        } else if (cls == ShareApi.class) {
            return (T) ShareHelper.getShareApi();
        } else if (cls == StockApiPaths.class) {
            return (T) ShareInstances.getInstance();
        }
        throw new IllegalArgumentException();
    }

    public static ApiService getContentService() {
        return getService(ApiService.class);
    }

    public static ShareApi getShareService() {
        return getService(ShareApi.class);
    }

    /**
     * Returns the StockApiPaths instance, which DomainStore pairs with the StockUrl key.
     */
    public static StockApiPaths getStockService() {
        return getService(StockApiPaths.class);
    }
}
