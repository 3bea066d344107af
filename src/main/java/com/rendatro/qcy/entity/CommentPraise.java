/*
 * ORMLite table row that records whether a comment, keyed by its server id, has been praised.
 */
package com.rendatro.qcy.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "commentPraise")
public class CommentPraise {
    @DatabaseField(generatedId = true)
    public long localId;

    @DatabaseField
    public int id;

    @DatabaseField
    public boolean hasPraise;
}
