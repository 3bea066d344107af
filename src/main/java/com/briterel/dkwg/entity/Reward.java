/*
 * A tipper's record of five strings (id, user id, name, avatar, coin count) that travels between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Reward implements Parcelable{
    public String id;        // string      否      主键ID
    public String userid;    //string      否      妙赞人的ID
    public String userName;  //string      否       妙赞人
    public String userIco;   //string     否        妙赞人头像
    public String coinNum;   //string     否        妙赞币个数

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(userid);
        dest.writeString(userName);
        dest.writeString(userIco);
        dest.writeString(coinNum);
    }

    public static final Creator<Reward> CREATOR = new Creator<Reward>() {
        public Reward createFromParcel(Parcel in) {
            return new Reward(in);
        }

        public Reward[] newArray(int size) {
            return new Reward[size];
        }
    };

    public Reward() {
        super();
    }

    /**
     * Reads the fields back in the exact order writeToParcel wrote them. Adding or moving a field
     * means changing both methods.
     */
    private Reward(Parcel in) {
        id = in.readString();
        userid = in.readString();
        userName = in.readString();
        userIco = in.readString();
        coinNum = in.readString();
    }
}
