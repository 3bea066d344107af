/*
 * Builds a vertical Android header bar: a spacer as tall as the status bar on top, an inflated row
 * of left, middle and right containers, and an optional elevation line below. A bit mask of FLAG_
 * values passed to setFlags empties the three containers, chooses which are shown and creates the
 * back button and title views. The setters for titles, icons, tabs and menus act only when their
 * flag is set, so setFlags must run before them. Each view added through addToContainer arms a
 * one-shot layout listener that pads the middle container so it stays centered. Builder derives
 * the mask from which arguments are non-null, then calls setFlags and the setters in order.
 */
package com.briterel.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import com.rendatro.qcy.util.StatusBarUtils;

/**
 * Header bar whose content is controlled by the flags bit mask. The three container fields are
 * filled by bindViews and are used by nearly every method, so bindViews must complete before any
 * of them runs.
 */
public class HeaderLayout extends LinearLayout {

    /**
     * Zero mask, which leaves all three containers empty and hidden after setFlags.
     */
    public static final int FLAG_NONE = 0;

    /**
     * Single-bit flags that can be OR-ed together, for example FLAG_BACK_BUTTON | FLAG_LEFT_TITLE
     * == 3.
     */
    public static final int FLAG_BACK_BUTTON = 1;
    public static final int FLAG_LEFT_TITLE = 1 << 1;
    public static final int FLAG_MIDDLE_TITLE = 1 << 2;
    public static final int FLAG_ICONS = 1 << 3;
    public static final int FLAG_MENUS = 1 << 4;
    public static final int FLAG_TABS = 1 << 5;

    public LinearLayout leftContainer, middleContainer, rightContainer;

    public int flags;
    public View rootView;
    public LayoutInflater inflater;

    /**
     * Targets for addToContainer; any other value adds nothing but still arms the padding
     * listener.
     */
    public static final int POSITION_LEFT = 1;
    public static final int POSITION_MIDDLE = 2;
    public static final int POSITION_RIGHT = 3;

    /**
     * Height in pixels of the line added under the bar, read from the action_bar_elevation
     * attribute; 0 means no line is added.
     */
    public int elevation;

    /**
     * Requested state of the status bar spacer; onLayout reapplies it on every layout pass.
     */
    public boolean showStatusBar = false;

    public View statusBarView;

    /**
     * Reused by setShowStatusBar as the output of getGlobalVisibleRect.
     */
    public final Rect statusBarRect = new Rect();

    public HeaderLayout(Context context) {
        this(context, null);
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeaderLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public HeaderLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Falls back to the ActionBarLayout style when the caller passes 0 as defStyleRes.
        super(context, attrs, defStyleAttr, defStyleRes == 0 ? R.style.ActionBarLayout : defStyleRes);
        init(context, attrs);
    }

    /**
     * Static accessors for the containers; Builder.applyAll uses getLeftContainer to reach the
     * back button.
     */
    public static LinearLayout getRightContainer(HeaderLayout layout) {
        return layout.rightContainer;
    }

    public static LinearLayout getLeftContainer(HeaderLayout layout) {
        return layout.leftContainer;
    }

    public static LinearLayout getMiddleContainer(HeaderLayout layout) {
        return layout.middleContainer;
    }

    /**
     * Reads the two styleable attributes, with defaults false and 0, then inflates the header. The
     * order matters, because bindViews reads elevation while it builds the views.
     */
    public void init(Context context, AttributeSet attrs) {
        setId(R.id.common_actionbar);
        setOrientation(VERTICAL);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout, 0, 0);
        showStatusBar = a.getBoolean(R.styleable.HeaderLayout_show_status_bar, false);
        elevation = a.getDimensionPixelSize(R.styleable.HeaderLayout_action_bar_elevation, 0);
        a.recycle();

        inflater = LayoutInflater.from(context);
        // With a non-null root and attachToRoot defaulting to true, inflate attaches the layout to
        // this view and returns the root, so rootView is this HeaderLayout itself.
        rootView = inflater.inflate(R.layout.common_header, this);
        bindViews();
    }

    /**
     * Looks up the three containers, inserts the status bar spacer at index 0 so it sits above the
     * inflated row, and appends the elevation line last so it sits below.
     */
    public void bindViews() {
        leftContainer = findInflatedView(R.id.header_layout_leftview_container);
        middleContainer = findInflatedView(R.id.header_layout_middleview_container);
        rightContainer = findInflatedView(R.id.header_layout_rightview_container);

        // Spacer placed above the bar, as tall as the status bar
        statusBarView = new View(getContext());
        LayoutParams statusBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getContext()));
        statusBarView.setVisibility(View.GONE);
        addView(statusBarView, 0, statusBarParams);

        // The line's height equals elevation, so an attribute value of 4px gives a 4px strip in a
        // fixed color.
        if (elevation > 0) {
            View view = new View(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, elevation);
            view.setBackgroundColor(Color.parseColor("#f2f2f2"));
            addView(view, params);
        }
    }

    /**
     * Left and middle views are appended in call order, while right views are inserted at index 0,
     * so each new right view appears before the earlier ones. setMenu relies on this when it adds
     * its views in reverse.
     */
    public final void addToContainer(View view, int position) {
        if (position == POSITION_LEFT) {
            leftContainer.addView(view);
        } else if (position == POSITION_MIDDLE) {
            middleContainer.addView(view);
        } else if (position == POSITION_RIGHT) {
            rightContainer.addView(view, 0);
        }

        // Registered after every add so the centering padding is recomputed once the new view has
        // been measured.
        getViewTreeObserver().addOnGlobalLayoutListener(paddingListener);
    }

    // Pads the middle container on both sides by the wider of the side containers so it stays centered
    public final ViewTreeObserver.OnGlobalLayoutListener paddingListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removes itself first, so it runs once for each registration and does not repeat on
            // later layouts. Example: left 120px wide and right 80px wide gives 120px of padding
            // on both sides of the middle container.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int textWidth = Math.max(rightContainer.getWidth(), leftContainer.getWidth());
            middleContainer.setPadding(textWidth, 0, textWidth, 0);
        }
    };

    /**
     * Searches the whole header, because rootView is this view, so the id must be unique within
     * it.
     */
    public <T extends View> T findInflatedView(int viewId) {
        return rootView.findViewById(viewId);
    }

    /**
     * Both dispatchers ignore a null listener, so clicks still work when the caller passes none.
     */
    public static void onMenuClick(OnIconClickListener listener, int position, View v) {
        if (listener != null) listener.onClick(v, position);
    }

    public static void onIconClick(OnIconClickListener listener, int position, View v) {
        if (listener != null) listener.onClick(v, position);
    }

    public int getFlags() {
        return flags;
    }

    /**
     * Rebuilds the bar from scratch: the old children of all containers are dropped and titles or
     * back buttons are recreated, so text, colors and listeners set earlier are lost and must be
     * applied again.
     */
    public void setFlags(int val) {
        flags = val;

        leftContainer.removeAllViews();
        middleContainer.removeAllViews();
        rightContainer.removeAllViews();

        // Any value ANDed with 0 is 0, so this branch runs on every call. All three containers
        // start hidden, and each flag block below shows the container it uses.
        if ((flags & FLAG_NONE) == 0) {
            leftContainer.setVisibility(GONE);
            middleContainer.setVisibility(GONE);
            rightContainer.setVisibility(GONE);
        }

        // The back button is added first, which makes it child 0 of leftContainer;
        // setBackButtonColor, setBackButtonResource and Builder.applyAll read it at that index.
        if ((flags & FLAG_BACK_BUTTON) != 0) {
            leftContainer.setVisibility(VISIBLE);
            View v = createBackButton();
            v.setId(R.id.actionbar_backbtn);
            addToContainer(v, POSITION_LEFT);
        }

        if ((flags & FLAG_LEFT_TITLE) != 0) {
            leftContainer.setVisibility(VISIBLE);
            LinearLayout titleView = (LinearLayout) inflater.inflate(R.layout.common_header_titleview, leftContainer, false);
            titleView.setId(R.id.actionbar_title);
            // Without a back button the title gets a left margin of action_btn_margin. With one,
            // the button's own padding already separates the title from the edge.
            if ((flags & FLAG_BACK_BUTTON) == 0) {
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                int marginLeft = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
                params.leftMargin = marginLeft;
                titleView.setLayoutParams(params);
            }
            addToContainer(titleView, POSITION_LEFT);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }

        // Uses the same id as the left title, so setTitleText and setTitleTextColor find each
        // title by searching inside its own container.
        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            middleContainer.setVisibility(VISIBLE);
            LinearLayout titleView = (LinearLayout) inflater.inflate(R.layout.common_header_titleview, middleContainer, false);
            titleView.setId(R.id.actionbar_title);
            addToContainer(titleView, POSITION_MIDDLE);
            titleView.setGravity(Gravity.CENTER);
        }

        // At this point leftContainer holds only views created above, so the loop keeps the back
        // button and title. Icons themselves are added later by setIcon.
        if ((flags & FLAG_ICONS) != 0) {
            leftContainer.setVisibility(VISIBLE);
            for (int i = 0; i < leftContainer.getChildCount(); i++) {
                if (leftContainer.getChildAt(i).getId() != R.id.actionbar_backbtn
                        && leftContainer.getChildAt(i).getId() != R.id.actionbar_title) {
                    leftContainer.removeViewAt(i);
                }
            }
        }

        // Tabs and menus only make their container visible and empty here; setTab and setMenu add
        // the views afterwards.
        if ((flags & FLAG_TABS) != 0) {
            middleContainer.setVisibility(VISIBLE);
            middleContainer.removeAllViews();
        }

        if ((flags & FLAG_MENUS) != 0) {
            rightContainer.setVisibility(VISIBLE);
            rightContainer.removeAllViews();
        }
    }

    /**
     * Inflates with leftContainer as parent only to get matching layout params and does not attach
     * the view; the caller adds it. Padding is equal on both sides, and FIT_START aligns the image
     * to the start of its bounds.
     */
    public final View createBackButton() {
        View v = inflater.inflate(R.layout.common_header_imagebutton, leftContainer, false);
        ImageView btnView = v.findViewById(R.id.button);
        btnView.setScaleType(ImageView.ScaleType.FIT_START);
        int btnMargin = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
        v.setPadding(btnMargin, 0, btnMargin, 0);
        return v;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        setShowStatusBar(showStatusBar);
    }

    @Override
    public void setOrientation(int orientation) {
        if (orientation != VERTICAL) {
            throw new IllegalArgumentException("HeaderLayout is always vertical and does not support horizontal orientation");
        }
        super.setOrientation(orientation);
    }

    /**
     * Requires FLAG_BACK_BUTTON in the current flags, since it takes child 0 of leftContainer as
     * the button. mutate() keeps the tint from reaching other users of the same drawable state.
     */
    public void setBackButtonColor(@ColorInt int color) {
        if ((flags & FLAG_BACK_BUTTON) != 0) {
            ImageView btnView = leftContainer.getChildAt(0).findViewById(R.id.button);
            Drawable drawable = btnView.getDrawable();
            if (drawable != null) drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    public void setBackButtonResource(@DrawableRes int id) {
        if ((flags & FLAG_BACK_BUTTON) != 0) {
            ImageView btnView = leftContainer.getChildAt(0).findViewById(R.id.button);
            btnView.setImageResource(id);
        }
    }

    public void setTitleText(CharSequence title) {
        setTitleText(title, null);
    }

    /**
     * Updates whichever of the left and middle titles exist, and both get the same text. A null
     * subTitle hides the subtitle view; a non-null one only sets its text.
     */
    public void setTitleText(CharSequence title, CharSequence subTitle) {
        if ((flags & FLAG_LEFT_TITLE) != 0) {
            View headerTitle = leftContainer.findViewById(R.id.actionbar_title);
            TextView titleView = headerTitle.findViewById(R.id.title);
            TextView subTitleView = headerTitle.findViewById(R.id.subtitle);

            titleView.setText(title);

            if (subTitle == null) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(subTitle);
            }
        }

        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            View headerTitle = middleContainer.findViewById(R.id.actionbar_title);
            TextView titleView = headerTitle.findViewById(R.id.title);
            TextView subTitleView = headerTitle.findViewById(R.id.subtitle);

            titleView.setText(title);

            if (subTitle == null) {
                subTitleView.setVisibility(View.GONE);
            } else {
                subTitleView.setText(subTitle);
            }
        }
    }

    /**
     * Applies one color to both title and subtitle in every title that exists under the current
     * flags.
     */
    public void setTitleTextColor(@ColorInt int color) {
        if ((flags & FLAG_LEFT_TITLE) != 0) {
            View headerTitle = leftContainer.findViewById(R.id.actionbar_title);
            TextView titleView = headerTitle.findViewById(R.id.title);
            TextView subTitleView = headerTitle.findViewById(R.id.subtitle);

            titleView.setTextColor(color);
            subTitleView.setTextColor(color);
        }

        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            View headerTitle = middleContainer.findViewById(R.id.actionbar_title);
            TextView titleView = headerTitle.findViewById(R.id.title);
            TextView subTitleView = headerTitle.findViewById(R.id.subtitle);

            titleView.setTextColor(color);
            subTitleView.setTextColor(color);
        }
    }

    /**
     * Does nothing unless FLAG_ICONS is set. It first removes earlier icons, keeping the back
     * button and title, and the i-- re-checks the index after each removal, so adjacent icons are
     * not skipped.
     */
    public void setIcon(final OnIconClickListener listener, View... icons) {
        if ((flags & FLAG_ICONS) != 0) {
            for (int i = 0; i < leftContainer.getChildCount(); i++) {
                if (leftContainer.getChildAt(i).getId() != R.id.actionbar_backbtn && leftContainer.getChildAt(i).getId() != R.id.actionbar_title) {
                    leftContainer.removeViewAt(i);
                    i--;
                }
            }

            if (icons != null) {
                for (int i = 0; i < icons.length; i++) {
                    View v = icons[i];
                    // Each icon's click reports its position in the icons array. For example, the
                    // second icon calls the listener with index 1, whatever views come before it
                    // in the container.
                    addToContainer(v, POSITION_LEFT);
                    int index = i;
                    v.setOnClickListener(v1 -> onIconClick(listener, index, v1));
                }
            }
        }
    }

    public void setIconColor(@ColorInt int color) {
        if ((flags & FLAG_ICONS) != 0) {
            for (int i = 0; i < leftContainer.getChildCount(); i++) {
                View iconView = leftContainer.getChildAt(i);
                if (iconView.getId() != R.id.actionbar_backbtn && iconView.getId() != R.id.actionbar_title) {
                    View imageView = iconView.findViewById(R.id.button);
                    if (imageView instanceof TextView) {
                        ((TextView) imageView).setTextColor(color);
                    } else if (imageView instanceof ImageView) {
                        ((ImageView) imageView).setColorFilter(color);
                    }
                }
            }
        }
    }

    /**
     * Wraps each string in an inflated text button padded action_btn_margin on the left, then
     * passes them to the View overload. That overload ignores them unless FLAG_ICONS is set.
     */
    public void setIcon(final OnIconClickListener listener, final CharSequence... icons) {
        if (icons != null) {
            List<View> views = new ArrayList<>(icons.length);
            int btnMargin = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
            for (CharSequence ti : icons) {
                View v = inflater.inflate(R.layout.common_header_textbutton, rightContainer, false);
                v.setPadding(btnMargin, 0, 0, 0);
                TextView textView = v.findViewById(R.id.button);
                textView.setText(ti);
                views.add(v);
            }

            View[] buttons = new View[views.size()];
            for (int i = 0; i < views.size(); i++) {
                buttons[i] = views.get(i);
                // When leftContainer already holds a back button or title, the first icon's
                // padding is cleared, so the gap between them does not grow.
                if (i == 0) {
                    if (leftContainer.getChildCount() > 0) {
                        buttons[i].setPadding(0, 0, 0, 0);
                    }
                }
            }
            setIcon(listener, buttons);
        } else {
            setIcon(listener, (View[]) null);
        }
    }


    /**
     * Same as the text overload but inflates image buttons; each int is a drawable resource id set
     * on the button's ImageView.
     */
    public void setIcon(final OnIconClickListener listener, @DrawableRes int... icons) {
        if (icons != null) {
            List<View> views = new ArrayList<>(icons.length);
            int btnMargin = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
            for (int ti : icons) {
                View v = inflater.inflate(R.layout.common_header_imagebutton, rightContainer, false);
                v.setPadding(btnMargin, 0, 0, 0);
                ImageView imageView = v.findViewById(R.id.button);
                imageView.setImageResource(ti);
                views.add(v);
            }

            View[] buttons = new View[views.size()];
            for (int i = 0; i < views.size(); i++) {
                buttons[i] = views.get(i);
                if (i == 0) {
                    if (leftContainer.getChildCount() > 0) {
                        buttons[i].setPadding(0, 0, 0, 0);
                    }
                }
            }
            setIcon(listener, buttons);
        } else {
            setIcon(listener, (View[]) null);
        }
    }


    /**
     * Replaces all views in the middle container; requires FLAG_TABS, and a null array just leaves
     * it empty.
     */
    public void setTab(View... views) {
        if ((flags & FLAG_TABS) != 0) {
            middleContainer.removeAllViews();

            if (views != null) {
                for (View v : views) addToContainer(v, POSITION_MIDDLE);
            }
        }
    }

    /**
     * Requires FLAG_MENUS. Views are added from last to first, and each lands at index 0, so [A,
     * B, C] ends up as A, B, C. Each click reports the view's array index.
     */
    public void setMenu(final OnIconClickListener listener, View... views) {
        if ((flags & FLAG_MENUS) != 0) {
            rightContainer.removeAllViews();
            if (views == null) return;

            for (int i = views.length - 1; i >= 0; i--) {
                View v = views[i];
                int index = i;
                addToContainer(v, POSITION_RIGHT);
                v.setOnClickListener(v1 -> onMenuClick(listener, index, v1));
            }
        }
    }

    /**
     * Tints the view with id button inside each menu view: text color for a TextView, color filter
     * for an ImageView. Menus without such a child are skipped, because instanceof is false for
     * null.
     */
    public void setMenuColor(@ColorInt int color) {
        if ((flags & FLAG_MENUS) != 0) {
            for (int i = 0; i < rightContainer.getChildCount(); i++) {
                View textView = rightContainer.getChildAt(i).findViewById(R.id.button);
                if (textView instanceof TextView) {
                    ((TextView) textView).setTextColor(color);
                } else if (textView instanceof ImageView) {
                    ((ImageView) textView).setColorFilter(color);
                }
            }
        }
    }

    /**
     * Text menus are padded action_btn_margin on the right, unlike icons, which are padded on the
     * left.
     */
    public void setMenu(final OnIconClickListener listener, final CharSequence... icons) {
        if (icons != null) {
            List<View> views = new ArrayList<>(icons.length);
            int btnMargin = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
            for (CharSequence ti : icons) {
                View v = inflater.inflate(R.layout.common_header_textbutton, rightContainer, false);
                v.setPadding(0, 0, btnMargin, 0);
                TextView imageView = v.findViewById(R.id.button);
                imageView.setText(ti);
                views.add(v);
            }

            View[] buttons = new View[views.size()];
            for (int i = 0; i < views.size(); i++) {
                buttons[i] = views.get(i);
            }
            setMenu(listener, buttons);
        } else {
            setMenu(listener, (View[]) null);
        }
    }

    public void setMenu(final OnIconClickListener listener, @DrawableRes int... icons) {
        if (icons != null) {
            List<View> views = new ArrayList<>(icons.length);
            int btnMargin = getResources().getDimensionPixelOffset(R.dimen.action_btn_margin);
            for (int ti : icons) {
                View v = inflater.inflate(R.layout.common_header_imagebutton, rightContainer, false);
                v.setPadding(0, 0, btnMargin, 0);
                ImageView imageView = v.findViewById(R.id.button);
                imageView.setImageResource(ti);
                views.add(v);
            }

            View[] buttons = new View[views.size()];
            for (int i = 0; i < views.size(); i++) {
                buttons[i] = views.get(i);
            }
            setMenu(listener, buttons);
        } else {
            setMenu(listener, (View[]) null);
        }
    }

    /**
     * Updates showStatusBar and sets the spacer's visibility. Setting it false always hides the
     * spacer.
     */
    public void setShowStatusBar(boolean showStatusBar) {
        this.showStatusBar = showStatusBar;
        if (!showStatusBar) {
            statusBarView.setVisibility(GONE);
        } else {
            // Only show the spacer when the bar sits at the very top of the screen
            getGlobalVisibleRect(statusBarRect);
            // The spacer is shown only when the header's visible top in window coordinates is 0. A
            // header placed lower, for example below a toolbar at top 56, hides the spacer.
            if (statusBarRect.top == 0) {
                statusBarView.setVisibility(VISIBLE);
            } else {
                statusBarView.setVisibility(GONE);
            }
        }
    }

    /**
     * Finds the header under a parent view by the id common_actionbar and configures it in one
     * call. The parent must contain that id, or layout stays null and the next call on it throws.
     */
    public static class Builder {
        public HeaderLayout layout;

        @NonNull
        public static Builder create(@NonNull Context context) {
            return new Builder(context);
        }

        /**
         * The context is not stored; create and this constructor yield a builder with no layout
         * until bindView or an apply method runs.
         */
        public Builder(Context context) {
        }

        public HeaderLayout getLayout() {
            return layout;
        }

        /**
         * Resets the found header to FLAG_NONE, which empties and hides all three containers.
         */
        public void bindView(@NonNull View parent) {
            layout = parent.findViewById(R.id.common_actionbar);
            layout.setFlags(FLAG_NONE);
        }

        public void apply(@NonNull View parent, View.OnClickListener l, String title, String subTitle, boolean isTitleInCenter) {
            applyWithTabsAndMenus(parent, l, title, subTitle, isTitleInCenter, null, null, null, null, null);
        }

        public void applyWithIcons(@NonNull View parent, View.OnClickListener l, String title, String subTitle, boolean isTitleInCenter, int[] icons, OnIconClickListener iconClickListener) {
            applyWithIconsAndMenus(parent, l, title, subTitle, isTitleInCenter,
                    null, null, null, icons, iconClickListener);
        }

        public void applyWithTabs(@NonNull View parent, View.OnClickListener l, String title, String subTitle, boolean isTitleInCenter,
                                  View[] tabs, OnIconClickListener tabClickListener) {
            applyWithTabsAndMenus(parent, l, title, subTitle, isTitleInCenter,
                    null, null, null, tabs, tabClickListener);
        }

        public void applyWithTabsAndMenus(@NonNull View parent, @Nullable View.OnClickListener l, @Nullable String title, @Nullable String subTitle,
                                          boolean isTitleInCenter,
                                          @Nullable View[] icons, @Nullable OnIconClickListener iconClickListener,
                                          @Nullable View[] tabs,
                                          @Nullable View[] menus, @Nullable OnIconClickListener menuClickListener) {
            applyAll(parent, l, title, subTitle, isTitleInCenter,
                    icons, iconClickListener,
                    tabs,
                    menus, menuClickListener);
        }

        public void applyWithIconsAndMenus(@NonNull View parent, @Nullable View.OnClickListener l, @Nullable String title, @Nullable String subTitle,
                                           boolean isTitleInCenter,
                                           @Nullable int[] icons, @Nullable OnIconClickListener iconClickListener,
                                           @Nullable View[] tabs,
                                           @Nullable int[] menus, @Nullable OnIconClickListener menuClickListener) {
            applyAll(parent, l, title, subTitle, isTitleInCenter,
                    icons, iconClickListener,
                    tabs,
                    menus, menuClickListener);
        }

        public void applyWithTextIcons(@NonNull View parent, @Nullable View.OnClickListener l, @Nullable String title, @Nullable String subTitle,
                                       boolean isTitleInCenter,
                                       @Nullable CharSequence[] icons, @Nullable OnIconClickListener iconClickListener,
                                       @Nullable View[] tabs,
                                       @Nullable CharSequence[] menus, @Nullable OnIconClickListener menuClickListener) {
            applyAll(parent, l, title, subTitle, isTitleInCenter,
                    icons, iconClickListener,
                    tabs,
                    menus, menuClickListener);
        }

        public void applyWithTextMenu(@NonNull View parent, View.OnClickListener l, String title, String subTitle, boolean isTitleInCenter, String[] menus, OnIconClickListener menuClickListener) {
            applyWithTextIcons(parent, l, title, subTitle, isTitleInCenter, null, null, null, menus, menuClickListener);
        }

        /**
         * Shared path for the apply methods. icons and menus are typed Object and dispatched by
         * runtime type, so View[], CharSequence[] and int[] are all accepted. A String[] passes
         * the CharSequence[] check because Java arrays are covariant.
         */
        public void applyAll(@NonNull View parent, @Nullable View.OnClickListener l, @Nullable String title, @Nullable String subTitle, boolean isTitleInCenter,
                             @Nullable Object icons, @Nullable OnIconClickListener iconClickListener,
                             @Nullable View[] tabs,
                             @Nullable Object menus, @Nullable OnIconClickListener menuClickListener) {
            layout = parent.findViewById(R.id.common_actionbar);
            // Example: back listener set, title not centered, int[] icons: f = FLAG_LEFT_TITLE |
            // FLAG_BACK_BUTTON | FLAG_ICONS = 2 | 1 | 8 = 11.
            int f = FLAG_MIDDLE_TITLE;
            if (l != null) f |= FLAG_BACK_BUTTON;
            if (!isTitleInCenter) {
                f = FLAG_LEFT_TITLE;
                if (l != null) f |= FLAG_BACK_BUTTON;
            }
            if (icons != null) f |= FLAG_ICONS;
            if (tabs != null) {
                f |= FLAG_TABS;
                // Tabs take the middle container, so a centered title is dropped. A left title is
                // kept next to the tabs.
                if (isTitleInCenter) {
                    f &= ~FLAG_MIDDLE_TITLE;
                }
            }
            if (menus != null) f |= FLAG_MENUS;
            // setFlags must run before the setters below, because each of them checks flags and
            // looks up views that setFlags created.
            layout.setFlags(f);

            if (l != null) {
                layout.setBackButtonResource(R.drawable.action_bar_back_bg_selector);
                // The back button is child 0 of the left container, as setFlags guarantees when
                // FLAG_BACK_BUTTON is set.
                getLeftContainer(layout).getChildAt(0).setOnClickListener(l);
            }

            if (icons != null) {
                if (icons instanceof View[]) {
                    layout.setIcon(iconClickListener, (View[]) icons);
                } else if (icons instanceof CharSequence[]) {
                    layout.setIcon(iconClickListener, (CharSequence[]) icons);
                } else if (icons instanceof int[]) {
                    layout.setIcon(iconClickListener, (int[]) icons);
                } else {
                    // Any other array type, such as Integer[] or List, fails here after setFlags
                    // has already rebuilt the bar.
                    throw new IllegalArgumentException("Not support icons params");
                }
            }

            layout.setTitleText(title, subTitle);

            // Always called; without FLAG_TABS, setTab returns without touching the middle
            // container.
            layout.setTab(tabs);

            if (menus != null) {
                if (menus instanceof View[]) {
                    layout.setMenu(menuClickListener, (View[]) menus);
                } else if (menus instanceof CharSequence[]) {
                    layout.setMenu(menuClickListener, (CharSequence[]) menus);
                } else if (menus instanceof int[]) {
                    layout.setMenu(menuClickListener, (int[]) menus);
                } else {
                    throw new IllegalArgumentException("Not support menus params");
                }
            }
        }

        public void applyTabs(View parent, View.OnClickListener l, String title, String subTitle, View[] tabs) {
            // Tabs with a centered title, so the middle title is dropped whenever tabs is
            // non-null.
            applyWithTabsAndMenus(parent, l, title, subTitle, true, null, null, tabs, null, null);
        }

        public void applyTitle(@NonNull View parent, String title, String subTitle, boolean isTitleInCenter) {
            applyWithTabsAndMenus(parent, null, title, subTitle, isTitleInCenter, null, null, null, null, null);
        }

        /**
         * Sets only the flags whose arrays are non-empty, with no title or back button. The three
         * setters are then called unconditionally but do nothing when their flag is absent.
         */
        public void applyIconsTabsMenus(@NonNull View parent, @Nullable View[] icons, OnIconClickListener iconClickListener,
                                        @Nullable View[] tabs,
                                        @Nullable View[] menus, OnIconClickListener menuClickListener) {
            layout = parent.findViewById(R.id.common_actionbar);
            int f = FLAG_NONE;
            if (icons != null && icons.length > 0) f |= FLAG_ICONS;
            if (tabs != null && tabs.length > 0) f |= FLAG_TABS;
            if (menus != null && menus.length > 0) f |= FLAG_MENUS;
            layout.setFlags(f);
            layout.setIcon(iconClickListener, icons);
            layout.setTab(tabs);
            layout.setMenu(menuClickListener, menus);
        }

        public void applyTitleOnly(@NonNull View parent, String title, boolean isTitleInCenter) {
            // A null subtitle hides the subtitle view.
            applyTitle(parent, title, null, isTitleInCenter);
        }
    }

    /**
     * index is the view's position in the array passed to setIcon or setMenu, not its index among
     * the container's children.
     */
    public interface OnIconClickListener {
        void onClick(View v, int index);
    }
}
