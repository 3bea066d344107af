/*
 * Exposes the context key string "connType" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_CONN_TYPE {
	//  @ HeadContext  WebSocket/http
	public static final String value = "connType";
}
