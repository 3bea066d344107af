/*
 * Publishes the string "assit_title" as S_FIELD_ASSIT_TITLE.value, spelled exactly as stored.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 辅助标题字段
 */
public interface S_FIELD_ASSIT_TITLE
{

    String value = "assit_title";
}
