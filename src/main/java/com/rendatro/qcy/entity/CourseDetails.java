/*
 * Course detail record that Android components pass to each other in a Parcel, covering its
 * series, author, pricing, payment options and offline state. The Parcel constructor and
 * writeToParcel share one field order, which differs from the declaration order: mySatisfied comes
 * before courseTitle, and itemOrderType comes near the end. The nested series, author and payment
 * objects are handled by their own Parcelable code.
 */
package com.rendatro.qcy.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 课程详情
 */

public class CourseDetails implements Parcelable {
    public String id; // 课程id
    public SeriesInfo courseSeriesApiDto;   // 系列课对象
    public NoteAuthor bignameDto;   // 大V信息
    public int isTryPlay; // 是否允许试听
    public int tryPlaySecond; // 试听时长，单位：秒
    public int coursePrice; // 价格
    public String courseSummary; // 课程简介
    public int readerNums; // 订阅人数
    public int satisfiedNums; // 评分
    public String courseTitle; // 标题
    public int myCollected; // 是否收藏
    public String mySatisfied;  // 我的评分
    public int myNoticed; // 我是否订阅
    public String courseImg; // 课程封面
    public String courseVideo; // 试听视频URL

    public String declareContent;  // 系列课声明
    public String itemOrderType; // 支付类型
    public long updateTime;  // 系列课更新时间

    public String vipGroup; // 贵宾类型
    public int authority;  // 对应上面vipgroup的权益是否开启
    public int noPayModelCode;//是否当前是免支付模式
    public String noPayModelText;//免支付 text
    public ArrayList<PayChoose> enablePayModel;//支持的支付渠道

    public int deleteFlag;  // 是否下线
    public String deleteReason; // 下线原因
    public String payText; // 支付按钮文案
    public String payType; // 按钮类型
    public long courseTime; // 系列课时长

    /**
     * Rebuilds an instance by reading every field in the order writeToParcel wrote it; a read of
     * the wrong type or at the wrong position would misread every value after it.
     */
    public CourseDetails(Parcel in) {
        id = in.readString();
        // Nested objects are read with their own class loader so the framework can rebuild
        // SeriesInfo and NoteAuthor; a null written by writeParcelable comes back as null.
        courseSeriesApiDto = in.readParcelable(SeriesInfo.class.getClassLoader());
        bignameDto = in.readParcelable(NoteAuthor.class.getClassLoader());
        isTryPlay = in.readInt();
        tryPlaySecond = in.readInt();
        coursePrice = in.readInt();
        courseSummary = in.readString();
        readerNums = in.readInt();
        satisfiedNums = in.readInt();
        mySatisfied = in.readString();
        courseTitle = in.readString();
        myCollected = in.readInt();
        myNoticed = in.readInt();
        courseImg = in.readString();
        courseVideo = in.readString();
        declareContent = in.readString();
        authority = in.readInt();
        payText = in.readString();
        payType = in.readString();
        vipGroup = in.readString();
        noPayModelCode = in.readInt();
        noPayModelText = in.readString();
        // Pairs with writeTypedList and rebuilds the payment choices through PayChoose.CREATOR; a
        // list written as null is read back as null.
        enablePayModel = in.createTypedArrayList(PayChoose.CREATOR);
        deleteFlag = in.readInt();
        deleteReason = in.readString();
        itemOrderType = in.readString();
        // courseTime is read before updateTime to match the write order, not the declaration
        // order.
        courseTime = in.readLong();
        updateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(courseSeriesApiDto, flags);
        dest.writeParcelable(bignameDto, flags);
        dest.writeInt(isTryPlay);
        dest.writeInt(tryPlaySecond);
        dest.writeInt(coursePrice);
        dest.writeString(courseSummary);
        dest.writeInt(readerNums);
        dest.writeInt(satisfiedNums);
        dest.writeString(mySatisfied);
        dest.writeString(courseTitle);
        dest.writeInt(myCollected);
        dest.writeInt(myNoticed);
        dest.writeString(courseImg);
        dest.writeString(courseVideo);
        dest.writeString(declareContent);
        dest.writeInt(authority);
        dest.writeString(payText);
        dest.writeString(payType);
        dest.writeString(vipGroup);
        dest.writeInt(noPayModelCode);
        dest.writeString(noPayModelText);
        dest.writeTypedList(enablePayModel);
        dest.writeInt(deleteFlag);
        dest.writeString(deleteReason);
        dest.writeString(itemOrderType);
        dest.writeLong(courseTime);
        dest.writeLong(updateTime);
    }

    public static final Creator<CourseDetails> CREATOR = new Creator<CourseDetails>() {
        @Override
        public CourseDetails createFromParcel(Parcel source) {
            return new CourseDetails(source);
        }

        @Override
        public CourseDetails[] newArray(int size) {
            return new CourseDetails[size];
        }
    };
}
