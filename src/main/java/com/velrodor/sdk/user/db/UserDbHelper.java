/*
 * Creates the SQLite schema of the user database. The tables hold the current user with its
 * tokens, the profile, linked accounts, watch-list groups and entries, and a per-uid version row.
 * The helper opens a fixed file at version 1. SQLiteOpenHelper calls onCreate for a new file and
 * onUpgrade when the stored version is lower.
 */
package com.velrodor.sdk.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 用户数据库: 登录用户、用户资料、账号、自选股分组与自选股. 表结构与 UserDbManager 读写的列一致,
 * 各表的主键决定 replace 覆盖哪一行.
 */
public class UserDbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "up_sdk_user.db";
    private static final int DB_VERSION = 1;

    public UserDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per uid, keyed by uid alone.
        db.execSQL("CREATE TABLE IF NOT EXISTS optional_config (uid TEXT PRIMARY KEY, version TEXT)");
        // Groups are keyed by uid and group_id, so a replace with the same pair overwrites that
        // group's row.
        db.execSQL("CREATE TABLE IF NOT EXISTS optional_group (uid TEXT, group_id INTEGER, group_name TEXT, position TEXT,"
                + " status INTEGER, delete_time INTEGER, update_time INTEGER, create_time INTEGER, need_sync INTEGER,"
                + " PRIMARY KEY (uid, group_id))");
        // An entry is keyed by uid, group, setcode and code, so the same code can appear once in
        // each group of a user.
        db.execSQL("CREATE TABLE IF NOT EXISTS optional (uid TEXT, platform INTEGER, group_id INTEGER, position TEXT,"
                + " status INTEGER, delete_time INTEGER, update_time INTEGER, create_time INTEGER, setcode INTEGER, code TEXT,"
                + " name TEXT, category INTEGER, precise INTEGER, now_price REAL, change_value REAL, change_ratio REAL,"
                + " total_marketvalue REAL, hasmargin_mark INTEGER, hassecurities_mark INTEGER, trade_status INTEGER,"
                + " need_sync INTEGER, PRIMARY KEY (uid, group_id, setcode, code))");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_info (id INTEGER PRIMARY KEY, Userid TEXT, Name TEXT, Sex TEXT,"
                + " Phone TEXT, Email TEXT, Birthday TEXT, Stockage TEXT, Investtype TEXT, Province TEXT, City TEXT,"
                + " Remarks TEXT, Createdate TEXT, Headpic TEXT, UserName TEXT, open_info TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user (id INTEGER PRIMARY KEY, cid TEXT, uid TEXT, rd TEXT, hqrights TEXT,"
                + " my_rights TEXT, token TEXT, refresh_token TEXT, token_refresh_time INTEGER, token_expire INTEGER,"
                + " refresh_token_expire INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS user_account (id INTEGER PRIMARY KEY, uid TEXT, account TEXT, password TEXT,"
                + " platform_name TEXT, open_id TEXT, union_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Every statement uses IF NOT EXISTS, so rerunning onCreate on upgrade keeps existing
        // tables and rows and only adds missing tables.
        onCreate(db);
    }
}
