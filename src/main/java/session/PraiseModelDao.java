/*
 * Keeps one like flag per item id in the ORMLite praise table, each call bracketed by
 * OrmHelperManager acquire and a release in finally. hasPraise is also where a row is first
 * created, with the flag false, while setPraised only updates rows that already exist, so a flag
 * can be set only after hasPraise or savePraise has stored the id.
 */
package session;

import android.content.Context;

import com.rendatro.qcy.entity.PraiseModel;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 赞 持久
 * 
 */
public class PraiseModelDao extends BaseDao {

    public Context context;

    public PraiseModelDao(Context context) {
        super();
        this.context = context;
    }

    /**
     * 点赞记录入库
     * 
     * @param info
     * @return
     */
    public boolean savePraise(PraiseModel info) {

        int ret = -1;

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<PraiseModel, Integer> baseModelDao = OrmHelperManager.getInstance(context).getHelper().getPraiseModelDao();

            List<PraiseModel> result2 = baseModelDao.queryBuilder().query();
            // Upsert by id: an existing row lends its localId so update rewrites it, otherwise a
            // new row is created.
            List<PraiseModel> result = baseModelDao.queryBuilder().where().eq("id", info.getId()).query();
            if (result == null || result.isEmpty()) {
                // 不存在
                ret = baseModelDao.create(info);
            } else {
                // 存在
                info.setLocalId(result.get(0).getLocalId());
                ret = baseModelDao.update(info);
            }

        } catch (SQLException e) {
            ret = -1;
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();

        }

        // True when create or update changed at least one row; -1 from an SQLException gives
        // false.
        return ret > 0;
    }

    /**
     * 查询是否点赞
     * 
     * @param ssid
     * @return
     */
    public boolean hasPraise(int ssid) {

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<PraiseModel, Integer> modelDao = OrmHelperManager.getInstance(context).getHelper().getPraiseModelDao();

            List<PraiseModel> result = modelDao.queryBuilder().where().eq("id", ssid).query();

            // Reading has a side effect: an unknown id gets a stored row with the flag false,
            // which setPraised can later update.
            if (result == null || result.isEmpty()) {

                // 不存在, 创建无赞一条记录
                PraiseModel praiseModel = new PraiseModel();
                praiseModel.setId(ssid);
                praiseModel.setHas_praise(false);
                // The count from create is ignored; an SQLException here still lands in the catch
                // and returns false.
                modelDao.create(praiseModel);

                return false;

            } else {

                return result.get(0).isHas_praise();
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();

        }

        return false;

    }

    /**
     * 设置为点赞
     * 
     * @param ssid
     * @return
     */
    public boolean setPraised(int ssid) {

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<PraiseModel, Integer> modelDao = OrmHelperManager.getInstance(context).getHelper().getPraiseModelDao();

            List<PraiseModel> result = modelDao.queryBuilder().where().eq("id", ssid).query();

            // An unknown id is left untouched and the method returns false.
            if (result == null || result.isEmpty()) {
                // 不存在，不处理
            } else {
                // The fresh object carries only localId, id and the true flag, so update writes
                // those values and any other fields in their default state.
                PraiseModel innerMode = new PraiseModel();
                innerMode.setLocalId(result.get(0).getLocalId());
                innerMode.setHas_praise(true);
                innerMode.setId(ssid);
                return modelDao.update(innerMode) > 0;
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();

        }

        return false;

    }

}
