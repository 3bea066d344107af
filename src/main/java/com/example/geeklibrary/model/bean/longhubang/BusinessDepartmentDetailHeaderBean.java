/*
 * Holds a response envelope of code, msg and an operateSuccess flag whose data part is a single
 * DataBean of text fields plus one integer count, xtNum, with no list inside. Each field is read
 * and written through its own getter and setter, and nothing is computed.
 */
package com.example.geeklibrary.model.bean.longhubang;

public class BusinessDepartmentDetailHeaderBean {

    private String code;
    private DataBean data;
    private String msg;
    /**
     * operateSuccess defaults to false, so an object built without calling setOperateSuccess
     * reports failure.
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
         * fundSize, opRate and the other descriptive values are stored as text, so any number
         * inside them has to be parsed by the caller.
         */
        private String fundSize;
        private String goodAtShape;
        private String greatBattle;
        private String hotTopic;
        private String leader;
        private String normalMethod;
        private String opRate;
        /**
         * xtNum is the only numeric field; it reads 0 when the data part never set it.
         */
        private int xtNum;

        public String getFundSize() {
            return fundSize;
        }

        public String getGoodAtShape() {
            return goodAtShape;
        }

        public String getGreatBattle() {
            return greatBattle;
        }

        public String getHotTopic() {
            return hotTopic;
        }

        public String getLeader() {
            return leader;
        }

        public String getNormalMethod() {
            return normalMethod;
        }

        public String getOpRate() {
            return opRate;
        }

        public int getXtNum() {
            return xtNum;
        }

        public void setFundSize(String fundSize) {
            this.fundSize = fundSize;
        }

        public void setGoodAtShape(String goodAtShape) {
            this.goodAtShape = goodAtShape;
        }

        public void setGreatBattle(String greatBattle) {
            this.greatBattle = greatBattle;
        }

        public void setHotTopic(String hotTopic) {
            this.hotTopic = hotTopic;
        }

        public void setLeader(String leader) {
            this.leader = leader;
        }

        public void setNormalMethod(String normalMethod) {
            this.normalMethod = normalMethod;
        }

        public void setOpRate(String opRate) {
            this.opRate = opRate;
        }

        public void setXtNum(int xtNum) {
            this.xtNum = xtNum;
        }
    }
}
