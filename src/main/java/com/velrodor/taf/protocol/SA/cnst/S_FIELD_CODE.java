/*
 * Publishes the string "gpcode" as S_FIELD_CODE.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 股票代码
 */
public interface S_FIELD_CODE
{
    String value = "gpcode";
}
