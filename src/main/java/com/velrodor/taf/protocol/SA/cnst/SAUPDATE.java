/*
 * Publishes the string "SAUpdate" as SAUPDATE.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

public interface SAUPDATE
{
    String value = "SAUpdate";
}
