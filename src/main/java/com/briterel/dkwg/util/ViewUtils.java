package com.briterel.dkwg.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * View helpers of the dkwg screens.
 */
public class ViewUtils {

    /**
     * Lets go of the images and backgrounds of a container's views (all levels), before the views
     * are dropped, so their bitmaps can be freed.
     */
    public static void recycle(ViewGroup container) {
        if (container == null)
            return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child instanceof ImageView)
                ((ImageView) child).setImageDrawable(null);
            child.setBackground(null);
            child.setOnClickListener(null);
            if (child instanceof ViewGroup)
                recycle((ViewGroup) child);
        }
    }
}
