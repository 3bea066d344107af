/*
 * Serializable holder for one reply: its id, text and creation time, the discussion id it belongs
 * to, and the replier's id, name and image. Getters and setters copy fields as they are, so unset
 * numbers read 0 and unset Strings read null.
 */
package com.briterel.dkwg.entity;

import java.io.Serializable;

public class ReplyItem implements Serializable{

    private int id;
    private String contents;
    /**
     * A long, while the ids are ints.
     */
    private long create_time;
    /**
     * Links the reply to its discussion; PushNotificationMsg has a column with the same name.
     */
    private int stock_discuss_id;
    private String userImage;
    private int user_id;
    private String username;

    public String getContents() {
        return contents;
    }

    public long getCreate_time() {
        return create_time;
    }

    public int getId() {
        return id;
    }

    /**
     * Returns 0 if no discussion id was set.
     */
    public int getStock_discuss_id() {
        return stock_discuss_id;
    }

    public String getUserImage() {
        return userImage;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUsername() {
        return username;
    }

    /**
     * No null check; null is stored and later returned as is.
     */
    public void setContents(String contents) {
        this.contents = contents;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setStock_discuss_id(int stock_discuss_id) {
        this.stock_discuss_id = stock_discuss_id;
    }

    public void setUserImage(String userImage) {
        this.userImage = userImage;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
