/*
 * Static reads and writes over the InfoCache table. Each method fetches the shared DAO from
 * DbCenter and turns a null DAO or an SQLException into a default result instead of throwing.
 * Lookups return the json or readed value of the first matching row. Saves insert or overwrite a
 * row by infoId and raise a shared change flag.
 */
package com.example.geeklibrary.Db;

import com.example.geeklibrary.Db.cache.InfoCache;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class DbInfoCacheLogic {
    /**
     * Set to true after each save that reaches the DAO; nothing in this class sets it back to
     * false.
     */
    public static boolean is_change = false;
    /**
     * Matches rows on both pageType and pageNum. Returns the first row's json, or an empty string
     * when no row matches, the DAO is null or the query fails.
     */
    public static String getPageInfoCache(int pageType, int pageNum) {
        String json = "";
        try {
            Dao<InfoCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoInfoCache();
            if (dao != null) {
                QueryBuilder<InfoCache, String> queryBuilder = dao.queryBuilder();
                Where<InfoCache, String> where = queryBuilder.where();
                where.eq("pageType", pageType);
                where.and();
                where.eq("pageNum", pageNum);
                List<InfoCache> list = queryBuilder.query();
                // If several rows share the page pair, only the first one returned is used; the
                // query sets no order.
                if (list.size() > 0) {
                    json = list.get(0).json;
                } else {
                    json = "";
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Same as the page lookup but keyed on infoId, the table's id column, so at most one row can
     * match.
     */
    public static String getPageInfoCacheById(String infoId) {
        String json = "";
        try {
            Dao<InfoCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoInfoCache();
            if (dao != null) {
                QueryBuilder<InfoCache, String> queryBuilder = dao.queryBuilder();
                Where<InfoCache, String> where = queryBuilder.where();
                where.eq("infoId", infoId);
                List<InfoCache> list = queryBuilder.query();
                if (list.size() > 0) {
                    json = list.get(0).json;
                } else {
                    json = "";
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return json;
    }
    /**
     * True only when a row has this infoId, also has the given infoType, and has its readed flag
     * set. A type mismatch, a missing row or an error all give false.
     */
    public static boolean isReadInfo(int infoType, String infoId) {
        boolean readed = false;
        try {
            Dao<InfoCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoInfoCache();
            if (dao != null) {
                QueryBuilder<InfoCache, String> queryBuilder = dao.queryBuilder();
                Where<InfoCache, String> where = queryBuilder.where();
                where.eq("infoId", infoId);
                where.and();
                where.eq("infoType", infoType);
                List<InfoCache> list = queryBuilder.query();
                if (list.size() > 0) {
                    readed = list.get(0).readed;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return readed;
    }


    /**
     * createOrUpdate inserts a new row or replaces the one with the same infoId. The method
     * returns true even when the DAO is null or the write throws, so the result does not confirm a
     * save.
     */
    public static boolean saveInfoCacheModle(InfoCache modle) {
        try {
            Dao<InfoCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoInfoCache();
            if (dao != null) {
                dao.createOrUpdate(modle);
                is_change = true;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }
}
