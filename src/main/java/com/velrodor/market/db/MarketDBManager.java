/*
 * A lazily created, process-wide entry point to the market database. Config entries are plain
 * key/value strings read by getConfig and written by setConfig, and the optional-notice id methods
 * build per-user keys on top of them. Alarm "new" flags are stored per uid: updateAlarmNewData
 * inserts or removes a row, loadAlarmNewData lists a user's rows, and clearAllAlarmData removes
 * them and sends a local broadcast. Database errors are printed and swallowed, so callers get
 * null, false or an empty list instead of an exception.
 */
package com.velrodor.market.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.velrodor.base.utils.UPAndroidUtil;
import com.velrodor.market.alarm.entity.MarketAlarmNewData;
import com.velrodor.sdk.user.UPUserManager;
import com.velrodor.sdk.user.entity.UPUser;

import java.util.ArrayList;
import java.util.List;

public final class MarketDBManager {
    private static MarketDBManager sInstance;

    private MarketDBHelper mDBHelper;

    public static MarketDBManager getInstance(Context context) {
        // Double-checked locking. The outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from each building a helper.
        if (sInstance == null) {
            synchronized (MarketDBManager.class) {
                if (sInstance == null) {
                    sInstance = new MarketDBManager(context);
                }
            }
        }
        return sInstance;
    }

    private MarketDBManager(Context context) {
        mDBHelper = new MarketDBHelper(UPAndroidUtil.getAppContext(context));
    }

    /**
     * 清除所有的提醒数据 数据
     *
     * @param context 上下文对象
     */
    public void clearAllAlarmData(Context context) {
        String uid = "";
        UPUser user = UPUserManager.getUser(context);
        // With no logged-in user the uid keeps its initial value, and the delete targets rows
        // stored under that uid rather than being skipped.
        if (user != null) {
            uid = user.uid;
        }
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            db.delete(MarketDBHelper.TABLE_ALARM_NEW, MarketDBHelper.AlarmNewColumns.UID + "=?", new String[] { uid });
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The local broadcast is sent even when the delete threw, so listeners are told whatever
        // the outcome.
        Intent intent = new Intent("ACTION_ALARM_MSG_CLEARED");
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public String getConfig(String key) {
        Cursor c = null;
        try {
            c = mDBHelper.getReadableDatabase().query(false, MarketDBHelper.TABLE_CONFIG, new String[]{"value"}, "key=?", new String[]{key}, null, null, null, null);
            // A missing key and a query error both return null. The finally block closes the
            // cursor on every path.
            if (c != null && c.moveToFirst()) {
                return c.getString(0);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    public String getOptionalNoticeNewestId(String uid) {
        // Keys are prefixed per uid, for example uid 42 reads "optional_notice_newest_id_42", so
        // each user keeps separate ids in the shared config table.
        return getConfig("optional_notice_newest_id_" + uid);
    }

    public String getOptionalNoticeViewId(String uid) {
        return getConfig("optional_notice_view_id_" + uid);
    }

    public List<MarketAlarmNewData> loadAlarmNewData(String uid) {
        List<MarketAlarmNewData> list = new ArrayList<>();
        Cursor c = null;
        try {
            c = mDBHelper.getReadableDatabase().query(MarketDBHelper.TABLE_ALARM_NEW, new String[]{MarketDBHelper.AlarmNewColumns.SETCODE,
                            MarketDBHelper.AlarmNewColumns.CODE, MarketDBHelper.AlarmNewColumns.IS_NEW},
                    MarketDBHelper.AlarmNewColumns.UID + "=?",
                    new String[]{uid}, null, null, null, null
            );

            if (c != null && c.moveToFirst()) {
                do {
                    MarketAlarmNewData data = new MarketAlarmNewData();
                    data.setCode = c.getInt(0);
                    data.code = c.getString(1);
                    // is_new counts as true only when the stored value is exactly 1.
                    data.isNew = c.getInt(2) == 1;
                    list.add(data);
                } while (c.moveToNext());
            }
            // If reading fails partway, the rows already added are still returned by the final
            // return.
            return list;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return list;
    }

    public boolean setConfig(String key, String value) {
        ContentValues cv = new ContentValues();
        cv.put("key", key);
        cv.put("value", value);
        try {
            // replace inserts or overwrites on the key primary key, so writing an existing key
            // changes its value instead of failing. Any error returns false.
            mDBHelper.getWritableDatabase().replace(MarketDBHelper.TABLE_CONFIG, null, cv);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setOptionalNoticeNewestId(String uid, String id) {
        setConfig("optional_notice_newest_id_" + uid, id);
    }

    public void setOptionalNoticeViewId(String uid, String id) {
        setConfig("optional_notice_view_id_" + uid, id);
    }

    public void updateAlarmNewData(MarketAlarmNewData alarmData) {
        try {
            SQLiteDatabase db = mDBHelper.getWritableDatabase();
            // A flag set to new upserts the row through the unique (uid, setcode, code) index. A
            // cleared flag deletes the matching row, so this method keeps only flagged entries in
            // the table.
            if (alarmData.isNew) {
                ContentValues cv = new ContentValues();
                cv.put(MarketDBHelper.AlarmNewColumns.SETCODE, alarmData.setCode);
                cv.put(MarketDBHelper.AlarmNewColumns.CODE, alarmData.code);
                cv.put(MarketDBHelper.AlarmNewColumns.IS_NEW, alarmData.isNew);
                cv.put(MarketDBHelper.AlarmNewColumns.UID, alarmData.uid);
                db.replace(MarketDBHelper.TABLE_ALARM_NEW, null, cv);
            } else {
                db.delete(MarketDBHelper.TABLE_ALARM_NEW,
                        MarketDBHelper.AlarmNewColumns.SETCODE + "=? and " + MarketDBHelper.AlarmNewColumns.CODE + "=? and " + MarketDBHelper.AlarmNewColumns.UID + "=?",
                        new String[]{String.valueOf(alarmData.setCode), alarmData.code, alarmData.uid});
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
