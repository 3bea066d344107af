/*
 * Stand-in for the value helper of the bank-card recognition SDK (vendor library, not served):
 * reads an int out of a value of the engine's result map.
 */
package cn.lansatec;

public class Utils {

    /**
     * The value as an int: a Number's int value, a String parsed as an int, else the fallback.
     */
    public static int getIntVal(Object value, int defaultValue) {
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }
}
