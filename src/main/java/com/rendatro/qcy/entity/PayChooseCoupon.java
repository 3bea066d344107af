/*
 * Holds one coupon offered at payment, with its id, name, type codes, validity start and end as
 * long values, the content and author it applies to, an enabled flag and a reason text, and moves
 * it through Android Parcels.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PayChooseCoupon implements Parcelable {
    public String id; //优惠券id
    public String name; //名称
    public int goodsType;//优惠券类型
    public long effectiveDate;//有效期开始时间
    public long expiryDate;//有效期结束时间
    public String consumeBignameid;
    public String consumeBignameName;
    public int consumeType;//1.专栏 2.小喇叭 3.照妖镜 4.直播间
    public String action;
    public String consumeContentid;
    public String shelfLife;
    public int isEnable;
    public String inverTime; //创建时间
    public String reason; // 不可选原因

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads isEnable, reason, shelfLife and inverTime in that order, not in declaration order;
     * this matches writeToParcel, and both must change together or later fields take the wrong
     * values.
     */
    public PayChooseCoupon(Parcel source) {
        super();
        this.id = source.readString();
        this.name = source.readString();
        this.goodsType = source.readInt();
        this.effectiveDate = source.readLong();
        this.expiryDate = source.readLong();
        this.consumeBignameid = source.readString();
        this.consumeBignameName = source.readString();
        this.consumeType = source.readInt();
        this.action = source.readString();
        this.consumeContentid = source.readString();
        this.isEnable = source.readInt();
        this.reason = source.readString();
        this.shelfLife = source.readString();
        this.inverTime = source.readString();
    }

    /**
     * Parcel layout: id, name, goodsType, effectiveDate, expiryDate, consumeBignameid,
     * consumeBignameName, consumeType, action, consumeContentid, isEnable, reason, shelfLife,
     * inverTime.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.goodsType);
        dest.writeLong(this.effectiveDate);
        dest.writeLong(this.expiryDate);
        dest.writeString(this.consumeBignameid);
        dest.writeString(this.consumeBignameName);
        dest.writeInt(this.consumeType);
        dest.writeString(this.action);
        dest.writeString(this.consumeContentid);
        dest.writeInt(this.isEnable);
        dest.writeString(this.reason);
        dest.writeString(this.shelfLife);
        dest.writeString(this.inverTime);
    }

    /**
     * Lets Android rebuild coupons from a Parcel through the public Parcel constructor and size
     * arrays of them.
     */
    public static final Creator<PayChooseCoupon> CREATOR = new Creator<PayChooseCoupon>() {
        @Override
        public PayChooseCoupon createFromParcel(Parcel source) {
            return new PayChooseCoupon(source);
        }

        @Override
        public PayChooseCoupon[] newArray(int size) {
            return new PayChooseCoupon[size];
        }
    };
}
