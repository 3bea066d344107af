package com.velrodor.taf.protocol.News.cnst;

/**
 * 第三方CP ID 针对第三方CP会有固定的ID 先进编辑器和联合会
 */
public interface CIP_EDITORPART {
    /**
     * Interface field, so implicitly public static final and inlined into callers at compile time.
     */
    String value = "Z-";
}
