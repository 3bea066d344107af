/*
 * Holds a hot research topic's details: an id, cover and banner images, read and report counts, a
 * summary, a title and its list of ResearchModel reports.
 */
package com.briterel.dkwg.entity;

import java.util.List;

/**
 * Describe:热门专题详情
 */
public class HotResearchTopicDetailsModel {

    public int id;
    public String coverImage;
    public String bannerImage;
    public int readNum;
    public int reportNum;
    public String summary;
    public String title;
    public List<ResearchModel> reportList;



}
