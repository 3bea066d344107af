/*
 * Defines and creates the SQLite schema that UPNewsDBManager reads and writes: an is_read table of
 * news IDs and a news table of cached list items. Each table is keyed by an autoincrement _id, and
 * the table and column names are exposed as constants.
 */
package com.velrodor.sdk.news.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class UPNewsDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "up_news.db";
    /**
     * SQLiteOpenHelper compares this with the version stored in the database file. Raising it
     * makes onUpgrade run, which as written leaves the existing tables unchanged.
     */
    private static final int DB_VERSION = 1;

    /* 是否已读 */
    public static final String TABLE_IS_READ = "is_read";
    public static final String COLUMN_IS_READ_NEWS_ID = "news_id";

    /* 新闻列表 */
    public static final String TABLE_NEWS_LIST = "news";
    public static final String COLUMN_NEWS_LIST_TYPE = "list_type"; //列表类型
    public static final String COLUMN_NEWS_LIST_NEWS_TYPE = "news_type"; //新闻类型
    /**
     * Same column name as in the is_read table, but in a separate table.
     */
    public static final String COLUMN_NEWS_LIST_NEWS_ID = "news_id"; //新闻ID
    public static final String COLUMN_NEWS_LIST_TO_URL = "to_url"; //访问的URL
    public static final String COLUMN_NEWS_LIST_SOURCE = "source"; //来源
    public static final String COLUMN_NEWS_LIST_SUMMARY = "summary"; //摘要
    public static final String COLUMN_NEWS_LIST_TITLE = "title"; //标题
    public static final String COLUMN_NEWS_LIST_TIMESTAMP = "timestamp"; //时间
    public static final String COLUMN_NEWS_LIST_IMAGE_LIST = "image_url"; //图片URL（json array）
    public static final String COLUMN_NEWS_LIST_TAG_LIST = "tag_list"; //标签列表（json array）
    public static final String COLUMN_NEWS_LIST_STOCK_LIST = "stock_list"; //股票列表（json array）
    public static final String COLUMN_NEWS_LIST_IS_BANNER = "is_banner"; //是否是banner

    public UPNewsDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created. The AUTOINCREMENT key never reuses an
        // _id, so a higher _id always means a newer row, which the read-log trimming depends on.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_IS_READ + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_IS_READ_NEWS_ID + " TEXT)");
        // The image, tag and stock columns hold strings produced by UPNewsListInfo, and timestamp
        // is TEXT even though a long is stored in it.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NEWS_LIST + " (_id INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NEWS_LIST_TYPE + " INTEGER," + COLUMN_NEWS_LIST_IS_BANNER + " INTEGER," + COLUMN_NEWS_LIST_NEWS_TYPE + " INTEGER," + COLUMN_NEWS_LIST_NEWS_ID + " TEXT," + COLUMN_NEWS_LIST_TO_URL + " TEXT," + COLUMN_NEWS_LIST_SOURCE + " TEXT," + COLUMN_NEWS_LIST_SUMMARY + " TEXT," + COLUMN_NEWS_LIST_TITLE + " TEXT," + COLUMN_NEWS_LIST_TIMESTAMP + " TEXT," + COLUMN_NEWS_LIST_IMAGE_LIST + " TEXT," + COLUMN_NEWS_LIST_TAG_LIST + " TEXT," + COLUMN_NEWS_LIST_STOCK_LIST + " TEXT" + ")");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
