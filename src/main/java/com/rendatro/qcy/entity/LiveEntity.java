/*
 * Live broadcast record that Android components pass to each other in a Parcel, covering author,
 * ticket, timing, trial viewing, reservation and sales fields. The Parcel constructor and
 * writeToParcel share one field order. That order mostly follows the declarations, but freeType
 * comes after newVipType and limitedTime comes right after limitedNum. Nested author and ticket
 * objects go through writeParcelable and readParcelable, and CREATOR routes each parcel to the
 * constructor.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 大V直播
 */

public class LiveEntity implements Parcelable {
    public NoteAuthor bignameDto; // 大V信息
    public String chatRoomUrl; // 聊天室网址
    public String stock;
    public String name; // 名字
    public int status; // 状态
    public String userid; // 大V ID
    public String cert_code;
    public TicketEntity ticketInfo;
    public String cover; // 直播封面
    public int expireVip; // 贵宾级别是否过期
    public String id; //  当前直播ID
    public int likeNum; // 当前直播点赞数
    public String liveUrl; // 直播URL
    public int myNotice; // 是否订阅
    public int onlineNum; // 当前直播在线人数
    public int reservationPersonNum;//预约人数
    public long startTime; // 直播开始时间
    public long stopTime; // 直播结束时间
    public long tryEndTime; // 试看结束时间
    public long tryPlayMinute; // 试看时长
    public long tryStartTime; // 试看开始时间
    public int type; // 直播类型
    public String banner; // 直播banner图
    public String profile; // 简介
    public String certCode;
    public String descriptionImage;//直播间描述图片
    public int isSaleEnd;//是否在线销售结束
    public int isReservation;//是否预约
    public int accumulateNum;//累计观看人数
    public long currTime;//当前时间 时间戳
    public String replayUrl;//回放地址
    public int limitType; // 限时直播类型
    public int limitedNum;
    public String freeType;
    public long limitedTime;
    public int buyNum; // 购买人数
    public int newVipType;
    public String freeDesc;//活动规则

    /**
     * Reads every field in writeToParcel's sequence; a skipped or reordered read shifts every
     * later value, so later fields get wrong data.
     */
    public LiveEntity(Parcel in) {
        // The class loader lets the framework rebuild NoteAuthor; a null written by
        // writeParcelable comes back as null.
        bignameDto = in.readParcelable(NoteAuthor.class.getClassLoader());
        chatRoomUrl = in.readString();
        stock = in.readString();
        name = in.readString();
        status = in.readInt();
        userid = in.readString();
        cert_code = in.readString();
        // The ticket follows the same rule: it is written with writeParcelable and read here with
        // TicketEntity's loader.
        ticketInfo = in.readParcelable(TicketEntity.class.getClassLoader());
        cover = in.readString();
        expireVip = in.readInt();
        id = in.readString();
        likeNum = in.readInt();
        liveUrl = in.readString();
        myNotice = in.readInt();
        onlineNum = in.readInt();
        reservationPersonNum = in.readInt();
        // startTime, stopTime, the trial window and tryPlayMinute are longs and must be read with
        // readLong in this order.
        startTime = in.readLong();
        stopTime = in.readLong();
        tryEndTime = in.readLong();
        tryPlayMinute = in.readLong();
        tryStartTime = in.readLong();
        type = in.readInt();
        banner = in.readString();
        profile = in.readString();
        certCode = in.readString();
        descriptionImage = in.readString();
        isSaleEnd = in.readInt();
        isReservation = in.readInt();
        accumulateNum = in.readInt();
        currTime = in.readLong();
        replayUrl = in.readString();
        limitType = in.readInt();
        limitedNum = in.readInt();
        // limitedTime is read right after limitedNum, not where it is declared, to match the write
        // order.
        limitedTime = in.readLong();
        buyNum = in.readInt();
        newVipType = in.readInt();
        // freeType is read after newVipType to match the write order rather than the declaration
        // order.
        freeType = in.readString();
        freeDesc = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bignameDto, flags);
        dest.writeString(chatRoomUrl);
        dest.writeString(stock);
        dest.writeString(name);
        dest.writeInt(status);
        dest.writeString(userid);
        dest.writeString(cert_code);
        dest.writeParcelable(ticketInfo, flags);
        dest.writeString(cover);
        dest.writeInt(expireVip);
        dest.writeString(id);
        dest.writeInt(likeNum);
        dest.writeString(liveUrl);
        dest.writeInt(myNotice);
        dest.writeInt(onlineNum);
        dest.writeInt(reservationPersonNum);
        dest.writeLong(startTime);
        dest.writeLong(stopTime);
        dest.writeLong(tryEndTime);
        dest.writeLong(tryPlayMinute);
        dest.writeLong(tryStartTime);
        dest.writeInt(type);
        dest.writeString(banner);
        dest.writeString(profile);
        dest.writeString(certCode);
        dest.writeString(descriptionImage);
        dest.writeInt(isSaleEnd);
        dest.writeInt(isReservation);
        dest.writeInt(accumulateNum);
        dest.writeLong(currTime);
        dest.writeString(replayUrl);
        dest.writeInt(limitType);
        dest.writeInt(limitedNum);
        dest.writeLong(limitedTime);
        dest.writeInt(buyNum);
        dest.writeInt(newVipType);
        dest.writeString(freeType);
        dest.writeString(freeDesc);
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray only allocates an empty
     * array of the requested size.
     */
    public static final Creator<LiveEntity> CREATOR = new Creator<LiveEntity>() {
        @Override
        public LiveEntity createFromParcel(Parcel in) {
            return new LiveEntity(in);
        }

        @Override
        public LiveEntity[] newArray(int size) {
            return new LiveEntity[size];
        }
    };
}
