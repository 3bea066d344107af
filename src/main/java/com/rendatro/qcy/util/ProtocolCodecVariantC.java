/*
 * Shared stateless RelativeFormatter. It passes its eight arguments, together with itself, to
 * RelativeLabels.resolveLabel, and builds its label with DateUtils.dashDateTimePattern. The dash
 * pattern is its only difference from the other two variants.
 */
package com.rendatro.qcy.util;

import tools.core.RelativeLabels;
import tools.core.DateTimeUtils;

public final class ProtocolCodecVariantC implements DateTimeUtils.RelativeFormatter {

	public static final ProtocolCodecVariantC INSTANCE = new ProtocolCodecVariantC();

	@Override
	public Object[] resolve(long l, int i, int j, int k, long l1, int i1,
								  int j1, int k1) {
		return RelativeLabels.resolveLabel(this, l, i, j, k, l1, i1, j1, k1);
	}

	@Override
	public final String formatLabel(int i, int j, int k, int l, int i1, int j1) {
		// The parameter names differ from the sibling classes, but the six integers are still
		// forwarded in order.
		return DateUtils.dashDateTimePattern(i, j, k, l, i1, j1);
	}

}
