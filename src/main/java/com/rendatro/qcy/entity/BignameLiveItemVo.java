/*
 * Links a live room id to the bigname id that owns it.
 */
package com.rendatro.qcy.entity;

public class BignameLiveItemVo {
    public String bignameId;
    public String roomId;
}
