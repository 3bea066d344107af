/*
 * Holds one third-party account link (platform tag, open ID and union ID) and carries it across
 * Android Parcels. The Parcel constructor reads the three strings in the same order writeToParcel
 * writes them, so reordering either side scrambles the fields.
 */
package com.velrodor.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 第三方账号信息
 */
public class UPOpenInfo implements Parcelable {

    /** 第三方类型，例如 "wx"、"qq" */
    public String thirdPlat;

    /** 第三方的用户id */
    public String openId;

    /** 第三方的用户区分同一公司下产品id */
    public String unionId;

    public UPOpenInfo() {
    }

    /**
     * CREATOR calls this constructor, and a null string written on the other side comes back as
     * null.
     */
    public UPOpenInfo(Parcel in) {
        thirdPlat = in.readString();
        openId = in.readString();
        unionId = in.readString();
    }

    public static final Creator<UPOpenInfo> CREATOR = new Creator<UPOpenInfo>() {
        @Override
        public UPOpenInfo createFromParcel(Parcel in) {
            return new UPOpenInfo(in);
        }

        @Override
        public UPOpenInfo[] newArray(int size) {
            return new UPOpenInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thirdPlat);
        dest.writeString(openId);
        dest.writeString(unionId);
    }
}
