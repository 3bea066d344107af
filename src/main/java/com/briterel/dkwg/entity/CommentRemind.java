/*
 * Carries a user's id, name and avatar as a Parcelable, written and read as three strings in that
 * order.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentRemind implements Parcelable {
    public String id;//id
    public String name;//姓名
    public String avatar;//头像
    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeString(this.avatar);
    }
    public static final Creator<CommentRemind> CREATOR
            = new Creator<CommentRemind>() {
        public CommentRemind createFromParcel(Parcel in) {
            return new CommentRemind(in);
        }

        public CommentRemind[] newArray(int size) {
            return new CommentRemind[size];
        }
    };
    /**
     * Reads id, name and avatar in the order writeToParcel writes them; reading a string out of
     * place would swap those fields.
     */
    private CommentRemind(Parcel in) {
        this.id=in.readString();
        this.name=in.readString();
        this.avatar=in.readString();
    }
    public CommentRemind() {

    }
    /**
     * A convenience constructor; any argument may be null, because writeString and readString
     * carry null.
     */
    public CommentRemind(String id,String name,String avatar) {
       this.id=id;
       this.name=name;
       this.avatar=avatar;
    }
}
