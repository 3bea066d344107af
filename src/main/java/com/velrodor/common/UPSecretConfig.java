/*
 * Keeps test-environment switches, custom hosts and a servant name in public static fields for the
 * rest of the app to read. The values are backed by the private SharedPreferences file
 * 'secret_config', so they survive restarts. init must run first: it opens the preferences and
 * loads every field, and each setter writes its preference before updating its field.
 * TEST_FOR_TAF, TEST_FOR_USER and TEST_FOR_ADVISOR_API are not stored here but taken from
 * TAFManager at init. Every failure is swallowed without a trace.
 */
package com.velrodor.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;

/**
 * 模拟器配置
 *
 */
public final class UPSecretConfig {
    // 配置是否可用
    public static boolean ENABLE_SECRET_SHOW;
    // 是否为投顾模拟环境
    public static boolean TEST_FOR_ADVISOR;
    // 自定义投顾的Host
    public static String ADVISOR_SET_HOST = "";
    // 是否为广告模拟环境
    public static boolean TEST_FOR_AD;
    // 是否为投顾API的模拟环境
    public static boolean TEST_FOR_ADVISOR_API;
    // 是否为用户API的模拟环境
    public static boolean TEST_FOR_USER;
    // 自定义投顾API的Host
    public static String ADVISOR_API_SET_HOST = "";
    // 是否为TAF的模拟环境(公用)
    public static boolean TEST_FOR_TAF;
    // 基础行情WUP协议的Servant名称
    public static String HQ_WUP_SERVANT_NAME = "";

    /**
     * Null until init runs. A setter called before that throws NullPointerException inside its
     * try, so neither the preference nor the field changes.
     */
    private static SharedPreferences spEnv;

    /**
     * 初始化，从SharedPreferences(保存在其中的配置信息不会丢失)中获取上一次的设置的值
     *
     * @param context   上下文
     */
    public static void init(Context context) {
        // If anything here throws, the fields already read keep their new values and the rest keep
        // their defaults.
        try {
            spEnv = context.getSharedPreferences("secret_config", Context.MODE_PRIVATE);
            ENABLE_SECRET_SHOW = spEnv.getBoolean("enable_secret_config", false);
            TEST_FOR_TAF = TAFManager.isTestEnv(context);
            TEST_FOR_ADVISOR = spEnv.getBoolean("is_advisor_test_env", false);
            // Both copy the TAF test flag, so neither has a stored value or a setter of its own.
            TEST_FOR_USER = TEST_FOR_ADVISOR_API = TEST_FOR_TAF;
            ADVISOR_SET_HOST = spEnv.getString("advisor_set_host", "");
            ADVISOR_API_SET_HOST = spEnv.getString("advisor_api_set_host", "");

            TEST_FOR_AD = spEnv.getBoolean("is_advertisement_test_env", false);

            HQ_WUP_SERVANT_NAME = spEnv.getString("market_basic_hq_servant_name", "");
        } catch (Exception e) {
        }
    }

    /**
     * 设置是否支持显示模拟器配置的开关
     *
     * @param enable    是否支持显示模拟器配置
     */
    public static void setEnableSecretConfig(boolean enable) {
        try {
            // apply writes to disk asynchronously, while the field changes at once.
            spEnv.edit().putBoolean("enable_secret_config", enable).apply();
            ENABLE_SECRET_SHOW = enable;
        } catch (Exception e) {
        }
    }

    /**
     * 设置投顾模拟环境
     *
     * @param bln   是否为投顾模拟环境
     */
    public static void setAdvisorEnv(boolean bln) {
        try {
            spEnv.edit().putBoolean("is_advisor_test_env", bln).apply();
            TEST_FOR_ADVISOR = bln;
        } catch (Exception e) {
        }
    }

    /**
     * 设置投顾Host
     *
     * @param host  投顾Host
     */
    public static void setAdvisorHost(String host) {
        try {
            // An empty or null host removes the key, so the next init reads the default empty
            // string. The field itself gets the argument as passed, which may be null.
            if (!TextUtils.isEmpty(host)) {
                spEnv.edit().putString("advisor_set_host", host).apply();
            } else {
                spEnv.edit().remove("advisor_set_host").apply();
            }
            ADVISOR_SET_HOST = host;
        } catch (Exception e) {
        }
    }

    /**
     * 设置广告环境开关
     *
     * @param bln       广告环境开关
     */
    public static void setAdvertisementEnv(boolean bln) {
        try {
            spEnv.edit().putBoolean("is_advertisement_test_env", bln).apply();
            TEST_FOR_AD = bln;
        } catch (Exception e) {
        }
    }

    /**
    * 设置投顾API Host
     *
     * @param host        投顾API Host
     */
    public static void setAdvisorAPIHost(String host) {
        try {
            if (!TextUtils.isEmpty(host)) {
                spEnv.edit().putString("advisor_api_set_host", host).apply();
            } else {
                spEnv.edit().remove("advisor_api_set_host").apply();
            }
            ADVISOR_API_SET_HOST = host;
        } catch (Exception e) {
        }
    }
    
    /**
     * 设置基础行情WUP协议的Servant名称
     *
     * @param servantName       基础行情WUP协议的Servant名称
     */
    public static void setBasicHqWUPServant(String servantName) {
        try {
            if (!TextUtils.isEmpty(servantName)) {
                spEnv.edit().putString("market_basic_hq_servant_name", servantName).apply();
            } else {
                spEnv.edit().remove("market_basic_hq_servant_name").apply();
            }
            HQ_WUP_SERVANT_NAME = servantName;
        } catch (Exception e) {
        }
    }

}
