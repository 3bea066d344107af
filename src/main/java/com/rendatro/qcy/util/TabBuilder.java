/*
 * Collects Tab entries in insertion order through chained calls, either a tab made from a title,
 * fragment class and arguments or a label grouping a list of sub-tabs.
 */
package com.rendatro.qcy.util;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.briterel.tab.Tab;

import java.util.ArrayList;

public class TabBuilder {
    public final ArrayList<Tab> tabs = new ArrayList<>();

    public TabBuilder addFragmentTab(Object title, Class<? extends Fragment> cls, Bundle args) {
        Tab tab = new Tab(title, cls, args);
        tabs.add(tab);
        return this;
    }

    public TabBuilder addTabGroup(Object label, ArrayList<Tab> subTabs) {
        Tab tab = new Tab(label, subTabs);
        tabs.add(tab);
        return this;
    }

    /**
     * Returns the builder's own list, so later add calls still change what a caller holds.
     */
    public ArrayList<Tab> getTabs() {
        return tabs;
    }
}
