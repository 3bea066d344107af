/*
 * Defines the separate up_sdk_market.db file at version 2 with config, address and hsgt tables;
 * hsgt rows are unique per setcode and code.
 */
package com.velrodor.sdk.market.internal.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

final class MarketDatabaseHelper extends SQLiteOpenHelper {

    public MarketDatabaseHelper(Context context) {
        super(context, "up_sdk_market.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY," +
                "value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS address (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "ip TEXT,port INTEGER,servant_name TEXT,display_name TEXT,is_l2 INTEGER,is_test INTEGER,failed_count INTEGER,address_type INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS hsgt (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "setcode INTEGER,code TEXT,name TEXT,type INTEGER)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS hsgt_setcode_code ON hsgt (setcode, code);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only version 1 files lack address_type; existing rows get 0.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE address ADD COLUMN address_type INTEGER DEFAULT 0;");
        }
    }

    /**
     * Overridden so opening a file with a newer version does not throw from the default downgrade
     * handler.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时不做处理，保留现有表结构
    }
}
