package app.indicator2;

/**
 * One bar of the K-line series: open, high, low, close, volume and its date, plus the indicator
 * values IndicatorSeries computes for it. The value getters the drawings read under their own
 * names (first/second/third, band, multi, main/extra/alt) return the indicator that fills that role.
 */
public class ChartEntry {
    public float open;
    public float high;
    public float low;
    public float close;
    public float volume;
    public String date;

    public boolean pivot;
    public boolean firstOfPeriod;
    public int periodIndex;
    public int peakIndex;
    public int peakGap;

    public float[] maValues;
    public float ma5;
    public float ma10;
    public float dif;
    public float dea;
    public float macd;
    public float upper;
    public float middle;
    public float lower;
    public float ratioShort;
    public float ratioMid;
    public float ratioLong;
    public float k;
    public float d;
    public float j;
    public float deviationShort;
    public float deviationMid;
    public float deviationLong;
    public float plusDi;
    public float minusDi;
    public float adx;
    public float adxr;
    public float williamsR;

    public ChartEntry(float open, float high, float low, float close, float volume, String date) {
        this.open = open;
        this.high = high;
        this.low = low;
        this.close = close;
        this.volume = volume;
        this.date = date;
    }

    public float getOpen() {
        return open;
    }

    public float getHigh() {
        return high;
    }

    public float getLow() {
        return low;
    }

    public float getClose() {
        return close;
    }

    public float getVolume() {
        return volume;
    }

    public String getDate() {
        return date;
    }

    public String getLabel() {
        return date;
    }

    /** (high + low + close) / 3. */
    public float getTypicalPrice() {
        return (high + low + close) / 3;
    }

    public boolean isPivot() {
        return pivot;
    }

    public void setPivot(boolean pivot) {
        this.pivot = pivot;
    }

    public boolean isFirstOfPeriod() {
        return firstOfPeriod;
    }

    public void setFirstOfPeriod(boolean firstOfPeriod) {
        this.firstOfPeriod = firstOfPeriod;
    }

    public int getPeriodIndex() {
        return periodIndex;
    }

    public void setPeriodIndex(int periodIndex) {
        this.periodIndex = periodIndex;
    }

    public void setPeakIndex(int peakIndex) {
        this.peakIndex = peakIndex;
    }

    public void setPeakGap(int peakGap) {
        this.peakGap = peakGap;
    }

    public float[] getMaValues() {
        return maValues;
    }

    public void setMaValues(float[] maValues) {
        this.maValues = maValues;
    }

    /** The moving averages, which must fit in the main chart's range with the bars. */
    public float[] getCustomValues() {
        return maValues;
    }

    public void setMa5(float ma5) {
        this.ma5 = ma5;
    }

    public void setMa10(float ma10) {
        this.ma10 = ma10;
    }

    public float getDif() {
        return dif;
    }

    public void setDif(float dif) {
        this.dif = dif;
    }

    public float getDea() {
        return dea;
    }

    public void setDea(float dea) {
        this.dea = dea;
    }

    public float getMacd() {
        return macd;
    }

    public void setMacd(float macd) {
        this.macd = macd;
    }

    public void setUpper(float upper) {
        this.upper = upper;
    }

    public float getMiddle() {
        return middle;
    }

    public void setMiddle(float middle) {
        this.middle = middle;
    }

    public void setLower(float lower) {
        this.lower = lower;
    }

    /** Bollinger upper band. */
    public float getUpperValue() {
        return upper;
    }

    /** Bollinger middle line. */
    public float getMiddleValue() {
        return middle;
    }

    /** Bollinger lower band. */
    public float getLowerValue() {
        return lower;
    }

    /** The close, the price the Bollinger and short-average lines are drawn against. */
    public float getMainValue() {
        return close;
    }

    /** Short average (5 bars) of the typical price. */
    public float getExtraValue() {
        return ma5;
    }

    /** Short average (10 bars) of the typical price. */
    public float getAltValue() {
        return ma10;
    }

    public void setRatioShort(float ratioShort) {
        this.ratioShort = ratioShort;
    }

    public void setRatioMid(float ratioMid) {
        this.ratioMid = ratioMid;
    }

    public void setRatioLong(float ratioLong) {
        this.ratioLong = ratioLong;
    }

    public void setK(float k) {
        this.k = k;
    }

    public void setD(float d) {
        this.d = d;
    }

    public void setJ(float j) {
        this.j = j;
    }

    /** KDJ: K. */
    public float getFirstValue() {
        return k;
    }

    /** KDJ: D. */
    public float getSecondValue() {
        return d;
    }

    /** KDJ: J, which can leave 0..100. */
    public float getThirdValue() {
        return j;
    }

    public void setDeviationShort(float deviationShort) {
        this.deviationShort = deviationShort;
    }

    public void setDeviationMid(float deviationMid) {
        this.deviationMid = deviationMid;
    }

    public void setDeviationLong(float deviationLong) {
        this.deviationLong = deviationLong;
    }

    /** BIAS over the short window. */
    public float getBandFirst() {
        return deviationShort;
    }

    /** BIAS over the middle window. */
    public float getBandSecond() {
        return deviationMid;
    }

    /** BIAS over the long window. */
    public float getBandThird() {
        return deviationLong;
    }

    public float getPlusDi() {
        return plusDi;
    }

    public void setPlusDi(float plusDi) {
        this.plusDi = plusDi;
    }

    public float getMinusDi() {
        return minusDi;
    }

    public void setMinusDi(float minusDi) {
        this.minusDi = minusDi;
    }

    public float getAdx() {
        return adx;
    }

    public void setAdx(float adx) {
        this.adx = adx;
    }

    public void setAdxr(float adxr) {
        this.adxr = adxr;
    }

    /** DMI: +DI. */
    public float getMultiFirstValue() {
        return plusDi;
    }

    /** DMI: -DI. */
    public float getMultiSecondValue() {
        return minusDi;
    }

    /** DMI: ADX. */
    public float getMultiThirdValue() {
        return adx;
    }

    /** DMI: ADXR. */
    public float getMultiFourthValue() {
        return adxr;
    }

    public float getWilliamsR() {
        return williamsR;
    }

    public void setWilliamsR(float williamsR) {
        this.williamsR = williamsR;
    }
}
