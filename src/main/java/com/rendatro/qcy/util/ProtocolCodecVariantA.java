/*
 * Shared stateless RelativeFormatter. It passes its eight arguments, together with itself, to
 * RelativeLabels.resolveLabel, and builds its label with DateUtils.dotDateTimePattern. The dot
 * pattern is its only difference from the other two variants.
 */
package com.rendatro.qcy.util;

import tools.core.RelativeLabels;
import tools.core.DateTimeUtils;

public final class ProtocolCodecVariantA implements DateTimeUtils.RelativeFormatter {

	public static final ProtocolCodecVariantA INSTANCE = new ProtocolCodecVariantA();

	@Override
	public Object[] resolve(long l, int i, int j, int k, long l1, int i1,
								  int j1, int k1) {
		return RelativeLabels.resolveLabel(this, l, i, j, k, l1, i1, j1, k1);
	}

	@Override
	public final String formatLabel(int j, int k, int l, int i1, int j1, int k1) {
		// The six integers are forwarded in the same order.
		return DateUtils.dotDateTimePattern(j, k, l, i1, j1, k1);
	}

}
