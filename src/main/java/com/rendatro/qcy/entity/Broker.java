/*
 * Parcelable holder for a broker entry with trading URLs, an enable flag, display fields and a
 * sign. Its identity is the id alone. The only constructor reads from a Parcel, so instances are
 * built from parcels through CREATOR.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

public class Broker implements Parcelable {

    public int ableExchange;
    public String ableVersion;
    public String exchangeUrl;
    public String buyUrl;
    public String saleUrl;
    public String holdUrl;
    public String id;
    public String img;
    public int isEnable; //是否可用
    public String name;
    public String openUrl;
    public String profile;
    public String sign;

    /**
     * Reads ints and strings in exactly the order writeToParcel writes them: ableExchange first,
     * then ten strings with isEnable between img and name.
     */
    public Broker(Parcel in) {
        ableExchange = in.readInt();
        ableVersion = in.readString();
        exchangeUrl = in.readString();
        buyUrl = in.readString();
        saleUrl = in.readString();
        holdUrl = in.readString();
        id = in.readString();
        img = in.readString();
        isEnable = in.readInt();
        name = in.readString();
        openUrl = in.readString();
        profile = in.readString();
        sign = in.readString();
    }

    /**
     * Two brokers are equal when their ids match; TextUtils.equals also treats two null ids as
     * equal. All other fields are ignored.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof Broker) {
            Broker that = (Broker)obj;
            return TextUtils.equals(id, that.id);
        }
        return false;
    }

    /**
     * Uses the same single field as equals, and a null id hashes to 0, so equal brokers share a
     * hash.
     */
    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the Parcel constructor. Changing the order or type of any write
     * breaks every field read after it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ableExchange);
        dest.writeString(ableVersion);
        dest.writeString(exchangeUrl);
        dest.writeString(buyUrl);
        dest.writeString(saleUrl);
        dest.writeString(holdUrl);
        dest.writeString(id);
        dest.writeString(img);
        dest.writeInt(isEnable);
        dest.writeString(name);
        dest.writeString(openUrl);
        dest.writeString(profile);
        dest.writeString(sign);
    }

    public static final Creator<Broker> CREATOR = new Creator<Broker>() {
        @Override
        public Broker createFromParcel(Parcel in) {
            return new Broker(in);
        }

        @Override
        public Broker[] newArray(int size) {
            return new Broker[size];
        }
    };

}
