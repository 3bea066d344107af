/*
 * Holds one newsletter article and makes it Parcelable; the Parcel constructor and writeToParcel
 * move the same nine fields in the same order.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Newsletter implements Parcelable {
    public String articleId;//文章ID
    public int commentNum;
    public String content;//内容
    public long ctime;//时间戳
    public int readNum;//阅读数
    public int recommend;//是否头条（0 不是 1 是头条）
    public int shareNum;//分享数
    public String stocks;//股票
    public List<Newsletter.Label> subjects;
    public String img;//缩略图
    public String id;
    /**
     * Reads each value with the typed call matching its write (readInt for writeInt, readLong for
     * writeLong) in the same order; a Parcel has no field names, so one mismatch shifts every
     * later value.
     */
    public Newsletter(Parcel in) {
        articleId = in.readString();
        commentNum = in.readInt();
        content = in.readString();
        ctime = in.readLong();
        readNum = in.readInt();
        recommend = in.readInt();
        shareNum = in.readInt();
        stocks = in.readString();
        img = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeInt(commentNum);
        dest.writeString(content);
        dest.writeLong(ctime);
        dest.writeInt(readNum);
        dest.writeInt(recommend);
        dest.writeInt(shareNum);
        dest.writeString(stocks);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android rebuild instances and arrays from a Parcel; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<Newsletter> CREATOR = new Creator<Newsletter>() {
        @Override
        public Newsletter createFromParcel(Parcel in) {
            return new Newsletter(in);
        }

        @Override
        public Newsletter[] newArray(int size) {
            return new Newsletter[size];
        }
    };

    public static class Label {
        public String subjectId;
        public String subjectName;
    }
}
