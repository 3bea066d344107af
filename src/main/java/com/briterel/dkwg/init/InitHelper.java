/*
 * Fetches the app's init configuration, checks it and keeps a local copy. requestInit sends the
 * request and parses the returned data text with parseEntity. It writes the raw text to a private
 * cache file only when the version section parses and the Wx app ids and link prefixes pass their
 * checks. The callback gets the entity either way, or null when the request fails. readInitData
 * reads the cache back and deleteInitData removes it, and all three share one file name under the
 * app's files directory.
 */
package com.briterel.dkwg.init;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.rendatro.qcy.http.ApiClient;
import sdk.base.core.util.StreamUtil;
import sdk.base.core.util.WxUtil;

import com.briterel.dkwg.http.RequestCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class InitHelper {

    /**
     * Results of checkVersion; VERSION_UNKNOWN means the version section could not be parsed.
     */
    public static final int VERSION_UNKNOWN = -1;
    public static final int VERSION_UP_TO_DATE = 0;
    public static final int VERSION_UPDATE_AVAILABLE = 1;
    public static final int VERSION_FORCE_UPDATE = 2;

    private static final String CACHE_FILE_NAME = "initdataname";

    public static void deleteInitData(Context context) {
        try {
            File file = new File(context.getFilesDir(), CACHE_FILE_NAME);
            // The file is removed at once, so later reads find no cache.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FileOutputStream replaces any earlier contents; failures are printed and leave the cache
     * absent or unchanged.
     */
    public static void writeInitData(Context context, String data) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getFilesDir(), CACHE_FILE_NAME);
            if (!file.exists()) {
                file.createNewFile();
            }
            byte[] content = data.getBytes("UTF-8");
            fos = new FileOutputStream(file);
            fos.write(content);
            fos.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readInitData(Context context) {
        try {
            File file = new File(context.getFilesDir(), CACHE_FILE_NAME);
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                // The buffer is sized by available() and filled by a single read; null comes back
                // when the file is missing or any step throws.
                int len = fis.available();
                byte[] buffer = new byte[len];
                fis.read(buffer);
                fis.close();
                return new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String readStream(InputStream in) {
        try {
            return StreamUtil.readString(in, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On an IOException this returns the empty string, not null.
        return "";
    }

    public static InitEntity parseEntity(Context context, String data) {
        try {
            // version, appconf, appids, linkPrefixs, contactUs and black_action_list are required
            // through getString, so lacking any one makes this return null; openReward and
            // trade_url are optional and become empty text.
            JSONObject obj = new JSONObject(data);
            InitEntity initEntity = new InitEntity();
            initEntity.version = obj.getString("version");
            initEntity.appconf = obj.getString("appconf");
            initEntity.appids = obj.getString("appids");
            initEntity.linkPrefixs = obj.getString("linkPrefixs");
            initEntity.openReward = obj.optString("openReward");
            initEntity.contactUs = obj.getString("contactUs");
            initEntity.actionWhiteList = obj.getString("black_action_list");
            initEntity.trade_url = obj.optString("trade_url");
            return initEntity;
        } catch (Exception e) {
        }
        return null;
    }

    public static boolean isWxConfigValid(Context context, InitEntity entity) {
        InitEntity.WXAppId wxAppId = entity.toWXAppId();
        // Valid only with a non-empty login id and an explicit loginAppidNum, since -1 is the
        // default when the field is absent.
        return wxAppId != null && wxAppId.loginAppid != null && !"".equals(wxAppId.loginAppid) && wxAppId.loginAppidNum != -1;
    }

    public static boolean isLinkPrefixValid(Context context, InitEntity entity) {
        InitEntity.LinkPrefix linkPrefix = entity.toLinkPrefix();
        if (linkPrefix != null) {
            // Case is ignored. Any prefix starting with https also starts with http, so the second
            // check accepts every set the first does plus mixed sets, e.g. https, http, http.
            if (linkPrefix.contentPrefix != null
                    && linkPrefix.contentPrefix.toLowerCase().startsWith("https")
                    && linkPrefix.stockPrefix != null
                    && linkPrefix.stockPrefix.toLowerCase().startsWith("https")
                    && linkPrefix.sharePrefix != null
                    && linkPrefix.sharePrefix.toLowerCase().startsWith("https")) {
                return true;
            }
            if (linkPrefix.contentPrefix != null
                    && linkPrefix.contentPrefix.toLowerCase().startsWith("http")
                    && linkPrefix.stockPrefix != null
                    && linkPrefix.stockPrefix.toLowerCase().startsWith("http")
                    && linkPrefix.sharePrefix != null
                    && linkPrefix.sharePrefix.toLowerCase().startsWith("http")) {
                return true;
            }
        }
        return false;
    }

    public static int checkVersion(Context context, InitEntity entity) {
        InitEntity.Version version = entity.toVersion();
        if (version != null) {
            // E.g. with installed code 10, lowest_code 12 returns force update. lowest_code 8 with
            // version_code 11 returns update available, and both at or below 10 return up to date.
            int currentVersion = getVersionCode(context);

            if (version.lowest_code > currentVersion) {
                return VERSION_FORCE_UPDATE;
            }

            if (version.version_code > currentVersion) {
                return VERSION_UPDATE_AVAILABLE;
            }

            return VERSION_UP_TO_DATE;
        }
        return VERSION_UNKNOWN;
    }

    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (Exception e) {
            // A lookup failure yields 0, so any positive lowest_code then forces an update.
            return 0;
        }
    }

    public static void initWxSdk(Context context, InitEntity entity) {
        InitEntity.WXAppId wxAppId = entity.toWXAppId();
        if (wxAppId != null && !TextUtils.isEmpty(wxAppId.loginAppid)
                && !TextUtils.isEmpty(wxAppId.loginAppid)) {
            // payAppid may be null here; only the login id is checked.
            WxUtil.setAppIds(context, wxAppId.payAppid, wxAppId.loginAppid);
        }
    }

    /**
     * 发起初始化请求
     */
    public static void requestInit(final Context context, final InitCallback callback) {
        String url = "https://service.example/api/silent/init.do";
        // Typed as String, so parseResponse keeps the data field as text and parseEntity parses it
        // again.
        ApiClient.getInstance().request(null, url, new RequestCallback<String>(context) {

            @Override
            public void onSuccess(String data) {
                super.onSuccess(data);

                // Runs only when errcode is 0 and sessionStatus is 1. The entity reaches the
                // callback even when validation fails, so only caching depends on the checks.
                InitEntity entity = parseEntity(context, data);
                if (entity != null && checkVersion(context, entity) != VERSION_UNKNOWN
                        && isWxConfigValid(context, entity)
                        && isLinkPrefixValid(context, entity)) {
                    // 通过验证，保存至本地
                    writeInitData(context, data);
                }

                if (callback != null) {
                    callback.onResult(entity);
                }

            }

            @Override
            public void onError(int netWorkStatus, int sessionStatus, String errorCode, String errorMessage) {
                super.onError(netWorkStatus, sessionStatus, errorCode, errorMessage);
                if (callback != null) {
                    // Any server, HTTP or network error gives the callback null.
                    callback.onResult(null);
                }
            }
        });
    }

    public interface InitCallback {
        void onResult(InitEntity entity);
    }

}
