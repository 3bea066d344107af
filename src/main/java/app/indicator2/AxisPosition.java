package app.indicator2;

/**
 * Side of the chart the value axis and its labels stand on.
 */
public enum AxisPosition {
    LEFT,
    RIGHT
}
