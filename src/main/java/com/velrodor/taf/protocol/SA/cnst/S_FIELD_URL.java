/*
 * Publishes the string "url" as S_FIELD_URL.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * URL链接
 */
public interface S_FIELD_URL
{

    String value = "url";
}
