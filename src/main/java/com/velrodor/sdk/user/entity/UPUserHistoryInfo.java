/*
 * Records a previously used account, its uid and login name, and moves it through Parcels; the
 * constructor must read uid and then accountName, matching the order in writeToParcel.
 */
package com.velrodor.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 历史账号信息
 */
public class UPUserHistoryInfo implements Parcelable {
    /** 用户Uid */
    public String uid;

    /** 登录账号 */
    public String accountName;

    public UPUserHistoryInfo() {
    }

    public UPUserHistoryInfo(Parcel in) {
        uid = in.readString();
        accountName = in.readString();
    }

    /**
     * Lets Android rebuild instances and typed arrays when a Parcel holds this type; newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<UPUserHistoryInfo> CREATOR = new Creator<UPUserHistoryInfo>() {
        @Override
        public UPUserHistoryInfo createFromParcel(Parcel in) {
            return new UPUserHistoryInfo(in);
        }

        @Override
        public UPUserHistoryInfo[] newArray(int size) {
            return new UPUserHistoryInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(accountName);
    }
}
