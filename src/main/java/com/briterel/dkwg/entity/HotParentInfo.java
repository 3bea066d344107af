/*
 * Groups user detail entries into two lists of HotInfo. It prints them as the first list joined,
 * then "***", then the second list joined.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.util.StringUtils;

import java.util.List;

/**
 * 类描述：用户详情
 */
public class HotParentInfo {

    private List<HotInfo> oneItem;
    private List<HotInfo> twoItem;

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

    /**
     * The "***" marker sits between the two joined lists, so the boundary between oneItem and
     * twoItem stays visible in the output.
     */
    @Override
    public String toString() {
        return StringUtils.join(oneItem) + "***" + StringUtils.join(twoItem);
    }
}
