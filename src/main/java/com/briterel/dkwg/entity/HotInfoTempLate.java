/*
 * Holds a template block with an int angle, a color string, an int template code and a text,
 * through plain accessors and a toString that HotInfo embeds when printing itself.
 */
package com.briterel.dkwg.entity;

public class HotInfoTempLate {
    private int angle;
    private String color;
    private int templateCode;
    private String text;

    public int getAngle() {
        return angle;
    }

    public String getColor() {
        return color;
    }

    public int getTemplateCode() {
        return templateCode;
    }

    public String getText() {
        return text;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTemplateCode(int templateCode) {
        this.templateCode = templateCode;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Prints angle and templateCode bare and quotes color and text. For example, a fresh object
     * gives HotInfoTempLate{angle=0, color='null', templateCode=0, text='null'}.
     */
    @Override
    public String toString() {
        return "HotInfoTempLate{" +
                "angle=" + angle +
                ", color='" + color + '\'' +
                ", templateCode=" + templateCode +
                ", text='" + text + '\'' +
                '}';
    }
}
