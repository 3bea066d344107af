/*
 * Copies indicator styling from XML attributes into a SpacedItem in one static call, using fixed
 * default colors, zero for the mode, style and orientation, and an 8dp radius when an attribute is
 * absent.
 */
package app.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.banner.R;

import com.rendatro.qcy.util.DensityUtil;

public class IndicatorViewHelper {
    public static void applyAttributes(@NonNull Context context, @Nullable AttributeSet attrs, SpacedItem spacer) {
        // With null attrs nothing is set, so the spacer keeps its current values.
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IndicatorView);
            int slideMode = ta.getInt(R.styleable.IndicatorView_vpi_slide_mode, 0);
            int style = ta.getInt(R.styleable.IndicatorView_vpi_style, 0);

            int checkedColor = ta.getColor(R.styleable.IndicatorView_vpi_slider_checked_color, Color.parseColor("#6C6D72"));
            int normalColor = ta.getColor(R.styleable.IndicatorView_vpi_slider_normal_color, Color.parseColor("#8C18171C"));
            int orientation = ta.getInt(R.styleable.IndicatorView_vpi_orientation, 0);
            // The radius is read in pixels, and the default converts 8dp to pixels.
            float radius = ta.getDimension(R.styleable.IndicatorView_vpi_slider_radius, DensityUtil.dp2px(8.0F));

            spacer.setCheckedColor(checkedColor);
            spacer.setNormalColor(normalColor);
            spacer.setOrientation(orientation);
            spacer.setStyle(style);
            spacer.setSlideMode(slideMode);
            // The slider is square with a side of twice the radius, so the 8dp default gives 16dp
            // by 16dp.
            spacer.setSliderSize(radius * 2, radius * 2);
            ta.recycle();
        }
    }

}
