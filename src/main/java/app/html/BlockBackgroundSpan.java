package app.html;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

/**
 * The background color of a block element: each line it covers is filled across the whole
 * width. start and end are the range it was set on.
 */
public class BlockBackgroundSpan implements LineBackgroundSpan {
    public final int color;
    public final int start;
    public final int end;

    public BlockBackgroundSpan(int color, int start, int end) {
        this.color = color;
        this.start = start;
        this.end = end;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        int old = paint.getColor();
        paint.setColor(color);
        canvas.drawRect(left, top, right, bottom, paint);
        paint.setColor(old);
    }
}
