/*
 * Gson-mapped response for the info list: retCode and retMsg describe the outcome and data holds
 * one DataBean per item. Each DataBean carries its type, title, abstract, topic fields, release
 * time and an optional list of StockListBean. The annotation on abstractX maps the JSON key
 * abstract, a Java keyword, onto that field, while the other fields rely on matching names. The
 * sample shows stockList as null, so callers of getStockList must expect null as well as an empty
 * list.
 */
package com.example.geeklibrary.model.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * <p>
 * <p>
 * 我的资讯数据模型
 */
public class MyInfoListBean {

   /* {"retCode":"0","retMsg":"","data":[{"id":3513,"abstractX":"热点","title":"测试1","releasedTime":1496741399173,"infoType":3,"topicName":"TEST","hotId":1,"hotName":"TEST","stockList":null}]}*/

    /**
     * id : 3513
     * abstractX : 热点
     * title : 测试1
     * releasedTime : 1496741399173
     * infoType : 3
     * topicName : TEST
     * hotId : 1
     * hotName : TEST
     * stockList : null
     */

    /**
     * retCode : 0
     * retMsg :
     */
    private String retCode;
    /**
     * retCode is held as text; the sample value is the string "0", so compare it as a string, not
     * as a number.
     */
    private String retMsg;
    /**
     * Gson leaves this null when the response has no data key.
     */
    private List<DataBean> data;

    /**
     * Returns the list field itself, not a copy, so changes through it affect this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setRetCode(String retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    /**
     *     "title": "七夕，玉如意+一枝独秀，冰心一片，代表我对你的心","topicType": 99,"topicName": "","topicId": 0,"infoType": 98
     */
    public static class DataBean {
        /**
         * Integer item id, 3513 in the sample.
         */
        private int id; // 序号

        /** 以用来存放 哪个资讯 隐形龙头 普通资讯 */
        private int infoType;

        /**
         * Without this annotation Gson would look for a key named abstractX and leave the field
         * null.
         */
        @SerializedName("abstract")
        private String abstractX; // abstract顾名思义就是摘要了

        private String title; // 标题
        private String topicName; // infoType=39 隐形龙头时有用

        /**
         * ttype=99 属于普通资讯
         */
        private int topicType;

        private int topicId; // hotid 热点id infoType=39 隐形龙头时有用, 普通资讯这里0
        /**
         * Held as long because sample values such as 1496741399173 are far above the int limit of
         * 2147483647.
         */
        private long releasedTime; // 资讯的发布时间
        /**
         * The sample response has null here, so this list may be null.
         */
        private List<StockListBean> stockList; // 股票列表

        public String getAbstractX() {
            return abstractX;
        }

        public int getId() {
            return id;
        }

        public int getInfoType() {
            return infoType;
        }

        public long getReleasedTime() {
            return releasedTime;
        }

        public List<StockListBean> getStockList() {
            return stockList;
        }

        public String getTitle() {
            return title;
        }

        public int getTopicId() {
            return topicId;
        }

        public String getTopicName() {
            return topicName;
        }

        public int getTopicType() {
            return topicType;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInfoType(int infoType) {
            this.infoType = infoType;
        }

        public void setReleasedTime(long releasedTime) {
            this.releasedTime = releasedTime;
        }

        public void setStockList(List<StockListBean> stockList) {
            this.stockList = stockList;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTopicId(int topicId) {
            this.topicId = topicId;
        }

        public void setTopicName(String topicName) {
            this.topicName = topicName;
        }

        public void setTopicType(int topicType) {
            this.topicType = topicType;
        }

        public static class StockListBean {
            private String stockWindCode; // Wind股票代码
            private String stockCode; // 股票代码
            private String stockName; // 股票名称
            /**
             * Both numbers start at 0.0 and keep that value when the key is absent, because the
             * implicit no-argument constructor runs these initializers before Gson fills the
             * fields.
             */
            private double percent = 0.0; // 涨幅
            private double price = 0.0; // 价格

            public double getPercent() {
                return percent;
            }

            public double getPrice() {
                return price;
            }

            public String getStockCode() {
                return stockCode;
            }

            public String getStockName() {
                return stockName;
            }

            public String getStockWindCode() {
                return stockWindCode;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setStockCode(String stockCode) {
                this.stockCode = stockCode;
            }

            public void setStockName(String stockName) {
                this.stockName = stockName;
            }

            public void setStockWindCode(String stockWindCode) {
                this.stockWindCode = stockWindCode;
            }
        }
    }
}
