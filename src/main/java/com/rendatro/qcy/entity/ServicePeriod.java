/*
 * Parcelable record for one purchasable period offer, with prices, times and discount all kept as
 * text. Values are read back in exactly the order writeToParcel writes them.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicePeriod implements Parcelable
{

    public static final Creator<ServicePeriod> CREATOR = new Creator<ServicePeriod>()
    {
        @Override
        public ServicePeriod createFromParcel(Parcel in)
        {
            return new ServicePeriod(in);
        }

        @Override
        public ServicePeriod[] newArray(int size)
        {
            return new ServicePeriod[size];
        }
    };

    public String goodsId;

    public String inverTime;

    public String price;

    public int type;

    public String discount;

    public String actId;

    public String actInverTime;

    public String actPrice;



    /**
     * Must read in the same sequence as writeToParcel; type is the only int among the Strings, so
     * a misplaced read corrupts every later field.
     */
    public ServicePeriod(Parcel in)
    {
        goodsId = in.readString();
        inverTime = in.readString();
        price = in.readString();
        // The only numeric field, written with writeInt between price and discount.
        type = in.readInt();
        discount = in.readString();
        actId = in.readString();
        actInverTime = in.readString();
        actPrice = in.readString();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(goodsId);
        dest.writeString(inverTime);
        dest.writeString(price);
        dest.writeInt(type);
        dest.writeString(discount);
        dest.writeString(actId);
        dest.writeString(actInverTime);
        dest.writeString(actPrice);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

}
