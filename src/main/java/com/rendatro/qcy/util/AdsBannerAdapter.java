/*
 * Supplies the image banner base adapter with each ads entry's banner field as the image URL and
 * with a fixed item layout; viewType defaults to 0 and is set only by the one-argument
 * constructor.
 */
package com.rendatro.qcy.util;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.BigCastDetails;

/*广告banner*/
public class AdsBannerAdapter extends ImageBannerAdapter<BigCastDetails.AdsBanner> {
    public int viewType = 0;

    public AdsBannerAdapter() {
    }

    public AdsBannerAdapter(int type) {
        viewType = type;
    }

    @Override
    public String getImageUrl(BigCastDetails.AdsBanner item) {
        return item.banner;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.header_user_info_item;
    }
}
