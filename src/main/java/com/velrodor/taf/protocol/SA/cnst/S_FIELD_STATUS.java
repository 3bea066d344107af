/*
 * Publishes the string "status" as S_FIELD_STATUS.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 消息有效性
 *
 */
public interface S_FIELD_STATUS
{

    String value = "status";
}
