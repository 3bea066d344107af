/*
 * Public fields for one product offer: author id, name and icon, level data, int flags and an
 * introduction.
 */
package com.rendatro.qcy.entity;

public class VipProduct {
    public String bignameId;
    public String bignameName;
    public String bignameIco;
    public int level;
    public String answerLevelName;
    public int answer;
    public int registration;
    public int isMatched;
    public int hasCoupons;
    public String introduction;
}
