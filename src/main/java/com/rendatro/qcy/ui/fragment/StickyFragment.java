/*
 * Hosts a list whose item at a configured position can stick to the top while a separate sticky
 * header view is shown over the list. Arguments read in onCreateView give that position, the
 * sticky and header heights and whether sticking is on. The host (the parent fragment if there is
 * one, otherwise the activity) supplies a placeholder view, an optional top bar, and
 * scroll-listener registration. On each scroll event, onScroll compares the list item's top with
 * the list's top and with the first visible position, toggles the header's visibility and reports
 * the state to subclasses. Placeholder height is cached so the view is only re-laid-out when the
 * height actually changes.
 */
package com.rendatro.qcy.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.rendatro.qcy.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public abstract class StickyFragment extends BaseFragment implements AbsListView.OnScrollListener {

    /**
     * Argument keys read in onCreateView; callers set them through attachArguments before the
     * fragment is created.
     */
    public static final String KEY_HEIGHT = "height";
    public static final String KEY_HEADER_HEIGHT = "headerheight";
    public static final String KEY_STICKY_POSITION = "StickyPosition";
    public static final String KEY_STICKYABLE = "Stickyable";
    public static final String FOOTER_TAG = "footer_context_tag";
    public static final String TAG = "StickyFragment";
    public static final boolean DEBUG = false;
    public ListView listView;
    public View stickyHeader;
    public View stickyChild;
    public int stickyHeight = 0;
    public int headerHeight = 0;
    public boolean stickyable = true;
    /**
     * Written by onScroll and readable through isStuck; volatile makes the latest value visible to
     * reads from other threads.
     */
    public volatile boolean stuck = false;
    public int stickyOffset;
    /**
     * -1 until onCreateView reads the argument; a missing argument gives 0 from Bundle.getInt.
     */
    public int stickyPosition = -1;
    /**
     * Last height applied to the placeholder; the initial -3 differs from any height passed in, so
     * the first setPlaceholderHeight call is never skipped by the equality guard.
     */
    public int placeholderHeight = -3;

    /**
     * Attaches the fragment arguments.
     */
    public static StickyFragment attachArguments(StickyFragment fragment, Bundle argExtra) {
        fragment.setArguments(argExtra);
        return fragment;
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    /**
     * Searches declared methods of any visibility first, then public ones including inherited,
     * then recurses into the superclass; returns null once the class chain is exhausted.
     */
    public Method findMethod(Class cls, String name, Class... paramTypes) throws Exception {
        try {
            return cls.getDeclaredMethod(name, paramTypes);
        } catch (NoSuchMethodException ex) {
            try {
                return cls.getMethod(name, paramTypes);
            } catch (NoSuchMethodException ex2) {
                if (cls.getSuperclass() == null) {
                    return null;
                } else {
                    return findMethod(cls.getSuperclass(), name, paramTypes);
                }
            }
        }
    }

    public int getStickyPosition() {
        return stickyPosition;
    }

    public final View getStickyHeader() {
        return stickyHeader;
    }

    public View getTopBarView() {

        TopBarHost host = getTopBarCallback();
        if (host == null) {
            return null;
        }
        return host.getTopBarView();
    }

    public int getStickyHeight() {
        return stickyHeight;
    }

    public final void configureListView() {
        if (getListView() != null) {
            getListView().setFocusable(false);
            getListView().setFastScrollEnabled(false);
            getListView().setVerticalScrollBarEnabled(false);
        }
    }

    public final boolean isHeaderView(View view, ArrayList<ListView.FixedViewInfo> headerViews) {
        int size = headerViews.size();
        for (int i = 0; i < size; i++) {
            if (view == headerViews.get(i).view) {
                return true;
            }
        }
        return false;
    }

    /**
     * Calls a ListView method of this name by reflection; if it is not found (findMethod returns
     * null), not accessible or throws, the exception is swallowed and the result is false.
     */
    public boolean isDirectChildHeaderOrFooter(ListView listView, View child) {

        try {
            @SuppressWarnings("unchecked")
            Method method = findMethod(listView.getClass(), "isDirectChildHeaderOrFooter", View.class);
            method.setAccessible(true);
            return (Boolean) method.invoke(listView, child);
        } catch (Exception ex) {
        }
        return false;

    }

    public boolean isStuck() {
        return stuck;
    }

    public boolean isStickyable() {
        return stickyable;
    }

    /**
     * Shrinks the placeholder as the content scrolls: stickyHeight 300, scrollY 100 and a top bar
     * 80 high give 120; scrollY 250 gives -30, which is raised to 1 so the height never drops
     * below one pixel.
     */
    public final void updatePlaceholderHeight(int scrollY) {

        int offset = stickyHeight - scrollY - (getTopBarView() != null ? getTopBarView().getHeight() : 0);

        if (offset < 1) {
            offset = 1;
        }

        setPlaceholderHeight(offset);

    }

    /**
     * With a null argument it removes whatever view carries FOOTER_TAG; the view is removed
     * through the list's header-view API, matching how addFooter inserts it.
     */
    public final void removeFooter(View footer) {
        if (footer == null) {
            View view = getListView().findViewWithTag(FOOTER_TAG);
            getListView().removeHeaderView(view);
        } else {
            getListView().removeHeaderView(footer);
        }
    }

    public final void setPlaceholderHeight(int offset) {

        // Skipped when the height is unchanged or no host supplies a placeholder; in the latter
        // case placeholderHeight keeps its old value.
        if (placeholderHeight != offset && getPlaceholderView() != null) {
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    offset);
            getPlaceholderView().setLayoutParams(layoutParams);
            placeholderHeight = offset;
        }
    }

    /**
     * Sets the list view.
     */
    public final void setListView(ListView listView) {
        // Only the first non-null assignment sticks; later calls are ignored.
        if (this.listView == null) {
            this.listView = listView;
        }

    }

    public final void setStickyHeader(View stickyHeader) {
        this.stickyHeader = stickyHeader;
    }

    /**
     * -1 means jump back to the sticky item, but only when the list has more than stickyPosition
     * items and has scrolled past it: with stickyPosition 2, first visible 5 and 10 items it
     * selects 2 and returns 2; otherwise nothing moves and 0 is returned. Any other value is
     * selected directly and returned.
     */
    public final int scrollToSticky(int scrollOffset) {

        if (scrollOffset == -1) {
            int currentVisiblePosition = getListView().getFirstVisiblePosition();
            if (getListView().getCount() > stickyPosition && currentVisiblePosition > stickyPosition) {
                getListView().setSelection(stickyPosition);
                return stickyPosition;
            }
            return 0;
        }

        getListView().setSelection(scrollOffset);
        return scrollOffset;
    }

    public void onStickyHidden(View stickyView) {
    }

    public void onStickyStateChanged(boolean stuck) {
    }

    public void onStickyShown(View stickyView) {
    }

    public ListView getListView() {
        return listView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        configureListView();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticky, container, false);

        // getArguments() must be non-null here, so the fragment has to be created with arguments.
        stickyPosition = getArguments().getInt(KEY_STICKY_POSITION);
        stickyHeight = getArguments().getInt(KEY_HEIGHT);
        // Defaults to true when the key is absent; the integer keys default to 0.
        stickyable = getArguments().getBoolean(KEY_STICKYABLE, true);
        headerHeight = getArguments().getInt(KEY_HEADER_HEIGHT);

        return view;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (!stickyable)
            return;

        // The sticky item's row is looked up once and cached; with stickyPosition 3 and first
        // visible 1 it is child 2. getChildAt returns null for an out-of-range index, so lookup is
        // retried on later scrolls until the row is on screen.
        if (stickyChild == null) {
            stickyChild = getListView().getChildAt(stickyPosition - firstVisibleItem);
        }
        if (stickyChild != null) {
            stickyOffset = stickyChild.getTop();
        }

        // A negative top means the row has scrolled partly above the list's top edge. The header
        // view must have been set via setStickyHeader, since it is dereferenced here.
        if (stickyOffset < 0) {
            // 吸附在顶部
            stuck = true;
            getStickyHeader().setVisibility(View.VISIBLE);
        } else {
            stuck = false;
            getStickyHeader().setVisibility(View.GONE);
        }

        // 粘性项已滚出可见区域
        if (firstVisibleItem > stickyPosition) {
            stuck = true;
            getStickyHeader().setVisibility(View.VISIBLE);
        }

        // 通知状态变化
        onStickyStateChanged(stuck);

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onUserInvisible() {
        super.onUserInvisible();

        // Stored height plus one always differs from the stored value, so the guard passes and the
        // placeholder is re-laid-out one pixel taller.
        setPlaceholderHeight(placeholderHeight + 1);
    }

    @Override
    public void onUserVisible() {
        super.onUserVisible();

        // Registers with the parent fragment when present, else the activity, and only if that
        // host implements StickyParent.
        if (getParentFragment() == null) {
            if (getActivity() instanceof StickyParent)
                ((StickyParent) getActivity()).addScrollListener(this);
        } else {
            if (getParentFragment() instanceof StickyParent)
                ((StickyParent) getParentFragment()).addScrollListener(this);
        }

        // Restores the full sticky height when the page becomes visible again.
        if (stickyable) {
            setPlaceholderHeight(stickyHeight);
        }
    }

    /**
     * The new view is tagged, then the list is searched for a tagged view; an existing one is
     * replaced only when its hashCode differs from the new view's, and nothing is added when they
     * match.
     */
    public final void addFooter(View footer) {

        footer.setTag(FOOTER_TAG);
        View existing = getListView().findViewWithTag(FOOTER_TAG);

        if (existing != null) {
            if (footer.hashCode() != existing.hashCode()) {
                getListView().removeHeaderView(existing);
                getListView().addHeaderView(footer);
            }
        } else {
            getListView().addHeaderView(footer);
        }
    }

    public View findChild(View view, int id) {
        return view.findViewById(id);
    }

    /**
     * Returns the placeholder view.
     */
    public View getPlaceholderView() {

        StickyParent callback = getContainerCallback();
        if (callback == null) {
            return null;
        }
        return callback.getPlaceholderView();
    }

    /**
     * Checks declared fields of each class from the given one up through its superclasses; returns
     * the first match by name or null.
     */
    public final Field findField(Class cls, String name) {

        Field[] fields = cls.getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];

            if (field.getName().equals(name)) {
                return field;
            }

        }

        if (cls.getSuperclass() != null) {
            return findField(cls.getSuperclass(), name);
        } else {
            return null;
        }
    }

    /**
     * A parent fragment takes precedence: when one exists the activity is never consulted, so a
     * parent that is not a TopBarHost yields null even if the activity is one.
     */
    public final TopBarHost getTopBarCallback() {

        Fragment f = getParentFragment();
        if (f == null && getActivity() instanceof TopBarHost) {
            return (TopBarHost) getActivity();
        }

        if (f != null && f instanceof TopBarHost) {
            return (TopBarHost) f;
        }

        return null;
    }

    public final StickyListHost getSecondaryCallback() {

        Fragment f = getParentFragment();
        if (f == null && getActivity() instanceof StickyListHost) {
            return (StickyListHost) getActivity();
        }

        if (f != null && f instanceof StickyListHost) {
            return (StickyListHost) f;
        }

        return null;
    }

    public final StickyParent getContainerCallback() {
        // Casts without an instanceof check, so the host must implement StickyParent or a
        // ClassCastException is thrown; with no parent fragment and no activity the cast yields
        // null.
        return (getParentFragment() == null ? (StickyParent) getActivity() : (StickyParent) getParentFragment());

    }

    public interface TopBarHost {

        View getTopBarView();

        /**
         * 显示Title
         *
         * @param title 文本内容
         */
        void showTopBarTitle(CharSequence title, View stickyHeader);
    }

    public interface StickyListHost {
        ListView getListView2();

        View getHeaderView();

    }

    /**
     * 滚动容器分发滚动监听
     */
    public interface StickyParent {

        void addScrollListener(AbsListView.OnScrollListener listener);

        /**
         * 置顶顶部
         */
        void clearSticky();

        /**
         * 占位View
         */
        View getPlaceholderView();

        /*
         * 设置容器是否响应用户滑动
         */
        void setScrollEnabled(boolean enable);

        /**
         * 粘性Title文本内容
         */
        void setStickyItems(List<Object> itemList);

    }
}
