/*
 * Holds one watch-list stock row stored through ORMLite, with each DatabaseField-annotated field
 * as a column. localId is generated by the database, while id is an ordinary column set through
 * setId. Besides code, name and owner, a row carries quote values (price, change, changePct,
 * closePrice), a sort index, a suspension flag and a type.
 */
package com.briterel.dkwg.entity;

import com.j256.ormlite.field.DatabaseField;

public class SelfStock {
    @DatabaseField
    private int id;//id
    /**
     * With generatedId = true, ORMLite fills localId when the row is created, so a new object
     * reads 0 here until it has been inserted.
     */
    @DatabaseField(generatedId = true)
    private long localId;//本地id
    @DatabaseField
    private String user_id;

    @DatabaseField
    private int suspension;

    /**
     * Only the value 1 counts as suspended; 0 and any other number give false.
     */
    public boolean isSuspension() {
        return suspension == 1;
    }

    @DatabaseField
    private String stock_code;//股票代码
    @DatabaseField
    private String stock_name;//股票名
    @DatabaseField
    private long create_time;//日期

    @DatabaseField
    private int index;

    @DatabaseField
    private double price;
    @DatabaseField
    private double changePct;
    @DatabaseField
    private double change;
    @DatabaseField
    private double closePrice;

    /**
     * Starts at -1 on objects built in code, so a row that was never given a type can be told
     * apart from type 0.
     */
    @DatabaseField
    private int type = -1;

    public int getSuspension() {
        return suspension;
    }

    public void setSuspension(int suspension) {
        this.suspension = suspension;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getClosePrice() {

        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public double getChangePct() {
        return changePct;
    }

    public void setChangePct(double changePct) {
        this.changePct = changePct;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStock_code() {
        return stock_code;
    }

    public void setStock_code(String stock_code) {
        this.stock_code = stock_code;
    }

    public String getStock_name() {
        return stock_name;
    }

    public void setStock_name(String stock_name) {
        this.stock_name = stock_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
