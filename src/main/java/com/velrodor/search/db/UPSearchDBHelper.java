/*
 * Creates and opens the local search-history database. It holds one table of auto-numbered rows,
 * each with a text key, plus a unique index on that key so the same key cannot be stored twice.
 * Upgrade and downgrade do nothing, so the schema is built only when the database file is first
 * created.
 */
package com.velrodor.search.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

final class UPSearchDBHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search.db";
    private static final int DB_VERSION = 1;

    public static final String TABLE_HISTORY = "search_history";

    private static final String SQL_CREATE_TABLE_HISTORY
            = "CREATE TABLE IF NOT EXISTS " + TABLE_HISTORY
            + " ("
            + HistoryColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + HistoryColumns.KEY + " TEXT"
            + ")";

    public UPSearchDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(SQL_CREATE_TABLE_HISTORY);
        createIndex(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    private void createIndex(SQLiteDatabase db) {
        // The unique index on the key is what makes the manager's replace call remove an existing
        // row with the same key and insert it again under a new, higher id, instead of adding a
        // second copy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS " + TABLE_HISTORY + "_setcode_code_name ON " + TABLE_HISTORY
                + " (" + HistoryColumns.KEY + ");");
    }

    public interface HistoryColumns {
        String ID = BaseColumns._ID;
        String KEY = "search_key";
    }
}
