/*
 * Gives the whole process one lazily created access point to the search-history table, through a
 * helper opened on the application context. It offers clearing, inserting and loading of keys.
 * Database exceptions are caught and printed, so callers get false or an empty or partial list
 * rather than an exception. Inserting a key that already exists re-creates its row with a newer
 * id, which moves it to the front of the newest-first load.
 */
package com.velrodor.search.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.velrodor.base.utils.UPAndroidUtil;

import java.util.ArrayList;
import java.util.List;

public final class UPSearchDBManager {
    private static UPSearchDBManager sInstance;

    private UPSearchDBHelper mDBHelper;

    private UPSearchDBManager(Context context) {
        mDBHelper = new UPSearchDBHelper(UPAndroidUtil.getAppContext(context));
    }

    /**
     * Double-checked lazy creation: only the context passed on the first call is used, and later
     * ones are ignored.
     */
    public static UPSearchDBManager getInstance(Context context) {
        if (sInstance == null) {
            synchronized (UPSearchDBManager.class) {
                if (sInstance == null) {
                    sInstance = new UPSearchDBManager(context);
                }
            }
        }
        return sInstance;
    }

    public void clearHistory() {
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            db.delete(UPSearchDBHelper.TABLE_HISTORY, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean insertHistoryToDB(final String historyKey) {
        // Null and empty keys return false before the database is opened.
        if (historyKey == null || TextUtils.isEmpty(historyKey)) {
            return false;
        }
        ContentValues values = new ContentValues(1);
        values.put(UPSearchDBHelper.HistoryColumns.KEY, historyKey);
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            // replace returns the new row id, or -1 on failure, so only a positive id counts as
            // success.
            return db.replace(UPSearchDBHelper.TABLE_HISTORY, null, values) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public List<String> loadHistoryFromDB(final int count) {
        List<String> historyList = new ArrayList<>();
        String[] columns = {UPSearchDBHelper.HistoryColumns.KEY};
        Cursor c = null;
        try {
            SQLiteDatabase db = mDBHelper.getReadableDatabase();
            // Rows are ordered newest first by id and cut to count rows through the LIMIT
            // argument; for example, count 20 returns at most the 20 most recent keys.
            c = db.query(UPSearchDBHelper.TABLE_HISTORY, columns, null, null, null, null,
                    UPSearchDBHelper.HistoryColumns.ID + " DESC", String.valueOf(count));
            if (c != null && c.moveToFirst()) {
                do {
                    historyList.add(c.getString(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The cursor is closed even when reading throws, and any rows already added are still
            // returned.
            if (c != null) {
                c.close();
            }
        }
        return historyList;
    }
}
