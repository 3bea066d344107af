/*
 * ViewPager that turns a short tap into a page selection. dispatchTouchEvent records where a touch
 * starts; on a release within TOUCH_SLOP it asks findItemViewAt which page lies under the finger,
 * moves to that page and passes the page to the registered OnClickItemListener. Pages are
 * identified by a MakeInvitletterActivity.CoverTag set as each child's tag, whose index is the
 * page position. The event is always forwarded to the base ViewPager too, so swiping still works.
 */
package com.rendatro.qcy.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rendatro.qcy.ui.activity.invite.MakeInvitletterActivity;

public class ClipViewPager extends ViewPager {
    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnClickItemListener {
        void onItemClick(View view);
    }

    public OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    /**
     * 返回当前触摸位置的view
     */
    public final View findItemViewAt(MotionEvent ev) {

        int childCount = this.getChildCount();
        int curPos = this.getCurrentItem();
        int[] location = new int[2];
        for (int i = 0; i < childCount; i++) {
            View childView = this.getChildAt(i);
            // One untagged child ends the search with null even if a later child would match, so
            // every page view must carry a CoverTag.
            if (!(childView.getTag() instanceof MakeInvitletterActivity.CoverTag)) {
                return null;
            }
            MakeInvitletterActivity.CoverTag tag = (MakeInvitletterActivity.CoverTag) childView.getTag();
            int pos = tag.index;
            // 这个location是获取的屏幕上的绝对位置
            childView.getLocationOnScreen(location);
            int left = location[0];
            int top = location[1];
            int right = location[0] + childView.getWidth();
            int bottom = location[1] + childView.getHeight();
            if (pos < curPos) {
                // 在左边的往左移动缩小部分的一半
                double leftShiftPx = childView.getWidth() * (1 - MIN_SCALE) * 0.5 + childView.getWidth() * Math.abs(0f) * 0.5;
                right -= leftShiftPx;
                left -= leftShiftPx;
            } else if (pos == curPos) {
                left += childView.getWidth() * Math.abs(0f);
            } else if (pos > curPos) {
                double leftShiftPx = childView.getWidth() * Math.abs(0f) * 0.5;
                right -= leftShiftPx;
                left -= leftShiftPx;
            }
            float x = ev.getRawX();
            float y = ev.getRawY();
            if (x > left
                    && x < right
                    && y > top
                    && y < bottom) {
                return childView;
            }
        }
        return null;
    }

    //设置防误触偏移量
    public static final float TOUCH_SLOP = 10;
    public float downX;
    public float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            float currentX = ev.getX();
            float currentY = ev.getY();
            // Movement is measured in pixels on each axis. Example: a touch down at (100, 50) and
            // up at (108, 55) stays within 10 and counts as a tap, while up at (120, 50) counts as
            // a swipe.
            if (Math.abs(currentX - downX) > TOUCH_SLOP || Math.abs(currentY - downY) > TOUCH_SLOP) {
                return super.dispatchTouchEvent(ev);
            }
            View childView = findItemViewAt(ev);
            if (childView != null && childView.getTag() instanceof MakeInvitletterActivity.CoverTag) {
                int pos = ((MakeInvitletterActivity.CoverTag) childView.getTag()).index;
                if (this.getCurrentItem() != pos) {
                    // The pager moves to the tapped page before notifying, so the listener already
                    // sees that page as current.
                    this.setCurrentItem(pos);
                }
                if (onClickItemListener != null) {
                    // 注意，这回调的是setTag参数的View对象
                    onClickItemListener.onItemClick(childView);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public final static float MIN_SCALE = 0.9f;
    public final static float MAX_SCALE = 1f;
}
