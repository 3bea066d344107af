package com.rendatro.qcy.entity;

/**
 * One line of the user's consume or income history. coin and money are kept as text; a record
 * carries one of them and the other is null.
 */
public class ConsumeEntity {
    public String title;
    public String content;
    public long createTime;
    public String coin;
    public String money;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getCreateTime() {
        return createTime;
    }

    public String getCoin() {
        return coin;
    }

    public String getMoney() {
        return money;
    }
}
