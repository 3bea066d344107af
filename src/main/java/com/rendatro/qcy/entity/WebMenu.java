/*
 * Immutable menu entry built once from a raw int type, content and action. getType maps the raw
 * int to the TYPE enum each time it is called.
 */
package com.rendatro.qcy.entity;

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
     * Maps 1 to TEXT, 2 to IMAGE and 1000 to LOCAL_RESOURCE. Any other value, such as 0 or 3,
     * gives UNKNOWN instead of an error.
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

    public enum TYPE {
        UNKNOWN, IMAGE, TEXT, LOCAL_RESOURCE
    }
}
