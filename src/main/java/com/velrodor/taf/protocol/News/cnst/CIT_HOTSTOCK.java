package com.velrodor.taf.protocol.News.cnst;

/**
 * 热股可分为 相关(讨论)榜，转发排行榜，搜索排行榜 暂定 大的语义为 H-(Hot) 热点
 */
public interface CIT_HOTSTOCK {
    /**
     * Implicitly public static final; callers only see a change once they are recompiled.
     */
    String value = "H-";
}
