/*
 * Opens the SQLite cache database through ORMLite and hands out one data-access object per entity.
 * Each object is created on first request and kept until close clears them all. onCreate builds
 * tables for four entities. For any database older than version 21, onUpgrade drops the tables and
 * rebuilds them through onCreate, which discards stored rows.
 */
package com.rendatro.qcy.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendatro.qcy.entity.CommentPraise;
import com.rendatro.qcy.entity.FavoriteBigcast;
import com.rendatro.qcy.entity.PraiseModel;
import com.rendatro.qcy.entity.Product;
import com.rendatro.qcy.entity.PushNotificationMsg;
import com.rendatro.qcy.entity.SelfStock;
import com.rendatro.qcy.entity.stock.Fmstock;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * 数据库
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    public static final String DATABASE_NAME = "cacheData2.db";
    /**
     * Raising this makes the platform call onUpgrade on the next open; from 21 to 22 no branch in
     * onUpgrade runs, so existing tables and rows stay.
     */
    public static final int DATABASE_VERSION = 22;
    public Context context;
    public Dao<Product, Integer> productDao = null;
    public Dao<Fmstock, Integer> fmstockDao = null;
    public Dao<PushNotificationMsg, Integer> pushNotificationMsgDao = null;
    public Dao<PraiseModel, Integer> praiseModelDao = null;
    public Dao<SelfStock, Integer> selfStockDao = null;
    public Dao<FavoriteBigcast, Integer> favoriteBigcastDao = null;
    public Dao<CommentPraise, Integer> commentPraiseDao = null;

    public DatabaseHelper(Context context) {
        // A null cursor factory means the default cursors are used.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    public Dao<CommentPraise, Integer> getCommentPraiseDao() throws SQLException {
        // Each getter fills its field on the first call and returns the same object afterwards,
        // until close resets it.
        if (commentPraiseDao == null) {
            commentPraiseDao = getDao(CommentPraise.class);
        }
        return commentPraiseDao;
    }

    @Override
    public void close() {
        // The fields are cleared after the connection closes, so the next getter asks ORMLite for
        // a fresh data-access object.
        super.close();
        productDao = null;
        fmstockDao = null;
        pushNotificationMsgDao = null;
        praiseModelDao = null;
        selfStockDao = null;
        favoriteBigcastDao = null;
        commentPraiseDao = null;
    }

    public Dao<FavoriteBigcast, Integer> getFavoriteBigcastDao() throws SQLException {
        if (favoriteBigcastDao == null) {
            favoriteBigcastDao = getDao(FavoriteBigcast.class);
        }
        return favoriteBigcastDao;
    }

    public Dao<Fmstock, Integer> getFmstockDao() throws SQLException {
        if (fmstockDao == null) {
            fmstockDao = getDao(Fmstock.class);
        }
        return fmstockDao;
    }

    public Dao<Product, Integer> getProductDao() throws SQLException {
        if (productDao == null) {
            productDao = getDao(Product.class);
        }
        return productDao;
    }

    public Dao<PraiseModel, Integer> getPraiseModelDao() throws SQLException {
        if (praiseModelDao == null) {
            praiseModelDao = getDao(PraiseModel.class);
        }
        return praiseModelDao;
    }

    public Dao<PushNotificationMsg, Integer> getPushNotificationMsgDao() throws SQLException {
        if (pushNotificationMsgDao == null) {
            pushNotificationMsgDao = getDao(PushNotificationMsg.class);
        }
        return pushNotificationMsgDao;
    }

    public SQLiteDatabase getWritableDb() {
        // The first open creates or upgrades the schema through onCreate or onUpgrade.
        return getWritableDatabase();
    }

    public Dao<SelfStock, Integer> getSelfStockDao() throws SQLException {
        if (selfStockDao == null)
            selfStockDao = getDao(SelfStock.class);
        return selfStockDao;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            // Creates only missing tables, so running it again, as onUpgrade does, keeps tables
            // that already exist. A failure becomes unchecked, so the platform's open call fails.
            TableUtils.createTableIfNotExists(connectionSource, PushNotificationMsg.class);
            TableUtils.createTableIfNotExists(connectionSource, PraiseModel.class);
            TableUtils.createTableIfNotExists(connectionSource, SelfStock.class);
            TableUtils.createTableIfNotExists(connectionSource, CommentPraise.class);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }

    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
            int newVersion) {
        try {
            //没有备份数据，直接升级去掉数据库
            if (oldVersion < 21) {
                TableUtils.dropTable(connectionSource, PushNotificationMsg.class, true);
                TableUtils.dropTable(connectionSource, PraiseModel.class, true);
                TableUtils.dropTable(connectionSource, SelfStock.class, true);
                TableUtils.dropTable(connectionSource, Product.class, true);
                TableUtils.dropTable(connectionSource, CommentPraise.class, true);
                onCreate(database, connectionSource);
            }
        } catch (Exception e) {
            // If any drop or create fails, the tables are dropped by raw name and onCreate is
            // tried once more; these names must match the ones the entities map to, and a failure
            // in that second onCreate is thrown out.
            e.printStackTrace();
            for (String table : new String[]{"pushNotificationMsg", "praise", "selfstock", "product", "commentPraise"}) {
                database.execSQL("DROP TABLE IF EXISTS `" + table + "`");
            }
            onCreate(database, connectionSource);
        }
    }
}
