/*
 * Public record for one list entry with id, name, update time, action and two cover images.
 */
package com.briterel.dkwg.entity;

public class VipCombinationListModel {
    public int id;
    public String name;
    public long updateTime;
    public String coverImage;//封面
    public String action;
    public String coverImageV2;

    /**
     * int plus String concatenates: id 7 and name "Alpha" give "7Alpha", and a null name gives
     * "7null".
     */
    @Override
    public String toString() {
        return this.id + this.name;
    }
}
