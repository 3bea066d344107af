/*
 * Stores the periods for the MA, BOLL, MACD, KDJ, RSI and W&R indicators in the private
 * SharedPreferences file named by PREF_NAME, as one comma-joined string per key. Each save method
 * replaces a null or wrong-length input with that indicator's defaults, clamps the entries into
 * range, and passes them to saveIntArray. Each load method parses the string back through
 * loadIntArray and falls back to the defaults when nothing usable is stored. For each indicator,
 * the MIN, MAX and DEFAULTS arrays are indexed in parallel, one slot per parameter.
 */
package stockchart;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class IndicatorConfig {
    public static final String PREF_NAME = "chartCompat";

    /**
     * These bounds are used only for the MA periods; the other indicators clamp against their own
     * per-slot MIN and MAX arrays.
     */
    public static final int MIN_PERIOD = 1;
    public static final int MAX_PERIOD = 200;

    //MA 均线参数配置
    public static final String MA_KEY = "ma_config";
    public static final int[] MA_DEFAULTS = new int[]{5, 10, 20};

    public static final String BOLL_KEY = "boll_config";
    public static final int[] BOLL_MIN = new int[]{5, 2};
    public static final int[] BOLL_MAX = new int[]{100, 10};
    public static final int[] BOLL_DEFAULTS = new int[]{20, 2};

    public static final String MACD_KEY = "macd_config";
    public static final int[] MACD_MIN = new int[]{5, 10, 2};
    public static final int[] MACD_MAX = new int[]{40, 100, 40};
    public static final int[] MACD_DEFAULTS = new int[]{12, 26, 9};

    public static final String KDJ_KEY = "kdj_config";
    public static final int[] KDJ_MIN = new int[]{1, 2, 2};
    public static final int[] KDJ_MAX = new int[]{100, 40, 40};
    public static final int[] KDJ_DEFAULTS = new int[]{9, 3, 3};

    public static final String RSI_KEY = "rsi_config";
    public static final int[] RSI_MIN = new int[]{2, 2, 2};
    public static final int[] RSI_MAX = new int[]{100, 100, 100};
    public static final int[] RSI_DEFAULTS = new int[]{6, 12, 24};

    public static final String WR_KEY = "wr_config";
    public static final int[] WR_MIN = new int[]{2};
    public static final int[] WR_MAX = new int[]{100};
    public static final int[] WR_DEFAULTS = new int[]{10};

    /**
     * Accepts any length, unlike the other save methods. It clamps each entry to [MIN_PERIOD,
     * MAX_PERIOD] by writing into the caller's own array, so {0, 250} becomes {1, 200} in place. A
     * null input is replaced by MA_DEFAULTS, whose entries already lie in range.
     */
    public static void saveMaConfig(Context context, int[] values) {
        if (null == values) {
            values = MA_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > MAX_PERIOD) {
                values[i] = MAX_PERIOD;
            } else if (value < MIN_PERIOD) {
                values[i] = MIN_PERIOD;
            }
        }
        saveIntArray(context, MA_KEY, values);
    }

    /**
     * Clamping is per slot, so {3, 12} becomes {5, 10}. The length check keeps the loop within the
     * slots of BOLL_MIN and BOLL_MAX. The MACD, KDJ, RSI and W&R methods below follow the same
     * pattern with their own arrays.
     */
    public static void saveBollConfig(Context context, int[] values) {
        if (null == values || values.length != BOLL_DEFAULTS.length) {
            values = BOLL_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > BOLL_MAX[i]) {
                values[i] = BOLL_MAX[i];
            } else if (value < BOLL_MIN[i]) {
                values[i] = BOLL_MIN[i];
            }
        }
        saveIntArray(context, BOLL_KEY, values);
    }

    public static void saveMacdConfig(Context context, int[] values) {
        if (null == values || values.length != MACD_DEFAULTS.length) {
            values = MACD_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > MACD_MAX[i]) {
                values[i] = MACD_MAX[i];
            } else if (value < MACD_MIN[i]) {
                values[i] = MACD_MIN[i];
            }
        }
        saveIntArray(context, MACD_KEY, values);
    }

    public static void saveKdjConfig(Context context, int[] values) {
        if (null == values || values.length != KDJ_DEFAULTS.length) {
            values = KDJ_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > KDJ_MAX[i]) {
                values[i] = KDJ_MAX[i];
            } else if (value < KDJ_MIN[i]) {
                values[i] = KDJ_MIN[i];
            }
        }
        saveIntArray(context, KDJ_KEY, values);
    }

    public static void saveRsiConfig(Context context, int[] values) {
        if (null == values || values.length != RSI_DEFAULTS.length) {
            values = RSI_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > RSI_MAX[i]) {
                values[i] = RSI_MAX[i];
            } else if (value < RSI_MIN[i]) {
                values[i] = RSI_MIN[i];
            }
        }
        saveIntArray(context, RSI_KEY, values);
    }

    public static void saveWrConfig(Context context, int[] values) {
        if (null == values || values.length != WR_DEFAULTS.length) {
            values = WR_DEFAULTS;
        }
        for (int i = 0; i < values.length; i++) {
            int value = values[i];
            if (value > WR_MAX[i]) {
                values[i] = WR_MAX[i];
            } else if (value < WR_MIN[i]) {
                values[i] = WR_MIN[i];
            }
        }
        saveIntArray(context, WR_KEY, values);
    }

    /**
     * Has no length check, so the result may have any length, including zero. An empty array is
     * saved as "", which parses to a single 0 entry that loadIntArray drops.
     */
    public static int[] loadMaConfig(Context context) {
        return loadIntArray(context, MA_KEY, MA_DEFAULTS);
    }

    /**
     * If the stored string yields a different count, for example because an entry was dropped, the
     * defaults are returned. Either path may return the static defaults array itself, which
     * callers must not modify.
     */
    public static int[] loadBollConfig(Context context) {
        int[] values = loadIntArray(context, BOLL_KEY, BOLL_DEFAULTS);
        return values.length != BOLL_DEFAULTS.length ? BOLL_DEFAULTS : values;
    }

    public static int[] loadMacdConfig(Context context) {
        int[] values = loadIntArray(context, MACD_KEY, MACD_DEFAULTS);
        return values.length != MACD_DEFAULTS.length ? MACD_DEFAULTS : values;
    }

    public static int[] loadKdjConfig(Context context) {
        int[] values = loadIntArray(context, KDJ_KEY, KDJ_DEFAULTS);
        return values.length != KDJ_DEFAULTS.length ? KDJ_DEFAULTS : values;
    }

    public static int[] loadRsiConfig(Context context) {
        int[] values = loadIntArray(context, RSI_KEY, RSI_DEFAULTS);
        return values.length != RSI_DEFAULTS.length ? RSI_DEFAULTS : values;
    }

    public static int[] loadWrConfig(Context context) {
        int[] values = loadIntArray(context, WR_KEY, WR_DEFAULTS);
        return values.length != WR_DEFAULTS.length ? WR_DEFAULTS : values;
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns defValue only when the key is absent. Otherwise it keeps, in order, each
     * comma-separated entry that parses to a positive int, so "20, x, 0, 2" yields {20, 2]. Upper
     * bounds are not rechecked here.
     */
    public static int[] loadIntArray(Context context, String key, int[] defValue) {
        String str = getPreferences(context).getString(key, null);
        if (null != str) {
            String[] values = str.split(",");
            List<Integer> intValues = new ArrayList<>();
            for (String val : values) {
                int ivalue = parseInt(val.trim());
                if (ivalue > 0) {
                    intValues.add(ivalue);
                }
            }
            int[] arrays = new int[intValues.size()];
            for (int i = 0; i < intValues.size(); i++) {
                arrays[i] = intValues.get(i);
            }
            return arrays;

        } else {
            return defValue;
        }
    }

    /**
     * Joins with bare commas, the form loadIntArray splits. apply() updates the in-memory
     * preferences at once, so a load right after a save sees the new value.
     */
    public static void saveIntArray(Context context, String key, int[] values) {
        SharedPreferences pref = getPreferences(context);
        String val = "";
        for (int i = 0; i < values.length; i++) {
            val += values[i];
            if (i < values.length - 1) {
                val += ",";
            }
        }
        pref.edit().putString(key, val).apply();
    }

    /**
     * Maps any parse failure, including blank or overflowing text, to 0, which loadIntArray
     * discards.
     */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            return 0;
        }
    }
}
