/*
 * Plain JUnit checks of NumberFormatUtils. formatWanYi picks the unit by size: 9999.9 shows "9999"
 * with no unit, while 123456 shows "12.35万". formatTrimmed keeps at most three decimals and drops
 * trailing zeros, and formatFixed shows "--" for NaN.
 */
package com.rendatro.qcy.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatUtilsTest {

    @Test
    public void amountsTakeTheUnitOfTheirSize() {
        // 9999.9 stays below the 万 unit and is shown as "9999", not rounded up to 10000.
        assertEquals("9999", NumberFormatUtils.formatWanYi(9999.9));
        assertEquals("12.35万", NumberFormatUtils.formatWanYi(123456));
        assertEquals("1.50亿", NumberFormatUtils.formatWanYi(1.5e8));
        assertEquals("2.00万亿", NumberFormatUtils.formatWanYi(2e12));
    }

    @Test
    public void longFractionsRoundToThreePlacesAndNaNShowsDashes() {
        // 1.23456 rounds at the third place to 1.235, while 12.5 and 2500.0 lose their trailing
        // zeros.
        assertEquals("1.235", NumberFormatUtils.formatTrimmed(1.23456));
        assertEquals("12.5", NumberFormatUtils.formatTrimmed(12.5));
        assertEquals("2500", NumberFormatUtils.formatTrimmed(2500.0));
        assertEquals("--", NumberFormatUtils.formatFixed(Double.NaN, 2));
    }
}
