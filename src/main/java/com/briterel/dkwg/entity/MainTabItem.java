/*
 * Builds the main screen tab list. getMainTabItem returns a new list of five tabs in a fixed
 * order: home, bigcast, note, ask, user. Each tab pairs a localized title from the given Context
 * with its Fragment class and its tab indicator drawable id. Items cannot be changed after
 * construction, since only getters are exposed.
 */
package com.briterel.dkwg.entity;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.briterel.dkwg.R;
import com.briterel.dkwg.ui.fragment.BigCastFragment;
import com.briterel.dkwg.ui.fragment.NoteFragment;
import com.briterel.dkwg.ui.fragment.QuestionFragment;
import com.briterel.dkwg.ui.fragment.UserFragment;
import com.briterel.dkwg.ui.fragment.home.HomeFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：主页面tab item
 */
public class MainTabItem implements Serializable {
    private String title;
    private int drawable;
    /**
     * Stored as a Class rather than an instance, so an item holds no Fragment object itself.
     */
    private Class<? extends Fragment> clazz;

    /**
     * Each call reads the strings again and builds a fresh list, so callers can change their copy
     * without affecting others; the list order sets the tab order.
     */
    public static List<MainTabItem> getMainTabItem(Context context) {
        List<MainTabItem> itemList = new ArrayList<>();
        itemList.add(new MainTabItem(context.getString(R.string.tab_main_home), HomeFragment.class, R.drawable.main_tabindicator_home));
        itemList.add(new MainTabItem(context.getString(R.string.tab_main_bigcast), BigCastFragment.class, R.drawable.main_tabindicator_bigcast));
        itemList.add(new MainTabItem(context.getString(R.string.tab_main_note), NoteFragment.class, R.drawable.main_tabindicator_note));
        itemList.add(new MainTabItem(context.getString(R.string.tab_main_ask), QuestionFragment.class, R.drawable.main_tabindicator_question));
        itemList.add(new MainTabItem(context.getString(R.string.tab_main_user), UserFragment.class, R.drawable.main_tabindicator_user));
        return itemList;
    }

    /**
     * Private, so every item made outside this class must come through the three-argument
     * constructor with all values given.
     */
    private MainTabItem() {
    }

    /**
     * Takes the title, then the class, then the drawable, which differs from the field order;
     * drawable is a resource id.
     */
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
