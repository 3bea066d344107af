/*
 * Opens the SQLite cache file through OrmLite and hands out one DAO per entity type, each built by
 * getDao on first request and reused until close clears them all. onCreate makes the cached tables
 * only where missing. onUpgrade carries an older file forward through version-gated steps that
 * drop, alter or copy tables and then call onCreate again, with a drop-everything fallback if a
 * step throws.
 */
package com.briterel.dkwg.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.briterel.dkwg.entity.Bigcast;
import com.briterel.dkwg.entity.CommentPraise;
import com.briterel.dkwg.entity.FavoriteBigcast;
import com.briterel.dkwg.entity.PraiseModel;
import com.briterel.dkwg.entity.Product;
import com.briterel.dkwg.entity.PushNotificationMsg;
import com.briterel.dkwg.entity.SelfStock;
import com.briterel.dkwg.entity.stock.Fmstock;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * Stored in the database file; opening a file whose stored version is lower runs onUpgrade
	 * with the old number and this one.
	 */
	private static final int DATABASE_VERSION = 19;

	private static final String DATABASE_NAME = "cacheData.db";

	private Dao<Product, Integer> productDao = null;

	private Dao<Fmstock, Integer> fmstockDao = null;

	private Dao<PushNotificationMsg, Integer> pushNotificationMsgDao = null;
	private Dao<PraiseModel, Integer> praiseModelDao = null;
	private Dao<SelfStock, Integer> selfStockDao = null;
	private Dao<FavoriteBigcast,Integer> favoriteBigcastDao=null;
	private Dao<Bigcast,Integer> bigcastDao=null;
	private Dao<CommentPraise,Integer> commentPraiseDao=null;
	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);

		// 将context存起来
		this.context = context;
	}

	/**
	 * Lazy getter like the others: if getDao throws SQLException the field stays null, so the next
	 * call tries again.
	 */
	public Dao<Bigcast,Integer> getBigcastDao() throws SQLException{
		if(bigcastDao==null){
			bigcastDao=getDao(Bigcast.class);
		}
		return bigcastDao;
	}
	public Dao<CommentPraise,Integer> getCommentPraiseDao() throws SQLException{
		if(commentPraiseDao==null){
			commentPraiseDao=getDao(CommentPraise.class);
		}
		return commentPraiseDao;
	}
	public Dao<FavoriteBigcast,Integer> getFavoriteBigcastDao()throws SQLException{
		if(favoriteBigcastDao==null){
			favoriteBigcastDao=getDao(FavoriteBigcast.class);
		}
		return favoriteBigcastDao;
	}

	@Override
	public void close() {
		// Fields are cleared after the connection closes so no later getter returns a DAO built on
		// the closed source.
		super.close();
		productDao = null;
		fmstockDao = null;
		pushNotificationMsgDao = null;
		praiseModelDao = null;
		selfStockDao = null;
		favoriteBigcastDao=null;
		bigcastDao=null;
		commentPraiseDao=null;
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

	public Dao<PushNotificationMsg, Integer> getPushNotificationMsgDao()
			throws SQLException {
		if (pushNotificationMsgDao == null) {
			pushNotificationMsgDao = getDao(PushNotificationMsg.class);
		}
		return pushNotificationMsgDao;
	}

	/**
	 * On first call getWritableDatabase opens or creates the file and runs onCreate or onUpgrade
	 * before returning.
	 */
	public SQLiteDatabase getWritableDb() {
		return this.getWritableDatabase();
	}

	public Dao<SelfStock, Integer> getSelfStockDao() throws SQLException {
		if (selfStockDao == null) {
			selfStockDao = getDao(SelfStock.class);
		}
		return selfStockDao;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource) {
		// createTableIfNotExists lets onUpgrade call this again without failing on tables that
		// already exist; only these five entity tables are made here.
		try {
			TableUtils.createTableIfNotExists(connectionSource,
					PushNotificationMsg.class);
			TableUtils.createTableIfNotExists(connectionSource,
					PraiseModel.class);
			TableUtils.createTableIfNotExists(connectionSource, SelfStock.class);
			TableUtils.createTableIfNotExists(connectionSource, Bigcast.class);
			TableUtils.createTableIfNotExists(connectionSource, CommentPraise.class);
		} catch (SQLException e) {
			// The callback can't throw SQLException, so it is wrapped; when onUpgrade calls this
			// inside its try, that catch handles it instead.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		try {
			// The steps are cumulative and run in order: a database at version 8 passes through
			// every block but the type-column step, one at 16 runs only the last. Each block ends with onCreate to restore
			// any table it dropped.
			if (oldVersion < 9) {
				// The true flag ignores errors, so a table that was never created doesn't stop the
				// step.
				TableUtils.dropTable(connectionSource, Product.class, true);
				TableUtils.dropTable(connectionSource, Fmstock.class, true);
				TableUtils.dropTable(connectionSource,
						PushNotificationMsg.class, true);
				TableUtils.dropTable(connectionSource, PraiseModel.class, true);
				onCreate(sqLiteDatabase, connectionSource);
			}
			if (oldVersion < 14) {
				TableUtils.dropTable(connectionSource, SelfStock.class, true);
				onCreate(sqLiteDatabase, connectionSource);
			}
			// This range admits only version 14; anything lower has just had selfstock rebuilt by
			// the block above.
			if (oldVersion >= 14 && oldVersion < 15) {
				getSelfStockDao()
						.executeRaw(
								"ALTER TABLE `selfstock` ADD COLUMN type TEXT DEFAULT '';");
				onCreate(sqLiteDatabase, connectionSource);
			}
			// A file at version 18 matches no block, so the move to 19 changes no table.
			if(oldVersion<18){
				// These DROP statements use IF EXISTS, so a table already dropped by an earlier step
				// is skipped.
				sqLiteDatabase.execSQL("DROP TABLE IF EXISTS product;");
				sqLiteDatabase.execSQL("DROP TABLE IF EXISTS fmstock;");
				// Rename, create, copy, drop: old rows move aside to _temp_selfstock, a fresh
				// selfstock is built from the SelfStock entity, and the copy keeps each row's id.
				sqLiteDatabase.execSQL("ALTER TABLE selfstock RENAME TO _temp_selfstock;");
				TableUtils.createTableIfNotExists(connectionSource, SelfStock.class);
				// Every copied row gets suspension 0 from the literal in the select; index is
				// quoted in both column lists because it is an SQL keyword.
				sqLiteDatabase.execSQL("insert into selfstock(stock_name,stock_code,closePrice,create_time,user_id,change,price,'index',suspension,type,id) select stock_name,stock_code,closePrice,create_time,user_id,change,price,`index`,0,type,id from _temp_selfstock;");
				// The temp table goes last, so a failure before this leaves it behind, which is
				// why the cleanup list below includes _temp_selfstock.
				sqLiteDatabase.execSQL("DROP TABLE _temp_selfstock;");
				onCreate(sqLiteDatabase,connectionSource);
			}

		} catch (Exception e) {
			e.printStackTrace();
			// Any failure during upgrade drops every cached table on the open database and recreates
			// the tables, so all cached rows are lost.
			for (String table : new String[]{"product", "fmstock", "pushNotificationMsg", "praise", "selfstock", "_temp_selfstock", "bigcast", "commentPraise"}) {
				// IF EXISTS lets the loop run whatever set of tables the failed step left.
				sqLiteDatabase.execSQL("DROP TABLE IF EXISTS `" + table + "`");
			}
			// This call sits outside the try, so if it throws, its RuntimeException leaves
			// onUpgrade.
			onCreate(sqLiteDatabase, connectionSource);
		}

	}

}
