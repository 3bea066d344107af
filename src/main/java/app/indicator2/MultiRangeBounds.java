/*
 * Chart layer whose update widens its min and max bounds as entries arrive and never narrows them.
 * Main, upper and lower values count for every entry, while extra and alt values count only from
 * position 1 on. Because bounds only grow, the result also depends on whatever getMin and getMax
 * held before the first update.
 */
package app.indicator2;

public class MultiRangeBounds extends ChartLayer {

    public MultiRangeBounds() {
        super(300);
    }

    public MultiRangeBounds(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {

        // The main value can move either bound; for instance, with min 10, max 20 and main 25, max
        // becomes 25 while min stays 10.
        if (item.getMainValue() < getMin()) {
            setMin(item.getMainValue());
        }

        if (item.getMainValue() > getMax()) {
            setMax(item.getMainValue());
        }
        // Upper only raises max and lower only lowers min, so an upper below min or a lower above
        // max leaves both bounds alone.
        if (item.getUpperValue() > getMax()) {
            setMax(item.getUpperValue());
        }

        if (item.getLowerValue() < getMin()) {
            setMin(item.getLowerValue());
        }
        // The remaining values only count from the second entry on.
        if (position > 0) {

            if (item.getExtraValue() < getMin()) {
                setMin(item.getExtraValue());
            }
            if (item.getAltValue() < getMin()) {
                setMin(item.getAltValue());
            }
            if (item.getLowerValue() < getMin()) {
                setMin(item.getLowerValue());
            }

            if (item.getExtraValue() > getMax()) {
                setMax(item.getExtraValue());
            }
            if (item.getAltValue() > getMax()) {
                setMax(item.getAltValue());
            }
            if (item.getUpperValue() > getMax()) {
                setMax(item.getUpperValue());
            }
        }
    }


}
