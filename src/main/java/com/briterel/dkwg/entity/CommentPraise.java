/*
 * An ORMLite table, commentPraise, that records whether a comment id was praised; ORMLite
 * generates localId on insert.
 */
package com.briterel.dkwg.entity;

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
