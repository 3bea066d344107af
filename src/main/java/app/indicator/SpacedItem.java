/*
 * A plain mutable holder for a page indicator's settings. Setters store values without checks, and
 * every field is 0 until it is set.
 */
package app.indicator;

/**
 * Settings of a page indicator (slider colours, size, orientation, style and slide mode), filled
 * from the IndicatorView attributes by IndicatorViewHelper.
 */
public class SpacedItem {
    private int checkedColor;
    private int normalColor;
    /**
     * orientation, style and slideMode are raw ints with no range check here; the code that reads
     * them decides which values are valid.
     */
    private int orientation;
    private int style;
    private int slideMode;
    private float sliderWidth;
    private float sliderHeight;

    public void setCheckedColor(int checkedColor) {
        this.checkedColor = checkedColor;
    }

    public int getCheckedColor() {
        return checkedColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getStyle() {
        return style;
    }

    public void setSlideMode(int slideMode) {
        this.slideMode = slideMode;
    }

    public int getSlideMode() {
        return slideMode;
    }

    /**
     * Sets both dimensions in one call; there is no setter for one alone, so changing only the
     * width means passing the current height back.
     */
    public void setSliderSize(float width, float height) {
        this.sliderWidth = width;
        this.sliderHeight = height;
    }

    public float getSliderWidth() {
        return sliderWidth;
    }

    public float getSliderHeight() {
        return sliderHeight;
    }
}
