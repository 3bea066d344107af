/*
 * Stores the logged-in user's fields as a Java properties file in the app's files directory and
 * serves reads through a static Properties cache. Reads go through readValues, which returns
 * cached non-empty values and fetches the rest from the file in one pass, without adding them to
 * the cache. The writers saveUser, saveUserInfo and updateValue each load the whole file, lay new
 * entries over it, write it back, then copy every entry into the cache; putValue changes only the
 * cache. deleteStore clears the cache and deletes the file, and saving, profile updates and
 * deletion are also passed on to UPThirdManager.
 */
package session;

import android.content.Context;

import com.rendatro.qcy.util.Preconditions;
import com.rendatro.qcy.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息管理
 */
public class SessionManager {
    public static final String TAG = "UserManager";
    /** 用户信息文件名*/
    public static final String FILE_NAME = "a.properties";
    /** 刷新时间间隔*/
    public static final long EMPTY_TIME = 0L;
    /** 上次刷新时间*/
    public long lastSaveTime = EMPTY_TIME;
    /**
     * Process-wide cache shared by every instance. It stays null until a read or merge creates it,
     * and clearCache sets it back to null. A value found here with non-empty text wins over the
     * file, so it can differ from disk after putValue.
     */
    public static Properties sCache;


    /**
     * Holder idiom: INSTANCE is built when this class is first initialised, which happens on the
     * first getInstance call.
     */
    public static final class SingletonHolder {
        public static final SessionManager INSTANCE = new SessionManager();
    }


    public static SessionManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * The constructor is public, so other instances can exist; they share sCache but each keeps
     * its own lastSaveTime.
     */
    public SessionManager() {
    }


    /**
     * Keys used both as JSON field names in saveUser and saveUserInfo and as property names in the
     * file and cache.
     */
    public static class UserKeys {
        public static final String API_TOKEN         = "APIToken";
        public static final String USER_ID           = "userid";
        public static final String USER_NAME         = "user_name";
        public static final String OPEN_ID           = "openid";
        public static final String UNION_ID          = "unid";
        public static final String USER_ICO          = "user_ico";
        public static final String USER_FLAG         = "user_flag";
        public static final String ATTESTATION_TYPE  = "attestationType";
        public static final String TOKEN             = "to_ken";
        public static final String MOBILE            = "mobile";
        public static final String MD5_MOBILE        = "md5_mobile";
        public static final String PASSWORD          = "password";
        /**
         * ANSWER and ANSWER_FIELD hold the same text, so both name one property entry.
         */
        public static final String ANSWER            = "answer";
        public static final String REGISTRATION      = "registration";
        public static final String LOGIN_TYPE        = "loginType";
        public static final String BIND_MOBILE       = "bindMobile";
        public static final String COLLECT_REPORT_NUM = "collect_report_num";
        public static final String NOTICE_NUM        = "notice_num";
        public static final String TICKET_NUM        = "ticket_num";
        public static final String USER_NOTICER_NUMS = "user_noticer_nums";
        public static final String USER_NOTE_NUMS    = "user_note_nums";
        public static final String USER_QUESTION_NUMS = "user_question_nums";
        public static final String ALLOW_ANSWER      = "allow_answer";
        public static final String INCOME_TOTAL_COIN = "income_totle_coin";
        public static final String ANSWER_PRICE      = "answer_price";
        public static final String ALLOW_WRITE_NOTE  = "allow_write_note";
        public static final String USER_ANSWER_NUMS  = "user_answer_nums";
        public static final String USER_PROFILES     = "user_profiles";
        public static final String UN_CHECK_USER_PROFILES = "unCheckUserProfiles";
        public static final String USER_TITLE        = "user_title";
        public static final String VIP               = "vip";
        public static final String COIN              = "coin";
        public static final String COLLECT_NOTE_NUM  = "collect_note_num";
        public static final String COLLECT_QUESTION_NUM = "collect_question_num";
        public static final String LAST_READ         = "LAST_READ_KEY";
        public static final String ANSWER_FIELD      = "answer";
        public static final String ABILITY           = "ability";         // 能力
        public static final String VIP_EXPIRE_DATE   = "vip_expire_date"; // vip过期时间
        public static final String USER_SOURCE       = "userSource"; // 用户来源
        public static final String USER_ORIGINAL_JSON      = "userOriginalJson"; // 原始用户json
        public static final String MARKET_VIP_STATUS = "marketVipStatus";
        public static final String MARKET_VIP_URL    = "marketVipUrl";
        public static final String HAS_VIP           = "hasVip";
        public static final String ORDER_NUM         = "orderNum";
        public static final String IS_NEW_USER       = "isNewUser";
        public static final String SHOW_NEW_USER_REWARD       = "showNewUserReward";
        public static final String REGISTRATION_SUCCESSED       = "registrationSuccessed";
        public static final String RISK_EVALUATION_SUCCESSED       = "riskEvaluationSuccessed";
        public static final String LETTER_NUM         = "letterNum";
        public static final String LETTER_PRICE       = "letterPrice";
    }


    /**
     * 判读是否超过刷新时间间隔
     *
     * @return true 可以刷新
     */
    public final boolean canRefresh() {
        // Any later millisecond passes, because EMPTY_TIME is 0. Example: lastSaveTime 1000 and
        // now 1000 gives 0 > 0, which is false; now 1001 gives true and stores 1001. If the clock
        // steps back, the result is false until it passes the stored time again.
        long nTime = System.currentTimeMillis();
        if (nTime - lastSaveTime > EMPTY_TIME) {
            lastSaveTime = nTime;
            return true;
        }
        return false;
    }


    public final File getFile(Context context) {
        return new File(context.getFilesDir(), FILE_NAME);
    }


    /**
     * 删除用户信息
     *
     * @param context 上下文
     */
    public void deleteStore(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        // The cache must be emptied first; otherwise readValues would keep returning the cached
        // userid and isLogin would still report true after the file is gone.
        clearCache();
        File file    = getFile(context);

        if (file.exists()) {
            file.delete();
        }
        // UPThirdManager is told of the logout only after both the cache and the file are cleared.
        com.rendatro.stock.UPThirdManager.userLogout(context);
    }


    /**
     * 清除缓冲
     */
    public void clearCache() {
        if (sCache != null) {
            sCache.clear();
            sCache = null;
        }
    }


    /**
     * 获取一个属性值
     *
     * @param context  上下文
     * @param userName 属性key
     * @return 返回属性值
     */
    public String getUserValue(Context context, String userName) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(userName, "user can not be null to save");

        Map<String, String> result = null;
        // readValues never returns null, so the null check below always passes. A key that is
        // missing, or whose value StringUtils.isEmpty treats as empty, yields "".
        ensureFile(context);
        result = readValues(context, userName);

        if (result != null) {
            String value = result.get(userName);

            if (!StringUtils.isEmpty(value)) {
                return value;
            }
        }

        return "";
    }


    /**
     * 获取多个属性值
     *
     * @param ctx       上下文
     * @param userNames 属性key
     */
    public Map<String, String> getValues(Context ctx, String... userNames) {
        Preconditions.checkNotNull(ctx, "context can not be null");
        Preconditions.checkNotNull(userNames, "user can not be null to save");

        // The result holds only keys that were found; the caller must handle absent keys itself.
        Map<String, String> result = readValues(ctx, userNames);

        if (result != null) {
            return result;
        }

        // 如果没有值，则新建一个
        return new Hashtable<String, String>();
    }


    /**
     * Returns true if the file already existed and false if it was missing, whether or not
     * creating it then worked; an IOException is only printed. Creating the file lets later
     * FileInputStream opens find it on first use.
     */
    public final boolean ensureFile(Context context) {
        File file = getFile(context);
        boolean bExist = true;

        if (!file.exists()) {
            bExist = false;

            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bExist;
    }


    public final Map<String, String> readValues(Context context, String... userNames) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(userNames, "user can not be null to save");

        // The cache is created here even when every key ends up read from the file.
        if (sCache == null) {
            sCache = new Properties();
        }

        List<String> noCached = null;
        Map<String, String> result = null;

        // A key goes into the result only if the cache holds non-empty text for it. A key that is
        // absent, or cached as empty, goes to noCached to be read from the file. A null element
        // fails at containsKey, because Properties, being a Hashtable, rejects null keys.
        for (String value : userNames) {
            if (sCache.containsKey(value)) {
                String temp = sCache.getProperty(value);

                if (!StringUtils.isEmpty(temp)) {
                    if (result == null) {
                        result = new Hashtable<String, String>();
                    }

                    result.put(value, temp);
                } else {
                    if (noCached == null) {
                        noCached = new ArrayList<String>();
                    }

                    noCached.add(value);
                }
            } else {
                if (noCached == null) {
                    noCached = new ArrayList<String>();
                }

                noCached.add(value);
            }
        }

        // All missed keys are read in one file load. Example: cache {userid=2031, user_name=""},
        // request userid, user_name, openid: the result starts as {userid=2031}, noCached becomes
        // [user_name, openid], and the file supplies whichever of those it holds. Loaded values
        // are not written back into sCache.
        if (noCached != null && noCached.size() != 0) {
            Map<String, String> loaded = loadFromFile(context, StringUtils.toArray(noCached));

            if (result == null) {
                result = new Hashtable<String, String>();
            }
            result.putAll(loaded);
        }

        // An empty Hashtable is returned when nothing matched, so callers can call get without a
        // null check.
        return result == null ? new Hashtable<String, String>() : result;
    }


    public final Map<String, String> loadFromFile(Context context, String... userNames) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(userNames, "user can not be null to save");

        Map<String, String> map = new Hashtable<String, String>();
        // The file is created first so the open below finds it; a fresh empty file loads as empty
        // Properties.
        ensureFile(context);
        Properties properties = new Properties();
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(getFile(context).getAbsolutePath());
            properties.load(inputStream);

            // get values
            for (String key : userNames) {
                // Only keys present in the file are put in the map, so absent keys stay absent
                // rather than mapping to "". If reading fails, the map built so far, usually
                // empty, is returned.
                if (properties.containsKey(key)) {
                    map.put(key, properties.getProperty(key, ""));
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // 关闭数据流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return map;
    }


    /**
     * Unlike loadFromFile, this does not create the file; a missing file is caught as an Exception
     * and an empty Properties is returned.
     */
    public final Properties loadProperties(Context context) {
        Properties properties        = new Properties();
        FileInputStream inputStream = null;

        try {
            inputStream = new FileInputStream(getFile(context).getAbsolutePath());
            properties.load(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            // 关闭数据流
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return properties;
    }


    /**
     * 判断用户是否已经登录
     *
     * @param context 上下文
     * @return true 已登录
     */
    public boolean isLogin(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        // The login state depends only on a non-empty userid, read from the cache first and then
        // from the file.
        Map<String, String> result = readValues(context, UserKeys.USER_ID);
        String userId = result.get(UserKeys.USER_ID);

        return !StringUtils.isEmpty(userId);
    }


    public String getUserId(Context context) {
        // Reads through the singleton; because sCache is static, the value is the same as reading
        // through this instance. "0" is returned when no userid is stored.
        String userId = SessionManager.getInstance().getUserValue(context, UserKeys.USER_ID);
        if(StringUtils.isEmpty(userId)){
            return "0";
        }
        return userId;
    }


    public String getToken(Context context) {
        Preconditions.checkNotNull(context, "context can not be null");
        // The value is stored under the key to_ken, which copyJsonField fills from the JSON field
        // of the same name.
        return getUserValue(context, UserKeys.TOKEN);
    }


    @Deprecated
    public void seedTestUser(Context context) {
        // The numeric userid and user_flag in this JSON are stored as text by copyJsonField
        // through optString, for example "2031" and "0".
        saveUser(context, " {\n" +
                "\"unid\": \"test-union-id\",\n" +
                "\"password\": \"PASSWORD_HASH_PLACEHOLDER\",\n" +
                "\"user_ico\": \"http://avatar.example/0\",\n" +
                "\"user_name\": \"测试用户\",\n" +
                "\"user_flag\": 0,\n" +
                "\"mobile\": \"MOBILE_PLACEHOLDER\",\n" +
                "\"md5_mobile\": \"MD5_MOBILE_PLACEHOLDER\",\n" +
                "\"to_ken\": \"TOKEN_PLACEHOLDER\",\n" +
                "\"userid\": 2031\n" +
                "}");
        // isLogin runs after saveUser has merged the new entries into the cache, so it reads
        // userid from the cache without touching the file.
        new StringBuilder().append("isLogin ? ").append(isLogin(context));
    }


    @Deprecated
    public void exerciseSession(Context context) {
        new StringBuilder().append("isLogin ? ").append(isLogin(context));
        String userName = getUserValue(context, UserKeys.USER_NAME);
        new StringBuilder().append("userName ?").append(userName);
        getValues(context, UserKeys.USER_ID, UserKeys.USER_NAME, UserKeys.OPEN_ID,
                UserKeys.UNION_ID, UserKeys.USER_ICO, UserKeys.USER_FLAG, UserKeys.TOKEN,
                UserKeys.MOBILE, UserKeys.MD5_MOBILE, UserKeys.PASSWORD);
        // After deleteStore, the next isLogin finds an empty cache, and loadFromFile recreates an
        // empty file, so no userid is found.
        deleteStore(context);
        new StringBuilder().append("isLogin ? ").append(isLogin(context));
    }


    /**
     * 保存用户信息
     *
     * @param context 上下文
     * @param json    用户信息json格式
     */
    public void saveUser(Context context, String json) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(json, "user can not be null to save");

        // The file must exist before the FileInputStream below opens it.
        ensureFile(context);
        Properties properties = new Properties();
        FileInputStream fis   = null;
        FileOutputStream fos  = null;

        try {
            fis = new FileInputStream(getFile(context).getAbsolutePath());
            // The existing file is loaded first, so keys missing from the JSON keep their stored
            // values; this is a merge, not a replacement.
            properties.load(fis);

            // Malformed JSON throws JSONException here, before any write, which leaves the file,
            // the cache and UPThirdManager untouched.
            JSONObject user = new JSONObject(json);

            // 保存原始json
            properties.put(UserKeys.USER_ORIGINAL_JSON, json);

            // Keys absent from the JSON are skipped by copyJsonField rather than cleared.
            copyJsonField(properties, user, UserKeys.USER_ID);
            copyJsonField(properties, user, UserKeys.USER_NAME);
            copyJsonField(properties, user, UserKeys.OPEN_ID);
            copyJsonField(properties, user, UserKeys.UNION_ID);
            copyJsonField(properties, user, UserKeys.USER_ICO);
            copyJsonField(properties, user, UserKeys.USER_FLAG);
            copyJsonField(properties, user, UserKeys.ATTESTATION_TYPE);
            copyJsonField(properties, user, UserKeys.TOKEN);
            copyJsonField(properties, user, UserKeys.API_TOKEN);
            copyJsonField(properties, user, UserKeys.MOBILE);
            copyJsonField(properties, user, UserKeys.MD5_MOBILE);
            copyJsonField(properties, user, UserKeys.PASSWORD);
            copyJsonField(properties, user, UserKeys.ANSWER_FIELD);
            copyJsonField(properties, user, UserKeys.REGISTRATION);
            copyJsonField(properties, user, UserKeys.LOGIN_TYPE);
            copyJsonField(properties, user, UserKeys.BIND_MOBILE);
            copyJsonField(properties, user, UserKeys.COLLECT_REPORT_NUM);
            copyJsonField(properties, user, UserKeys.NOTICE_NUM);
            copyJsonField(properties, user, UserKeys.TICKET_NUM);
            copyJsonField(properties, user, UserKeys.USER_NOTICER_NUMS);
            copyJsonField(properties, user, UserKeys.USER_NOTE_NUMS);
            copyJsonField(properties, user, UserKeys.USER_QUESTION_NUMS);
            copyJsonField(properties, user, UserKeys.ALLOW_ANSWER);
            copyJsonField(properties, user, UserKeys.INCOME_TOTAL_COIN);
            copyJsonField(properties, user, UserKeys.ANSWER_PRICE);
            copyJsonField(properties, user, UserKeys.ALLOW_WRITE_NOTE);
            copyJsonField(properties, user, UserKeys.USER_ANSWER_NUMS);
            copyJsonField(properties, user, UserKeys.USER_PROFILES);
            copyJsonField(properties, user, UserKeys.UN_CHECK_USER_PROFILES);
            copyJsonField(properties, user, UserKeys.USER_TITLE);
            copyJsonField(properties, user, UserKeys.VIP);
            copyJsonField(properties, user, UserKeys.COIN);
            copyJsonField(properties, user, UserKeys.COLLECT_NOTE_NUM);
            copyJsonField(properties, user, UserKeys.COLLECT_QUESTION_NUM);
            copyJsonField(properties, user, UserKeys.ANSWER_FIELD);
            copyJsonField(properties, user, UserKeys.HAS_VIP);
            copyJsonField(properties, user, UserKeys.ORDER_NUM);
            copyJsonField(properties, user, UserKeys.IS_NEW_USER);
            copyJsonField(properties, user, UserKeys.REGISTRATION_SUCCESSED);
            copyJsonField(properties, user, UserKeys.RISK_EVALUATION_SUCCESSED);
            copyJsonField(properties,user, UserKeys.LETTER_NUM);
            copyJsonField(properties,user, UserKeys.LETTER_PRICE);
            //  save to file
            fos = new FileOutputStream(getFile(context).getAbsolutePath());
            properties.store(fos, "用户信息");

            // The whole merged set, old and new entries alike, is copied into the cache after the
            // file write succeeds.
            mergeIntoCache(properties);
            // the market SDK learns who is logged in (its price alarms need a user)
            com.rendatro.stock.UPThirdManager.userLogin(context, user.optString(UserKeys.USER_ID), user.optString(UserKeys.MOBILE), "");
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {

            // 关闭数据流
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }

                // Clearing the local Properties leaves sCache unchanged, because mergeIntoCache
                // copied each entry.
                properties.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies a field only when the JSON has it, turning numbers and booleans into text with
     * optString.
     */
    public final void copyJsonField(Properties properties, JSONObject src, String key) {
        if (src.has(key)){
            properties.put(key, src.optString(key));
        }
    }

    /**
     * 更新单个数值，如果已存在，则覆盖相同的key对应的value<br/>
     * 不存在，则新增
     * @param context 上下文
     * @param key     更新的key
     * @param value   更新的value
     */
    public void updateValue(Context context, String key, String value) {
        // Replaces or adds one key in the file while keeping every other stored entry. A null key
        // or value makes Properties.put throw NullPointerException, which this catch does not
        // handle, though the finally block still runs.
        ensureFile(context);
        Properties properties = new Properties();
        FileInputStream fis   = null;
        FileOutputStream fos  = null;

        try {
            fis = new FileInputStream(getFile(context).getAbsolutePath());
            properties.load(fis);
            properties.put(key, value);

            // save value
            fos = new FileOutputStream(getFile(context).getAbsolutePath());
            properties.store(fos, "用户信息");

            // The full file contents are merged into the cache, so any key also changed in memory
            // through putValue is overwritten by its file value.
            mergeIntoCache(properties);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            // 关闭数据流
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }

                properties.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 保存用户信息
     *
     * @param context 上下文
     * @param json    用户信息json格式
     */
    public void saveUserInfo(Context context, String json) {
        Preconditions.checkNotNull(context, "context can not be null");
        Preconditions.checkNotNull(json, "user can not be null to save");

        // Updates only profile and counter fields. userid, token, mobile, password and the
        // original JSON keep their stored values. This method also copies ability,
        // vip_expire_date, userSource and the market VIP keys, which saveUser does not.
        ensureFile(context);
        Properties properties = new Properties();
        FileInputStream fis   = null;
        FileOutputStream fos = null;

        try {
            fis = new FileInputStream(getFile(context).getAbsolutePath());
            properties.load(fis);

            JSONObject user = new JSONObject(json);
            copyJsonField(properties, user, UserKeys.COLLECT_REPORT_NUM);
            copyJsonField(properties, user, UserKeys.NOTICE_NUM);
            copyJsonField(properties, user, UserKeys.TICKET_NUM);
            copyJsonField(properties, user, UserKeys.USER_NOTICER_NUMS);
            copyJsonField(properties, user, UserKeys.USER_NOTE_NUMS);
            copyJsonField(properties, user, UserKeys.USER_QUESTION_NUMS);
            copyJsonField(properties, user, UserKeys.ALLOW_ANSWER);
            copyJsonField(properties, user, UserKeys.INCOME_TOTAL_COIN);
            copyJsonField(properties, user, UserKeys.ANSWER_PRICE);
            copyJsonField(properties, user, UserKeys.ALLOW_WRITE_NOTE);
            copyJsonField(properties, user, UserKeys.USER_ANSWER_NUMS);
            copyJsonField(properties, user, UserKeys.USER_PROFILES);
            copyJsonField(properties, user, UserKeys.UN_CHECK_USER_PROFILES);
            copyJsonField(properties, user, UserKeys.USER_TITLE);
            copyJsonField(properties, user, UserKeys.VIP);
            copyJsonField(properties, user, UserKeys.COIN);
            copyJsonField(properties, user, UserKeys.REGISTRATION);
            copyJsonField(properties, user, UserKeys.COLLECT_NOTE_NUM);
            copyJsonField(properties, user, UserKeys.COLLECT_QUESTION_NUM);
            copyJsonField(properties, user, UserKeys.ANSWER_FIELD);
            copyJsonField(properties, user, UserKeys.USER_NAME);
            copyJsonField(properties, user, UserKeys.USER_ICO);
            copyJsonField(properties, user, UserKeys.ABILITY);
            copyJsonField(properties, user, UserKeys.VIP_EXPIRE_DATE);
            copyJsonField(properties, user, UserKeys.USER_SOURCE);
            copyJsonField(properties, user, UserKeys.MARKET_VIP_STATUS);
            copyJsonField(properties, user, UserKeys.MARKET_VIP_URL);
            copyJsonField(properties, user, UserKeys.HAS_VIP);
            copyJsonField(properties, user, UserKeys.ORDER_NUM);
            copyJsonField(properties, user, UserKeys.IS_NEW_USER);
            copyJsonField(properties, user, UserKeys.REGISTRATION_SUCCESSED);
            copyJsonField(properties, user, UserKeys.RISK_EVALUATION_SUCCESSED);
            copyJsonField(properties,user, UserKeys.LETTER_NUM);
            copyJsonField(properties,user, UserKeys.LETTER_PRICE);
            //  save to file
            fos = new FileOutputStream(getFile(context).getAbsolutePath());
            properties.store(fos, "用户信息");
            mergeIntoCache(properties);
            // These values come from the merged properties and not from the JSON, so stored userid
            // and mobile are reported even though this method never copies them. getProperty
            // returns null for a key stored nowhere.
            com.rendatro.stock.UPThirdManager.updateUserInfo(context, properties.getProperty(UserKeys.USER_ID),
                    properties.getProperty(UserKeys.USER_NAME), properties.getProperty(UserKeys.MOBILE));
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        } finally {

            // 关闭数据流
            try {
                if (fis != null) {
                    fis.close();
                }

                if (fos != null) {
                    fos.close();
                }

                properties.clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Writes to memory only; the file is not changed. The cache is first filled from the file so
     * that it exists and holds the stored entries. Example: file has coin=5; putValue(coin, "7")
     * makes getUserValue(coin) return "7" while the file still says 5, until clearCache or a later
     * file merge brings 5 back.
     */
    public void putValue(Context ctx, String key, String value) {
        if (sCache == null) {
            final Properties properties = loadProperties(ctx);
            mergeIntoCache(properties);
        }
        sCache.put(key, value);
    }
    public final void mergeIntoCache(Properties in) {
        // The merge time is recorded in lastSaveTime, and the input is always copied, even within
        // the same millisecond as the previous merge.
        canRefresh();
        if (sCache == null) {
            sCache = new Properties();
        }
        // Keys already in sCache but absent from the input are kept; matching keys are overwritten
        // with the input's values.
        for (Enumeration<?> enumeration = in.propertyNames(); enumeration.hasMoreElements(); ) {
            String key = (String)enumeration.nextElement();
            Object item = in.get(key);
            sCache.put(key, item);
        }
    }
}
