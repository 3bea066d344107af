/*
 * Holds a header (name, tag, description, icon), one banner and a list of stock operation records;
 * banner and records are null until set.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class Prorata {

    public String name;
    public String tag;
    public String description;
    public String icon;
    public Banner banner;
    public List<Record> records;

    public static class Banner {

        public String action;
        public String image;
    }

    /**
     * operationCount is a String while operationPrice is a float, so the count arrives as text and
     * needs parsing before any arithmetic.
     */
    public static class Record {

        public String id;
        public float operationPrice;
        public String operationCount;
        public int operationType;
        public String operationLog;
        public long operationTime;
        public String stockName;
        public String stockCode;
    }
}
