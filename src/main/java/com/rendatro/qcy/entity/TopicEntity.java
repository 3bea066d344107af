/*
 * Read-only container for four parts of one response: a hot block, a list of notices, a live
 * placement and a list of ads. Without setters, the private fields can only be filled by code that
 * writes them directly; until then each getter returns null.
 */
package com.rendatro.qcy.entity;

import java.util.List;

public class TopicEntity {
    private HotParentInfo hots;
    private List<HomePublicNotice> public_notice;
    private BigCastLiveBean live_place;
    private List<ButtonInfo> ads;

    public HotParentInfo getHots() {
        return hots;
    }

    public List<HomePublicNotice> getPublic_notice() {
        return public_notice;
    }

    public BigCastLiveBean getLive_place() {
        return live_place;
    }

    public List<ButtonInfo> getAds() {
        return ads;
    }
}
