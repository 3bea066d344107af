/*
 * Base Glide resource for any Drawable type. It holds one drawable, hands callers fresh copies
 * when the drawable can produce them, and prepares bitmap data for drawing when Glide initializes
 * the resource.
 */
package app.drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.rendatro.qcy.util.Preconditions;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;

public abstract class DrawableResource<T extends Drawable> implements Resource<T>, Initializable {

    public final T drawable;

    public DrawableResource(T drawable) {
        this.drawable = Preconditions.checkNotNull(drawable);
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        // With a ConstantState, each call returns a new drawable that shares the same state, so
        // per-target changes such as bounds or alpha stay separate; without one, every caller gets
        // the single held instance.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return drawable;
        } else {
            return (T) constantState.newDrawable();
        }
    }

    @Override
    public void initialize() {
        // Only BitmapDrawable and the first frame of a GifDrawable get prepareToDraw; other
        // drawable types are left as they are.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
        }
    }
}
