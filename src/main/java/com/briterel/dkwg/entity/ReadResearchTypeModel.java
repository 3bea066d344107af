package com.briterel.dkwg.entity;

import java.util.List;

public class ReadResearchTypeModel {

    /**
     * All lists are null when absent; none start empty.
     */
    public List<BannerAdsModel> ads;
    public List<String> sign;
    public List<String> industry;
    public List<String> category;
    public List<String> level;

}
