package app.indicator2;

/**
 * Where the highlight marker on the y axis is placed: AUTO follows the touched point.
 */
public enum YMarkerAlign {
    AUTO,
    TOP,
    BOTTOM
}
