package app.indicator2;

public class VolumeRangeLayer extends ChartLayer {

    public VolumeRangeLayer() {
        super(300);
    }

    public VolumeRangeLayer(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        // Bars grow from zero, so zero always stays in the range and the MACD bars widen it on
        // their own side.
        if (getMin() > 0) {
            setMin(0);
        }
        if (getMax() < 0) {
            setMax(0);
        }
        if (item.getMacd() < getMin()) {
            setMin(item.getMacd());
        }
        if (item.getMacd() > getMax()) {
            setMax(item.getMacd());
        }
    }
}
