/*
 * Chooses the engine implementation. When X5 is allowed and its WebView class can be loaded, an
 * X5Engine is returned; otherwise a SystemEngine is built. If that also throws, the error is
 * printed and sent to the remote log, and a UPHybridErrorEngine is returned, so callers always
 * receive an engine.
 */
package com.velrodor.sdk.hybrid.engine;

import android.content.Context;

import com.velrodor.sdk.hybrid.engine.system.SystemEngine;
import com.velrodor.sdk.hybrid.engine.x5.X5Engine;
import com.velrodor.taf.util.TAFRemoteLog;

/**
 * UP Hybrid Engine 引擎工厂类
 */
public final class UPHybridEngineFactory {

    /**
     * 创建一个新的Engine
     *
     * @param context             {@link Context}
     * @param allowX5             是否允许使用X5
     * @param isDebuggable        是否可调试
     * @return {@link UPHybridEngine}
     */
    public static UPHybridEngine newEngine(Context context, boolean allowX5, boolean isDebuggable) {
        if (allowX5) {
            try {
                // Only checks that the class is present; any Throwable from here or from the
                // X5Engine constructor falls through to the system engine.
                Class.forName("com.tencent.smtt.sdk.WebView");
                return new X5Engine(context, isDebuggable);
            } catch (Throwable e) {
                // ignore
            }
        }
        try {
            return new SystemEngine(context, isDebuggable);
        } catch (Throwable e) {
            e.printStackTrace();
            TAFRemoteLog.error(e);
            return new UPHybridErrorEngine(context);
        }
    }
}
