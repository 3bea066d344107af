/*
 * Groups the sections of one topic response: ads, buttons, a hot block, a live place, public
 * notices and shortcuts. Every field is null until its setter runs. Getters return the stored
 * reference itself, so changes made to a returned list show in this object.
 */
package com.briterel.dkwg.entity;

import com.rendatro.qcy.entity.HomePublicNotice;
import com.rendatro.qcy.entity.HotParentInfo;

import java.util.List;

public class TopicEntity {

    private List<AdsInfo> ads;
    private List<ButtonInfo> buttons;
    private HotParentInfo hots;
    private HomeLivePlace live_place;
    private List<HomePublicNotice> public_notice;
    private List<HomeShortcut> shortCut;

    public List<AdsInfo> getAds() {
        return ads;
    }

    public List<ButtonInfo> getButtons() {
        return buttons;
    }

    public HotParentInfo getHots() {
        return hots;
    }

    public HomeLivePlace getLive_place() {
        return live_place;
    }

    public List<HomePublicNotice> getPublic_notice() {
        return public_notice;
    }

    public List<HomeShortcut> getShortCut() {
        return shortCut;
    }

    public void setAds(List<AdsInfo> ads) {
        this.ads = ads;
    }

    public void setButtons(List<ButtonInfo> buttons) {
        this.buttons = buttons;
    }

    public void setHots(HotParentInfo hots) {
        this.hots = hots;
    }

    public void setLive_place(HomeLivePlace live_place) {
        this.live_place = live_place;
    }

    public void setPublic_notice(List<HomePublicNotice> public_notice) {
        this.public_notice = public_notice;
    }

    public void setShortCut(List<HomeShortcut> shortCut) {
        this.shortCut = shortCut;
    }

    /**
     * Delegates to Object.toString, so the output is the class name and hash code, not the field
     * contents.
     */
    @Override
    public String toString() {
        return super.toString();
    }


}
