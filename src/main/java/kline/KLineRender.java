package kline;

import android.content.Context;

/**
 * The K-line renderer shown with a given number of bars at first: maxVisibleCount becomes the
 * style's initial visible count, from which the zoom table is built.
 */
public class KLineRender extends KLineRenderer {

    public final int maxVisibleCount;

    public KLineRender(Context context, int maxVisibleCount) {
        super(context);
        this.maxVisibleCount = maxVisibleCount;
        style.setPortraitDefaultVisibleCount(maxVisibleCount);
    }
}
