package com.rendatro.qcy.util;

/**
 * Link schemes the app opens from text links besides its own: phone numbers and web pages. Callers
 * that also route in-app links add the app's own scheme to these.
 */
public final class SchemeConfig {

    public static final String[] SCHEMES = {"tel", "http", "https"};

    private SchemeConfig() {
    }
}
