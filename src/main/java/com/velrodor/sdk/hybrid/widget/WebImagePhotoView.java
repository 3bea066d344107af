/*
 * An image view that downloads a picture on a new background thread for each call, decodes it and
 * shows it fit-centered on the main thread, then tells an optional listener that loading ended.
 * mUrl holds the most recent requested url, and a result arriving for any other url is dropped,
 * including its listener call.
 */
package com.velrodor.sdk.hybrid.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.velrodor.taf.http.HttpClient;
import com.velrodor.taf.http.HttpRequest;
import com.velrodor.taf.http.HttpResponse;

/**
 * 网页大图: 从网址下载图片并按比例居中显示, 下载结束(成功或失败)时回调 OnLoadFinishListener
 */
public class WebImagePhotoView extends AppCompatImageView {
    /**
     * A single static main-looper handler shared by all instances, used to move each result back
     * to the UI thread.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private OnLoadFinishListener mListener;
    private String mUrl;

    public WebImagePhotoView(Context context) {
        this(context, null);
    }

    public WebImagePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setOnLoadFinishListener(OnLoadFinishListener listener) {
        mListener = listener;
    }

    /**
     * 下载并显示图片
     */
    public void setImageWithURL(final String url) {
        // Set before the thread starts, so the later comparison always sees the newest request.
        mUrl = url;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpResponse response = HttpClient.defaultHttpClient().sendRequest(HttpRequest.get(url));
                    // A failed response leaves data null and no decode is tried; decodeByteArray
                    // itself returns null for bytes it cannot decode.
                    byte[] data = response.isSuccessful() ? response.data() : null;
                    if (data != null) {
                        bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    }
                } catch (Exception e) {
                    // An exception is only printed; bitmap stays null and the listener is still
                    // called.
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A newer url may have replaced this one while it was loading.
                        if (url.equals(mUrl)) {
                            // On failure the previous image stays on screen, but the listener
                            // still receives onLoadFinish.
                            if (result != null) {
                                setImageBitmap(result);
                            }
                            if (mListener != null) {
                                mListener.onLoadFinish();
                            }
                        }
                    }
                });
            }
        }, "WebImagePhotoView").start();
    }

    /**
     * 图片加载结束
     */
    public interface OnLoadFinishListener {
        void onLoadFinish();
    }
}
