/*
 * Hands out ShareApi's shared implementation and resolves share paths against the domain
 * DomainStore keeps for ShareApi.
 */
package com.rendatro.qcy.http;

public final class ShareHelper {

    public static ShareApi getShareApi() {
        return ShareApi.INSTANCE;
    }

    public static String buildShareUrl(final String path) {
        return DomainStore.buildUrl(ShareApi.class, path);
    }
}
