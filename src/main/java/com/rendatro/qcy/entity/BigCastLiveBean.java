/*
 * Data holder for one live session. It has mostly private fields with getters and setters, plus a
 * few public fields. It works out a display label and a pair of tag colors from newVipType,
 * vipType and ticket. isReservation is stored as an int but read and written as a boolean.
 */
package com.rendatro.qcy.entity;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.ColorInt;

public class BigCastLiveBean {
    private String bigname;

    private String bignameId;

    private String id;

    private String cover;

    private String name;

    private String action;

    private String type;

    private String userIco;

    private int onlineNum;

    private String status;

    private String vipType;

    private long startTime;

    private long stopTime;

    private int isReservation;

    private int reservationPersonNum;

    private int ticket;
    private int accumulateNum;
    private int isSaleEnd;
    private long saleEndTime;
    private String image;

    /**
     * These public fields have no accessors. newVipType also takes part in the tag logic below.
     */
    public int newVipType;
    public int limitType;  //1关注 2会员
    public int buyNum;
    public long limitedTime;
    public int limitedNum; //限购人数
    public long systemTime; //系统时间

    public int getAccumulateNum() {
        return accumulateNum;
    }

    public String getAction() {
        return action;
    }

    public String getBigname() {
        return bigname;
    }

    public String getBignameId() {
        return bignameId;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Only the value 1 reads as true; 0 or any other stored number reads as false.
     */
    public boolean getIsReservation() {
        return isReservation == 1;
    }

    public int getIsSaleEnd() {
        return isSaleEnd;
    }

    public String getName() {
        return name;
    }

    public int getOnlineNum() {
        return onlineNum;
    }

    public int getReservationPersonNum() {
        return reservationPersonNum;
    }

    public long getSaleEndTime() {
        return saleEndTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getTicket() {
        return ticket;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Checks run in priority order. newVipType 1 wins first. Next comes vipType, matched exactly
     * against "1", "2" or "1,2", so a value such as "2,1" does not match. Then ticket 1 gives the
     * paid label, and otherwise the result is an empty string. For example, vipType "2,1" with
     * ticket 1 returns the paid label, and vipType null with ticket 0 returns "".
     */
    public String getTag() {
        if (newVipType ==1){
            return "投顾会员专享";
        }
        if (TextUtils.equals(vipType,"1")){
            return "短线擒牛专享";
        }else if (TextUtils.equals(vipType,"2")){
            return "股市赢家专享";
        }else if (TextUtils.equals(vipType,"1,2")){
            return "会员专享";
        }else if (ticket == 1){
            return "付费";
        }else{
            return "";
        }
    }

    /**
     * The local vipType holds the same value as the field. Unlike getTag, any non-empty vipType
     * picks the first color, not only the three exact values. For example, vipType "3" with ticket
     * 1 gets the first color here, while getTag returns the paid label.
     */
    @ColorInt
    public int getTagColor() {
        String vipType = getVipType();
        if (newVipType ==1 || !TextUtils.isEmpty(vipType)) {
            return Color.parseColor("#C47100");
        }
        if (ticket == 1) {
            return Color.parseColor("#FF3B1C");
        }
        return Color.BLACK;
    }

    /**
     * Uses the same precedence as getTagColor, so a tag's fill and text colors always come from
     * the same branch. With no VIP type and no ticket the fill is transparent.
     */
    @ColorInt
    public int getTagSolidColor() {
        String vipType = getVipType();
        if (newVipType ==1 || !TextUtils.isEmpty(vipType)) {
            return Color.parseColor("#FFF3E3");
        }
        if (ticket == 1) {
            return Color.parseColor("#FFEFED");
        }
        return Color.TRANSPARENT;
    }

    public long getStopTime() {
        return stopTime;
    }

    public String getType() {
        return type;
    }

    public String getUserIco() {
        return userIco;
    }

    public String getVipType() {
        return vipType;
    }

    public void setBigname(String bigname) {
        this.bigname = bigname;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores true as 1 and false as 0, so getIsReservation returns exactly what was set.
     */
    public void setIsReservation(boolean isReservation) {
        this.isReservation = isReservation ? 1 : 0;
    }

    public void setIsSaleEnd(int isSaleEnd) {
        this.isSaleEnd = isSaleEnd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnlineNum(int onlineNum) {
        this.onlineNum = onlineNum;
    }

    public void setReservationPersonNum(int reservationPersonNum) {
        this.reservationPersonNum = reservationPersonNum;
    }

    public void setSaleEndTime(long saleEndTime) {
        this.saleEndTime = saleEndTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStopTime(long stopTime) {
        this.stopTime = stopTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserIco(String userIco) {
        this.userIco = userIco;
    }
}
