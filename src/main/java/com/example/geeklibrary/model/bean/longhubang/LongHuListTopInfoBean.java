/*
 * Mutable holder for the response of InfoDataApi.queryLHBTopListInfo: a code, a mag string and a
 * single DataBean with date, sumBuy and tNum, each exposed through a plain getter and setter.
 */
package com.example.geeklibrary.model.bean.longhubang;

public class LongHuListTopInfoBean {

    private String code;
    private DataBean data;
    private String mag;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMag() {
        return mag;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMag(String mag) {
        this.mag = mag;
    }

    public static class DataBean {

        private String date;
        private String sumBuy;
        /**
         * Primitive int, so it reads 0 when unset; its accessors are named gettNum and settNum,
         * and calls must use those exact names.
         */
        private int tNum;

        public String getDate() {
            return date;
        }

        public String getSumBuy() {
            return sumBuy;
        }

        public int gettNum() {
            return tNum;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setSumBuy(String sumBuy) {
            this.sumBuy = sumBuy;
        }

        public void settNum(int tNum) {
            this.tNum = tNum;
        }
    }
}
