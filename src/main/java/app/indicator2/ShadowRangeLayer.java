package app.indicator2;

public class ShadowRangeLayer extends ChartLayer {

    public ShadowRangeLayer() {
        super(300);
    }

    public ShadowRangeLayer(int flags) {
        super(flags);
    }

    @Override
    public void update(int position, ChartEntry item) {
        // The range mirrors around zero, so the zero line of DIF, DEA and the MACD bars sits in
        // the middle: the largest absolute value bounds both sides.
        float extent = Math.max(Math.abs(item.getMacd()),
                Math.max(Math.abs(item.getDif()), Math.abs(item.getDea())));
        if (extent > getMax()) {
            setMax(extent);
            setMin(-extent);
        }
    }
}
