/*
 * Draws an image in place of a run of text. getSize measures from the drawable's bounds, records
 * that size and reshapes the line's font metrics for the vertical alignment. draw recomputes the
 * bounds from the width and height modes and scale factors; when they differ from the recorded
 * size, it reattaches the span so the text is laid out again instead of drawing. The drawable
 * comes from createDrawable and is held weakly, so loadDrawable recreates it once it is collected
 * or after invalidateDrawable. The nested UrlClickableSpan forwards clicks to the first
 * ViewClickListener span in its range.
 */
package app.html;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Browser;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ReplacementSpan;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public class UrlImageSpan extends ReplacementSpan implements ViewClickListener, ImageSource {

    public final String url;
    public final int alignment;
    public final int widthMode;
    public final int heightMode;
    public final float scaleX;
    public final float scaleY;
    /**
     * Size recorded by the last getSize call that was given font metrics. A value of 0 means not
     * yet measured, and draw compares against it to detect a size change.
     */
    public int measuredWidth;
    public int measuredHeight;

    /**
     * The reference is weak so the drawable can be collected; loadDrawable then creates it again.
     */
    public Reference<Drawable> drawableRef;
    /**
     * Set by invalidateDrawable; the next draw drops the held drawable so a new one is created.
     */
    public boolean reloadPending;

    public UrlImageSpan(String url, int widthMode, int heightMode) {
        this(0, url, widthMode, heightMode);
    }

    public UrlImageSpan(String url, int widthMode, int heightMode, float scaleX, float scaleY) {
        this(0, url, widthMode, heightMode, scaleX, scaleY);
    }

    public UrlImageSpan(int alignment, String url, int widthMode, int heightMode) {
        this(alignment, url, widthMode, heightMode, 1.0f, 1.0f);
    }

    /**
     * Alignment 1 selects the centred layout and 2 the hanging one in getSize and draw; any other
     * value places the image on the baseline. Both scales must be positive because they multiply
     * the size computed in computeBounds.
     */
    public UrlImageSpan(int alignment, String url, int widthMode, int heightMode, float scaleX, float scaleY) {
        this.alignment = alignment;
        this.url = url;
        this.widthMode = widthMode;
        this.heightMode = heightMode;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        if (scaleX <= 0) throw new IllegalArgumentException("ScaleX must be > 0");
        if (scaleY <= 0) throw new IllegalArgumentException("ScaleY must be > 0");
    }

    // re-attach the span so that the ui refreshes and displays the image
    private void reattachSpan(CharSequence text) {
        // Removing and re-setting the span with its old range and flags notifies the text's
        // watchers, so the text is measured again through getSize. A negative start means the span
        // is not in this text, and nothing is done.
        if (text instanceof Spannable) {
            Spannable spannable = (Spannable) text;
            int spanStart = spannable.getSpanStart(this);
            if (spanStart >= 0) {
                int spanEnd = spannable.getSpanEnd(this);
                int spanFlags = spannable.getSpanFlags(this);
                spannable.removeSpan(this);
                spannable.setSpan(this, spanStart, spanEnd, spanFlags);
            }
        }
    }

    // keeps the drawable delivered through the callback and marks it as delivered
    private void cacheDrawable(short[] cached, Drawable drawable) {
        // The flag tells loadDrawable that the callback has already run, so the value
        // createDrawable returns must not replace this reference.
        drawableRef = new WeakReference<>(drawable);
        cached[0] = 1;
    }

    @Override
    final public int getDisplayWidth() {
        return widthMode;
    }

    @Override
    public int getSizeMode() {
        return ImageSourceDefaults.getSizeMode(this);
    }

    @Override
    public int getPadding() {
        return ImageSourceDefaults.getPadding(this);
    }

    @Override
    public int getMaxWidth() {
        return ImageSourceDefaults.getMaxWidth(this);
    }

    @Override
    final public int getDisplayHeight() {
        return heightMode;
    }

    /**
     * getScale and getLineHeight return the horizontal and vertical factors that computeBounds
     * multiplies the width and height by.
     */
    @Override
    final public float getScale() {
        return scaleX;
    }

    @Override
    public int getVerticalAlign() {
        return alignment;
    }

    @Override
    public int getAlignMode() {
        return ImageSourceDefaults.getAlignMode(this);
    }

    @Override
    final public float getLineHeight() {
        return scaleY;
    }

    @Override
    final public int getWidth() {
        return measuredWidth;
    }

    @Override
    final public int getHeight() {
        return measuredHeight;
    }

    @Override
    final public String getURL() {
        return url;
    }

    @Override
    final public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fm
    ) {
        //get direct measurements if we have set it already
        if (fm == null && measuredWidth != 0 && measuredHeight != 0) {
            return measuredWidth;
        }

        // get measurement from the drawable bounds
        Drawable drawable = loadDrawable();
        Rect bounds = drawable != null ? drawable.getBounds() : null;
        if ((bounds == null || bounds.isEmpty()) && measuredWidth != 0 && measuredHeight != 0) {
            bounds = new Rect(0, 0, measuredWidth, measuredHeight);
        }
        if (bounds == null) return 0;

        // remember the size and adjust the line's font metrics
        if (fm != null) {
            measuredWidth = bounds.width();
            measuredHeight = bounds.height();

            if (alignment == 2) {
                // image hangs below the baseline
                fm.ascent = 0;
                fm.descent = bounds.bottom;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else if (alignment == 1) {
                // image centred on the text line
                int half = bounds.bottom / 2;
                int fontHalf = paint.getFontMetricsInt(null) / 2;
                fm.ascent = -half - fontHalf;
                fm.descent = half - fontHalf;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            } else {
                // image sits on the baseline
                fm.ascent = -bounds.bottom;
                fm.descent = 0;
                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }
        }

        return bounds.width();
    }

    @Override
    final public void draw(
            Canvas canvas,
            CharSequence text,
            int start,
            int end,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint
    ) {
        // Dropping the reference here makes loadDrawable below create a fresh drawable.
        if (reloadPending) {
            drawableRef = null;
            reloadPending = false;
        }

        // get the drawable
        Drawable drawable = loadDrawable();
        if (drawable == null) return;
        Rect bounds = drawable.getBounds();
        // computeBounds writes the new size into the Rect from getBounds and keeps its left and
        // top as an offset.
        computeBounds(
                canvas.getWidth(),
                canvas.getHeight(),
                drawable,
                bounds
        );

        // if image dimensions have changed, reattach the span
        if (bounds.width() != measuredWidth || bounds.height() != measuredHeight) {
            // runNow runs the reattach at once by default. This frame is skipped, and the layout
            // that follows measures and draws at the new size.
            runNow(() -> reattachSpan(text));
            return;
        }

        canvas.save();
        int transY = y - drawable.getBounds().bottom;

        if (alignment == 1) {
            // Centres the image between the line top and bottom; for example, top 0, bottom 60 and
            // height 40 give 10.
            transY = ((bottom - top) / 2 + top) - drawable.getBounds().height() / 2;
        } else if (alignment == 2) {
            // Adding the bottom back gives y plus the font ascent, so the image's top lines up
            // with the ascent above the baseline.
            transY += drawable.getBounds().bottom + paint.getFontMetricsInt().ascent;
        }
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();

        onDrawPlaceholder(canvas, bounds);
    }

    // width and height modes: -1 fills the canvas width, -2 uses the drawable's size,
    // -3 fills the canvas height, any other value is used as is
    public final void computeBounds(
            int canvasWidth,
            int canvasHeight,
            Drawable drawable,
            Rect bounds
    ) {
        // Left and top are set aside and restored by the offset at the end, so right and bottom
        // are computed from zero as a width and a height.
        int left = bounds.left;
        bounds.left = 0;
        int top = bounds.top;
        bounds.top = 0;

        switch (getDisplayWidth()) {
            case -1: // fill the canvas width
                bounds.right = (canvasWidth - (getAlignMode() + getMaxWidth()));
                break;
            case -2: // intrinsic width
                bounds.right = drawable.getIntrinsicWidth();
                break;
            case -3: // fill the canvas height
                bounds.right = (canvasHeight - (getSizeMode() + getPadding()));
                break;
            default:
                bounds.right = getDisplayWidth();
                break;
        }
        bounds.right = (int) (bounds.right * getScale());

        switch (getDisplayHeight()) {
            case -1: // fill the canvas width
                bounds.bottom = (canvasWidth - (getAlignMode() + getMaxWidth()));
                break;
            case -2: // keep the drawable's aspect ratio
                // Uses the width after scaling. An intrinsic 100x50 image that is 200 wide gets
                // bottom 100 before scaleY is applied.
                bounds.bottom = (int) (
                        (drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth())
                                * bounds.width()
                );
                break;
            case -3: // fill the canvas height
                bounds.bottom = (canvasHeight - (getSizeMode() + getPadding()));
                break;
            default:
                bounds.bottom = getDisplayHeight();
                break;
        }
        bounds.bottom = (int) (bounds.bottom * getLineHeight());

        bounds.offset(left, top);
    }

    /**
     * Hook called after the image is drawn with its computed bounds; it does nothing here.
     */
    public void onDrawPlaceholder(Canvas canvas, Rect placeholderBounds) {
    }

    /**
     * If the callback delivers a drawable while createDrawable is running, that drawable is kept
     * and the returned value is ignored. Otherwise the returned value is held, even when it is
     * null. A callback that arrives later also stores its drawable for the next call.
     */
    public final Drawable loadDrawable() {
        Drawable d = null;
        if (drawableRef != null) {
            d = drawableRef.get();
        }
        if (d == null) {
            short[] cached = new short[1];
            d = createDrawable(drawable -> cacheDrawable(cached, drawable));
            if (cached[0] == 0) {
                drawableRef = new WeakReference<>(d);
            }
        }
        return d;
    }

    /**
     * Returns null here, so nothing is drawn. A subclass may return the drawable directly or pass
     * it to the callback.
     */
    public Drawable createDrawable(DrawableCallback callback) {
        return null;
    }

    @Override
    public void onClick(View widget) {
        Uri uri = Uri.parse(url);
        Context context = widget.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
        try {
            // A URL with no activity to handle it is caught, so the click does not crash.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            new StringBuilder().append("Activity was not found for intent, ").append(intent);
        }
    }

    // runs the given task; subclasses may run it elsewhere
    public void runNow(Runnable task) {
        task.run();
    }

    /**
     * Takes effect only at the next draw; until then getSize keeps using the held drawable.
     */
    final public void invalidateDrawable() {
        reloadPending = true;
    }

    /**
     * Has no click action of its own and forwards clicks to the first ViewClickListener span, such
     * as a UrlImageSpan, that overlaps its range.
     */
    public static class UrlClickableSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            CharSequence text = ((TextView) widget).getText();
            if (text instanceof Spanned) {
                Spanned spanned = (Spanned) text;
                ViewClickListener[] spans = spanned.getSpans(
                        spanned.getSpanStart(this),
                        spanned.getSpanEnd(this),
                        ViewClickListener.class
                );
                if (spans.length > 0) {
                    spans[0].onClick(widget);
                }
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Lets createDrawable hand over a drawable either before it returns or later, once the
     * drawable has loaded.
     */
    public interface DrawableCallback {
        void onDrawableLoaded(Drawable drawable);
    }
}
