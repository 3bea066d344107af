/*
 * Static helpers over the TopicCache table, keyed by message id: clear the table, delete or fetch
 * one row, test whether a row exists, list all rows, and insert or overwrite one. Each gets the
 * DAO through DbCenter. On a null DAO or an SQLException it prints the error and falls back to a
 * default: nothing, null, false, an empty list or true.
 */
package com.example.geeklibrary.Db.cache;

import com.example.geeklibrary.Db.DbCenter;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DbTopicCacheLogic {
    /**
     * Raw SQL removes every row but keeps the table itself.
     */
    public static void cleanAllTopicCache() {
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                dao.executeRawNoArgs("delete from TopicCache");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * deleteById works because messgeId is the id column. An unknown id deletes nothing and still
     * returns true.
     */
    public static boolean deleteTopicCacheByID(String messageId) {
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                dao.deleteById(messageId);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }
    /**
     * Returns the row whose messgeId equals the argument, or null when none matches, the DAO is
     * null or the query fails. The column string must keep the field's spelling, because OrmLite
     * names the column after the field.
     */
    public static TopicCache getContentTopicCacheById(String messageId) {
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                QueryBuilder<TopicCache, String> queryBuilder = dao.queryBuilder();
                Where<TopicCache, String> where = queryBuilder.where();
                where.eq("messgeId", messageId);
                List<TopicCache> list = queryBuilder.query();
                if (list.size() > 0) {
                    return list.get(0);
                } else {
                    return null;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * Returns whether a row with this id exists, not the row itself. A null DAO or a failed query
     * gives false.
     */
    public static boolean getTopicCacheById(String messageId) {
        boolean isExit = false;
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                QueryBuilder<TopicCache, String> queryBuilder = dao.queryBuilder();
                Where<TopicCache, String> where = queryBuilder.where();
                where.eq("messgeId", messageId);
                List<TopicCache> list = queryBuilder.query();
                if (list.size() > 0) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return isExit;
    }

    /**
     * Starts from an empty list, so a null DAO or a failed query yields an empty list rather than
     * null.
     */
    public static List<TopicCache> getTopicModle() {
        List<TopicCache> cache_list = new ArrayList<>();
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                QueryBuilder<TopicCache, String> queryBuilder = dao.queryBuilder();
                cache_list = queryBuilder.query();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return cache_list;
    }

    /**
     * Inserts a new row or replaces the one with the same messgeId. Returns true whatever
     * happened.
     */
    public static boolean saveTopicCacheModle(TopicCache modle) {
        try {
            Dao<TopicCache, String> dao = DbCenter.INSTANCE.getDbHelper().getDaoTopicCache();
            if (dao != null) {
                dao.createOrUpdate(modle);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }
}
