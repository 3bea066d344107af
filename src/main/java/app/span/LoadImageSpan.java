package app.span;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.html.ImageSource;
import app.html.UrlImageSpan;

/**
 * An image in a text view, loaded from its url with Glide. It is drawn at its own size, scaled
 * down to fit maxWidth; getImageWidth/getImageHeight give the image's own size, which is
 * what is written back to HTML.
 */
public class LoadImageSpan extends UrlImageSpan {
    public final TextView textView;
    public final int imageWidth;
    public final int imageHeight;

    public LoadImageSpan(TextView textView, ImageSource source, int maxWidth) {
        this(textView, source.getURL(), source.getDisplayWidth(), source.getDisplayHeight(), maxWidth);
    }

    public LoadImageSpan(TextView textView, String url, int width, int height, int maxWidth) {
        super(url, fitWidth(width, height, maxWidth), fitHeight(width, height, maxWidth));
        this.textView = textView;
        this.imageWidth = width;
        this.imageHeight = height;
    }

    /**
     * An image of known size (e.g. a picked file) fitted to the text view's width.
     */
    public static LoadImageSpan create(TextView textView, String url, int width, int height) {
        return new LoadImageSpan(textView, url, width, height, maxWidthOf(textView));
    }

    /**
     * An image parsed from HTML fitted to the text view's width.
     */
    public static LoadImageSpan createFor(TextView textView, ImageSource source) {
        return new LoadImageSpan(textView, source, maxWidthOf(textView));
    }

    public static int maxWidthOf(TextView textView) {
        int width = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
        if (width <= 0) {
            width = textView.getResources().getDisplayMetrics().widthPixels
                    - textView.getPaddingLeft() - textView.getPaddingRight();
        }
        return width;
    }

    /**
     * Sizes that are modes (negative) stay as they are; a fixed width over maxWidth becomes maxWidth.
     */
    public static int fitWidth(int width, int height, int maxWidth) {
        if (width > 0 && maxWidth > 0 && width > maxWidth) {
            return maxWidth;
        }
        return width;
    }

    /**
     * The height follows the width's scale when the width was fitted.
     */
    public static int fitHeight(int width, int height, int maxWidth) {
        if (width > 0 && height > 0 && maxWidth > 0 && width > maxWidth) {
            return Math.round(height * (maxWidth / (float) width));
        }
        return height;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /**
     * Starts the load and returns null; the image is handed over and the text laid out again
     * once Glide has it.
     */
    @Override
    public Drawable createDrawable(DrawableCallback callback) {
        if (textView == null || url == null) {
            return null;
        }
        Glide.with(textView).load(url).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                callback.onDrawableLoaded(resource);
                textView.setText(textView.getText());
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        return null;
    }
}
