/*
 * Shows a full-screen guide overlay that darkens the activity except for rounded-rectangle holes,
 * with optional caller views laid over the mask. showPopup builds a focusable PopupWindow anchored
 * at the decor view's origin, and createLayout fills it with a HoleMaskView plus the extra views.
 * HoleMaskView redraws the translucent mask by subtracting each hole from a full-size rectangle.
 * It also turns a completed back-key press into popup.dismiss(). However the popup closes, the
 * dismiss listener forwards to the caller's DismissCallback through notifyDismiss.
 */
package com.rendatro.qcy.ui.view.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;

public class GuideMaskPopup {

    
    /**
     * holes and radius are read in step by index, so radius needs at least one entry per hole.
     * views may be null or hold null entries, and callback may be null. Returns the shown popup so
     * the caller can dismiss it.
     */
    public PopupWindow showPopup(Activity activity, RectF[] holes, View[] views, float[][] radius, DismissCallback callback) {
        PopupWindow popupWindow = new PopupWindow(activity);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // An empty ColorDrawable gives the window a transparent background, so only the mask
        // view's paint darkens the screen.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置焦点
        popupWindow.setFocusable(true);
        //点击弹窗外，是否可以消失
        popupWindow.setOutsideTouchable(false);

        popupWindow.update();
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // With clipping off, the popup may extend beyond the screen bounds instead of being fitted
        // inside them.
        popupWindow.setClippingEnabled(false);
        // Every dismissal path, including the back key handled in HoleMaskView, reaches the callback
        // through this listener.
        popupWindow.setOnDismissListener(() -> {
            notifyDismiss(callback);
        });
        popupWindow.setContentView(createLayout(activity, holes, views, radius, popupWindow));
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

        return popupWindow;
    }

    /**
     * The mask is added first and the caller's views after it, so those views draw above the
     * darkened area and get touches before the mask.
     */
    public final FrameLayout createLayout(Activity activity, RectF[] holes, View[] views, float[][] radius, PopupWindow popupWindow) {
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.addView(new HoleMaskView(activity, holes, radius, popupWindow), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (views != null) {
            for (int i = 0; i < views.length; i++) {
                if (views[i] != null) {
                    frameLayout.addView(views[i]);
                }
            }
        }
        return frameLayout;
    }

    public static void notifyDismiss(DismissCallback callback) {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    public interface DismissCallback {
        void onDismiss();
    }

    public static class HoleMaskView extends View {

        /**
         * ARGB black with alpha 0x99, about 60% opaque, so the page stays visible through the
         * mask.
         */
        public static final int MASK_COLOR = 0x99000000;

        public final Paint paint;
        /**
         * Hole bounds in this view's coordinates; must be non-null, since onDraw iterates it
         * directly.
         */
        public final RectF[] holes;
        public final RectF rect = new RectF();
        public final Path holePath = new Path();
        public final Path holeClip;
        public PopupWindow popup;
        /**
         * One array per hole, each holding the eight x/y corner-radius values that
         * Path.addRoundRect expects, indexed alongside holes.
         */
        public float[][] radii;

        public HoleMaskView(@NonNull Context context, RectF[] holes, float[][] radii, PopupWindow popup) {
            super(context);
            this.holes = holes;
            this.popup = popup;

            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(MASK_COLOR);

            holeClip = new Path();

            this.radii = radii;
        }

        @Override
        public void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The outer rectangle is rebuilt on each draw from the measured size, so a size change
            // needs no extra handling here.
            rect.set(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            holePath.reset();
            holePath.addRect(rect, Path.Direction.CCW);

            for (int i = 0; i < holes.length; i++) {
                // 挖一个空
                holeClip.reset();
                holeClip.addRoundRect(holes[i], radii[i], Path.Direction.CCW);
                // DIFFERENCE removes the rounded hole from the accumulated path; overlapping holes
                // cut the same area twice, leaving one combined opening.
                holePath.op(holeClip, Path.Op.DIFFERENCE);
            }
            canvas.drawPath(holePath, paint);
        }

        @Override
        public boolean onKeyPreIme(int keyCode, KeyEvent event) {
            // Because the popup is focusable, the back key reaches this view before the activity.
            // The down event is only tracked, and dismissal waits for the matching up, so a press
            // that started elsewhere does not close the guide.
            if (keyCode == KeyEvent.KEYCODE_BACK && popup != null && popup.isShowing()) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.startTracking(event, this);
                    }
                    return true;
                } else if (event.getAction() == KeyEvent.ACTION_UP) {
                    KeyEvent.DispatcherState state = getKeyDispatcherState();
                    if (state != null) {
                        state.handleUpEvent(event);
                    }
                    // handleUpEvent marks the up event as tracking only when it matches the
                    // tracked down. A cancelled or untracked press falls through to the default
                    // handling.
                    if (event.isTracking() && !event.isCanceled()) {
                        if (popup != null && popup.isShowing()) {
                            popup.dismiss();
                        }
                        return true;
                    }
                }
            }
            return super.onKeyPreIme(keyCode, event);
        }

        @Override
        public void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
        }
    }
}
