/*
 * Holds a response with a code, a message stored as mag and a data part listing DepartmentBean
 * entries. Each entry carries leader, name, showName, an integer times count and a list of
 * StockBean items, each a name plus a winCode. The envelope has the same shape as
 * ActiveFundsBean's, but each entry adds the stock list.
 */
package com.example.geeklibrary.model.bean.longhubang;

import java.util.List;

public class CoordinateDepartmentBean {

    private String code;
    private DataBean data;
    /**
     * The message field is named mag, reached only through getMag and setMag.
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
         * list is public and also has getList and setList, so it can be replaced without going
         * through the setter.
         */
        public List<DepartmentBean> list;

        public List<DepartmentBean> getList() {
            return list;
        }

        public void setList(List<DepartmentBean> list) {
            this.list = list;
        }
    }

    public static class DepartmentBean {

        private String leader;
        private String name;
        private String showName;
        private int times;
        /**
         * stock is public as well; getStock returns null until setStock runs or the field is
         * assigned directly.
         */
        public List<StockBean> stock;

        public String getLeader() {
            return leader;
        }

        public String getName() {
            return name;
        }

        public String getShowName() {
            return showName;
        }

        public List<StockBean> getStock() {
            return stock;
        }

        public int getTimes() {
            return times;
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

        public void setStock(List<StockBean> stock) {
            this.stock = stock;
        }

        public void setTimes(int times) {
            this.times = times;
        }
    }

    public static class StockBean {

        /**
         * winCode is kept as text alongside the name; nothing here checks either value.
         */
        private String name;
        private String winCode;

        public String getName() {
            return name;
        }

        public String getWinCode() {
            return winCode;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWinCode(String winCode) {
            this.winCode = winCode;
        }
    }
}
