package com.briterel.dkwg.util;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Pinyin of Chinese text (pinyin4j).
 */
public class PinyinUtils {

    /**
     * The first letter of each character's pinyin, lower case; letters and digits are kept
     * (lower case), anything else is left out: "万科A" gives "wka", "*ST 中天" gives "stzt". A
     * character with several readings takes its first one ("行" gives "x").
     */
    public static String toPinyinShort(String text) {
        if (text == null)
            return "";
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            String[] readings = PinyinHelper.toHanyuPinyinStringArray(c);
            if (readings != null && readings.length > 0 && readings[0].length() > 0) {
                result.append(readings[0].charAt(0));
            } else if (Character.isLetterOrDigit(c)) {
                result.append(Character.toLowerCase(c));
            }
        }
        return result.toString();
    }
}
