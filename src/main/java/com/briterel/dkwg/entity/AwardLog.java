/*
 * Public-field holder for one award record; every field, coin count included, is a String.
 */
package com.briterel.dkwg.entity;

public class AwardLog {
    public String coinNum;
    public String id;
    public String userIco;
    public String userName;
    public String userid;
}
