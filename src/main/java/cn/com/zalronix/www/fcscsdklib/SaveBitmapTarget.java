package cn.com.zalronix.www.fcscsdklib;

import android.graphics.Bitmap;

import cn.com.zalronix.www.fcscsdklib.util.BitmapUtil;

import com.bumptech.glide.request.animation.GlideAnimation;

import image.target.n_2;

/**
 * @Description: 保存图片到相册
 */
class SaveBitmapTarget extends n_2<Bitmap> {
    /**
     * The activity is reached through funcImp and serves as the context for saving.
     */
    public final FuncNoImp funcImp;

    public SaveBitmapTarget(FuncNoImp funcImp) {
        this.funcImp = funcImp;
    }

    public void saveBitmap(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        BitmapUtil.saveBitmapToGallery(funcImp.mActivity, bitmap);
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation glideAnimation) {
        saveBitmap(bitmap, glideAnimation);
    }
}
