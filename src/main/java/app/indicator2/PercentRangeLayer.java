package app.indicator2;

public class PercentRangeLayer extends ChartLayer {

    public PercentRangeLayer() {
        super(300);
    }

    public PercentRangeLayer(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        // Williams %R lies within 0..100, which is always shown; a value outside widens it.
        if (getMin() > 0) {
            setMin(0);
        }
        if (getMax() < 100) {
            setMax(100);
        }
        if (item.getWilliamsR() < getMin()) {
            setMin(item.getWilliamsR());
        }
        if (item.getWilliamsR() > getMax()) {
            setMax(item.getWilliamsR());
        }
    }
}
