/*
 * Declares a no-argument callback that guide code can invoke for an action.
 */
package com.rendatro.qcy.ui.view.guide;

public interface GuideCallback {

    void onAction();

}
