package com.velrodor.base2.ui.picasso;

import android.graphics.Bitmap;

/**
 * Transformation
 * 自定义图片转换
 */
public interface Transformation {

    /**
     * 转换图片
     *
     * @return 返回转换后的Bitmap
     */
    Bitmap transform(Bitmap source);


    /**
     * 该转换的唯一key
     */
    String key();
}
