/*
 * Publishes the string "create_time" as S_FIELD_UTIME.value, which differs from its interface
 * name.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 数据入库时间
 */
public interface S_FIELD_UTIME
{

    String value = "create_time";
}
