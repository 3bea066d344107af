/*
 * Namespace for two book payment holders. ToPay is Parcelable and carries price, coin count,
 * payment choices, chapter ids and optional series info. PayOver is a plain holder for what is
 * shown after payment.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookDetails {

    public static final class ToPay implements Parcelable {

        public float price;
        public String cert_code;
        public int coinNum;
        public String title;
        public String userid;
        public ArrayList<PayChoose> enablePayModel;
        public String chapterNum;
        public String partNum;
        public String bookid;
        public String chapterid;
        public int needVip;
        public int windowType;

        public SeriesInfo series_info;

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Field order here must match the private Parcel constructor exactly. Adding or reordering
         * a field on only one side shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.price);
            dest.writeString(this.cert_code);
            dest.writeInt(this.coinNum);
            dest.writeString(this.title);
            dest.writeString(this.userid);
            // The list is written generically and read back with PayChoose's class loader, so its
            // elements must be something Parcel can write as a value and rebuild with that loader.
            dest.writeList(this.enablePayModel);
            dest.writeString(this.chapterNum);
            dest.writeString(this.partNum);
            dest.writeString(this.bookid);
            dest.writeString(this.chapterid);
            dest.writeInt(this.needVip);
            dest.writeInt(this.windowType);
            // writeParcelable records the class name before the content, so a null series_info is
            // written as null and read back as null.
            dest.writeParcelable(this.series_info, flags);
        }

        public ToPay() {
        }

        /**
         * Reads fields in the same order writeToParcel wrote them; the float, strings and ints
         * must line up one for one.
         */
        private ToPay(Parcel in) {
            this.price = in.readFloat();
            this.cert_code = in.readString();
            this.coinNum = in.readInt();
            this.title = in.readString();
            this.userid = in.readString();
            this.enablePayModel = in.readArrayList(PayChoose.class.getClassLoader());
            this.chapterNum = in.readString();
            this.partNum = in.readString();
            this.bookid = in.readString();
            this.chapterid = in.readString();
            this.needVip = in.readInt();
            this.windowType = in.readInt();
            this.series_info = in.readParcelable(SeriesInfo.class.getClassLoader());
        }

        public static final Parcelable.Creator<ToPay> CREATOR = new Parcelable.Creator<ToPay>() {
            @Override
            public ToPay createFromParcel(Parcel source) {
                return new ToPay(source);
            }

            @Override
            public ToPay[] newArray(int size) {
                return new ToPay[size];
            }
        };

        /**
         * This SeriesInfo is a separate type from BookSection.SeriesInfo. It has a different field
         * order and no type field, so a parcel written by one cannot be read as the other.
         */
        public static class SeriesInfo implements Parcelable {
            public int perm;
            public float price;
            public String profile;
            public String id;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(this.perm);
                dest.writeFloat(this.price);
                dest.writeString(this.profile);
                dest.writeString(this.id);
                dest.writeString(this.title);
            }

            public SeriesInfo() {
            }

            /**
             * Mirrors writeToParcel: perm, price, profile, id, title.
             */
            private SeriesInfo(Parcel in) {
                this.perm = in.readInt();
                this.price = in.readFloat();
                this.profile = in.readString();
                this.id = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<SeriesInfo> CREATOR = new Parcelable.Creator<SeriesInfo>() {
                @Override
                public SeriesInfo createFromParcel(Parcel source) {
                    return new SeriesInfo(source);
                }

                @Override
                public SeriesInfo[] newArray(int size) {
                    return new SeriesInfo[size];
                }
            };
        }
    }

    /**
     * Not Parcelable, unlike ToPay, so it cannot be put into an Intent or Bundle as is.
     */
    public static final class PayOver {
        public RewardInfo rewardInfo;
        public String title;
        public String content;
        public String userid;
        public String cert_code;
        public String declare_content;
    }

}
