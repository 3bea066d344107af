/*
 * Holds one assessment question and its answer options. Only Option is Parcelable, so options can
 * be passed between components on their own, but Question cannot.
 */
package com.briterel.dkwg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Evaluate {
    public Question question;
    /**
     * Starts as an empty list, so the field is non-null unless it is replaced.
     */
    public ArrayList<Option> list = new ArrayList<>();

    public static class Question {
        public String question;// 问题主干
        public int status;//问题类型--非常复杂,不能简单的打印出来的结果，
        public String questionId;//问题id
    }

    public static class Option implements Parcelable {
        public String answer;//答案内容
        public int score;// 评测分数
        public int orderType;//答案顺序
        public String optionId;//选项id--用于提交试题答案

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes answer, score, orderType, optionId; CREATOR must read them back in this order.
         */
        public void writeToParcel(Parcel out, int flags) {
            out.writeString(answer);
            out.writeInt(score);
            out.writeInt(orderType);
            out.writeString(optionId);
        }

        /**
         * Builds the Option through its public no-arg constructor and sets each field from the
         * Parcel in writeToParcel's order. This class has no private Parcel constructor.
         */
        public static final Creator<Option> CREATOR = new Creator<Option>() {
            @Override
            public Option createFromParcel(Parcel in) {
                Option option = new Option();
                option.answer = in.readString();
                option.score = in.readInt();
                option.orderType = in.readInt();
                option.optionId = in.readString();
                return option;
            }

            @Override
            public Option[] newArray(int size) {
                return new Option[size];
            }
        };
    }
}
