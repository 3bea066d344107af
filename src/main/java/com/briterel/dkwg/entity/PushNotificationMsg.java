/*
 * Row of the ORMLite "pushNotificationMsg" table storing one received push notification, its time
 * and a read flag.
 */
package com.briterel.dkwg.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "pushNotificationMsg")
public class PushNotificationMsg {

    /**
     * Generated by the database on insert; id below is a separate column with no unique
     * constraint, so the same id can be stored twice.
     */
    @DatabaseField(generatedId = true)
    public long localId;
    @DatabaseField
    public String action;
    @DatabaseField
    public int type;
    @DatabaseField
    public String content;
    @DatabaseField
    public int id;
    @DatabaseField
    public int stock_discuss_id;
    @DatabaseField
    public long time;
    /**
     * False on a new instance until set.
     */
    @DatabaseField
    public boolean read;
}
