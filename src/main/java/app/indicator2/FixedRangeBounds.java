/*
 * Chart layer whose update pins the bounds to 0 and 100 for every entry, ignoring both the entry
 * and its offset.
 */
package app.indicator2;

public class FixedRangeBounds extends ChartLayer {

    public FixedRangeBounds() {
        super(300);
    }

    public FixedRangeBounds(int flags) {
        super(flags);
    }

    @Override
    public void update(int offset, ChartEntry item) {
        setMin(0);
        setMax(100);
    }
}
