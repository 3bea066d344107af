/*
 * Stores app statistics rows and session events in a local SQLite database, then uploads them in
 * batches. The constructor, call and insert only post messages to a private HandlerThread. Its
 * callback runs expiry, uploads, inserts and uid updates one at a time, so the tables and the
 * static session and XUA fields are read and written only inside those callbacks. Inserts tag
 * statistics rows with the current XUA hash and tag event rows with a session id, and they can
 * schedule uploads. Uploads read grouped rows, send them through StatisticsUploader, and delete
 * only what the server accepted.
 */
package com.velrodor.taf.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velrodor.taf.TAFManager;
import com.velrodor.taf.TAFProviderInvoke;
import com.velrodor.taf.protocol.Base.Event;
import com.velrodor.taf.protocol.Base.Session;
import com.velrodor.taf.util.AndroidUtil;

/**
 * TAF数据统计服务内部实现类
 */
public final class StatisticsService extends TAFProviderInvoke {

    /**
     * TAFBaseStatistics.StatisticsObject passes this name to TAFProviderInvoke.insert when it
     * writes a row.
     */
    public static final String NAME = "statistics";

    // 记录时间间隔（5天）
    private static final long EXPIRED_TIME = 5 * 24 * 3600 * 1000L;
    // 上传时间间隔（2小时）
    private static final long UPLOAD_INTERVAL = 2 * 3600 * 1000L;
    // 生命周期时间间隔(10分钟)
    private static final long SESSION_EXPIRE_TIME = 10 * 60 * 1000L;

    // 上传统计数据
    private static final int TYPE_STATISTICS = 1;
    // 上传生命周期数据
    private static final int TYPE_STATISTICS_SESSION = 2;
    // 上传所有数据
    private static final int TYPE_ALL = 0;

    // 调用 call 方法，执行上传行为
    public static final String METHOD_UPLOAD = "UPLOAD";
    // 调用 call 方法，设置 uid
    public static final String METHOD_SET_UID = "SET_UID";

    // ContentProvider 中的统计路径
    public static final String STATISTICS_PATH = "statistics";
    // ContentProvider 中的事件路径
    public static final String STATISTICS_EVENT_PATH = "statisticsEvent";

    /**
     * getXUAList reads column 0 as the int hash and column 1 as the XUA string, so the order here
     * must stay.
     */
    private final static String[] PROJECTION_XUA = new String[] {"hash", "xua"};

    private StatisticsUploader mUploader;
    private StatisticsDB mStatisticsDB;
    /**
     * Bound to the private thread's looper; database access in this class happens in messages
     * handled on it.
     */
    private Handler mHandler;

    //生命周期session 静态参数
    private static int sSessionId; //当前session_id
    /**
     * Uptime in ms (elapsedRealtime) of the last event insert. sSessionId is 0 until the first
     * event starts a session in this process.
     */
    private static long sSessionTime; //当前sessionId 上次刷新时间
    /**
     * sXUAHash 0 means the XUA is not loaded yet. Statistics rows written in that state carry xua
     * 0 until ensureXUA retags them.
     */
    private static String sXUA = null;
    private static int sXUAHash = 0;


    public StatisticsService(Context context) {
        super(context);

        // The thread must be started before getLooper, which returns null for a thread that is not
        // alive.
        HandlerThread handlerThread = new HandlerThread("TAFStatisticsService");
        handlerThread.start();

        mUploader = new StatisticsUploader(context);
        mStatisticsDB = new StatisticsDB(context);
        mHandler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // what 0 expires old rows, 1 uploads (arg1 is the immediate flag, arg2 the type),
                // 2 inserts a row, and 3 stores the uid. Exceptions are swallowed so a failed step
                // does not stop later messages.
                try {
                    switch (msg.what) {
                        case 0: {
                            deleteExpiredData();
                            break;
                        }
                        case 1: {
                            performUpload(msg.arg1 > 0, msg.arg2);
                            break;
                        }
                        case 2: {
                            Bundle bundle = msg.getData();
                            insertNewData(bundle.getString("path"), (ContentValues) bundle.getParcelable("values"));
                            break;
                        }
                        case 3: {
                            setConfig("uid", (String) msg.obj);
                            break;
                        }
                    }
                } catch (Exception e) {
                }
                // Returning true marks the message as handled.
                return true;
            }
        });
        // 第一次启动，发送删除消息
        mHandler.sendEmptyMessage(0);
        // 上传一次
        startUpload(TYPE_ALL, false);
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        // METHOD_UPLOAD skips the interval check, but the upload still needs a network and a GUID.
        // Other method names are ignored, and null is returned in every case.
        if (METHOD_UPLOAD.equals(method)) {
            startUpload(TYPE_ALL, true);
        } else if (METHOD_SET_UID.equals(method)) {
            // The uid is written on the handler thread, so it is ordered with the uploads that
            // read it. A null arg stores a null value.
            Message message = mHandler.obtainMessage(3);
            message.obj = arg;
            mHandler.sendMessage(message);
        }
        return null;
    }

    @Override
    public Uri insert(String path, ContentValues values) {
        // Returns null at once; the row is written later on the handler thread.
        Message message = mHandler.obtainMessage(2);
        Bundle bundle = new Bundle();
        bundle.putString("path", path);
        // The copy keeps the queued values apart from the caller's object, which may be cleared
        // after this returns.
        bundle.putParcelable("values", new ContentValues(values));
        message.setData(bundle);
        mHandler.sendMessage(message);
        return null;
    }

    private void startUpload(int type, boolean isImmediately) {
        // Encodes the flag as arg1 (1 or 0) and the type as arg2, matching the decoding in case 1.
        mHandler.obtainMessage(1, isImmediately ? 1 : 0, type).sendToTarget();
    }

    private void deleteExpiredData() {
        // The cutoff is now minus 432,000,000 ms, so at 1,000,000,000,000 it is 999,568,000,000.
        // Session rows go first by e_time, and their delete trigger removes their events. A
        // session with no event has a NULL e_time, so it does not match.
        String[] selectionArgs = new String[] {String.valueOf(System.currentTimeMillis() - EXPIRED_TIME)};
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        //先删除 session表
        database.delete(getTableByType(TYPE_STATISTICS_SESSION), "e_time <= ?", selectionArgs);
        //再删除 统计表
        database.delete(getTableByType(TYPE_STATISTICS), "time <= ?", selectionArgs);
    }

    private boolean needUpload(int type) {
        // When the key is absent the value is null, parseLong throws, and latestTime stays 0, so
        // the upload is due. With Math.abs, a stored time more than 2 h in the future also counts
        // as due. For TYPE_ALL this reads the session timestamp, because every type other than
        // TYPE_STATISTICS maps to it.
        String time = type == TYPE_STATISTICS ? getConfig("latest_upload_time") : getConfig("latest_upload_time_session");
        long latestTime = 0L;
        try {
            latestTime = Long.parseLong(time);
        } catch (Exception e) {
        }
        return Math.abs(System.currentTimeMillis() - latestTime) >= UPLOAD_INTERVAL;
    }

    private void performUpload(boolean isImmediately, int type) {
        // Without a network nothing is rescheduled; the data waits for the next upload message.
        if (!AndroidUtil.isNetworkAvailable(mContext)) {
            return;
        }
        if (isImmediately || needUpload(type)) {
            // No GUID means nothing is sent and no timestamp changes.
            byte[] guid = TAFManager.getGUID(mContext);
            if (guid == null) {
                return;
            }
            String uid = getConfig("uid");
            if (type == TYPE_STATISTICS) {
                uploadStatics(uid, guid);
            } else if (type == TYPE_STATISTICS_SESSION) {
                uploadSession(uid, guid);
            } else if (type == TYPE_ALL) {
                uploadStatics(uid, guid);
                uploadSession(uid, guid);
            }
        }
    }

    /**
     * Runs on the handler thread. ensureXUA comes first so new statistics rows get the current
     * hash.
     */
    private void insertNewData(String path, ContentValues contentValues) {
        //确保xua
        ensureXUA();
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        long newTime = System.currentTimeMillis();
        // Wall-clock ms. Expiry uses it, and the event insert trigger copies it into the session's
        // e_time.
        contentValues.put("time", newTime);
        String table;
        if (STATISTICS_PATH.equals(path)) {
            table = "statistics";
            contentValues.put("xua", sXUAHash);
        } else if (STATISTICS_EVENT_PATH.equals(path)) {
            table = "statistics_event";
            int sessionId = sSessionId;
            // A new session starts when none has started yet, or when more than 10 minutes (600000 ms)
            // of uptime have passed since the previous event. Uptime is used so that wall-clock changes
            // do not split or merge sessions. The id is wall-clock seconds, for example 12345678 ms gives 12345.
            if(sSessionId == 0 || SystemClock.elapsedRealtime() - sSessionTime > SESSION_EXPIRE_TIME){
                sessionId = (int) (newTime / 1000L);
                //重置sessionId 和 session启动时间
                sSessionId = sessionId;
                //插入session数据
                ContentValues values1 = new ContentValues(2);
                // The session row is inserted before its first event, so the insert trigger finds
                // a row to set e_time on. The upload that follows sends every session except this
                // new one, which means the ones that just ended.
                values1.put("sid", sessionId);
                values1.put("s_time", newTime);
                database.insert(getTableByType(TYPE_STATISTICS_SESSION), null, values1);

                //session数据上传
                startUpload(TYPE_STATISTICS_SESSION, true);
            }
            //更新Session启动时间
            sSessionTime = SystemClock.elapsedRealtime();
            // Each event carries the session id that the session trigger and the session upload
            // join on.
            contentValues.put("sid", sessionId);
        } else {
            // An unknown path stores nothing, though ensureXUA has already run.
            table = null;
        }
        if (table != null) {
            // insert returns the AUTOINCREMENT row id, so ids 10, 20, 30 and so on trigger an
            // immediate statistics upload. A failed insert returns -1, and -1 % 10 is -1, so it
            // triggers none. Event rows are checked too, but only the statistics path acts on the
            // result.
            boolean needUpload = (database.insert(table, null, contentValues) % 10 == 0);
            if (STATISTICS_PATH.equals(path) && needUpload) {
                startUpload(TYPE_STATISTICS, true);
            }
        }
    }

    private String getTableByType(int type){
        return type == TYPE_STATISTICS_SESSION ? "statistics_session" : "statistics";
    }

    /**
     * Sends one report per stored XUA hash with that hash's grouped rows, deletes the rows a
     * report delivered, and prunes XUA entries that are no longer used.
     */
    private void uploadStatics(String uid, byte[] guid) {
        XUA[] xuaArr = getXUAList();
        if (xuaArr != null && xuaArr.length > 0) {
            boolean result = true;
            for (int i = 0; i < xuaArr.length; i++) {
                XUA xua = xuaArr[i];
                Statistics[] statisticsArr = getStatistics(xua.hash);
                if (statisticsArr != null && statisticsArr.length > 0) {
                    // The upload call runs for every group because &= does not short-circuit. Once
                    // any group fails, result stays false, and both the deletion and the final
                    // timestamp depend on it.
                    result &= mUploader.uploadStatistics(xua, uid, guid, statisticsArr);
                    if (result) {
                        deleteStatistics(TYPE_STATISTICS, xua.hash);
                    }
                }
                // An XUA entry is removed only when it has no rows left and differs from the
                // current XUA. The current entry stays for new inserts, and while sXUA is null
                // none is removed.
                if ((statisticsArr == null || statisticsArr.length == 0)
                        && (sXUA != null && !TextUtils.equals(sXUA, xua.xua))) {
                    deleteXUA(xua.hash);
                }
            }
            // When the xua table is empty this branch is never reached, so needUpload keeps
            // reporting the upload as due.
            if (result) {
                setLastUploadTime(TYPE_STATISTICS);
            }
        }
    }

    private void uploadSession(String uid, byte[] guid) {
        //确保xua
        ensureXUA();
        boolean result;
        Session[] sessionArr = getStatisticsSession();
        // A null result means no finished session exists; the timestamp is left unchanged.
        if (sessionArr == null){
            return;
        }
        result = mUploader.uploadEventStream(sXUA, uid, guid, sessionArr);
        if (result) {
            // Deleting each session row fires the trigger that removes that session's events.
            deleteSession(sessionArr);
            setLastUploadTime(TYPE_STATISTICS_SESSION);
        }
    }

    /**
     * Returns null when the xua table is empty.
     */
    private XUA[] getXUAList() {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        Cursor cursor = null;
        try {
            cursor = database.query(false, "xua", PROJECTION_XUA, null, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                XUA[] xuas = new XUA[cursor.getCount()];
                int index = 0;
                do {
                    xuas[index++] = new XUA(cursor.getInt(0), cursor.getString(1));
                } while (cursor.moveToNext());
                return xuas;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private Statistics[] getStatistics(int xuaHash) {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        StringBuilder builder = new StringBuilder();
        // For example, three rows with the same bid, key and name and values 1, 2 and 3 become one
        // row with value 6 and count 3.
        builder.append("SELECT bid, key, type, name, SUM(value) AS value, COUNT(*) AS count ");
        builder.append("FROM statistics ");
        builder.append("WHERE xua = ? ");
        builder.append("GROUP BY bid, key, name");
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(builder.toString(), new String[] {String.valueOf(xuaHash)});
            if (cursor != null && cursor.moveToFirst()) {
                Statistics[] statistics = new Statistics[cursor.getCount()];
                int index = 0;
                do {
                    statistics[index++] = new Statistics(
                            cursor.getString(0), cursor.getString(1), cursor.getInt(2),
                            cursor.getString(3), cursor.getFloat(4), cursor.getInt(5));
                } while (cursor.moveToNext());
                return statistics;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private Session[] getStatisticsSession() {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Skips the current session, which is still receiving events, so it is neither sent
            // nor deleted yet.
            cursor = database.rawQuery("SELECT sid,s_time,e_time  FROM statistics_session WHERE sid !=?", new String[]{String.valueOf(sSessionId)});
            if (cursor != null && cursor.moveToFirst()) {
                Session[] sessions = new Session[cursor.getCount()];
                int index = 0;
                do {
                    long id = cursor.getInt(0);
                    Session session = new Session();
                    session.iSessionId = (int)id;
                    // Start, end and event times are stored in ms and sent in seconds, so
                    // 12,345,678 becomes 12,345.
                    session.iStartTime = cursor.getLong(1) / 1000L;
                    session.iEndTime = cursor.getLong(2) / 1000L;
                    // Null when the session has no events or the query fails.
                    session.vtEvents = queryEventBySid(database, id);
                    sessions[index++] = session;
                } while (cursor.moveToNext());
                return sessions;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void ensureXUA() {
        // Loads once per process. If the XUA is empty the hash stays 0 and the next call tries
        // again.
        if (sXUAHash == 0) {
            sXUA = TAFManager.getXUA(mContext);
            if (TextUtils.isEmpty(sXUA)) {
                return;
            }
            sXUAHash = sXUA.hashCode();
            SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
            // The xua entry and the retagging of rows are committed together or not at all.
            database.beginTransaction();
            try {
                ContentValues values = new ContentValues();
                values.put("hash", sXUAHash);
                values.put("xua", sXUA);
                // hash is the primary key, so replace overwrites an existing entry with the same
                // hash.
                database.replace("xua", null, values);

                values.clear();
                values.put("xua", sXUAHash);
                // Rows inserted while the hash was 0 get the new hash, so they are uploaded under
                // this XUA.
                database.update(getTableByType(TYPE_STATISTICS), values, "xua = NULL OR xua = 0", null);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
    }

    /**
     * Removes every row for the hash. Inserts run on this same thread, so none can arrive between
     * the read and this delete.
     */
    private void deleteStatistics(int type, int xuaHash) {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        database.delete(getTableByType(type), "xua = ? ", new String[] {String.valueOf(xuaHash)});
    }

    private void deleteSession(Session[] sessionArr) {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        for (Session session: sessionArr) {
            try {
                // Each delete has its own catch, so one failure does not stop the remaining
                // sessions from being removed.
                database.delete(getTableByType(TYPE_STATISTICS_SESSION), "sid=?", new String[] {String.valueOf(session.iSessionId)});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void deleteXUA(int xuaHash) {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        database.delete("xua", "hash = ?", new String[] {String.valueOf(xuaHash)});
    }

    /**
     * Returns null when the key is absent.
     */
    private String getConfig(String key) {
        Cursor cursor = null;
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        try {
            cursor = database.query(false, "config", new String[] {"value"}, "key = ?", new String[] {key}, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private void setConfig(String key, String value) {
        SQLiteDatabase database = mStatisticsDB.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("value", value);
        // key is the primary key, so replace acts as an upsert.
        database.replace("config", null, values);
    }

    /**
     * Stores wall-clock ms as text, which needUpload parses back.
     */
    private void setLastUploadTime(int type) {
        if (type == TYPE_STATISTICS) {
            setConfig("latest_upload_time", String.valueOf(System.currentTimeMillis()));
        } else {
            setConfig("latest_upload_time_session", String.valueOf(System.currentTimeMillis()));
        }
    }

    /**
     * Returns null when the session has no events or the query throws.
     */
    private Event[] queryEventBySid(SQLiteDatabase database, long sid) {
        Cursor cursor = null;
        Event[] events = null;
        try {
            cursor = database.rawQuery("SELECT  type, key, value, time FROM statistics_event WHERE sid=?", new String[] {String.valueOf(sid)});
            if (cursor != null && cursor.moveToFirst()) {
                events = new Event[cursor.getCount()];
                int index = 0;
                do {
                    Event event = new Event();
                    event.eType = cursor.getInt(0);
                    event.sKey = cursor.getString(1);
                    event.sValue = cursor.getString(2);
                    event.iTime = cursor.getLong(3) / 1000L;
                    events[index++] = event;
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return events;
    }

    /**
     * TAF数据统计的数据库辅助类
     */
    public static class StatisticsDB extends SQLiteOpenHelper {

        /**
         * Raising this number makes onUpgrade run with the old version.
         */
        private static final int DB_VERSION = 3;

        public StatisticsDB(Context context) {
            super(context, "velrodor_taf_statistics.db", null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS statistics (id INTEGER PRIMARY KEY AUTOINCREMENT,bid TEXT,key TEXT,type INTEGER,name TEXT,value REAL,time INTEGER,xua INTEGER)");
            db.execSQL("CREATE TABLE IF NOT EXISTS xua (hash INTEGER PRIMARY KEY,xua TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS config (key TEXT PRIMARY KEY,value TEXT)");
            //生命周期相关表
            createSessionTableAndTrigger(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // A version 1 database gets the stay table and then loses it in the next step.
            // Versions 1 and 2 both end with the session tables and triggers.
            if (oldVersion < 2) {
                db.execSQL("CREATE TABLE IF NOT EXISTS statistics_stay (id INTEGER PRIMARY KEY AUTOINCREMENT,path TEXT,startTime INTEGER,stayTime INTEGER,sessionId INTEGER,time INTEGER,xua INTEGER)");
            }
            if (oldVersion < 3) {
                db.execSQL("DROP TABLE IF EXISTS statistics_stay");
                createSessionTableAndTrigger(db);
            }
        }

        /**
         * Overriding with an empty body keeps the existing schema instead of the default exception
         * on downgrade.
         */
        @Override
        public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        }

        /**
         * Every statement uses IF NOT EXISTS, so both onCreate and onUpgrade can call this when
         * some objects already exist.
         */
        private void createSessionTableAndTrigger(SQLiteDatabase db){
            String createSession = "CREATE TABLE IF NOT EXISTS  statistics_session (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sid INTEGER," +
                    "s_time INTEGER," +
                    "e_time INTEGER" +
                    ")";

            String createEventTable = "CREATE TABLE IF NOT EXISTS  statistics_event (id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "sid INTEGER," +
                    "type INTEGER," +
                    "key TEXT," +
                    "value TEXT," +
                    "time INTEGER" +
                     ")";

            //每插入一条事件数据时，更新session表中的结束时间
            String updateSessionTimeTriger = "CREATE TRIGGER IF NOT EXISTS session_time_update_on_event_insert AFTER INSERT ON statistics_event " +
                    "BEGIN " +
                    "UPDATE statistics_session " +
                    "SET e_time=new.time " +
                    "WHERE statistics_session.sid=new.sid; " +
                    "END";

            //删除session时，删除其对应的事件数据
            String deleteEventByTime = "CREATE TRIGGER IF NOT EXISTS event_delete_on_session_delete AFTER DELETE ON statistics_session " +
                    "BEGIN " +
                    "DELETE FROM statistics_event  " +
                    "WHERE sid=old.sid; " +
                    "END";

            // The tables are created before the triggers, because each trigger is declared on one
            // of them.
            db.execSQL(createSession);
            db.execSQL(createEventTable);
            db.execSQL(updateSessionTimeTriger);
            db.execSQL(deleteEventByTime);
        }
    }
}
