/*
 * A vertical header bar made of an inflated layout with left, middle and right containers, plus a
 * hidden status-bar spacer on top and an optional divider at the bottom. A bitmask of FLAG_
 * constants drives its content. setFlags empties and hides the containers, then adds the back
 * button and title views the flags ask for. setIcon, setTab, setMenu and setTitleText fill a
 * container only when its flag is set, so setFlags has to run first. Clicks on left and right
 * items reach the two listener interfaces with the item's index. The nested Builder finds the
 * header by id inside a parent view and derives the flags from which arguments are non-null.
 */
package com.briterel.dkwg.ui.widget;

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
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rendatro.qcy.util.StatusBarUtils;

import com.briterel.dkwg.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class HeaderLayout extends LinearLayout {

    /**
     * Each flag is its own bit so they combine with |; FLAG_NONE is zero and selects nothing.
     */
    public static final int FLAG_NONE = 0;
    public static final int FLAG_BACK = 1;
    public static final int FLAG_LEFT_TITLE = 1 << 1;
    public static final int FLAG_MIDDLE_TITLE = 1 << 2;
    public static final int FLAG_ICON = 1 << 3;
    public static final int FLAG_MENU = 1 << 4;
    public static final int FLAG_TAB = 1 << 5;

    /**
     * Slot codes for addViewToSlot; any other value adds nothing.
     */
    private static final int POSITION_LEFT = 1;
    private static final int POSITION_MIDDLE = 2;
    private static final int POSITION_RIGHT = 3;

    private View rootView;
    private LinearLayout leftContainer;
    private LinearLayout middleContainer;
    private LinearLayout rightContainer;
    private View statusBarView;//状态栏占位View
    private int dividerHeight;
    private LayoutInflater inflater;

    private OnRightActionClickListener rightActionListener;
    private OnLeftActionClickListener leftActionListener;

    /**
     * Read from the styled attributes in init and re-applied on every layout pass.
     */
    private boolean showStatusBar = false;
    /**
     * Read back by every setter to decide whether it acts, and by the Builder's back wrappers at
     * click time.
     */
    private int flags;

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
        // A zero defStyleRes falls back to the ActionBarLayout style.
        super(context, attrs, defStyleAttr, (defStyleRes == 0) ? R.style.ActionBarLayout : defStyleRes);
        init(context, attrs);
    }

    /**
     * Lets lint check that values passed around as flags are combinations of the FLAG_ constants.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {
            FLAG_NONE,
            FLAG_BACK,
            FLAG_LEFT_TITLE,
            FLAG_MIDDLE_TITLE,
            FLAG_ICON,
            FLAG_MENU,
            FLAG_TAB,
    })
    public @interface HeaderFlag {
    }

    /**
     * The configure methods, setupViews and attachTo look up the view with id common_actionbar
     * under the given parent and keep it in headerLayout. Until one of them runs, getHeaderLayout
     * returns null and the wrappers cannot be used.
     */
    public static class Builder {

        private HeaderLayout headerLayout;

        private Builder(Context context) {
        }

        @NonNull
        public static Builder create(@NonNull Context context) {
            return new Builder(context);
        }

        /**
         * Forwards a left click to addListener only when the header has a back button and the
         * click is position 0, which is the index onBackClicked reports. The configure methods set
         * FLAG_BACK only for a non-null back listener, so with their flags a null addListener is
         * not called.
         */
        private void setOnClickLeftActionListenerOnlyBackWrapper(View.OnClickListener addListener, View v, int position) {
            int flag = headerLayout.getFlags();
            if ((flag & FLAG_BACK) != 0) {//有返回键
                if (position == 0) {//第一项是返回键
                    addListener.onClick(v);
                }
            }
        }

        /**
         * Same back-button check as setOnClickLeftActionListenerOnlyBackWrapper;
         * configureWithTexts uses this one.
         */
        private void setOnClickLeftActionListenerWrapperAll(View.OnClickListener addListener, View v, int position) {
            int flag = headerLayout.getFlags();
            if ((flag & FLAG_BACK) != 0) {//有返回键
                if (position == 0) {//第一项是返回键
                    addListener.onClick(v);
                }
            }
        }

        /**
         * Same back-button check again; configureWithIcons uses this one.
         */
        private void setOnClickLeftActionListenerWrapperBack(View.OnClickListener addListener, View v, int position) {
            int flag = headerLayout.getFlags();
            if ((flag & FLAG_BACK) != 0) {//有返回键
                if (position == 0) {//第一项是返回键
                    addListener.onClick(v);
                }
            }
        }

        public HeaderLayout getHeaderLayout() {
            return headerLayout;
        }

        public void attachTo(@NonNull View parent) {
            headerLayout = (HeaderLayout) parent.findViewById(R.id.common_actionbar);
            // FLAG_NONE empties and hides all three containers, leaving a blank bar.
            headerLayout.setFlags(FLAG_NONE);
        }

        public void configureBasic(@NonNull View parent, View.OnClickListener leftActionListener, String title, String subTitle, boolean middleTitle) {
            configureWithViews(parent, leftActionListener, title, subTitle, middleTitle,
                    null, null, null, null, null);
        }

        public void configureWithIcons(@NonNull View parent, @Nullable View.OnClickListener backListener, @Nullable String title, @Nullable String subTitle, boolean middleTitle, @Nullable @DrawableRes int[] icons, @Nullable final OnLeftActionClickListener leftListener, @Nullable View[] tabs, @Nullable @DrawableRes int[] menuIcons, @Nullable final OnRightActionClickListener rightListener) {
            headerLayout = (HeaderLayout) parent.findViewById(R.id.common_actionbar);

            // Flags start from the back button and the title position, then icons replace both the
            // back button and a left title, and tabs replace a middle title. Example: a back
            // listener, a middle title and tabs give 1 | 4 = 5, then | 32 = 37, then & ~4 = 33,
            // which means a back button plus tabs.
            int flags = 0;
            if (backListener != null) {
                flags |= FLAG_BACK;
            }
            if (middleTitle) {
                flags |= FLAG_MIDDLE_TITLE;
            } else {
                flags |= FLAG_LEFT_TITLE;
            }
            if (icons != null) {
                flags |= FLAG_ICON;
                if (backListener != null) {
                    flags &= ~FLAG_BACK;
                }
                if (!middleTitle) {
                    flags &= ~FLAG_LEFT_TITLE;
                }
            }
            if (tabs != null) {
                flags |= FLAG_TAB;
                if (middleTitle) {
                    flags &= ~FLAG_MIDDLE_TITLE;
                }
            }
            if (menuIcons != null) {
                flags |= FLAG_MENU;
            }
            headerLayout.setFlags(flags);
            // Without icons, the left side holds the back button. Its image is set only if
            // FLAG_BACK survived, and only its position-0 click reaches backListener. With icons,
            // leftListener gets every icon click with that icon's index.
            if (icons == null) {
                headerLayout.setBackButtonResource(R.drawable.base_action_bar_back_bg_selector);
                headerLayout.setOnClickLeftActionListener((v, position) -> setOnClickLeftActionListenerWrapperBack(backListener, v, position));
            } else {
                headerLayout.setIcon(icons);
                headerLayout.setOnClickLeftActionListener(leftListener);
            }
            // Each of these acts only when its flag was set above, so null tabs or menus, and a
            // title dropped for tabs or icons, are skipped.
            headerLayout.setTitleText(title, subTitle);
            headerLayout.setTab(tabs);
            headerLayout.setMenu(menuIcons);
            headerLayout.setOnClickRightActionListener(rightListener);
        }


        public void configureWithMenuIcons(@NonNull View parent, View.OnClickListener backListener, String title, String subTitle, boolean middleTitle, @DrawableRes int[] menuIcons, OnRightActionClickListener rightListener) {
            configureWithIcons(parent, backListener, title, subTitle, middleTitle, null, null, null, menuIcons, rightListener);
        }


        public void configureWithViews(@NonNull View parent, @Nullable View.OnClickListener backListener, @Nullable String title, @Nullable String subTitle, boolean middleTitle, @Nullable View[] icons, @Nullable final OnLeftActionClickListener leftListener, @Nullable View[] tabs, @Nullable View[] menuIcons, @Nullable final OnRightActionClickListener rightListener) {
            headerLayout = (HeaderLayout) parent.findViewById(R.id.common_actionbar);

            // Same rules as configureWithIcons. Example: a back listener and no middle title give
            // 1 | 2 = 3; icons add 8 for 11, and clearing bits 1 and 2 leaves 8, so only the icon
            // views show on the left.
            int flags = 0;
            if (backListener != null) {
                flags |= FLAG_BACK;
            }
            if (middleTitle) {
                flags |= FLAG_MIDDLE_TITLE;
            } else {
                flags |= FLAG_LEFT_TITLE;
            }
			if (icons != null) {
                flags |= FLAG_ICON;
                if (backListener != null) {
                    flags &= ~FLAG_BACK;
                }
                if (!middleTitle) {
                    flags &= ~FLAG_LEFT_TITLE;
                }
            }
            if (tabs != null) {
                flags |= FLAG_TAB;
                if (middleTitle) {
                    flags &= ~FLAG_MIDDLE_TITLE;
                }
            }
            if (menuIcons != null) {
                flags |= FLAG_MENU;
            }
            headerLayout.setFlags(flags);
            if (icons == null) {
                headerLayout.setBackButtonResource(R.drawable.base_action_bar_back_bg_selector);
                headerLayout.setOnClickLeftActionListener((v, position) -> setOnClickLeftActionListenerOnlyBackWrapper(backListener, v, position));
            } else {
                headerLayout.setIcon(icons);
                headerLayout.setOnClickLeftActionListener(leftListener);
            }
            headerLayout.setTitleText(title, subTitle);
            headerLayout.setTab(tabs);
            headerLayout.setMenu(menuIcons);
            headerLayout.setOnClickRightActionListener(rightListener);
        }

        public void configureWithMenuViews(@NonNull View parent, View.OnClickListener backListener, String title, String subTitle, boolean middleTitle, View[] menuViews, OnRightActionClickListener rightListener) {
            configureWithViews(parent, backListener, title, subTitle, middleTitle,
                    null, null, null, menuViews, rightListener);
        }

        public void configureWithTexts(@NonNull View parent, @Nullable View.OnClickListener backListener, @Nullable String title, @Nullable String subTitle, boolean middleTitle, @Nullable CharSequence[] texts, @Nullable final OnLeftActionClickListener leftListener, @Nullable View[] tabs, @Nullable CharSequence[] menuTexts, @Nullable final OnRightActionClickListener rightListener) {
            headerLayout = (HeaderLayout) parent.findViewById(R.id.common_actionbar);

            // Here texts take the role of icons and menuTexts of the menu; each string becomes an
            // inflated text button.
            int flags = 0;
            if (backListener != null) {
                flags |= FLAG_BACK;
            }
            if (middleTitle) {
                flags |= FLAG_MIDDLE_TITLE;
            } else {
                flags |= FLAG_LEFT_TITLE;
            }
			if (texts != null) {
                flags |= FLAG_ICON;
                if (backListener != null) {
                    flags &= ~FLAG_BACK;
                }
                if (!middleTitle) {
                    flags &= ~FLAG_LEFT_TITLE;
                }
            }
            if (tabs != null) {
                flags |= FLAG_TAB;
                if (middleTitle) {
                    flags &= ~FLAG_MIDDLE_TITLE;
                }
            }
            if (menuTexts != null) {
                flags |= FLAG_MENU;
            }
            headerLayout.setFlags(flags);
            if (texts == null) {
                headerLayout.setBackButtonResource(R.drawable.base_action_bar_back_bg_selector);
                headerLayout.setOnClickLeftActionListener((v, position) -> setOnClickLeftActionListenerWrapperAll(backListener, v, position));
            } else {
                headerLayout.setIcon(texts);
                headerLayout.setOnClickLeftActionListener(leftListener);
            }
            headerLayout.setTitleText(title, subTitle);
            headerLayout.setTab(tabs);
            headerLayout.setMenu(menuTexts);
            headerLayout.setOnClickRightActionListener(rightListener);
        }

        public void configureWithMenuTexts(@NonNull View parent, View.OnClickListener backListener, String title, String subTitle, boolean middleTitle, String[] menuTexts, OnRightActionClickListener rightListener) {
            configureWithTexts(parent, backListener, title, subTitle, middleTitle,
                    null, null, null, menuTexts, rightListener);
        }

        /**
         * Passing middleTitle as true together with tabs drops the middle title, giving an
         * optional back button, the tabs, and an empty right side.
         */
        public void configureWithTabViews(View parent, View.OnClickListener backListener, String title, String subTitle, View[] tabs) {
            configureWithViews(parent, backListener, title, subTitle, true, null, null, tabs, null, null);
        }

        public void configureTitle(@NonNull View parent, String title, String subTitle, boolean middleTitle) {
            // A null back listener means no back button; only the title is shown.
            configureWithViews(parent, null, title, subTitle, middleTitle,
                    null, null, null, null, null);
        }


        public void configureTitleOnly(@NonNull View parent, String title, boolean middleTitle) {
            configureTitle(parent, title, null, middleTitle);
        }


        public void setupViews(@NonNull View parent, @Nullable View[] icons, @Nullable View[] tabs, @Nullable View[] menuViews) {
            headerLayout = (HeaderLayout) parent.findViewById(R.id.common_actionbar);
            // Unlike the configure methods, flags come only from non-empty arrays, so there is no
            // back button or title, and an empty array leaves its container untouched.
            headerLayout.setFlags(0
                    | (icons != null && icons.length > 0 ? HeaderLayout.FLAG_ICON : 0)
                    | (tabs != null && tabs.length > 0 ? HeaderLayout.FLAG_TAB : 0)
                    | (menuViews != null && menuViews.length > 0 ? HeaderLayout.FLAG_MENU : 0)
            );
            headerLayout.setIcon(icons);
            headerLayout.setTab(tabs);
            headerLayout.setMenu(menuViews);
        }
    }

    /**
     * Reused buffer for getGlobalVisibleRect in setShowStatusBar.
     */
    private final Rect visibleFrame = new Rect();

    /**
     * The right slot inserts at index 0, so later views land further left, which setMenu undoes by
     * counting down. Every add registers the one-shot layout listener, so the middle padding is
     * recomputed after the next layout.
     */
    private void addViewToSlot(View view, int slot) {
        if (slot == POSITION_LEFT) {
            leftContainer.addView(view);
        } else if (slot == POSITION_MIDDLE) {
            middleContainer.addView(view);
        } else if (slot == POSITION_RIGHT) {
            rightContainer.addView(view, 0);
        }
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * The back button is always child 0 of leftContainer, because setFlags empties the container
     * and adds it before any left title. setBackButtonResource and setBackDrawableColor rely on
     * that. Its click goes to the left listener as position 0.
     */
    private void addBackButton() {
        ImageView imageView;
        View view = inflater.inflate(R.layout.common_header_imagebutton, leftContainer, false);
        imageView = (ImageView) view.findViewById(R.id.button);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
        view.setPadding(margin, 0, margin, 0);
        addViewToSlot(view, POSITION_LEFT);
        view.setOnClickListener((v) -> onBackClicked(v));
    }

    /**
     * 测量完成后确保左右两边一样宽，中间View平分剩下的空间
     */
    private final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            // Removing itself first makes it run once per registration. Example: a left side 48 px
            // wide and a right side 120 px wide give the middle 120 px padding on both sides, so
            // its content stays centered within middleContainer.
            getViewTreeObserver().removeOnGlobalLayoutListener(this);
            int maxWidth = Math.max(rightContainer.getWidth(), leftContainer.getWidth());
            middleContainer.setPadding(maxWidth, 0, maxWidth, 0);
        }
    };

    /**
     * Shares position 0 with the first left icon; the configure methods never show both at once.
     */
    private void onBackClicked(View v) {
        if (leftActionListener != null) {
            leftActionListener.onActionClick(v, 0);
        }
    }

    private void onLeftActionClicked(int position, View view) {
        if (leftActionListener != null) {
            leftActionListener.onActionClick(view, position);
        }
    }

    private void onRightActionClicked(int position, View view) {
        if (rightActionListener != null) {
            rightActionListener.onActionClick(view, position);
        }
    }

    /**
     * Inflating with this as root and attaching makes rootView the header itself, so the search
     * covers all inflated children. The cast is unchecked: a wrong T fails at the caller's
     * assignment.
     */
    public <T extends View> T findInflatedView(@IdRes int id) {
        return (T) rootView.findViewById(id);
    }

    public void setFlags(int flags) {
        this.flags = flags;
        // Every call drops all existing content, including views set by setIcon, setTab and
        // setMenu, so those must be applied again after a flag change.
        leftContainer.removeAllViews();
        middleContainer.removeAllViews();
        rightContainer.removeAllViews();
        // FLAG_NONE is zero, so this test holds for every flags value. All containers start
        // hidden, and each flag below shows only its own.
        if ((flags & FLAG_NONE) == 0) {
            leftContainer.setVisibility(View.GONE);
            middleContainer.setVisibility(View.GONE);
            rightContainer.setVisibility(View.GONE);
        }
        if ((flags & FLAG_BACK) != 0) {
            leftContainer.setVisibility(View.VISIBLE);
            addBackButton();
        }
        if ((flags & FLAG_LEFT_TITLE) != 0) {
            leftContainer.setVisibility(View.VISIBLE);
            LinearLayout titleView = (LinearLayout) inflater.inflate(R.layout.common_header_titleview, leftContainer, false);
            // Left and middle titles share the id actionbar_title; setTitleText searches each
            // container separately.
            titleView.setId(R.id.actionbar_title);
            // Without a back button, the title would touch the edge, so it gets the button margin
            // on its left instead.
            if ((flags & FLAG_BACK) == 0) {
                LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
                titleView.setLayoutParams(layoutParams);
            }
            addViewToSlot(titleView, POSITION_LEFT);
            titleView.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            middleContainer.setVisibility(View.VISIBLE);
            LinearLayout titleView = (LinearLayout) inflater.inflate(R.layout.common_header_titleview, middleContainer, false);
            titleView.setId(R.id.actionbar_title);
            addViewToSlot(titleView, POSITION_MIDDLE);
            titleView.setGravity(Gravity.CENTER);
        }
        // Icons, tabs and menu take over their whole container, removing a back button or title
        // added above. The container stays visible but empty until setIcon, setTab or setMenu
        // fills it.
        if ((flags & FLAG_ICON) != 0) {
            leftContainer.setVisibility(View.VISIBLE);
            leftContainer.removeAllViews();
        }
        if ((flags & FLAG_TAB) != 0) {
            middleContainer.setVisibility(View.VISIBLE);
            middleContainer.removeAllViews();
        }
        if ((flags & FLAG_MENU) != 0) {
            rightContainer.setVisibility(View.VISIBLE);
            rightContainer.removeAllViews();
        }
    }

    @HeaderFlag
    public int getFlags() {
        return flags;
    }

    public void init(Context context, AttributeSet attrs) {
        // The Builder finds the header by this id.
        setId(R.id.common_actionbar);
        setOrientation(LinearLayout.VERTICAL);
        // Attributes are read by index: index 1 is the status-bar switch and index 0 the divider
        // height in pixels, where the default 0 means no divider.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeaderLayout, 0, 0);
        showStatusBar = a.getBoolean(1, false);
        dividerHeight = a.getDimensionPixelSize(0, 0);
        a.recycle();

        inflater = LayoutInflater.from(context);
        // initViews must follow this inflate because it looks up the containers inside the
        // inflated layout.
        rootView = inflater.inflate(R.layout.common_header, this);
        initViews();
    }

    public void initViews() {
        leftContainer = (LinearLayout) findInflatedView(R.id.header_layout_leftview_container);
        middleContainer = (LinearLayout) findInflatedView(R.id.header_layout_middleview_container);
        rightContainer = (LinearLayout) findInflatedView(R.id.header_layout_rightview_container);

        // The spacer is one status bar tall, sits at index 0 above the header content and starts
        // hidden; setShowStatusBar toggles it.
        statusBarView = new View(getContext());
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, StatusBarUtils.getStatusBarHeight(getContext()));
        //手动在这里适配状态栏
        statusBarView.setVisibility(GONE);
        addView(statusBarView, 0, params);
        // Added after the inflated content, so the divider is the bottom child.
        if (dividerHeight > 0) {
            View divider = new View(getContext());
            params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerHeight);
            divider.setBackgroundColor(Color.parseColor("#f2f2f2"));
            addView(divider, params);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header's position on screen is only known after layout, so the spacer is rechecked
        // on each pass.
        super.onLayout(changed, l, t, r, b);

        //更新状态栏占位View的显示
        setShowStatusBar(showStatusBar);
    }

    /**
     * Acts only with FLAG_BACK and assumes the back button is child 0, so call it after setFlags.
     */
    public void setBackButtonResource(@DrawableRes int iconRes) {
        if ((flags & FLAG_BACK) != 0) {
            ImageView backButton = (ImageView) leftContainer.getChildAt(0).findViewById(R.id.button);
            backButton.setImageResource(iconRes);
        }
    }

    public void setBackDrawableColor(@ColorInt int color) {
        if ((flags & FLAG_BACK) != 0) {
            ImageView button = (ImageView) leftContainer.getChildAt(0).findViewById(R.id.button);
            Drawable drawable = button.getDrawable();
            if (drawable != null) {
                // mutate gives this view its own drawable state, so the filter does not tint other
                // users of the same drawable.
                drawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            }
        }
    }

    /**
     * Positions follow array order, starting at 0. Without FLAG_ICON the call is ignored and the
     * views are never added.
     */
    public void setIcon(View... icons) {
        if ((flags & FLAG_ICON) != 0) {
            leftContainer.removeAllViews();
            if (icons != null) {
                for (int i = 0; i < icons.length; i++) {
                    final View iconView = icons[i];
                    addViewToSlot(iconView, POSITION_LEFT);
                    final int position = i;
                    iconView.setOnClickListener((v) -> onLeftActionClicked(position, v));
                }
            }
        }
    }

    /**
     * Each text becomes a text button with left padding and is placed by the View overload, so
     * without FLAG_ICON the inflated views are dropped. The null cast picks the View overload,
     * which then empties the left container.
     */
    public void setIcon(CharSequence... texts) {
        if (texts != null) {
            List<View> iconViews = new ArrayList<>(texts.length);
            int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            for (CharSequence text : texts) {
                View iconView = inflater.inflate(R.layout.common_header_textbutton, rightContainer, false);
                iconView.setPadding(margin, 0, 0, 0);
                ((TextView) iconView.findViewById(R.id.button)).setText(text);
                iconViews.add(iconView);
            }
            setIcon(iconViews.toArray(new View[iconViews.size()]));
        } else {
            setIcon((View[]) null);
        }
    }

    /**
     * Same path as the text overload, but with image buttons showing the given drawables.
     */
    public void setIcon(@DrawableRes int... iconResIds) {
        if (iconResIds != null) {
            List<View> iconViews = new ArrayList<>(iconResIds.length);
            int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            for (int iconRes : iconResIds) {
                View iconView = inflater.inflate(R.layout.common_header_imagebutton, rightContainer, false);
                iconView.setPadding(margin, 0, 0, 0);
                ((ImageView) iconView.findViewById(R.id.button)).setImageResource(iconRes);
                iconViews.add(iconView);
            }
            setIcon(iconViews.toArray(new View[iconViews.size()]));
        } else {
            setIcon((View[]) null);
        }
    }

    public void setMenu(View... menuViews) {
        if ((flags & FLAG_MENU) != 0) {
            rightContainer.removeAllViews();
            if (menuViews != null) {
                // Counting down offsets the insert-at-0 of the right slot. For [A, B, C] the
                // container goes C, then B C, then A B C, so screen order matches the array and
                // each view keeps its own index.
                for (int i = menuViews.length - 1; i >= 0; i--) {
                    final View menuView = menuViews[i];
                    addViewToSlot(menuView, POSITION_RIGHT);
                    final int position = i;
                    menuView.setOnClickListener((v) -> onRightActionClicked(position, v));
                }
            }
        }
    }

    /**
     * Menu buttons get right padding, the mirror of the icons' left padding.
     */
    public void setMenu(CharSequence... texts) {
        if (texts != null) {
            List<View> menuViews = new ArrayList<>(texts.length);
            int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            for (CharSequence text : texts) {
                View menuView = inflater.inflate(R.layout.common_header_textbutton, rightContainer, false);
                menuView.setPadding(0, 0, margin, 0);
                ((TextView) menuView.findViewById(R.id.button)).setText(text);
                menuViews.add(menuView);
            }
            setMenu(menuViews.toArray(new View[menuViews.size()]));
        } else {
            setMenu((View[]) null);
        }
    }

    public void setMenu(@DrawableRes int... iconResIds) {
        if (iconResIds != null) {
            List<View> menuViews = new ArrayList<>(iconResIds.length);
            int margin = getResources().getDimensionPixelOffset(R.dimen.base_action_btn_margin);
            for (int iconRes : iconResIds) {
                View menuView = inflater.inflate(R.layout.common_header_imagebutton, rightContainer, false);
                menuView.setPadding(0, 0, margin, 0);
                ((ImageView) menuView.findViewById(R.id.button)).setImageResource(iconRes);
                menuViews.add(menuView);
            }
            setMenu(menuViews.toArray(new View[menuViews.size()]));
        } else {
            setMenu((View[]) null);
        }
    }

    public void setMenuColor(@ColorInt int color) {
        if ((flags & FLAG_MENU) != 0) {
            for (int i = 0; i < rightContainer.getChildCount(); i++) {
                View menuView = rightContainer.getChildAt(i);
                View childIconView = menuView.findViewById(R.id.button);
                // Text buttons take the color as text color and image buttons as a color filter;
                // other views are left as they are.
                if (childIconView instanceof TextView) {
                    ((TextView) childIconView).setTextColor(color);
                } else if (childIconView instanceof ImageView) {
                    ((ImageView) childIconView).setColorFilter(color);
                }
            }
        }
    }

    public void setOnClickLeftActionListener(OnLeftActionClickListener listener) {
        this.leftActionListener = listener;
    }

    public void setOnClickRightActionListener(OnRightActionClickListener listener) {
        this.rightActionListener = listener;
    }

    @Override
    public void setOrientation(int orientation) {
        // Only VERTICAL is accepted, because spacer, header content and divider are stacked; init
        // calls this with VERTICAL.
        if (LinearLayout.VERTICAL != orientation) {
            throw new IllegalArgumentException("HeaderLayout is always vertical and does not support horizontal orientation");
        }
        super.setOrientation(orientation);
    }

    /**
     * 状态栏占位View仅在本控件位于窗口顶部时显示
     *
     * @param showStatusBar 是否显示statusbar
     */
    public void setShowStatusBar(boolean showStatusBar) {
        // The wish is stored even when the spacer stays hidden, so a later layout can show it once
        // the header reaches the top.
        this.showStatusBar = showStatusBar;
        if (!showStatusBar) {
            statusBarView.setVisibility(GONE);
        } else {
            getGlobalVisibleRect(visibleFrame);
            // A global top of 0 means the header starts at the top edge of the window's view tree;
            // anywhere lower, the spacer is hidden.
            if (visibleFrame.top == 0) {
                statusBarView.setVisibility(VISIBLE);
            } else {
                statusBarView.setVisibility(GONE);
            }
        }
    }

    /**
     * Tabs are added in array order and get no click listener here.
     */
    public void setTab(View... tabs) {
        if ((flags & FLAG_TAB) != 0) {
            middleContainer.removeAllViews();
            if (tabs != null) {
                for (View tab : tabs) {
                    addViewToSlot(tab, POSITION_MIDDLE);
                }
            }
        }
    }

    public void setTitleText(CharSequence title) {
        setTitleText(title, null);
    }

    /**
     * Needs the title view that setFlags creates for FLAG_LEFT_TITLE or FLAG_MIDDLE_TITLE; with
     * both flags set, both titles get the text. A null subtitle hides the subtitle line, while an
     * empty string keeps it visible and blank.
     */
    public void setTitleText(CharSequence title, CharSequence subTitle) {
        if ((flags & FLAG_LEFT_TITLE) != 0) {
            View customTitle = leftContainer.findViewById(R.id.actionbar_title);
            TextView titleTxt = (TextView) customTitle.findViewById(R.id.title);
            TextView subTitleTxt = (TextView) customTitle.findViewById(R.id.subtitle);
            titleTxt.setText(title);
            if (subTitle == null) {
                subTitleTxt.setVisibility(View.GONE);
            } else {
                subTitleTxt.setVisibility(View.VISIBLE);
                subTitleTxt.setText(subTitle);
            }
        }
        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            View customTitle = middleContainer.findViewById(R.id.actionbar_title);
            TextView titleTxt = (TextView) customTitle.findViewById(R.id.title);
            TextView subTitleTxt = (TextView) customTitle.findViewById(R.id.subtitle);
            titleTxt.setText(title);
            if (subTitle == null) {
                subTitleTxt.setVisibility(View.GONE);
            } else {
                subTitleTxt.setVisibility(View.VISIBLE);
                subTitleTxt.setText(subTitle);
            }
        }
    }

    /**
     * The subtitle takes the same color even while hidden.
     */
    public void setTitleTextColor(@ColorInt int color) {
        if ((flags & FLAG_LEFT_TITLE) != 0) {
            View customTitle = leftContainer.findViewById(R.id.actionbar_title);
            TextView titleTxt = (TextView) customTitle.findViewById(R.id.title);
            TextView subTitleTxt = (TextView) customTitle.findViewById(R.id.subtitle);
            titleTxt.setTextColor(color);
            subTitleTxt.setTextColor(color);
        }
        if ((flags & FLAG_MIDDLE_TITLE) != 0) {
            View customTitle = middleContainer.findViewById(R.id.actionbar_title);
            TextView titleTxt = (TextView) customTitle.findViewById(R.id.title);
            TextView subTitleTxt = (TextView) customTitle.findViewById(R.id.subtitle);
            titleTxt.setTextColor(color);
            subTitleTxt.setTextColor(color);
        }
    }

    /**
     * position is the view's index in the array passed to setMenu.
     */
    public interface OnRightActionClickListener {
        void onActionClick(View v, int position);
    }

    /**
     * position is the icon's index in setIcon's array, or 0 for the back button.
     */
    public interface OnLeftActionClickListener {
        void onActionClick(View v, int position);
    }
}
