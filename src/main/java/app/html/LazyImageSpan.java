/*
 * Image span whose drawable arrives later. Subclasses start loading in loadDrawable and report
 * through the listener; createDrawable routes that report to updateDrawable. updateDrawable sizes
 * the drawable to the TextView, passes it to the callback and makes the view redraw. An EditText
 * gets the span re-set so its layout is rebuilt; other views are invalidated.
 */
package app.html;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public abstract class LazyImageSpan extends UrlImageSpan {

    public LazyImageSpan(String src, int widthDp, int heightDp) {
        super(src, widthDp, heightDp);
    }

    public LazyImageSpan(String src, int widthDp, int heightDp, float scaleX, float scaleY) {
        super(src, widthDp, heightDp, scaleX, scaleY);
    }

    public LazyImageSpan(int phi, String src, int widthDp, int heightDp, float scaleX, float scaleY) {
        super(phi, src, widthDp, heightDp, scaleX, scaleY);
    }

    public final void updateDrawable(DrawableCallback callback, TextView view, Drawable drawable) {
        if (drawable != null) {
            fitBounds(view, drawable);
            callback.onDrawableLoaded(drawable);
            if (view instanceof EditText) {
                // Re-set the span so the editor lays it out again, on the UI thread
                view.post(() -> {
                    CharSequence text = view.getText();
                    if (text instanceof Spannable) {
                        Spannable s = (Spannable) text;
                        int start = s.getSpanStart(this);
                        // A negative start means the span is no longer in the text, so there is
                        // nothing to re-set.
                        if (start >= 0) {
                            int end = s.getSpanEnd(this);
                            int flags = s.getSpanFlags(this);
                            s.removeSpan(this);
                            s.setSpan(this, start, end, flags);
                        }
                    }
                });
            } else {
                // postInvalidate may be called from any thread, so the load can finish off the UI
                // thread.
                view.postInvalidate();
            }
        }
    }

    @Override
    public void onClick(View widget) {
        super.onClick(widget);
    }

    @Override
    public void onDrawPlaceholder(Canvas canvas, Rect bounds) {
        super.onDrawPlaceholder(canvas, bounds);
    }

    @Override
    public final Drawable createDrawable(DrawableCallback callback) {
        // The listener lambda captures the callback, so every load result flows through
        // updateDrawable.
        return loadDrawable((TextView view, Drawable drawable) -> updateDrawable(callback, view, drawable));
    }

    @Override
    public void runNow(Runnable runnable) {
        super.runNow(runnable);
    }

    public abstract Drawable loadDrawable(DrawableListener listener);

    public Drawable loadResourceDrawable(TextView view, int drawableId) {
        Drawable drawable = view.getResources().getDrawable(drawableId);
        // Checked before fitBounds: empty bounds mean the drawable had no size yet. With
        // wrap-content height, its bottom is then cut to 0.618 of the fitted value, e.g. 200
        // becomes 123.
        boolean ignoreScale = drawable.getBounds().isEmpty();
        fitBounds(view, drawable);
        if (ignoreScale) {
            if (heightMode == ImageSource.SIZE_WRAP_CONTENT) {
                Rect bounds = drawable.getBounds();
                bounds.bottom *= 0.618f;
            }
        }
        return drawable;
    }

    public void fitBounds(TextView view, Drawable drawable) {
        if (drawable != null) {
            // Auto or scaled sizes depend on the view's size, so the bounds are left untouched
            // until the view has been laid out.
            if (hasAutoSize() && (view.getWidth() == 0 || view.getHeight() == 0)) {
                return;
            }
            Rect bounds = new Rect();
            computeBounds(view.getWidth(), view.getHeight(), drawable, bounds);
            drawable.setBounds(bounds);
        }
    }

    public final boolean hasAutoSize() {
        // True when either dimension is SIZE_AUTO or SIZE_SCALE.
        return widthMode == ImageSource.SIZE_AUTO || widthMode == ImageSource.SIZE_SCALE
                || heightMode == ImageSource.SIZE_AUTO || heightMode == ImageSource.SIZE_SCALE;
    }

    public interface DrawableListener {
        void onDrawableReady(TextView view, Drawable drawable);
    }
}
