/*
 * Holds one security's quote snapshot together with its alarm settings, keyed by alarm type, and
 * carries them between Android components as a Parcelable. The quote fields come from a
 * UPMarketData through update. The alarm thresholds and per-type expiry codes come either from a
 * map of HSubAlarmValue entries or from another instance. writeToParcel and the Parcel constructor
 * must keep the same field order, since the reader consumes values strictly in sequence.
 */
package com.velrodor.market.alarm.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.velrodor.sdk.market.UPMarketData;
import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.Map;

/**
 * 行情的价格设置数据
 */
public class MarketAlarmData implements Parcelable {

    public int setCode = 0;
    public String code = "";
    /* 股票名称 */
    public String name = "";
    /* 当前价格 */
    public double nowPrice = 0;
    /* 涨跌幅 */
    public double changeRatio = 0;
    public double changeValue = 0;
    public int category = 0;

    /* 价格精度 */
    public int precise;

    /* 持续时间，100 表示尚未设置 */
    public int expire = 100;
    /* 设置价格 */
    public SparseArray<Double> settings = new SparseArray<>();
    /* 设置价格持续时间 */
    public SparseArray<Integer> expires = new SparseArray<>();

    public MarketAlarmData() {
    }

    public MarketAlarmData(UPMarketData data) {
        update(data);
    }

    public MarketAlarmData(Map<Integer, HSubAlarmValue> data) {
        if (data == null) {
            return;
        }
        for (Map.Entry<Integer, HSubAlarmValue> entry : data.entrySet()) {
            Integer key = entry.getKey();
            HSubAlarmValue value = entry.getValue();
            // Null entries are skipped, so a type whose value is null is absent from both arrays.
            if (value == null) {
                continue;
            }
            // Only the first non-null entry, in map iteration order, sets the shared expire,
            // because after that it no longer equals the 100 placeholder; each type still keeps
            // its own code in expires.
            if (expire == 100) {
                expire = value.eExpire;
            }
            settings.put(key, value.dValue);
            expires.put(key, value.eExpire);
        }
    }

    public MarketAlarmData(Parcel in) {
        setCode = in.readInt();
        code = in.readString();
        name = in.readString();
        nowPrice = in.readDouble();
        changeRatio = in.readDouble();
        changeValue = in.readDouble();
        category = in.readInt();
        precise = in.readInt();
        expire = in.readInt();
        // readSparseArray reads a length, or -1 for null, followed by key and value pairs, which
        // is the layout writeToParcel writes.
        settings = in.readSparseArray(SparseArray.class.getClassLoader());
        expires = in.readSparseArray(SparseArray.class.getClassLoader());
    }

    /**
     * Looks up the per-type expiry code rather than the shared expire field, and falls back to 0
     * when the type has none.
     */
    public int getExpire(int type) {
        Integer expire = expires.get(type);
        return expire == null ? 0 : expire.intValue();
    }

    public Double getValue(int type) {
        return settings == null ? null : settings.get(type);
    }

    /**
     * Unlike isAlarmOn, this is true for a key that is present even when its stored value is null.
     */
    public boolean hasValue(int type) {
        return settings != null && settings.indexOfKey(type) >= 0;
    }

    public boolean isAlarmOn(int type) {
        return getValue(type) != null;
    }

    public boolean isParamEmpty() {
        return settings == null || settings.size() == 0;
    }

    public int size() {
        return settings == null ? 0 : settings.size();
    }

    public void update(UPMarketData data) {
        setCode = data.setCode;
        code = data.code;
        name = data.name;
        nowPrice = data.nowPrice;
        changeRatio = data.changeRatio;
        changeValue = data.changeValue;
        category = data.category;
        precise = data.precise;
    }

    /**
     * Copies only the alarm part: the settings reference is shared with data, so later edits
     * through either object show in both, while expires and the quote fields stay as they were.
     */
    public void update(MarketAlarmData data) {
        settings = data.settings;
        expire = data.expire;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(setCode);
        parcel.writeString(code);
        parcel.writeString(name);
        parcel.writeDouble(nowPrice);
        parcel.writeDouble(changeRatio);
        parcel.writeDouble(changeValue);
        parcel.writeInt(category);
        parcel.writeInt(precise);
        parcel.writeInt(expire);
        // -1 marks a null array, which readSparseArray turns back into null; otherwise the size is
        // followed by each key and its boxed value.
        if (settings == null) {
            parcel.writeInt(-1);
        } else {
            int size = settings.size();
            parcel.writeInt(size);
            for (int j = 0; j < size; j++) {
                parcel.writeInt(settings.keyAt(j));
                parcel.writeValue(settings.valueAt(j));
            }
        }
        if (expires == null) {
            parcel.writeInt(-1);
        } else {
            int size = expires.size();
            parcel.writeInt(size);
            for (int j = 0; j < size; j++) {
                parcel.writeInt(expires.keyAt(j));
                parcel.writeValue(expires.valueAt(j));
            }
        }
    }

    public static final Creator<MarketAlarmData> CREATOR = new Creator<MarketAlarmData>() {

        @Override
        public MarketAlarmData createFromParcel(Parcel in) {
            return new MarketAlarmData(in);
        }

        @Override
        public MarketAlarmData[] newArray(int size) {
            return new MarketAlarmData[size];
        }
    };
}
