/*
 * Chainable wrapper over one Bundle: each put stores into it and returns the builder, and the put
 * overloads choose the Bundle method by argument type.
 */
package com.rendatro.qcy.util;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fills a Bundle in one chained expression, e.g. fragment arguments.
 */
public class BundleBuilder {

    /**
     * build() returns this same instance, not a copy, so later puts still change it.
     */
    public final Bundle bundle = new Bundle();

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public BundleBuilder put(String key, int value) {
        return putInt(key, value);
    }

    public BundleBuilder put(String key, String value) {
        return putString(key, value);
    }

    public BundleBuilder put(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder put(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }
}
