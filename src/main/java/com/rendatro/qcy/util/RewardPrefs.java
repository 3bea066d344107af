/*
 * Stores five integer reward counts in a private preferences file and reads them back by key.
 * saveRewardConfig writes all five fields of the given config together, and getRewardCount returns
 * 0 for a key that was never saved.
 */
package com.rendatro.qcy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendatro.qcy.init.InitEntity;

/**
 * 奖励配置
 */
public class RewardPrefs {
    public final static String PREF_NAME = "reward_config";
    public final static String KEY_ALL = "all";
    public final static String KEY_NOTE = "note";
    public final static String KEY_QUESTION = "question";
    public final static String KEY_COURSE = "course";
    public final static String KEY_BOOK = "book";

    /**
     * Any key string is accepted; the KEY_ constants are the ones saveRewardConfig writes.
     */
    public static int getRewardCount(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        int count = sp.getInt(key, 0);
        return count;
    }

    public static void saveRewardConfig(Context context, InitEntity.OpenRaward openRaward) {
        // A null config writes nothing, so earlier values stay.
        if (openRaward != null) {
            SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = sp.edit();
            edit.putInt(KEY_ALL, openRaward.all);
            edit.putInt(KEY_NOTE, openRaward.note);
            edit.putInt(KEY_QUESTION, openRaward.question);
            edit.putInt(KEY_COURSE, openRaward.course);
            edit.putInt(KEY_BOOK, openRaward.book);
            // commit writes synchronously, so the values are stored before this method returns.
            edit.commit();
        }
    }
}
