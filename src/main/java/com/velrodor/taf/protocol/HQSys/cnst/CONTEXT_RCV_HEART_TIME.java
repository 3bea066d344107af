/*
 * Exposes the context key string "recvHeartReqTime" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_RCV_HEART_TIME {
	//  @ HeadContext  date,timestamp
	public static final String value = "recvHeartReqTime";
}
