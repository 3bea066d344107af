/*
 * Lets Glide pass an already built Drawable through its decode step: handles accepts every input,
 * and decode wraps it in a SimpleDrawableResource, ignoring the requested size and options.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.engine.Resource;

/**
 * A simple {@link ResourceDecoder} that wraps the given {@link Drawable} as a resource.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                     @NonNull Options options) {
        // A null source yields null from forDrawable.
        return SimpleDrawableResource.forDrawable(source);
    }
}
