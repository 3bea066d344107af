/*
 * Coupon choice record that Android components can pass to each other in a Parcel; the constructor
 * reads fields in exactly the order writeToParcel writes them, and CREATOR hands each parcel to
 * that constructor.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ChooseCoupon implements Parcelable {
    public String reason;
    public String name;
    public long id;
    public int type;
    public long expireTime;
    public String value;

    public int isEnable;

    /**
     * Reads expireTime, id, isEnable, reason, name, type and value, which is the write order;
     * reordering either side shifts every later field.
     */
    public ChooseCoupon(Parcel in) {
        expireTime = in.readLong();
        id = in.readLong();
        isEnable = in.readInt();
        reason = in.readString();
        name = in.readString();
        type = in.readInt();
        value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expireTime);
        dest.writeLong(id);
        dest.writeInt(isEnable);
        dest.writeString(reason);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(value);
    }

    public static final Creator<ChooseCoupon> CREATOR = new Creator<ChooseCoupon>() {
        @Override
        public ChooseCoupon createFromParcel(Parcel source) {
            return new ChooseCoupon(source);
        }

        @Override
        public ChooseCoupon[] newArray(int size) {
            return new ChooseCoupon[size];
        }
    };
}
