/*
 * Topic data that Gson maps through @Expose fields and that Android can pass as a Parcelable.
 * writeToParcel and the Parcel constructor follow one fixed order that differs from declaration
 * order, so the two must always be edited together.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Topic implements Parcelable {
    /**
     * id
     */
    @Expose
    public String id;
    /**
     * 标题
     */
    @Expose
    public String topicTitle;
    /**
     * 介绍
     */
    @Expose
    public String topicProfile;
    /**
     * 话题封面
     */
    @Expose
    public String topicImg;

    /**
     * 关联股
     */
    @Expose
    public String topicStock;

    @Expose
    public int isNoticed;
    /**
     * 评论数量
     */
    @Expose
    public int commentNum;
    /**
     * 阅读数量
     */
    @Expose
    public int readNum;
    /**
     * 1：删除，0：正常
     */
    @Expose
    public int deleteFlag;

    /**
     * Leaves every field at its default (null strings, zero ints) for code that fills a Topic
     * after creating it.
     */
    public Topic() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is id, title, comment count, image, read count, stock, profile, delete flag
        // and noticed flag. The Parcel constructor reads in exactly this order.
        dest.writeString(this.id);
        dest.writeString(this.topicTitle);
        dest.writeInt(this.commentNum);
        dest.writeString(this.topicImg);
        dest.writeInt(this.readNum);
        dest.writeString(this.topicStock);
        dest.writeString(this.topicProfile);
        dest.writeInt(this.deleteFlag);
        dest.writeInt(this.isNoticed);
    }

    /**
     * Mirrors writeToParcel. Reading an int where a String was written would misalign all later
     * fields.
     */
    public Topic(Parcel in) {
        this.id = in.readString();
        this.topicTitle = in.readString();
        this.commentNum = in.readInt();
        this.topicImg = in.readString();
        this.readNum = in.readInt();
        this.topicStock = in.readString();
        this.topicProfile = in.readString();
        this.deleteFlag = in.readInt();
        this.isNoticed = in.readInt();
    }

    /**
     * Android uses this CREATOR to rebuild single Topics and arrays of them.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
