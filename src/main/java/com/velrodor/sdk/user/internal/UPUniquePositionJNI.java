/*
 * Generates and compares sort-order strings, so an item can be placed between two neighbours
 * without renumbering the others. Each get method strips any suffix with keyOf, computes a new key
 * with midpoint, and reattaches the caller's suffix with make. comparePosition orders by key first
 * and then by suffix.
 */
package com.velrodor.sdk.user.internal;

/**
 * 自选股与分组的排序位置. 位置是可比较的字符串: 排序键(62进制小数, 可在任意两个位置之间再插入)
 * 加空格与后缀(区分同一排序键的不同条目). 比较时先比排序键, 相同再比后缀.
 */
public final class UPUniquePositionJNI {
    /**
     * Digits are listed in ascending ASCII order, so String.compareTo on keys matches their
     * numeric order.
     */
    private static final String DIGITS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final int BASE = DIGITS.length();
    private static final char SEPARATOR = ' ';

    /**
     * 第一个位置
     */
    public static String getInitialPosition(String suffix) {
        // BASE / 2 is 31, which gives the key "V" in the middle of the digit range.
        return make(String.valueOf(DIGITS.charAt(BASE / 2)), suffix);
    }

    /**
     * 排在position之前的新位置
     */
    public static String getBeforePosition(String position, String suffix) {
        // For "V", midpoint("", "V") picks digit (0 + 31) / 2 = 15, the key "F".
        return make(midpoint("", keyOf(position)), suffix);
    }

    /**
     * 排在position之后的新位置
     */
    public static String getAfterPosition(String position, String suffix) {
        // For "V", midpoint("V", null) picks digit (31 + 62) / 2 = 46, the key "k".
        return make(midpoint(keyOf(position), null), suffix);
    }

    /**
     * 排在before与after之间的新位置; before不小于after时排在before之后
     */
    public static String getBetweenPosition(String before, String after, String suffix) {
        String a = keyOf(before);
        String b = keyOf(after);
        // Keys that are equal or out of order fall back to a key after before; the suffixes play
        // no part here.
        if (a.compareTo(b) >= 0) {
            return make(midpoint(a, null), suffix);
        }
        return make(midpoint(a, b), suffix);
    }

    /**
     * 比较两个位置, 小于0表示p1在前; null排在最后
     */
    public static int comparePosition(String p1, String p2) {
        if (p1 == null || p2 == null) {
            // A null position sorts after any non-null one, and two nulls are equal.
            return p1 == null ? (p2 == null ? 0 : 1) : -1;
        }
        int result = keyOf(p1).compareTo(keyOf(p2));
        if (result != 0) {
            return result;
        }
        return suffixOf(p1).compareTo(suffixOf(p2));
    }

    private static String make(String key, String suffix) {
        // A null or empty suffix yields the bare key, with no separator.
        return suffix == null || suffix.isEmpty() ? key : key + SEPARATOR + suffix;
    }

    private static String keyOf(String position) {
        if (position == null) {
            return "";
        }
        int index = position.indexOf(SEPARATOR);
        return index < 0 ? position : position.substring(0, index);
    }

    private static String suffixOf(String position) {
        int index = position.indexOf(SEPARATOR);
        return index < 0 ? "" : position.substring(index + 1);
    }

    /**
     * Indexes past the end read as 0, and so do characters outside DIGITS, so a shorter key
     * behaves as if padded with zeros.
     */
    private static int digit(String s, int index) {
        if (index >= s.length()) {
            return 0;
        }
        int d = DIGITS.indexOf(s.charAt(index));
        return d < 0 ? 0 : d;
    }

    /**
     * 严格位于a与b之间的键(b为null表示无上界); a可为空串. 结果不以最小数字结尾, 以便之前总能再插入
     */
    private static String midpoint(String a, String b) {
        if (b != null) {
            int n = 0;
            // Shared leading digits are copied and the rest is recursed on. For example,
            // midpoint("V1", "V5") gives "V" + midpoint("1", "5") = "V3".
            while (n < b.length() && digit(a, n) == digit(b, n)) {
                n++;
            }
            if (n > 0) {
                String rest = n < a.length() ? a.substring(n) : "";
                return b.substring(0, n) + midpoint(rest, b.substring(n));
            }
        }
        int da = a.isEmpty() ? 0 : digit(a, 0);
        int db = b == null || b.isEmpty() ? BASE : digit(b, 0);
        if (db - da > 1) {
            return String.valueOf(DIGITS.charAt((da + db) / 2));
        }
        // When the first digits are adjacent, a longer b's first digit alone already lies between
        // a and b. For example, midpoint("V", "W5") returns "W".
        if (b != null && b.length() > 1) {
            return b.substring(0, 1);
        }
        // Otherwise the code keeps a's first digit and finds any key above the rest of a. For
        // example, midpoint("V", "W") gives "V" + "V" = "VV".
        return DIGITS.charAt(da) + midpoint(a.length() > 1 ? a.substring(1) : "", null);
    }
}
