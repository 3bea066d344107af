/*
 * Caches news lists and the IDs of read news in a local SQLite database opened through
 * UPNewsDbHelper. Apart from getInstance and clearData, each public method posts its work to one
 * background HandlerThread. Calls therefore return at once and run one at a time in the order
 * posted, and query results reach the callback on that thread rather than the caller's. Saving a
 * list replaces the earlier rows for the same list type and banner flag. The read log is cut back
 * to its newest 500 rows whenever a query finds 600 or more.
 */
package com.velrodor.sdk.news.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.velrodor.sdk.news.entity.UPNewsListData;
import com.velrodor.sdk.news.entity.UPNewsListInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * DB管理类
 *
 */
public final class UPNewsDBManager {

    private static UPNewsDBManager sInstance;

    /**
     * Bound to the Looper of the News_db_thread thread. Runnables posted to it run there one after
     * another, which keeps database work off the caller's thread and in call order.
     */
    private final Handler mHandler;
    private final UPNewsDbHelper mDBHelper;
    //已读记录保留的最大条数
    private static final int READ_LOG_LIMIT_COUNT = 500;

    /**
     * Called on the database thread with a new UPNewsListData, whose lists are set only when at
     * least one row matched.
     */
    public interface QueryNewsList {
        void query(UPNewsListData listData);
    }

    public interface QueryIsRead {
        void query(List<String> list);
    }

    /**
     * 获取DB管理对象
     *
     * @param context 上下文
     * @return DB管理对象
     */
    public static UPNewsDBManager getInstance(Context context) {
        // The outer check skips locking once the instance exists. The inner check stops two
        // threads that both saw null from building two managers, each with its own thread.
        if (sInstance == null) {
            synchronized (UPNewsDBManager.class) {
                if (sInstance == null) {
                    sInstance = new UPNewsDBManager(context);
                }
            }
        }
        return sInstance;
    }

    private UPNewsDBManager(Context context) {
        Context appContext = context.getApplicationContext();
        Context newContext = appContext != null ? appContext : context;
        HandlerThread thread = new HandlerThread("News_db_thread");
        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        thread.start();
        mHandler = new Handler(thread.getLooper());
        mDBHelper = new UPNewsDbHelper(newContext);
    }

    /**
     * 清除所有信息
     */
    public void clearData() {
        // Runs on the calling thread rather than the queue, so it is not ordered against posted
        // work. A save queued before this call may still run afterwards and put rows back.
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            db.delete(UPNewsDbHelper.TABLE_IS_READ, null, null);
            db.delete(UPNewsDbHelper.TABLE_NEWS_LIST, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存已读的新闻ID
     */
    public void saveIsRead(String newsId) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveIsReadToDB(newsId);
            }
        });
    }

    private boolean saveIsReadToDB(String newsId) {
        if (TextUtils.isEmpty(newsId)) {
            return false;
        }
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(UPNewsDbHelper.COLUMN_IS_READ_NEWS_ID, newsId);
            // Each call adds a row even if the ID is already stored, so reading the same news
            // twice leaves two rows.
            db.insert(UPNewsDbHelper.TABLE_IS_READ, null, values);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 查询已读的新闻ID
     */
    public void queryIsRead(final QueryIsRead callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.query(queryIsReadFromDB());
            }
        });
    }

    private List<String> queryIsReadFromDB() {
        Cursor cursor = null;
        final String[] COLUMNS = {UPNewsDbHelper.COLUMN_IS_READ_NEWS_ID};
        List<String> result = new ArrayList<>();
        try {
            cursor = mDBHelper.getReadableDatabase().query(UPNewsDbHelper.TABLE_IS_READ, COLUMNS, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
            // Runs after the IDs are copied, so this call still returns every row it read.
            // Example: with 600 rows the log is trimmed to the newest 500 and the next query
            // returns 500; with 599 rows nothing is deleted. The 100-row margin makes trimming run
            // in batches.
            if (cursor.getCount() >= READ_LOG_LIMIT_COUNT + 100) {
                deleteIsReadIfMoreThanLimit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 保存新闻列表信息
     *
     * @param newsType 新闻栏目
     * @param list 新闻列表信息集合
     * @param isBanner 是否置顶
     */
    public void saveNewsList(final int newsType, final List<UPNewsListInfo> list, final boolean isBanner) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                saveNewsListToDB(newsType, list, isBanner);
            }
        });
    }

    /**
     * 查询新闻列表
     *
     * @param newsType 新闻栏目
     * @param callback 回调函数
     */
    public void queryNewsList(final int newsType, final QueryNewsList callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.query(queryNewsListFromDB(newsType));
            }
        });
    }

    /**
     * 清除新闻 根据类型
     *
     * @param newsType 新闻类型
     */
    public void clearNewsListByType(final int newsType) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                clearNewsDataByType(newsType);
            }
        });
    }

    private boolean saveNewsListToDB(int newsType, List<UPNewsListInfo> list, boolean isBanner) {
        // A null or empty list returns true without touching the table, so saving nothing keeps
        // the rows already cached for that type.
        if (list == null || list.isEmpty()) {
            return true;
        }
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            // The delete and all inserts share one transaction. If anything in the loop throws,
            // endTransaction runs without setTransactionSuccessful and the delete is rolled back,
            // leaving the previous rows in place.
            db.beginTransaction();
            try {
            // Only rows with the same list type and banner flag are removed. For example,
            // saveNewsList(16, items, true) deletes list_type 16 rows whose is_banner is 1 and
            // keeps that type's non-banner rows.
            db.delete(UPNewsDbHelper.TABLE_NEWS_LIST, UPNewsDbHelper.COLUMN_NEWS_LIST_TYPE + "=? AND " + UPNewsDbHelper.COLUMN_NEWS_LIST_IS_BANNER + "=? ", new String[] {String.valueOf(newsType), isBanner ? "1" : "0"});
            for (UPNewsListInfo info : list) {
                ContentValues values = new ContentValues();
                // The caller's list type goes in list_type, which queries filter on, while each
                // item's own newsType goes in news_type.
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_TYPE, newsType);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_NEWS_TYPE, info.newsType);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_NEWS_ID, info.newsId);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_TO_URL, info.toUrl);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_SOURCE, info.source);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_SUMMARY, info.summary);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_TITLE, info.title);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_TIMESTAMP, info.timestamp);
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_IMAGE_LIST, info.getImageListString());
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_TAG_LIST, info.getTagListString());
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_STOCK_LIST, info.getStockListString());
                values.put(UPNewsDbHelper.COLUMN_NEWS_LIST_IS_BANNER, isBanner ? 1 : 0);
                db.insert(UPNewsDbHelper.TABLE_NEWS_LIST, null, values);
            }
            db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private UPNewsListData queryNewsListFromDB(int newsType) {
        UPNewsListData data = new UPNewsListData();
        final String[] COLUMNS = {UPNewsDbHelper.COLUMN_NEWS_LIST_NEWS_TYPE, UPNewsDbHelper.COLUMN_NEWS_LIST_NEWS_ID, UPNewsDbHelper.COLUMN_NEWS_LIST_TO_URL, UPNewsDbHelper.COLUMN_NEWS_LIST_SOURCE, UPNewsDbHelper.COLUMN_NEWS_LIST_SUMMARY, UPNewsDbHelper.COLUMN_NEWS_LIST_TITLE, UPNewsDbHelper.COLUMN_NEWS_LIST_TIMESTAMP, UPNewsDbHelper.COLUMN_NEWS_LIST_IMAGE_LIST, UPNewsDbHelper.COLUMN_NEWS_LIST_TAG_LIST, UPNewsDbHelper.COLUMN_NEWS_LIST_STOCK_LIST, UPNewsDbHelper.COLUMN_NEWS_LIST_IS_BANNER};
        Cursor cursor = null;
        try {
            // Banner and ordinary rows of the type come back in one query and are split by the
            // is_banner column below; no order is requested.
            cursor = mDBHelper.getReadableDatabase().query(UPNewsDbHelper.TABLE_NEWS_LIST, COLUMNS, UPNewsDbHelper.COLUMN_NEWS_LIST_TYPE + "=?", new String[] {String.valueOf(newsType)}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                List<UPNewsListInfo> list = new ArrayList<>();
                List<UPNewsListInfo> bannerList = new ArrayList<>();
                do {
                    UPNewsListInfo item = new UPNewsListInfo();
                    item.newsType = cursor.getInt(0);
                    item.newsId = cursor.getString(1);
                    item.toUrl = cursor.getString(2);
                    item.source = cursor.getString(3);
                    item.summary = cursor.getString(4);
                    item.title = cursor.getString(5);
                    // The timestamp column is declared TEXT, so SQLite keeps the number as text
                    // and getLong converts it back.
                    item.timestamp = cursor.getLong(6);
                    item.setImageList(cursor.getString(7));
                    item.setTagList(cursor.getString(8));
                    item.setStockList(cursor.getString(9));
                    if (cursor.getInt(10) == 1) {
                        bannerList.add(item);
                    } else {
                        list.add(item);
                    }
                } while (cursor.moveToNext());
                // When no row matched or the query threw, data is returned as constructed, without
                // these lists set.
                data.setNewsList(list);
                data.setBannerList(bannerList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return data;
    }

    private void deleteIsReadIfMoreThanLimit() {
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            // Keeps the 500 rows with the highest _id, which the AUTOINCREMENT key makes the
            // newest. With _id 1 to 600 present, rows 1 to 100 are deleted.
            db.delete(UPNewsDbHelper.TABLE_IS_READ, "_id NOT IN (SELECT _id from " + UPNewsDbHelper.TABLE_IS_READ + " ORDER BY _id DESC LIMIT " + READ_LOG_LIMIT_COUNT + ")", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void clearNewsDataByType(int newsType) {
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            db.delete(UPNewsDbHelper.TABLE_NEWS_LIST, UPNewsDbHelper.COLUMN_NEWS_LIST_TYPE + "=?", new String[] {String.valueOf(newsType)});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
