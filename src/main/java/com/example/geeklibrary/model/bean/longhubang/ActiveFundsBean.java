/*
 * Holds a response with a code, a message stored as mag, and a data part whose list holds
 * FundsBean rows of buy, leader, name, showName and an integer times count; callers go getData,
 * then the list, then each row's getters.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class ActiveFundsBean {

    private String code;
    private DataBean data;
    /**
     * The message field is named mag, and getMag and setMag are its only accessors.
     */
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
        /**
         * The list is public and also reachable through getlFundsBeens and setFundsBeen; those
         * names do not match the field, so JavaBeans-style property lookup sees lFundsBeens and
         * fundsBeen rather than list.
         */
        public List<FundsBean> list;

        public List<FundsBean> getlFundsBeens() {
            return list;
        }

        public void setFundsBeen(List<FundsBean> list) {
            this.list = list;
        }
    }

    public static class FundsBean{
       /**
        * buy is held as text here, while BusinessDepartmentBean's rows hold buy as an int.
        */
       private String buy;
       private String leader;
       private String name;
       private String showName;
       private int times;

        public String getBuy() {
            return buy;
        }

        public String getLeader() {
            return leader;
        }

        public String getName() {
            return name;
        }

        public String getShowName() {
            return showName;
        }

        public int getTimes() {
            return times;
        }

        public void setBuy(String buy) {
            this.buy = buy;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }
}
