/*
 * Builds the home tool bar's item views on top of ToolsBarView and pins the bar's height once the
 * user touches it. Each item view is inflated from the item layout, and the item's fields decide
 * its border, badge overlay, subtitle sign, icon source and click target. Badged items start the
 * frame animation behind their live-status image, and that drawable is kept in animationDrawables
 * so that visibility changes can start or stop every tracked animation together. setData clears
 * that list before it passes new rows, columns and items to the superclass. A touch-down stores
 * the current height in savedHeight, and every later measure pass forces that height onto this
 * view and onto the view pager's parent.
 */
package com.rendatro.qcy.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.ButtonInfo;
import com.rendatro.qcy.ui.widget.NiceImageView;
import com.rendatro.qcy.ui.widget.ToolsBarView;
import com.briterel.router.Router;

import app.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeToolBarView extends ToolsBarView {


    public HomeToolBarView(@NonNull Context context) {
        this(context, null);
    }

    public HomeToolBarView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeToolBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HomeToolBarView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public int getItemLayoutRes() {
        return R.layout.item_home_toolsbar;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.layout_home_toolsbar_view;
    }

    @Override
    public void addIndicatorDots(ViewGroup parent, int pageCount, int selectedIndex) {
        super.addIndicatorDots(parent, pageCount, selectedIndex);
    }

    @Override
    public View createItemView(ViewGroup parent, ToolItem item, int row_count) {
        // The item views are inflated without attaching them to parent. liveStatus must have an
        // AnimationDrawable background, or the cast on the next lines throws ClassCastException.
        View result = inflater.inflate(getItemLayoutRes(), parent, false);
        TextView title = (TextView) result.findViewById(R.id.title);
        NiceImageView image = (NiceImageView) result.findViewById(R.id.image);
        TextView sign = (TextView) result.findViewById(R.id.sign);
        View signLayout = result.findViewById(R.id.signLayout);
        View view = result.findViewById(R.id.isLive);
        ImageView liveStatus = (ImageView) result.findViewById(R.id.liveStatus);
        AnimationDrawable animationDrawable = (AnimationDrawable) liveStatus.getBackground();
        // A badged item registers its animation so that setAnimationsRunning reaches it, and it
        // gets a wider border. An unbadged item unregisters and stops its animation and gets a 1.0
        // border.
        if (item.badged) {
            animationDrawables.add(animationDrawable);
            animationDrawable.start();
            image.setBorderColor(Color.parseColor("#D70007"));
            image.setBorderWidth(1.5f);
        } else {
            animationDrawables.remove(animationDrawable);
            animationDrawable.stop();
            image.setBorderWidth(1.0f);
        }
        view.setVisibility(item.badged ? View.VISIBLE : View.GONE);
        liveStatus.setVisibility(item.badged ? View.VISIBLE : View.GONE);
        // A mask color of 0 clears the overlay on unbadged items.
        image.setMaskColor(item.badged ? Color.parseColor("#66000000") : 0);
        title.setText(item.getTitle());

        if (!TextUtils.isEmpty(item.getSubtitle())) {
            sign.setVisibility(View.VISIBLE);
            sign.setText(item.getSubtitle());
            signLayout.setVisibility(View.VISIBLE);
            // A one-character subtitle gets the first background and anything longer gets the
            // second, so "A" uses bg1 and "AB" uses bg2.
            signLayout.setBackgroundResource(item.getSubtitle().length() == 1 ? R.drawable.home_toolsbar_sign_bg1 : R.drawable.home_toolsbar_sign_bg2);
        } else {
            sign.setVisibility(View.GONE);
            // INVISIBLE rather than GONE keeps the sign's space in the layout, so items with and
            // without a subtitle stay the same size.
            signLayout.setVisibility(View.INVISIBLE);
        }
        result.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.getInstance().navigateByPath(getContext(), item.getLink());
            }
        });
        // This runs after the badge step, so a disabled item loses the border widths set above. A
        // non-zero iconRes takes priority over the image URL, and every other case loads the URL
        // with the avatar placeholder.
        if (!item.enabled) {
            image.setBorderWidth(0);
            image.setInnerBorderWidth(0);
            int iconResouce = item.iconRes;
            if (iconResouce != 0) {
                image.setImageResource(item.iconRes);
            } else {
                ImageLoader.loadUrlWithPlaceholder(image.getContext(), item.getImageUrl(), image, R.drawable.default_person_avatar);
            }
        } else {
            ImageLoader.loadUrlWithPlaceholder(image.getContext(), item.getImageUrl(), image, R.drawable.default_person_avatar);
        }
        return result;
    }

    @Override
    public void goToPage(int page, int offset) {
        super.goToPage(page, offset);
    }

    /**
     * Stays 0 until the first touch-down, and while it is 0 onMeasure keeps the superclass's
     * measurement.
     */
    public int savedHeight;

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int height = getMeasuredHeight();
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        if (savedHeight > 0) {
            // Overrides the height the superclass just measured. The view pager's parent then gets
            // the same fixed height, and a new MATCH_PARENT layout params object is created when
            // it has none yet.
            setMeasuredDimension(getMeasuredWidth(), savedHeight);
            View parent = (View) getViewPager().getParent();
            ViewGroup.LayoutParams lp = parent.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = savedHeight;
            parent.setLayoutParams(lp);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Records the height on screen when a touch starts, so that later measure passes (for
            // example while paging) keep this height.
            savedHeight = getHeight();
        }
        return super.onTouchEvent(event);
    }


    /**
     * Holds the animations of badged item views that are currently registered. setData empties it,
     * and createItemView adds to or removes from it.
     */
    public List<AnimationDrawable> animationDrawables = new ArrayList<>();

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Any value other than VISIBLE, whether INVISIBLE or GONE, stops every tracked animation.
        // The visibility argument belongs to changedView, which can be this view or one of its
        // ancestors.
        if (visibility == View.VISIBLE) {
            setAnimationsRunning(true);
        } else {
            setAnimationsRunning(false);
        }
    }

    public final void setAnimationsRunning(boolean running) {
        for (AnimationDrawable drawable : animationDrawables) {
            if (running) {
                drawable.start();
            } else {
                drawable.stop();
            }
        }
    }

    public void setData(List<ButtonInfo> buttons, int rowCount, int columnCount) {
        // Clearing first means only drawables registered by item views created after this call are
        // started or stopped.
        animationDrawables.clear();
        this.setRowColumnCount(rowCount, columnCount);
        this.setItems(ButtonInfo.makeToolsItem(buttons), 0);
    }
}
