package com.rendatro.qcy.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import session.PushDbHelper;

/**
 * Opens the database of received push payloads (table PushDbHelper.TABLE_NAME).
 */
public class PushDbOpenHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "push.db";
    public static final int DATABASE_VERSION = 1;

    public PushDbOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PushDbHelper.CREATE_TABLE_SQL);
    }

    /**
     * The payloads are a cache of pushes already shown, so an upgrade starts the table afresh.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists " + PushDbHelper.TABLE_NAME);
        onCreate(db);
    }
}
