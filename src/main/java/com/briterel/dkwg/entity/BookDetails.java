/*
 * Groups purchase-related data holders for books and chapters. PayOver is a plain holder that
 * implements nothing. ToPay is Parcelable and nests its own Parcelable SeriesInfo. Each Parcelable
 * type writes its fields in one fixed order and reads them back in that same order, so a new field
 * must go at the same position in both writeToParcel and the Parcel constructor.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class BookDetails
{
    /**
     * A mutable holder with public fields and no logic. It is not Parcelable, so unlike ToPay it
     * cannot be put into an Intent or Bundle as a Parcelable.
     */
    public static final class PayOver
    {
        public String chapter;
        public String title;
        public String cert_code;
        public String userid;
        public long lastUpdateTime;
        public String content;
        public String declare_content;
        public RewardInfo rewardInfo;//打赏信息
    }

    public static final class ToPay implements Parcelable
    {
        public float price;//支付价格
        public String cert_code;//货品编号
        public //知币余额
        int coinNum;
        public String title;//文字内容
        public String userid;//userid
        public ArrayList<PayChoose> enablePayModel;//支持的支付方式
        /**
         * The Parcel layout is perm, price, profile, id, type, title. BookSection.SeriesInfo
         * writes a different order, so the two classes cannot read each other's parcels.
         */
        public static class SeriesInfo implements Parcelable
        {
            /** 课程类型：1：课程，2：专栏 */
            public int perm;

            /** 支付金额 */
            public float price;

            /** 专栏介绍 */
            public String profile;

            /** 专栏id */
            public String id;

            /** 货品类型:17:钻石 18:勋章仔 */
            public int type;

            /** 货品名称 */
            public String title;

            @Override
            public int describeContents()
            {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel out, int flags) {
                out.writeInt(perm);
                out.writeFloat(price);
                out.writeString(profile);
                out.writeString(id);
                out.writeInt(type);
                out.writeString(title);
            }

            public static final Creator<SeriesInfo> CREATOR
                    = new Creator<SeriesInfo>() {
                public SeriesInfo createFromParcel(Parcel in) {
                    return new SeriesInfo(in);
                }

                public SeriesInfo[] newArray(int size) {
                    return new SeriesInfo[size];
                }
            };

            /**
             * Reads values in exactly the order writeToParcel writes them. Swapping perm and
             * price, for example, would read the float's raw bits as an int.
             */
            private SeriesInfo(Parcel in) {
                perm = in.readInt();
                price = in.readFloat();
                profile = in.readString();
                id = in.readString();
                type = in.readInt();
                title = in.readString();
            }
            /**
             * The public no-arg constructor lets code fill an instance field by field; CREATOR
             * uses the private Parcel constructor.
             */
            public SeriesInfo() {
            }
        }
        public SeriesInfo series_info;

        //当前操作是哪里请求进行购买 0书籍 则chapid为空 1章节
        public String bookid;
        public //当前章节章节id
        String chapterid;



        //章节正在排版到第几章节了
        public String chapterNum;
        //章节正在排版第几段
        public String partNum;
        public int needVip;
        public int windowType;

        @Override
        public int describeContents() {
            return 0;
        }
        /**
         * Writes thirteen values in an order that does not follow the field declarations, and the
         * private constructor mirrors it value for value. series_info goes last through
         * writeParcelable, which also records its class name.
         */
        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeFloat(price);
            out.writeString(cert_code);
            out.writeInt(coinNum);
            out.writeString(title);
            out.writeString(userid);
            // writeList tags each element with its type, so the elements must be a type Parcel can
            // write, such as a Parcelable.
            out.writeList(enablePayModel);
            out.writeString(chapterNum);
            out.writeString(partNum);
            out.writeString(bookid);
            out.writeString(chapterid);
            out.writeInt(needVip);
            out.writeInt(windowType);
            out.writeParcelable(series_info, flags);
        }

        public static final Creator<ToPay> CREATOR
                = new Creator<ToPay>() {
            public ToPay createFromParcel(Parcel in) {
                return new ToPay(in);
            }

            public ToPay[] newArray(int size) {
                return new ToPay[size];
            }
        };

        /**
         * Reads the thirteen values in the writeToParcel sequence. The unchecked warning comes
         * from assigning the raw ArrayList from readArrayList to ArrayList<PayChoose>.
         */
        @SuppressWarnings("unchecked")
        private ToPay(Parcel in) {
            price = in.readFloat();
            cert_code=in.readString();
            coinNum=in.readInt();
            title=in.readString();
            userid=in.readString();
            // PayChoose's class loader lets Parcel resolve the element class when the list is
            // rebuilt in another component.
            enablePayModel = in.readArrayList(PayChoose.class.getClassLoader());
            chapterNum=in.readString();
            partNum=in.readString();
            bookid=in.readString();
            chapterid=in.readString();
            needVip=in.readInt();
            windowType=in.readInt();
            // SeriesInfo's class loader lets readParcelable find the nested class; series_info
            // comes back null if null was written.
            series_info = in.readParcelable(SeriesInfo.class.getClassLoader());
        }
        public ToPay() {
        }
    }
}
