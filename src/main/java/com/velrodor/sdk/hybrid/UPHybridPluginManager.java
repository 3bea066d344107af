/*
 * Routes JS requests from a hybrid page to the registered plugins and sends their results and
 * events back as scripts run by the engine. Requests, results and events are all posted to a
 * main-looper Handler, so plugin execute calls and script execution happen on the main thread in
 * arrival order. When a plugin starts an activity or asks for permissions, it gets a fresh request
 * code mapped to the plugin (held weakly), its callback ID and its original code. The page's
 * result callbacks look that code up, remove it, and forward to the plugin with its original code.
 * Once onDestroy sets mIsDestroy, most entry points do nothing.
 */
package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.collection.SparseArrayCompat;
import androidx.core.content.ContextCompat;

import com.velrodor.sdk.hybrid.engine.UPHybridEngine;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS交互
 *
 */
public final class UPHybridPluginManager implements Handler.Callback {
    /**
     * Message kinds handled in handleMessage: an incoming JS request, an outgoing callback result,
     * and an outgoing event.
     */
    private static final int MSG_PLUGIN_REQUEST = 100;
    private static final int MSG_PLUGIN_RESULT = 1000;
    private static final int MSG_PLUGIN_EVENT = 1001;
    // 请求ID，从1000开始
    private int mRequestId = 1000;
    // 请求ID -> ActivityResultHolder 映射
    private final SparseArrayCompat<ActivityResultHolder> mActivityForResultMap;

    /**
     * One background executor shared by every manager, created by the first constructor through
     * double-checked locking.
     */
    private static ExecutorService sExecutorService;
    /**
     * Every handled message runs on the main thread, with this manager as the callback.
     */
    private final Handler mMainHandler;
    private final Context mContext;
    private final UPHybridEngine mEngine;
    private final List<UPHybridPlugin> mPlugins;
    private boolean mIsDestroy = false;
    /**
     * Reused for every encode. It is cleared before each use and touched only in handleMessage on
     * the main thread.
     */
    private final StringBuilder mSharedStringBuilder;

    public UPHybridPluginManager(Context context, UPHybridEngine engine) {
        mContext = context;
        mEngine = engine;
        mPlugins = new ArrayList<>(8);
        if (sExecutorService == null) {
            synchronized (UPHybridPluginManager.class) {
                if (sExecutorService == null) {
                    sExecutorService = Executors.newSingleThreadExecutor();
                }
            }
        }
        mMainHandler = new Handler(Looper.getMainLooper(), this);
        mSharedStringBuilder = new StringBuilder(256);
        mActivityForResultMap = new SparseArrayCompat<>();

        // The built-in UPEvent plugin is added first, which gives it the lowest priority among
        // plugins with the same name.
        addPlugin(new UPEventHandlePlugin());
    }

    /**
     * Removing the entry means each generated code is delivered to its plugin at most once.
     */
    private ActivityResultHolder getAndRemoveResultHolder(int requestCode) {
        ActivityResultHolder holder = null;
        final int index = mActivityForResultMap.indexOfKey(requestCode);
        if (index >= 0) {
            holder = mActivityForResultMap.valueAt(index);
            mActivityForResultMap.removeAt(index);
        }
        return holder;
    }

    private int getRealRequestCode(UPHybridPlugin plugin, String callbackId, int requestCode) {
        // Codes start at 1000. When the counter reaches Short.MAX_VALUE (32767) it resets, so
        // handing out 32766 makes the next code 1000 again. A still-pending entry under a reused
        // code is overwritten by put.
        int code = mRequestId++;
        if (mRequestId >= Short.MAX_VALUE) {
            mRequestId = 1000;
        }
        mActivityForResultMap.put(code, new ActivityResultHolder(plugin, callbackId, requestCode));
        return code;
    }

    /**
     * 添加一个JS处理器，添加多个JS处理器时后添加的优先级高
     *
     * @param plugin 实现JS处理的插件类
     */
    public void addPlugin(UPHybridPlugin plugin) {
        // Appended at the end. Dispatch walks the list backwards, so later plugins win. initialize
        // sets the context and manager and then calls the plugin's onInit.
        mPlugins.add(plugin);
        plugin.initialize(mContext, this);
    }


    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_PLUGIN_REQUEST:
                final String data = (String) msg.obj;
                String serviceName = null, action = null, callbackId = "";
                try {
                    // The request is a two-element array: "service.action" and then the data
                    // object as text. For example, ["share.open","{\"callbackId\":\"7\"}"] gives
                    // the service share, the action open and the callbackId "7".
                    final JSONArray dataArray = new JSONArray(data);
                    if (dataArray.length() < 2) {
                        throw new IllegalArgumentException("Bad request argument: " + data);
                    }
                    final String service = dataArray.getString(0);
                    final String requestData = dataArray.getString(1);
                    if (!TextUtils.isEmpty(service)) {
                        // Only the first two dot-separated parts are used, so "a.b.c" gives the
                        // service a and the action b.
                        final String[] services = service.split("\\.");
                        if (services != null && services.length >= 2) {
                            serviceName = services[0];
                            action = services[1];
                        }
                    }
                    final JSONObject dataObject = new JSONObject(requestData);
                    // Read before validation so the errors below can still be answered to the
                    // right callback. If the data itself fails to parse, callbackId stays "".
                    callbackId = dataObject.optString("callbackId");

                    if (TextUtils.isEmpty(serviceName)) {
                        throw new IllegalArgumentException("Service name is empty");
                    }
                    if (TextUtils.isEmpty(action)) {
                        throw new IllegalArgumentException("Action name is empty");
                    }
                    if (TextUtils.isEmpty(callbackId)) {
                        throw new IllegalArgumentException("callbackId is empty");
                    }

                    boolean isHandled = false;
                    // Scans from the most recently added plugin. The first plugin with a matching
                    // name whose execute returns true handles the request, and a false lets an
                    // earlier plugin with the same name try.
                    for (int i = mPlugins.size() - 1; i >= 0; i--) {
                        final UPHybridPlugin plugin = mPlugins.get(i);
                        if (TextUtils.equals(plugin.pluginName, serviceName)) {
                            if (plugin.execute(callbackId, action, dataObject)) {
                                isHandled = true;
                                break;
                            }
                        }
                    }
                    if (!isHandled) {
                        throw new IllegalArgumentException("No plugin to handle " + serviceName + "." + action);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    sendPluginResult(UPHybridPluginResult.error(callbackId, e.getMessage()));
                }
                break;
            case MSG_PLUGIN_RESULT:
                UPHybridPluginResult pluginResult = (UPHybridPluginResult) msg.obj;
                try {
                    mSharedStringBuilder.setLength(0);
                    String js = pluginResult.encode(mSharedStringBuilder);
                    mEngine.executeJavascript(js, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
            case MSG_PLUGIN_EVENT:
                UPHybridPluginEvent pluginEvent = (UPHybridPluginEvent) msg.obj;
                try {
                    mSharedStringBuilder.setLength(0);
                    String js = pluginEvent.encode(mSharedStringBuilder);
                    mEngine.executeJavascript(js, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reports every message as handled, including unknown what values.
        return true;
    }

    /**
     * 页面onActivityResult回调通知
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (!mIsDestroy) {
            final ActivityResultHolder holder = getAndRemoveResultHolder(requestCode);
            if (holder != null) {
                // The plugin is held weakly; if it has been collected, the result is dropped.
                UPHybridPlugin plugin = holder.plugin.get();
                if (plugin != null) {
                    try {
                        // The plugin receives its own original request code, not the generated
                        // one.
                        plugin.onActivityResult(holder.callbackId, holder.originRequestCode, resultCode, data);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 页面资源销毁通知
     */
    public void onDestroy() {
        // The flag is set first so that later calls into this manager are ignored. reset then
        // drops pending result mappings and queued messages before the plugins are notified.
        mIsDestroy = true;
        reset();
        for (UPHybridPlugin plugin : mPlugins) {
            plugin.onDestroy();
        }
    }

    /**
     * 接收到页面JS请求
     *
     * @param data JS请求内容
     */
    public void onJsRequest(String data) {
        if (!mIsDestroy) {
            // Posted instead of run directly, so the plugin runs on the main thread whatever
            // thread the request arrived on.
            mMainHandler.obtainMessage(MSG_PLUGIN_REQUEST, data).sendToTarget();
        }
    }

    /**
     * 页面暂停通知
     */
    public void onPause() {
        if (!mIsDestroy) {
            for (UPHybridPlugin plugin : mPlugins) {
                plugin.onPause();
            }
        }
    }

    /**
     * 权限申请结果通知
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 申请结果
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (!mIsDestroy) {
            final ActivityResultHolder holder = getAndRemoveResultHolder(requestCode);
            if (holder != null) {
                UPHybridPlugin plugin = holder.plugin.get();
                if (plugin != null) {
                    boolean grantSuccess = false;
                    // Success requires at least one result and every result granted. A null or
                    // empty array counts as not granted.
                    if (grantResults != null && grantResults.length > 0) {
                        grantSuccess = true;
                        for (int grantResult : grantResults) {
                            grantSuccess &= grantResult == PackageManager.PERMISSION_GRANTED;
                            if (!grantSuccess) {
                                break;
                            }
                        }
                    }
                    try {
                        plugin.onRequestPermissionsResult(holder.callbackId, holder.originRequestCode, grantSuccess);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 页面恢复通知
     */
    public void onResume() {
        if (!mIsDestroy) {
            for (UPHybridPlugin plugin : mPlugins) {
                plugin.onResume();
            }
        }
    }

    /**
     * 页面启动通知
     */
    public void onStart() {
        if (!mIsDestroy) {
            for (UPHybridPlugin plugin : mPlugins) {
                plugin.onStart();
            }
        }
    }

    /**
     * 页面停止通知
     */
    public void onStop() {
        if (!mIsDestroy) {
            for (UPHybridPlugin plugin : mPlugins) {
                plugin.onStop();
            }
        }
    }

    /**
     * 权限申请
     *
     * @param plugin       所申请的插件
     * @param callbackId   回调ID
     * @param permissions  权限列表
     * @param requestCode  请求码
     */
    public void requestPermissions(UPHybridPlugin plugin, String callbackId, String[] permissions, int requestCode) {
        if (!mIsDestroy) {
            List<String> permissionsToBeGranted = null;
            if (permissions != null && permissions.length > 0) {
                permissionsToBeGranted = new ArrayList<>(permissions.length);
                for (String permission : permissions) {
                    // Only permissions not yet granted are asked for.
                    if (ContextCompat.checkSelfPermission(mContext, permission) != PackageManager.PERMISSION_GRANTED) {
                        permissionsToBeGranted.add(permission);
                    }
                }
            }
            if (permissionsToBeGranted != null && !permissionsToBeGranted.isEmpty()) {
                String[] grantPermissions = permissionsToBeGranted.toArray(new String[permissionsToBeGranted.size()]);
                int realRequestCode = getRealRequestCode(plugin, callbackId, requestCode);
                mEngine.requestPermissions(grantPermissions, realRequestCode);
            } else {
                try {
                    // When nothing needs asking (all already granted, or the array is null or
                    // empty), the plugin is told success at once, synchronously, with its original
                    // code.
                    plugin.onRequestPermissionsResult(callbackId, requestCode, true);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 页面引擎资源清除
     */
    public void reset() {
        mActivityForResultMap.clear();
        // Passing null removes every pending request, result and event message from the handler.
        // This method does not set mIsDestroy.
        mMainHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 线程池中执行操作
     *
     * @param runnable 运行线程
     */
    public void runWithThreadPool(Runnable runnable) {
        // Runs on the shared static executor, so tasks from all managers queue behind each other.
        sExecutorService.execute(runnable);
    }

    /**
     * 发送js事件
     *
     * @param event js事件内容
     */
    public void sendPluginEvent(UPHybridPluginEvent event) {
        if (!mIsDestroy) {
            // Queued rather than encoded here, so encoding and script execution happen later on
            // the main thread.
            mMainHandler.obtainMessage(MSG_PLUGIN_EVENT, event).sendToTarget();
        }
    }

    /**
     * 处理结果
     *
     * @param result 处理结果
     */
    public void sendPluginResult(UPHybridPluginResult result) {
        if (!mIsDestroy) {
            mMainHandler.obtainMessage(MSG_PLUGIN_RESULT, result).sendToTarget();
        }
    }

    /**
     * 打开activity用于获取返回值
     *
     * @param plugin      当前打开activity的Plugin
     * @param callbackId  回调ID
     * @param intent      要打开的intent
     * @param requestCode 请求码
     */
    public void startActivityForResult(UPHybridPlugin plugin, String callbackId, Intent intent, int requestCode) {
        if (!mIsDestroy) {
            int realRequestCode = getRealRequestCode(plugin, callbackId, requestCode);
            // The engine starts the activity with the generated code, and its result comes back
            // through onActivityResult.
            mEngine.startActivityForResult(intent, realRequestCode);
        }
    }

    /**
     * The weak reference keeps a pending request from holding its plugin in memory.
     */
    public class ActivityResultHolder {

        // 通过弱引用保存返回值处理类
        public final WeakReference<UPHybridPlugin> plugin;
        // 回调ID
        public final String callbackId;
        // 请求码
        public final int originRequestCode;

        public ActivityResultHolder(UPHybridPlugin plugin, String callbackId, int originRequestCode) {
            this.plugin = new WeakReference<>(plugin);
            this.callbackId = callbackId;
            this.originRequestCode = originRequestCode;
        }
    }

    /**
     * Built-in plugin named "UPEvent" that accepts every action and sends nothing back. Requests
     * to it therefore never produce a "No plugin" error.
     */
    public class UPEventHandlePlugin extends UPHybridPlugin {

        public UPEventHandlePlugin() {
            super("UPEvent");
        }

        @Override
        public boolean execute(String callbackId, String action, JSONObject data) throws JSONException {
            return true;
        }
    }
}
