/*
 * Stores push messages as message id and JSON text pairs in their own SQLite table through
 * PushDbOpenHelper, behind one shared instance. Every method opens the database, runs a single
 * statement or query and closes it in finally, so no connection is held between calls. Query
 * results come back as strings joining id and JSON with the === separator.
 */
package session;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rendatro.qcy.QcyApp;
import com.rendatro.qcy.data.PushDbOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class PushDbHelper {

	public static final String TABLE_NAME = "push";

	public static final String COLUMN_ID = "id";
	
	public static final String COLUMN_MSG_ID = "msgId";
	
	public static final String COLUMN_JSON = "json";

	/**
	 * The autoincrement id is the only key; msgId has no unique constraint, so the same message id
	 * can be stored many times.
	 */
	public static final String CREATE_TABLE_SQL = "create table " + TABLE_NAME + "(" 
			+ COLUMN_ID + " integer primary key autoincrement,"
			+ COLUMN_MSG_ID + " text," 
			+ COLUMN_JSON + " text" 
			+ ")";
	
	public static final String SEPARATOR = "===";

	public PushDbOpenHelper dbHelper;

	public PushDbHelper() {
		super();
		dbHelper = new PushDbOpenHelper(QcyApp.getInstance().getApplicationContext());
	}

	public static PushDbHelper getInstance(){	
	    return SingletonHolder.get();
	}

	/**
	 * The instance is built when this holder class is first used, which getInstance triggers, so
	 * the application object must already exist by then.
	 */
	public static class SingletonHolder {
		public static PushDbHelper INSTANCE = new PushDbHelper();

		public static PushDbHelper get() {
			return INSTANCE;
		}
	}
	
	public void clear(){
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			// Removes every row but keeps the table; with SQLite AUTOINCREMENT new ids continue
			// after the highest one used before.
			database.execSQL("delete from " + TABLE_NAME);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}
	
	public void deleteByMsgId(String msgId){
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			database.delete(TABLE_NAME, COLUMN_MSG_ID + "=?", new String[]{msgId});
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}

	public void insert(String msgId, String json){
		SQLiteDatabase database = dbHelper.getWritableDatabase();
		try {
			ContentValues contentValues = new ContentValues();
			contentValues.put(COLUMN_MSG_ID, msgId);
			contentValues.put(COLUMN_JSON, json);
			// Adds a row even when msgId already exists; insert signals errors by returning -1,
			// which is ignored here.
			database.insert(TABLE_NAME, null, contentValues);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			database.close();
		}
	}
	
	//return msgId===json
	public List<String> queryByMsgId(String msgId){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List<String> jsonList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from " + TABLE_NAME + " where " + COLUMN_MSG_ID + "=?", new String[]{msgId});
			if(cursor != null && cursor.moveToFirst()){
				do{
					int index = cursor.getColumnIndex(COLUMN_MSG_ID);
					String idString = cursor.getString(index);
					index = cursor.getColumnIndex(COLUMN_JSON);
					String json = cursor.getString(index);
					// Each row becomes msgId===json, so id "m1" with JSON "{}" yields "m1==={}".
					jsonList.add(idString + SEPARATOR + json);
				}while(cursor.moveToNext());
			}	
		} catch (Exception e) {
			// A failure mid-read keeps the rows already collected; no match gives an empty list,
			// never null.
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			if(database != null){
				database.close();
			}
		}
		return jsonList;
	}
	
	public List<String> queryAll(){
		SQLiteDatabase database = dbHelper.getReadableDatabase();
		List<String> jsonList = new ArrayList<String>();
		Cursor cursor = null;
		try {
			cursor = database.rawQuery("select * from " + TABLE_NAME, null);
			if(cursor != null && cursor.moveToFirst()){
				do{
					int index = cursor.getColumnIndex(COLUMN_MSG_ID);
					String idString = cursor.getString(index);
					index = cursor.getColumnIndex(COLUMN_JSON);
					String json = cursor.getString(index);
					jsonList.add(idString + SEPARATOR + json);
				}while(cursor.moveToNext());
			}	
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(cursor != null){
				cursor.close();
			}
			if(database != null){
				database.close();
			}
		}
		return jsonList;
	}

}
