/*
 * Opens the SQLite database push.db at schema version 1. On first creation it builds one table,
 * push, with an autoincrement id, a msgId text column and a json text column.
 */
package com.rendatro.qcy.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PushDbHelper extends SQLiteOpenHelper {

  public static final int DB_VERSION = 1;
  public static final String DB_NAME = "push.db";

  public PushDbHelper(Context context) {
    super(context, DB_NAME, null, DB_VERSION);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // This runs only when the database file does not exist yet. msgId has no unique constraint, so
    // the same id can be stored more than once.
    db.execSQL("create table push"
    + "(id integer primary key autoincrement,"
    + "msgId text,"
    + "json text"
        +")");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }
}
