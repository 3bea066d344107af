/*
 * Stand-in for BackgroundLibrary (JavaNoober; not served by the registry): builds a view's
 * background from its bl_* layout attributes. Handles the plain shape attributes: bl_solid_color,
 * bl_corners_radius, bl_stroke_width and bl_stroke_color.
 */
package com.noober.background;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class BackgroundFactory {

    public static final String NS = "http://schemas.android.com/apk/res-auto";

    /** Sets the view's background when the attributes describe one; otherwise leaves it. */
    public static void setViewBackground(Context context, AttributeSet attrs, View view) {
        if (attrs == null) {
            return;
        }
        // Only these four attributes are read; any other bl_* attribute, such as a gradient or a
        // pressed state, is ignored here.
        Integer solid = color(context, attrs, "bl_solid_color");
        Float radius = dimension(context, attrs, "bl_corners_radius");
        Float strokeWidth = dimension(context, attrs, "bl_stroke_width");
        Integer strokeColor = color(context, attrs, "bl_stroke_color");
        if (solid == null && radius == null && strokeWidth == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (solid != null) {
            drawable.setColor(solid);
        }
        if (radius != null) {
            drawable.setCornerRadius(radius);
        }
        if (strokeWidth != null) {
            drawable.setStroke(Math.round(strokeWidth), strokeColor == null ? 0 : strokeColor);
        }
        view.setBackground(drawable);
    }

    public static Integer color(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getColor(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null || !value.startsWith("#")) {
            return null;
        }
        try {
            return android.graphics.Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public static Float dimension(Context context, AttributeSet attrs, String name) {
        int res = attrs.getAttributeResourceValue(NS, name, 0);
        if (res != 0) {
            return context.getResources().getDimension(res);
        }
        String value = attrs.getAttributeValue(NS, name);
        if (value == null) {
            return null;
        }
        // Only these suffixes are understood, so "2mm" or "1in" gives null and the attribute is
        // dropped, unlike a dimension read through a TypedArray; compiled layouts store dp as
        // "dip", e.g. "12.0dip" at density 2 gives 24 px.
        String[][] units = {{"dip", "" + TypedValue.COMPLEX_UNIT_DIP}, {"dp", "" + TypedValue.COMPLEX_UNIT_DIP},
                {"sp", "" + TypedValue.COMPLEX_UNIT_SP}, {"px", "" + TypedValue.COMPLEX_UNIT_PX}};
        for (String[] unit : units) {
            if (value.endsWith(unit[0])) {
                try {
                    float number = Float.parseFloat(value.substring(0, value.length() - unit[0].length()));
                    return TypedValue.applyDimension(Integer.parseInt(unit[1]), number, context.getResources().getDisplayMetrics());
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }
}
