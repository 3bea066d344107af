/*
 * Persists a signed-in user's data to SQLite through a lazily created singleton that wraps one
 * UserDbHelper: login tokens and rights, profile details, remembered account names and third-party
 * login ids, a per-uid configuration version, and watchlist groups and stocks with their sync
 * flags. Each method that touches the database gets it from the helper on that call and catches
 * any exception itself; where it returns something, failure shows up as false, null, "-1" or an
 * empty or partial list. The watchlist getters only build a selection and arguments and pass them
 * to queryOptionalGroups or queryOptionals. Batch saves run all their replaces in one transaction.
 * The user, user_info and user_account tables are always written with id 0, and reads take only
 * the first row returned.
 */
package com.velrodor.sdk.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.sdk.user.entity.UPOptional;
import com.velrodor.sdk.user.entity.UPOptionalGroup;
import com.velrodor.sdk.user.entity.UPUser;
import com.velrodor.sdk.user.entity.UPUserHistoryInfo;
import com.velrodor.sdk.user.entity.UPUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据库接口封装类
 */
public class UserDbManager {
    /**
     * Shared instance created on the first getInstance call; every later call returns it
     * unchanged.
     */
    private static UserDbManager instance;

    /**
     * Source of every database handle used here; it is created once in the constructor and never
     * replaced.
     */
    private UserDbHelper dbHelper;

    /**
     * Private so that getInstance is the only way to build the object.
     */
    private UserDbManager(Context context) {
        // The helper keeps this context for the life of the singleton, so the application context
        // is used in place of whatever shorter-lived context the first caller passed.
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when no application context is available.
        if (applicationContext != null) {
            context = applicationContext;
        }
        dbHelper = new UserDbHelper(context);
    }

    /**
     * 获取UserDbManager实例对象
     *
     * @param context 上下文
     * @return 实例对象
     */
    public static UserDbManager getInstance(Context context) {
        // The unsynchronized check lets calls after the first skip the lock. The second check
        // inside the lock stops two threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (UserDbManager.class) {
                if (instance == null) {
                    // Only the context passed on this first call is ever used; the contexts passed
                    // on later calls are ignored.
                    instance = new UserDbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 保存配置文件版本号
     *
     * @param uid     用户uid
     * @param version 版本号
     * @return 是否成功
     */
    public boolean saveConfigVersion(String uid, String version) {
        // A null version is stored as SQL NULL. getConfigVersion would then read it back as null,
        // not "-1".
        ContentValues values = new ContentValues();
        // A null uid is stored as the empty string, and getConfigVersion maps null the same way,
        // so both calls find the same row.
        values.put("uid", uid != null ? uid : "");
        values.put("version", version);
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Replace means a row that clashes with an existing key overwrites it rather than
            // failing.
            database.replace("optional_config", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 查询uid的配置版本号
     *
     * @param uid 用户id
     * @return 版本号
     */
    public String getConfigVersion(String uid) {
        // The default "-1" is returned both when no row matches the uid and when the query throws.
        // Callers cannot tell those two cases apart.
        Cursor cursor = null;
        String version = "-1";
        try {
            String selection = "uid=?";
            // Only the version column is fetched. If several rows match, only the first is read.
            cursor = dbHelper.getWritableDatabase().query(false, "optional_config", new String[]{"version"}, selection, new String[]{uid != null ? uid : ""}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                version = cursor.getString(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return version;
    }

    /**
     * 根据参数查询自选分组列表
     *
     * @param selection     查询条件
     * @param selectionArgs 查询参数列表
     * @return 分组列表
     */
    public List<UPOptionalGroup> queryOptionalGroups(String selection, String[] selectionArgs) {
        // Rows already added before an exception stay in the list, so a failure part-way through
        // returns a partial list rather than an empty one.
        List<UPOptionalGroup> groups = new ArrayList<>();

        // The read loop below takes each value by its index in this array. Adding, removing or
        // reordering a column means changing the matching getX index as well.
        String[] columns = new String[]{
                "uid",
                "group_id",
                "group_name",
                "position",
                "status",
                "delete_time",
                "update_time",
                "create_time",
                "need_sync"
        };

        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // A null selection returns every row of the table. No ordering is given, so rows come
            // back in whatever order SQLite produces.
            cursor = database.query("optional_group", columns, selection, selectionArgs, null, null, null, null);
            // moveToFirst is false for an empty result, so the do-while body runs only when there
            // is at least one row.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UPOptionalGroup group = new UPOptionalGroup();
                    group.uid = cursor.getString(0);
                    group.groupId = cursor.getInt(1);
                    group.groupName = cursor.getString(2);
                    group.position = cursor.getString(3);
                    group.status = cursor.getInt(4);
                    group.deletetime = cursor.getLong(5);
                    group.updatetime = cursor.getLong(6);
                    group.createtime = cursor.getLong(7);
                    // Stored as 1 or 0 by saveOptionalGroups. Only 1 reads back as true; any other
                    // stored value reads as false.
                    group.needSync = cursor.getInt(8) == 1;
                    groups.add(group);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // The error is only printed. The caller still receives the groups collected so far.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return groups;
    }

    /**
     * 根据参数查询自选股列表
     *
     * @param selection     查询条件
     * @param selectionArgs 查询参数列表
     * @return 自选股列表
     */
    public List<UPOptional> queryOptionals(String selection, String[] selectionArgs) {
        // As with groups, an exception mid-read leaves the stocks collected so far in the returned
        // list.
        List<UPOptional> stocks = new ArrayList<>();
        // Positions in this array are the indexes used by the getX calls below, so the two must
        // change together.
        String[] columns = new String[]{
                "uid",
                "platform",
                "group_id",
                "position",
                "status",
                "delete_time",
                "update_time",
                "create_time",
                "setcode",
                "code",
                "name",
                "category",
                "precise",
                "now_price",
                "change_value",
                "change_ratio",
                "total_marketvalue",
                "hasmargin_mark",
                "hassecurities_mark",
                "trade_status",
                "need_sync"
        };

        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // The table name is "optional", while the groups live in "optional_group".
            // saveOptionals writes to this same table.
            cursor = database.query("optional", columns, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UPOptional optional = new UPOptional();
                    optional.uid = cursor.getString(0);
                    optional.platform = cursor.getString(1);
                    optional.groupId = cursor.getInt(2);
                    optional.position = cursor.getString(3);
                    optional.status = cursor.getInt(4);
                    optional.deletetime = cursor.getLong(5);
                    optional.updatetime = cursor.getLong(6);
                    optional.createtime = cursor.getLong(7);
                    optional.setCode = cursor.getInt(8);
                    optional.code = cursor.getString(9);
                    optional.name = cursor.getString(10);
                    optional.category = cursor.getInt(11);
                    optional.precise = cursor.getInt(12);
                    optional.nowPrice = cursor.getDouble(13);
                    optional.changeValue = cursor.getDouble(14);
                    optional.changeRatio = cursor.getDouble(15);
                    optional.totalMarketValue = cursor.getDouble(16);
                    // The two mark flags and need_sync are saved as 1 or 0. For example, a stored
                    // 1 gives true and a stored 0 gives false.
                    optional.hasMarginMark = cursor.getInt(17) == 1;
                    optional.hasSecuritiesMark = cursor.getInt(18) == 1;
                    optional.tradeStatus = cursor.getInt(19);
                    // Any stored value other than 1 reads back as false.
                    optional.needSync = cursor.getInt(20) == 1;
                    stocks.add(optional);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return stocks;
    }

    /**
     * 获取未同步的自选股
     *
     * @param uid 用户id
     * @return 自选股列表
     */
    public List<UPOptional> getUnsyncedOptionals(String uid) {
        // need_sync is stored as 1 for stocks waiting to upload. Passing the text "1" as the
        // argument matches them; a stock saved with needSync false stores 0 and is skipped.
        String selection = "uid=? AND need_sync=?";
        // A null uid becomes the empty string, so it matches rows saved with an empty uid, not
        // rows whose uid is NULL.
        String[] params = new String[]{uid != null ? uid : "", "1"};
        return queryOptionals(selection, params);
    }


    /**
     * 获取全部自选分组
     *
     * @param uid 用户id
     * @return 自选分组列表
     */
    public List<UPOptionalGroup> getOptionalGroups(String uid) {
        // Returns groups with any sync state; compare getUnsyncedOptionalGroups, which adds the
        // need_sync test.
        String selection = "uid=?";
        String[] params = new String[]{uid != null ? uid : ""};
        return queryOptionalGroups(selection, params);
    }

    /**
     * 获取未同步的自选分组
     *
     * @param uid 用户id
     * @return 自选分组列表
     */
    public List<UPOptionalGroup> getUnsyncedOptionalGroups(String uid) {
        // Same filter as getUnsyncedOptionals, applied to the group table.
        String selection = "uid=? AND need_sync=?";
        String[] params = new String[]{uid != null ? uid : "", "1"};
        return queryOptionalGroups(selection, params);
    }

    /**
     * 获取自选股
     *
     * @param uid 用户id
     * @return 自选股列表
     */
    public List<UPOptional> getOptionals(String uid) {
        String selection = "uid=?";
        String[] params = new String[]{uid != null ? uid : ""};
        return queryOptionals(selection, params);
    }

    /**
     * 保存自选分组
     *
     * @param list 分组列表
     * @return 是否成功
     */
    public boolean saveOptionalGroups(List<UPOptionalGroup> list) {
        // A null or empty list counts as success without opening the database.
        if (list == null || list.isEmpty()) {
            return true;
        }

        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Batches every replace into one transaction, so a list of many groups is committed at
            // once.
            database.beginTransaction();
            try {

            // A null element throws NullPointerException here. That skips
            // setTransactionSuccessful, so endTransaction rolls the batch back and the method
            // returns false.
            for (UPOptionalGroup group : list) {
                ContentValues values = new ContentValues();
                values.put("uid", group.uid);
                values.put("group_id", group.groupId);
                values.put("group_name", group.groupName);
                values.put("position", group.position);
                values.put("status", group.status);
                values.put("delete_time", group.deletetime);
                values.put("update_time", group.updatetime);
                values.put("create_time", group.createtime);
                values.put("need_sync", group.needSync ? 1 : 0);
                database.replace("optional_group", null, values);
            }

                // This must come after the last replace. If it is not reached, endTransaction
                // discards the whole batch.
                database.setTransactionSuccessful();
            } finally {
                // Runs on both success and exception so the transaction is always closed before
                // the method returns.
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            // No stack trace is printed here, unlike most other methods. The only sign of failure
            // is the false result.
            return false;
        }
    }

    /**
     * 保存自选股
     *
     * @param list 自选股列表
     * @return 是否成功
     */
    public boolean saveOptionals(List<UPOptional> list) {
        // Same early success as saveOptionalGroups for a null or empty list.
        if (list == null || list.isEmpty()) {
            return true;
        }
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // All stocks in the list are written inside a single transaction.
            database.beginTransaction();
            try {

            for (UPOptional optional : list) {
                ContentValues values = new ContentValues();
                values.put("uid", optional.uid);
                values.put("platform", optional.platform);
                values.put("group_id", optional.groupId);
                values.put("position", optional.position);
                values.put("status", optional.status);
                values.put("delete_time", optional.deletetime);
                values.put("update_time", optional.updatetime);
                values.put("create_time", optional.createtime);
                values.put("setcode", optional.setCode);
                values.put("code", optional.code);
                values.put("name", optional.name);
                values.put("category", optional.category);
                values.put("precise", optional.precise);
                values.put("now_price", optional.nowPrice);
                values.put("change_value", optional.changeValue);
                values.put("change_ratio", optional.changeRatio);
                values.put("total_marketvalue", optional.totalMarketValue);
                values.put("hasmargin_mark", optional.hasMarginMark ? 1 : 0);
                values.put("hassecurities_mark", optional.hasSecuritiesMark ? 1 : 0);
                values.put("trade_status", optional.tradeStatus);
                values.put("need_sync", optional.needSync ? 1 : 0);

                // Each element produces one full row; a field left unset on the object is written
                // with the Java default, such as 0 or null.
                database.replace("optional", null, values);
            }

                // Reached only if every element was processed without an exception.
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return true;
        } catch (Exception e) {
            // A false result means the transaction was rolled back, if it had begun, or the
            // database could not be opened.
            return false;
        }
    }

    /**
     * 删除uid的全部自选股和自选分组
     *
     * @param uid 用户id
     */
    public void deleteOptionals(String uid) {
        // The two deletes run without a transaction. If the first throws, the second is skipped
        // and the groups remain.
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            String selection = "uid=?";
            // Removes every stock row for the uid, whatever its sync state.
            database.delete("optional", selection, new String[]{uid != null ? uid : ""});
            selection = "uid=?";
            // Group rows go second, after the stocks that belong to them.
            database.delete("optional_group", selection, new String[]{uid != null ? uid : ""});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户信息
     *
     * @param info 用户信息
     * @return 是否成功
     */
    public boolean saveUserInfo(UPUserInfo info) {
        // A null info throws NullPointerException on the first field read, which is caught and
        // reported as false.
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Each save writes id 0, and getUserInfo reads only the first matching row.
            values.put("id", 0);
            // The Userid column receives cid, not uid. getUserInfo searches on Userid, so it must
            // be called with the cid value.
            values.put("Userid", info.cid);
            values.put("Name", info.nickName);
            values.put("Sex", info.sex);
            values.put("Phone", info.phone);
            values.put("Email", info.email);
            values.put("Birthday", info.birthday);
            values.put("Stockage", info.stockAge);
            values.put("Investtype", info.investType);
            values.put("Province", info.province);
            values.put("City", info.city);
            values.put("Remarks", info.remarks);
            values.put("Createdate", info.createDate);
            values.put("Headpic", info.headPic);
            // The uid field is kept in the UserName column and restored from it by getUserInfo.
            values.put("UserName", info.uid);
            // The open-login data is held as one JSON text column; getUserInfo hands it back
            // through setOpenInfo.
            values.put("open_info", info.getOpenInfoJson());

            // Replace means a row that clashes on a key is overwritten, not duplicated.
            database.replace("user_info", null, values);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Null selection and arguments delete every row in user_info.
            database.delete("user_info", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存用户登录数据
     *
     * @param user 用户数据
     * @return 是否成功
     */
    public boolean saveUser(UPUser user) {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Fixed id 0, the same as the other single-record writes. getUser reads whatever row
            // comes first.
            values.put("id", 0);
            values.put("cid", user.cid);
            values.put("uid", user.uid);
            values.put("rd", user.rd);
            values.put("hqrights", user.hqRights);
            // The privileges are saved as JSON text; getUser parses them back with setPrivileges.
            values.put("my_rights", user.getPrivilegesJson());
            values.put("token", user.token);
            values.put("refresh_token", user.refreshToken);
            values.put("token_refresh_time", user.tokenRefreshTime);
            values.put("token_expire", user.tokenExpire);
            values.put("refresh_token_expire", user.refreshTokenExpire);
            // A null user throws before this line and the method returns false.
            database.replace("user", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 清除用户登录数据
     */
    public void clearUser() {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Null selection and arguments delete every row, which logs the user out at the
            // storage level.
            database.delete("user", null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户信息
     *
     * @param uid 用户id，对应Userid列
     * @return 用户信息
     */
    public UPUserInfo getUserInfo(String uid) {
        // Returns null for a null or empty uid without opening the database.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String[] columns = new String[]{
                    "Userid",
                    "Name",
                    "Sex",
                    "Phone",
                    "Email",
                    "Birthday",
                    "Stockage",
                    "Investtype",
                    "Province",
                    "City",
                    "Remarks",
                    "Createdate",
                    "Headpic",
                    "UserName",
                    "open_info",
            };
            // Matches the Userid column, which saveUserInfo fills from info.cid.
            String selection = "Userid=?";
            // The seven-argument query overload sets no limit. Only the first row is read below.
            cursor = database.query("user_info", columns, selection, new String[]{uid}, null, null, null);
            // Returns null when no row matches, the same as when an exception occurs.
            if (cursor != null && cursor.moveToFirst()) {
                UPUserInfo info = new UPUserInfo();
                info.cid = cursor.getString(0);
                info.nickName = cursor.getString(1);
                info.sex = cursor.getString(2);
                info.phone = cursor.getString(3);
                info.email = cursor.getString(4);
                info.birthday = cursor.getString(5);
                info.stockAge = cursor.getString(6);
                info.investType = cursor.getString(7);
                info.province = cursor.getString(8);
                info.city = cursor.getString(9);
                info.remarks = cursor.getString(10);
                info.createDate = cursor.getString(11);
                info.headPic = cursor.getString(12);
                info.uid = cursor.getString(13);
                // Rebuilds the open-login details from the JSON text that saveUserInfo stored.
                info.setOpenInfo(cursor.getString(14));
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取用户登录数据
     *
     * @return 用户登录数据
     */
    public UPUser getUser() {
        // Stays null when the table is empty or the database cannot be opened.
        UPUser user = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String[] columns = new String[]{
                    "cid",
                    "uid",
                    "rd",
                    "hqrights",
                    "my_rights",
                    "token",
                    "refresh_token",
                    "token_refresh_time",
                    "token_expire",
                    "refresh_token_expire",
            };
            // No selection, so the first row of the whole user table is taken.
            cursor = database.query("user", columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                user = new UPUser();
                user.cid = cursor.getString(0);
                user.uid = cursor.getString(1);
                user.rd = cursor.getString(2);
                user.hqRights = cursor.getString(3);
                // An exception thrown while parsing privileges leaves token fields unset on the
                // returned user.
                user.setPrivileges(cursor.getString(4));
                user.token = cursor.getString(5);
                user.refreshToken = cursor.getString(6);
                user.tokenRefreshTime = cursor.getLong(7);
                user.tokenExpire = cursor.getLong(8);
                user.refreshTokenExpire = cursor.getLong(9);
            }
        } catch (Exception e) {
            // 读取出错时返回已读到的数据
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null means no stored login; a non-null user may be only partly filled.
        return user;
    }

    /**
     * 保存当前用户账号
     *
     * @param uid     用户UID
     * @param account 账户名
     */
    public void saveUserAccount(String uid, String account) {
        // Password and all third-party fields are passed as null. They are stored as NULL, not
        // kept from the row they replace.
        insertUserAccount(uid, account, null, null, null, null);
    }

    /**
     * 保存当前用户第三方登录账号
     *
     * @param uid          用户uid
     * @param platformName 平台名称
     * @param openId       openId
     * @param unionId      unionId
     */
    public void saveOpenAccount(String uid, String platformName, String openId, String unionId) {
        // Account and password are passed as null, so a third-party save stores no account name.
        insertUserAccount(uid, null, null, platformName, openId, unionId);
    }

    /**
     * 插入用户账号
     *
     * @param uid          用户UID
     * @param account      账户名
     * @param password     密码
     * @param platformName 第三方登录平台
     * @param openId       第三方登录openId
     * @param unionId      第三方登录unionId
     */
    private void insertUserAccount(String uid, String account, String password, String platformName, String openId, String unionId) {
        // Errors are only printed; callers get no result to check.
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            // Every account save uses id 0. getUserHistory and getUserAccounts read only the first
            // row.
            values.put("id", 0);
            values.put("uid", uid);
            values.put("account", account);
            values.put("password", password);
            values.put("platform_name", platformName);
            values.put("open_id", openId);
            values.put("union_id", unionId);
            // The whole row is written from these values, so each call sets all six data columns.
            database.replace("user_account", null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除用户账号密码信息
     */
    public void clearUserAccountSecrets() {
        try {
            SQLiteDatabase database = dbHelper.getWritableDatabase();
            // Blanks the password and third-party fields with empty strings, not NULL, so
            // getUserAccounts then returns "" for those four keys.
            ContentValues values = new ContentValues();
            values.put("password", "");
            values.put("platform_name", "");
            values.put("open_id", "");
            values.put("union_id", "");
            // No selection, so every row is updated. uid and account are left as they were, and
            // getUserHistory still returns them.
            database.update("user_account", values, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户历史登录信息
     *
     * @return 用户历史登录信息
     */
    public UPUserHistoryInfo getUserHistory() {
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String[] columns = new String[]{
                    "uid",
                    "account",
            };
            // Reads only uid and account, which clearUserAccountSecrets leaves in place.
            cursor = database.query("user_account", columns, null, null, null, null, null);
            // Returns null for an empty table or a failed query.
            if (cursor != null && cursor.moveToFirst()) {
                UPUserHistoryInfo info = new UPUserHistoryInfo();
                info.uid = cursor.getString(0);
                info.accountName = cursor.getString(1);
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 获取用户账号信息
     *
     * @return 用户账号信息
     */
    public Map<String, String> getUserAccounts() {
        // Stays null when there is no row, so callers must check for null before reading any key.
        Map<String, String> map = null;
        Cursor cursor = null;
        try {
            SQLiteDatabase database = dbHelper.getReadableDatabase();
            String[] columns = new String[]{
                    "account",
                    "password",
                    "platform_name",
                    "open_id",
                    "union_id",
            };
            cursor = database.query("user_account", columns, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // The map always holds these five keys once a row exists, though any value may be
                // null or empty.
                map = new HashMap<>(5);
                map.put("account", cursor.getString(0));
                map.put("password", cursor.getString(1));
                map.put("platform_name", cursor.getString(2));
                map.put("open_id", cursor.getString(3));
                map.put("union_id", cursor.getString(4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Holds the first row's values, or null when there was no row or the query failed.
        return map;
    }
}
