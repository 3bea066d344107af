/*
 * Holds a response envelope of code, msg and an operateSuccess flag around a data part that nests
 * two levels of lists. DataBean carries one date and a list of ListBeanX groups, and each group
 * has a showName, a storeName and its own list of ListBean rows. Each row repeats showName,
 * storeName and date and adds integer buy, sale and clear counts, a viewType, a name, a winCode
 * and a zdf text. Callers walk getData, then getList, then each group's getList to reach rows.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class BusinessDepartmentBean{

    /**
     * code is text, so any check against it compares strings rather than numbers.
     */
    private String code;
    private DataBean data;
    private String msg;
    /**
     * operateSuccess stays false unless the setter runs, so an unset flag reads the same as a
     * reported failure.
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

        /**
         * This date belongs to the whole data part; each ListBean carries its own date as well.
         */
        private String date;
        private List<ListBeanX> list;

        public String getDate() {
            return date;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * ListBeanX is one group: its list field has the same name as DataBean's list but holds
         * ListBean rows, not further groups.
         */
        public static class ListBeanX {

            private String showName;
            private String storeName;
            private List<ListBean> list;

            public List<ListBean> getList() {
                return list;
            }

            public String getShowName() {
                return showName;
            }

            public String getStoreName() {
                return storeName;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public void setShowName(String showName) {
                this.showName = showName;
            }

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public static class ListBean {

                /**
                 * buy, clear and sale are ints that default to 0 when never set, so a zero can
                 * mean either an absent value or a real zero.
                 */
                private int buy;
                private int clear;
                private String date;
                private String name;
                private int sale;
                private String showName;
                private String storeName;
                /**
                 * viewType is a plain int that reads 0 until set.
                 */
                private int viewType;
                private String winCode;
                /**
                 * zdf is kept as text, so callers that need a number must parse it themselves.
                 */
                private String zdf;

                public int getBuy() {
                    return buy;
                }

                public int getClear() {
                    return clear;
                }

                public String getDate() {
                    return date;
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

                public String getStoreName() {
                    return storeName;
                }

                public int getViewType() {
                    return viewType;
                }

                public String getWinCode() {
                    return winCode;
                }

                public String getZdf() {
                    return zdf;
                }

                public void setBuy(int buy) {
                    this.buy = buy;
                }

                public void setClear(int clear) {
                    this.clear = clear;
                }

                public void setDate(String date) {
                    this.date = date;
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

                public void setStoreName(String storeName) {
                    this.storeName = storeName;
                }

                public void setViewType(int viewType) {
                    this.viewType = viewType;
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
}
