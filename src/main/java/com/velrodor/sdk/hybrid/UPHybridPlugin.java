package com.velrodor.sdk.hybrid;

import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS插件处理类基类
 *
 */
public abstract class UPHybridPlugin {

    // js插件名称
    public final String pluginName;

    public Context mContext;

    private UPHybridPluginManager mPluginManager;

    /**
     * 构造函数
     *
     * @param pluginName 插件名
     */
    public UPHybridPlugin(final String pluginName) {
        this.pluginName = pluginName;
    }

    /**
     * 在线程池中执行
     *
     * @param runnable 要执行的内容
     */
    public void executeWithThreadPool(Runnable runnable) {
        mPluginManager.runWithThreadPool(runnable);
    }

    /**
     * 初始化
     *
     * @param context       上下文
     * @param pluginManager 管理类引用
     */
    public void initialize(Context context, UPHybridPluginManager pluginManager) {
        mContext = context;
        mPluginManager = pluginManager;

        onInit();
    }

    /**
     * 权限申请
     *
     * @param callbackId 回调ID
     * @param permission 权限列表
     * @param requestCode 申请码
     */
    public void requestPermissions(String callbackId, String[] permission, int requestCode) {
        mPluginManager.requestPermissions(this, callbackId, permission, requestCode);
    }

    /**
     * 发送错误结果
     *
     * @param callbackId   回调ID
     * @param errorMessage 错误信息
     */
    public void sendErrorResult(String callbackId, String errorMessage) {
        mPluginManager.sendPluginResult(UPHybridPluginResult.error(callbackId, errorMessage));
    }

    /**
     * 发送JS事件
     *
     * @param action 事件行为
     * @param data   事件数据
     */
    public void sendEvent(String action, JSONObject data) {
        mPluginManager.sendPluginEvent(new UPHybridPluginEvent(pluginName, action, data));
    }

    /**
     * 发送处理成功结果
     *
     * @param callbackId 回调ID
     * @param data       返回数据
     */
    public void sendSuccessResult(String callbackId, JSONObject data) {
        mPluginManager.sendPluginResult(UPHybridPluginResult.success(callbackId, data));
    }

    /**
     * 打开activity并拿返回值
     *
     * @param callbackId  回调ID
     * @param intent      启动的intent
     * @param requestCode 请求码
     */
    public void startActivityForResult(String callbackId, Intent intent, int requestCode) {
        mPluginManager.startActivityForResult(this, callbackId, intent, requestCode);
    }

    /**
     * js请求处理，由子类重写
     *
     * @param callbackId js的回调ID
     * @param action     动作行为
     * @param data       要处理的数据
     * @return 返回false表示当前Plugin无法处理
     * @throws JSONException JSON异常
     */
    public boolean execute(String callbackId, String action, JSONObject data) throws JSONException {
        return false;
    }

    /**
     * 返回onActivityResult通知，如果子类不关心不重写
     *
     * @param callbackId  回调ID
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     * @throws JSONException JSON异常
     */
    public void onActivityResult(String callbackId, int requestCode, int resultCode, final Intent data) throws JSONException {
    }

    /**
     * 页面销毁通知，如果子类不关心不重写
     */
    public void onDestroy() {

    }

    /**
     * 初始化通知，如果子类不关心不重写
     */
    public void onInit() {
    }

    /**
     * 页面暂停通知，如果子类不关心不重写
     */
    public void onPause() {
    }

    /**
     * 权限申请结果通知，如果子类不关心不重写
     *
     * @param callbackId  回调ID
     * @param requestCode 请求码
     * @param isSuccess   是否申请成功 false表示申请不成功
     * @throws JSONException JSON异常
     */
    public void onRequestPermissionsResult(String callbackId, int requestCode, boolean isSuccess) throws JSONException {
    }

    /**
     * 页面恢复通知，如果子类不关心不重写
     */
    public void onResume() {
    }

    /**
     * 页面开始通知，如果子类不关心不重写
     */
    public void onStart() {
    }

    /**
     * 页面停止通知，如果子类不关心不重写
     */
    public void onStop() {
    }
}
