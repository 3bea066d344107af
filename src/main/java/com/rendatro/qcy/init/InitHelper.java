/*
 * Runs the init request and decides whether its answer may be used and cached. fetchInit issues a
 * GET with the given timeout and parses the body with parseEntity. It writes the raw text to a
 * file in internal storage only when checkVersion, isWxAppIdValid and isLinkPrefixValid all pass,
 * yet the callback receives the parsed entity either way. readCache, deleteCache and writeCache
 * share one file name, and each check parses its JSON section afresh from the entity.
 */
package com.rendatro.qcy.init;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.rendatro.qcy.http.ApiClient;
import com.rendatro.qcy.http.RequestCallback;
import com.rendatro.qcy.util.WxPreferences;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import app.request.model.RequestConfig;

import org.json.JSONObject;

/**
 * 初始化帮助类
 * <p>
 * 初始化接口的帮助工具。
 *
 */
public class InitHelper {

    /**
     * 检查、业务结果回传接口
     */
    public interface InitResultCallback {
        /**
         * 回调检查、业务结果
         *
         * @param initEntity 初始化结果对象
         */
        void onResult(InitEntity initEntity);
    }

    // 版本检查失败
    public final static int VERSION_CHECK_FAILED = -1;
    // 版本无需更新
    public final static int VERSION_OK = 0;
    // 需要版本更新
    public final static int VERSION_UPDATE = 1;
    // 需要强制更新
    public final static int VERSION_FORCE_UPDATE = 2;
    // 初始化数据缓存文件
    public static final String INIT_DATA_FILE_NAME = "initdataname";

    /**
     * 检查外链前缀是否有效
     *
     * @param context    App 上下文
     * @param initEntity 初始化结果对象
     * @return 检查结果
     */
    public static boolean isLinkPrefixValid(Context context, InitEntity initEntity) {
        // A null result, from missing or malformed JSON, fails the check.
        InitEntity.LinkPrefix lp = initEntity.toLinkPrefix();
        if (lp != null) {
            if (lp.contentPrefix != null && lp.contentPrefix.toLowerCase().startsWith("https")) {
                if (lp.stockPrefix != null && lp.stockPrefix.toLowerCase().startsWith("https")) {
                    if (lp.sharePrefix != null && lp.sharePrefix.toLowerCase().startsWith("https")) {
                        return true;
                    }
                }
            }
            // This second pass accepts any mix of http and https, since a value starting with
            // https also starts with http. For example, content https, stock http and share http
            // fail the first pass at stock and pass here.
            if (lp.contentPrefix != null && lp.contentPrefix.toLowerCase().startsWith("http")) {
                if (lp.stockPrefix != null && lp.stockPrefix.toLowerCase().startsWith("http")) {
                    return lp.sharePrefix != null && lp.sharePrefix.toLowerCase().startsWith("http");
                }
            }
        }
        return false;
    }

    /**
     * Returns one of four codes. Example with installed code 105: lowest_code 106 gives
     * VERSION_FORCE_UPDATE; lowest_code 100 with version_code 110 gives VERSION_UPDATE; both at or
     * below 105 give VERSION_OK; an unparsable version section gives VERSION_CHECK_FAILED.
     */
    public static int checkVersion(Context context, InitEntity initEntity) {
        InitEntity.Version ver = initEntity.toVersion();
        if (ver != null) {
            // getVersionCode returns 0 on failure, and then any positive lowest_code forces an
            // update.
            long currCode = getVersionCode(context);
            if (ver.lowest_code > currCode) {
                // 需要强制更新
                return VERSION_FORCE_UPDATE;
            } else {
                if (ver.version_code > currCode) {
                    // 可提示更新
                    return VERSION_UPDATE;
                }
                return VERSION_OK;
            }
        } else {
            return VERSION_CHECK_FAILED;
        }
    }

    /**
     * 检查微信配置是否有效
     *
     * @param context    App 上下文
     * @param initEntity 初始化结果对象
     * @return 检查结果
     */
    public static boolean isWxAppIdValid(Context context, InitEntity initEntity) {
        InitEntity.WXAppId waId = initEntity.toWXAppId();
        // Valid only when loginAppid is non-null and non-empty and loginAppidNum was set to
        // something other than its default -1; payAppid is not examined.
        return waId != null && !("".equals(waId.loginAppid) || waId.loginAppid == null || waId.loginAppidNum == -1);
    }

    /**
     * 解析 {@link InitEntity} 实例的自定义转换方法
     *
     * @param context    App 上下文
     * @param jsonResult 初始化接口返回的 JSON 字符串
     * @return 解析出来的 {@link InitEntity} 对象，解析失败时返回 null
     */
    public static InitEntity parseEntity(Context context, String jsonResult) {
        InitEntity ie;
        try {
            // Null or malformed input throws here and ends in the catch, so a missing cache file
            // also yields null.
            JSONObject json = new JSONObject(jsonResult);
            ie = new InitEntity();
            // getString throws when a key is absent, which makes version, appconf, appids,
            // linkPrefixs, contactUs and black_action_list required; if any one is missing, the
            // whole entity is discarded.
            ie.version = json.getString("version");
            ie.appconf = json.getString("appconf");
            ie.appids = json.getString("appids");
            ie.linkPrefixs = json.getString("linkPrefixs");
            // optString gives an empty string for an absent key, so openReward, trade_url and
            // taskConf are optional.
            ie.openReward = json.optString("openReward");
            ie.contactUs = json.getString("contactUs");
            // The black_action_list value is stored in the field named actionWhiteList.
            ie.actionWhiteList = json.getString("black_action_list");
            ie.trade_url = json.optString("trade_url");
            ie.taskConf = json.optString("taskConf");
            return ie;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 通用方法，用于发起检查、业务请求
     *
     * @param context         App 上下文
     * @param timeout         请求超时时间（秒）
     * @param resultsCallback 请求结果回调
     */
    public static void fetchInit(final Context context, int timeout,
                                 final InitResultCallback resultsCallback) {
        // 获取请求配置
        RequestConfig rm = RequestConfig.create()
                .setContentType("application/x-www-form-urlencoded; charset=UTF-8")
                .setMethod("GET")
                .setConnectTimeout((int) TimeUnit.MILLISECONDS.convert(timeout, TimeUnit.SECONDS))
                .setReadTimeout((int) TimeUnit.MILLISECONDS.convert(timeout, TimeUnit.SECONDS))
                ;
        String url = "https://web.stockinfo.example/api/silent/init.do";
        ApiClient.getInstance().requestWithHeaders(url, null, null, rm,
                new RequestCallback<String>(context) {
                    @Override
                    public void onSuccess(String responseString) {
                        super.onSuccess(responseString);
                        // 检查、业务结果自定转换
                        InitEntity er = InitHelper.parseEntity(context, responseString);
                        // The cache is written only when all three checks pass, the same
                        // conditions as InitManager.validateEntity. A null or failing entity is
                        // still handed to the callback, which must validate it again.
                        if (er != null && InitHelper.checkVersion(context, er) != VERSION_CHECK_FAILED
                                && InitHelper.isWxAppIdValid(context, er)
                                && InitHelper.isLinkPrefixValid(context, er)) {
                            // The raw response text is cached, not the entity, so readCache
                            // followed by parseEntity rebuilds the same entity.
                            InitHelper.writeCache(context, responseString);// 缓存有效的初始化数据
                        }

                        if (resultsCallback != null) {
                            // 回调业务结果对象
                            resultsCallback.onResult(er);
                        }
                    }

                    @Override
                    public void onFailure(int type, int code, String message, String detail) {
                        super.onFailure(type, code, message, detail);
                        if (resultsCallback != null) {
                            // A request failure reports null, the same signal as an unparsable
                            // body.
                            resultsCallback.onResult(null);
                        }
                    }
                });
    }

    public static void applyWxAppId(Context context, InitEntity initEntity) {
        InitEntity.WXAppId wIds = initEntity.toWXAppId();
        // Saves only when loginAppid is non-empty; payAppid may be empty or null when it is passed
        // to WxPreferences.saveIds.
        if (wIds != null && !TextUtils.isEmpty(wIds.loginAppid)
                && !TextUtils.isEmpty(wIds.loginAppid)) {
            WxPreferences.saveIds(context, wIds.payAppid, wIds.loginAppid);
        }
    }

    /**
     * 写入缓存，文件名为 "initdataname"
     *
     * @param context App 上下文
     * @param json    需要缓存的检查、业务 json 数据
     */
    public static void writeCache(Context context, String json) {
        FileOutputStream fos = null;
        try {
            File initDataFile = new File(context.getFilesDir(), INIT_DATA_FILE_NAME);
            if (!initDataFile.exists()) {
                initDataFile.createNewFile();
            }
            byte[] bytes = json.getBytes("UTF-8");
            // FileOutputStream without append truncates, so each write replaces the whole previous
            // cache.
            fos = new FileOutputStream(initDataFile);
            fos.write(bytes);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream when write or flush throws before the explicit
            // close.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * 读取检查、业务结果缓存
     *
     * @param context App 上下文
     * @return 返回缓存结果 ({@link String})，不存在时返回 null
     */
    public static String readCache(Context context) {
        try {
            File initDataFile = new File(context.getFilesDir(), INIT_DATA_FILE_NAME);
            if (initDataFile.exists()) {
                FileInputStream fis = new FileInputStream(initDataFile);
                // available() on a local file gives its remaining length, so the buffer is sized
                // to the whole file and filled by a single read call.
                byte[] bytes = new byte[fis.available()];
                fis.read(bytes);
                fis.close();
                return new String(bytes, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null means no file or a read error; parseEntity then returns null too.
        return null;
    }

    /**
     * 删除检查、业务结果本地文件
     *
     * @param context App 上下文
     */
    public static void deleteCache(Context context) {
        try {
            File initDataFile = new File(context.getFilesDir(), INIT_DATA_FILE_NAME);
            // The file is removed at once, so later reads find no cache.
            initDataFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前应用的版本号，当通过包信息获取失败时直接返回0
     */
    public static int getVersionCode(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
