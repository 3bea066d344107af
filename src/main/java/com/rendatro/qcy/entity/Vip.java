/*
 * One membership record that Android can pass as a Parcelable, with start and expire times held as
 * longs. The constructor and writeToParcel use the same twelve-field order, starting with the
 * bigname fields. The nested MyVip splits records into history and valid lists.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Vip implements Parcelable {
    public long expireTime;
    public String groupId;
    public String groupName;
    public String inverTime;
    public long startTime;
    // status 0 启动  1 关闭
    public int status;
    public int type;
    public String action;
    public String vipName;
    public int serverType;  // 1服务
    public String bignameIco;
    public String bignameId;

    /**
     * Reads in the same order writeToParcel writes. Reordering one side without the other mixes
     * values, for example a long read where a String was written.
     */
    public Vip(Parcel in) {
        bignameIco = in.readString();
        bignameId = in.readString();
        expireTime = in.readLong();
        groupId = in.readString();
        groupName = in.readString();
        inverTime = in.readString();
        startTime = in.readLong();
        status = in.readInt();
        type = in.readInt();
        action = in.readString();
        serverType = in.readInt();
        vipName = in.readString();
    }

    /**
     * Writes the bigname fields first, not in declaration order. Keep this order matched with the
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(bignameIco);
        dest.writeString(bignameId);
        dest.writeLong(expireTime);
        dest.writeString(groupId);
        dest.writeString(groupName);
        dest.writeString(inverTime);
        dest.writeLong(startTime);
        dest.writeInt(status);
        dest.writeInt(type);
        dest.writeString(action);
        dest.writeInt(serverType);
        dest.writeString(vipName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel in) {
            return new Vip(in);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };

    /**
     * A plain holder that keeps past and current records apart. It is not Parcelable itself,
     * though its Vip elements are.
     */
    public static class MyVip {
        public List<Vip> historyVips;
        public List<Vip> validVips;
    }
}
