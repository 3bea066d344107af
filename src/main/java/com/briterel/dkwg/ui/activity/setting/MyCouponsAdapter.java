/*
 * Shows each CouponsItem as one my_coupons_item row, with its logo loaded from a URL, its name and
 * its memo. Rows are recycled: a convertView is reused, and a row is inflated only when none is
 * offered.
 */
package com.briterel.dkwg.ui.activity.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.image.ImageLoader;

import com.briterel.dkwg.R;
import com.briterel.dkwg.entity.CouponsItem;
import com.rendatro.qcy.util.ViewFinder;

import java.util.List;

/**
 * Rows of MyCouponsActivity: the coupon's logo, name and memo.
 */
public class MyCouponsAdapter extends ArrayAdapter<CouponsItem> {

    public MyCouponsAdapter(Context context, List<CouponsItem> items) {
        super(context, R.layout.my_coupons_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = View.inflate(getContext(), R.layout.my_coupons_item, null);
        }
        // Every field is rewritten on each call, because a reused row still shows the previous
        // coupon.
        ImageView logo = ViewFinder.findViewCached(view, R.id.coupon_logo);
        TextView name = ViewFinder.findViewCached(view, R.id.coupon_name);
        TextView memo = ViewFinder.findViewCached(view, R.id.coupon_mome);
        CouponsItem item = getItem(position);
        ImageLoader.loadUrlImage(getContext(), item.getCoupon_logo(), logo);
        name.setText(item.getCoupon_name());
        memo.setText(item.getCoupon_mome());
        return view;
    }
}
