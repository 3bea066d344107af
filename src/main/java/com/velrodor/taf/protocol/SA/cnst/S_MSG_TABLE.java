/*
 * Publishes the string "t_msg" as S_MSG_TABLE.value for code that shares it.
 */
package com.velrodor.taf.protocol.SA.cnst;

/**
 * 消息表名
 */
public interface S_MSG_TABLE
{

    String value = "t_msg";
}
