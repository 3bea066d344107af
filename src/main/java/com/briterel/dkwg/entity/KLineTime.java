package com.briterel.dkwg.entity;

/**
 * 1165528, "date": 20190807101800, "high": 103109, "low": 102685, "open": 102688, "close": 102766, "avg": 102792, "volume": 970900
 */
public class KLineTime {
    /**
     * Epoch milliseconds, as the sample value shows, so a long is needed.
     */
    public long time; //1557286665000
    public float price;
    public float volume;
    public float volumePrice;
    public int color;
    public float avg;
    public float close;
}
