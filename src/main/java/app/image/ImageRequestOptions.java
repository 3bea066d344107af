package app.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * The request options ImageRequestManager keeps: other options are applied onto a new instance
 * (see ImageRequestManager#setRequestOptions).
 */
public class ImageRequestOptions extends RequestOptions {
}
