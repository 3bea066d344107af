package app.indicator2;

/**
 * Where the highlight marker on the x axis is placed: AUTO follows the touched point.
 */
public enum XMarkerAlign {
    AUTO,
    LEFT,
    RIGHT
}
