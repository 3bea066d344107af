package com.rendatro.qcy.http;

public class ServiceLocator {

    @SuppressWarnings({"unchecked"})
    public static <T> T getService(Class<T> cls) {
        // Only these three classes are supported; any other class, including null, throws
        // IllegalArgumentException.
        if (cls == ApiService.class) {
            return (T) ContentServiceHolder.getInstance();
        } else if (cls == ShareConfig.class) {
            return (T) ShareHelper.getShareApi();
        } else if (cls == ShareSettings.class) {
            return (T) ShareInstances.getInstance();
        }
        throw new IllegalArgumentException();
    }

    public static ApiService getContentService() {
        return getService(ApiService.class);
    }

    public static ShareConfig getShareService() {
        return getService(ShareConfig.class);
    }

    /**
     * Returns the ShareSettings instance, which DomainStore pairs with the StockUrl key.
     */
    public static ShareSettings getStockService() {
        return getService(ShareSettings.class);
    }
}
