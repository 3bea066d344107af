/*
 * A person to remind in a comment, with an id, a name and an avatar, that travels through Parcels;
 * writeToParcel and the private Parcel constructor use the same three-string order, and outside
 * code rebuilds one from a Parcel through CREATOR.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentRemind implements Parcelable {
    public String id;
    public String name;
    public String avatar;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(avatar);
    }

    /**
     * The no-argument constructor leaves all three fields null.
     */
    public CommentRemind() {

    }

    public CommentRemind(String id, String name, String avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    private CommentRemind(Parcel in) {
        id = in.readString();
        name = in.readString();
        avatar = in.readString();
    }

    public static final Creator<CommentRemind> CREATOR = new Creator<CommentRemind>() {
        @Override
        public CommentRemind createFromParcel(Parcel source) {
            return new CommentRemind(source);
        }

        @Override
        public CommentRemind[] newArray(int size) {
            return new CommentRemind[size];
        }
    };
}
