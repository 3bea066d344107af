/*
 * A live room activity and goods offer, with prices held as doubles, that is passed in a Parcel;
 * the constructor reads fields in the order writeToParcel writes them, and CREATOR calls that
 * constructor.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveActivityBean implements Parcelable {
    public String cover;
    public int activityId;
    public int activityInverTime;
    public double activityPrice;
    public int goodsId;
    public int goodsInverTime;
    public double goodsPrice;
    public String name;
    public int roomId;
    public String url;

    /**
     * Reads cover, the activity fields, the goods fields, name, roomId and url in write order;
     * each double must be read with readDouble at the same position, or every later value shifts.
     */
    public LiveActivityBean(Parcel in) {
        cover = in.readString();
        activityId = in.readInt();
        activityInverTime = in.readInt();
        activityPrice = in.readDouble();
        goodsId = in.readInt();
        goodsInverTime = in.readInt();
        goodsPrice = in.readDouble();
        name = in.readString();
        roomId = in.readInt();
        url = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cover);
        dest.writeInt(activityId);
        dest.writeInt(activityInverTime);
        dest.writeDouble(activityPrice);
        dest.writeInt(goodsId);
        dest.writeInt(goodsInverTime);
        dest.writeDouble(goodsPrice);
        dest.writeString(name);
        dest.writeInt(roomId);
        dest.writeString(url);
    }

    public static final Creator<LiveActivityBean> CREATOR = new Creator<LiveActivityBean>() {
        @Override
        public LiveActivityBean createFromParcel(Parcel in) {
            return new LiveActivityBean(in);
        }

        @Override
        public LiveActivityBean[] newArray(int size) {
            return new LiveActivityBean[size];
        }
    };
}
