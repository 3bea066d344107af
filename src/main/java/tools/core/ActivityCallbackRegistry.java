/*
 * Passes results from a launched Activity back to a callback object held in memory. The caller
 * creates an ActivityCallback, which takes a unique ID from the shared registry. attachCallback
 * stores the callback in a map and writes its ID into the launching Intent. The launched Activity
 * then calls dispatchResult or dispatchCancelled, which read the ID from its own Intent and remove
 * and fire the callback. register carries the ID across recreation through saved state, and fires
 * onCancelled when a finishing Activity is destroyed without a dispatch.
 */
package tools.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ConcurrentSkipListMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Activity 回调注册表，用于跨 Activity 返回值传递。
 * <p>
 * 原理：将回调对象 ID 写入 Intent extras，跨 Activity 传递时
 * ID 随 Intent 一起传递；结果返回后通过 ID 查找回调对象。
 */
public class ActivityCallbackRegistry {

    /**
     * Live callbacks by ID; entries are removed by removeCallback, which both dispatch methods and
     * the finishing-destroy hook call.
     */
    public final ConcurrentSkipListMap<Long, ActivityCallback> callbacks = new ConcurrentSkipListMap<>();
    /**
     * Shared instance, created on the first getInstance call; ActivityCallback constructors use it
     * to draw their IDs.
     */
    public static ActivityCallbackRegistry instance;
    /**
     * Starts at 1, so allocated IDs stay clear of the -1 that the lookups below use to mean no ID.
     */
    public final AtomicLong nextId = new AtomicLong(1);

    public static ActivityCallbackRegistry getInstance() {
        // Double-checked creation: the outer test skips locking once the registry is built, and
        // the inner test stops two threads that both saw null from creating two registries.
        if (instance == null) {
            synchronized (ActivityCallbackRegistry.class) {
                if (instance == null) {
                    instance = new ActivityCallbackRegistry();
                }
            }
        }
        return instance;
    }

    /**
     * 分配一个新的回调 ID。
     */
    public long allocateId() {
        // Returns the current value and then increments it: the first call yields 1, the next
        // yields 2.
        return nextId.getAndIncrement();
    }

    /**
     * 将回调 ID 写入 Intent extras，使其随 Intent 跨 Activity 传递，并登记回调对象。
     *
     * @param intent 要启动的 Activity 的 Intent
     * @param callback 结果回调
     */
    public void attachCallback(Intent intent, ActivityCallback callback) {
        // The ID travels in the Intent extras so the launched Activity, a separate object, can
        // find the callback; this must run before the Activity is started, or the extra never
        // reaches it.
        intent.putExtra("tools_activity_callback_id", callback.getCallbackId());
        synchronized (this) {
            // Attaching the same callback again replaces the map entry under the same ID.
            callbacks.put(callback.getCallbackId(), callback);
        }
    }

    @Nullable
    public ActivityCallback removeCallback(long callbackId) {
        synchronized (this) {
            // Returns null when the ID is absent, which is how a callback that has already fired
            // is kept from firing again.
            return callbacks.remove(callbackId);
        }
    }

    /**
     * 检查 Activity 启动 Intent 中是否携带了回调 ID；
     * 若有则从 Map 中取出回调 ID 对应的回调对象并触发 onCancelled。
     *
     * @param activity 当前 Activity
     * @param result 传递的对象，可以是 null
     * @return true 表示找到并触发了回调
     */
    public boolean dispatchCancelled(@NonNull Activity activity,
                                     @Nullable Object result) {
        Intent intent = activity.getIntent();
        if (!intent.hasExtra("tools_activity_callback_id")) {
            return false;
        }

        // getLongExtra also returns -1 when the extra is present but is not a long, and the next
        // check treats that as no ID.
        long callbackId = intent.getLongExtra("tools_activity_callback_id", -1);

        if (callbackId != -1) {
            // Removing before calling means each ID gets at most one of onResult or onCancelled,
            // and the destroy hook later finds nothing.
            ActivityCallback callback = removeCallback(callbackId);
            if (callback != null) {
                callback.onCancelled(result);
                return true;
            }
        }
        return false;
    }

    /**
     * 检查 Activity 启动 Intent 中是否携带了回调 ID；
     * 若有则从 Map 中取出回调 ID 对应的回调对象并触发 onResult。
     *
     * @param activity 当前 Activity
     * @param result 传递的对象，可以是 null
     * @return true 表示找到并触发了回调
     */
    public boolean dispatchResult(@NonNull Activity activity,
                                  @Nullable Object result) {
        Intent intent = activity.getIntent();
        if (!intent.hasExtra("tools_activity_callback_id")) {
            return false;
        }

        // Same lookup as dispatchCancelled; a true return means onResult ran.
        long callbackId = intent.getLongExtra("tools_activity_callback_id", -1);

        if (callbackId != -1) {
            ActivityCallback callback = removeCallback(callbackId);
            if (callback != null) {
                callback.onResult(result);
                return true;
            }
        }
        return false;
    }

    /**
     * 注册 Activity 生命周期监听：Activity 重建时保留回调 ID，Activity 结束时移除并通知回调。
     */
    public void register(Application app) {
        // Call once with the Application before the tracked Activities are created; without it,
        // IDs are lost on recreation and finishing Activities never report cancellation.
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                if (savedInstanceState != null) {
                    // Copies the ID stored by onActivitySaveInstanceState back into the Intent so
                    // the dispatch methods still find it after recreation; on a first launch
                    // savedInstanceState is null and nothing changes.
                    long callbackId = savedInstanceState.getLong("tools_activity_callback_id", -1);
                    if (callbackId != -1) {
                        activity.getIntent().putExtra("tools_activity_callback_id", callbackId);
                    }
                }
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity,
                                                    @NonNull Bundle outBundle) {
                // Writes the ID into the outgoing state bundle, the counterpart of the restore in
                // onActivityCreated.
                Intent intent = activity.getIntent();
                if (intent.hasExtra("tools_activity_callback_id")) {
                    long callbackId = intent.getLongExtra("tools_activity_callback_id", -1);
                    if (callbackId != -1) {
                        outBundle.putLong("tools_activity_callback_id", callbackId);
                    }
                }
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                if (activity.isFinishing()) {
                    // Activity 彻底销毁而非重建，移除回调并通知
                    Intent intent = activity.getIntent();
                    if (intent.hasExtra("tools_activity_callback_id")) {
                        long callbackId = intent.getLongExtra("tools_activity_callback_id", -1);
                        if (callbackId != -1) {
                            // If a dispatch already removed the callback this returns null, so
                            // finishing after dispatchResult fires nothing more.
                            ActivityCallback callback = removeCallback(callbackId);
                            if (callback != null) {
                                callback.onCancelled(null);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Base for result receivers: each instance takes its ID from the shared registry at
     * construction, so IDs are distinct across all callbacks. Subclasses must implement onResult,
     * and onCancelled does nothing unless overridden.
     */
    public static abstract class ActivityCallback {

        public final long callbackId;

        public ActivityCallback() {
            callbackId = ActivityCallbackRegistry.getInstance().allocateId();
        }

        public abstract void onResult(@Nullable Object result);

        public void onCancelled(@Nullable Object result) {
        }

        public long getCallbackId() {
            return callbackId;
        }
    }
}
