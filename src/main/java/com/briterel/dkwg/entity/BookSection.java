/*
 * Holds one chapter entry of a book, with price, permission and type values, timestamps and an
 * optional series record, and passes it between Android components as a Parcel. The outer class
 * and its nested SeriesInfo each write and read their fields in a fixed order. clone builds a new
 * entry by copying every field of an existing one.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class BookSection implements Parcelable
{
    /** 当前章节所在第几章 */
    public String capter;

    public String bookid;
    public String id;
    public String createTime;
    public String lastUpdateTime;
    public String price;
    public String title;
    public String type;
    public int perm;
    public long updateTime;
    public int capterType;
    /**
     * The Parcel layout is price, profile, id, type, title, perm, which differs from
     * BookDetails.ToPay.SeriesInfo. Here price is a float, while the outer class keeps its price
     * as a String.
     */
    public static class SeriesInfo implements Parcelable
    {
        public float price;
        public String profile;
        public String id;
        public int type;
        public String title;
        public int perm;
        @Override
        public int describeContents()
        {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeFloat(price);
            out.writeString(profile);
            out.writeString(id);
            out.writeInt(type);
            out.writeString(title);
            out.writeInt(perm);
        }

        public static final Creator<SeriesInfo> CREATOR
                = new Creator<SeriesInfo>() {
            public SeriesInfo createFromParcel(Parcel in) {
                return new SeriesInfo(in);
            }

            public SeriesInfo[] newArray(int size) {
                return new SeriesInfo[size];
            }
        };
        @SuppressWarnings("unchecked")
        private SeriesInfo(Parcel in) {
            price = in.readFloat();
            profile=in.readString();
            id=in.readString();
            type = in.readInt();
            title=in.readString();
            perm = in.readInt();
        }
        public SeriesInfo() {
        }
    }
    public SeriesInfo seriesInfo;
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(bookid);
        out.writeString(capter);
        out.writeString(id);
        out.writeString(createTime);
        out.writeString(lastUpdateTime);
        out.writeString(price);
        out.writeString(title);
        out.writeString(type);
        out.writeInt(perm);
        out.writeLong(updateTime);
        out.writeInt(capterType);
        // seriesInfo may be null; writeParcelable records that, and readParcelable then gives null
        // back.
        out.writeParcelable(seriesInfo, flags);
    }

    public static final Creator<BookSection> CREATOR
            = new Creator<BookSection>() {
        public BookSection createFromParcel(Parcel in) {
            return new BookSection(in);
        }

        public BookSection[] newArray(int size) {
            return new BookSection[size];
        }
    };
    /**
     * A static copy, not an override of Object.clone. Changing a scalar or String field of the
     * copy leaves the source unchanged, but seriesInfo is the same object in both, so edits to it
     * are seen through both. A null argument throws NullPointerException at the first field read.
     */
    public static BookSection clone(BookSection bookSection)
    {
        BookSection temp = new BookSection();
        temp.capter = bookSection.capter;
        temp.bookid = bookSection.bookid;
        temp.id = bookSection.id;
        temp.createTime = bookSection.createTime;
        temp.lastUpdateTime = bookSection.lastUpdateTime;
        temp.price=bookSection.price;
        temp.title=bookSection.title;
        temp.type=bookSection.type;
        temp.perm=bookSection.perm;
        temp.updateTime = bookSection.updateTime;
        temp.capterType = bookSection.capterType;
        temp.seriesInfo = bookSection.seriesInfo;
        return temp;
    }
    @SuppressWarnings("unchecked")
    private BookSection(Parcel in) {
        bookid=in.readString();
        capter=in.readString();
        id=in.readString();
        createTime=in.readString();
        lastUpdateTime=in.readString();
        price = in.readString();
        title=in.readString();
        type=in.readString();
        perm = in.readInt();
        updateTime = in.readLong();
        capterType = in.readInt();
        seriesInfo = in.readParcelable(SeriesInfo.class.getClassLoader());
    }
    /**
     * The no-arg constructor is used by clone and by callers that fill the fields directly.
     */
    public BookSection() {
    }
}
