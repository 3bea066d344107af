/*
 * Maps one favorite record to the ORMLite table "favoriteBigcast": a generated local key plus a
 * user id, a user name and an int favorite value, each stored as its own column and reached
 * through plain getters and setters.
 */
package com.briterel.dkwg.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 类描述：大咖收藏实体类
 */
@DatabaseTable(tableName = "favoriteBigcast")
public class FavoriteBigcast implements Serializable {
    /**
     * ORMLite assigns this key when the row is created, so a new object reads 0 here until it has
     * been inserted.
     */
    @DatabaseField(generatedId = true)
    private long localId;

    @DatabaseField
    private String userid;

    @DatabaseField
    private String username;

    @DatabaseField
    private int favorite;

    public int getFavorite() {
        return favorite;
    }

    public long getLocalId() {
        return localId;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public void setFavorite(int favorite) {
        this.favorite = favorite;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
