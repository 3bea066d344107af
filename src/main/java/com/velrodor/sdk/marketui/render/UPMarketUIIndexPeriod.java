/*
 * Stores and restores user-chosen periods for six indicators (BOLL, KDJ, BIAS, MACD, MA, RSI) as
 * JSON strings in one private SharedPreferences file. Each period class parses a JSON string in
 * its constructor, keeping its field defaults when parsing fails, and writes itself back through
 * toJsonObject. The static getters and setPeriod build the same preference key from four
 * arguments, so a value is read back only with the same isViceIndex, showType, index and isKChart
 * it was saved under. The preferences handle is created lazily and cached in a static field.
 */
package com.velrodor.sdk.marketui.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 指标参数辅助类
 *
 */

public final class UPMarketUIIndexPeriod {

    /**
     * Set on the first call to getSp and kept for the life of the process; null until then.
     */
    private static SharedPreferences sp;

    /**
     * 获取BIAS(乖离率)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static BIASPeriod getBIASPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        // All six getters share this shape: the stored string, or null when nothing was saved for
        // the key, goes to the period constructor, which keeps its defaults in that case, so a
        // getter never returns null.
        return new BIASPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取BOLL(布林带)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static BOLLPeriod getBOLLPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        return new BOLLPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取KDJ(KDJ随机指标)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static KDJPeriod getKDJPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        return new KDJPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取MACD(指数平滑异同平均线)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static MACDPeriod getMACDPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        return new MACDPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取MA(移动平均线)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static MAPeriod getMAPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        return new MAPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取RSI(相对强弱指数)参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标参数
     */
    public static RSIPeriod getRSIPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        return new RSIPeriod(getPeriodJson(context, isViceIndex, showType, index, isKChart));
    }

    /**
     * 获取指标的json参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @return 指标的json参数
     */
    private static String getPeriodJson(Context context, boolean isViceIndex, int showType, int index, boolean isKChart) {
        // The key joins the four arguments with underscores, so isViceIndex=true, showType=0,
        // index=102, isKChart=true gives "true_0_102_true"; setPeriod builds the identical string,
        // and the two must stay in step or saved values become unreachable.
        String key = isViceIndex + "_" + showType + "_" + index + "_" + isKChart;
        // Returns null, not an empty string, when the key was never written.
        return getSp(context).getString(key, null);
    }

    /**
     * 获取SharedPreferences
     *
     * @param context Context
     * @return 保存指标参数的SharedPreferences
     */
    private static SharedPreferences getSp(Context context) {
        // Only the first call's context is used; later calls return the cached instance and ignore
        // their argument.
        if (sp == null) {
            // MODE_PRIVATE makes the file readable only by this app; changing the file name would
            // leave every previously saved period unread.
            sp = context.getSharedPreferences("up_marketui_sdk_index_period", Context.MODE_PRIVATE);
        }
        return sp;
    }

    /**
     * 设置指标的参数
     *
     * @param context  Context
     * @param isViceIndex  指标是否是辅图指标
     * @param showType 主图线型类型
     * @param index    指标
     * @param isKChart 是否是K线图
     * @param period   指标参数
     */
    public static void setPeriod(Context context, boolean isViceIndex, int showType, int index, boolean isKChart, BasePeriod period) {
        // A null period is ignored, which leaves any earlier value under the key unchanged.
        if (period == null) {
            return;
        }
        JSONObject object = period.toJsonObject();
        // toJsonObject returns null only when a put throws; in that case nothing is written.
        if (object != null) {
            String key = isViceIndex + "_" + showType + "_" + index + "_" + isKChart;
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a getter called right afterwards already sees the new value.
            getSp(context).edit().putString(key, object.toString()).apply();
        }
    }

    /**
     * Contract for every period class: put the current fields into a JSONObject whose keys match
     * those the same class's String constructor reads, or return null on failure.
     */
    public abstract static class BasePeriod {
        public abstract JSONObject toJsonObject();
    }

    /**
     * 布林带的参数类
     */
    public static class BOLLPeriod extends BasePeriod {

        /**
         * BOLL的中轨周期
         */
        public int boll = 20;

        /**
         * Null or empty JSON leaves the default of 20; invalid JSON or a missing "boll" key prints
         * the exception and also leaves the default.
         */
        public BOLLPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    boll = object.getInt("boll");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Produces {"boll":n}, the form the constructor above parses.
         */
        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("boll", boll);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * KDJ随机指标的参数类
     */
    public static class KDJPeriod extends BasePeriod {

        /**
         * K值
         */
        public int k = 9;
        /**
         * D值
         */
        public int d = 3;
        /**
         * J值
         */
        public int j = 3;

        /**
         * Keys are read in the order k, d, j. If one is missing, the exception stops parsing
         * there, so fields already read keep their saved values and the rest keep their defaults;
         * for example {"k":5} gives k=5, d=3, j=3.
         */
        public KDJPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    k = object.getInt("k");
                    d = object.getInt("d");
                    j = object.getInt("j");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Writes the same three keys the constructor reads, so passing this output back to
         * KDJPeriod reproduces k, d and j.
         */
        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("k", k);
                object.put("d", d);
                object.put("j", j);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * BIAS乖离率的参数类
     */
    public static class BIASPeriod extends BasePeriod {
        public int bias1 = 6;
        public int bias2 = 12;
        public int bias3 = 24;

        /**
         * Same partial-parse rule as KDJPeriod: bias1, bias2 and bias3 are read in order, and the
         * first failure leaves that field and the later ones at 6, 12 or 24 respectively.
         */
        public BIASPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    bias1 = object.getInt("bias1");
                    bias2 = object.getInt("bias2");
                    bias3 = object.getInt("bias3");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("bias1", bias1);
                object.put("bias2", bias2);
                object.put("bias3", bias3);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * MACD指数平滑异同平均线的参数类
     */
    public static class MACDPeriod extends BasePeriod {

        /**
         * 第一个移动平均周期
         */
        public int diff1 = 12;
        /**
         * 第二个移动平均周期
         */
        public int diff2 = 26;
        /**
         * 差离值平均周期
         */
        public int dea = 9;

        /**
         * Reads diff1, diff2 and dea in that order; a string saved by another period class, such
         * as {"boll":20}, fails on "diff1" and yields the defaults 12, 26 and 9.
         */
        public MACDPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    diff1 = object.getInt("diff1");
                    diff2 = object.getInt("diff2");
                    dea = object.getInt("dea");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("diff1", diff1);
                object.put("diff2", diff2);
                object.put("dea", dea);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * MA移动平均线的参数
     */
    public static class MAPeriod extends BasePeriod {

        public int ma1 = 5;
        public int ma2 = 10;
        public int ma3 = 20;
        public int ma4 = 60;

        /**
         * Reads ma1 to ma4 in order; all four keys must be present for every saved value to apply,
         * otherwise fields from the first missing key onward stay at 5, 10, 20 or 60.
         */
        public MAPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    ma1 = object.getInt("ma1");
                    ma2 = object.getInt("ma2");
                    ma3 = object.getInt("ma3");
                    ma4 = object.getInt("ma4");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Writes all four keys, which is what lets a saved MAPeriod be read back in full.
         */
        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("ma1", ma1);
                object.put("ma2", ma2);
                object.put("ma3", ma3);
                object.put("ma4", ma4);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * RSI相对强弱指数的参数类
     */
    public static class RSIPeriod extends BasePeriod {

        /**
         * 第一条RSI的计算周期
         */
        public int rsi1 = 6;
        /**
         * 第二条RSI的计算周期
         */
        public int rsi2 = 12;
        /**
         * 第三条RSI的计算周期
         */
        public int rsi3 = 24;

        /**
         * Reads rsi1, rsi2 and rsi3 in order with the same fallback as the other periods: empty
         * input or any JSONException keeps the defaults 6, 12 and 24 for each field not yet read.
         */
        public RSIPeriod(String json) {
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONObject object = new JSONObject(json);
                    rsi1 = object.getInt("rsi1");
                    rsi2 = object.getInt("rsi2");
                    rsi3 = object.getInt("rsi3");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Key names here must match those in the RSIPeriod constructor; renaming one on only one
         * side makes saved values fall back to the defaults.
         */
        @Override
        public JSONObject toJsonObject() {
            try {
                JSONObject object = new JSONObject();
                object.put("rsi1", rsi1);
                object.put("rsi2", rsi2);
                object.put("rsi3", rsi3);
                return object;
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }
    }
}
