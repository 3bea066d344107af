/*
 * Carries one indicator's settings from the launching screen to MarketIndexSettingActivity as the
 * Parcelable "index" extra: name, numeric id, explanation text, K-line and main-chart flags, and
 * chart position.
 */
package com.velrodor.market.setting;

import android.os.Parcel;
import android.os.Parcelable;

public class MarketIndexSettingModel implements Parcelable {

    public String name;
    public boolean isKLine;
    public boolean isMainIndex;
    public int indexId;
    public String useExplain;
    public int position;

    /**
     * The Parcelable contract requires this static CREATOR so that getParcelableExtra can rebuild
     * the object through the Parcel constructor below.
     */
    public static final Creator<MarketIndexSettingModel> CREATOR = new Creator<MarketIndexSettingModel>() {
        @Override
        public MarketIndexSettingModel createFromParcel(Parcel in) {

            return new MarketIndexSettingModel(in);
        }

        @Override
        public MarketIndexSettingModel[] newArray(int size) {

            return new MarketIndexSettingModel[size];
        }
    };

    public MarketIndexSettingModel() {

    }

    @Override
    public int describeContents() {

        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Fields are written in a fixed order: name, indexId, useExplain, isKLine, isMainIndex,
        // position. The Parcel constructor must read them in exactly this order, or later fields
        // get the wrong values.
        dest.writeString(this.name);
        dest.writeInt(this.indexId);
        dest.writeString(this.useExplain);
        // Booleans are written as bytes 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte((byte) (this.isKLine ? 1 : 0));
        dest.writeByte((byte) (this.isMainIndex ? 1 : 0));
        dest.writeInt(this.position);
    }

    public MarketIndexSettingModel(Parcel in) {

        this.name = in.readString();
        this.indexId = in.readInt();
        this.useExplain = in.readString();
        this.isKLine = in.readByte() != 0;
        this.isMainIndex = in.readByte() != 0;
        this.position = in.readInt();
    }
}
