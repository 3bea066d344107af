/*
 * Stores and reads comment like records through an ORMLite DAO taken from the shared
 * OrmHelperManager. Each method calls acquire before touching the helper and release in a finally
 * block, so the two stay paired even when a query throws.
 */
package session;

import android.content.Context;

import com.rendatro.qcy.entity.CommentPraise;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 点赞记录dao
 *
 */
public class CommentPraiseDao extends BaseDao {
    public Context context;

    public CommentPraiseDao(Context context) {
        super();
        this.context = context;
    }

    /**
     * 保存点赞记录
     *
     * @param praise
     * @return
     */
    public boolean savePraise(CommentPraise praise) {

        int ret = -1;

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<CommentPraise, Integer> praiseDao = OrmHelperManager.getInstance(context).getHelper().getCommentPraiseDao();
            //判断是否存在id的点赞记录
            List<CommentPraise> result = praiseDao.queryBuilder().where().eq("id", praise.id).query();
            if (result == null || result.isEmpty()) {
                //A 不存在 直接点赞入库
                ret = praiseDao.create(praise);
            } else {
                //B 存在
                ret = praiseDao.update(praise);
            }

        } catch (SQLException e) {
            ret = -1;
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();

        }

        // create and update return the number of changed rows, so 1 gives true while 0, or the -1
        // set on SQLException, gives false.
        return ret > 0;
    }

    /**
     * 查询是否点赞：默认无点赞
     *
     * @param id
     * @return
     */
    public boolean hasPraise(String id) {

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<CommentPraise, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getCommentPraiseDao();

            List<CommentPraise> result = dao.queryBuilder().where().eq("id", id).query();

            // Only the first matching row is read; no row, or an SQLException below, reports not
            // liked.
            if (result.size() == 0) {
                //不存在
                return false;
            } else {
                return result.get(0).hasPraise;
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
