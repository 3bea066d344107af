package com.rendatro.qcy.util;

/**
 * Tells whether text holds emoji, which the feedback form does not accept. A character counts as
 * emoji when it lies in one of the emoji and pictograph blocks, is a regional indicator (flags),
 * or is one of the joiners and selectors emoji sequences are built with.
 */
public class EmojiFilter {

    public boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        int i = 0;
        while (i < source.length()) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    public static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) // pictographs, emoticons, flags, symbols
                || (codePoint >= 0x2600 && codePoint <= 0x27BF) // miscellaneous symbols, dingbats
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF) // arrows and stars such as U+2B50
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F) // variation selectors
                || codePoint == 0x200D // zero-width joiner
                || codePoint == 0x20E3; // combining keycap
    }
}
