package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.Options;
import app.option.ResourceDecoder;

import app.engine.Resource;

/**
 * A simple {@link ResourceDecoder} that wraps the given {@link Drawable} as a resource.
 */
public class DrawableDecoder implements ResourceDecoder<Drawable, Drawable> {

    @Override
    public boolean handles(@NonNull Drawable source, @NonNull Options options) {
        // Accepts every drawable, and options are not consulted.
        return true;
    }

    @Nullable
    @Override
    public Resource<Drawable> decode(@NonNull Drawable source, int width, int height,
                                     @NonNull Options options) {
        // Width, height and options are ignored. The source is only wrapped, without scaling.
        return SimpleDrawableResource.forDrawable(source);
    }
}
