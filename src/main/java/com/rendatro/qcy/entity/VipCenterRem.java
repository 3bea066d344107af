/*
 * Public fields for one recommendation entry: author, summary, note time and ids, plus attestation
 * and follow flags.
 */
package com.rendatro.qcy.entity;

//大咖推荐
public class VipCenterRem {
    public String bignameName;
    public String bignameId;
    public String bignameIco;
    public String summary;
    public long noteTime;
    public String noteId;
    public String id;
    public int attestationType;//1大v
    public int myNotice;//是否已关注
}
