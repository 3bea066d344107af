/*
 * Keeps a local table of stocks keyed by code, with name and pinyin columns, and answers lookups
 * from it. Every method acquires OrmHelperManager first and releases it in finally, and reads go
 * through the ORMLite stock DAO. Writes upsert by code, either a whole list in one SQLite
 * transaction or a single row, and deletes remove rows found by code or all rows. Lookups print
 * and swallow SQLException, falling back to an empty map or null.
 */
package session;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rendatro.qcy.entity.stock.Fmstock;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票信息 持久
 *
 */
@Deprecated
public class FmstockDao extends BaseDao {

	public Context context;

	public FmstockDao(Context context) {
		super();
		this.context = context;
	}

	/**
	 * New codes are inserted with raw ContentValues into the fmstock table and known ones updated
	 * through the DAO, all inside one transaction on the writable database.
	 */
	public void saveAll(List<Fmstock> fmstocks) {

		OrmHelperManager.getInstance(context).acquire();

		SQLiteDatabase database = null;

		try {

			database = OrmHelperManager.getInstance(context).getHelper().getWritableDb();
			database.beginTransaction();

			Dao<Fmstock, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getFmstockDao();
			for (Fmstock info : fmstocks) {

				List<Fmstock> result = dao.queryBuilder().where().eq("code", info.getCode()).query();
				if (result == null || result.isEmpty()) {

					ContentValues contentValues = new ContentValues();
					contentValues.put("code", info.getCode());
					contentValues.put("type", info.getType());
					contentValues.put("name", info.getName());
					contentValues.put("namePinyin", info.getNamePinyin());
					contentValues.put("namePinyinShort", info.getNamePinyinShort());
					// Only these five columns are written on insert; other fields of the stock are
					// not stored here.
					database.insert("fmstock", null, contentValues);

				} else {
					// 存在
					info.setLocalId(result.get(0).getLocalId());
					dao.update(info);
				}
			}

			// Reached only if no SQLException was thrown; otherwise endTransaction below rolls
			// back every insert and update of the batch.
			database.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭事务
			if (database != null) {
				database.endTransaction();
			}

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

	}

	/**
	 * 保存股票信息
	 * 
	 * @param info
	 * @return
	 */
	public boolean save(Fmstock info) {

		int ret = -1;

		OrmHelperManager.getInstance(context).acquire();

		try {

			// 保存
			Dao<Fmstock, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getFmstockDao();

			List<Fmstock> result = dao.queryBuilder().where().eq("code", info.getCode()).query();

			if (result == null || result.isEmpty()) {
				// A code not stored yet is created; otherwise the stored localId is reused and
				// that row updated.
				ret = dao.create(info);
			} else {
				// 存在
				info.setLocalId(result.get(0).getLocalId());
				ret = dao.update(info);
			}

		} catch (SQLException e) {
			ret = -1;
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();

		}

		// A row count above zero means success; an SQLException resets ret to -1 and gives false.
		return ret > 0;
	}

	/**
	 * 删除所有股票
	 * 
	 * @return
	 */
	public boolean deleteAll() {

		int ret = -1;

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<Fmstock, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getFmstockDao();

			// Every row is loaded and deleted one by one; ret keeps only the last delete's count,
			// so the result reflects the final row.
			List<Fmstock> result = dao.queryBuilder().query();

			// An empty table leaves ret at -1, so the call returns false.
			if (result == null || result.isEmpty()) {
				ret = -1;
			} else {
				// 存在
				for (Fmstock info : result) {
					ret = dao.delete(info);
				}

			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return ret > 0;
	}

	/**
	 * 删除股票
	 * 
	 * @param info
	 * @return
	 */
	public boolean delete(Fmstock info) {

		int ret = -1;

		OrmHelperManager.getInstance(context).acquire();

		try {

			Dao<Fmstock, Integer> dao = OrmHelperManager.getInstance(context).getHelper().getFmstockDao();

			List<Fmstock> result = dao.queryBuilder().where().eq("code", info.getCode()).query();

			if (result == null || result.isEmpty()) {
				// 不存在
				ret = -1;
			} else {
				// Only the first row with this code is removed; a code not found returns false.
				ret = dao.delete(result.get(0));
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return ret > 0;
	}

	/**
	 * 搜索股票
	 * 
	 * @param keyCode
	 * @return
	 */
	public List<Fmstock> search(String keyCode) {

		OrmHelperManager.getInstance(context).acquire();

		// A null key releases the acquire made just above before returning null, keeping acquire
		// and release paired.
		if (keyCode == null) {
			OrmHelperManager.getInstance(context).release();
			return null;
		}

		try {

			// The key is lowercased and wrapped in % wildcards, so "ab" becomes "%ab%" and matches
			// any code, name or short pinyin containing it.
			String key = keyCode.toLowerCase();

            //code like code or name like name or namePinyinShort like namePinyinShort
			List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where()
					.like("code", "%" + key + "%").or().like("name", "%" + key + "%").or().like("namePinyinShort", "%" + key + "%").query();

			// Null, empty and failed queries all come back as null, so callers never receive an
			// empty list.
			if (result == null) {
				return null;
			} else if (result.size() > 0) {
				return result;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return null;
	}

	/**
	 * 查询 type 为 0 的股票 code => name
	 * 
	 * @return
	 */
	public Map<String, String> getCodeNameMap() {

		Map<String, String> map = new HashMap<String, String>();

		OrmHelperManager.getInstance(context).acquire();

		try {

			// Duplicate codes collapse to one entry, the row read last winning; no rows or an
			// SQLException give an empty map, never null.
			List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().eq("type", 0).query();

			for (Fmstock info : result) {
				map.put(info.getCode(), info.getName());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return map;
	}
	
	/**
	 * 查询所有股票 code => name
	 *
	 * @return
	 */
	public Map<String, String> getAllCodeNameMap() {

		Map<String, String> map = new HashMap<String, String>();

		OrmHelperManager.getInstance(context).acquire();

		try {

			List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().query();

			for (Fmstock info : result) {
				map.put(info.getCode(), info.getName());
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return map;
	}

    /**
     * 查询所有停牌股票 code => name
     * 停牌字段 isSuspend="1" 则该股票停牌
     * @return
     */
    public Map<String, String> getSuspendedCodeNameMap() {

        Map<String, String> map = new HashMap<String, String>();

        OrmHelperManager.getInstance(context).acquire();

        try {

            // isSuspend is compared with the string "1", so only rows storing that value count as
            // suspended.
            List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().eq("isSuspend", "1").query();

            for (Fmstock info : result) {
                map.put(info.getCode(), info.getName());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();
        }

        return map;
    }

    /**
     * 查询所有停牌股票 name=>code
     * 停牌字段 isSuspend="1" 则该股票停牌
     * @return
     */
    public Map<String, String> getSuspendedNameCodeMap() {

        Map<String, String> map = new HashMap<String, String>();

        OrmHelperManager.getInstance(context).acquire();

        try {

            List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().eq("isSuspend", "1").query();

            for (Fmstock info : result) {
                // Keyed by name here, so two suspended stocks sharing a name keep only the code
                // read last.
                map.put(info.getName(), info.getCode());
            }

        } catch (SQLException e) {
            e.printStackTrace();
        } finally {

            // 关闭
            OrmHelperManager.getInstance(context).release();
        }

        return map;
    }

	/**
	 * 获取第一个股票信息
	 * 
	 * @return
	 */
	public Fmstock getFirst() {

		OrmHelperManager.getInstance(context).acquire();

		try {

			Fmstock result = (Fmstock) OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().queryForFirst();

			// Null when the table is empty or the query fails.
			if (result != null) {
				return result;
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		return null;
	}

	/**
	 * 根据code查code
	 * 
	 * @param code
	 * @return
	 */
	public String findCode(String code) {

		OrmHelperManager.getInstance(context).acquire();

		try {

			// Substring match, so input "0001" returns the first stored code containing it, in
			// whatever order the query yields rows.
			List<Fmstock> result = OrmHelperManager.getInstance(context).getHelper().getFmstockDao().queryBuilder().where().like("code", "%" + code + "%").query();

			if (result != null && result.size() > 0) {
				return result.get(0).getCode();
			}

		} catch (SQLException e) {
			e.printStackTrace();
		} finally {

			// 关闭
			OrmHelperManager.getInstance(context).release();
		}

		// No match, or a failed query, falls back to prefixing "sz", so "000001" becomes
		// "sz000001".
		return "sz" + code;
	}

}
