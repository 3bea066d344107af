/*
 * One row of the topic cache table, keyed by messgeId; the lookups query that column name spelled
 * the same way.
 */
package com.example.geeklibrary.Db.cache;

import com.j256.ormlite.field.DatabaseField;

public class TopicCache {
    @DatabaseField(id=true)
    public String messgeId;
    @DatabaseField
    public String name;
    @DatabaseField
    public int type;
    @DatabaseField
    public long updateTime;
    @DatabaseField
    public boolean readed = false;

}
