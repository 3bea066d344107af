package com.example.geeklibrary.model.bean.longhubang;

/**
 * A topic (theme) a stock on the list belongs to, shown as a tag.
 */
public class TopicsBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
