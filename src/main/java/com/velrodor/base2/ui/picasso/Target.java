package com.velrodor.base2.ui.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * 实现该接口，并用于Picasso的Target
 */
public interface Target {
    /**
     * 图片加载成功
     *
     * @param bitmap 图片
     * @param from   数据来源
     */
    void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from);

    /**
     * 图片加载失败
     *
     * @param errorDrawable 加载失败时显示的Drawable
     */
    void onBitmapFailed(Drawable errorDrawable);

    /**
     * 开始加载
     *
     * @param placeHolderDrawable 占位的Drawable
     */
    void onPrepareLoad(Drawable placeHolderDrawable);
}
