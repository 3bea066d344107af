package com.rendatro.qcy.ui.view;

/**
 * Taps on the live room's bottom bar ({@link LiveBottomLayout}): the comment entry, the like
 * button, and the "only the anchor" filter (with its new state).
 */
public interface OnLiveLikeClickListener {
    void onCommentClick();

    void onLikeClick();

    void onFilterChanged(boolean checked);
}
