/*
 * Group data that Gson maps through @Expose fields and that Android can pass as a Parcelable. All
 * four fields are Strings, written and read in declaration order.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class VipGroup implements Parcelable {
    /**
     * id
     */
    @Expose
    public String groupId;
    /**
     * 标题
     */
    @Expose
    public String groupName;
    /**
     * 介绍
     */
    @Expose
    public String introduction;
    /**
     * 优惠信息
     */
    @Expose
    public String promotion;


    /**
     * Leaves every field null so Gson or the caller can fill the group afterwards.
     */
    public VipGroup() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these four strings back in this same order.
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.introduction);
        dest.writeString(this.promotion);
    }

    /**
     * Mirrors writeToParcel. Swapping two lines here would swap the matching values without any
     * error.
     */
    public VipGroup(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.introduction = in.readString();
        this.promotion = in.readString();
    }

    public static final Creator<VipGroup> CREATOR = new Creator<VipGroup>() {
        @Override
        public VipGroup createFromParcel(Parcel source) {
            return new VipGroup(source);
        }

        @Override
        public VipGroup[] newArray(int size) {
            return new VipGroup[size];
        }
    };
}
