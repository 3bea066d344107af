/*
 * Builds a tree of tab levels on top of Fragment. Each level reads its tab list, layer and index
 * in its parent from arguments or saved state, then on its first resume after a view is made it
 * builds one tab view per Tab and an adapter chosen by the content container's type. A tab with
 * children becomes a BranchFragment one layer deeper; layer 0 is the RootFragment that getRoot
 * walks up to. A deep selection made through showTabsWithState is kept as per-layer positions plus
 * an optional Bundle on the root. Each level takes its own entry as it resumes or recurses, and
 * the innermost content fragment receives the Bundle. Tab and lifecycle listeners come from
 * whichever TabHost holds the root.
 */
package com.briterel.tab;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import tab.widget.core.PendingTabFragment;
import tab.widget.core.ScrollableTabContainer;
import tab.widget.core.TabController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 用于tab共同父类
 */
 public abstract class TabFragment extends Fragment implements TabController {

    public static final boolean DEBUG = false;
    /**
     * The same four key strings are also written as literals in newArguments, onCreate and
     * onSaveInstanceState, so a key changed here must be changed there too.
     */
    private static final String KEY_TABS = "tabs";
    private static final String KEY_LAYER = "layer";
    private static final String KEY_POSITION = "position";
    private static final String KEY_SHOWING_POSITION = "showingPosition";
    public static final String TAG = TabFragment.class.getSimpleName();
    /**
     * Tab definitions for this level. Index i is the tab view at child i of tabLayout and adapter
     * position i.
     */
    private ArrayList<Tab> tabs;

    /**
     * tab层级
     */
    private int layer;
    /**
     * Index of the parent's tab that hosts this level, taken from the "position" argument that
     * initViews sets to i. resolveShowingPosition compares it with the root's pending entry for
     * layer - 1.
     */
    private int positionInParent;
    /**
     * Set in onViewCreated from R.id.tab_layout and stays null before then. Tab views are appended
     * here in tab order.
     */
    private ViewGroup tabLayout;
    /**
     * Set in onViewCreated from R.id.container. Its type picks the adapter: ViewPager or plain
     * group, each with or without ScrollableTabContainer.
     */
    private ViewGroup contentContainer;
    /**
     * Null until initViews runs on the first resume; getAdapterItem returns null while it is null.
     */
    private PagerAdapter adapter;
    /**
     * 是否处于resumed状态
     */
    private boolean resumed;
    /*是否已经初始化Tab和Content*/
    private boolean initialized;
    /**
     * -1 means no tab is selected yet. Only setCurrentTab changes it, and only after the content
     * switch succeeds; it is saved across recreation.
     */
    private int showingPosition = -1;
    /**
     * Tab to reselect after the state or the view is rebuilt; takePendingPosition reads it once
     * and resets it to -1.
     */
    private int restoredPosition = -1;
    /**
     * Filled only on the root: key is a layer and value is the tab index to select there. For
     * example, showTabs(2, 0, 1) stores {0:2, 1:0, 2:1}, and each level deletes its entry as it
     * consumes it.
     */
    private final SparseIntArray pendingPositions = new SparseIntArray(4);
    /**
     * Filled only on the root: extra arguments for the deepest selected content fragment. They are
     * cloned on use and set back to null so they are delivered once.
     */
    private Bundle pendingArguments;

    /**
     * Static accessors that let pageChangeListener reach private state through TabFragment.this.
     */
    public static int getCurrentPosition(TabFragment that) {
        return that.showingPosition;
    }

    public static boolean trySelectTab(TabFragment that, int position) {
        return that.setCurrentTab(position);
    }

    public static boolean switchToPosition(TabFragment that, int position, int currentPosition) {
        return that.switchFragment(position, currentPosition);
    }

    /**
     * 改变内容，立即生效，并触发生命周期
     *
     * @param fragment       内容fragment
     * @param selectPosition 递归
     */
    private void deliverSelectionWhenResumed(Fragment fragment, int... selectPosition) {
        // Only PendingTabFragment content can take a deeper selection; a plain Fragment, or null
        // from getAdapterItem, ends the request here.
        if (!(fragment instanceof PendingTabFragment)) {
            return;
        }
        if (selectPosition == null || selectPosition.length == 0) {
            return;
        }
        final Lifecycle lifecycle;
        PendingTabFragment selectable = ((PendingTabFragment) fragment);
        // The root's pending Bundle is taken at most once: this call keeps a clone and clears the
        // root's copy, so later deliveries get null.
        Bundle arg = ((TabFragment) this.getRoot()).pendingArguments;
        if (arg != null) {
            /*新建*/
            arg = (Bundle) arg.clone();
            ((TabFragment) this.getRoot()).pendingArguments = null;
        }
        final Bundle bundle = arg;
        /*未进行状态更改*/
        if (!fragment.isAdded() && selectable.selectTabs(bundle, selectPosition)) {
            return;
        }
        // Already resumed, so the selection is applied now instead of waiting for a lifecycle
        // event that has already passed.
        if (fragment.isResumed()) {
            selectable.selectTabs(bundle, selectPosition);
            return;
        }
        /*重系统activity回来，Fragment 系统自动载入 -》该Fragment onResume
         * */
        lifecycle = fragment.getLifecycle();
        // Waits for the next ON_RESUME, which covers a fragment the system restores while
        // returning to the activity. The observer removes itself on resume or destroy, so it fires
        // at most once and does not outlive the fragment.
        lifecycle.addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner lifecycleowner, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    lifecycle.removeObserver(this);
                    selectable.selectTabs(bundle, selectPosition);
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                }
            }
        });
    }

    /**
     * 清除保存在根Fragment里面位置
     */
    private void clearPositions() {
        ((TabFragment) this.getRoot()).pendingPositions.clear();
    }

    /**
     * Dispatches to getItem of the four known adapter types and returns null for a null adapter or
     * any other type. An out-of-range index such as -1 throws ArrayIndexOutOfBoundsException or
     * IndexOutOfBoundsException inside getItem and becomes null here. getItem may create and cache
     * a fragment without adding it to the manager.
     */
    @Nullable
    private static Fragment getAdapterItem(PagerAdapter adapter, int position) {
        try {
            /*不用关心这些 item里面-> 创建-> gitem()->new instance ;生命周期之分*/
            Fragment f = null;
            if (adapter instanceof FragmentPagerAdapter) {
                f = ((FragmentPagerAdapter) adapter).getItem(position);
            } else if (adapter instanceof FragmentStatePagerAdapter) {
                f = ((FragmentStatePagerAdapter) adapter).getItem(position);
            } else if (adapter instanceof TabFragment.FrameTabAdapter) {
                f = ((TabFragment.FrameTabAdapter) adapter).getItem(position);
            } else if (adapter instanceof TabFragment.StateFrameTabAdapter) {
                f = ((TabFragment.StateFrameTabAdapter) adapter).getItem(position);
            }
            return f;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * @return 根fragment的宿主提供的生命周期监听
     */
    @Nullable
    private TabLifecycleListener getLifecycleListener() {
        // The host is the root's activity when the root has no parent fragment, otherwise the
        // root's parent fragment. Only a host that implements TabHost supplies a listener, so
        // every level in one tree shares the same listener.
        TabLifecycleListener listener = null;
        final Fragment root = this.getRoot();
        Fragment parent = root.getParentFragment();
        if (parent == null) {/*根*/
            if (root.getActivity() instanceof TabHost) {
                listener = ((TabHost) root.getActivity()).getTabLifecycleListener();
            }
        } else {/*子集*/
            if (parent instanceof TabHost) {
                listener = ((TabHost) parent).getTabLifecycleListener();
            }
        }
        return listener;
    }

    /**
     * @return onTabResume, 取得当前要选中的子层位置
     */
    private int takePendingPosition() {
        // A restored position wins once. With restoredPosition 2 the first call returns 2 and
        // resets it, and a later call returns showingPosition.
        int p = -1;
        if (this.restoredPosition != -1) {
            p = this.restoredPosition;
            this.restoredPosition = -1;
            return p;
        }
        return this.showingPosition;
    }

    /**
     * 递归 取得管理最深层需要显示的Fragment
     *
     * @return 最深层需要显示的子 Fragment
     */
    private int resolveShowingPosition() {
        // Pending positions always live on the root. A level acts only if the entry for layer - 1
        // equals its positionInParent. For the root the key is -1, which showTabsWithState never
        // stores, so it matches only when its positionInParent is -1. Example {0:2, 1:0, 2:1} at a
        // layer-1 level with positionInParent 2: key 0 matches and is deleted, position is 0, and
        // because tab 0 is a leaf the remaining {2:1} becomes [1]. That array goes to content 0,
        // and 0 is returned.
        SparseIntArray arr = ((TabFragment) this.getRoot()).pendingPositions;/*保存显示层级，在根fragment*/
        if (arr.size() > 0) {
            if (arr.get(this.layer - 1, -1) == this.positionInParent) {
                arr.delete(this.layer - 1);
                int position = arr.get(this.layer, -1);
                // When only this level's entry is left, this level is the last one to select. The
                // entry is removed and the root's Bundle is merged into the target content's
                // arguments before it is shown.
                if (1 == arr.size()) {
                    arr.delete(this.layer);
                    /*如果传递过参数的话 进行保存*/
                    Bundle bundle = ((TabFragment) this.getRoot()).pendingArguments;
                    if (bundle != null) {
                        Fragment f = getAdapterItem(this.adapter, position);
                        if (f != null) {
                            mergeArguments(f, (Bundle) bundle.clone());
                            ((TabFragment) this.getRoot()).pendingArguments = null;
                        }
                    }
                }
                // If the target tab has children, the deeper entries stay for the BranchFragment
                // to read in its own onResume. If it is a leaf, entries from layer + 1 onward are
                // packed into an array and handed to the content fragment.
                if (position >= 0 && this.tabs.size() > position) {
                    ArrayList<Tab> children = this.tabs.get(position).getChildren();
                    if (children == null || children.size() == 0) {
                        int count = arr.size() - 1;
                        if (count > 0) {
                            int[] selectPosition = new int[count];
                            for (int i = 0; i < count; ++i) {
                                selectPosition[i] = arr.get(this.layer + i + 1);
                            }
                            arr.clear();
                            this.deliverSelectionWhenResumed(getAdapterItem(this.adapter, position), selectPosition);
                        }
                    }
                    return position;
                } else {
                    // A target outside the tab list drops the whole request for all layers.
                    arr.clear();
                }
            }
        }
        // -1 tells callers there is no pending request for this level.
        return -1;
    }

    /**
     * 创建Arguments
     *
     * @param tabs     tab 列表
     * @param layer    tab 层级
     * @param position 初始化位置
     * @return
     */
    public static Bundle newArguments(ArrayList<Tab> tabs, int layer, int position) {
        // Child levels are built with layer + 1 and their index in the parent as position.
        // onCreate reads these back through requireArguments.
        Bundle arg = new Bundle();
        arg.putParcelableArrayList("tabs", tabs);
        arg.putInt("layer", layer);
        arg.putInt("position", position);
        return arg;
    }

    /**
     * Finds the clicked view's index among the tab views. The loop leaves -1 if the view is not
     * found, and setCurrentTab rejects -1.
     */
    private void onTabClicked(View v) {
        int position = -1;
        for (int i = 0; i < this.tabLayout.getChildCount(); ++i) {
            if (v == this.tabLayout.getChildAt(i)) {
                position = i;
            }
        }
        this.setCurrentTab(position);
    }

    /**
     * 更新tab view
     *
     * @param lastPosition old
     * @param position     new
     */
    private void updateTabViews(int lastPosition, int position) {
        // The listener may return true to take over how a tab looks; otherwise the default toggles
        // the selected state and, inside a HorizontalScrollView, scrolls the new tab toward the
        // centre.
        RootFragment.TabListener listener = this.getTabListener2();
        View v;
        if (lastPosition != -1) {
            v = this.tabLayout.getChildAt(lastPosition);
            if (!listener.onTabUnselected(this.layer, v, lastPosition)) {
                v.setSelected(false);
            }
        }
        if (position != -1) {
            v = this.tabLayout.getChildAt(position);
            if (!listener.onTabSelected(this.layer, v, position)) {
                v.setSelected(true);
                ViewParent parent = this.tabLayout.getParent();
                if (parent instanceof HorizontalScrollView) {
                    HorizontalScrollView sv = (HorizontalScrollView) parent;
                    int w = v.getWidth();
                    int w2 = sv.getWidth();
                    // Centres the tab. For example, with a 400 px scroll view and a 100 px tab at
                    // left 500, offs is 150 and the scroll goes to 350. The visible range is then
                    // 350..750, whose centre 550 is the tab's centre.
                    int offs = w2 / 2 - w / 2;
                    sv.smoothScrollTo(v.getLeft() - offs, 0);
                }
            }
        }
    }

    /**
     * 改变内容 View
     *
     * @param lastPosition old
     * @param position     new
     * @return
     */
    private boolean switchFragment(int lastPosition, int position) {
        // Returns false for no target or an unchanged target, so setCurrentTab leaves the tab
        // views and showingPosition as they were.
        if (position == -1) {
            return false;
        }
        if (lastPosition == position) {
            return false;
        }
        // Outside a ViewPager the adapter lifecycle is driven by hand: startUpdate,
        // instantiateItem if needed, setPrimaryItem, then finishUpdate, which commits the
        // accumulated transaction.
        if (!(this.contentContainer instanceof ViewPager)) {
            Fragment f = getAdapterItem(this.adapter, position);
            if (f == null) {
                // getAdapterItem gives null only for an index the adapter cannot serve, which the
                // range check in setCurrentTab normally rules out.
                throw new RuntimeException("fragment null");
            }
            if (this.contentContainer instanceof ScrollableTabContainer) {
                throw new IllegalArgumentException("Not implement yet.");
            }
            this.adapter.startUpdate(this.contentContainer);
            boolean haveRef = false;
            // Looks for a child view that already belongs to the fragment, so a fragment that is
            // only hidden is shown again instead of being instantiated twice.
            for (int i = 0; i < this.contentContainer.getChildCount(); ++i) {
                View child = this.contentContainer.getChildAt(i);
                if (this.adapter.isViewFromObject(child, f)) {
                    haveRef = true;
                    break;
                }
            }
            if (!haveRef) {
                this.adapter.instantiateItem(this.contentContainer, position);
            }
            this.adapter.setPrimaryItem(this.contentContainer, position, f);
            this.adapter.finishUpdate(this.contentContainer);
            return true;
        } else {
            ((ViewPager) this.contentContainer).setCurrentItem(position, false);
        }
        return true;
    }

    /**
     * change child 子层管理的 Fragment
     *
     * @param position
     * @return false 本层管理不支持这个position 这个position 被下层管理
     */
    private boolean setCurrentTab(int position) {
        // Order matters: range check, an unchanged tab counts as success, the listener's veto, the
        // content switch, then the tab views. showingPosition is written last because
        // updateTabViews needs the old value to unselect the old tab.
        if (position < 0 || position >= this.adapter.getCount()) {
            return false;
        }
        if (this.showingPosition == position) {
            return true;
        }
        if (this.getTabListener2().onInterceptTabSelect(this.layer, this.tabLayout.getChildAt(position), position)) {
            return false;
        }
        if (!this.switchFragment(this.showingPosition, position)) {
            return false;
        }
        this.updateTabViews(this.showingPosition, position);
        this.showingPosition = position;
        return true;
    }

    /**
     * 在resumed 以前 已进行putArg 防止读取上一页数据
     *
     * @param f savedA
     * @param b putA
     */
    private void mergeArguments(Fragment f, Bundle b) {
        // Keys in b overwrite equal keys already in the fragment's arguments.
        if (b == null) {
            return;
        }
        Bundle bundleA;
        bundleA = f.getArguments();
        // Fragment.setArguments throws once state is saved, so a saved fragment can only have b
        // merged into its existing Bundle. A saved fragment with no Bundle gets nothing.
        if (f.isStateSaved()) {
            /*如果状态已被有Instance 保存以开*/
            if (bundleA != null) {/*不知道已经保存到了到哪一步，防止还会存取，进行合并存取*/
                bundleA.putAll(b);
            }
        } else {
            if (bundleA == null) {
                f.setArguments(b);
            } else {
                bundleA.putAll(b);
            }
        }
    }

    /**
     * 初始化 tab views
     */
    private void initViews(View root) {
        // Builds one tab view and one content Tab per entry, then creates the adapter that serves
        // the content list.
        List<Tab> contents = new ArrayList<>(this.tabs.size());
        Tab tab;
        for (int i = 0; i < this.tabs.size(); ++i) {
            tab = this.tabs.get(i);
            // The listener's view is used when it returns one; null falls back to RootFragment's
            // default tab view.
            View v = this.getTabListener2().onCreateTabView(this.layer, this.getLayoutInflater(), this.tabLayout, this.tabs, i);
            if (v == null) {
                v = RootFragment.createDefaultTabView(this.getLayoutInflater(), this.tabLayout, this.tabs, i);
            }
            v.setOnClickListener((View temp) -> {
                onTabClicked(temp);
            });
            /*view id 也为其名字*/
            String key = FrameTabAdapter.getFragmentTag(this.contentContainer.getId(), i);
            if (tab.getChildren() != null && tab.getChildren().size() > 0) {
                // A tab with children becomes a BranchFragment whose arguments carry the children,
                // layer + 1 and i, so the child's positionInParent is i.
                contents.add(new Tab<>(key, BranchFragment.class, TabFragment.newArguments(tab.getChildren(), this.layer + 1, i)));
            } else {
                if (tab.getFragmentClass() == null) {
                    // A leaf tab must name a content class, since the adapters build content by
                    // reflection from it.
                    throw new IllegalArgumentException("Content fragment not be null");
                }
                //noinspection unchecked
                contents.add(new Tab<>(key, tab.getFragmentClass(), tab.getArguments()));
            }
            this.tabLayout.addView(v);
        }
        FragmentManager childFm = this.getChildFragmentManager();
        if (this.contentContainer instanceof ViewPager) {
            ViewPager p = (ViewPager) this.contentContainer;
            // The listener is removed before it is added, so running initViews again after the
            // view is rebuilt does not register it twice.
            p.removeOnPageChangeListener(this.pageChangeListener);
            p.addOnPageChangeListener(this.pageChangeListener);
            p.setOffscreenPageLimit(1);
            // A ViewPager that is also a ScrollableTabContainer gets the state adapter, a plain
            // ViewPager gets the pager adapter, and a plain group gets FrameTabAdapter.
            if (this.contentContainer instanceof ScrollableTabContainer) {
                this.adapter = new FragmentStateTabAdapter(childFm, contents);
            } else {
                this.adapter = new FragmentPagerTabAdapter(childFm, contents);
            }
            p.setAdapter(this.adapter);
        } else {
            if (this.contentContainer instanceof ScrollableTabContainer) {
                throw new IllegalArgumentException("Not implement yet.");
            } else {
                this.adapter = new FrameTabAdapter(childFm, contents);
            }
        }
    }

    /**
     * A swipe is routed through setCurrentTab, so the tab views, the listener veto and
     * showingPosition follow the pager.
     */
    private final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            int lastPosition = TabFragment.getCurrentPosition(TabFragment.this);
            if (!TabFragment.trySelectTab(TabFragment.this, position)) {
                TabFragment.switchToPosition(TabFragment.this, position, lastPosition);
            }
        }
    };
    /**
     * Default tab listener of this fragment.
     * 默认实现
     */
    private final RootFragment.TabListener defaultTabListener = new RootFragment.TabListener() {

        @Override
        public View onCreateTabView(int layer, LayoutInflater inflater, ViewGroup tabHost, List<Tab> tabs, int position) {
            return null;
        }

        @Override
        public boolean onTabUnselected(int layer, View tabView, int position) {
            return false;
        }

        @Override
        public boolean onTabSelected(int layer, View tabView, int position) {
            return false;
        }
    };

    public final int getLayer() {
        return this.layer;
    }

    /**
     * Looks up the host the same way getLifecycleListener does, but never returns null: a missing
     * host or a null listener yields defaultTabListener.
     */
    @NonNull
    public final RootFragment.TabListener getTabListener2() {
        RootFragment.TabListener listener = null;
        final Fragment root = this.getRoot();
        Fragment parent = root.getParentFragment();
        if (parent == null) {
            if (root.getActivity() instanceof TabHost) {
                listener = ((TabHost) root.getActivity()).getTabListener();
                return listener == null ? defaultTabListener : listener;
            }
        } else {
            if (parent instanceof TabHost) {
                listener = ((TabHost) parent).getTabListener();
                return listener == null ? defaultTabListener : listener;
            }
        }
        return defaultTabListener;
    }

    /**
     * True from the start of onResume until the start of onPause.
     */
    public final boolean isResumedState() {
        return this.resumed;
    }

    /**
     * 显示各个层级tab的选中状态以及 参数
     * 递归
     */
    public final void showTabsWithState(Bundle bundle, int... selectPosition) {
        // Only the root records the request: positions keyed by layer 0..n-1, plus the Bundle. A
        // level that is not resumed does nothing more and picks the request up in onResume.
        if (selectPosition == null || selectPosition.length == 0) {
            return;
        }
        if (this instanceof RootFragment) {
            this.pendingPositions.clear();
            this.pendingArguments = bundle;
            for (int i = 0; i < selectPosition.length; ++i) {
                this.pendingPositions.put(i, selectPosition[i]);
            }
        }
        if (this.isResumedState() && ((TabFragment) this.getRoot()).pendingPositions.size() > 0) {
            int p = this.resolveShowingPosition();
            // The level's target is already shown, so the request is passed into that child
            // TabFragment to resolve the next layer. A leaf target was already given its deeper
            // positions inside resolveShowingPosition.
            if (p == this.showingPosition) {
                Fragment f = getAdapterItem(this.adapter, p);
                if (f instanceof TabFragment) {
                    TabFragment tf = (TabFragment) f;
                    // Passes the same arguments down; only a RootFragment rewrites
                    // pendingPositions, so the child just resolves its own entry.
                    tf.showTabsWithState(bundle, selectPosition);/*递归*/
                }
            } else if (p != -1) {
                // After a switch the new child resolves the rest in its own onResume. A rejected
                // switch clears the whole request so it cannot apply later.
                if (!this.setCurrentTab(p)) {
                    this.clearPositions();
                }
            }
        }
    }

    public final void showTabs(int... selectPosition) {
        this.showTabsWithState(null, selectPosition);
    }
    /**
     * Walks up by layer: every non-zero layer must sit inside a TabFragment parent, and layer 0
     * must be a RootFragment, or the casts throw ClassCastException.
     */
    @NonNull
    @Override
    public final RootFragment getRoot() {
        if (this.layer != 0) {
            return ((TabFragment) this.getParentFragment()).getRoot();
        }
        return (RootFragment) this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fields are read before super.onCreate and before the listener is called, so onTabCreate
        // sees the right layer. A saved showingPosition returns as restoredPosition, which is used
        // once on resume.
        if (savedInstanceState != null) {
            this.layer = savedInstanceState.getInt("layer");
            this.tabs = savedInstanceState.getParcelableArrayList("tabs");
            this.positionInParent = savedInstanceState.getInt("position");
            this.restoredPosition = savedInstanceState.getInt("showingPosition");
        } else {
            // A fresh level needs arguments from newArguments; requireArguments throws when there
            // are none.
            this.tabs = this.requireArguments().getParcelableArrayList("tabs");
            this.layer = this.requireArguments().getInt("layer");
            this.positionInParent = this.requireArguments().getInt("position");
        }
        super.onCreate(savedInstanceState);
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabCreate(this.layer, savedInstanceState);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A host may supply the whole view, which must still contain R.id.tab_layout and
        // R.id.container because onViewCreated looks them up.
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            View v = listener.onCreateView(this.layer, this.positionInParent, inflater, container, savedInstanceState);
            if (v != null) {
                return v;
            }
        }
        return inflater.inflate(R.layout.fragment_tab, container, false);
    }

    /**
     * 各层级独立onDestroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabDestroy(this.layer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes the next onResume rebuild the tab views and the adapter against
        // the new view.
        this.initialized = false;
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabDestroyView(this.layer);
        }
    }

    @Override
    public void onPause() {
        this.resumed = false; //set false as soon as possible.
        super.onPause();
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabPause(this.layer);
        }
    }

    @Override
    public void onResume() {
        resumed = true;
        super.onResume();
        // Tab views and the adapter are built once per view, on the first resume after the view
        // is created; setCurrentTab needs the adapter.
        if (!this.initialized) {/*未初始化*/
            this.initViews(this.getView());
            this.initialized = true;
            // Moving the old selection into restoredPosition and resetting showingPosition lets
            // setCurrentTab apply it to the new tab views. Without this, its unchanged-tab check
            // would skip the rebuild.
            if (this.showingPosition != -1) {
                this.restoredPosition = this.showingPosition;
                this.showingPosition = -1;
            }
        }
        int p = this.takePendingPosition();
        // No saved or current tab means tab 0 is the default.
        p = Math.max(p, 0);/*若是-1 ， 设置为0*/
        // A pending request for this level beats the restored or default tab.
        int selectedPosition = this.resolveShowingPosition();/*管理content view 管理的子*/
        if (!this.setCurrentTab(selectedPosition != -1 ? selectedPosition : p)) {
            // Only a rejected pending target clears the request; a rejected default leaves nothing
            // to clear.
            if (selectedPosition != -1) {
                this.clearPositions();
            }
        }
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabResume(this.layer);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("tabs", this.tabs);
        outState.putInt("layer", this.layer);
        outState.putInt("position", this.positionInParent);
        // onCreate reads this back into restoredPosition, not into showingPosition.
        outState.putInt("showingPosition", this.showingPosition);
    }

    @Override
    public void onStart() {
        super.onStart();
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabStart(this.layer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabStop(this.layer);
        }
    }

    /**
     * onCreateView 之后
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@androidx.annotation.NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both views come from the inflated layout; initViews needs them and runs later, in
        // onResume.
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.contentContainer = view.findViewById(R.id.container);
        TabLifecycleListener listener = this.getLifecycleListener();
        if (listener != null) {
            listener.onTabViewCreated(this.layer, view, savedInstanceState);
        }
    }

    /**
     * If selected fragment is a TabFragment, its selected fragment is returned.
     *
     * @return Fragment shown in content container view
     */
    @Override
    @Nullable
    public Fragment getSelectedFragment() {
        // Descends through nested TabFragments to the innermost content. It returns null before
        // the adapter is built or while no tab is selected, because getAdapterItem returns null
        // for -1.
        Fragment f = getAdapterItem(this.adapter, this.showingPosition);
        if (f instanceof TabFragment) {
            return ((TabFragment) f).getSelectedFragment();
        }
        return f;
    }

    /**
     * 在普通容器中通过显示/隐藏切换fragment的适配器
     */
    public static class FrameTabAdapter extends PagerAdapter {

        private static final String TAG = "TabFrameAdapter";
        private static final boolean DEBUG = false;
        private final FragmentManager fragmentManager;
        private final List<Tab> tabs;
        private final Fragment[] fragments;
        private FragmentTransaction transaction = null;
        private Fragment currentPrimary = null;

        public FrameTabAdapter(@NonNull FragmentManager fm, List<Tab> contents) {
            fragmentManager = fm;
            tabs = contents;
            fragments = new Fragment[contents.size()];
        }

        /**
         * The tag is "android:switcher:<viewId>:<id>", with the item id equal to the position.
         */
        public static String getFragmentTag(int viewId, long id) {
            return makeFragmentName(viewId, id);
        }

        private static String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            // A container id is required because it is both the add() target and part of every
            // tag.
            if (container.getId() == View.NO_ID) {
                throw new IllegalStateException("FrameLayout with adapter " + this
                        + " requires a view id");
            }
        }

        // 不用管理中间层保存 ，在最内层保存
        @SuppressWarnings("ReferenceEquality")
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // When the selection changes, the old fragment loses its menu, is hidden and is capped
            // at STARTED. The new one is shown and may reach RESUMED, so only the primary fragment
            // is resumed.
            if (this.currentPrimary != null) { // hide old.
                if (this.transaction == null) {
                    this.transaction = fragmentManager.beginTransaction();
                }
                this.transaction.hide(this.currentPrimary);
            }
            Fragment sf = (Fragment) object;
            if (sf != currentPrimary) {
                if (currentPrimary != null) { // hide old
                    currentPrimary.setMenuVisibility(false);
                    if (this.transaction == null) {
                        this.transaction = fragmentManager.beginTransaction();
                    }
                    this.transaction.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);
                }
                sf.setMenuVisibility(true);
                if (this.transaction == null) {
                    this.transaction = fragmentManager.beginTransaction();
                }
                this.transaction.show(sf);
                this.transaction.setMaxLifecycle(sf, Lifecycle.State.RESUMED);
                this.currentPrimary = sf;
            }
        }

        /**
         * destroy 定义 在frame
         * fram中fragment.destroy（）很少触发，instence 人为子层定义tag
         *
         * @param container 容器
         * @param position  Item位置
         * @param object    Item内容
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detach keeps the fragment in the manager under its tag, so instantiateItem can
            // attach it again instead of creating it.
            Fragment f = (Fragment) object;
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }
            this.transaction.detach(f);
            //有一定顺序，根容器setC之后
            if (f == this.currentPrimary) {
                this.currentPrimary = null;
            }

        }

        /**
         * 提交本次更新中累积的事务
         *
         * @param container 内容容器
         */
        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            if (this.transaction != null) {
                // The commit runs at once, so the new fragment is attached when switchFragment
                // returns. State loss is allowed, so no exception is thrown after state is saved.
                this.transaction.commitNowAllowingStateLoss();
                this.transaction = null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at construction from the content list size.
            return this.fragments.length;
        }

        /**
         * 返回fragment
         * 或者创建
         */
        @NonNull
        public Fragment getItem(int position) {
            // On a cache miss the Tab key, which is the tag from initViews, finds a fragment the
            // manager restored. One of another class is queued for removal and replaced.
            // newInstance needs a public no-argument constructor, and a failure becomes
            // IllegalArgumentException.
            Fragment f = this.fragments[position];
            if (f == null) {
                Tab content = this.tabs.get(position);
                f = this.fragmentManager.findFragmentByTag((String) content.getKey());
                if (f != null && content.getFragmentClass() != f.getClass()) {
                    if (this.transaction == null) {
                        this.transaction = this.fragmentManager.beginTransaction();
                    }
                    this.transaction.remove(f);
                    f = null;
                }
                if (f == null) {
                    try {
                        //noinspection unchecked
                        f = (Fragment) content.getFragmentClass().newInstance();
                        f.setArguments(content.getArguments());
                        this.fragments[position] = f;
                    } catch (java.lang.IllegalAccessException | java.lang.InstantiationException e) {
                        throw new IllegalArgumentException(content.getFragmentClass().getName() + "not new instance");
                    }
                } else {
                    this.fragments[position] = f;
                }
            }
            return f;
        }

        /**
         * FramA和B都可以上去 无先后 ，也可能同时在一起,AB都没有destroyget, 任来其一
         *
         * @param container 父布局
         * @param position  显示位置
         * @return position 显示的内容
         */
        @SuppressWarnings("ReferenceEquality")
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fragment already tagged is attached again; otherwise it is added under its tag.
            // Any fragment that is not primary starts with its menu hidden and capped at STARTED
            // until setPrimaryItem raises it.
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            long itemId = getItemId(position);
            String name = makeFragmentName(container.getId(), itemId);
            Fragment f = this.fragmentManager.findFragmentByTag(name);
            if (f != null) {
                this.transaction.attach(f);
            } else {
                f = this.getItem(position);
                this.transaction.add(container.getId(), f, makeFragmentName(container.getId(), itemId));
            }
            if (f != this.currentPrimary) {
                f.setMenuVisibility(false);
                this.transaction.setMaxLifecycle(f, Lifecycle.State.STARTED);
            }
            return f;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // A page matches when it is the fragment's root view.
            return ((Fragment) object).getView() == view;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Nothing is saved here: the fragments survive through the manager and are found again
            // by tag.
            return null;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        }
    }

    /**
     * 可自我实例化
     */
    public static class StateFrameTabAdapter extends PagerAdapter {

        private static final String TAG = "TabStateFrameAdapter";
        private static final boolean DEBUG = false;
        private final FragmentManager fragmentManager;
        private final List<Tab> tabs;
        private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
        private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        private FragmentTransaction transaction = null;
        private Fragment currentPrimary = null;

        public StateFrameTabAdapter(@NonNull FragmentManager fm, List<Tab> contents) {
            fragmentManager = fm;
            tabs = contents;
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            if (container.getId() == View.NO_ID) {
                throw new IllegalStateException("FrameLayout with adapter " + this
                        + " requires a view id");
            }
        }

        @SuppressWarnings("ReferenceEquality")
        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            if (this.currentPrimary != null) { // hide old.
                if (this.transaction == null) {
                    this.transaction = fragmentManager.beginTransaction();
                }
                this.transaction.hide(this.currentPrimary);
            }
            Fragment sf = (Fragment) object;
            if (sf != this.currentPrimary) {
                if (this.currentPrimary != null) { // hide old
                    this.currentPrimary.setMenuVisibility(false);
                    if (this.transaction == null) {
                        this.transaction = fragmentManager.beginTransaction();
                    }
                    this.transaction.setMaxLifecycle(this.currentPrimary, Lifecycle.State.STARTED);
                }
                sf.setMenuVisibility(true);
                if (this.transaction == null) {
                    this.transaction = fragmentManager.beginTransaction();
                }
                this.transaction.show(sf);
                this.transaction.setMaxLifecycle(sf, Lifecycle.State.RESUMED);
                this.currentPrimary = sf;
            }
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Fragment f = (Fragment) object;
            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }
            // Pads the list so index position exists. For example, destroying position 3 with two
            // entries adds two nulls.
            while (this.savedStates.size() <= position) {
                this.savedStates.add(null);
            }
            // Only an added fragment has state to save; otherwise null is stored, so the position
            // is rebuilt fresh.
            this.savedStates.set(position, f.isAdded() ? fragmentManager.saveFragmentInstanceState(f) : null);
            this.fragments.set(position, null);

            this.transaction.remove(f);
            if (f == this.currentPrimary) {
                this.currentPrimary = null;
            }
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            if (this.transaction != null) {
                this.transaction.commitNowAllowingStateLoss();
                this.transaction = null;
            }
        }


        @Override
        public int getCount() {
            return this.tabs.size();
        }

        @NonNull
        public Fragment getItem(int position) {
            // Throws IndexOutOfBoundsException when position is past the tab list; getAdapterItem
            // turns that into null.
            while (this.fragments.size() <= position) {
                this.fragments.add(null);
            }
            Fragment f = this.fragments.get(position);
            if (f == null) {
                Tab content = this.tabs.get(position);
                try {
                    //noinspection unchecked
                    f = (Fragment) content.getFragmentClass().newInstance();
                    f.setArguments(content.getArguments());
                    this.fragments.set(position, f);
                } catch (java.lang.IllegalAccessException | java.lang.InstantiationException e) {
                    throw new IllegalArgumentException(content.getFragmentClass().getName() + "not new instance");
                }
            }
            return f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A cached instance is returned as it is, without being added to the manager a second
            // time.
            if (this.fragments.size() > position) {
                Fragment f = this.fragments.get(position);
                if (f != null) {
                    return f;
                }
            }

            if (this.transaction == null) {
                this.transaction = fragmentManager.beginTransaction();
            }

            Fragment fragment = this.getItem(position);
            if (this.savedStates.size() > position) {
                Fragment.SavedState fss = this.savedStates.get(position);
                if (fss != null) {
                    // setInitialSavedState is applied before add(), so the new instance comes back
                    // with its old state.
                    fragment.setInitialSavedState(fss);
                }
            }
            fragment.setMenuVisibility(false);
            this.fragments.set(position, fragment);
            this.transaction.add(container.getId(), fragment);
            this.transaction.show(fragment);
            // New pages start capped at STARTED with the menu hidden; setPrimaryItem resumes the
            // selected one.
            this.transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);

            return fragment;
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // The bundle holds a "states" array plus "f<i>" references to added fragments. With
            // neither present, null is returned.
            Bundle state = null;
            if (this.savedStates.size() > 0) {
                state = new Bundle();
                Fragment.SavedState[] fss = new Fragment.SavedState[this.savedStates.size()];
                this.savedStates.toArray(fss);
                state.putParcelableArray("states", fss);
            }
            for (int i = 0; i < this.fragments.size(); ++i) {
                Fragment f = this.fragments.get(i);
                if (f != null && f.isAdded()) {
                    if (state == null) {
                        state = new Bundle();
                    }
                    String key = "f" + i;
                    fragmentManager.putFragment(state, key, f);
                }
            }
            return state;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            // Rebuilds both lists from saveState's bundle; the index comes from the key, so "f3"
            // becomes index 3 after padding to four entries.
            if (state != null) {
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                Parcelable[] fss = bundle.getParcelableArray("states");
                this.savedStates.clear();
                this.fragments.clear();
                if (fss != null) {
                    for (int i = 0; i < fss.length; ++i) {
                        this.savedStates.add((Fragment.SavedState) fss[i]);
                    }
                }
                Iterable<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (key.startsWith("f")) {
                        int index = Integer.parseInt(key.substring(1));
                        Fragment f = this.fragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            while (this.fragments.size() <= index) {
                                this.fragments.add(null);
                            }
                            f.setMenuVisibility(false);
                            this.fragments.set(index, f);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pager adapter of FragmentPager.
     */
    public static class FragmentPagerTabAdapter extends FragmentPagerAdapter {

        private final FragmentManager fragmentManager;
        private final List<Tab> tabs;
        private final Fragment[] fragments;

        private static String makeFragmentName(int viewId, long id) {
            return "android:switcher:" + viewId + ":" + id;
        }

        private FragmentPagerTabAdapter(FragmentManager fm, List<Tab> contents) {
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragmentManager = fm;
            tabs = contents;
            fragments = new Fragment[contents.size()];
        }

        /**
         * 不需要实现
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            super.finishUpdate(container);
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // On a cache miss the Tab key finds an existing fragment by tag before a new instance
            // is made with the Tab's arguments.
            Fragment f = fragments[position];
            if (f == null) {
                f = fragmentManager.findFragmentByTag((String) tabs.get(position).getKey());
                if (f == null) {
                    Tab tab = tabs.get(position);
                    try {
                        //noinspection unchecked
                        f = (Fragment) tab.getFragmentClass().newInstance();
                        f.setArguments(tab.getArguments());
                        fragments[position] = f;
                    } catch (java.lang.IllegalAccessException | java.lang.InstantiationException e) {
                        throw new IllegalArgumentException(tab.getFragmentClass().getName() + "not new instance");
                    }
                } else {
                    fragments[position] = f;
                }
            }
            return f;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // If a child view of the container already belongs to the fragment, it is returned
            // without going through super, which would add or attach it again.
            Fragment f = getItem(position);
            for (int i = 0; i < container.getChildCount(); ++i) {
                if (isViewFromObject(container.getChildAt(i), f)) {
                    return f;
                }
            }
            return super.instantiateItem(container, position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            super.setPrimaryItem(container, position, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            super.startUpdate(container);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return super.isViewFromObject(view, object);
        }
    }

    /**
     * Pager adapter of FragmentStatePager.
     * 需要自己实现destroy item
     */
    public static class FragmentStateTabAdapter extends FragmentStatePagerAdapter {

        private final FragmentManager fragmentManager;
        private final List<Tab> tabs;
        private final Fragment[] fragments;

        private FragmentStateTabAdapter(FragmentManager fm, List<Tab> contents) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragmentManager = fm;
            tabs = contents;
            fragments = new Fragment[contents.size()];
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // After super removes the fragment, the cache is cleared so the next getItem makes a
            // new instance.
            super.destroyItem(container, position, object);
            /*去除引用*/
            fragments[position] = null;
        }

        @Override
        public int getCount() {
            return fragments.length;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // No tag lookup is done here; a cache miss always creates a new instance from the Tab.
            Fragment f = fragments[position];
            if (f == null) {
                Tab content = tabs.get(position);
                try {
                    //noinspection unchecked
                    f = (Fragment) content.getFragmentClass().newInstance();
                    f.setArguments(content.getArguments());
                    fragments[position] = f;
                } catch (java.lang.IllegalAccessException | java.lang.InstantiationException e) {
                    throw new IllegalArgumentException(content.getFragmentClass().getName() + "not new instance");
                }
            }
            return f;
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            super.restoreState(state, loader);
            // After super restores, the cache is rebuilt from the bundle's keys that start with
            // "f", using the index after the prefix.
            if (state != null) {
                // Intentionally clear fragments before restoring.
                Arrays.fill(fragments, null);
                Bundle bundle = (Bundle) state;
                bundle.setClassLoader(loader);
                Iterable<String> keys = bundle.keySet();
                for (String key : keys) {
                    if (key.startsWith("f")) {
                        int index = Integer.parseInt(key.substring(1));
                        Fragment f = this.fragmentManager.getFragment(bundle, key);
                        if (f != null) {
                            fragments[index] = f;
                        }
                    }
                }
            }
        }
    }
}
