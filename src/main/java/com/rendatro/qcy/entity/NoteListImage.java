/*
 * Carries one image entry, a creation time string and an image URL, and moves it through Android
 * Parcels.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteListImage implements Parcelable {

    public String createTime;
    public String imgUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes createTime then imgUrl; the private Parcel constructor reads them back in that same
     * order, and both must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.createTime);
        dest.writeString(this.imgUrl);
    }

    private NoteListImage(Parcel in) {
        this.createTime = in.readString();
        this.imgUrl = in.readString();
    }

    public NoteListImage() {
    }

    public static final Creator<NoteListImage> CREATOR = new Creator<NoteListImage>() {
        @Override
        public NoteListImage createFromParcel(Parcel source) {
            return new NoteListImage(source);
        }

        @Override
        public NoteListImage[] newArray(int size) {
            return new NoteListImage[size];
        }
    };
}
