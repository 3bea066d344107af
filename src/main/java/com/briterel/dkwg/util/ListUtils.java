package com.briterel.dkwg.util;

import java.util.List;

public class ListUtils {

    /**
     * True when both are the same list or both hold equal elements in the same order. Two nulls
     * count as the same; null and a list do not.
     */
    public static boolean isSame(List<?> a, List<?> b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }
}
