/*
 * Binds ButtonInfo items into banner pages. Every page inflates the same item layout and shows the
 * item's icon URL in its image view with rounded corners.
 */
package com.rendatro.qcy.ui.fragment.home;

import android.widget.ImageView;

import com.android.banner.BaseBannerAdapter;
import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.util.DensityUtil;

import app.image.ImageLoader;

import com.android.banner.BannerViewHolder;

public class HomeBannerAdapter extends BaseBannerAdapter<ButtonInfo> {

    @Override
    public int getLayoutId(int i) {
        return R.layout.header_home_pager_item;
    }

    @Override
    public void bindView(BannerViewHolder<ButtonInfo> holder, ButtonInfo data, int position, int pageSize) {
        ImageView imageView = (ImageView) holder.getView(R.id.item_img);
        // The 5 dp corner radius goes through DensityUtil.dp2px, so it is passed in pixels;
        // position and pageSize are not used.
        ImageLoader.loadUrlRounded(imageView.getContext(), data.getIcon(), imageView, DensityUtil.dp2px(5.0F));
    }
}
