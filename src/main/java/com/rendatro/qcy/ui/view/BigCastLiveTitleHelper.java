/*
 * Static helper with one title-handling entry point that takes a title listener; its body performs
 * no action.
 */
package com.rendatro.qcy.ui.view;

public final class BigCastLiveTitleHelper {
    public static void handleTitle(BigCastLiveTitleView.BigCastLiveTitleListener listener) {

    }
}
