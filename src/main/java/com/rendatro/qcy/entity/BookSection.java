/*
 * Parcelable holder for one book section or chapter, with an optional nested series description.
 * It also offers a static copy helper. Fields are written to and read from a Parcel in one fixed
 * order that both sides must keep.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BookSection implements Parcelable {

    public String bookid;
    public String capter;
    public String id;
    public String createTime;
    public String lastUpdateTime;
    public String price;
    public String title;
    public String type;
    public int perm;
    public long updateTime;
    public int capterType;

    public SeriesInfo seriesInfo;

    /**
     * Written as float, string, string, int, string, int. The private constructor reads them back
     * in that same order.
     */
    public static class SeriesInfo implements Parcelable {
        public float price;
        public String profile;
        public String id;
        public int type;
        public String title;
        public int perm;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.price);
            dest.writeString(this.profile);
            dest.writeString(this.id);
            dest.writeInt(this.type);
            dest.writeString(this.title);
            dest.writeInt(this.perm);
        }

        public SeriesInfo() {
        }

        private SeriesInfo(Parcel in) {
            this.price = in.readFloat();
            this.profile = in.readString();
            this.id = in.readString();
            this.type = in.readInt();
            this.title = in.readString();
            this.perm = in.readInt();
        }

        public static final Parcelable.Creator<SeriesInfo> CREATOR = new Parcelable.Creator<SeriesInfo>() {
            @Override
            public SeriesInfo createFromParcel(Parcel source) {
                return new SeriesInfo(source);
            }

            @Override
            public SeriesInfo[] newArray(int size) {
                return new SeriesInfo[size];
            }
        };
    }

    /**
     * Shallow copy. Every field is copied, but seriesInfo is the same object in both, so changing
     * its fields shows through both sections. A null argument throws NullPointerException. This is
     * a static helper, not an override of Object.clone.
     */
    public static BookSection clone(BookSection section) {
        BookSection bookSection = new BookSection();
        bookSection.capter = section.capter;
        bookSection.bookid = section.bookid;
        bookSection.id = section.id;
        bookSection.createTime = section.createTime;
        bookSection.lastUpdateTime = section.lastUpdateTime;
        bookSection.price = section.price;
        bookSection.title = section.title;
        bookSection.type = section.type;
        bookSection.perm = section.perm;
        bookSection.updateTime = section.updateTime;
        bookSection.capterType = section.capterType;
        bookSection.seriesInfo = section.seriesInfo;
        return bookSection;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the private constructor below, field for field. The nested seriesInfo is
     * written last and may be null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bookid);
        dest.writeString(this.capter);
        dest.writeString(this.id);
        dest.writeString(this.createTime);
        dest.writeString(this.lastUpdateTime);
        dest.writeString(this.price);
        dest.writeString(this.title);
        dest.writeString(this.type);
        dest.writeInt(this.perm);
        dest.writeLong(this.updateTime);
        dest.writeInt(this.capterType);
        dest.writeParcelable(this.seriesInfo, flags);
    }

    public BookSection() {
    }

    /**
     * Reads in the write order. SeriesInfo's class loader is passed so the nested Parcelable can
     * be rebuilt.
     */
    private BookSection(Parcel in) {
        this.bookid = in.readString();
        this.capter = in.readString();
        this.id = in.readString();
        this.createTime = in.readString();
        this.lastUpdateTime = in.readString();
        this.price = in.readString();
        this.title = in.readString();
        this.type = in.readString();
        this.perm = in.readInt();
        this.updateTime = in.readLong();
        this.capterType = in.readInt();
        this.seriesInfo = in.readParcelable(SeriesInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<BookSection> CREATOR = new Parcelable.Creator<BookSection>() {
        @Override
        public BookSection createFromParcel(Parcel source) {
            return new BookSection(source);
        }

        @Override
        public BookSection[] newArray(int size) {
            return new BookSection[size];
        }
    };
}
