package com.rendatro.qcy.ui.widget;

/**
 * The MarkerView of the right edge: it shows the value at the axis row as a change in percent
 * from the series' base price (its offset, the previous close); with no base price, the value.
 */
public class RightMarker extends MarkerView {

    public RightMarker(int height) {
        super(height);
    }

    @Override
    public void placeBox(float width, float top) {
        box.set(bounds.right - width, top, bounds.right, top + height);
    }

    @Override
    public String getText(float value) {
        float base = chart.getIndicator().getOffset();
        if (base == 0) {
            return super.getText(value);
        }
        return formatter.format((value - base) / base * 100) + "%";
    }
}
