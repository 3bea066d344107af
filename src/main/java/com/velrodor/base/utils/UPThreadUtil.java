/*
 * Moves work between threads: one shared main-thread Handler posts runnables to the UI thread, and
 * one shared cached pool runs background work. Both methods ignore null runnables.
 */
package com.velrodor.base.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程相关工具类
 */
public final class UPThreadUtil {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /**
     * 在主线程执行, 当前已在主线程时直接执行
     */
    public static void callbackToMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        // On the main thread the runnable runs synchronously before this call returns; from any
        // other thread it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            sMainHandler.post(runnable);
        }
    }

    /**
     * 在后台线程执行
     */
    public static void execute(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        sExecutor.execute(runnable);
    }
}
