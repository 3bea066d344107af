package com.velrodor.sdk.marketui.utils;

import java.util.List;

/**
 * 指标算法工具类
 *
 */
public final class UPMarketUIAlgorithmUtil {

    /**
     * 计算MA值
     *
     * @param data   待计算MA的数据
     * @param period 周期
     * @return MA值
     */
    public static double MA(List<Double> data, int period) {
        // Null or empty data gives 0.0; period should be at least 1, since 0 makes the window
        // empty and the final division 0/0.
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int end = data.size() - 1;
            // The window is the last period items, or the whole list if it is shorter: data
            // [1,2,3] with period 5 gives 2.0.
            int start = Math.max(end - period + 1, 0);
            for (int i = start; i <= end; i++) {
                sum += data.get(i);
            }
            sum /= (end - start + 1);
        }
        return sum;
    }

    /**
     * 获取最大值和最小值
     *
     * @param data   计算的数据
     * @param period 周期
     * @return 第一个值为最大值，第二个值为最小值
     */
    public static double[] MaxMin(List<Double> data, int period) {
        if (data != null && !data.isEmpty()) {
            int end = data.size() - 1;
            int start = Math.max(end - period + 1, 0);
            // Starting at the opposite extremes lets the first item replace both; Double.MIN_VALUE
            // would be wrong here because it is the smallest positive value.
            double max = -Double.MAX_VALUE;
            double min = Double.MAX_VALUE;
            for (int i = start; i <= end; i++) {
                double d = data.get(i);
                if (d > max) {
                    max = d;
                }
                if (d < min) {
                    min = d;
                }
            }
            return new double[]{max, min};
        }
        // Null or empty data gives {0, 0}, not the starting extremes.
        return new double[]{0.0, 0.0};
    }

    /**
     * 计算阶段EMA值
     *
     * @param data   需要计算的数据
     * @param period 周期
     * @param ema    需要依赖计算的EMA值
     * @return EMA值
     */
    public static double EMA(double data, int period, double ema) {
        // The new value has weight 2/(period+1). Example: period 12, data 10, ema 8 gives (20 +
        // 88) / 13 ≈ 8.31.
        return (data * 2.0 + (period - 1) * ema) / (period + 1);
    }

    /**
     * 计算SMA
     *
     * @param data   数据
     * @param days   元素周期
     * @param weight 权重
     * @param preSma 上一个SMA值
     * @return 计算结果
     */
    public static double SMA(double data, int days, int weight, double preSma) {
        // Example: days 3, weight 1, data 9, preSma 6 gives (9 + 12) / 3 = 7. days must not be 0.
        return (weight * data + (days - weight) * preSma) / days;
    }

    /**
     * 计算标准差
     *
     * @param data    数据
     * @param average 均值
     * @param period  周期
     * @return 计算结果
     */
    public static double STD(List<Double> data, double average, int period) {
        double count = 0.0;
        if (data != null && !data.isEmpty()) {
            int n = data.size();
            int end = n - 1;
            int start = Math.max(end - period + 1, 0);
            // A single item returns 0, because the divisor end - start would be 0.
            if (end == start) {
                return 0.0;
            }
            for (int i = start; i <= end; i++) {
                count += Math.pow((data.get(i) - average), 2);
            }
            // Divides by item count minus one: values 2 and 4 with average 3 give sqrt(2 / 1) ≈
            // 1.41.
            return Math.sqrt(count / (end - start));
        }
        return 0.0;
    }

    /**
     * 计算求和
     *
     * @param data   数据
     * @param period 周期
     * @return 计算结果
     */
    public static double SUM(List<Double> data, int period) {
        double sum = 0.0;
        if (data != null && !data.isEmpty()) {
            int end = data.size() - 1;
            int start = Math.max(end - period + 1, 0);
            for (int i = start; i <= end; i++) {
                sum += data.get(i);
            }
        }
        return sum;
    }
}
