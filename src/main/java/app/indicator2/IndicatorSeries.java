/*
 * Holds an ordered list of price bars, oldest first, and fills each bar with technical indicator
 * values computed from its close, high, low and typical price. Each compute method makes one
 * forward pass over the list, keeping running sums or exponential averages, and writes results
 * through the bar's setters. Methods that take a Context first load their periods from
 * IndicatorConfig and keep the loaded array in one of the period fields, so the chart can show
 * which settings produced the lines. computeAll runs ten of these passes in a row. findRange,
 * findExtremes and selectByLabel then scan a window of bars to set the extreme, match and
 * current-value fields that drawing code reads.
 */
package app.indicator2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import stockchart.IndicatorConfig;

public class IndicatorSeries {
    public static final int LOW = 0;
    public static final int MIDDLE = 1;
    public static final int HIGH = 2;
    public static final int NONE = -1;
    /**
     * Bars in time order; every window in this class reaches back from index i, so index 0 must be
     * the oldest bar.
     */
    public final List<ChartEntry> items = new ArrayList<>();
    /**
     * maxValue and minValue, with their indices, are set by findRange (lows, highs and custom
     * values) or findExtremes (closes only); whichever ran last wins.
     */
    public float maxValue;
    public float minValue;
    public int maxIndex;
    public int minIndex;
    public float offset = 0.0f;
    public boolean visible = true;
    public int period = -1;
    /**
     * The period arrays start as placeholders and are replaced by the config arrays the compute
     * methods load: Bollinger into bandPeriods, KDJ into signalPeriods, MA into shortPeriods, MACD
     * into midPeriods, RSI into longPeriods, WR into fastPeriods.
     */
    public int[] shortPeriods = new int[0];
    public int[] bandPeriods = new int[2];
    public int[] midPeriods = new int[3];
    public int[] longPeriods = new int[3];
    public int[] signalPeriods = new int[3];
    public int[] fastPeriods = new int[1];
    /**
     * Set by selectByLabel; -1 means no bar carried the label.
     */
    public int matchIndex = -1;
    public int maxAfterIndex = -1;


    public int getPeriod() {
        return period;
    }

    public int[] getShortPeriods() {
        return shortPeriods;
    }

    public int[] getMidPeriods() {
        return midPeriods;
    }

    public float getMarkerLevel() {
        return markerLevel;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public int getMaxIndex() {
        return maxIndex;
    }

    public float getMinValue() {
        return minValue;
    }

    public int getMinIndex() {
        return minIndex;
    }

    public float getOffset() {
        return offset;
    }

    public int[] getLongPeriods() {
        return longPeriods;
    }

    public int getMaxAfterIndex() {
        return maxAfterIndex;
    }

    public int getMatchIndex() {
        return matchIndex;
    }

    public float getCurrentValue() {
        return currentValue;
    }

    public int[] getFastPeriods() {
        return fastPeriods;
    }

    /**
     * Inserts the list at the front in its own order. Stored indicator values are tied to
     * positions, so they are not refreshed; run the compute methods again after prepending.
     */
    public void addAllFirst(List<ChartEntry> list) {
        items.addAll(0, list);
    }

    public void addFirst(ChartEntry item) {
        items.add(0, item);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBandPeriods(int[] bandPeriods) {
        this.bandPeriods = bandPeriods;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void setSignalPeriods(int[] signalPeriods) {
        this.signalPeriods = signalPeriods;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setShortPeriods(int[] shortPeriods) {
        this.shortPeriods = shortPeriods;
    }

    public void setMidPeriods(int[] midPeriods) {
        this.midPeriods = midPeriods;
    }

    public float markerLevel;

    public void setMarkerLevel(float markerLevel) {
        this.markerLevel = markerLevel;
    }


    public void setOffset(float offset) {
        this.offset = offset;
    }

    public void addAll(List<ChartEntry> list) {
        items.addAll(list);
    }

    public void setLongPeriods(int[] longPeriods) {
        this.longPeriods = longPeriods;
    }

    public void setMaxAfterIndex(int maxAfterIndex) {
        this.maxAfterIndex = maxAfterIndex;
    }

    public void addItem(ChartEntry item) {
        items.add(item);
    }

    public void setMatchIndex(int matchIndex) {
        this.matchIndex = matchIndex;
    }

    /**
     * For each bar, gives the percent gap between its close and the mean close of the last 6, 12
     * and 24 bars including itself. A running sum per window adds the new close and, once the
     * window is full, drops the one that fell out; earlier bars use the shorter prefix. Example:
     * closes 10, 11, 12 give at index 2 a 6-bar mean of 11 and a deviation of (12 - 11) / 11 *
     * 100, about 9.09.
     */
    public final void computeMovingAverageDeviations() {
        float total6 = 0;
        float total12 = 0;
        float total24 = 0;

        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            total6 += item.getClose();
            total12 += item.getClose();
            total24 += item.getClose();

            // At i = 6 the bar at index 0 leaves, so the sum covers exactly indices 1 to 6, six
            // bars.
            if (i >= 6) {
                total6 -= items.get(i - 6).getClose();
                float average = total6 / 6;
                item.setDeviationShort((item.getClose() - average) / average * 100);
            } else {
                float average = total6 / (i + 1);
                item.setDeviationShort((item.getClose() - average) / average * 100);
            }

            if (i >= 12) {
                total12 -= items.get(i - 12).getClose();
                float average = total12 / 12;
                item.setDeviationMid((item.getClose() - average) / average * 100);
            } else {
                float average = total12 / (i + 1);
                item.setDeviationMid((item.getClose() - average) / average * 100);
            }

            if (i >= 24) {
                total24 -= items.get(i - 24).getClose();
                float average = total24 / 24;
                item.setDeviationLong((item.getClose() - average) / average * 100);
            } else {
                float average = total24 / (i + 1);
                item.setDeviationLong((item.getClose() - average) / average * 100);
            }
        }
    }

    public void setCurrentValue(float currentValue) {
        this.currentValue = currentValue;
    }

    public float currentValue;

    /**
     * Loads the band period and the width multiplier (both ints) from config. The middle line is
     * the trailing simple average from computeSimpleAverage, and the upper and lower lines sit
     * multiplier times the standard deviation of the window's closes away from it. With period 20
     * at index 4 the window holds only 5 bars, so count is 5 and the variance divides by 5.
     */
    public final void computeBollingerBands(Context context) {
        int[] bollParams = IndicatorConfig.loadBollConfig(context);
        setBandPeriods(bollParams);
        int bollPeriod = bollParams[0];
        int bollMultiplier = bollParams[1];
        float[] averageArray = computeSimpleAverage(bollPeriod);
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            // The first bar has no spread yet, so it gets its own close as middle and NaN bands,
            // which leaves nothing to draw there.
            if (i == 0) {
                item.setMiddle(item.getClose());
                item.setUpper(Float.NaN);
                item.setLower(Float.NaN);
            } else {
                int count;
                if (i < bollPeriod) {
                    count = i + 1;
                } else {
                    count = bollPeriod;
                }
                float sum = 0;
                for (int j = i - count + 1; j <= i; j++) {
                    // The deviation is taken against the average at i, the window's own mean, for
                    // every bar j in the window.
                    float deviation = items.get(j).getClose() - averageArray[i];
                    sum += deviation * deviation;
                }
                float variance = sum / count;
                float stdDev = (float) Math.sqrt(variance);
                item.setMiddle(averageArray[i]);
                item.setUpper(item.getMiddle() + bollMultiplier * stdDev);
                item.setLower(item.getMiddle() - bollMultiplier * stdDev);
            }
        }
    }


    public int selectedIndex = -1;

    public void setFastPeriods(int[] fastPeriods) {
        this.fastPeriods = fastPeriods;
    }

    // Directional movement over a 14-bar window, then 6-bar averages of the index and of its average
    public final void computeSmoothedRatios() {
        // One slot per bar for true range, plus and minus directional movement and the directional
        // index, so each rolling sum can subtract the value that leaves its window.
        float[] trueRangeArray = new float[items.size()];
        float[] positiveDMArray = new float[items.size()];
        float[] negativeDMArray = new float[items.size()];
        float[] directionalIndexArray = new float[items.size()];
        float sumTR = 0, sumPosDM = 0, sumNegDM = 0, sumDX = 0, sumADX = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            // For bar 0 a zero-valued entry stands in as the previous bar, so upMove equals the
            // bar's high and downMove is minus its low; with positive prices all of bar 0's
            // movement counts as plus movement.
            ChartEntry previousItem = i == 0 ? new ChartEntry(0, 0, 0, 0, 0, "") : items.get(i - 1);
            float highLow = item.getHigh() - item.getLow();
            float highClose = 0;
            float lowClose = 0;
            if (i != 0) {
                highClose = Math.abs(item.getHigh() - previousItem.getClose());
                lowClose = Math.abs(previousItem.getClose() - item.getLow());
            }
            // For bar 0 highClose and lowClose stay 0, so the true range is just high minus low.
            trueRangeArray[i] = Math.max(Math.max(highLow, highClose), lowClose);
            float upMove = item.getHigh() - previousItem.getHigh();
            float downMove = previousItem.getLow() - item.getLow();
            positiveDMArray[i] = (upMove > 0 && upMove > downMove) ? upMove : 0;
            negativeDMArray[i] = (downMove > 0 && downMove > upMove) ? downMove : 0;
            sumTR += trueRangeArray[i];
            sumPosDM += positiveDMArray[i];
            sumNegDM += negativeDMArray[i];
            float smoothedTR, smoothedPosDM, smoothedNegDM;
            // From index 14 on the oldest of 15 values leaves, so each sum spans 14 bars; before
            // that the divisor is the number of bars seen.
            if (i >= 14) {
                sumTR -= trueRangeArray[i - 14];
                smoothedTR = sumTR / 14;
                sumPosDM -= positiveDMArray[i - 14];
                smoothedPosDM = sumPosDM / 14;
                sumNegDM -= negativeDMArray[i - 14];
                smoothedNegDM = sumNegDM / 14;
            } else {
                smoothedTR = sumTR / (i + 1);
                smoothedPosDM = sumPosDM / (i + 1);
                smoothedNegDM = sumNegDM / (i + 1);
            }
            float positiveDI = smoothedPosDM / smoothedTR * 100;
            float negativeDI = smoothedNegDM / smoothedTR * 100;
            // A zero smoothed true range with zero movement gives 0/0, which is NaN; such bars are
            // set to 100, and the clamps below keep both lines within 0 to 100.
            item.setPlusDi(Float.isNaN(positiveDI) ? 100 : positiveDI);
            item.setMinusDi(Float.isNaN(negativeDI) ? 100 : negativeDI);
            if (item.getPlusDi() > 100) {
                item.setPlusDi(100);
            } else if (item.getPlusDi() < 0) {
                item.setPlusDi(0);
            }
            if (item.getMinusDi() > 100) {
                item.setMinusDi(100);
            } else if (item.getMinusDi() < 0) {
                item.setMinusDi(0);
            }
            float directionalDifference = Math.abs(item.getMinusDi() - item.getPlusDi());
            float directionalSum = item.getMinusDi() + item.getPlusDi();
            // DX is the gap between the two lines as a percent of their sum, so equal lines give 0
            // and a single nonzero line gives 100.
            float directionalIndex = directionalDifference / directionalSum * 100;
            directionalIndexArray[i] = directionalIndex;
            sumDX += directionalIndex;
            if (i >= 6) {
                sumDX -= directionalIndexArray[i - 6];
                item.setAdx(sumDX / 6);
            } else {
                item.setAdx(sumDX / (i + 1));
            }
            // ADXR averages the ADX values already stored on earlier bars in this same pass, so it
            // must follow setAdx for the current bar.
            sumADX += item.getAdx();
            if (i >= 6) {
                sumADX -= items.get(i - 6).getAdx();
                item.setAdxr(sumADX / 6);
            } else {
                item.setAdxr(sumADX / (i + 1));
            }
        }
    }

    // Walks from the newest bar backwards, numbering pivots and counting the bars since the previous one
    public final void computeBarRuns() {
        // barCount includes the pivot itself. Example with 10 bars and pivots at 9 and 6: bar 9
        // gets peak index 0 and gap 1, bar 6 gets index 1 and gap 3 (bars 8, 7, 6).
        int barCount = 0;
        int pivotIndex = 0;
        for (int i = items.size() - 1; i >= 0; i--) {
            ChartEntry item = items.get(i);
            barCount++;
            if (item.isPivot()) {
                item.setPeakIndex(pivotIndex);
                item.setPeakGap(barCount);
                barCount = 0;
                pivotIndex += 1;
            }
        }
    }

    /**
     * Fixed-setting stochastic: a 9-bar window (i - 8 to i) gives the raw value, K moves a third
     * of the way toward it, D moves a third of the way toward K, and J = 3K - 2D. Example: window
     * high 12, low 8, close 11 give raw 75.
     */
    public final void computeStochastic() {
        float lastK = 0, lastD = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            int start = i - 8;
            start = start < 0 ? 0 : start;
            float highMax = Float.MIN_VALUE, lowMin = Float.MAX_VALUE;
            for (int j = start; j <= i; j++) {
                highMax = Math.max(highMax, items.get(j).getHigh());
                lowMin = Math.min(lowMin, items.get(j).getLow());

            }
            float range = highMax - lowMin;
            // A window whose high equals its low has no range, so the raw value is pinned at the
            // midpoint 50.
            float rawK = range == 0 ? 50 : (item.getClose() - lowMin) * 100 / range;
            // The first bar seeds both K and D with its raw value so the smoothing has a starting
            // point.
            if (i == 0) {
                lastK = rawK;
                lastD = lastK;
            } else {
                lastK = (rawK + lastK * 2) / 3;
                lastD = (lastD * 2 + lastK) / 3;
            }
            item.setK(lastK);
            item.setD(lastD);
            item.setJ(3 * lastK - 2 * lastD);
        }     //（C - LLV（L，N）) / (HHV（H，N）-LLV（L，N）) *100
    }

    /**
     * Same pass as computeStochastic with settings from config: [window length, K smoothing, D
     * smoothing]. K becomes (raw + K * (n - 1)) / n; with the values 9, 3 and 3 the results equal
     * computeStochastic's.
     */
    public final void computeSmoothedStochastic(Context context) {
        int[] kdjValues = IndicatorConfig.loadKdjConfig(context);
        int kdjWindow = kdjValues[0];
        int kdjSmoothFactor = kdjValues[1];
        int kdjSignalFactor = kdjValues[2];
        setSignalPeriods(kdjValues);
        float previousK = 0, previousD = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry currentItem = items.get(i);
            int windowStart = i - (kdjWindow - 1);
            windowStart = windowStart < 0 ? 0 : windowStart;
            float highestHigh = Float.MIN_VALUE, lowestLow = Float.MAX_VALUE;
            for (int j = windowStart; j <= i; j++) {
                highestHigh = Math.max(highestHigh, items.get(j).getHigh());
                lowestLow = Math.min(lowestLow, items.get(j).getLow());

            }
            float range = highestHigh - lowestLow;
            float stochastic = range == 0 ? 50 : (currentItem.getClose() - lowestLow) * 100 / range;
            if (i == 0) {
                previousK = stochastic;
                previousD = previousK;
            } else {
                previousK = (stochastic + previousK * (kdjSmoothFactor - 1)) / kdjSmoothFactor;
                previousD = (previousD * (kdjSignalFactor - 1) + previousK) / kdjSignalFactor;
            }
            currentItem.setK(previousK);
            currentItem.setD(previousD);
            currentItem.setJ(3 * previousK - 2 * previousD);
        }     //（C - LLV（L，N）) / (HHV（H，N）-LLV（L，N）) *100
    }

    /**
     * Keeps one running close sum per configured period and writes a fresh array of averages to
     * every bar, in the same order as the config array. Example with periods 5 and 10: at index 2
     * both entries are the mean of the first 3 closes.
     */
    public final void computeMovingAverages(Context context) {
        int[] maPeriods = IndicatorConfig.loadMaConfig(context);
        setShortPeriods(maPeriods);
        float[] accumulatedSums = new float[maPeriods.length];
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            float[] movingAverages = new float[maPeriods.length];
            for (int j = 0; j < maPeriods.length; j++) {
                accumulatedSums[j] += item.getClose();
                if (i >= maPeriods[j]) {
                    accumulatedSums[j] -= items.get(i - maPeriods[j]).getClose();
                    movingAverages[j] = accumulatedSums[j] / maPeriods[j];
                } else {
                    movingAverages[j] = accumulatedSums[j] / (i + 1);
                }
            }
            item.setMaValues(movingAverages);
        }
    }

    /**
     * Fixed-setting MACD: the fast and slow lines are exponential averages of close with weights
     * 2/13 and 2/27, DIF is their gap, DEA smooths DIF with weight 2/10, and the bar value is
     * twice DIF minus DEA.
     */
    public final void computeMacd() {
        float fastEma = 0, slowEma = 0, signalEma = 0, macdValue;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            // Both averages start at the first close, so DIF is 0 on bar 0 and DEA, which starts
            // at 0, stays 0 there.
            if (i == 0) {
                fastEma = item.getClose();
                slowEma = item.getClose();
            } else {
                fastEma = fastEma * 11 / 13 + item.getClose() * 2 / 13;
                slowEma = slowEma * 25 / 27 + item.getClose() * 2 / 27;
            }
            macdValue = fastEma - slowEma;
            signalEma = signalEma * 8 / 10 + macdValue * 2 / 10;
            macdValue = (macdValue - signalEma) * 2;
            item.setDif(fastEma - slowEma);
            item.setDea(signalEma);
            item.setMacd(macdValue);
        }
    }

    /**
     * Configurable MACD from [short, long, signal]; each average uses weight 2 / (period + 1).
     * With 12, 26 and 9 it produces the same values as computeMacd.
     */
    public final void computeTripleEmaMacd(Context context) {
        int[] macdPeriods = IndicatorConfig.loadMacdConfig(context);
        setMidPeriods(macdPeriods);
        int shortPeriod = macdPeriods[0];
        int longPeriod = macdPeriods[1];
        int signalPeriod = macdPeriods[2];
        float fastEma = 0, slowEma = 0, signalEma = 0, macdDiff;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            if (i == 0) {
                fastEma = item.getClose();
                slowEma = item.getClose();
            } else {
                fastEma = fastEma * (shortPeriod - 1) / (shortPeriod + 1) + item.getClose() * 2 / (shortPeriod + 1);
                slowEma = slowEma * (longPeriod - 1) / (longPeriod + 1) + item.getClose() * 2 / (longPeriod + 1);
            }
            macdDiff = fastEma - slowEma;
            signalEma = signalEma * (signalPeriod - 1) / (signalPeriod + 1) + macdDiff * 2 / (signalPeriod + 1);
            macdDiff = (macdDiff - signalEma) * 2;
            item.setDif(fastEma - slowEma);
            item.setDea(signalEma);
            item.setMacd(macdDiff);
        }
    }

    /**
     * end is exclusive: values from 2 up to size - 1 are kept, anything else becomes items.size(),
     * then one is subtracted. Example: end 10 with 50 bars scans up to index 9; end 1 scans to the
     * last bar. start is used as given.
     */
    public void findRange(int start, int end, List<ChartLayer> layers) {
        if (end >= 2 && end < items.size()) {
        } else {
            end = items.size();
        }
        end -= 1;
        // Starting at the opposite extremes makes the first scanned bar set both values. If start
        // is past end the loop never runs, these sentinels stay and the two indices keep their
        // previous values.
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        if (layers != null) {
            for (ChartLayer layer : layers) {
                // Each enabled layer clears its own range before the scan and then sees every bar
                // in the window through update.
                if (layer.isEnabled()) {
                    layer.resetRange();
                }
            }
        }
        for (int i = start; i <= end; i++) {
            ChartEntry item = items.get(i);
            if (item.getLow() < minValue) {
                minValue = item.getLow();
                minIndex = i;
            }
            if (item.getHigh() > maxValue) {
                maxValue = item.getHigh();
                maxIndex = i;
            }
            // Custom values can widen the range but do not move minIndex or maxIndex, which follow
            // lows and highs only.
            float[] customValues = item.getCustomValues();
            if (customValues != null) {
                for (float value : customValues) {
                    minValue = Math.min(minValue, value);
                    maxValue = Math.max(maxValue, value);
                }
            }
            if (layers != null) {
                for (ChartLayer layer : layers) {
                    if (layer.isEnabled()) {
                        layer.update(i, item);
                    }
                }
            }
        }
    }

    /**
     * Fixed-setting strength ratios with 6, 12 and 24 bars: each tracks a running average of
     * upward close changes and of absolute close changes, and the ratio is their quotient times
     * 100, so it falls within 0 to 100. Example: a single +2 change at index 1 gives 2/6 over 2/6,
     * which is 100.
     */
    public final void computeDirectionalRatios() {
        float shortTermAverage = 0, shortTermAverage24 = 0, midTermAverage = 0, midTermAverage26 = 0, longTermAverage = 0, longTermAverage24 = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            float shortTermValue = 0, midTermValue = 0, longTermValue = 0;
            // Bar 0 has no previous close, so its three ratios stay 0 and all running averages
            // start from 0.
            if (i != 0) {
                float upwardMovement = Math.max(0, item.getClose() - items.get(i - 1).getClose());
                float downwardMovement = Math.abs(item.getClose() - items.get(i - 1).getClose());
                shortTermAverage = (shortTermAverage * 5 + upwardMovement) / 6;
                shortTermAverage24 = (shortTermAverage24 * 5 + downwardMovement) / 6;
                midTermAverage = (midTermAverage * 11 + upwardMovement) / 12;
                midTermAverage26 = (midTermAverage26 * 11 + downwardMovement) / 12;
                longTermAverage = (longTermAverage * 23 + upwardMovement) / 24;
                longTermAverage24 = (longTermAverage24 * 23 + downwardMovement) / 24;
                shortTermValue = shortTermAverage / shortTermAverage24 * 100;
                midTermValue = midTermAverage / midTermAverage26 * 100;
                longTermValue = longTermAverage / longTermAverage24 * 100;
            }
            item.setRatioShort(shortTermValue);
            item.setRatioMid(midTermValue);
            item.setRatioLong(longTermValue);
        }
    }

    /**
     * Configurable version of computeDirectionalRatios using [short, mid, long] periods from
     * config; each average keeps (period - 1) parts of its old value and one part of the new
     * change.
     */
    public final void computeSmoothedDirectional(Context context) {
        int[] rsiParameters = IndicatorConfig.loadRsiConfig(context);
        setLongPeriods(rsiParameters);
        int shortPeriod = rsiParameters[0];
        int midPeriod = rsiParameters[1];
        int longPeriod = rsiParameters[2];
        float avgUpMove6 = 0, avgDownMove6 = 0, avgUpMove12 = 0, avgDownMove12 = 0, avgUpMove24 = 0, avgDownMove24 = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            float rsiValue6 = 0, rsiValue12 = 0, rsiValue24 = 0;
            if (i != 0) {
                float upMove = Math.max(0, item.getClose() - items.get(i - 1).getClose());
                float downMove = Math.abs(item.getClose() - items.get(i - 1).getClose());
                avgUpMove6 = (avgUpMove6 * (shortPeriod - 1) + upMove) / shortPeriod;
                avgDownMove6 = (avgDownMove6 * (shortPeriod - 1) + downMove) / shortPeriod;
                avgUpMove12 = (avgUpMove12 * (midPeriod - 1) + upMove) / midPeriod;
                avgDownMove12 = (avgDownMove12 * (midPeriod - 1) + downMove) / midPeriod;
                avgUpMove24 = (avgUpMove24 * (longPeriod - 1) + upMove) / longPeriod;
                avgDownMove24 = (avgDownMove24 * (longPeriod - 1) + downMove) / longPeriod;
                rsiValue6 = avgUpMove6 / avgDownMove6 * 100;
                rsiValue12 = avgUpMove12 / avgDownMove12 * 100;
                rsiValue24 = avgUpMove24 / avgDownMove24 * 100;
            }
            item.setRatioShort(rsiValue6);
            item.setRatioMid(rsiValue12);
            item.setRatioLong(rsiValue24);
        }
    }

    /**
     * Keeps the last bar whose label equals label as the match, clamping targetValue into that
     * bar's low-to-high span as currentValue. Example: target 12 on a bar with high 10 and low 8
     * gives 10. From the first match onward it also records the index of the highest high.
     */
    public void selectByLabel(String label, float targetValue) {
        float maxHigh = Float.MIN_VALUE;
        matchIndex = -1;
        maxAfterIndex = -1;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            if (item.getLabel().equals(label)) {
                matchIndex = i;
                if (targetValue > item.getHigh()) {
                    currentValue = item.getHigh();
                } else if (targetValue < item.getLow()) {
                    currentValue = item.getLow();
                } else {
                    currentValue = targetValue;
                }
            }
            if (matchIndex != -1) {
                if (item.getHigh() > maxHigh) {
                    maxHigh = item.getHigh();
                    maxAfterIndex = i;
                }
            }

        }
    }

    /**
     * Trailing simple average of close for each bar; bars before a full window average the closes
     * seen so far. Example with period 3 and closes 1, 2, 3, 4: 1, 1.5, 2, 3.
     */
    public final float[] computeSimpleAverage(int period) {
        float sum = 0;
        float[] averages = new float[items.size()];
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            sum += item.getClose();
            if (i >= period) {
                sum -= items.get(i - period).getClose();
                averages[i] = sum / period;
            } else {
                averages[i] = sum / (i + 1);
            }
        }
        return averages;
    }

    /**
     * Call only after the bars are loaded: every pass reads the full list, and the Context is
     * needed for the config-based ones. computeDirectionalRatios, computeMacd and
     * computeStochastic are not part of this sequence.
     */
    public void computeAll(Context context) {
        computeBarRuns();
        computeMovingAverages(context);
        computeTripleEmaMacd(context);
        computeBollingerBands(context);
        computeSmoothedDirectional(context);
        computeSmoothedStochastic(context);
        computeShortAverages();
        computeRelativePosition(context);
        computeMovingAverageDeviations();
        computeSmoothedRatios();
    }

    /**
     * Same end handling as findRange, but the extremes and their indices come from closes only,
     * and no layers or custom values are involved.
     */
    public void findExtremes(int start, int end) {
        if (end >= 2 && end < items.size()) {
        } else {
            end = items.size();
        }
        end -= 1;
        minValue = Float.MAX_VALUE;
        maxValue = -Float.MAX_VALUE;
        for (int i = start; i <= end; i++) {
            ChartEntry item = items.get(i);
            if (item.getClose() < minValue) {
                minValue = item.getClose();
                minIndex = i;
            }
            if (item.getClose() > maxValue) {
                maxValue = item.getClose();
                maxIndex = i;
            }
        }
    }

    /**
     * Trailing 5-bar and 10-bar means of the typical price, with shorter prefixes for the first
     * bars, using the same add-then-drop running sums as the other averages.
     */
    public final void computeShortAverages() {
        float sum5 = 0, sum10 = 0;
        for (int i = 0; i < items.size(); i++) {
            ChartEntry item = items.get(i);
            sum5 += item.getTypicalPrice();
            sum10 += item.getTypicalPrice();
            if (i >= 5) {
                sum5 -= items.get(i - 5).getTypicalPrice();
                item.setMa5(sum5 / 5);
            } else {
                item.setMa5(sum5 / (i + 1));
            }
            if (i >= 10) {
                sum10 -= items.get(i - 10).getTypicalPrice();
                item.setMa10(sum10 / 10);
            } else {
                item.setMa10(sum10 / (i + 1));
            }
        }
    }

    /**
     * Williams %R over rangePeriod bars ending at i: (highest high - close) / (highest high -
     * lowest low) * 100, so a close at the high gives 0 and at the low gives 100. Example: high
     * 20, low 10, close 15 give 50.
     */
    public final void computeRelativePosition(Context context) {
        int[] periodArray = IndicatorConfig.loadWrConfig(context);
        int rangePeriod = periodArray[0];
        setFastPeriods(periodArray);
        for (int i = 0; i < items.size(); i++) {
            // bars before a full window are left without a value
            if (i >= rangePeriod) {
                int start = i - rangePeriod + 1;
                start = start < 0 ? 0 : start;
                float maxHigh = Float.MIN_VALUE, minLow = Float.MAX_VALUE;
                for (int j = start; j <= i; j++) {
                    maxHigh = Math.max(maxHigh, items.get(j).getHigh());
                    minLow = Math.min(minLow, items.get(j).getLow());
                }
                ChartEntry item = items.get(i);
                item.setWilliamsR((maxHigh - item.getClose()) / (maxHigh - minLow) * 100);
            }
        }
    }

    public int[] getBandPeriods() {
        return bandPeriods;
    }

    /**
     * Only meaningful after findRange or findExtremes has set both bounds.
     */
    public float getRange() {
        return maxValue - minValue;
    }

    public List<ChartEntry> getItems() {
        return items;
    }

    /**
     * Returns null for the default index -1 or any index outside the list, so callers must check
     * before use.
     */
    public ChartEntry getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            return items.get(selectedIndex);
        } else {
            return null;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int[] getSignalPeriods() {
        return signalPeriods;
    }
}
