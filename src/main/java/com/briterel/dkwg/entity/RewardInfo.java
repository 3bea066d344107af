/*
 * Wraps a tip count, a total coin figure and the list of Reward entries as a Parcelable. Instances
 * are rebuilt from a Parcel through CREATOR and the single, private constructor.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RewardInfo implements Parcelable{
    public String count;    //int          是      妙赞总数量
    public String times;    //string      是      妙赞总币数
    public ArrayList<Reward> list = new ArrayList<>();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(count);
        dest.writeString(times);
        dest.writeList(list);
    }

    public static final Creator<RewardInfo> CREATOR = new Creator<RewardInfo>() {
        public RewardInfo createFromParcel(Parcel in) {
            return new RewardInfo(in);
        }

        public RewardInfo[] newArray(int size) {
            return new RewardInfo[size];
        }
    };

    private RewardInfo(Parcel in) {
        count = in.readString();
        times = in.readString();
        // readArrayList needs Reward's class loader to rebuild each element that writeList stored.
        // The result replaces the empty list from the field initializer, and a list written as
        // null comes back as null.
        list = in.readArrayList(Reward.class.getClassLoader());
    }
}
