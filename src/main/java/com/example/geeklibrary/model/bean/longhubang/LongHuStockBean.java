/*
 * Mutable holder for the response of InfoDataApi.queryLHBStockList. The row list sits two levels
 * down, so callers reach it as getData().getlHstockBeens(). Each element is an LHstockBean holding
 * the per-stock fields behind plain getters and setters. Nothing is validated or derived, so
 * values are exactly what was set.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class LongHuStockBean {

    private String code;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Public, and also reachable through accessors whose names differ from the field; both
         * paths read and write the same list reference.
         */
        public List<LHstockBean> data;

        public List<LHstockBean> getlHstockBeens() {
            return data;
        }

        public void setlHstockBeen(List<LHstockBean> data) {
            this.data = data;
        }
    }

    /**
     * Declared inside LongHuStockBean rather than DataBean, so code refers to it as
     * LongHuStockBean.LHstockBean.
     */
    public static class LHstockBean {
        private String bondCode;
        /**
         * A String here, unlike the int clear in DealStatisticalBean's ListShopBean, so values
         * from the two must be converted before they can be compared.
         */
        private String clear;
        private String date;
        private String id;
        private String leader;
        private String stockName;
        private String topicId;
        private String topicName;
        /**
         * The only numeric field of the row: an unset upTimes reads 0, while every other field
         * except isT reads null.
         */
        private int upTimes;
        private String winCode;
        private String zdf;
        /**
         * Primitive flag that reads false unless setT(true) is called; its accessors are isT and
         * setT.
         */
        private boolean isT;

        public boolean isT() {
            return isT;
        }

        public void setT(boolean t) {
            isT = t;
        }

        public String getBondCode() {
            return bondCode;
        }

        public String getClear() {
            return clear;
        }

        public String getDate() {
            return date;
        }

        public String getId() {
            return id;
        }

        public String getLeader() {
            return leader;
        }

        public String getStockName() {
            return stockName;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getUpTimes() {
            return upTimes;
        }

        public String getWinCode() {
            return winCode;
        }

        public String getZdf() {
            return zdf;
        }

        public void setBondCode(String bondCode) {
            this.bondCode = bondCode;
        }

        public void setClear(String clear) {
            this.clear = clear;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setStockName(String stockName) {
            this.stockName = stockName;
        }

        public void setTopicId(String topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setUpTimes(int upTimes) {
            this.upTimes = upTimes;
        }

        public void setWinCode(String winCode) {
            this.winCode = winCode;
        }

        public void setZdf(String zdf) {
            this.zdf = zdf;
        }
    }
}
