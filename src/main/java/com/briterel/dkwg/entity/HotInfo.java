/*
 * Holds one entry of a personal detail view: an optional HotInfoTempLate, sign and sign template
 * strings, an icon, a title, an action, show and type strings, and a profile. The getters and
 * setters store values without checks, and toString prints every field, including the nested
 * template.
 */
package com.briterel.dkwg.entity;

/**
 * 类描述：个人详情 centerview  hotinfo
 */
public class HotInfo {
    /**
     * Nested style block; it is null when absent, and its own toString is used when this object is
     * printed.
     */
    private HotInfoTempLate template;
    private String sign_template;
    private String sign;
    private String icon;
    private String title;
    private String action;  //点击事件 ，为空表示 不可点击；
    private String show_type;
    private String type;
    private String profile;

    /**
     * Returns the action exactly as stored; clickability follows from it under the field's rule.
     */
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

    public String getSign_template() {
        return sign_template;
    }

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

    public void setSign_template(String sign_template) {
        this.sign_template = sign_template;
    }

    public void setTemplate(HotInfoTempLate template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Prints the nine fields in declaration order. The template goes through
     * HotInfoTempLate.toString without quotes, or prints null, while every string field is wrapped
     * in single quotes.
     */
    @Override
    public String toString() {
        return "HotInfo{" +
                "template=" + template +
                ", sign_template='" + sign_template + '\'' +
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
