/*
 * Mutable holder for the response that InfoDataApi.queryLHBDetailAccount emits. An outer envelope
 * of code, msg and a success flag wraps one DataBean, which carries a name, a date list, a range,
 * a second string list and a list of ListShopBean rows. Every member is a plain field with a
 * getter and setter. Nothing is validated or computed, so whatever fills an instance decides what
 * the fields contain.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

/**
 * Top-level envelope; the nested DataBean and its rows are reached only through getData().
 */
public class DealStatisticalBean {

    private String code;
    /**
     * Stays null until setData is called, so getData() can return null and nested reads such as
     * getData().getListShop() need a check first.
     */
    private DataBean data;
    private String msg;
    /**
     * Primitive, so it reads false when never set rather than null, and a missing flag looks the
     * same as a failed operation.
     */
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

        private String bondName;
        private List<String> listDate;//时间
        /**
         * Each element is one ListShopBean row; the getter returns this same list reference, so
         * changes made through it show up here.
         */
        private List<ListShopBean> listShop;
        private String range;
        private List<String> ydData;

        public String getBondName() {
            return bondName;
        }

        public List<String> getListDate() {
            return listDate;
        }

        public List<ListShopBean> getListShop() {
            return listShop;
        }

        public String getRange() {
            return range;
        }

        public List<String> getYdData() {
            return ydData;
        }

        public void setBondName(String bondName) {
            this.bondName = bondName;
        }

        public void setListDate(List<String> listDate) {
            this.listDate = listDate;
        }

        public void setListShop(List<ListShopBean> listShop) {
            this.listShop = listShop;
        }

        public void setRange(String range) {
            this.range = range;
        }

        public void setYdData(List<String> ydData) {
            this.ydData = ydData;
        }

        /**
         * Static nested, so a row can be created without a DealStatisticalBean or DataBean
         * instance.
         */
        public static class ListShopBean {

            /**
             * buy, clear and sale are primitive ints, so an unset value reads 0 and cannot be told
             * apart from a real zero.
             */
            private int buy;
            private int clear;
            private String leader;
            private String name;
            private int sale;
            private String showName;

            public int getBuy() {
                return buy;
            }

            public int getClear() {
                return clear;
            }

            public String getLeader() {
                return leader;
            }

            public String getName() {
                return name;
            }

            public int getSale() {
                return sale;
            }

            public String getShowName() {
                return showName;
            }

            public void setBuy(int buy) {
                this.buy = buy;
            }

            public void setClear(int clear) {
                this.clear = clear;
            }

            public void setLeader(String leader) {
                this.leader = leader;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSale(int sale) {
                this.sale = sale;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }
        }
    }
}
