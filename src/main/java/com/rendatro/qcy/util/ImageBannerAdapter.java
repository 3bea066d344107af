/*
 * Banner adapter base that loads each item's image, with 5 dp rounded corners, into the ImageView
 * of its item view. Subclasses give the URL per item through getImageUrl and may override
 * getLayoutRes; every position uses that one layout.
 */
package com.rendatro.qcy.util;

import android.widget.ImageView;

import androidx.annotation.LayoutRes;

import com.android.banner.BannerViewHolder;
import com.android.banner.BaseBannerAdapter;
import com.rendatro.qcy.R;

import app.image.ImageLoader;

/**
 * 广告栏适配器
 */
public abstract class ImageBannerAdapter<T> extends BaseBannerAdapter<T> {

    public abstract String getImageUrl(T item);

    @Override
    public void bindView(BannerViewHolder<T> holder, T data, int position, int totalCount) {
        // The cast needs the layout's item_img view to be an ImageView.
        ImageView imageView = (ImageView) holder.getView(R.id.item_img);

        ImageLoader.loadUrlRounded(
                imageView.getContext(),
                getImageUrl(data),
                imageView,
                DensityUtil.dp2px(5));
    }

    @Override
    public int getLayoutId(int position) {
        return getLayoutRes();
    }

    @LayoutRes
    public int getLayoutRes() {
        return R.layout.header_home_pager_item;
    }
}
