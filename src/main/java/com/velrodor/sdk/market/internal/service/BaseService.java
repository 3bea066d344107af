/*
 * Base for services driven by a Handler: holds the state codes and the shared state field, which
 * subclasses update from their message and response handlers.
 */
package com.velrodor.sdk.market.internal.service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.velrodor.base.utils.UPAndroidUtil;

public abstract class BaseService implements Handler.Callback {
    /**
     * 初始状态
     */
    static final byte STATE_IDLE = 0x00;

    /**
     * 运行中
     */
    static final byte STATE_RUNNING = 0x01;

    /**
     * 运行成功
     */
    static final byte STATE_SUCCESS = 0x02;

    /**
     * 运行失败
     */
    static final byte STATE_FAILED = 0x03;

    public final Context context;
    public Handler handler;

    public byte state = STATE_IDLE;

    public abstract void start();

    public BaseService(final Context context, final Looper looper) {
        // Rejected so that a subclass's handler work, including blocking network calls, never runs
        // on the main thread.
        if (looper == Looper.getMainLooper()) {
            throw new IllegalArgumentException("looper cannot be main looper !");
        }
        this.context = UPAndroidUtil.getAppContext(context);
        handler = new Handler(looper, this);
    }

    /**
     * Leaves handler null and keeps the context as given, so a subclass built this way must not
     * post messages.
     */
    public BaseService(final Context context) {
        this.context = context;
    }

    /**
     * 判断当前的服务是否正在运行
     *
     * @return true表示正在运行
     */
    public boolean isRunning() {
        return state == STATE_RUNNING;
    }

    /**
     * 判断服务是否运行失败
     *
     * @return true表示运行失败
     */
    public boolean isFailed() {
        return state == STATE_FAILED;
    }
}
