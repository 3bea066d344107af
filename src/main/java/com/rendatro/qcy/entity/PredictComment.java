/*
 * Holds one prediction comment with its author, counts and content; lastComments nests further
 * comments of the same type.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class PredictComment {
    public List<PredictComment> lastComments;
    public String content;
    public String createTime;
    public String discussNum;
    public String userIco;
    public String userName;
    public int agreeNum;
    public int iBest;
    public String id;
    public String userid;//用户id
    public int vipStatus;//VIP等级 0
    public int forecastType;//参与结果 0
}
