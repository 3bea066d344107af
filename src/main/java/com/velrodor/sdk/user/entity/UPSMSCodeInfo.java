/*
 * Carries the result of an SMS code request through Parcels: whether the number is already
 * registered, plus the code ID. The flag is written and read before the string.
 */
package com.velrodor.sdk.user.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 获取短信验证码返回信息
 */
public class UPSMSCodeInfo implements Parcelable {

    /** true 已注册*/
    public boolean registered;

    /** 短信验证码ID*/
    public String codeId;

    public UPSMSCodeInfo() {
    }

    public UPSMSCodeInfo(Parcel in) {
        // The flag travels as a byte, written as 1 or 0, and this read maps any nonzero byte back
        // to true.
        registered = in.readByte() != 0;
        codeId = in.readString();
    }

    public static final Creator<UPSMSCodeInfo> CREATOR = new Creator<UPSMSCodeInfo>() {
        @Override
        public UPSMSCodeInfo createFromParcel(Parcel in) {
            return new UPSMSCodeInfo(in);
        }

        @Override
        public UPSMSCodeInfo[] newArray(int size) {
            return new UPSMSCodeInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (registered ? 1 : 0));
        dest.writeString(codeId);
    }
}
