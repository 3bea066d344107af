package app.indicator2;

public class AverageRangeLayer extends ChartLayer {

    public AverageRangeLayer() {
        super(300);
    }

    public AverageRangeLayer(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        // The averages of the closes and the close itself set the range, so the MA and EMA lines
        // fit.
        if (item.getClose() < getMin()) {
            setMin(item.getClose());
        }
        if (item.getClose() > getMax()) {
            setMax(item.getClose());
        }
        float[] values = item.getMaValues();
        if (values != null) {
            for (float value : values) {
                if (value < getMin()) {
                    setMin(value);
                }
                if (value > getMax()) {
                    setMax(value);
                }
            }
        }
    }
}
