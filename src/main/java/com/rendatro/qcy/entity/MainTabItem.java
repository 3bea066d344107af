/*
 * Describes the main screen's tabs: getMainTabItem builds the fixed list of five, each pairing a
 * title resolved from the Context, the Fragment class to show and a drawable resource id, and
 * callers read them back through the three getters.
 */
package com.rendatro.qcy.entity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.fragment.BigCastLiveFragment;
import com.rendatro.qcy.ui.fragment.home.HomeFragment;
import com.rendatro.qcy.ui.fragment.market.MarketFragment;
import com.rendatro.qcy.ui.fragment.news.NewsFragment;
import com.rendatro.qcy.ui.fragment.user.UserFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 主界面tab标签的实体类，用于标签内容
 */

public class MainTabItem implements Serializable {
    private String title;

    /**
     * The Fragment class for the tab, not an instance of it.
     */
    private Class<? extends Fragment> clazz;
    private int drawable;

    /**
     * Private, so outside code must supply title, fragment class and icon through the
     * three-argument constructor.
     */
    private MainTabItem() {

    }

    /**
     * Builds a new list on every call; the order of the add calls (home, live, market, news, user)
     * is the order of the list. The Context is needed only to resolve the title strings.
     */
    public static List<MainTabItem> getMainTabItem(Context mContext) {
        List<MainTabItem> mainTabItems = new ArrayList<>();
        mainTabItems.add(new MainTabItem(mContext.getString(R.string.tab_main_home),
                HomeFragment.class, R.drawable.main_tabindicator_home));
        mainTabItems.add(new MainTabItem(mContext.getString(R.string.tab_main_live),
                BigCastLiveFragment.class, R.drawable.main_tabindicator_live));
        mainTabItems.add(new MainTabItem(mContext.getString(R.string.tab_main_self_stock),
                MarketFragment.class, R.drawable.main_tabindicator_market));
        mainTabItems.add(new MainTabItem(mContext.getString(R.string.tab_main_news),
                NewsFragment.class, R.drawable.main_tabindicator_news));
        mainTabItems.add(new MainTabItem(mContext.getString(R.string.tab_main_user),
                UserFragment.class, R.drawable.main_tabindicator_user));
        return mainTabItems;
    }

    public MainTabItem(String title, Class<? extends Fragment> clazz, int drawable) {
        this.title = title;
        this.clazz = clazz;
        this.drawable = drawable;
    }

    public Class<? extends Fragment> getClazz() {
        return clazz;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getTitle() {
        return title;
    }

}
