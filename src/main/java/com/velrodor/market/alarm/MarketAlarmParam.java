/*
 * Collects the arguments for an alarm request: a user id, stocks kept as two parallel lists of
 * market code and stock code, alarm settings keyed by alarm type, and an expire value.
 * Position-based getters return null or 0 past the end, and the getters without a position read
 * position 0.
 */
package com.velrodor.market.alarm;

import com.velrodor.taf.protocol.HQSys.HSubAlarmValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 股票提醒参数
 */
public class MarketAlarmParam {
    public String uid;

    private final List<Integer> setCodeList;
    private final List<String> codeList;
    public Map<Integer, HSubAlarmValue> settings;
    public int expire;

    /**
     * When code is null no stock is stored, so size() is 0 and requestAlarmData fetches all
     * subscriptions instead of one stock.
     */
    public MarketAlarmParam(String uid, int setCode, String code) {
        this.uid = uid;
        setCodeList = new ArrayList<>(1);
        codeList = new ArrayList<>(1);
        settings = new HashMap<>(6);
        if (code != null) {
            setCodeList.add(setCode);
            codeList.add(code);
        }
    }

    public MarketAlarmParam(String uid) {
        this.uid = uid;
        setCodeList = new ArrayList<>(1);
        codeList = new ArrayList<>(1);
        settings = new HashMap<>(6);
    }

    /**
     * Appends to both lists together so they stay the same length; unlike the three-argument
     * constructor, a null code is accepted here.
     */
    public void add(int setCode, String code) {
        setCodeList.add(setCode);
        codeList.add(code);
    }

    /**
     * Putting the same alarmType again replaces the earlier value.
     */
    public void addSettings(int alarmType, HSubAlarmValue value) {
        settings.put(alarmType, value);
    }

    public String getCode() {
        return getCode(0);
    }

    public int getSetCode() {
        return getSetCode(0);
    }

    public int size() {
        return codeList.size();
    }

    /**
     * Only the upper bound is checked, so a negative pos reaches List.get and throws.
     */
    public String getCode(int pos) {
        return pos < size() ? codeList.get(pos) : null;
    }

    public int getSetCode(int pos) {
        // Out of range returns 0, the same value a real market code of 0 would give.
        return pos < size() ? setCodeList.get(pos) : 0;
    }
}
