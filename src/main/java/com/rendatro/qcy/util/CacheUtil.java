/*
 * Keeps the app's local caches in three places: per-book files under an internal book/ folder, two
 * private SharedPreferences files (one for small values and updateCache's change digests, one for
 * server-sent config), and plain files in external storage for exports, a debug log and a
 * line-based config list. BookFileCache names each book entry by hashing its key with the current
 * user id and a token, and writeCacheFile removes older names for that key before it writes.
 * updateCache and saveAppConfig are built on the prefs getters and setters. The static block runs
 * on first use of the class and calls QcyApp.getInstance(), so that call must already return an
 * instance.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import session.SessionManager;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.init.InitEntity;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 *
 * 数据缓存工具类
 */

public class CacheUtil {

    /**
     * Absolute path of the book cache root. It ends in a slash, so a book id can be appended
     * directly: for id 42 the book's folder is <filesDir>/book/42/. It is set once by the static
     * block but is public and not final, so reassigning it moves every path built below.
     */
    public static String BOOK_CACHE_DIR;

    static {
        String dir = QcyApp.getInstance().getFilesDir().getPath();
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // The internal files folder is created first and then book/ inside it; the results of
            // mkdirs are ignored.
            dirFile.mkdirs();
        }
        BOOK_CACHE_DIR = dir + File.separator + "book/";
        dirFile = new File(BOOK_CACHE_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
    }

    public static final String CACHE_TAG = "Cache";

    /**
     * Prefs file read and written by getCacheString, putCacheString and clearCachePrefs, and so
     * holding the digests from updateCache.
     */
    public static final String CACHE_PREFS = "cache";

    /**
     * A separate prefs file used by the config getters and setters and by saveAppConfig;
     * clearCachePrefs leaves it untouched.
     */
    public static final String APP_CONFIG_PREFS = "sp_appconfig_shendeng";

    /**
     *  书籍缓存根目录
     * @return 目录路径
     */
    public static String getBookCacheDir() {
        return BOOK_CACHE_DIR;
    }

    /**
     * Writes data to fileName in the app's external files folder. The stream is opened without
     * append, so earlier content is replaced, and the text is encoded as UTF-8 to match
     * readExternalFile. Every exception, including the one from null data, is swallowed, so the
     * caller cannot tell whether the write happened.
     */
    public static void writeExternalFile(Context context, String fileName, String data) {
        FileOutputStream fos = null;
        try {
            File file = new File(context.getExternalFilesDir(null), fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            byte[] contents = data.getBytes("UTF-8");
            fos = new FileOutputStream(file);
            fos.write(contents);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // 写入失败时忽略
        } finally {
            // This also runs when the write threw before the close in the try, so the stream is
            // released on that path as well.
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
     * Deletes the file if it is present; the result of delete is ignored, so a failed delete goes
     * unnoticed.
     */
    public static void deleteExternalFile(Context context, String fileName) {
        File file = new File(context.getExternalFilesDir(null), fileName);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Each book's entries live in BOOK_CACHE_DIR/<bookId>/, one file per entry. Each file is named
     * by buildCacheKey and holds the data and an etag joined by the separator that splitCacheKey
     * splits on.
     */
    public static final class BookFileCache {

        /**
         * Returns the text of BOOK_CACHE_DIR/bookId/key, or null when the book folder or the file
         * is missing or reading fails. The key is used as the file name as given, so to read what
         * writeCacheFile stored, pass the encoded name from buildCacheKey. readLine drops line
         * breaks and the loop joins lines without them, so "a\nb" comes back as "ab".
         */
        public static String readBookFile(String bookId, String key) {
            String dir = getBookCacheDir() + bookId + File.separator;
            File parentFile = new File(dir);
            if (!parentFile.exists()) {
                return null;
            }
            try {
                File file = new File(dir, key);
                if (!file.exists()) {
                    return null;
                }
                FileReader fr = new FileReader(file);
                BufferedReader br = new BufferedReader(fr);
                StringBuilder builder = new StringBuilder();
                String line = br.readLine();
                while (line != null) {
                    builder.append(line);
                    line = br.readLine();
                }
                br.close();
                fr.close();
                return builder.toString();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Builds the stored file name for key: a digest of the key, the separator, the token, the
         * current user's id and a fixed suffix, followed by "_" and the raw key. For example, key
         * "ch1" gives "<digest>_ch1". A different user or token gives a different name for the
         * same key, but the "_ch1" ending stays, and writeCacheFile's cleanup matches on that
         * ending.
         */
        public static String buildCacheKey(Context context, String key, String token) {
            String uid = SessionManager.getInstance().getUserId(context);
            String rawKey = key + "shendeng" + token + uid+"mm>>>";
            return Md5Util.md5Hex(rawKey.getBytes()) + "_" + key;
        }

        /**
         * Splits on the separator that writeCacheFile puts between data and etag, so stored "body"
         * + separator + "e1" gives ["body", "e1"]. If the data itself contains the separator, the
         * array has more than two parts. Null input gives null.
         */
        public static String[] splitCacheKey(String key) {
            if (key == null) {
                return null;
            }
            return key.split("shendeng");
        }

        /**
         * The key is encoded first, so the answer holds only for the current user and the given
         * token; a file written under another user or token gives false.
         */
        public static boolean hasCacheFile(Context context, String bookId, String key, String token) {
            key = buildCacheKey(context, key, token);
            String dir = getBookCacheDir() + bookId + File.separator;
            File parentFile = new File(dir);
            if (!parentFile.exists()) {
                return false;
            }
            File file = new File(dir, key);
            return file.exists();
        }

        /**
         * Stores data and etag for one entry of one book, creating the book folder on the first
         * write. Files left from earlier user or token combinations for this key are deleted
         * before the new file is written.
         */
        public static void writeCacheFile(Context context, String bookId, String key, String data, String etag, String token) {
            String dir = getBookCacheDir() + bookId + File.separator;
            File parentFile = new File(dir);
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }

            File[] files = parentFile.listFiles(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    // Every name buildCacheKey makes for this key ends in "_" plus the key, so
                    // this suffix test catches all of them. The anonymous filter can read key
                    // because the method never reassigns it.
                    return name.endsWith(key); // 筛选出其余要删除的文件
                }
            });

            if (files != null) {
                // This runs before the new file is created, so it cannot remove the fresh write;
                // failed deletes are ignored.
                for (File file : files) { // 删除其余文件
                    file.delete();
                }
            }
            try {
                // The name is computed after the cleanup using the current user id, so only the
                // current user's and token's file remains.
                String encodeKey = buildCacheKey(context, key, token);
                File file = new File(dir, encodeKey);

                if (!file.exists()) {
                    file.createNewFile();
                }
                // false opens the file in overwrite mode. A null data or etag is written as the
                // text "null" by string concatenation.
                FileWriter fw = new FileWriter(file, false);
                fw.write(data + "shendeng" + etag);
                fw.flush();
                fw.close();


            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Reports whether data differs from what was last recorded under key, by comparing digests
     * instead of storing the data. The previous digest is kept in the cache prefs under the key
     * itself, so getCacheString(key) afterwards returns a digest, not data. If nothing is stored,
     * the lookup yields "***" to compare against. A repeat call with the same "x" finds x's own
     * digest and returns false. Null context or data returns false and stores nothing.
     */
    public static boolean updateCache(Context context, String key, String data) {
        Preconditions.checkNotNull(key, "key can not be null");

        if (context == null) {
            return false;
        }

        if (data == null) {
            LogUtil.logInfo(CACHE_TAG, "data is null ,so no need to update");
            return false;
        }

        String oldMd5 = getCacheString(context, key, "***");
        String newMd5 = Md5Util.md5Hex(data.getBytes());
        if (oldMd5.equals(newMd5)) {
            return false;
        } else {
            putCacheString(context, key, newMd5);
            return true;
        }
    }

    /**
     * Key names for the two prefs files, plus file names used in the external files folder.
     * saveAppConfig writes the comment and reward keys into the config prefs, except
     * UPGRADE_TOPS_KEY and SWITCH_DP_KEY, and it also writes the reward-config, grey-theme and tag
     * keys. writeDebugLog appends to LOG_FILE.
     */
    public static class CacheKeys {

        public static final String HOME_RETAIL_CAMPS_KEY = "home_retail_camps_key";
        public static final String HOME_QUICK_BUTTON = "home_quick_button";
        public static final String HOME_HOT_BUTTON = "home_hot_button";
        public static final String HOME_ADS_BUTTON = "home_Ads_button";
        public static final String HOME_RETAL_CAMPS = "home_retal_camps";
        public static final String HOME_SHORTCUT2 = "home_shortcut2";
        public static final String NOTE_TOPIC_KEY = "note_topic_key";
        public static final String NOTE_LIST_KEY = "note_list_key";

        public static final String PAY_APP_ID_KEY = "pay_app_id_key";
        public static final String PAY_PARTNER_ID_KEY = "pay_partner_id_key";
        public static final String PAY_PACKAGE_STRING_KEY = "pay_package_string_key";
        public static final String PAY_NONCESTR_KEY = "pay_noncestr_key";
        public static final String PAY_TIMESTAMP_KEY = "pay_timestamp_key";
        public static final String PAY_SIGN_KEY = "pay_sign_key";
        public static final String PAY_PREPAYID_KEY = "pay_prepayid_key";
        public static final String PAY_TRADE_NO_KEY = "pay_trade_no_key";

        public static final String GIVE_REWARD_CONFIG_KEY = "give_reward_config";

        public static final String GREY_THEME_KEY = "greyTheme";

        public static final String DIVINE_STOCK_TAG_KEY = "divineStockTag";

        public static final String BIGNAME_VIP_TAG_KEY = "bignameVipTag";

        // 上次清理缓存时间
        public static final String LAST_CLEAR_TIME_KEY = "last_clear_Time";

        //启动页
        public static final String APP_START_PAGE_KEY = "app_start_page";

        //启动页打开动作
        public static final String APP_START_PAGE_ACTION_KEY = "app_start_page_action";

        public static final String EXPIRED_KEY = "expired";

        public static final String NOTIFICATION_CHECK_TIME_KEY = "notification_check_time";
        public static final String PRODUCT_STARING_CHECK_TIME_KEY = "product_staring_check_time";

        public static final String HAS_PATCH_CRASH_KEY = "has_patch_crash";

        public static final String RESEARCH_MP3_URL_KEY = "research_mp3_url";

        /**
         * 评论积分系统
         */
        public static final String COMMENT_STATUS_KEY = "comment_status";
        public static final String UPGRADE_TOPS_KEY = "upgrade_tops";
        public static final String COMMENT_AWARD_KEY = "comment_award";//"评论奖励点数"
        public static final String SWITCH_DP_KEY = "switch_dp";
        public static final String LAUD_STATUS_KEY = "laud_status";
        public static final String LAUD_AWARD_KEY = "laud_award";//"点赞奖励"
        public static final String SIGN_STATUS_KEY = "sign_status";
        public static final String SIGN_AWARD_KEY = "sign_award";//签到奖励
        public static final String REPORT_COMMENT_STATUS_KEY = "report_comment_status";
        public static final String REPORT_COMMENT_AWARD_KEY= "report_comment_award";
        public static final String BOOK_STATUS_KEY= "book_status";
        public static final String BOOK_AWARD_KEY= "book_award";
        public static final String OPEN_RECHARGE_KEY= "openRecharge";
        public static final String OPEN_REWARD_COMPLIANCE_KEY= "open_reward_compliance";


        //缓存文件名begin
        public static final String HOME_CACHE_FILE = "home_cache.txt";   //首页数据
        public static final String BIGCAST_CANCHE = "bigcast_canche";
        public static final String BIGCAST_BANNER_CANCHE = "bigcast_banner_canche";
        public static final String LIVE_LIST_FILE = "live_list.json";   //直播列表数据
        public static final String FINAFA = "finafa";
        public static final String INFORMATION = "information";
        public static final String MESSAGE = "message";   //消息
        public static final String BROKER_LIST = "broker_list";
        //缓存文件名end

        public static final String LOG_FILE = "log.txt";   //日志文件


        public static final String HOME_BUTTON_KEY = "home_button_key";
        public static final String HOME_TOPIC_KEY = "home_topic_key";
        public static final String HOME_BIGCAST_KEY = "home_bigcast_key";
        public static final String HOME_LIST_TYPE = "home_list_type";
    }

    /**
     * Reads from the cache prefs; a null context or an absent key returns defValue.
     */
    public static String getCacheString(Context context, String key, String defValue) {
        if (context == null) {
            return defValue;
        }

        SharedPreferences preferences = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    public static void putCacheString(Context context, String key, String value){
        if(context == null){
            return;
        }

        SharedPreferences preferences = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        // commit writes to disk synchronously before returning, so the calling thread waits for
        // the write.
        preferences.edit().putString(key, value).commit();
    }

    /**
     * Empties the whole cache prefs file, including every digest from updateCache. Unlike the
     * other prefs helpers it has no null check, so context must be non-null.
     */
    public static void clearCachePrefs(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(CACHE_PREFS, Context.MODE_PRIVATE);
        preferences.edit().clear().commit();
    }

    /**
     * Removes the config list file on the external storage root, the same path used by
     * readConfigFileLines and appendConfigLine; the next read creates it again, empty.
     */
    public static void deleteConfigFile() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shendeng/config_.txt";
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }


    public static String getConfigStringOrDefault(Context context, String key,String defValue) {
        if(context == null){
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(key, defValue);
    }

    /**
     * Same lookup as getConfigStringOrDefault with a null default, so a null result can mean
     * either a null context or an absent key.
     */
    public static String getConfigString(Context context, String key) {
        if(context == null){
            return null;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        return preferences.getString(key, null);
    }

    public static void putConfigString(Context context, String key, String value){
        if(context == null){
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        // Passing null to putString removes the key, so storing a null field clears any earlier
        // value instead of keeping it.
        preferences.edit().putString(key, value).commit();
    }

    public static long getConfigLong(Context context,String key,long defValue){
        if (context == null) {
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        // getLong throws ClassCastException if the key holds a value of another type, so write
        // each key only through the matching setter.
        return preferences.getLong(key, defValue);
    }

    public static void putConfigLong(Context context,String key,long value){
        if (context == null) {
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        preferences.edit().putLong(key, value).commit();
    }

    public static boolean getConfigBoolean(Context context, String key,boolean defValue){
        if(context == null){
            return defValue;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        return preferences.getBoolean(key,defValue);
    }

    public static void putConfigBoolean(Context context, String key,boolean value){
        if(context == null){
            return;
        }
        SharedPreferences preferences = context.getSharedPreferences(APP_CONFIG_PREFS, Context.MODE_PRIVATE);
        preferences.edit().putBoolean(key, value).commit();
    }

    //将配置的数据存起来
    public static void saveAppConfig(Context context, InitEntity.AppConfig appConfig) {
        if (context == null) {
            context = QcyApp.getInstance().getApplicationContext();
        }
        Context finalContext = context;
        if (finalContext == null) {
            return;
        }

        if (appConfig == null) {
            return;
        }

        String comment_status = appConfig.comment_status;//评论
        String comment_award = appConfig.comment_award; //评论奖励
        String laud_status = appConfig.laud_status;//点赞
        String laud_award = appConfig.laud_award;//点赞奖励
        String sign_status = appConfig.sign_status;//签到
        String sign_award = appConfig.sign_award;//签到奖励
        String book_status = appConfig.book_status;
        String book_award = appConfig.book_award;
        String openRecharge = appConfig.openRecharge;
        String open_reward_compliance = appConfig.open_reward_compliance;
        String give_reward_config = appConfig.give_reward_config;
        String report_comment_status = appConfig.report_comment_status;
        String report_comment_award = appConfig.report_comment_award;
        String greyTheme = appConfig.greyTheme;
        String divineStockTag = appConfig.divineStockTag;
        String bignameVipTag = appConfig.bignameVipTag;

        putConfigString(context, CacheKeys.REPORT_COMMENT_AWARD_KEY, report_comment_award);
        putConfigString(context, CacheKeys.REPORT_COMMENT_STATUS_KEY, report_comment_status);

        putConfigString(finalContext, CacheKeys.COMMENT_STATUS_KEY, comment_status);
        putConfigString(finalContext, CacheKeys.COMMENT_AWARD_KEY, comment_award);
        putConfigString(finalContext, CacheKeys.LAUD_STATUS_KEY, laud_status);
        putConfigString(finalContext, CacheKeys.LAUD_AWARD_KEY, laud_award);
        putConfigString(finalContext, CacheKeys.SIGN_STATUS_KEY, sign_status);
        putConfigString(finalContext, CacheKeys.SIGN_AWARD_KEY, sign_award);
        putConfigString(finalContext, CacheKeys.BOOK_STATUS_KEY, book_status);
        putConfigString(finalContext, CacheKeys.BOOK_AWARD_KEY, book_award);
        putConfigString(finalContext, CacheKeys.OPEN_RECHARGE_KEY, openRecharge);
        putConfigString(finalContext, CacheKeys.OPEN_REWARD_COMPLIANCE_KEY, open_reward_compliance);
        putConfigString(finalContext, CacheKeys.GIVE_REWARD_CONFIG_KEY, give_reward_config);
        putConfigString(finalContext, CacheKeys.GREY_THEME_KEY, greyTheme);
        putConfigString(finalContext, CacheKeys.DIVINE_STOCK_TAG_KEY, divineStockTag);
        putConfigString(finalContext, CacheKeys.BIGNAME_VIP_TAG_KEY, bignameVipTag);



    }

    /**
     * In debug mode only, appends "Data:" + text + "    time:" + the current time to log.txt in
     * the external files folder. No line break is added, so consecutive entries run together on
     * one line. I/O errors are printed and dropped.
     */
    public static void writeDebugLog(Context context, String textString) {

        try {
            textString = "Data:" + textString;
            if (!QcyApp.getInstance().debug()) {
                return;
            }
            Date d1 = new Date();
            SimpleDateFormat format1 = new SimpleDateFormat("yyyy MM.dd HH:mm:ss:");

            String time = format1.format(d1);
            textString = textString + "    time:" + time;
            File textFile = new File(context.getExternalFilesDir(null),
                    CacheKeys.LOG_FILE);
            if (!textFile.exists()) {
                textFile.createNewFile(); //创建所在的文件
            }
            // true selects append mode, so earlier entries stay; nothing here trims the file.
            FileWriter fw = new FileWriter(textFile, true);
            fw.write(textString);
            //写入文件
            fw.flush();
            //刷新该流的缓冲
            fw.close();
            //关闭此流和底层流


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }

    /**
     * Counterpart of writeExternalFile: reads fileName and decodes it as UTF-8. The buffer is
     * sized from available(), and a single read call fills it. A missing file throws
     * FileNotFoundException to the caller instead of returning null.
     */
    public static String readExternalFile(Context context, String fileName) throws Exception {
        File file = new File(context.getExternalFilesDir(null), fileName);
        FileInputStream in = new FileInputStream(file);
        int length = in.available();
        byte[] buffer = new byte[length];
        in.read(buffer);

        in.close();
        return new String(buffer, "UTF-8");
    }

    /**
     * Returns the distinct lines of the config list file, creating the file first if it is absent.
     * Creation fails with IOException when its folder is missing, and any IOException makes the
     * result null rather than an empty set. appendConfigLine writes a line break before each
     * entry, so a file it filled starts with a blank line and the set contains "".
     */
    public static Set<String> readConfigFileLines() {
        FileReader fr = null;
        BufferedReader br = null;
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shendeng/config_.txt";
            File file = new File(path);
            if (!file.exists()) {
                file.createNewFile();
            }
            fr = new FileReader(file);
            br = new BufferedReader(fr);
            Set<String> result = new HashSet<>();
            String line = br.readLine();
            while (line != null) {
                result.add(line);
                line = br.readLine();
            }
            br.close();
            fr.close();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds one entry unless an identical line is already present, checked through
     * readConfigFileLines. Appending "a" and then "b" to an empty file gives "\na\nb", and
     * appending "a" again does nothing. If the read returns null, the check is skipped and the
     * entry is appended anyway.
     */
    public static void appendConfigLine(String DOUBLE_HTTP_LINES2) {
        try {
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/shendeng/config_.txt";
            File textFile = new File(path);
            if (!textFile.exists()) {
                textFile.createNewFile(); //创建所在的文件
            }
            Set<String> set = readConfigFileLines();
            if (set != null && set.contains(DOUBLE_HTTP_LINES2)) {
                return;
            }
            FileWriter fw = new FileWriter(textFile, true);
            BufferedWriter bw = new BufferedWriter(fw);
            bw.newLine();
            bw.write(DOUBLE_HTTP_LINES2);
            bw.flush();
            //刷新该流的缓冲
            bw.close();
            fw.close();
            //关闭此流和底层流


        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {

            e.printStackTrace();
        }
    }
}
