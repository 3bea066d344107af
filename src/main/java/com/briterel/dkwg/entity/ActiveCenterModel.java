/*
 * Public-field holder for one activity entry's text, expiry flag and time range.
 */
package com.briterel.dkwg.entity;

public class ActiveCenterModel {
    public String action;
    public String name;
    public String image;
    public int isExpiry;
    public long endTime;
    public long startTime;
}
