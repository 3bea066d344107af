/*
 * Glide target that saves every loaded bitmap to the gallery through BitmapUtil, using the
 * FuncNoImp's activity. onResourceReady forwards to saveBitmap, which does not use the transition
 * argument.
 */
package cn.com.zalronix.www.fcscsdklib;

import android.graphics.Bitmap;

import cn.com.zalronix.www.fcscsdklib.util.BitmapUtil;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * @Description: 保存图片到相册
 */
class SaveBitmapTarget extends SimpleTarget<Bitmap> {
    public final FuncNoImp funcImp;

    public SaveBitmapTarget(FuncNoImp funcImp) {
        this.funcImp = funcImp;
    }

    public void saveBitmap(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        BitmapUtil.saveBitmapToGallery(funcImp.mActivity, bitmap);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> glideAnimation) {
        saveBitmap(bitmap, glideAnimation);
    }
}
