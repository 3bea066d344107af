/*
 * Static hook for passing a tab click to a listener; it returns false.
 */
package com.briterel.tab;

import android.view.View;

final public class TabClickDispatcher {

    public static boolean dispatchClickTab(RootFragment.TabListener listener, int layer, View tabView, int position) {
        return false;
    }

}
