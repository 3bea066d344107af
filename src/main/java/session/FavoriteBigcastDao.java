/*
 * Saves a favorite through the ORMLite DAO from OrmHelperManager, bracketing the work with acquire
 * and a release in finally.
 */
package session;

import android.content.Context;

import com.rendatro.qcy.entity.FavoriteBigcast;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

public class FavoriteBigcastDao extends BaseDao {

	public Context context;

	public FavoriteBigcastDao(Context context) {
		super();
		this.context = context;
	}

    /**
     * 保存收藏
     * 
     * @param favorite
     * @return
     */
	public boolean saveFavorite(FavoriteBigcast favorite) {

		int ret = -1;

		OrmHelperManager.getInstance(context).acquire();

		try {

            Dao<FavoriteBigcast, Integer> favorieDao = OrmHelperManager.getInstance(context).getHelper().getFavoriteBigcastDao();
            //判断是否存在id的收藏
            List<FavoriteBigcast> result = favorieDao.queryBuilder().where().eq("id", favorite.getUserid()).query();
            if(result==null || result.isEmpty()){
                //A 不存在 直接添加收藏
                ret = favorieDao.create(favorite);
            }else{
                //B 存在
                ret = favorieDao.update(favorite);
            }

		} catch (SQLException e) {
			ret = -1;
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();

		}

		// True only when create or update reported at least one changed row; an SQLException
		// leaves -1 and gives false.
		return ret > 0;
	}

}
