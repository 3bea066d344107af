/*
 * Concrete DrawableResource for any plain Drawable, reporting its runtime class and an estimated
 * byte size.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;

public final class SimpleDrawableResource extends DrawableResource<Drawable> {

    public SimpleDrawableResource(final Drawable drawable) {
        super(drawable);
    }

    @Nullable
    public static Resource<Drawable> forDrawable(@Nullable Drawable drawable) {
        return drawable != null ? new SimpleDrawableResource(drawable) : null;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public Class<Drawable> getResourceClass() {
        return (Class<Drawable>) drawable.getClass();
    }

    @Override
    public int getSize() {
        // Estimates 4 bytes per pixel, so a 50 x 20 drawable gives 4000. A side with no intrinsic
        // size reports -1, so a single unknown side makes the product negative and the floor of 1
        // applies.
        return Math.max(1, drawable.getIntrinsicWidth() * drawable.getIntrinsicHeight() * 4);
    }

    @Override
    public void recycle() {
        // Do nothing.
    }
}
