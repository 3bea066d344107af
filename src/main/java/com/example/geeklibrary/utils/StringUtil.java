package com.example.geeklibrary.utils;

public class StringUtil {
    /**
     * Null, "" and the text "null" count as empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().length() == 0 || "null".equals(text);
    }
}
