/*
 * Public fields describing one visited user: name, id, icon, profile text, counts, an attestation
 * type and the viewer's follow state.
 */
package com.rendatro.qcy.entity;

public class UserBigCastVisitRecord {
    public String visitUserIco;
    public int writeNum;//话题
    public int noticeNum;
    public int userNoticedNum; // 关注用户数
    public int myNoticed;
    public String visitUserName;
    public String visitUserId;
    public String profiles;
    public int attestationType;
}
