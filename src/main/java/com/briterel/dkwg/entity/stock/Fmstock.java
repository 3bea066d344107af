/*
 * ORMLite entity stored in the fmstock table, describing a security by name, code, pinyin forms
 * and a type string. It is Serializable so instances can be passed whole, and the NORMAL and
 * SUSPEND constants hold string codes.
 */
package com.briterel.dkwg.entity.stock;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * FMStock.
 *
 */
@DatabaseTable(tableName = "fmstock")
public class Fmstock implements Serializable {

    /**
     * 正常交易
     */
    public static final String NORMAL = "0";
    /**
     * 暂停交易
     */
    public static final String SUSPEND = "1";

    // 本地ID
    @DatabaseField(generatedId = true)
    private long localId;

    // 名称
    @DatabaseField
    private String name;

    // 代码
    @DatabaseField
    private String code;

    // 拼音
    @DatabaseField
    private String namePinyin;
    // 拼音缩写
    @DatabaseField
    private String namePinyinShort;

    /**
     * No fixed set of values is enforced here; any string is stored as given.
     */
    @DatabaseField
    private String type;
    /**
     * ORMLite needs this no-argument constructor to build objects when reading rows.
     */
    public Fmstock() {
    }





    public String getCode() {
        return code;
    }
    public long getLocalId() {
        return localId;
    }
    public String getName() {
        return name;
    }
    public String getNamePinyin() {
        return namePinyin;
    }
    public String getNamePinyinShort() {
        return namePinyinShort;
    }
    public String getType() {
        return type;
    }
    public void setCode(String code) {
        this.code = code;
    }
    public void setLocalId(long localId) {
        this.localId = localId;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setNamePinyin(String namePinyin) {
        this.namePinyin = namePinyin;
    }
    public void setNamePinyinShort(String namePinyinShort) {
        this.namePinyinShort = namePinyinShort;
    }
    public void setType(String type) {
        this.type = type;
    }
    /**
     * Leaves namePinyin null and localId 0, so the row gets its generated ID from the database
     * when created.
     */
    public Fmstock(String name, String code, String type, String namePinyinShort) {
        this.name = name;
        this.code = code;
        this.type = type;
        this.namePinyinShort = namePinyinShort;
    }



}
