/*
 * Stand-in for the AndFix hot-fix library (not served by the registry). Replacing methods of the
 * running app needs AndFix's native engine, which is not here: no patch is ever loaded or applied,
 * and adding one fails with an IOException.
 */
package com.alipay.euler.andfix.patch;

import android.content.Context;

import java.io.IOException;

public class PatchManager {

    public final Context mContext;
    public String mAppVersion;

    public PatchManager(Context context) {
        mContext = context;
    }

    public void init(String appVersion) {
        mAppVersion = appVersion;
    }

    /** Loads the stored patches: there are none, since patches cannot be added. */
    public void loadPatch() {
    }

    public void addPatch(String path) throws IOException {
        throw new IOException("hot patching is not available: " + path);
    }
}
