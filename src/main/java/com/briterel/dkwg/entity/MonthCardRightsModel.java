/*
 * Plain data holder for one rights entry: title, profile text, action string and icon.
 */
package com.briterel.dkwg.entity;

public class MonthCardRightsModel {

    public String title;
    public String profile;
    public String action;
    public String icon;
}
