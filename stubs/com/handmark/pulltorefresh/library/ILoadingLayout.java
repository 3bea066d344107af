/*
 * Stand-in for the Android-PullToRefresh library (modified fork; not served by the registry):
 * the text part of the pull header, written from what the app calls.
 */
package com.handmark.pulltorefresh.library;

public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);
}
