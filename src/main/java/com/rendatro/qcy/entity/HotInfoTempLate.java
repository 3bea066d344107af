/*
 * Holds one color string, read through a getter and shown by toString; it has no setter.
 */
package com.rendatro.qcy.entity;

public class HotInfoTempLate {
    private String color;

    public String getColor() {
        return color;
    }

    @Override
    public String toString() {
        return "HotInfoTempLate{" +
                "color='" + color + '\'' +
                '}';
    }
}
