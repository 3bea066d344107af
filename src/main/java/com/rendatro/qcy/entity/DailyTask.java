/*
 * Daily task record whose enabled flag is stored as a string and which can be copied with clone.
 */
package com.rendatro.qcy.entity;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class DailyTask implements Cloneable {

    public String id;

    /**
     * 0-否 1-是
     */
    public String isEnable;

    public int taskRequire;

    public int taskNeedNum;

    public int taskNum;

    //进度
    public int completeNum;
    //领取获得金币数量
    public String taskAward;

    /**
     * True only when isEnable is exactly "1"; null, "0" or any other text gives false.
     */
    public boolean isEnable() {
        return TextUtils.equals(isEnable, "1");
    }

    @NonNull
    @Override
    public DailyTask clone() {
        DailyTask task;
        try {
            // super.clone copies every field shallowly; because Cloneable is implemented, the
            // catch should not run.
            task = (DailyTask) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }

        return task;
    }
}
