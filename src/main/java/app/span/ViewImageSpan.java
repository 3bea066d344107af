package app.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Stands for the images of a quoted note inside its summary: the covered placeholder character is
 * drawn as the link text "查看图片" (view images); an ImageClickSpan on the same character opens
 * them.
 */
public class ViewImageSpan extends ReplacementSpan {
    public static final String LABEL = "查看图片";
    public static final int LINK_COLOR = Color.parseColor("#3F7FD9");

    public final Context context;

    public ViewImageSpan(Context context) {
        this.context = context;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (fm != null) {
            paint.getFontMetricsInt(fm);
        }
        return Math.round(paint.measureText(LABEL));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        int old = paint.getColor();
        paint.setColor(LINK_COLOR);
        canvas.drawText(LABEL, x, y, paint);
        paint.setColor(old);
    }
}
