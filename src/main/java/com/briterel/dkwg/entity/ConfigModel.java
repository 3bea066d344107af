/*
 * Holds a broker's names, logo, links, fee text, descriptions and trading flag, and passes all
 * twelve as strings in a Parcel.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigModel implements Parcelable{
    public String name;//券商名称
    public String full_name;//券商全称
    public String short_name;//分析师 - 特有
    public String logo;//"券商logo",
    public String broler_description;//分析师-特有 //"券商介绍",
    public String broler_index;//"券商官网",
    public String fast_buy_url;//"快速买入配置",
    public String fast_sell_url;//"快速卖出配置",
    public String account_url;//"开户地址",
    public String counter_fee;//"手续费",
    public String description;//分析师-特有 //"描述"
    //是否在交易时段 1交易中
    public String is_trade;


    /**
     * Formats nine fields as ConfigModel{name='…', …}; a null field prints as the text null inside
     * its quotes.
     */
    @Override
    public String toString()
    {
        return "ConfigModel{" +
                "name='" + name + '\'' +
                ", full_name='" + full_name + '\'' +
                ", logo='" + logo + '\'' +
                ", broler_index='" + broler_index + '\'' +
                ", fast_buy_url='" + fast_buy_url + '\'' +
                ", fast_sell_url='" + fast_sell_url + '\'' +
                ", account_url='" + account_url + '\'' +
                ", counter_fee='" + counter_fee + '\'' +
                ", description='" + description + '\'' +
                '}';
    }





    @Override
    public int describeContents()
    {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(this.name);
        out.writeString(this.full_name);
        out.writeString(this.logo);
        out.writeString(this.broler_index);
        out.writeString(this.fast_buy_url);


        out.writeString(this.fast_sell_url);
        out.writeString(this.account_url);
        out.writeString(this.counter_fee);
        out.writeString(this.description);
        out.writeString(short_name);

        out.writeString(broler_description);
        out.writeString(is_trade);

    }
    public static final Creator<ConfigModel> CREATOR
            = new Creator<ConfigModel>() {
        public ConfigModel createFromParcel(Parcel in) {
            return new ConfigModel(in);
        }

        public ConfigModel[] newArray(int size) {
            return new ConfigModel[size];
        }
    };
    /**
     * Mirrors writeToParcel string for string. Reading one string too few or too many shifts every
     * later field, for example putting a URL into counter_fee.
     */
    private ConfigModel(Parcel in) {
        this.name=in.readString();
        this.full_name=in.readString();
        this.logo=in.readString();
        this.broler_index=in.readString();
        fast_buy_url=in.readString();

        fast_sell_url=in.readString();
        account_url=in.readString();
        counter_fee=in.readString();
        description=in.readString();
        short_name=in.readString();

        broler_description=in.readString();
        is_trade=in.readString();
    }
    /**
     * The no-arg constructor lets callers fill the public fields directly.
     */
    public ConfigModel() {

    }
}
