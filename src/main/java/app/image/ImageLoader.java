/*
 * Static helpers around Glide that show images in an ImageView from URLs, drawable resources,
 * URIs, base64 text and GIFs. Other helpers hand loaded images to an ImageLoadCallback, and some
 * download files and write them to the device gallery. Nearly every entry point first calls
 * isActivityInvalid and returns silently when the Context is null or is an Activity that is
 * finishing or destroyed. Background downloads run on RxJava's io scheduler and deliver their
 * results on the Android main thread. There the file path is either stored through CacheUtil or
 * passed to saveImageToGallery, which uses saveBitmapToMediaStore on Android 10 and above.
 */
package app.image;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.network.ProgressInterceptor;
import app.network.ProgressListener;


import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.rendatro.qcy.util.CacheUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;


import java.io.File;
import java.io.OutputStream;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Holds no state. Each method builds its own RequestOptions, so options set in one call never
 * carry over into another.
 */
public class ImageLoader {

    /**
     * 检查Context是否为无效状态（已销毁/结束）
     *
     * @param context 上下文
     * @return 是否无效
     */
    public static boolean isActivityInvalid(Context context) {
        // A null Context counts as invalid, so callers may pass one without checking it first.
        if (context == null) {
            return true;
        }
        // Only a Context that is itself an Activity is inspected. An Application context or a
        // wrapper whose base is an Activity is reported as valid.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Both checks are needed: isFinishing becomes true as soon as finish() is called,
            // before onDestroy makes isDestroyed true. Glide.with also throws for a destroyed
            // Activity, and this check avoids reaching that call.
            if (activity.isDestroyed() || activity.isFinishing()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 同步加载Bitmap，带超时处理和安全检查
     *
     * @param context 上下文
     * @param url     图片URL
     * @param width   目标最大宽度
     * @return 加载到的Bitmap，失败返回null
     */
    public static Bitmap loadBitmapSync(Context context, String url, int width) {
        // Returns null instead of throwing, so callers handle an invalid context the same way as
        // any load failure.
        if (isActivityInvalid(context)) {
            return null;
        }

        try {
            // Blocks the calling thread for at most 300 ms. Glide's FutureTarget.get refuses to
            // run on the main thread, so this must be called from a background thread or it ends
            // in the catch block. The width bounds the decoded size, and the height is passed as
            // -1.
            return Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .submit(width, -1)
                    .get(300, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
            // Timeouts, interruption, load errors and a main-thread call all end here and return
            // null.
            e.printStackTrace();
            return null;
        }
    }


    /**
     *  base64 字符串，自动去掉 data:image 前缀
     *  加载成功后显示
     */
    public static void loadBase64Image(Context context, String base64Image,
                                       ImageView imageView, int placeholder) {
        if (isActivityInvalid(context)) {
            return;
        }
        try {
            // 去掉 data:image/xxx;base64, 前缀
            // data:image/jpeg;base64,/9j/4AAQSkZJ...
            String[] split = base64Image.split(",");
            // The text is split on commas. For example, "data:image/png;base64,AAAA" gives two
            // parts and only "AAAA" is decoded. Text with no comma gives one part and is decoded
            // whole, and so is text with two or more commas.
            String dataStr = base64Image;
            if (split.length == 2) {
                dataStr = split[1];
            }

            // 解码
            byte[] imageBytes = Base64.decode(dataStr, Base64.DEFAULT);

            // Glide 加载
            RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // -1 means no placeholder; any other value is used as a drawable resource id.
            if (placeholder != -1) {
                options.placeholder(placeholder);
            }

            // Glide loads the decoded bytes. RESOURCE disk caching stores only the decoded image,
            // because the source bytes are already in memory.
            Glide.with(context)
                    .load(imageBytes)         // byte[] 加载
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            // A null string, or malformed base64 that makes Base64.decode throw
            // IllegalArgumentException, is only printed, and no request is started.
            e.printStackTrace();
        }
    }


    /**
     * Blurs a drawable resource with BlurTransformation, using radius as the blur radius and scale
     * as the down-sampling factor, then shows it. This method does not call isActivityInvalid, so
     * the caller must make sure the Context is still usable.
     */
    public static void loadResourceResized(Context context, @DrawableRes int resourceId, ImageView imageView, int radius, int scale) {
        RequestBuilder<Drawable> load = Glide.with(context).load(resourceId);
        RequestBuilder<Drawable> transform = load.transform(new BlurTransformation(radius, scale));
        transform.into(imageView);
    }

    /**
     * Applies the same blur as loadResourceResized to an image fetched from url, using Glide's
     * default caching and likewise without a Context validity check.
     */
    public static void loadUrlResized(Context context, String url, ImageView imageView, int radius, int scale) {
        RequestBuilder<Drawable> load = Glide.with(context).load(url);
        RequestBuilder<Drawable> transform = load.transform(new BlurTransformation(radius, scale));
        transform.into(imageView);
    }

    /**
     * 加载本地资源图片
     */
    public static void loadResourceImage(Context context, @DrawableRes int resourceId, ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        // ALL stores both the source data and the center-cropped result on disk. A later request
        // with another size or transform can then reuse the stored source instead of decoding the
        // resource again.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop());

        Glide.with(context)
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络URL图片
     */
    public static void loadUrlImage(Context context, String url, ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Identical to loadResourceResized's options apart from the blur: the image is
        // center-cropped to fill the view, and both the download and the cropped result are
        // disk-cached.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop());

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络URL图片
     */
    public static void loadUrlWithPlaceholderRes(Context context, String url, ImageView imageView, int placeholder) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Unlike loadUrlWithPlaceholder, this method sets the placeholder unconditionally, with no
        // -1 check, and it always center-crops the image.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new CenterCrop())
                .placeholder(placeholder);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载本地GIF资源
     */
    public static void loadGifResource(Context context, @DrawableRes int resourceId, ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Only the decoded GIF is disk-cached, and no transform is applied, so the view's own
        // scale type decides how the animation fits.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(context)
                .asGif()  // 专门加载GIF
                .load(resourceId)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载网络GIF
     */
    public static void loadGifUrl(Context context, String url, ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Unlike loadGifResource, the network GIF is center-cropped. RESOURCE caching keeps the
        // decoded result rather than the raw download.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .transform(new CenterCrop());

        Glide.with(context)
                .asGif()
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载Uri类型图片
     */
    public static void loadUriImage(Context context, Uri uri, ImageView imageView, int placeholder) {
        if (isActivityInvalid(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // -1 skips the placeholder, the same convention used by loadBase64Image and
        // loadUrlWithPlaceholder.
        if (placeholder != -1) {
            options.placeholder(placeholder);
        }

        Glide.with(context)
                .load(uri)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片并获取图片资源（用于需要回调的场景）
     */
    public static void loadBitmapWithCallback(Context context, String url, int width, int height, @Nullable ImageLoadCallback listener) {
        // Loads into a CustomTarget of the given size instead of a view, so the Drawable reaches
        // only the listener. This method does not check the Context first.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(new CustomTarget<Drawable>(width, height) {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        // The listener is optional. With null, the request still runs and fills
                        // Glide's caches, but nothing receives the result.
                        if (listener != null) {
                            listener.onSuccess(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            listener.onFailure();
                        }
                    }

                    // The target keeps no reference to the resource, so there is nothing to
                    // release when Glide clears it.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {}
                });
    }

    /**
     * 使用默认占位图加载URL
     */
    public static void loadUrlDefaultPlaceholder(Context context, String url, ImageView imageView) {
        // Passes the shared default placeholder drawable, so the -1 "no placeholder" branch is
        // never taken through this method.
        loadUrlWithPlaceholder(context, url, imageView, com.rendatro.qcy.R.drawable.def_place_holder);
    }

    /**
     * 加载URL，placeholder为-1时不设置占位图
     */
    public static void loadUrlWithPlaceholder(Context context, String url, ImageView imageView,
                                              int placeholder) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Unlike loadUrlImage, no CenterCrop is applied, so the ImageView's scale type decides the
        // fit. dontAnimate turns off the transition from the placeholder to the image.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        // The two branches differ only in whether a placeholder is set. With -1, no placeholder is
        // shown while the image loads.
        if (placeholder != -1) {
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(url)
                    .apply(options).dontAnimate()).placeholder(placeholder).into(imageView);
        } else {
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(url)
                    .apply(options).dontAnimate()).into(imageView);
        }
    }

    /**
     * 加载URL并回调加载结果
     */
    public static void loadUrlWithCallback(Context context, String url, ImageView imageView,
                                           int placeholder, @Nullable ImageLoadCallback listener) {
        if (isActivityInvalid(context)) {
            return;
        }

        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Both branches attach identical listeners and differ only in the placeholder. Each
        // listener runs before the ImageView is updated, and returning false lets Glide go on to
        // put the image, or the error state, into the view.
        if (placeholder != -1) {
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(url)
                    .apply(options).dontAnimate()).placeholder(placeholder).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Glide passes the cause in e, but callers only learn that the load
                            // failed.
                            if (listener !=null) {
                                listener.onFailure();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener !=null) {
                                listener.onSuccess(resource);
                            }
                            return false;
                        }
                    }) .into(imageView);
        } else {
            ((RequestBuilder<Drawable>) Glide.with(context)
                    .load(url)
                    .apply(options).dontAnimate()).listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            if (listener !=null) {
                                listener.onFailure();
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (listener !=null) {
                                listener.onSuccess(resource);
                            }
                            return false;
                        }
                    }) .into(imageView);
        }
    }

    /**
     * 加载URL并获取资源回调
     */
    public static void loadUrlWithSizeCallback(Context context, String url, int width, int height, @Nullable ImageLoadCallback listener) {
        if (isActivityInvalid(context)) {
            return;
        }

        RequestOptions  options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);

        // The listener is the only way results leave this method. The FutureTarget returned by
        // submit is not kept, so the caller gets no handle to the request.
        RequestBuilder<Drawable> requestBuilder = Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        if (listener !=null) {
                            listener.onFailure();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (listener !=null) {
                            listener.onSuccess(resource);
                        }
                        return false;
                    }
                });

        // A negative dimension, as in the -1, -1 passed by loadUrlWithListener, selects submit(),
        // which loads at the image's original size. Zero passes this check and is submitted as
        // given.
        if (width >= 0 && height >= 0) {
            requestBuilder.submit(width, height);
        } else {
            requestBuilder.submit();
        }
    }

    /**
     * Requests the full-size image and reports only through the callback, by passing -1 for both
     * sizes.
     */
    public static void loadUrlWithListener(Context context, String url, @Nullable ImageLoadCallback listener) {
        loadUrlWithSizeCallback(context, url, -1, -1, listener);
    }

    /**
     * Bypasses both caches: nothing is read from or written to memory or disk, so every call
     * fetches the URL again.
     */
    public static void loadUrlNoMemoryCache(Context context, String url, ImageView imageView) {
        if (isActivityInvalid(context)) {
            return;
        }

        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        ((RequestBuilder<Drawable>) Glide.with(context)
                .load(url)
                .apply(options).dontAnimate()).skipMemoryCache(true).into(imageView);
    }

    /**
     * 加载URL并显示下载进度
     *
     * @param context     上下文
     * @param url         图片URL
     * @param imageView   目标ImageView
     * @param placeholder 占位图
     * @param listener    进度监听器
     */
    public static void loadUrlWithProgress(Context context, String url, ImageView imageView,
                                           Drawable placeholder, ProgressListener listener) {
        // No disk cache strategy is set, so Glide's default applies here.
        if (isActivityInvalid(context)) {
            return;
        }
        // The listener is registered under url before the request starts. Both callbacks below
        // unregister it once the load ends.
        if (listener != null) {
            ProgressInterceptor.register(url, listener);
        }

        // 设置加载选项
        RequestOptions  options = new RequestOptions().placeholder(placeholder);
        // 加载图片
        Glide.with(context)
                .load(url)
                .apply(options)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Unregisters before calling onError, so the registration does not outlive
                        // a failed load.
                        if (listener != null) {
                            ProgressInterceptor.unregister(url);
                            listener.onError();
                        }
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // 取消对本次请求的进度监听
                        if (listener != null) {
                            // 这里简化处理，直接将进度报告为100%
                            ProgressInterceptor.unregister(url);
                            // ProgressListener has no separate success call, so completion is
                            // signalled this way. Returning false then lets Glide set the image on
                            // imageView.
                            listener.onProgress(100, 100, 100);
                        }
                        return false;
                    }
                })
                .into(imageView);

    }



    /**
     * 加载圆角图片
     */
    public static void loadUrlRounded(Context context, String url, ImageView imageView, int radius) {
        if (isActivityInvalid(context)) {
            return;
        }

        // RoundedCorners uses radius in pixels and does no crop first, so the corners follow the
        // image's own bounds. The default placeholder is always shown while the image loads.
        RequestOptions  options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.rendatro.qcy.R.drawable.def_place_holder)
                .transform(new RoundedCorners(radius));

        Glide.with(context)
                .load(url)
                .apply(options)
                .into(imageView);
    }

    /**
     * 预加载到缓存中
     */
    public static void preloadUrl(Context context, String url) {
        // preload fetches the image at original size into the memory and disk caches without a
        // view. A later load of the same url with compatible options can then be served from
        // cache.
        if (isActivityInvalid(context)) {
            return;
        }

        ((RequestBuilder<Drawable>) Glide.with(context)
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)).preload();
    }

    /**
     * 下载图片并保存其本地路径
     */
    public static void downloadAndSaveImage(Context context, String url, String path) {
        if (isActivityInvalid(context)) {
            return;
        }

        // 同步下载图片文件
        Flowable.create(new FlowableOnSubscribe<File>() {
            @Override
            public void subscribe(FlowableEmitter<File> emitter) throws Exception {
                // Runs on the io scheduler. downloadOnly fetches the original file into Glide's
                // disk cache, and get blocks until it is there, then returns that cached File. The
                // application context keeps this background request independent of the Activity's
                // lifecycle.
                try {
                    File imageFile = Glide.with(context.getApplicationContext())
                                .downloadOnly()
                                .load(url)
                                .submit(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                    emitter.onNext(imageFile);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                    emitter.onComplete();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    emitter.onComplete();
                }
            }
        },BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<File>() {  // 成功回调
                @Override
                public void accept(File file) throws Exception {
                    // Stores the absolute path of Glide's cached file under the caller-given key
                    // path. The file stays in Glide's disk cache, not in a folder this code
                    // chooses.
                    if (file != null) {
                        CacheUtil.putConfigString(context.getApplicationContext(), path, file.getAbsolutePath());
                    }
                }
            }, new Consumer<Throwable>() {  // 错误回调
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // Only exceptions other than ExecutionException and InterruptedException reach
                    // this consumer, because Flowable.create routes them to onError. It then
                    // stores an empty string under path.
                    CacheUtil.putConfigString(context.getApplicationContext(), path, "");
                }
            });
    }

    /**
     * Called on the main thread after downloadImageWithCallback has passed the file to
     * saveImageToGallery. It carries no result and has no failure counterpart.
     */
    public interface SuccessCallback {
        void onSuccess();
    }

    public static void downloadImageWithCallback(Context context, String url, SuccessCallback callback) {
        if (isActivityInvalid(context)) {
            return;
        }

        // Unlike downloadAndSaveImage, the Glide request here uses the caller's Context, and the
        // work is a single Observable item mapped on the io scheduler.
        Observable.just(url)
                .map(new Function<String, File>() {
                    @Override
                    public File apply(String s) throws Exception {
                        File file = null;
                        try {
                            file = Glide.with(context)
                                    .load(s)
                                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) // 原始尺寸
                                    .get();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // On failure this returns null. RxJava's map rejects a null result with a
                        // NullPointerException that goes to the empty error consumer, so neither
                        // saving nor the callback happens and the caller is not notified.
                        return file;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        if (file != null) {
                            saveImageToGallery(context, file.getAbsolutePath());
                            // callback must not be null. It runs on the main thread after
                            // saveImageToGallery returns, and because that method absorbs its own
                            // errors, this signals only that the download finished.
                            callback.onSuccess();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The url argument is used as a local file path, not a web address.
     */
    public static void saveImageToGallery(Context context, String url) {
        if (isActivityInvalid(context)) {
            return;
        }

        File file = new File(url);
        // 插入图库
        try {
            // 将图片解码为 Bitmap，然后保存到 MediaStore
            Bitmap bitmap = BitmapFactory.decodeFile(url);
            // The display name is the text after the last '/'. For example, "/cache/abc/photo.0"
            // gives "photo.0", and a path with no '/' is used whole because lastIndexOf returns
            // -1.
            String imageName = url.substring(url.lastIndexOf('/') + 1);
            // On API 29 and above, a JPEG copy is written through MediaStore. Older versions
            // insert the file itself through the legacy insertImage call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { // API 29+
                saveBitmapToMediaStore(context, imageName, bitmap);
            } else { // API < 29
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), imageName, null);
            }
        } catch (Exception e) {
            // Decode and insert errors are only printed, and the media scan below still runs.
            e.printStackTrace();
        }
        // 最后通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {
                            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                            mediaScanIntent.setData(uri);
                            context.sendBroadcast(mediaScanIntent);
                        }
                    });
        } else {
            // Before KitKat, the file's parent directory is announced through an
            // ACTION_MEDIA_MOUNTED broadcast instead.
            String relationDir = file.getParent();
            File file1 = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(file1.getAbsoluteFile())));
        }
    }

    /**
     * 将 Bitmap 保存到图库的 MediaStore 中
     */
    public static void saveBitmapToMediaStore(Context context, String fileName, Bitmap bitmap) {
        if (isActivityInvalid(context)) {
            return;
        }

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
            // Below API 29, the legacy DATA column is set to the public Pictures directory.
            // saveImageToGallery calls this method only on API 29 and above, so this branch
            // applies only to other callers.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.Images.Media.DATA,
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath());
            }
            // The output is always JPEG at quality 90, whatever format the source file had.
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/JPEG");

            // insert creates the gallery row first. If it returns null, nothing is written.
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            if (uri != null) {
                OutputStream outputStream = context.getContentResolver().openOutputStream(uri);
                if (outputStream != null) {
                    try {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                        outputStream.flush();
                    } finally {
                        // close runs in finally, so the stream is released even if compress or
                        // flush throws. The outer catch then discards the error.
                        outputStream.close();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
