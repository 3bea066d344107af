/*
 * Chart layer whose update widens the min and max bounds so each entry's first, second and third
 * values fall inside them. Bounds only ever grow: min 5 and max 9 with values 4, 7 and 12 end as
 * min 4 and max 12.
 */
package app.indicator2;

public class TripleRangeBounds extends ChartLayer {

    public TripleRangeBounds() {
        super(300);
    }

    public TripleRangeBounds(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        if (item.getFirstValue() < getMin()) {
            setMin(item.getFirstValue());
        }
        if (item.getSecondValue() < getMin()) {
            setMin(item.getSecondValue());
        }
        if (item.getThirdValue() < getMin()) {
            setMin(item.getThirdValue());
        }

        if (item.getFirstValue() > getMax()) {
            setMax(item.getFirstValue());
        }
        if (item.getSecondValue() > getMax()) {
            setMax(item.getSecondValue());
        }
        if (item.getThirdValue() > getMax()) {
            setMax(item.getThirdValue());
        }
    }
}
