/*
 * Pages over a list of web page fragments, where the pager saves and destroys fragments that move
 * out of reach instead of keeping them all in memory.
 */
package com.example.geeklibrary.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.example.geeklibrary.view.fragment.webView.WebViewFragment;

import java.util.List;

/**
 * One web page fragment per page; pages out of reach release their web views.
 */
public class WebViewPagerAdapter extends FragmentStatePagerAdapter {
    private final List<WebViewFragment> fragments;

    public WebViewPagerAdapter(FragmentManager fm, List<WebViewFragment> fragments) {
        // With this behavior the current page receives setUserVisibleHint(true) and the others
        // receive false, so visibility-driven loading follows the swipes.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
