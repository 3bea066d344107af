/*
 * Reads values from a key/value table named config in an SQLite file taf.db, returning the GUID
 * decoded from Base64 and the original channel. Each lookup goes through getConfig, which opens
 * the database via the nested helper and closes its cursor every time; close releases the helper
 * afterwards.
 */
package com.velrodor.taf.login;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Base64;

@Deprecated
final class DataManager {
    private final Context mContext;
    private final Database mDatabase;

    public DataManager(Context ctx) {
        mContext = ctx;
        mDatabase = new Database(ctx);
    }

    public void close() {
        try {
            mDatabase.close();
        } catch (Exception e) {
        }
    }

    /**
     * Null when the row is absent or empty; Base64.decode throws IllegalArgumentException on
     * malformed text, and that is not caught here.
     */
    public byte[] getGUID() {
        String value = getConfig("guid");
        if (!TextUtils.isEmpty(value)) {
            return Base64.decode(value, Base64.DEFAULT);
        } else {
            return null;
        }
    }

    public String getOriginChannel() {
        return getConfig("channel_origin");
    }

    /**
     * Returns the value column of the first row whose key equals k, bound as a query parameter;
     * any exception, including a missing table, yields null.
     */
    private String getConfig(String k) {
        SQLiteDatabase db = mDatabase.getWritableDatabase();
        Cursor c = null;
        String value = null;
        try {
            c = db.query(false, Database.C_TABLE, new String[] { Database.C_VALUE }, Database.C_KEY + " = ?", new String[] { k }, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                value = c.getString(0);
            }
        } catch (Exception e) {
            value = null;
        } finally {
            if (c != null) {
                c.close();
                c = null;
            }
        }

        return value;
    }

    public class Database extends SQLiteOpenHelper {
        public static final String DB_NAME = "taf";
        public static final int DB_VERSION = 2;

        public static final String C_TABLE = "config";
        public static final String C_KEY = "key";
        public static final String C_VALUE = "value";

        public Database(Context context) {
            super(context, DB_NAME + ".db", null, DB_VERSION);
        }

        /**
         * The callbacks are empty, so opening the database neither creates nor migrates the config
         * table.
         */
        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
