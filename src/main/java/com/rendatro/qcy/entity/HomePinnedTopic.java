/*
 * Pinned topic data whose counts and dates are all strings, plus a nested TopicBundle that gathers
 * topics into one list.
 */
package com.rendatro.qcy.entity;

import java.util.ArrayList;
import java.util.List;

public class HomePinnedTopic {
    public String readNum; // 阅读数

    /**
     * Collects topics in insertion order; the final list is created once and returned directly, so
     * every caller sees and can change the same list.
     */
    public static class TopicBundle {
        public final List<HomePinnedTopic> mBundle = new ArrayList<>(); // 话题集

        public void addTopic(HomePinnedTopic topic) {
            mBundle.add(topic);
        }

        public List<HomePinnedTopic> getBundle() {
            return mBundle;
        }
    }

    public String topicProfile; //话题简介
    public String topicImg; // 话题封面
    public String topicStock;
    public String topicTitle; // 话题标题
    public String commentNum; // 评论数
    public String id; // 话题ID
    public String deleteFlag;
    public String updateTime;
    public String createTime;
}
