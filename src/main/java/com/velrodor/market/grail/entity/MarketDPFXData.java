/*
 * Wraps one market-direction record from a DPFXInfo object as three display strings, with "--"
 * standing in for any value the source leaves null or empty.
 */
package com.velrodor.market.grail.entity;

import android.text.TextUtils;

import com.velrodor.taf.protocol.DataCenter.DPFXInfo;

/**
 * 大盘风向数据
 *
 */
public class MarketDPFXData {
    private String vane;
    private String uppRob;
    private String advise;

    /**
     * Each field starts as "--" and is replaced only when the matching source string is non-empty,
     * so the getters never return null or an empty string; info itself must not be null.
     */
    public MarketDPFXData(DPFXInfo info) {
        this.vane = "--";
        this.uppRob = "--";
        this.advise = "--";

        if (!TextUtils.isEmpty(info.sVane)) {
            this.vane = info.sVane;
        }
        if (!TextUtils.isEmpty(info.sUpprob)) {
            this.uppRob = info.sUpprob;
        }
        if (!TextUtils.isEmpty(info.sAdvise)) {
            this.advise = info.sAdvise;
        }
    }

    public String getVane() {
        return vane;
    }

    public String getUppRob() {
        return uppRob;
    }

    public String getAdvise() {
        return advise;
    }
}
