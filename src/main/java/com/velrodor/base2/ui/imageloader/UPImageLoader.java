/*
 * Wraps Glide in a small builder. load captures the context and URL, placeholder and error store
 * optional drawable resource ids, and into turns those ids into Glide request options and starts
 * loading into the view.
 */
package com.velrodor.base2.ui.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载: UPImageLoader.load(context, url).placeholder(res).error(res).into(imageView), 由Glide完成
 */
public final class UPImageLoader {

    public static Request load(Context context, String url) {
        return new Request(context, url);
    }

    public static final class Request {
        private final Context mContext;
        private final String mUrl;
        /**
         * 0 means not set, since 0 is never a valid resource id; the same holds for mError.
         */
        private int mPlaceholder;
        private int mError;

        private Request(Context context, String url) {
            mContext = context;
            mUrl = url;
        }

        public Request placeholder(int resId) {
            mPlaceholder = resId;
            return this;
        }

        public Request error(int resId) {
            mError = resId;
            return this;
        }

        public void into(ImageView imageView) {
            // With a null view or context nothing is loaded and nothing is reported.
            if (imageView == null || mContext == null) {
                return;
            }
            RequestOptions options = new RequestOptions();
            if (mPlaceholder != 0) {
                options = options.placeholder(mPlaceholder);
            }
            if (mError != 0) {
                options = options.error(mError);
            }
            // Glide.with ties the request to the lifecycle of the given context.
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(mContext).load(mUrl);
            builder.apply(options).into(imageView);
        }
    }
}
