/*
 * Opens the app's SQLite file through OrmLite and creates the two cache tables when the file is
 * first created. Callers reach the helper through DbCenter and ask for DAOs through the two
 * getters. Each getter builds its DAO on first use and keeps it in a field until close clears it.
 */
package com.example.geeklibrary.Db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.example.geeklibrary.Db.cache.InfoCache;
import com.example.geeklibrary.Db.cache.TopicCache;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DbHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "db_afigeek.db";// 数据库名字

    private static final  int DATABASE_VERSION = 1;// 数据库的版本号，只要版本号改变就会调onUpgrad()

    /**
     * Public, but the getters are what fill these fields; read them through the getters, since
     * they stay null until first requested.
     */
    public Dao<InfoCache, String> daoInfoCache;
    public Dao<TopicCache, String> daoTopicCache;

    public DbHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Clearing the cached DAOs after the connection closes makes the next getter call ask OrmLite
     * for a new one.
     */
    @Override
    public void close() {
        super.close();
        if (daoInfoCache != null) {
            daoInfoCache = null;
        }
        if (daoTopicCache != null) {
            daoTopicCache = null;
        }
    }

    /**
     * Returns the cached DAO, creating it on the first call. On SQLException it prints the trace
     * and returns null, so every caller must check for null.
     */
    public Dao<InfoCache, String> getDaoInfoCache() {
        if(daoInfoCache == null){
            try {
                daoInfoCache = getDao(InfoCache.class);
            } catch (SQLException e) {
                e.printStackTrace();
                daoInfoCache = null;
            }
        }
        return daoInfoCache;
    }
    public Dao<TopicCache, String> getDaoTopicCache() {
        if(daoTopicCache == null){
            try {
                daoTopicCache = getDao(TopicCache.class);
            } catch (SQLException e) {
                e.printStackTrace();
                daoTopicCache = null;
            }
        }
        return daoTopicCache;
    }

    /**
     * Both createTable calls share one try, so if the first throws, the second table is not
     * created.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, InfoCache.class);
            TableUtils.createTable(connectionSource, TopicCache.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * Empty, so a higher DATABASE_VERSION leaves the existing tables and their rows as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }
}
