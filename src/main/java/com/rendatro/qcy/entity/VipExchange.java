/*
 * A selectable list of Info entries plus optionalNum, an int stored next to it. Each Info can
 * travel as a Parcelable in a fixed field order, while VipExchange itself does not implement
 * Parcelable. Nothing here ties optionalNum to the list size or to the isSelected flags.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class VipExchange {

    /**
     * Stored as given; no code here compares it with the number of items or selected entries.
     */
    public int optionalNum;
    public List<Info> items;

    public static class Info implements Parcelable {
        /**
         * isRequired, isSelected and isExclude are int flags, not booleans, so they are parcelled
         * with writeInt.
         */
        public int isRequired;
        public int isSelected;
        public String bignameIco;
        public String bignameName;
        public String bignameId;
        // 1 大V
        public int attestationType;
        public String goodAt;
        public String userProfiles;
        public int isExclude;

        /**
         * Reads attestationType first and the remaining fields in the same order writeToParcel
         * writes them. Both methods must change together.
         */
        public Info(Parcel in) {
            attestationType = in.readInt();
            bignameIco = in.readString();
            bignameId = in.readString();
            bignameName = in.readString();
            goodAt = in.readString();
            isRequired = in.readInt();
            isSelected = in.readInt();
            userProfiles = in.readString();
            isExclude = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(attestationType);
            dest.writeString(bignameIco);
            dest.writeString(bignameId);
            dest.writeString(bignameName);
            dest.writeString(goodAt);
            dest.writeInt(isRequired);
            dest.writeInt(isSelected);
            dest.writeString(userProfiles);
            dest.writeInt(isExclude);
        }

        /**
         * Lets Android rebuild Info entries, for example when a list of them is placed in an
         * Intent.
         */
        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };
    }
}
