/*
 * Implemented by an owner that supplies the tab click and tab lifecycle listeners.
 */
package com.briterel.tab;

public interface TabHost {

    RootFragment.TabListener getTabListener();

    TabLifecycleListener getTabLifecycleListener();

}
