/*
 * Stand-in for the helper class of the Lansatec bank-card OCR SDK (vendor library, not served):
 * reads an int out of the values the recogniser returns.
 */
package cn.lansatec;

public class Utils {

    /** The value as an int: a Number, or a String holding an integer; otherwise defValue. */
    public static int getIntVal(Object value, int defValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defValue;
            }
        }
        return defValue;
    }
}
