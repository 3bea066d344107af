/*
 * Progress of one daily task, holding current and needed counts, with no logic.
 */
package com.rendatro.qcy.entity;

public class DailyTaskProgress {

    public String id;

    //0-否 1-是
    public String isEnable;

    //当前进度
    public int taskNum;

    //总进度
    public int taskNeedNum;

    public int completeNum;
}
