/*
 * Exposes the context key string "rspHeartTime" as its only constant.
 */
package com.velrodor.taf.protocol.HQSys.cnst;

public interface CONTEXT_RSP_HEART_TIME {
	//  @ HeadContext  date,timestamp
	public static final String value = "rspHeartTime";
}
