/*
 * Groups hot items into two lists, oneItem and twoItem, with a getter and setter for each.
 */
package com.rendatro.qcy.entity;

import com.rendatro.qcy.util.StringUtils;

import java.util.List;

public class HotParentInfo {
    private List<HotInfo> oneItem;

    public List<HotInfo> getOneItem() {
        return oneItem;
    }

    public List<HotInfo> getTwoItem() {
        return twoItem;
    }

    public void setOneItem(List<HotInfo> oneItem) {
        this.oneItem = oneItem;
    }

    public void setTwoItem(List<HotInfo> twoItem) {
        this.twoItem = twoItem;
    }

    private List<HotInfo> twoItem;

    /**
     * Joins each list with StringUtils.join and separates the two results with three asterisks.
     */
    @Override
    public String toString() {
        return StringUtils.join(oneItem) + "***" + StringUtils.join(twoItem);
    }
}
