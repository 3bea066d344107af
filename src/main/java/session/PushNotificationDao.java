package session;

import android.content.Context;

import com.rendatro.qcy.entity.PushNotificationMsg;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.sql.SQLException;
import java.util.List;

/**
 * 消息dao 持久
 */
public class PushNotificationDao extends BaseDao {

	public Context context;

	public PushNotificationDao(Context context) {
		super();
		this.context = context;
	}

    /**
     * 插入一条未读文章消息
     * @param id
     * @param type
     */
	public void insertUnread(String id, int type) {

		// Always creates a new row, even when one with this action exists; the id argument is
		// stored in action.
		OrmHelperManager.getInstance(context).acquire();
		try {

			Dao<PushNotificationMsg, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

			PushNotificationMsg msg = new PushNotificationMsg();
			msg.action = id;
			msg.read = false;
			msg.type = type;
			dao.create(msg);

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			OrmHelperManager.getInstance(context).release();
		}

	}
	
	/**
	 * 插入一条已读文章消息
	 * @param id
	 * @param type
	 */
	public void insertRead(String id, int type) {
		
		// Same as insertUnread but marked read; duplicates per action are possible here too.
		OrmHelperManager.getInstance(context).acquire();
		try {
			
			Dao<PushNotificationMsg, Integer> msgDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();
			
			PushNotificationMsg msg = new PushNotificationMsg();
			msg.action = id;
			msg.read = true;
			msg.type = type;
			msgDao.create(msg);
			
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			OrmHelperManager.getInstance(context).release();
		}
		
	}

    /**
     * 保存消息，有则更新
     * @param msg
     * @return
     */
	public boolean save(PushNotificationMsg msg) {

		int ret = -1;

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<PushNotificationMsg, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

            // Upsert keyed on localId; an existing row is overwritten by the whole message.
            List<PushNotificationMsg> result = dao.queryBuilder().where().eq("localId", msg.localId).query();

			if (result == null || result.isEmpty()) {
                //A 不存在 直接创建
                ret = dao.create(msg);
            }else {
                //B 已存在 更新即可
                ret = dao.update(msg);
            }

		} catch (SQLException e) {
			ret = -1;
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();

		}

		return ret > 0;
	}

    /**
     * 删除所有记录
     * @return
     */
	public int deleteAll() {

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<PushNotificationMsg, Integer> unreadDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

			List<PushNotificationMsg> result = unreadDao.queryForAll();

			DeleteBuilder<PushNotificationMsg, Integer> deleteBuilder = unreadDao.deleteBuilder();
			for (PushNotificationMsg msg : result) {
				deleteBuilder.where().eq("id", msg.id);
			}
			return deleteBuilder.delete();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return -1;
	}

    /**
     * 计算未读消息数
     * @param type
     * @return
     */
	public int countUnread(int type) {

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<PushNotificationMsg, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

			// Counted by loading every unread row of this type; the list size is the count.
			List<PushNotificationMsg> result = dao.queryBuilder().where().eq("type", type).and().eq("read", false).query();

			if (result == null) {
				return 0;
			} else {
				return result.size();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return 0;
	}

    /**
     * 是否已读
     * @param action
     * @param type
     * @return
     */
    public boolean readOrCreate(String action, int type) {

        boolean read = false;

        OrmHelperManager.getInstance(context).acquire();
        try {

            Dao<PushNotificationMsg, Integer> msgDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

            // An unseen action is stored as already read and reported true, so only a stored row
            // with read false reports unread.
            List<PushNotificationMsg> result = msgDao.queryBuilder().where().eq("action", action).query();

            if (result == null || result.isEmpty()) {

                PushNotificationMsg msg = new PushNotificationMsg();
                msg.action = action;
                msg.read = true;
                msg.type = type;
                msgDao.create(msg);

                read = true;

            } else {
                // With several rows for one action, only the first match's flag counts.
                read = result.get(0).read;
            }

        } catch (SQLException e) {

            // Any SQLException reports unread.
            read = false;

            e.printStackTrace();

        } finally {
            OrmHelperManager.getInstance(context).release();
        }

        return read;
    }

    /**
     * 文章是否已读
     * @param articleId
     * @param type
     * @return
     */
	public boolean markRead(String articleId, int type) {

		OrmHelperManager.getInstance(context).acquire();
		try {

			Dao<PushNotificationMsg, Integer> msgDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

			// A new article gets a read row, otherwise the first match is set read. Both paths
			// return true; only an SQLException returns false.
			List<PushNotificationMsg> result = msgDao.queryBuilder().where().eq("action", articleId).query();

			if (result == null || result.isEmpty()) {

				PushNotificationMsg msg = new PushNotificationMsg();
				msg.action = articleId;
				msg.read = true;
				msg.type = type;
				msgDao.create(msg);

                return true;

			} else {

                PushNotificationMsg msg = result.get(0);
                msg.read = true;
                msgDao.update(msg);

                return result.get(0).read;

			}

		} catch (SQLException e) {

            e.printStackTrace();

            return false;

		} finally {
			OrmHelperManager.getInstance(context).release();
		}

	}

    /**
     * 设置某文章已读
     * @param id
     * @return
     */
    public boolean markReadById(String id) {

        OrmHelperManager.getInstance(context).acquire();

        try {

            Dao<PushNotificationMsg, Integer> msgDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();

            List<PushNotificationMsg> result = msgDao.queryBuilder().where().eq("id", id).query();

            if (result == null || result.isEmpty()) {//表中无该id文章

                PushNotificationMsg msg = new PushNotificationMsg();
                msg.action = id;
                msg.read = true;
                msgDao.create(msg);

            } else {

                PushNotificationMsg msg = result.get(0);
                msg.read = true;
                msgDao.update(msg);

            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            OrmHelperManager.getInstance(context).release();
        }

        return false;
    }

    /**
     * 设置所有与之相关的消息已读
     * @param type
     * @return
     */
	public int markAllRead(int type) {

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<PushNotificationMsg, Integer> unreadDao = OrmHelperManager.getInstance(context).getHelper().getPushNotificationMsgDao();
			// One UPDATE sets read on every row of this type and returns the changed-row count; -1
			// only on an SQLException.
			UpdateBuilder<PushNotificationMsg, Integer> updateBuilder = unreadDao.updateBuilder();
			updateBuilder.where().eq("type", type);
			updateBuilder.updateColumnValue("read", true);
			return updateBuilder.update();

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return -1;
	}

}
