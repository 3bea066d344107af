/*
 * Row of the ORMLite "praise" table recording whether the item with a given id has been praised;
 * it is also Serializable so it can be passed whole.
 */
package com.briterel.dkwg.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "praise")
public class PraiseModel implements Serializable{

    /**
     * Filled in by the database on insert, so it stays 0 until the row is saved; id below is a
     * separate column with no unique constraint.
     */
    @DatabaseField(generatedId = true)
    private long localId;
    @DatabaseField
    private int id;

    @DatabaseField
    private boolean has_praise;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }



    public boolean isHas_praise() {
        return has_praise;
    }

    public void setHas_praise(boolean has_praise) {
        this.has_praise = has_praise;
    }
}
