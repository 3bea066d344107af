/*
 * Holds a hot research topic page: a list of banner ads and a list of topic summaries.
 */
package com.briterel.dkwg.entity;

import java.util.List;

public class HotResearchTopicModel {
    public List<BannerAdsModel> ads;
    public List<HotResearchTopicListModel> list;

    /**
     * Declared as a non-static inner class, so creating one directly needs an enclosing
     * HotResearchTopicModel instance.
     */
    public class HotResearchTopicListModel {
      public int id;
      public String coverImage;
      public String title;
      public String summary ;
      public String markText; //.热门，最新，本
      public int reportNum; //研报数
      public int readNum;  //阅读数
      public long updateTime;
    }
}
