/*
 * Defines six int constants, numbered 0 to 5 with no gaps, that name kinds of pool data.
 */
package com.velrodor.taf.protocol.IndicatorSys;

import java.io.Serializable;

//枚举类型


public final class POOL_DATA_TYPE
	    implements Serializable {

	public static final int _PDT_POOL = 0;
	public static final int _PDT_RECORD_LIST = 1;
	public static final int _PDT_END_HISTORY = 2;
	public static final int _PDT_TRADE_RECORD = 3;
	public static final int _PDT_RISE_TOP3 = 4;
	public static final int _PDT_XG_SYB = 5;

}
