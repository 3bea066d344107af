/*
 * One row of the info cache table. OrmLite maps each annotated field to a column, with infoId as
 * the primary key.
 */
package com.example.geeklibrary.Db.cache;

import com.j256.ormlite.field.DatabaseField;

public class InfoCache {
    @DatabaseField
    public  String infoContent;
    @DatabaseField
    public String infoTitle;
    @DatabaseField(id=true)
    public String infoId;
    @DatabaseField
    public int infoType;
    @DatabaseField
    public long updateTime;
    @DatabaseField
    public boolean readed = false;
    /**
     * New objects default to page 1 unless the caller sets a page.
     */
    @DatabaseField
    public int pageNum = 1;
    @DatabaseField
    public  int pageType;
    @DatabaseField
    public String json;
}
