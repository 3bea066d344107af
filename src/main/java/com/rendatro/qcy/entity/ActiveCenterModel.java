/*
 * Plain data holder for an activity-center entry: image, name, action, an expiry flag and a start
 * and end time.
 */
package com.rendatro.qcy.entity;

public class ActiveCenterModel {
    public String image;
    public String name;
    public String action;
    public int isExpiry;//是否过期
    public long startTime;
    public long endTime;
}
