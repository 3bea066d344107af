package cn.com.zalronix.www.fcscsdklib.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Keeps the page above the soft keyboard on a full-screen window, where adjustResize has no
 * effect: the content is shrunk to the visible part of the window while the keyboard shows.
 */
public class KeyBoardListener {
    private final Activity activity;
    private View content;
    private FrameLayout.LayoutParams params;
    private int usableHeightPrevious;

    private KeyBoardListener(Activity activity) {
        this.activity = activity;
    }

    public static KeyBoardListener getInstance(Activity activity) {
        return new KeyBoardListener(activity);
    }

    public void init() {
        FrameLayout frame = activity.findViewById(android.R.id.content);
        if (frame == null || frame.getChildCount() == 0) {
            return;
        }
        content = frame.getChildAt(0);
        if (!(content.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            return;
        }
        params = (FrameLayout.LayoutParams) content.getLayoutParams();
        content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect visible = new Rect();
        content.getWindowVisibleDisplayFrame(visible);
        int usableHeight = visible.bottom;
        if (usableHeight == usableHeightPrevious) {
            return;
        }
        int fullHeight = content.getRootView().getHeight();
        int hidden = fullHeight - usableHeight;
        // More than a quarter of the window hidden means the keyboard is showing.
        params.height = hidden > fullHeight / 4 ? usableHeight : FrameLayout.LayoutParams.MATCH_PARENT;
        content.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
