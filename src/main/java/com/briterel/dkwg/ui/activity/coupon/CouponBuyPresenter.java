/*
 * Sits between a CouponBuySource and the observable fields that a binding watches. The constructor
 * registers this presenter as the source's listener, and load asks the source for recommendations.
 * Results arrive as onLoaded, which replaces items, or onError, which sets message. Taps open the
 * item's action through the Router.
 */
package com.briterel.dkwg.ui.activity.coupon;

import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.briterel.router.Router;

import java.util.List;

/**
 * View model of CouponBuyActivity: loads the recommended month cards into items; a failure is
 * kept in message.
 */
public class CouponBuyPresenter implements CouponBuySource.BuyListener {
    public final ObservableArrayList<RecommendItem> items = new ObservableArrayList<>();
    public final ObservableField<String> message = new ObservableField<>();
    private final CouponBuySource source;

    public CouponBuyPresenter(CouponBuySource source) {
        this.source = source;
        // Registering here ensures that replies to any later load reach this presenter.
        source.setListener(this);
    }

    public void load() {
        source.loadRecommend();
    }

    public void onItemClick(View view, RecommendItem item) {
        Router.getInstance().navigateByPath(view.getContext(), item.action);
    }

    @Override
    public void onLoaded(List<RecommendItem> list) {
        // clear and addAll each notify observers, so CouponBuyBinding redraws twice. A null list
        // leaves items empty.
        items.clear();
        if (list != null)
            items.addAll(list);
    }

    @Override
    public void onError(String message) {
        // items are left untouched, so rows from an earlier load stay visible.
        this.message.set(message);
    }
}
