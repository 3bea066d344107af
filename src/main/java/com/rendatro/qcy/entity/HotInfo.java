/*
 * Hot item data whose private fields sit behind getters and setters, with a toString that prints
 * every field. The template field has a getter but no setter.
 */
package com.rendatro.qcy.entity;

public class HotInfo {
    private HotInfoTempLate template;
    private String sign;
    private String icon;
    private String title;
    private String action;
    private String show_type;
    private String type;
    private String profile;

    public String getAction() {
        return action;
    }

    public String getIcon() {
        return icon;
    }

    public String getProfile() {
        return profile;
    }

    public String getShow_type() {
        return show_type;
    }

    public String getSign() {
        return sign;
    }

    /**
     * Can return null, because no method in this class assigns template.
     */
    public HotInfoTempLate getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a one-line description with string fields in quotes, so a title of Foo prints as
     * title='Foo'; template prints through its own toString, and null fields print as null.
     */
    @Override
    public String toString() {
        return "HotInfo{" +
                "template=" + template +
                ", sign='" + sign + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", action='" + action + '\'' +
                ", show_type='" + show_type + '\'' +
                ", type='" + type + '\'' +
                ", profile='" + profile + '\'' +
                '}';
    }
}
