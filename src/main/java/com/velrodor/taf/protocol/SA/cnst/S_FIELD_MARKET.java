/*
 * Publishes the string "market" as S_FIELD_MARKET.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 市场
 */
public interface S_FIELD_MARKET
{

    String value = "market";
}
