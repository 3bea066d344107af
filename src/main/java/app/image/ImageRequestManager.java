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
import com.bumptech.glide.manager.RequestManagerTreeNode;

import j1.i_2;

import java.io.File;
import java.net.URL;

/**
 * Subclass whose overrides only narrow return types to ImageRequestManager and
 * ImageRequestBuilder, so chained calls keep the app's own types without casts at call sites.
 */
public class ImageRequestManager extends RequestManager {
    public ImageRequestManager(@NonNull Glide glide, @NonNull Lifecycle lifecycle, @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Options that are not already ImageRequestOptions are wrapped into a new ImageRequestOptions
     * through k, so super.Q always receives that subtype from here.
     */
    @Override
    public void Q(@NonNull i_2 iRequestOptions) {
        if (iRequestOptions instanceof ImageRequestOptions) {
            super.Q(iRequestOptions);
        } else {
            super.Q(new ImageRequestOptions().k(iRequestOptions));
        }
    }

    @NonNull
    @Override
    public ImageRequestManager k(j1.h_2<Object> listener) {
        return (ImageRequestManager) super.k(listener);
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager l(@NonNull i_2 options) {
        return (ImageRequestManager) super.l(options);
    }

    /**
     * ImageRequestBuilder instances are created here. The casts in the other overrides assume the
     * builders returned by super come from this method, and they throw ClassCastException
     * otherwise.
     */
    @NonNull
    @Override
    @CheckResult
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Bitmap> n() {
        return (ImageRequestBuilder<Bitmap>) super.n();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> o() {
        return (ImageRequestBuilder<Drawable>) super.o();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> p() {
        return (ImageRequestBuilder<File>) super.p();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<f1.c_2> q() {
        return (ImageRequestBuilder<f1.c_2>) super.q();
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> t(@Nullable Object o) {
        return (ImageRequestBuilder<File>) super.t(o);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<File> u() {
        return (ImageRequestBuilder<File>) super.u();
    }

    /**
     * Raw casts in these load overloads skip the generic check, so the Drawable type argument is
     * assumed, not verified.
     */
    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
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
    public ImageRequestBuilder<Drawable> h(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.h(model);
    }

    @NonNull
    @Override
    @CheckResult
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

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
    public synchronized ImageRequestManager O(@NonNull i_2 options) {
        return (ImageRequestManager) super.O(options);
    }
}
