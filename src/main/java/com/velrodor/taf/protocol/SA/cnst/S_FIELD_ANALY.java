/*
 * Publishes the string "analy" as S_FIELD_ANALY.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 辅助分析字段
 */
public interface S_FIELD_ANALY
{

    String value = "analy";
}
