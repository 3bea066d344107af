/*
 * Parses the CSS values the HTML renderer needs: colours in hex, rgb(), rgba() or named form,
 * declaration lists such as inline style attributes, percentages, and pixel or unit-suffixed
 * lengths. The value parsers return a caller-given default, zero or null on malformed input rather
 * than throwing. splitWithLimit is a single-character replacement for String.split that follows
 * the same limit rules. parseDeclarations uses it to break a declaration list at semicolons and
 * each declaration at its first colon.
 */
package app.html;

import android.graphics.Color;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class StyleParser {

    public static Object[] objectCache = new Object[73];

    public static Object[] EMPTY_ARRAY = new Object[0];

    /**
     * Returns an ARGB int. Hex, rgb() and rgba() input is accepted only in the exact forms checked
     * below, names are matched case-insensitively, and anything unparseable gives defValue.
     */
    public static int parseColor(String color, int defValue) {
        if (TextUtils.isEmpty(color)) return defValue;
        int len = color.length();
        long value;
        try {
            if (color.charAt(0) == '#') {
                // For "#RRGGBB" the six digits parse to the RGB part and alpha 0xFF is ORed in, so
                // "#336699" gives 0xFF336699. "#AARRGGBB" is used as is, and any other length
                // returns defValue. A non-hex digit makes parseLong throw, and the catch below
                // turns that into defValue.
                value = Long.parseLong(color.substring(1), 16);
                if (len == 7) {
                    value |= 0xFF000000;
                } else if (len != 9) {
                    return defValue;
                }
                return (int) value;
            } else if (len >= 13 && (color.charAt(3) == 'a'
                    || color.charAt(3) == 'A') && (color.charAt(0) == 'r'
                    || color.charAt(0) == 'R') && (color.charAt(1) == 'g'
                    || color.charAt(1) == 'G') && (color.charAt(2) == 'b'
                    || color.charAt(2) == 'B') && color.charAt(4) == '(' && color.charAt(len - 1) == ')') {

                int[] tmp = null;
                boolean success = true;
                int count = 0;
                int prev = 0;
                if (!TextUtils.isEmpty(color)) {
                    tmp = new int[4];
                    // Scans between "rgba(" and the closing parenthesis. Spaces are skipped, each
                    // comma stores the number built so far, and any other non-digit, including a
                    // decimal point, fails the whole colour.
                    for (int i = 5; i < color.length() - 1; ++i) {
                        char c = color.charAt(i);
                        if (c != 32) {
                            if (c == 44) {
                                if (count >= 4) {
                                    success = false;
                                    break;
                                }
                                tmp[count++] = prev;
                                prev = 0;
                            } else {
                                if (c < 48 || c > 57) {
                                    success = false;
                                    break;
                                }

                                prev = prev * 10 + c - 48;
                            }
                        }
                    }

                    // The value after the last comma is stored here; a fifth value leaves count at
                    // 4 and fails.
                    if (count < 4) {
                        tmp[count] = prev;
                    } else {
                        success = false;
                    }
                }

                if (!success || tmp == null) {
                    return defValue;
                } else {
                    // Alpha is read as a 0-255 integer, not a 0-1 fraction, so "rgba(255, 0, 0,
                    // 128)" gives 0x80FF0000.
                    value = (long) tmp[3] << 24 | (long) tmp[0] << 16 | (long) tmp[1] << 8 | (long) tmp[2];
                }
            } else if (len >= 10 && (color.charAt(0) == 'r'
                    || color.charAt(0) == 'R') && (color.charAt(1) == 'g'
                    || color.charAt(1) == 'G') && (color.charAt(2) == 'b'
                    || color.charAt(2) == 'B') && color.charAt(3) == '(' && color.charAt(len - 1) == ')') {

                int[] tmp = null;
                boolean success = true;
                int count = 0;
                int prev = 0;
                if (!TextUtils.isEmpty(color)) {
                    tmp = new int[3];
                    for (int i = 4; i < color.length() - 1; ++i) {
                        char c = color.charAt(i);
                        if (c != 32) {
                            if (c == 44) {
                                if (count >= 3) {
                                    success = false;
                                    break;
                                }
                                tmp[count++] = prev;
                                prev = 0;
                            } else {
                                if (c < 48 || c > 57) {
                                    success = false;
                                    break;
                                }

                                prev =  prev * 10 + c - 48;
                            }
                        }
                    }

                    if (count < 3) {
                        tmp[count] = prev;
                    } else {
                        success = false;
                    }
                }

                if (!success || tmp == null) {
                    return defValue;
                } else {
                    // Alpha is fixed at 0xFF, so "rgb(0,128,255)" gives 0xFF0080FF. The shortest
                    // accepted form is "rgb(0,0,0)", with 10 characters.
                    value = 4278190080L | (long) tmp[0] << 16 | (long) tmp[1] << 8 | (long) tmp[2];
                }
            } else {
                // Names are compared in lower case under Locale.ROOT, so the result does not
                // depend on the device language.
                String l = color.toLowerCase(Locale.ROOT);
                switch (l) {
                    case "red":
                        return Color.RED;
                    case "gray":
                    case "grey":
                        return Color.GRAY;
                    case "cyan":
                        return Color.CYAN;
                    case "magenta":
                        return Color.MAGENTA;
                    case "blue":
                        return Color.BLUE;
                    case "aqua":
                        return Color.CYAN;
                    case "darkgray":
                    case "darkgrey":
                        return Color.DKGRAY;
                    case "yellow":
                        return Color.YELLOW;
                    case "fuchsia":
                        return Color.MAGENTA;
                    case "green":
                        return Color.GREEN;
                    case "black":
                        return Color.BLACK;
                    case "lime":
                        return Color.GREEN;
                    case "teal":
                        return 0xFF008080;
                    case "purple":
                        return 0xFF800080;
                    case "navy":
                        return 0xFF000080;
                    case "white":
                        return Color.WHITE;
                    case "lightgray":
                    case "lightgrey":
                        return Color.LTGRAY;
                    case "silver":
                        return 0xFFC0C0C0;
                    case "maroon":
                        return 0xFF800000;
                    case "olive":
                        return 0xFF808000;
                    default:
                        return defValue;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
        // Only the rgb() and rgba() branches reach here; the cast keeps the low 32 bits as the
        // ARGB value.
        return (int) value;
    }

    /**
     * Splits at every semicolon, then each piece at its first colon only, so "color: red;
     * background:a:b" gives {color=red, background=a:b}. Pieces with no colon are skipped, a
     * repeated property keeps its last value, and empty input yields null.
     */
    public static Map<String, String> parseDeclarations(String data) {
        if (TextUtils.isEmpty(data)) return null;
        String[] rules = splitWithLimit(";", data, 0);
        if (rules == null || rules.length <= 0) return null;
        Map<String, String> result = new HashMap<>();
        for (String rule : rules) {
            String[] decl = splitWithLimit(":", rule, 2);
            if (decl != null && decl.length == 2)
                result.put(decl[0].trim(), decl[1].trim());
        }
        return result;
    }

    /**
     * Returns the percentage as a fraction, so " 50% " gives 0.5. Input without a trailing % or
     * with an unparseable number gives 0.
     */
    public static float parsePercent(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        value = value.trim();
        int len = value.length();
        if (len == 0 || value.charAt(len - 1) != '%') {
            return 0;
        }

        float result;
        try {
            result = Float.parseFloat(value.substring(0, len - 1));
        } catch (Exception e) {
            return 0;
        }
        return result / 100;
    }

    /**
     * Accepts a bare number or one ending in "px", so "12px" and "12" both give 12. A lone "px",
     * another unit or a bad number gives defValue.
     */
    public static float parseDimension(String divValue, float defValue) {
        if (TextUtils.isEmpty(divValue)) return defValue;
        divValue = divValue.trim();
        int len = divValue.length();
        float result;
        if (!divValue.endsWith("px")) {
            try {
                result = Float.parseFloat(divValue);
            } catch (Exception e) {
                return defValue;
            }
        } else {
            if (len <= 2) return defValue;
            try {
                result = Float.parseFloat(divValue.substring(0, len - 2));
            } catch (Exception e) {
                return defValue;
            }
        }
        return result;
    }

    // splits on a single character; only a plain character or a backslash-escaped
    // regex metacharacter is accepted, anything else yields null
    public static String[] splitWithLimit(String exp, String input, int limit) {
        int expLength = exp.length();
        if (expLength == 0) return null;

        char delimiter = exp.charAt(0);
        // A lone metacharacter such as "." is refused, but a backslash followed by one, as in a
        // regex, is accepted and splits on that character.
        if (expLength != 1 || "\\?*+[](){}^$.|".indexOf(delimiter) != -1) {
            if (expLength != 2 || delimiter != '\\') {
                return null;
            }
            delimiter = exp.charAt(1);
            if ("\\?*+[](){}^$.|".indexOf(delimiter) == -1) {
                return null;
            }
        }

        // As with String.split, empty input gives one empty string, not an empty array.
        if (input.isEmpty()) {
            return new String[]{""};
        }

        // count the delimiters to split on, honouring the limit
        int parts = 0;
        int i = 0;
        // When limit is positive, counting stops after limit - 1 delimiters, so the last part
        // keeps any further delimiters. With limit 0 or a negative limit the condition never
        // holds, and all delimiters are counted.
        while (parts + 1 != limit) {
            int p = input.indexOf(delimiter, i);
            if (p == -1) {
                break;
            }
            i = p + 1;
            parts++;
        }

        int end = input.length();
        // Trailing empty parts can exist only when the input ends in a delimiter.
        if (limit == 0 && i == end) {
            // drop trailing empty parts
            if (parts == end) {
                return new String[0];
            }
            // Walks back over the run of trailing delimiters. For "a;b;;" (delimiters at 1, 3 and
            // 4), i stops at 3, parts drops from 3 to 1 and end becomes 3, giving ["a", "b"].
            do {
                --i;
            } while (input.charAt(i - 1) == delimiter);

            parts -= input.length() - i;
            end = i;
        }

        String[] matchList = new String[parts + 1];
        int start = 0;
        // A second pass cuts the parts between the counted delimiters. The last part runs to end,
        // which already excludes any dropped trailing delimiters.
        for (int matchIndex = 0; matchIndex != parts; matchIndex++) {
            int p = input.indexOf(delimiter, start);
            matchList[matchIndex] = input.substring(start, p);
            start = p + 1;
        }

        matchList[parts] = input.substring(start, end);
        return matchList;
    }

    /**
     * Drops the last two characters as a unit and parses the rest, so "12pt" gives 12 and "1.5em"
     * gives 1.5. Input of two characters or fewer, or an unparseable number, gives 0.
     */
    public static float parseUnitValue(String value) {
        if (TextUtils.isEmpty(value)) return 0;
        value = value.trim();
        int pt = value.length();
        if (pt > 2) {
            try {
                return Float.parseFloat(value.substring(0, pt - 2));
            } catch (Exception e) {
                return 0;
            }
        } else return 0;
    }
}
