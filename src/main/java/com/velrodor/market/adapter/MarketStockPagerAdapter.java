/*
 * Gives one MarketStockFragment per UPMarketData entry, caching each by position so repeated
 * getItem calls return the same instance with its data and callback already set. destroyItem
 * removes the fragment in the pager's pending transaction and drops its cache entry, so the next
 * getItem for that position builds a fresh fragment.
 */
package com.velrodor.market.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.common.widget.UPCommonPagerAdapter;
import com.velrodor.market.stock.MarketStockBaseFragment;
import com.velrodor.market.stock.MarketStockFragment;
import com.velrodor.sdk.market.UPMarketData;

import java.util.List;

public final class MarketStockPagerAdapter extends UPCommonPagerAdapter {
    private final List<UPMarketData> mDataList;
    /**
     * Fragments keyed by pager position; an entry lives from its first getItem until destroyItem.
     */
    private final SparseArrayCompat<MarketStockBaseFragment> mFragments = new SparseArrayCompat<>(3);

    private MarketStockBaseFragment.Callback mCallback;

    public MarketStockPagerAdapter(FragmentManager fm, List<UPMarketData> list, MarketStockBaseFragment.Callback callback) {
        super(fm);
        // The list is held by reference, so getCount and getItem see later changes to it.
        mDataList = list;
        mCallback = callback;
    }

    @Override
    public MarketStockBaseFragment getItem(int position) {
        MarketStockBaseFragment fragment = mFragments.get(position);
        if (fragment == null) {
            fragment = new MarketStockFragment();
            fragment.setData(mDataList.get(position));
            fragment.setCallback(mCallback);
            mFragments.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Fragment fragment = (Fragment) object;
        // The shared transaction is started lazily, so several removals can go into one
        // transaction.
        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        mCurTransaction.remove(fragment);
        // Clears the primary-item reference so it does not point to a removed fragment.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
        mFragments.remove(position);
    }
}
