/*
 * Publishes the string "id" as S_FIELD_ID.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 标识号
 */
public interface S_FIELD_ID
{

    String value = "id";
}
