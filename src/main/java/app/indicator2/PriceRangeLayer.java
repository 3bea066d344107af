/*
 * Keeps a sub-chart's value range wide enough for the three band values of every entry passed to
 * update, widening it and never narrowing it.
 */
package app.indicator2;

public class PriceRangeLayer extends ChartLayer {

    public PriceRangeLayer() {
        super(300);
    }

    public PriceRangeLayer(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        // Widens the range over the three band values of the entry.
        float[] values = {item.getBandFirst(), item.getBandSecond(), item.getBandThird()};
        for (float value : values) {
            // Each value is tested against both ends, so right after resetRange the first value
            // sets both min and max.
            if (value < getMin()) {
                setMin(value);
            }
            if (value > getMax()) {
                setMax(value);
            }
        }
    }
}
