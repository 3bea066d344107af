/*
 * Parcelable record for one entry of a series, with its nested NoteAuthor. The constructor must
 * read values in the same fixed order writeToParcel writes them.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SeriesItem implements Parcelable
{

    public static final Creator<SeriesItem> CREATOR = new Creator<SeriesItem>()
    {
        @Override
        public SeriesItem createFromParcel(Parcel in)
        {
            return new SeriesItem(in);
        }

        @Override
        public SeriesItem[] newArray(int size)
        {
            return new SeriesItem[size];
        }
    };

    public int authority;

    public String courseImg;

    public long createTime;

    public String id;

    public int isTryPlay;

    public String seriesId;

    public String sign;

    public String courseTitle;

    public NoteAuthor bignameDto;

    public int readerNums;

    public String itemOrderType;

    public long courseTime;

    /**
     * Each read must match the type and position of the write in writeToParcel. If one is swapped
     * or missing, every later value shifts or fails.
     */
    public SeriesItem(Parcel in)
    {
        authority = in.readInt();
        courseImg = in.readString();
        createTime = in.readLong();
        id = in.readString();
        isTryPlay = in.readInt();
        seriesId = in.readString();
        sign = in.readString();
        courseTitle = in.readString();
        // Resolved through NoteAuthor's class loader; a null author written by writeParcelable
        // comes back as null.
        bignameDto = in.readParcelable(NoteAuthor.class.getClassLoader());
        readerNums = in.readInt();
        itemOrderType = in.readString();
        courseTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(authority);
        dest.writeString(courseImg);
        dest.writeLong(createTime);
        dest.writeString(id);
        dest.writeInt(isTryPlay);
        dest.writeString(seriesId);
        dest.writeString(sign);
        dest.writeString(courseTitle);
        dest.writeParcelable(bignameDto, flags);
        dest.writeInt(readerNums);
        dest.writeString(itemOrderType);
        dest.writeLong(courseTime);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
