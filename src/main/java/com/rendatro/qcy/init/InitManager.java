/*
 * Controls the app's start-up configuration. It returns an entity kept in memory first; failing
 * that it parses and validates the cached file, and failing that it makes the init request.
 * Entities that pass validateEntity go through applyInit, which stores them in cachedEntity and
 * hands each section to its module. Once registered through registerForeground, each return to the
 * foreground refetches and reapplies silently. The initialization steps reject any context that is
 * not an Application.
 */
package com.rendatro.qcy.init;

import android.app.Application;
import android.content.Context;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.http.DomainStore;
import com.rendatro.qcy.service.ForegroundManager;
import com.rendatro.qcy.util.CacheUtil;
import com.rendatro.qcy.util.DailyTaskManager;
import com.rendatro.qcy.util.PrefsHelper;
import com.rendatro.qcy.util.RewardPrefs;

/**
 * 全局初始化类，负责应用的初始化流程控制。
 * <p>
 * 核心功能：
 * 1. 加载配置（API 或本地缓存）
 * 2. 校验配置合法性（链接、版本、微信等）
 * 3. 初始化各业务模块（微信、App 配置、外链前缀、奖励、联系方式、每日任务）
 * 4. 回到前台时重新拉取配置
 *
 */
public class InitManager implements Initializable, ForegroundManager.ForegroundListener {

    // 单例实例
    public static InitManager instance;

    /**
     * 获取单例
     */
    public static InitManager getInstance() {
        // Created on the first call; later calls return the same object.
        if (instance == null) {
            instance = new InitManager();
        }
        return instance;
    }

    /**
     * 初始化完成回调
     */
    public interface InitListener {
        /**
         * 初始化完成时触发
         *
         * @param result      是否成功
         * @param initMessage 初始化结果实体（失败可能为空）
         */
        void onInitFinished(boolean result, InitEntity initMessage);
    }

    // 缓存的最近一次初始化结果
    public InitEntity cachedEntity;

    /**
     * 初始化流程入口
     *
     * @param application Application 级 Context
     * @param listener    初始化完成后的回调
     */
    public void initialize(Context application, InitListener listener) {
        // 强制要求 Application 上下文
        requireApplicationContext(application);

        // Once applyInit has stored an entity, later calls answer at once without reading the file
        // or the network.
        if (cachedEntity == null) {
            // 优先尝试加载本地缓存
            String cache = InitHelper.readCache(application);
            // readCache returns null when no file exists, and parseEntity turns that into null, so
            // a first launch goes to the network.
            InitEntity initMessage = InitHelper.parseEntity(application, cache);
            if (initMessage == null) {
                // 无本地缓存，则请求网络初始化
                initWithDefaultTimeout(application, listener);
                // The old file is removed after the request is issued; a response that passes
                // fetchInit's checks writes a new one.
                InitHelper.deleteCache(application); // 删除脏缓存
            } else {
                if (validateEntity(application, initMessage)) {
                    // 使用本地缓存初始化
                    applyInit(application, initMessage);
                    // The cache path calls the listener synchronously; the network paths call it
                    // from the request callback.
                    listener.onInitFinished(true, initMessage);
                } else {
                    // 缓存校验失败，重新请求网络初始化
                    initWithDefaultTimeout(application, listener);
                    InitHelper.deleteCache(application);
                }
            }
        } else {
            // 已有内存中的初始化结果，直接回调（保持成功态）
            listener.onInitFinished(true, cachedEntity);
        }
    }

    /**
     * 从网络拉取配置并初始化
     *
     * @param application     Application 级 Context
     * @param timeoutInSecond 超时（秒）
     * @param listener        初始化完成回调
     */
    public void initWithTimeout(Context application, int timeoutInSecond, final InitListener listener) {
        requireApplicationContext(application);

        InitHelper.fetchInit(application, timeoutInSecond, new InitHelper.InitResultCallback() {
            @Override
            public void onResult(InitEntity initMessage) {
                // validateEntity returns false for null, so a failed request reaches the listener
                // as false with a null entity, and cachedEntity keeps its previous value.
                boolean success = validateEntity(application, initMessage);
                if (success) {
                    applyInit(application, initMessage);
                }
                listener.onInitFinished(success, initMessage);
            }
        });
    }

    /**
     * 使用默认超时（20 秒）进行初始化
     */
    public void initWithDefaultTimeout(Context application, InitListener listener) {
        // fetchInit converts the 20 seconds to 20000 ms for both the connect and read timeouts.
        initWithTimeout(application, 20, listener);
    }

    /**
     * 校验 Application 级 Context
     */
    public final void requireApplicationContext(Context application) {
        // An Activity or any other non-Application context throws here, before any work.
        if (application == null || !(application instanceof Application)) {
            throw new RuntimeException(new Throwable("The context must be application context and not null."));
        }
    }

    /**
     * 初始化结果校验
     *
     * @param context     上下文
     * @param initMessage 初始化结果实体
     * @return true=校验通过；false=失败
     */
    public final boolean validateEntity(Context context, InitEntity initMessage) {
        requireApplicationContext(context);
        if (initMessage == null) {
            return false;
        }
        // All three checks run without short-circuiting, and each parses its JSON section again.
        boolean linkPrefixValid = InitHelper.isLinkPrefixValid(context, initMessage);
        boolean isWxAppIdValid = InitHelper.isWxAppIdValid(context, initMessage);
        boolean versionCheck = InitHelper.checkVersion(context, initMessage) != InitHelper.VERSION_CHECK_FAILED;
        return linkPrefixValid && isWxAppIdValid && versionCheck;
    }

    /**
     * 应用初始化结果，缓存并分发到各业务模块
     */
    public final void applyInit(Context context, InitEntity initMessage) {
        requireApplicationContext(context);
        // Stored before the modules are updated, so the next initialize call returns this entity.
        cachedEntity = initMessage;

        // 微信配置初始化
        InitHelper.applyWxAppId(context, initMessage);

        // App 配置初始化
        CacheUtil.saveAppConfig(context, initMessage.toAppConfig());

        // 外链前缀初始化
        DomainStore.saveLinkPrefixes(initMessage.toLinkPrefix());

        // 奖励配置初始化
        RewardPrefs.saveRewardConfig(context, initMessage.toOpenRaward());

        // 联系人配置初始化
        PrefsHelper.saveContact(context, initMessage.toContact());

        // toTask may return null, which is passed on as is.
        DailyTaskManager.getInstance().setTasks(initMessage.toTask());
    }

    @Override
    public void onForeground() {
        // 回到前台时静默重新拉取一次初始化数据
        getInstance().initWithDefaultTimeout(QcyApp.getInstance(), new InitListener() {
            @Override
            public void onInitFinished(boolean result, InitEntity initMessage) {
            }
        });
    }

    @Override
    public void onBackground() {
    }

    /**
     * 注册前台监听
     */
    public void registerForeground(Context context) {
        ForegroundManager manager = ForegroundManager.getInstance();
        // Foreground refetching starts only after this registration.
        manager.addListener(context, this);
    }
}
