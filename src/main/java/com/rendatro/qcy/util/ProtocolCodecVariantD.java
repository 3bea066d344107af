package com.rendatro.qcy.util;

import tools.core.RelativeLabels;
import tools.core.DateTimeUtils;

/**
 * Stateless shared instance. Like variants A, B and C, but with the Chinese date pattern
 * (DateUtils.chineseDatePattern).
 */
public final class ProtocolCodecVariantD implements DateTimeUtils.RelativeFormatter {

	public static final ProtocolCodecVariantD INSTANCE = new ProtocolCodecVariantD();

	@Override
	public Object[] resolve(long l, int i, int j, int k, long l1, int i1,
								  int j1, int k1) {
		return RelativeLabels.resolveLabel(this, l, i, j, k, l1, i1, j1, k1);
	}

	@Override
	public final String formatLabel(int j, int k, int l, int i1, int j1, int k1) {
		return DateUtils.chineseDatePattern(j, k, l, i1, j1, k1);
	}

}
