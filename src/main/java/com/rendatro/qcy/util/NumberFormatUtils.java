/*
 * Turns doubles into display strings: trimmed or fixed decimals, percentages, and values scaled to
 * 万 (10^4), 亿 (10^8) and 万亿 (10^12) with the unit appended. Also rounds, divides and multiplies
 * through BigDecimal to avoid binary-fraction noise. The methods share no state. Several catch any
 * exception and fall back to num + "".
 */
package com.rendatro.qcy.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

public class NumberFormatUtils {
    /**
     * Rounds to three decimals only when String.valueOf shows more than three fraction digits,
     * e.g. 1.23456 gives "1.235". At 1000 or more, an all-zero fraction is dropped, so 1500.0
     * gives "1500". Otherwise the plain String.valueOf form is kept, so 2.5 gives "2.5".
     */
    public static String formatTrimmed(double num) {
        String numStr = String.valueOf(num);
        try {
            if (numStr.contains(".")) {
                String dotR = numStr.split("\\.")[1];
                if (dotR.length() > 3) {
                    BigDecimal b = new BigDecimal(num);
                    double dd = b.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
                    DecimalFormat df = new DecimalFormat("######0.000");
                    return df.format(dd);
                } else if (num >= 1000 && Integer.parseInt(dotR) == 0) {
                    int a = (int) num;
                    return a + "";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num + "";
    }

    public static String formatFixed(double num, int len) {
        try {

            // NaN is shown as "--". len sets the digits after the point, so len 2 turns 3.14159
            // into "3.14".
            if (Double.isNaN(num)) {
                return "--";
            }
            return String.format("%." + len + "f", num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num + "";
    }

    public static String formatPercentString(String numPs, int len) {
        try {
            if (numPs == null) {
                return "";
            }
            // Every percent sign is removed, and the rest is parsed and shown with two decimals,
            // e.g. "5.5%" gives "5.50". If it cannot be parsed, the stripped string is returned.
            numPs = numPs.replace("%", "");
            DecimalFormat df = new DecimalFormat("0.00");
            df.setRoundingMode(RoundingMode.HALF_UP);
            double num = Double.parseDouble(numPs);
            return df.format(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return numPs + "";
    }

    /**
     * 保留2位小数（四舍五入）
     */
    public static double roundTo2Places(double v) {
        // Double.toString gives the shortest decimal form, so 2.675 rounds from "2.675" to 2.68.
        // Dividing by one at scale 2 just rounds.
        BigDecimal value = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal(Integer.toString(1));
        return value.divide(one, 2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 保留2位小数（四舍五入）
     */
    public static float roundFloatTo2Places(float v) {
        // The float is widened to double before Double.toString, so rounding works on the widened
        // value's digits.
        BigDecimal value = new BigDecimal(Double.toString(v));
        BigDecimal one = new BigDecimal(Integer.toString(1));
        return value.divide(one, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static double divideDouble(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        // The quotient keeps ten decimal places, HALF_UP, so 1 / 3 gives 0.3333333333. A zero
        // divisor makes BigDecimal throw ArithmeticException.
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double divideFloat(float a, float b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        return b1.divide(b2, 10, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String formatMoney2(double num) {
        try {
            // At 1000 or more the value is cut toward zero without rounding, so 1234.99 gives
            // "1234". Smaller values, negatives included, get two decimals: 3.14159 gives "3.14".
            if (num >= 1000) {
                int a = (int) num;
                return a + "";
            } else {

                BigDecimal b = new BigDecimal(num);
                double dd = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();//四舍五入
                DecimalFormat df = new DecimalFormat("######0.00");
                return df.format(dd);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return num + "";
    }

    /**
     * 格式化金额
     */
    public static String formatWanYi(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);

        double a = Math.pow(10, 8);
        double b = Math.pow(10, 12);

        // Below 10,000 the int cast drops the fraction, so 9999.9 gives "9999". Above that, "0.00"
        // uses DecimalFormat's default HALF_EVEN, so 250000000 gives "2.50亿".
        if (num < 10000) {
            return ((int) num) + "";
        } else if (num < a) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (num < b) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 格式化金额
     */
    public static String formatWanYiFull(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);

        double a = Math.pow(10, 8);
        double b = Math.pow(10, 12);

        // Same bands as formatWanYi, but small values keep two decimals, so 12.3 gives "12.30".
        if (num < 10000) {
            return df.format(num);
        } else if (num < a) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (num < b) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 格式化金额
     */
    public static String formatWanYiNoCheck(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);

        double a = Math.pow(10, 8);
        double b = Math.pow(10, 12);

        // With no lower band, small values are still scaled to 万, so 500 gives "0.05万".
        if (num < a) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (num < b) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 格式化大数字
     */
    public static String formatCompactNumber(double num) {
        DecimalFormat df = new DecimalFormat("0");
        df.setRoundingMode(RoundingMode.HALF_UP);

        double wan = Math.pow(10, 4);
        double yi = Math.pow(10, 8);
        double wanYi = Math.pow(10, 12);

        // Bands are picked by absolute value, so negatives scale too. The 万 band shows no
        // decimals, the larger bands two.
        double abs = Math.abs(num);

        if (abs < wan) {
            // The int cast cuts toward zero, so -12.7 gives "-12".
            return ((int) num) + "";
        } else if (abs >= wan && abs < yi) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (abs >= yi && abs < wanYi) {
            DecimalFormat df2 = new DecimalFormat("0.00");
            df2.setRoundingMode(RoundingMode.HALF_UP);
            return df2.format(num / Math.pow(10, 8)) + "亿";
        } else {
            DecimalFormat df2 = new DecimalFormat("0.00");
            df2.setRoundingMode(RoundingMode.HALF_UP);
            return df2.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 格式化成交量
     */
    public static String formatHandCount(double num) {
        DecimalFormat df = new DecimalFormat("0.00");
        df.setMaximumFractionDigits(2);

        double a = Math.pow(10, 8);
        double b = Math.pow(10, 12);

        if (num < 10000) {
            // Trading volume, suffixed with 手: 56789 gives "5.68万手".
            return (((int) num)) + "手";
        } else if (num < a) {
            return df.format(num / Math.pow(10, 4)) + "万手";
        } else if (num < b) {
            return df.format(num / Math.pow(10, 8)) + "亿手";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿手";
        }
    }

    public static void main(String[] args) {
        // -1234567808 falls in the 亿 band: -12.34567808 rounds to "-12.35亿".
        String aa = formatCompactNumber(-1234567808);
        System.out.println("dada:" + aa);
    }

    public static double multiplyDouble(double a, double b) {
        BigDecimal b1 = new BigDecimal(Double.toString(a));
        BigDecimal b2 = new BigDecimal(Double.toString(b));
        // The product is exact before conversion, so 0.1 × 3 gives 0.3 and not
        // 0.30000000000000004.
        return b1.multiply(b2).doubleValue();
    }

    // 小于一万取整，否则以万为单位保留一位小数
    public static String formatWanShort(double num) {

        double a = Math.pow(10, 4);

        if (num < a) {
            return ((int) num) + "";
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            df.setRoundingMode(RoundingMode.HALF_UP);
            // HALF_UP to one decimal: 12345 gives "1.2万".
            return df.format(num / Math.pow(10, 4)) + "万";
        }
    }

    /**
     * 格式化大数字，保留一位小数
     */
    public static String formatCompactOneDecimal(double num) {
        // One decimal with the default HALF_EVEN rounding, so -25000 gives "-2.5万".
        DecimalFormat df = new DecimalFormat("0.0");

        double wan = Math.pow(10, 4);
        double yi = Math.pow(10, 8);
        double wanYi = Math.pow(10, 12);

        double abs = Math.abs(num);

        if (abs < wan) {
            return ((int) num) + "";
        } else if (abs >= wan && abs < yi) {
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (abs >= yi && abs < wanYi) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }

    /**
     * 格式化大数字，保留一位小数（int版本）
     */
    public static String formatCompactInt(int num) {
        DecimalFormat df = new DecimalFormat("0.0");

        double wan = Math.pow(10, 4);
        double yi = Math.pow(10, 8);
        double wanYi = Math.pow(10, 12);

        double abs = Math.abs(num);

        if (abs < wan) {
            return num + "";
        } else if (abs >= wan && abs < yi) {
            // Dividing by a double avoids integer division, so 15000 gives "1.5万".
            return df.format(num / Math.pow(10, 4)) + "万";
        } else if (abs >= yi && abs < wanYi) {
            return df.format(num / Math.pow(10, 8)) + "亿";
        } else {
            return df.format(num / Math.pow(10, 12)) + "万亿";
        }
    }
}
