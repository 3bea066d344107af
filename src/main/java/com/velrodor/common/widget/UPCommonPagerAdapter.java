/*
 * Pages a fixed list of fragments, added with their titles through addFragment, into a ViewPager.
 * Between startUpdate and finishUpdate, instantiateItem and destroyItem queue operations on one
 * shared FragmentTransaction, which finishUpdate commits immediately and then clears.
 * UPWebViewFragment pages are hidden and shown rather than detached and attached, so their views
 * survive leaving the screen, while other fragments lose their views on detach. setPrimaryItem
 * keeps the menu visibility and user-visible hint on for the current page only.
 */
package com.velrodor.common.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.PagerAdapter;

import com.velrodor.common.webview.UPWebViewFragment;

import java.util.ArrayList;

public class UPCommonPagerAdapter extends PagerAdapter {
    private final ArrayList<String> mTitles = new ArrayList<>();
    /**
     * Parallel to mTitles; addFragment keeps both lists at the same index.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();
    public final FragmentManager mFragmentManager;
    /**
     * Opened lazily by instantiateItem or destroyItem and committed and cleared by finishUpdate.
     */
    public FragmentTransaction mCurTransaction = null;
    public Fragment mCurrentPrimaryItem = null;

    public UPCommonPagerAdapter(FragmentManager fm) {
        mFragmentManager = fm;
    }

    public void addFragment(String title, Fragment fragment) {
        mTitles.add(title);
        mFragments.add(fragment);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

        Fragment fragment = (Fragment) object;

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }
        if (object instanceof UPWebViewFragment) {
            mCurTransaction.hide(fragment);
        } else {
            mCurTransaction.detach(fragment);
        }
        // Forgets the primary page when it leaves, so setPrimaryItem later has no stale fragment
        // to clear.
        if (fragment == mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null;
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        if (mCurTransaction != null) {
            // Commits synchronously even after the state is saved, so queued adds and removals
            // take effect before the pager continues; the possible state loss is accepted.
            mCurTransaction.commitNowAllowingStateLoss();
            mCurTransaction = null;
        }
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        if (mCurTransaction == null) {
            mCurTransaction = mFragmentManager.beginTransaction();
        }

        // The tag is built from the container id and the position, since getItemId returns the
        // position; for container id 5 and position 2 the tag is "android:switcher:5:2".
        final long itemId = getItemId(position);
        Fragment fragment = getItem(position);
        final String name = makeFragmentName(container.getId(), itemId);

        // Do we already have this fragment?
        Fragment f = mFragmentManager.findFragmentByTag(name);
        // A tagged fragment is reused only when it is the same instance as the list entry; a
        // different fragment under that tag, such as one restored by the FragmentManager, is
        // removed and the list's fragment is added instead.
        if (f != null && f == fragment) {
            if (f instanceof UPWebViewFragment) {
                mCurTransaction.show(f);
            } else {
                mCurTransaction.attach(f);
            }
            fragment = f;
        } else {
            if (f != null) {
                mCurTransaction.remove(f);
            }

            mCurTransaction.add(container.getId(), fragment, name);
        }

        // Pages other than the primary one start with their menu hidden and hint false until
        // setPrimaryItem selects them.
        if (fragment != mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }

        return fragment;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment != mCurrentPrimaryItem) {
            if (mCurrentPrimaryItem != null) {
                mCurrentPrimaryItem.setMenuVisibility(false);
                mCurrentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            mCurrentPrimaryItem = fragment;
        }
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        // Fragments are added to the container by its id, so a pager without an id cannot host
        // them.
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    /**
     * Return the id of the item at the specified position.
     */
    public long getItemId(int position) {
        return position;
    }

    private static String makeFragmentName(int viewId, long id) {
        return "android:switcher:" + viewId + ":" + id;
    }
}
