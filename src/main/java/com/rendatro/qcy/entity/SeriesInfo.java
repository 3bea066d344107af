/*
 * Carries one series record, including its pricing, chapter list and author, so Android components
 * can pass it as a Parcelable. The Parcel constructor reads the fields in exactly the order
 * writeToParcel writes them, so any change to one must be mirrored in the other. The nested
 * PayChoose, SeriesItem and NoteAuthor values travel through their own CREATOR and writeToParcel
 * code.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SeriesInfo implements Parcelable
{

    /**
     * Android calls this to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<SeriesInfo> CREATOR = new Creator<SeriesInfo>()
    {
        @Override
        public SeriesInfo createFromParcel(Parcel in)
        {
            return new SeriesInfo(in);
        }

        @Override
        public SeriesInfo[] newArray(int size)
        {
            return new SeriesInfo[size];
        }
    };

    public int authority;

    public String id;

    public int myNoticed;

    public int lesson;

    public int payType;

    public int playNum;

    public float price;

    public String profile;

    public String profileHtml;

    public String title;

    public String adsImage;

    public String adsLink;

    public String profileLink;

    public ArrayList<PayChoose> enablePayModel;

    private ArrayList<SeriesItem> chaptersList;

    public String payText;

    public int hasShared;

    public NoteAuthor bignameDto;


    /**
     * Creates an empty list on the first call when none was set or unparcelled, so callers can add
     * chapters without a null check. Later calls return that same list object.
     */
    public ArrayList<SeriesItem> getChapters()
    {
        if (chaptersList == null)
        {
            chaptersList = new ArrayList<>();
        }
        return chaptersList;
    }

    public SeriesInfo(Parcel in)
    {
        authority = in.readInt();
        id = in.readString();
        myNoticed = in.readInt();
        lesson = in.readInt();
        payType = in.readInt();
        playNum = in.readInt();
        price = in.readFloat();
        profile = in.readString();
        profileHtml = in.readString();
        title = in.readString();
        adsImage = in.readString();
        adsLink = in.readString();
        profileLink = in.readString();
        // A list written as null by writeTypedList reads back as null. getChapters later replaces
        // a null chapter list with an empty one, but enablePayModel stays null.
        enablePayModel = in.createTypedArrayList(PayChoose.CREATOR);
        chaptersList = in.createTypedArrayList(SeriesItem.CREATOR);
        payText = in.readString();
        hasShared = in.readInt();
        // NoteAuthor's class loader lets Android find that type's CREATOR. A null author written
        // by writeParcelable reads back as null.
        bignameDto = in.readParcelable(NoteAuthor.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(authority);
        dest.writeString(id);
        dest.writeInt(myNoticed);
        dest.writeInt(lesson);
        dest.writeInt(payType);
        dest.writeInt(playNum);
        dest.writeFloat(price);
        dest.writeString(profile);
        dest.writeString(profileHtml);
        dest.writeString(title);
        dest.writeString(adsImage);
        dest.writeString(adsLink);
        dest.writeString(profileLink);
        dest.writeTypedList(enablePayModel);
        dest.writeTypedList(chaptersList);
        dest.writeString(payText);
        dest.writeInt(hasShared);
        dest.writeParcelable(bignameDto, flags);
    }

    /**
     * Returns 0 because nothing written here carries a file descriptor.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

}
