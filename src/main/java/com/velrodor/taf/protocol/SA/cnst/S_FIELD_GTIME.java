/*
 * Publishes the string "grap_time" as S_FIELD_GTIME.value, spelled exactly as stored.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 信息生成时间
 */
public interface S_FIELD_GTIME
{
    String value = "grap_time";
}
