/*
 * Stores a user's watch-list stocks as SelfStock rows keyed by localCode and user_id, through the
 * DAO from DatabaseHelper. Every database method calls OrmHelperManager acquire first and release
 * in finally, so the shared helper stays open while it runs. Row order lives in the index column:
 * a new row usually gets the user's highest index plus one. getStocks reads that order ascending
 * and getStocksDesc descending, so the latest addition comes first in the descending list. SQL
 * errors are caught and become false, null or an empty list, or true in isUnderLimit.
 */
package session;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendatro.qcy.entity.SelfStock;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 自选股数据操作类
 */
public class SelfStockDao extends BaseDao {

    public Context context;

    /**
     * Each method looks up the manager from this context on every call, and getInstance also sets
     * the manager's context to this context's application context.
     */
    public SelfStockDao(Context context){
        this.context = context;
    }

    /**
     * 是否可以添加自选股 */
    public synchronized static boolean isUnderLimit(Context context, String userId){

        // A user with 99 rows may still add a stock; one with 100 may not.
        int limit = 100;
        OrmHelperManager.getInstance(context).acquire();

        try {
            // The user's whole list is loaded only so its size can be compared with the limit.
            List<SelfStock> stockList = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao().queryBuilder().where().eq("user_id",userId).query();
            if (stockList != null && stockList.size() < limit) {
                return true;
            }else{
                return false;
            }
        } catch (SQLException e) {
            // A failed query returns true, so an error does not block the add.
            return true;
        }finally{
            OrmHelperManager.getInstance(context).release();
        }
    }

    public boolean saveStock(SelfStock stock, String userId){

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<SelfStock, Integer> selfStockDao = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao();

            // The lookup matches both stock code and user, so the same code is looked up
            // separately for each user.
            SelfStock existedStock =  selfStockDao.queryBuilder().where().eq("localCode", stock.getLocalCode()).and().eq("user_id",userId).queryForFirst();

            int ok = -1;

            // Set before branching so both the update and the create write this user id.
            stock.setUser_id(userId);

            if(existedStock != null){
                // 如果是更新，则保持索引和价格不变
                stock.setLocalId(existedStock.getLocalId());//沿用已有记录的localId
                stock.setLocalChange(existedStock.getLocalChange());
                stock.setLocalPrice(existedStock.getLocalPrice());
                stock.setIndex(existedStock.getIndex());
                stock.setUser_id(userId);
                ok = selfStockDao.update(stock);
            }else{
                // 如果是新增，则按照顺序，排在最前面
                // 1 找到最大的index，如果存在则新增的index为该index+1
                SelfStock existedStockWithMaxIndex = selfStockDao.queryBuilder().orderBy("index", false).where().eq("user_id",userId).queryForFirst();
                if(existedStockWithMaxIndex == null){
                    // This is the user's first row, so the index is left as the caller set it.
                    ok = selfStockDao.create(stock);
                }else{
                    // Example: if the user's highest index is 7, the new row gets 8 and is listed
                    // first by getStocksDesc.
                    stock.setIndex(existedStockWithMaxIndex.getIndex() + 1);
                    ok = selfStockDao.create(stock);
                }
            }

            // ORMLite create and update return the number of rows written, so at least one row
            // must be written for true.
            return ok > 0 ? true : false;

        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }finally {
            OrmHelperManager.getInstance(context).release();
        }
    }

    public boolean insertStock(SelfStock stock, String userId){

        // The create time and user id are set on the object returned by clone, and that object is
        // what gets saved.
        SelfStock selfStockDb = stock.clone();
        selfStockDb.setCreate_time(System.currentTimeMillis());
        selfStockDb.setUser_id(userId);

        return saveStock(selfStockDb, userId);
    }

    /**
     * 删除自选股
     * @param stocks 要删除的自选股
     * @return 是否删除成功
     */
    public synchronized boolean deleteStocks(List<SelfStock> stocks){

        int ok = -1 ;
        OrmHelperManager.getInstance(context).acquire();
        SQLiteDatabase db = null;

        try {

            // The delete runs between beginTransaction and endTransaction on the writable
            // database. If delete throws, setTransactionSuccessful is skipped and endTransaction
            // in finally rolls the work back.
            db = OrmHelperManager.getInstance(context).getHelper().getWritableDb();
            db.beginTransaction();

            ok = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao().delete(stocks);

            db.setTransactionSuccessful();
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            if(db != null){
                db.endTransaction();
            }
            OrmHelperManager.getInstance(context).release();
        }
        // ok stays -1 when delete throws, so an error returns false.
        return ok > 0 ? true : false;
    }

    public synchronized boolean deleteStockByCode(String stockCode, String userId){

        int ok = -1 ;
        OrmHelperManager.getInstance(context).acquire();
        SQLiteDatabase db = null;
        try{

            db = OrmHelperManager.getInstance(context).getHelper().getWritableDb();
            db.beginTransaction();

            Dao<SelfStock, Integer> selfStockDao = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao();

            // Only the first row that matches this code and user is deleted.
            SelfStock selfStock = selfStockDao.queryBuilder().where().eq("localCode",stockCode).and().eq("user_id", userId).queryForFirst();
            if(selfStock != null){
                ok = selfStockDao.delete(selfStock);
            }else{
                // A code that is not stored counts as success. Returning here still runs finally,
                // which ends the transaction without the success mark and releases the helper.
                return true;
            }

            db.setTransactionSuccessful();
        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            if(db != null){
                db.endTransaction();
            }
            OrmHelperManager.getInstance(context).release();
        }

        return ok > 0 ? true : false;
    }

    /**
     *  添加或者更新单条自选股
     *
     *  1、如果存在则更新，不存在，则insert并放在第一向
     *  2、用于接受底层推送的自选股
     *
     * @param stock 自选股信息
     * @param userId
     * @return true 表示成功，否则表示失败
     */
    public boolean upsertStock(SelfStock stock, String userId){

        OrmHelperManager.getInstance(context).acquire();
        boolean result = false;
        try {
            Dao<SelfStock, Integer> selfStockDao = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao();
            SelfStock selfStock = selfStockDao.queryBuilder().where().eq("localCode", stock.getLocalCode()).and().eq("user_id",userId).queryForFirst();

            int ok = -1;
            stock.setUser_id(userId);

            // Unlike saveStock, an update here keeps the incoming index, which lets saveStocks
            // reorder stored rows. Id, change and price still come from the stored row.
            if(selfStock != null){
                stock.setLocalId(selfStock.getLocalId());//沿用已有记录的localId
                stock.setLocalChange(selfStock.getLocalChange());
                stock.setLocalPrice(selfStock.getLocalPrice());
                stock.setUser_id(userId);
                ok = selfStockDao.update(stock);
            }else{
                // A code not yet stored goes on top with the user's highest index plus one. This
                // replaces any index the caller set, unless the user has no rows yet.
                SelfStock existedStockWithMaxIndex = selfStockDao.queryBuilder().orderBy("index", false).where().eq("user_id",userId).queryForFirst();
                if(existedStockWithMaxIndex == null){
                    ok = selfStockDao.create(stock);
                }else{
                    stock.setIndex(existedStockWithMaxIndex.getIndex() + 1);
                    ok = selfStockDao.create(stock);
                }
            }

            result =  ok > 0 ? true : false;

        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            OrmHelperManager.getInstance(context).release();
        }
        return result;
    }

    /**
     *  批量保存自选股，并按照顺序赋值index
     * @param stocks 自选股列表
     * @param userId
     * @return false 表示保存失败，true表示保存成功
     */
    public boolean saveStocks(List<SelfStock> stocks, String userId){

        if(stocks != null && !stocks.isEmpty()){

            int size = stocks.size();
            int successNum = 0;
            // Walks the list backwards and gives each element index size minus i. For three
            // stocks, element 2 gets 1, element 1 gets 2 and element 0 gets 3, so element 0 comes
            // first in getStocksDesc. Only rows already stored keep these values; new codes get
            // the highest index plus one from upsertStock.
            for(int i=stocks.size()-1; i >= 0; i--){
                SelfStock selfStock = stocks.get(i);
                selfStock.setIndex(size-i);
                if(this.upsertStock(selfStock, userId)){
                    successNum += 1;
                }
            }

            // True only if every upsert succeeded. Rows saved before a failure stay saved.
            return successNum == size ? true : false;
        }else{
            // A null or empty list returns false without touching the database.
            return false ;
        }
    }

    /**
     * 通过code获取stock
     * @param code
     * @param userId
     * @return SelfStock 存在，否则不存在
     */
    public SelfStock getStockByCode(String code, String userId){

        // Stays null when no row matches and also when the query throws, so a null result covers
        // both cases.
        SelfStock result = null;
        OrmHelperManager.getInstance(context).acquire();
        try{
            result = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao().queryBuilder().where().eq("localCode", code).and().eq("user_id",userId).queryForFirst();
            if(result != null){
                return result;
            }else{
                return null;
            }

        }catch (SQLException e){
            e.printStackTrace();
        }finally {
            OrmHelperManager.getInstance(context).release();
        }

        return result;
    }

    public synchronized List<SelfStock> getStocks(String userId){
        OrmHelperManager.getInstance(context).acquire();
        // Starts as an empty list, so a failed query returns an empty list rather than null.
        List<SelfStock> list = new ArrayList<>();
        try {
            // Ascending index puts the lowest index, and so the earliest-placed rows, first.
            list = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao().queryBuilder().orderBy("index",true).where().eq("user_id",userId).query();
        } catch (SQLException e) {
            // 查询失败时返回空列表
        }finally {
            OrmHelperManager.getInstance(context).release();
        }
        return list ;
    }

    public synchronized List<SelfStock> getStocksDesc(String userId){
        OrmHelperManager.getInstance(context).acquire();
        List<SelfStock> stocks = null;
        try {
            stocks = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao().queryBuilder().orderBy("index",false).where().eq("user_id",userId).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            OrmHelperManager.getInstance(context).release();
        }
        // Turns a failed query into an empty list, matching getStocks.
        return stocks == null ? new ArrayList<SelfStock>() : stocks;
    }

    /**
     * 将已有的自选股移到顶部（index设为当前最大index+1）
     * @param newStock
     * @return
     */
    public boolean appendStock(SelfStock newStock,String userId){

        OrmHelperManager.getInstance(context).acquire();
        int result = -1;
        try {
            Dao<SelfStock, Integer> selfStockDao = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao();
            // Only updates, by the id on newStock, so the stock must already be stored. Example:
            // with a top index of 12 it becomes 13.
            SelfStock existedMaxIndexStock = selfStockDao.queryBuilder().orderBy("index", false).where().eq("user_id",userId).queryForFirst();
            // If the user has no rows, nothing is written and false is returned.
            if(existedMaxIndexStock != null){
                newStock.setIndex(existedMaxIndexStock.getIndex() + 1);
                result = selfStockDao.update(newStock);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            OrmHelperManager.getInstance(context).release();
        }

        return result > 0 ? true : false;
    }


    /**
     * 更新自选股行情字段，不更新索引
     * @param stock
     * @param userId
     */
    public synchronized void updateStockFields(SelfStock stock, String userId){
        OrmHelperManager.getInstance(context).acquire();
        Dao<SelfStock, Integer> selfStockDao;

        try {
            selfStockDao = OrmHelperManager.getInstance(context).getHelper().getSelfStockDao();
            // Copies only market-data fields onto the stored row, so index, id, user and create
            // time keep their stored values. A code that is not stored for this user is ignored.
            SelfStock selfStock = selfStockDao.queryBuilder().where().eq("localCode", stock.getLocalCode()).and().eq("user_id", userId).queryForFirst();
            if (selfStock != null) {
                selfStock.setLocalStatus(stock.getLocalStatus());
                selfStock.setLocalPrice(stock.getLocalPrice());
                selfStock.setLocalChange(stock.getLocalChange());
                selfStock.setLocalChangeRatio(stock.getLocalChangeRatio());
                selfStock.setLocalOrigCategory(stock.getLocalOrigCategory());
                selfStock.setLocalCategory(stock.getLocalCategory());
                selfStock.setLocalPrecise(stock.getLocalPrecise());
                selfStock.setLocalUpSpeed(stock.getLocalUpSpeed());//涨速
                selfStock.setLocalTurnoverRate(stock.getLocalTurnoverRate());
                selfStock.setLocalPeRatio(stock.getLocalPeRatio());
                selfStock.setLocalHyBlockName(stock.getLocalHyBlockName());
                selfStock.setLocalHyBlockCode(stock.getLocalHyBlockCode());

                //多日涨幅
                selfStock.setLocalDay5ChgRatio(stock.getLocalDay5ChgRatio());
                selfStock.setLocalDay10ChgRatio(stock.getLocalDay10ChgRatio());
                selfStock.setLocalDay20ChgRatio(stock.getLocalDay20ChgRatio());
                selfStock.setLocalMonthChgRatio(stock.getLocalMonthChgRatio());
                selfStock.setLocalSeasonChgRatio(stock.getLocalSeasonChgRatio());
                selfStock.setLocalThisYearChgRatio(stock.getLocalThisYearChgRatio());

                //主力资金流向
                selfStock.setLocalDayMainNetIn(stock.getLocalDayMainNetIn());
                selfStock.setLocalDayMainNetRatio(stock.getLocalDayMainNetRatio());
                selfStock.setLocalDay3MainNetIn(stock.getLocalDay3MainNetIn());
                selfStock.setLocalDay3MainNetRatio(stock.getLocalDay3MainNetRatio());
                selfStock.setLocalDay5MainNetIn(stock.getLocalDay5MainNetIn());
                selfStock.setLocalDay5MainNetRatio(stock.getLocalDay5MainNetRatio());
                // The update count is not checked and the method returns nothing, so callers
                // cannot tell whether a row changed.
                selfStockDao.update(selfStock);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }finally {
            OrmHelperManager.getInstance(context).release();
        }
    }

    /**
     * Shown when isUnderLimit returns false; it asks the user to tidy up the watch list before
     * adding more.
     */
    public static String getLimitMessage() {
        return "您的自选股过多，请先整理一下";
    }
}
