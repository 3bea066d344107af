/*
 * Describes an author profile (name, icon, title, specialties, follower count, certification code
 * and banners) and makes it Parcelable, including its nested Banner list. writeToParcel writes
 * strings, a long, an int and the typed Banner list in one fixed sequence, and the Parcel
 * constructor reads them back in that same sequence. Banner follows the same pattern for its two
 * strings.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class NoteAuthor implements Parcelable {
    public String userid;
    public String userName;
    public String bignameDetail;
    public String userProfiles;  //* 用户简介
    public String userIco;
    public String userWriteNums;
    public long userNoticerNums;
    public String userTitle;      //用户标题
    public String userGoodAt;     //擅长领域
    public ArrayList<Banner> banners;
    public int attestationType;
    public String userDetailAction;
    public String certCode;  //许可证编号
    public String answerPrice; //回答问题价格（元/次）

    /**
     * Needed because declaring the Parcel constructor removes Java's implicit no-argument one;
     * lets callers build an instance and fill the public fields directly.
     */
    public NoteAuthor() {}

    /**
     * Order matters: userNoticerNums is read with readLong and attestationType with readInt at
     * exactly the positions they were written, and the Banner list comes last, rebuilt through
     * Banner.CREATOR.
     */
    public NoteAuthor(Parcel in) {
        userid = in.readString();
        userName = in.readString();
        bignameDetail = in.readString();
        userProfiles = in.readString();
        userIco = in.readString();
        userWriteNums = in.readString();
        userNoticerNums = in.readLong();
        userTitle = in.readString();
        userGoodAt = in.readString();
        attestationType = in.readInt();
        userDetailAction = in.readString();
        certCode = in.readString();
        banners = in.createTypedArrayList(Banner.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userid);
        dest.writeString(userName);
        dest.writeString(bignameDetail);
        dest.writeString(userProfiles);
        dest.writeString(userIco);
        dest.writeString(userWriteNums);
        dest.writeLong(userNoticerNums);
        dest.writeString(userTitle);
        dest.writeString(userGoodAt);
        dest.writeInt(attestationType);
        dest.writeString(userDetailAction);
        dest.writeString(certCode);
        // writeTypedList pairs with createTypedArrayList on the reading side; each element is
        // written through its own writeToParcel.
        dest.writeTypedList(banners);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<NoteAuthor> CREATOR = new Creator<NoteAuthor>() {
        @Override
        public NoteAuthor createFromParcel(Parcel in) {
            return new NoteAuthor(in);
        }

        @Override
        public NoteAuthor[] newArray(int size) {
            return new NoteAuthor[size];
        }
    };

    public static class Banner implements Parcelable {
        public String banner;
        public String action;

        /**
         * Reads action first and banner second, mirroring writeToParcel below rather than the
         * order the fields are declared.
         */
        public Banner(Parcel in) {
            action = in.readString();
            banner = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(action);
            dest.writeString(banner);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Banner> CREATOR = new Creator<Banner>() {
            @Override
            public Banner createFromParcel(Parcel in) {
                return new Banner(in);
            }

            @Override
            public Banner[] newArray(int size) {
                return new Banner[size];
            }
        };
    }
}
