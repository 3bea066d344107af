/*
 * Stores one praise record in the ORMLite table "praise": an id, whether it is praised, and a
 * local key.
 */
package com.rendatro.qcy.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "praise")
public class PraiseModel implements Serializable {
    /**
     * generatedId makes ORMLite assign localId on insert, separate from id, which callers set
     * themselves.
     */
    @DatabaseField(generatedId = true)
    private long localId;

    public void setId(int id) {
        this.id = id;
    }

    @DatabaseField
    private int id;

    public int getId() {
        return id;
    }

    @DatabaseField
    private boolean has_praise;

    public boolean isHas_praise() {
        return has_praise;
    }

    public void setHas_praise(boolean has_praise) {
        this.has_praise = has_praise;
    }

    public long getLocalId() {
        return this.localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }
}
