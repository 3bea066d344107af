/*
 * Defines schema version 4 of the code database: onCreate builds the config and code_entity tables
 * with a unique index, and onUpgrade walks older files forward one step at a time.
 */
package com.velrodor.sdk.market.internal.db;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class CodeDatabaseHelper extends SQLiteOpenHelper {

    public CodeDatabaseHelper(Context context, DatabaseErrorHandler errorHandler) {
        super(context, "up_sdk_market_code.db", null, 4, errorHandler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY," +
                "value TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS code_entity (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "setcode INTEGER,code TEXT,normalized_code TEXT,name TEXT,normalized_name TEXT,pinyin TEXT," +
                "simple_pinyin TEXT,normalized_pinyin TEXT,category INTEGER,unit INTEGER," +
                "precise INTEGER,status INTEGER,weight INTEGER,used_name_id INTEGER,orig_category INTEGER)");
        createCodeIndex(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Steps are cumulative, so a version 1 file runs all three blocks in order.
        if (oldVersion < 2) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN status INTEGER;");
        }
        if (oldVersion < 3) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN used_name_id INTEGER DEFAULT 0;");
            // The old two-column index gives way to one that also covers used_name_id, letting
            // several rows share a setcode and code. The config update caps code_version at 402731
            // when its absolute value is above that.
            db.execSQL("DROP INDEX code_entity_setcode_code");
            createCodeIndex(db);

            db.execSQL("UPDATE config SET value='402731' WHERE key = 'code_version' AND ABS(value) > 402731");
        }
        if (oldVersion < 4) {
            db.execSQL("ALTER TABLE code_entity ADD COLUMN orig_category INTEGER DEFAULT 0;");
        }
    }

    /**
     * Overriding replaces SQLiteOpenHelper's default downgrade handler, which throws.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 降级时不做处理，保留现有表结构
    }

    private void createCodeIndex(SQLiteDatabase db) {
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS code_entity_setcode_code_used ON code_entity (setcode, code, used_name_id)");
    }
}
