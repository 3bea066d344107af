/*
 * Opens the market SQLite database at version 3 and builds its schema. The schema has a key/value
 * config table and an alarm_new table of per-user flags, unique on uid, setcode and code. New
 * installs get both tables in onCreate. Upgrades run, in order, each step whose version is above
 * the old one.
 */
package com.velrodor.market.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class MarketDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "market.db";
    private static final int DB_VERSION = 3;

    public static final String TABLE_CONFIG = "config";
    public static final String TABLE_ALARM_NEW = "alarm_new";

    public interface AlarmNewColumns {
        String ID = "_id";
        String SETCODE = "setcode";
        String CODE = "code";
        String UID = "uid";
        String IS_NEW = "is_new";
    }

    public MarketDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)";
        db.execSQL(sql);

        createAlarmNewTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < 2) {
            String sql = "DROP INDEX search_history_setcode_code";
            db.execSQL(sql);
        }
        if (oldVersion < 3) {
            // Uses the same creation method as onCreate, so upgraded and fresh databases end up
            // with the same alarm table and index.
            createAlarmNewTable(db);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private void createAlarmNewTable(SQLiteDatabase db) {
        String sql;
        sql = "CREATE TABLE IF NOT EXISTS alarm_new (" + AlarmNewColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + AlarmNewColumns.SETCODE + " INTEGER,"
                + AlarmNewColumns.CODE + " TEXT,"
                + AlarmNewColumns.UID + " TEXT, "
                + AlarmNewColumns.IS_NEW + " INTEGER);";
        db.execSQL(sql);
        // The unique index on (uid, setcode, code) makes a replace with the same triple overwrite
        // the existing row instead of adding a second one.
        sql = "CREATE UNIQUE INDEX IF NOT EXISTS alarm_new_setcode_code ON alarm_new (uid, setcode, code);";
        db.execSQL(sql);
    }

}
