/*
 * Immutable menu entry holding a numeric type code with content and action strings; getType turns
 * the stored code into the TYPE enum on each call.
 */
package com.briterel.dkwg.entity;

/**
 * 网站菜单定义
 */
public class WebMenu {
    private final int type;
    private final String content;
    private final String action;

    public WebMenu(int type, String content, String action) {
        this.type = type;
        this.content = content;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    /**
     * Codes 1, 2 and 1000 map to TEXT, IMAGE and LOCAL_RESOURCE; any other value, such as 3 or 0,
     * yields UNKNOWN.
     */
    public TYPE getType() {
        if (type == 1) {
            return TYPE.TEXT;
        } else if (type == 2) {
            return TYPE.IMAGE;
        } else if (type == 1000) {
            return TYPE.LOCAL_RESOURCE;
        }
        return TYPE.UNKNOWN;
    }

    /**
     * 菜单类型
     */
    public enum TYPE {
        UNKNOWN, IMAGE, TEXT, LOCAL_RESOURCE
    }
}
