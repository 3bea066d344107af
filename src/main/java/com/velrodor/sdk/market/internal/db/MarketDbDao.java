/*
 * Persists market SDK state in SQLite through one shared MarketDatabaseHelper: key/value settings
 * go in the config table, server addresses in the address table grouped by test flag and address
 * type, and stock-to-type mappings in the hsgt table. The list save methods replace a whole group
 * inside a transaction, deleting that group's rows and then inserting the new ones, so a failure
 * part way leaves the previous rows in place. The query and write calls are wrapped so that errors
 * are printed and callers see null, false, an empty list or 0 instead of an exception.
 */
package com.velrodor.sdk.market.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.sdk.market.data.UPMarketAddressData;

import java.util.ArrayList;
import java.util.List;

/**
 * 行情数据库数据访问类
 */
public final class MarketDbDao {

    /**
     * Process-wide instance, created on the first getInstance call; the context passed to any
     * later call is ignored.
     */
    private static MarketDbDao instance;
    private MarketDatabaseHelper helper;

    private MarketDbDao(Context context) {
        this.helper = new MarketDatabaseHelper(UPAndroidUtil.getAppContext(context));
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building a helper.
     */
    public static MarketDbDao getInstance(Context context) {
        if (instance == null) {
            synchronized (MarketDbDao.class) {
                if (instance == null) {
                    instance = new MarketDbDao(context);
                }
            }
        }
        return instance;
    }

    public String getConfigValue(String key) {
        Cursor cursor = null;
        try {
            // Reads only the value column for an exact key match and returns the first row's
            // value, or null when the key is absent or the query throws.
            cursor = helper.getReadableDatabase().query(false, "config", new String[] {"value"}, "key=?", new String[] {key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void deleteConfig(String key) {
        try {
            helper.getWritableDatabase().delete("config","key=?",new String[]{key});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean saveConfig(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        try {
            // replace issues SQLite's INSERT OR REPLACE, so if the config table has a unique
            // constraint on key, saving an existing key overwrites its row rather than adding a
            // second one; returns true unless an exception is thrown.
            helper.getWritableDatabase().replace("config", null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 更新地址失败次数
     *
     * @param data 地址数据
     */
    public void updateAddressFailedCount(UPMarketAddressData data) {
        if (data == null) {
            return;
        }
        ContentValues values = new ContentValues();
        // The address's score is written to the failed_count column, and loadAddresses reads that
        // column back into score.
        values.put("failed_count", data.score);
        // Rows are matched on ip, port, servant name and address type together, so only that exact
        // address entry is updated; the test flag is not part of the match.
        String whereCauses = "ip=? AND port=" + data.port + " AND servant_name=? AND address_type=?";
        String[] whereArgs = new String[] {data.ip, data.servantName, String.valueOf(data.addressType)};
        try {
            helper.getWritableDatabase().update("address", values, whereCauses, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes every address row of one environment and type; it is called from inside the
     * saveAddresses transaction, so if a later insert throws, this delete is rolled back with it.
     */
    private void deleteAddresses(SQLiteDatabase db, boolean isTest, int addressType) {
        //删除指定类型的地址
        String whereCauses = "is_test=" + (isTest ? 1 : 0) + " AND address_type = " + addressType;
        try {
            db.delete("address", whereCauses, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存行情地址
     *
     * @param addresses 地址数据
     * @param isTest    是否为测试环境数据
     * @param addressType 地址类型
     */
    public boolean saveAddresses(List<UPMarketAddressData> addresses, boolean isTest, int addressType) {
        // A null or empty list returns true without touching the table, so it never clears the
        // stored addresses of that group.
        if (addresses == null || addresses.isEmpty()) {
            return true;
        }

        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            // The delete and the inserts share one transaction: if anything throws,
            // setTransactionSuccessful is never reached and endTransaction in the finally block
            // rolls the changes back.
            database.beginTransaction();
            deleteAddresses(database, isTest, addressType);

            for (UPMarketAddressData data : addresses) {
                // Entries without an ip are dropped; the rest are stored with the isTest argument,
                // not a flag taken from the entry.
                if (TextUtils.isEmpty(data.ip)) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("ip", data.ip);
                values.put("port", data.port);
                values.put("servant_name", data.servantName);
                values.put("display_name", data.displayName);
                values.put("is_l2", data.isL2 ? 1 : 0);
                values.put("is_test", isTest ? 1 : 0);
                values.put("failed_count", data.score);
                values.put("address_type", data.addressType);
                database.insert("address", null, values);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // inTransaction guards the case where getWritableDatabase or beginTransaction threw
            // before a transaction was opened.
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * 加载行情地址
     *
     * @param isTest 是否为测试环境数据
     * @param addressType 地址类型
     * @return 地址列表
     */
    public List<UPMarketAddressData> loadAddresses(boolean isTest, int addressType) {
        List<UPMarketAddressData> list = new ArrayList<>();
        String[] columns = new String[] {"ip", "port", "servant_name", "display_name", "is_l2", "failed_count"};
        // Selects the same group that saveAddresses replaces; the flag and type are numbers
        // concatenated straight into the clause.
        String selection = "is_test=" + (isTest ? 1 : 0) + " AND address_type = " + addressType;
        Cursor cursor = null;
        try {
            cursor = helper.getReadableDatabase().query("address", columns, selection, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    UPMarketAddressData data = new UPMarketAddressData();
                    // Column indexes follow the order of the columns array above.
                    data.ip = cursor.getString(0);
                    data.port = cursor.getInt(1);
                    data.servantName = cursor.getString(2);
                    data.displayName = cursor.getString(3);
                    data.isL2 = cursor.getInt(4) != 0;
                    data.score = cursor.getInt(5);
                    // address_type is not among the selected columns, so it is taken from the
                    // argument, which the selection guarantees equals the stored value.
                    data.addressType = addressType;
                    list.add(data);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Returns an empty list, never null, when no rows match or the query fails; rows read
        // before a failure are kept.
        return list;
    }

    private void deleteHsgt(SQLiteDatabase database, int type) {
        String whereCauses = "type=" + type;
        try {
            database.delete("hsgt", whereCauses, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存沪深港通股票
     *
     * @param type 类型
     * @param list 股票
     * @return 是否成功
     */
    public boolean saveHsgt(int type, List<UPMarketData> list) {
        // As with addresses, an empty list leaves the existing rows of that type in place.
        if (list == null || list.isEmpty()) {
            return true;
        }

        SQLiteDatabase database = null;
        try {
            database = helper.getWritableDatabase();
            database.beginTransaction();
            // All rows of this type are replaced together; rows of other types stay untouched.
            deleteHsgt(database, type);

            for (UPMarketData item : list) {
                // Items without a code are skipped, and every stored row takes the type argument.
                if (TextUtils.isEmpty(item.code)) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("setcode", item.setCode);
                values.put("code", item.code);
                values.put("name", item.name);
                values.put("type", type);
                database.insert("hsgt", null, values);
            }
            database.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (database != null && database.inTransaction()) {
                database.endTransaction();
            }
        }
    }

    /**
     * 获取股票的类型
     *
     * @param setCode 市场代码
     * @param code    股票代码
     * @return 类型
     */
    public int getHsgtType(int setCode, String code) {
        SQLiteDatabase database = helper.getReadableDatabase();

        // Looks up by market code and stock code; if the same stock was saved under several types,
        // the type of the first row returned is used.
        String selection = "setcode=" + setCode + " AND code=?";
        String[] selectionArgs = {code};
        Cursor cursor = null;
        try {
            cursor = database.query(false, "hsgt", new String[] {"type"}, selection, selectionArgs, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // 0 is returned both when the stock is not stored and when the query fails, so callers
        // cannot tell these cases from a stored type of 0.
        return 0;
    }
}
