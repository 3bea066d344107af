/*
 * Holds one payment option (description, numeric type, name, count) and lets Android pass it
 * between components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order, string, int, string, int, or values land in the wrong fields.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChoose implements Parcelable {

    public String description;
    public int type;
    public String name;
    public int num;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeInt(this.num);
    }

    public PayChoose() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so adding or moving a field means changing
     * both methods together.
     */
    private PayChoose(Parcel in) {
        this.description = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.num = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild PayChoose objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<PayChoose> CREATOR = new Parcelable.Creator<PayChoose>() {
        @Override
        public PayChoose createFromParcel(Parcel source) {
            return new PayChoose(source);
        }

        @Override
        public PayChoose[] newArray(int size) {
            return new PayChoose[size];
        }
    };
}
