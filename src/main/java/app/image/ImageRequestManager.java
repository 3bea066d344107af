/*
 * A Glide RequestManager subclass whose builders and stored default options are
 * ImageRequestBuilder and ImageRequestOptions. The method as is where builders are created. In
 * Glide, the superclass's asBitmap, asDrawable, asFile, asGif, downloadOnly, download and load
 * methods all build through it, which is what lets the overrides here narrow their return type
 * with a cast. setRequestOptions converts plain RequestOptions, so the stored defaults keep the
 * subtype. Returning ImageRequestManager from the chaining methods keeps calls typed.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager extends RequestManager {
    /**
     * All arguments go straight to RequestManager, which supplies the glide and context fields
     * that as relies on.
     */
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already ImageRequestOptions are wrapped into a new ImageRequestOptions
     * through apply, so super.setRequestOptions always receives that subtype from here.
     */
    @Override
    public void setRequestOptions(@NonNull RequestOptions iRequestOptions) {
        if (iRequestOptions instanceof ImageRequestOptions) {
            super.setRequestOptions(iRequestOptions);
        } else {
            super.setRequestOptions(new ImageRequestOptions().apply(iRequestOptions));
        }
    }

    @NonNull
    @Override
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> listener) {
        // The superclass returns this same manager, so the cast cannot fail and the call can be
        // chained in a typed way.
        return (ImageRequestManager) super.addDefaultRequestListener(listener);
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager applyDefaultRequestOptions(@NonNull RequestOptions options) {
        // Merges options into the existing defaults, which setRequestOptions has already made an
        // ImageRequestOptions.
        return (ImageRequestManager) super.applyDefaultRequestOptions(options);
    }

    @NonNull
    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // Every typed builder starts here. The builder receives this manager, so its requests use
        // this manager's lifecycle and default options.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Bitmap> asBitmap() {
        // super.asBitmap calls as(Bitmap.class) and then applies decode options, which keep the
        // builder's class, so the cast holds.
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> asDrawable() {
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> asFile() {
        return (ImageRequestBuilder<File>) super.asFile();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> download(@Nullable Object o) {
        // In the superclass, download(o) is downloadOnly().load(o), so the result is the File
        // builder created by as.
        return (ImageRequestBuilder<File>) super.download(o);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> downloadOnly() {
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        // Each load overload goes through asDrawable().load(...) in the superclass. The raw cast
        // is unchecked, but the object at runtime is an ImageRequestBuilder<Drawable>.
        return (ImageRequestBuilder) super.load(bitmap);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder) super.load(drawable);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder) super.load(uri);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>)super.load(file);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@DrawableRes @Nullable @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    /**
     * Marked deprecated to match the superclass's deprecated URL overload.
     */
    @Deprecated
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] bytes) {
        return (ImageRequestBuilder<Drawable>) super.load(bytes);
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions options) {
        // The superclass stores these options through setRequestOptions above, so they are
        // converted to ImageRequestOptions before being kept.
        return (ImageRequestManager) super.setDefaultRequestOptions(options);
    }
}
