/*
 * Flat data holder for the details of one stock operation: times as longs, prices and proposed
 * values as floats, and count, log, advice and reason as text.
 */
package com.briterel.dkwg.entity;

public class ProrataDetails {

    public String id;
    public String exchangeMark;
    public boolean sendStatus;
    public boolean isShow;
    public long updateTime;
    public long createTime;
    public long operationTime;
    public long proposeTime;

    public int operationType;
    public String stockCode;
    public String stockName;
    public float operationPrice;
    public float proposedIncrease;
    public float proposedInflation;
    public float proposedPrice;
    /**
     * Text, as in Prorata.Record, so callers parse it before doing arithmetic.
     */
    public String operationCount;
    public String operationLog;
    public String operationAdvice;
    public String proposeReason;
    public String proposeInfo;
}
