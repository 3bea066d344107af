/*
 * Describes one payment option, with a type code, display text, a cycle count and an optional
 * badge icon and text, and moves it through Android Parcels.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChoose implements Parcelable {

    public String description;

    public int type; // 0：一次性支付  1：连续包月   2：多个周期支付  3：限时扣款

    public String name; // PC端使用

    public int num; // 多周期数量

    public String freeType;  // 右边区域的ICO链接，用于替换固定的“福利日”  为null时使用原来的“福利日”布局

    public String freeDesc; // 这个只在 freeType 不为空时出现

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The layout is description, type, name, num, freeType, freeDesc; the private Parcel
     * constructor reads the same order, so add or reorder fields on both sides together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.num);
        dest.writeString(this.freeType);
        dest.writeString(this.freeDesc);
    }

    /**
     * Leaves every field at its default (null strings, zero ints) for callers that fill the fields
     * directly.
     */
    public PayChoose() {
    }

    private PayChoose(Parcel in) {
        this.description = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.num = in.readInt();
        this.freeType = in.readString();
        this.freeDesc = in.readString();
    }

    public static final Creator<PayChoose> CREATOR = new Creator<PayChoose>() {
        @Override
        public PayChoose createFromParcel(Parcel source) {
            return new PayChoose(source);
        }

        @Override
        public PayChoose[] newArray(int size) {
            return new PayChoose[size];
        }
    };
}
