/*
 * Keeps an ordered list of tab items and the index of the selected one.
 */
package app.tabs;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * tab管理器
 *
 */
public class TabManager {

    public Context context;
    public List<TabItem> items;
    /**
     * Starts at 0 and is never checked against the list or adjusted when items are removed, so
     * callers must keep it in range.
     */
    public int selectedIndex;


    public TabManager(Context context) {
        this.context = context;
        this.items = new ArrayList<>();
    }


    public void addItem(TabItem item) {
        items.add(item);
    }


    public Context getContext() {
        return context;
    }


    public TabItem getItem(int index) {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return items.get(index);
    }


    public List<TabItem> getItems() {
        return items;
    }


    public int getSelectedIndex() {
        return selectedIndex;
    }


    public void removeItem(TabItem item) {
        items.remove(item);
    }


    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
