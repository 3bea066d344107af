/*
 * Publishes the string "main_title" as S_FIELD_MAIN_TITLE.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 主标题字段
 */
public interface S_FIELD_MAIN_TITLE
{

    String value = "main_title";
}
