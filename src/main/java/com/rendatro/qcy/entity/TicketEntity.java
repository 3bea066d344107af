/*
 * Ticket and payment details that Android can pass between components as a Parcelable. The Parcel
 * constructor and writeToParcel walk the same fixed field order. The optional OtherPay block
 * travels behind a presence marker, so a null value survives the round trip.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TicketEntity implements Parcelable {
    /**
     * Android finds this static CREATOR field to rebuild instances. createFromParcel hands the
     * Parcel to the constructor below.
     */
    public static final Creator<TicketEntity> CREATOR = new Creator<TicketEntity>() {
        @Override
        public TicketEntity createFromParcel(Parcel in) {
            return new TicketEntity(in);
        }

        @Override
        public TicketEntity[] newArray(int size) {
            return new TicketEntity[size];
        }
    };
    public int payType;
    public String payText;
    public int price;
    public int needVip;
    public String expireDesc;
    public String priceDesc;
    public boolean isFree;
    public int needNewVip;
    public int needPay;
    public int hasTryPlayTime;
    public int expireVip;
    public OtherPay other;

    /**
     * Reads in the same order writeToParcel writes. Moving or adding a field in one method but not
     * the other shifts every later value.
     */
    public TicketEntity(Parcel in) {
        payType = in.readInt();
        payText = in.readString();
        price = in.readInt();
        needVip = in.readInt();
        expireDesc = in.readString();
        priceDesc = in.readString();
        isFree = in.readByte() != 0;
        needNewVip = in.readInt();
        needPay = in.readInt();
        hasTryPlayTime = in.readInt();
        expireVip = in.readInt();
        // A leading int says whether OtherPay follows: 0 leaves other null, and any other value
        // reads its payText and then its payType.
        if (in.readInt() != 0) {
            other = new OtherPay();
            other.payText = in.readString();
            other.payType = in.readString();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(payType);
        dest.writeString(payText);
        dest.writeInt(price);
        dest.writeInt(needVip);
        dest.writeString(expireDesc);
        dest.writeString(priceDesc);
        dest.writeInt(isFree ? 1 : 0);
        dest.writeInt(needNewVip);
        dest.writeInt(needPay);
        dest.writeInt(hasTryPlayTime);
        dest.writeInt(expireVip);
        // Writes 1 or 0 as the presence marker the constructor checks. When other is null, nothing
        // more is written after it.
        dest.writeInt(other != null ? 1 : 0);
        if (other != null) {
            dest.writeString(other.payText);
            dest.writeString(other.payType);
        }
    }

    /**
     * payType here is a String, unlike the int payType on the outer class.
     */
    public static class OtherPay {
        public String payText;
        public String payType;
    }
}
