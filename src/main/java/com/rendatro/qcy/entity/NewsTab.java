/*
 * Holds a news column tab's name and id and lets it travel between Android components as a
 * Parcelable.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 主页新闻栏目标签实体类
 */

public class NewsTab implements Parcelable {
    public String name;
    public String signId; //栏目标签ID
    /**
     * Reads name then signId, the same order writeToParcel writes them; changing one order without
     * the other swaps the two values.
     */
    public NewsTab(Parcel in) {
        name = in.readString();
        signId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(signId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NewsTab> CREATOR = new Creator<NewsTab>() {
        @Override
        public NewsTab createFromParcel(Parcel in) {
            return new NewsTab(in);
        }

        @Override
        public NewsTab[] newArray(int size) {
            return new NewsTab[size];
        }
    };
}
