/*
 * ORMLite-mapped row of the fmstock table holding a stock's name, code, two pinyin forms and type,
 * with a getter and setter for each column. localId is the database key and is filled in by
 * ORMLite, so rows built in code carry 0 there until stored.
 */
package com.rendatro.qcy.entity.stock;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "fmstock")
public class Fmstock implements Serializable {
    /**
     * generatedId makes ORMLite assign this key when the row is created, taking the value from the
     * database instead of this field.
     */
    @DatabaseField(generatedId = true)
    private long localId;

    @DatabaseField
    private String name;
    @DatabaseField
    private String code;
    @DatabaseField
    private String namePinyin;
    @DatabaseField
    private String namePinyinShort;
    @DatabaseField
    private String type;

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Static constants are not columns, so neither of these is stored in the table.
     */
    public static final String SUSPEND = "1";//停牌
    public static final String NORMAL = "0";//正常

    /**
     * ORMLite needs a no-argument constructor to build objects for rows it reads.
     */
    public Fmstock(){}

    /**
     * Leaves namePinyin null and localId 0; set the pinyin through its setter if it is needed.
     */
    public Fmstock(String name, String code, String type,String namePinyinShort) {

        this.name = name;
        this.code = code;
        this.type = type;
        this.namePinyinShort = namePinyinShort;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getNamePinyinShort() {
        return namePinyinShort;
    }

    public void setNamePinyinShort(String namePinyinShort) {
        this.namePinyinShort = namePinyinShort;
    }

    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
