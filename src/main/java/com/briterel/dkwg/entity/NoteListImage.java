/*
 * Holds an image URL and its creation time as strings and lets Android carry it between components
 * through a Parcel.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class NoteListImage implements Parcelable {

    public String createTime;
    public String imgUrl;

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor below, createTime first
        // and then imgUrl; swapping one side swaps the two values.
        dest.writeString(this.createTime);
        dest.writeString(this.imgUrl);
    }

    public NoteListImage() {
    }

    private NoteListImage(Parcel in) {
        this.createTime = in.readString();
        this.imgUrl = in.readString();
    }

    /**
     * Android finds this field by name to rebuild instances, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<NoteListImage> CREATOR = new Parcelable.Creator<NoteListImage>() {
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
