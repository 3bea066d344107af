/*
 * Holds a response envelope of code, msg and operateSuccess whose DataBean pairs two summary
 * values, an integer optTimes and a sumBuy text, with a list of ListBean records. Each record has
 * buyOrSale as text, a date, an integer money, a name, a winCode and a zdf text. Data moves only
 * through getters and setters; no totals are derived, so sumBuy is whatever was set and is not
 * computed from the records' money values.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class BusinessDepartmentDetailRecordBean {

    private String code;
    private DataBean data;
    private String msg;
    private boolean operateSuccess;

    public String getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isOperateSuccess() {
        return operateSuccess;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOperateSuccess(boolean operateSuccess) {
        this.operateSuccess = operateSuccess;
    }

    public static class DataBean {

        private int optTimes;
        /**
         * sumBuy is text while each record's money is an int, so comparing the two needs a
         * conversion.
         */
        private String sumBuy;
        /**
         * list stays null until setList runs, so callers iterating getList must handle null.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public int getOptTimes() {
            return optTimes;
        }

        public String getSumBuy() {
            return sumBuy;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setOptTimes(int optTimes) {
            this.optTimes = optTimes;
        }

        public void setSumBuy(String sumBuy) {
            this.sumBuy = sumBuy;
        }

        public static class ListBean {

            /**
             * buyOrSale is free text; no value is checked when it is set.
             */
            private String buyOrSale;
            private String date;
            /**
             * money is an int, so it holds at most 2147483647 and reads 0 when unset.
             */
            private int money;
            private String name;
            private String winCode;
            private String zdf;

            public String getBuyOrSale() {
                return buyOrSale;
            }

            public String getDate() {
                return date;
            }

            public int getMoney() {
                return money;
            }

            public String getName() {
                return name;
            }

            public String getWinCode() {
                return winCode;
            }

            public String getZdf() {
                return zdf;
            }

            public void setBuyOrSale(String buyOrSale) {
                this.buyOrSale = buyOrSale;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public void setMoney(int money) {
                this.money = money;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setWinCode(String winCode) {
                this.winCode = winCode;
            }

            public void setZdf(String zdf) {
                this.zdf = zdf;
            }
        }
    }
}
