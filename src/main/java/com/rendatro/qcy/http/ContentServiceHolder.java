/*
 * Returns ApiService's shared default instance and builds full content URLs by joining
 * DomainStore's ContentUrl base to a path.
 */
package com.rendatro.qcy.http;

public final class ContentServiceHolder {

    public static ApiService getInstance() {
        return ApiService.defaultInstance;
    }

    public static String getContentUrl(String path) {
        return DomainStore.buildUrl(ApiService.class, path);
    }

    // 触发 ApiService 的类初始化
    static {
        String silentInitUrl = ApiService.silentInitUrl;
    }
}
