/*
 * Detects the soft keyboard showing or hiding by tracking the height of the window's visible frame
 * on each global layout of the activity's decor view. The first layout only records the height.
 * After that, a drop of more than 200 pixels reports onKeyboardShown with the drop, and a rise of
 * more than 200 reports onKeyboardHidden with the rise. Smaller changes are ignored and do not
 * update lastHeight.
 */
package com.rendatro.qcy.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardHeightWatcher {
    public View decorView;
    public KeyboardListener listener;
    public int lastHeight;

    public KeyboardHeightWatcher(Activity context) {
        decorView = context.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 判断窗口可见区域大小
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                // 可见区域高度变化超过200时，视为软键盘弹出或收起
                int h1 = r.height();
                // Zero means no height has been recorded yet, so the first layout only stores the
                // visible height.
                if (lastHeight == 0) {
                    lastHeight = h1;
                } else {
                    if (lastHeight == h1) {
                        //和上次一样，不细分了
                    } else if (lastHeight - h1 > 200) {
                        if (listener != null) {
                            listener.onKeyboardShown(lastHeight - h1);
                        }
                        lastHeight = h1;
                    } else if (h1 - lastHeight > 200) {
                        if (listener != null) {
                            listener.onKeyboardHidden(h1 - lastHeight);
                        }
                        lastHeight = h1;

                    }
                }
            }
        });
    }

    /**
     * The watcher is not kept by the caller; it stays alive through the layout listener registered
     * on the decor view.
     */
    public static void attach(Activity context, KeyboardListener listener) {
        new KeyboardHeightWatcher(context).setListener(listener);
    }

    public final void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardHidden(int height);

        void onKeyboardShown(int height);
    }
}
