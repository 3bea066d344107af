/*
 * Builds a tabbed screen: a row of tab views above one content area, where a tab either shows a
 * content fragment or nests another manager one layer deeper. On the first onResume, createTabs
 * turns each declared Tab into a tab view and a content Tab, then picks an adapter. A ViewPager
 * container gets a fragment pager adapter, and a plain container gets SwitcherPagerAdapter, which
 * activateTab drives by hand. Every selection goes through selectTab, which lets the TabListener
 * veto it, switches the content, updates the tab views and records selectedPosition. A path of
 * positions per layer, kept in the root's layerPositions, is used up layer by layer by
 * restorePosition, so showPath can open a nested tab. Lifecycle events are forwarded to a
 * TabLifecycleListener looked up on the host.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public abstract class SessionManager extends Fragment implements RootFragmentHolder {
    public static final String TAG = SessionManager.class.getSimpleName();
    /**
     * Created in createTabs on the first onResume and null before that; selectTab reads its count,
     * so no selection can run earlier.
     */
    public PagerAdapter adapter;
    /**
     * Nesting depth: 0 means this instance is the root, which getRoot casts to RootFragment;
     * nested managers get their parent's layer plus one from createTabs.
     */
    public int layer;
    /**
     * True between onResume and onPause; showPathWithArguments applies a path at once only while
     * this is set, and otherwise leaves it for onResume.
     */
    public boolean resumed;
    /**
     * Only the root's copy is used, through getRoot(): arguments to merge into the fragment at the
     * end of a path, cleared once handed over.
     */
    public Bundle pendingArguments;
    public ViewGroup container;
    /**
     * Index of this manager among its parent's tabs; restorePosition compares it with the parent
     * layer's entry in the path.
     */
    public int position;
    /**
     * -1 until the first successful selectTab; saved as "showingPosition".
     */
    public int selectedPosition = -1;
    /**
     * Selection restored from saved state, used once by onResume and then reset to -1.
     */
    public int pendingPosition = -1;
    /**
     * Routes swipes in a ViewPager container through selectTab, so the TabListener can veto them
     * just like clicks.
     */
    public final ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int page) {
            // Read before selectTab, because a successful selectTab overwrites selectedPosition.
            int oldPos = SessionManager.this.selectedPosition;
            if (!SessionManager.this.selectTab(page)) {
                // The selection was rejected, so move the pager back to the previous page.
                SessionManager.this.activateTab(page, oldPos);
            }
        }
    };
    /**
     * Makes createTabs run on the first onResume only, so tab views are not added a second time.
     */
    public boolean initialized;
    /**
     * Declared tabs from the arguments or from saved state; createTabs requires each one to have
     * sub-tabs or a fragment class.
     */
    public ArrayList<Tab> tabs;
    /**
     * Child i of this layout is the tab view for tabs[i]; selectTab and onTabClicked depend on
     * this index match.
     */
    public ViewGroup tabLayout;

    /**
     * Resolves the content fragment for a position according to the adapter's type. A null or
     * unknown adapter gives null, and an out-of-range position gives null through the catch below.
     * For example, with selectedPosition -1 the array lookup inside getItem throws
     * ArrayIndexOutOfBoundsException, which is caught, so getFragment returns null.
     */
    public static Fragment getAdapterFragment(PagerAdapter pagerAdapter, int position) {
        try {
            if (pagerAdapter instanceof FragmentPagerAdapter) {
                return ((FragmentPagerAdapter) pagerAdapter).getItem(position);
            }
            if (pagerAdapter instanceof FragmentStatePagerAdapter) {
                return ((FragmentStatePagerAdapter) pagerAdapter).getItem(position);
            }
            if (pagerAdapter instanceof SwitcherPagerAdapter) {
                return ((SwitcherPagerAdapter) pagerAdapter).instantiateFragment(position);
            }
            if (pagerAdapter instanceof StubPagerAdapter) {
                throw null;
            }
            return null;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Walks up one parent fragment per layer until layer 0. Each nested manager's parent fragment
     * must be a SessionManager, and the layer-0 instance must be a RootFragment, or the cast
     * fails.
     */
    @Override
    public final RootFragment getRoot() {
        if (this.layer != 0) {
            return ((SessionManager) getParentFragment()).getRoot();
        }
        return (RootFragment) this;
    }

    /**
     * Follows the selected tab down through nested managers and returns the innermost selected
     * content fragment, or null when nothing is selected.
     */
    @Override
    public Fragment getFragment() {
        Fragment fragment = getAdapterFragment(this.adapter, this.selectedPosition);
        return fragment instanceof SessionManager ? ((SessionManager) fragment).getFragment() : fragment;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Saved state wins over the arguments. The saved selection goes into pendingPosition, not
        // selectedPosition: if selectedPosition were already set, selectTab in onResume would
        // return early and never activate the content.
        if (bundle != null) {
            this.layer = bundle.getInt("layer");
            this.tabs = bundle.getParcelableArrayList("tabs");
            this.position = bundle.getInt("position");
            this.pendingPosition = bundle.getInt("showingPosition");
        } else {
            // requireArguments throws IllegalStateException when the fragment was created without
            // arguments.
            this.tabs = requireArguments().getParcelableArrayList("tabs");
            this.layer = requireArguments().getInt("layer");
            this.position = requireArguments().getInt("position");
        }
        super.onCreate(bundle);
        // The lookup runs through getRoot, which reads layer, so the fields must be filled before
        // this point.
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabCreated(this.layer);
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            // A view from the listener replaces fragment_tab; onViewCreated still expects it to
            // contain tab_layout and container.
            View view = tabLifecycleListener.onCreateView(this.layer, this.position, layoutInflater, viewGroup, bundle);
            if (view != null) {
                return view;
            }
        }
        // Not attached here (false); the FragmentManager adds the returned view to viewGroup.
        return layoutInflater.inflate(R.layout.fragment_tab, viewGroup, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabDestroyed(this.layer);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabDestroyView(this.layer);
        }
    }

    @Override
    public void onPause() {
        // Cleared first, so a showPath call made from here on is stored for the next onResume
        // instead of being applied.
        this.resumed = false;
        super.onPause();
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabPaused(this.layer);
        }
    }

    @Override
    public void onResume() {
        // Set before the selection below; showPathWithArguments checks this flag.
        this.resumed = true;
        super.onResume();
        if (!this.initialized) {
            getView();
            // Needs tabLayout and container, which onViewCreated has already looked up.
            createTabs();
            this.initialized = true;
        }
        // A restored selection wins over the current one and is used once. Example: recreated with
        // showingPosition 2, so 2 is selected; on a later resume pendingPosition is -1,
        // selectedPosition 2 is used, and selectTab returns true early.
        int rememberedPosition = this.pendingPosition;
        if (rememberedPosition != -1) {
            this.pendingPosition = -1;
        } else {
            rememberedPosition = this.selectedPosition;
        }
        // Maps "nothing selected" (-1) to the first tab.
        int defaultPosition = Math.max(rememberedPosition, 0);
        // A pending path entry for this layer overrides both values above.
        int restoredPosition = restorePosition();
        // Only a failed path target clears the shared path, so deeper layers do not act on a path
        // that no longer applies; a failed default is ignored.
        if (!selectTab(restoredPosition != -1 ? restoredPosition : defaultPosition) && restoredPosition != -1) {
            getRoot().layerPositions.clear();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // showingPosition is read back by onCreate into pendingPosition.
        super.onSaveInstanceState(bundle);
        bundle.putParcelableArrayList("tabs", this.tabs);
        bundle.putInt("layer", this.layer);
        bundle.putInt("position", this.position);
        bundle.putInt("showingPosition", this.selectedPosition);
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabSaveInstanceState(this.layer, bundle);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabStarted(this.layer);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onTabStopped(this.layer);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Both views must exist in the layout; createTabs and selectTab dereference them without
        // checks.
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.container = view.findViewById(R.id.container);
        TabLifecycleListener tabLifecycleListener = getTabLifecycleListener();
        if (tabLifecycleListener != null) {
            tabLifecycleListener.onViewCreated(this.layer, view, bundle);
        }
    }

    /**
     * Switches the container from tab fromPosition to tab toPosition. Returns false when the
     * target is -1 or already current, and selectTab then leaves the selection unchanged.
     */
    public final boolean activateTab(int fromPosition, int toPosition) {
        if (toPosition == -1) {
            return false;
        }
        if (fromPosition == toPosition) {
            return false;
        }
        ViewGroup currentContainer = this.container;
        // Without a ViewPager, this method calls the PagerAdapter steps itself, in the order
        // startUpdate, instantiateItem, setPrimaryItem, finishUpdate. SwitcherPagerAdapter
        // collects them into one transaction and commits it in finishUpdate.
        if (!(currentContainer instanceof ViewPager)) {
            // Resolved first, so a position with no fragment fails before any transaction is
            // started.
            Fragment targetFragment = getAdapterFragment(this.adapter, toPosition);
            if (targetFragment == null) {
                throw new RuntimeException("fragment null");
            }
            ViewGroup viewGroup = this.container;
            if (viewGroup instanceof TabMarker) {
                throw new IllegalArgumentException("Not implement yet.");
            }
            this.adapter.startUpdate(viewGroup);
            boolean alreadyAdded = false;
            // Skips instantiateItem when the target's view is already a child, which happens when
            // the tab was shown before and then hidden.
            for (int i = 0; i < this.container.getChildCount(); i++) {
                if (this.adapter.isViewFromObject(this.container.getChildAt(i), targetFragment)) {
                    alreadyAdded = true;
                    break;
                }
            }
            if (!alreadyAdded) {
                this.adapter.instantiateItem(this.container, toPosition);
            }
            // SwitcherPagerAdapter hides the previous primary and shows and resumes this one.
            this.adapter.setPrimaryItem(this.container, toPosition, targetFragment);
            this.adapter.finishUpdate(this.container);
            return true;
        }
        ((ViewPager) currentContainer).setCurrentItem(toPosition, false);
        // setCurrentItem with a different item calls onPageSelected on registered listeners,
        // including pageChangeListener.
        return true;
    }

    /**
     * Looks at the root's parent fragment if it has one, and otherwise at the root's activity. A
     * parent that is not a TabHost gives null without checking the activity.
     */
    public final TabLifecycleListener getTabLifecycleListener() {
        Fragment root = getRoot();
        Fragment parentFragment = root.getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof TabHost) {
                return ((TabHost) parentFragment).getTabLifecycleListener();
            }
        } else if (root.getActivity() instanceof TabHost) {
            return ((TabHost) root.getActivity()).getTabLifecycleListener();
        }
        return null;
    }

    /**
     * Same host lookup as getTabLifecycleListener, but it never returns null: it falls back to
     * defaultTabListener.
     */
    public final RootFragment.TabListener getTabListener() {
        Fragment root = getRoot();
        Fragment parentFragment = root.getParentFragment();
        if (parentFragment != null) {
            if (parentFragment instanceof TabHost) {
                RootFragment.TabListener tabListener = ((TabHost) parentFragment).getTabListener();
                return tabListener == null ? this.defaultTabListener : tabListener;
            }
        } else if (root.getActivity() instanceof TabHost) {
            RootFragment.TabListener tabListener = ((TabHost) root.getActivity()).getTabListener();
            return tabListener == null ? this.defaultTabListener : tabListener;
        }
        return this.defaultTabListener;
    }

    /**
     * Order matters: bounds check, no-op check, listener veto, content switch, tab view update,
     * and only then recording the new position. Returns true when the position is already
     * selected, and false for out of range or a veto.
     */
    private boolean selectTab(int newPosition) {
        // Requires the adapter from createTabs; an adapter with zero pages rejects every position.
        if (newPosition < 0 || newPosition >= this.adapter.getCount()) {
            return false;
        }
        int previousPosition = this.selectedPosition;
        if (previousPosition == newPosition) {
            return true;
        }
        // Also runs for programmatic selections from onResume and showPath; returning true means
        // the listener has handled it and the selection is rejected.
        if (getTabListener().onClickTab(this.layer, this.tabLayout.getChildAt(newPosition), newPosition)) {
            return false;
        }
        if (!activateTab(previousPosition, newPosition)) {
            return false;
        }
        RootFragment.TabListener tabListener = getTabListener();
        // -1 on the first selection, when no tab view needs deselecting.
        if (previousPosition != -1) {
            View previousTabView = this.tabLayout.getChildAt(previousPosition);
            // A true result means the listener handled the visual state itself, so setSelected is
            // skipped.
            if (!tabListener.onTabUnselected(this.layer, previousTabView, previousPosition)) {
                previousTabView.setSelected(false);
            }
        }
        if (newPosition != -1) {
            View selectedTabView = this.tabLayout.getChildAt(newPosition);
            if (!tabListener.onTabSelected(this.layer, selectedTabView, newPosition)) {
                selectedTabView.setSelected(true);
                ViewParent parent = this.tabLayout.getParent();
                if (parent instanceof HorizontalScrollView) {
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) parent;
                    // Centres the tab in the scroller. Example: left 500, tab width 100, scroller
                    // width 400 gives 500 - (200 - 50) = 350, which puts the tab's centre (550) at
                    // the scroller's centre (350 + 200).
                    horizontalScrollView.smoothScrollTo(selectedTabView.getLeft() - ((horizontalScrollView.getWidth() / 2) - (selectedTabView.getWidth() / 2)), 0);
                }
            }
        }
        // Recorded last, so listener callbacks and activateTab still see the old value during the
        // switch.
        this.selectedPosition = newPosition;
        return true;
    }

    /**
     * Matches by identity; a view that is not a child leaves -1, which selectTab rejects.
     */
    private void onTabClicked(View view) {
        int position = -1;
        for (int i = 0; i < this.tabLayout.getChildCount(); i++) {
            if (view == this.tabLayout.getChildAt(i)) {
                position = i;
            }
        }
        selectTab(position);
    }

    /**
     * Builds tab views and content Tabs in the same index order, so tab view i and adapter page i
     * always match. It then picks the adapter from the container type: ViewPager, TabMarker, or a
     * plain container.
     */
    private void createTabs() {
        int size = this.tabs.size();
        ArrayList<Tab> contentTabs = new ArrayList<>(size);
        for (int i = 0; i < this.tabs.size(); i++) {
            Tab declaredTab = this.tabs.get(i);
            // The listener may supply the tab view; when it returns null (as defaultTabListener
            // does), the default tab button is used.
            View tabView = getTabListener().onCreateTabView(this.layer, getLayoutInflater(), this.tabLayout, this.tabs, i);
            if (tabView == null) {
                tabView = RootFragment.createTabButton(getLayoutInflater(), this.tabLayout, this.tabs, i);
            }
            tabView.setOnClickListener(v -> onTabClicked(v));
            Tab tab;
            // Each content Tab's text is this tag, for example "android:switcher:<containerId>:1"
            // for index 1; the adapters look up existing fragments by it.
            String switcherTag = SwitcherPagerAdapter.getSwitcherTag(this.container.getId(), i);
            // A tab with sub-tabs gets arguments for a nested manager: its sub-tabs, layer + 1,
            // and its own index as position.
            if (declaredTab.getSubTabs() != null && declaredTab.getSubTabs().size() > 0) {
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("tabs", declaredTab.getSubTabs());
                bundle.putInt("layer", this.layer + 1);
                bundle.putInt("position", i);
                tab = new Tab(switcherTag, NoOpTabFragment.class, bundle);
            } else if (declaredTab.getFragmentClass() != null) {
                tab = new Tab(switcherTag, declaredTab.getFragmentClass(), declaredTab.getExtras());
            } else {
                // A declared tab with neither sub-tabs nor a fragment class fails here, before any
                // adapter exists.
                throw new IllegalArgumentException("Content fragment not be null");
            }
            contentTabs.add(tab);
            this.tabLayout.addView(tabView);
        }
        FragmentManager childFragmentManager = getChildFragmentManager();
        ViewGroup viewGroup = this.container;
        PagerAdapter pagerAdapter;
        if (viewGroup instanceof ViewPager) {
            ViewPager viewPager = (ViewPager) viewGroup;
            // Removed first, so the listener is never registered twice on the same pager.
            viewPager.removeOnPageChangeListener(this.pageChangeListener);
            viewPager.addOnPageChangeListener(this.pageChangeListener);
            // Keeps one page on each side of the current one alive.
            viewPager.setOffscreenPageLimit(1);
            // A container also marked TabMarker gets the state-saving adapter; a plain ViewPager
            // keeps its fragments in memory.
            if (this.container instanceof TabMarker) {
                pagerAdapter = new TabStatePagerAdapter(childFragmentManager, contentTabs);
            } else {
                pagerAdapter = new TabPagerAdapter(childFragmentManager, contentTabs);
            }
            this.adapter = pagerAdapter;
            viewPager.setAdapter(pagerAdapter);
        } else if (viewGroup instanceof TabMarker) {
            throw new IllegalArgumentException("Not implement yet.");
        } else {
            // Nothing is added to the container yet; activateTab adds each tab's fragment the
            // first time it is selected.
            this.adapter = new SwitcherPagerAdapter(childFragmentManager, contentTabs);
        }
    }

    /**
     * Keeps each fragment added to a plain container and switches between them with hide/show,
     * capping hidden ones at STARTED and resuming only the primary. All changes go into one lazily
     * begun transaction that finishUpdate commits.
     */
    public static class SwitcherPagerAdapter extends PagerAdapter {
        public final FragmentManager fragmentManager;
        public Fragment primaryFragment = null;
        public FragmentTransaction transaction = null;
        public final Fragment[] fragments;
        public final List<Tab> tabs;

        public SwitcherPagerAdapter(FragmentManager fragmentManager, List<Tab> list) {
            this.fragmentManager = fragmentManager;
            this.tabs = list;
            this.fragments = new Fragment[list.size()];
        }

        /**
         * Builds the same "android:switcher:<id>:<position>" tag format that FragmentPagerAdapter
         * uses, so both container types tag their fragments alike.
         */
        public static String getSwitcherTag(int containerId, long position) {
            return buildSwitcherTag(containerId, position);
        }

        public static String buildSwitcherTag(int containerId, long position) {
            StringBuilder sb = new StringBuilder();
            sb.append("android:switcher:");
            sb.append(containerId);
            sb.append(":");
            sb.append(position);
            return sb.toString();
        }

        @Override
        public void startUpdate(ViewGroup viewGroup) {
            // Fragments can only be added to a container that has an id.
            if (viewGroup.getId() == View.NO_ID) {
                throw new IllegalStateException("FrameLayout with adapter " + this + " requires a view id");
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            String tag = buildSwitcherTag(viewGroup.getId(), position);
            Fragment fragment = this.fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                this.transaction.attach(fragment);
            } else {
                fragment = instantiateFragment(position);
                this.transaction.add(viewGroup.getId(), fragment, buildSwitcherTag(viewGroup.getId(), position));
            }
            if (fragment != this.primaryFragment) {
                fragment.setMenuVisibility(false);
                this.transaction.setMaxLifecycle(fragment, Lifecycle.State.STARTED);
            }
            return fragment;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            Fragment fragment = (Fragment) obj;
            if (this.primaryFragment != null) {
                if (this.transaction == null) {
                    this.transaction = this.fragmentManager.beginTransaction();
                }
                this.transaction.hide(this.primaryFragment);
            }
            if (fragment != this.primaryFragment) {
                Fragment previousPrimary = this.primaryFragment;
                if (previousPrimary != null) {
                    previousPrimary.setMenuVisibility(false);
                    if (this.transaction == null) {
                        this.transaction = this.fragmentManager.beginTransaction();
                    }
                    this.transaction.setMaxLifecycle(this.primaryFragment, Lifecycle.State.STARTED);
                }
                fragment.setMenuVisibility(true);
                if (this.transaction == null) {
                    this.transaction = this.fragmentManager.beginTransaction();
                }
                this.transaction.show(fragment);
                this.transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
                this.primaryFragment = fragment;
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Fragment fragment = (Fragment) obj;
            if (this.transaction == null) {
                this.transaction = this.fragmentManager.beginTransaction();
            }
            this.transaction.detach(fragment);
            Fragment primary = this.primaryFragment;
            if (fragment == primary) {
                primary = null;
            }
            this.primaryFragment = primary;
        }

        @Override
        public void finishUpdate(ViewGroup viewGroup) {
            FragmentTransaction fragmentTransaction = this.transaction;
            if (fragmentTransaction != null) {
                fragmentTransaction.commitNowAllowingStateLoss();
                this.transaction = null;
            }
        }

        /**
         * Checks the cache, then the FragmentManager under the tab's tag, then creates a new
         * instance. A tagged fragment of a different class is removed in the pending transaction
         * and replaced. The class needs a public no-argument constructor, otherwise
         * IllegalArgumentException is thrown.
         */
        public Fragment instantiateFragment(int position) {
            Fragment fragment = this.fragments[position];
            if (fragment == null) {
                Tab tab = this.tabs.get(position);
                fragment = this.fragmentManager.findFragmentByTag((String) tab.getText());
                if (fragment != null && tab.getFragmentClass() != fragment.getClass()) {
                    if (this.transaction == null) {
                        this.transaction = this.fragmentManager.beginTransaction();
                    }
                    this.transaction.remove(fragment);
                    fragment = null;
                }
                if (fragment == null) {
                    try {
                        fragment = tab.getFragmentClass().newInstance();
                        fragment.setArguments(tab.getExtras());
                        this.fragments[position] = fragment;
                    } catch (IllegalAccessException | java.lang.InstantiationException unused) {
                        throw new IllegalArgumentException(tab.getFragmentClass().getName() + "not new instance");
                    }
                } else {
                    this.fragments[position] = fragment;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // One page per content Tab; the array is sized in the constructor.
            return this.fragments.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return ((Fragment) obj).getView() == view;
        }

        /**
         * Returns no state, so nothing is passed to restoreState.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
        }
    }

    /**
     * Same as showPathWithArguments with no arguments to merge.
     */
    public final void showPath(int... positions) {
        showPathWithArguments(null, positions);
    }

    /**
     * positions[i] is the tab index to show at layer i. Only a call on the root rewrites the path
     * and the pending arguments; a call on a nested manager uses whatever is left in the root's
     * path. For example, showPath(1, 2) on the root stores {0: 1, 1: 2}.
     */
    public final void showPathWithArguments(Bundle arguments, int... positions) {
        if (positions != null && positions.length != 0) {
            if (this instanceof RootFragment) {
                this.layerPositions.clear();
                this.pendingArguments = arguments;
                for (int i = 0; i < positions.length; i++) {
                    this.layerPositions.put(i, positions[i]);
                }
            }
            // While paused, the path waits for onResume, which calls restorePosition itself.
            if (this.resumed && getRoot().layerPositions.size() > 0) {
                int restoredPosition = restorePosition();
                // This layer already shows the target, so nothing is selected here and the call is
                // passed on to the nested manager, which reads the rest of the root's path.
                if (restoredPosition == this.selectedPosition) {
                    Fragment fragment = getAdapterFragment(this.adapter, restoredPosition);
                    if (fragment instanceof SessionManager) {
                        ((SessionManager) fragment).showPathWithArguments(arguments, positions);
                    }
                } else if (restoredPosition != -1 && !selectTab(restoredPosition)) {
                    // A target that cannot be selected drops the whole path, so deeper layers do
                    // not act on it.
                    getRoot().layerPositions.clear();
                }
            }
        }
    }

    /**
     * Maps layer to tab index. Only the root's instance is read, through getRoot();
     * showPathWithArguments writes it only when this is the RootFragment.
     */
    public final SparseIntArray layerPositions = new SparseIntArray(4);

    /**
     * Uses up this layer's part of the root's path and returns the tab to select, or -1 when the
     * path does not lead here. It first checks that the parent layer's entry equals this manager's
     * position; for layer 0 the key is -1, which showPathWithArguments never writes, so the
     * default -1 is compared.
     */
    private int restorePosition() {
        Fragment fragment;
        Bundle rootArguments;
        SparseIntArray path = getRoot().layerPositions;
        if (path.size() > 0 && path.get(this.layer - 1, -1) == this.position) {
            path.delete(this.layer - 1);
            int targetPosition = path.get(this.layer, -1);
            // One entry left means this layer is the last in the path, so the pending arguments
            // are meant for this layer's target fragment. Example: the root stored {0: 1, 1: 2};
            // the manager at layer 1 with position 1 deletes key 0, gets target 2, and ends here
            // with an empty path.
            if (1 == path.size()) {
                path.delete(this.layer);
                if ((rootArguments = getRoot().pendingArguments) != null && (fragment = getAdapterFragment(this.adapter, targetPosition)) != null) {
                    // Bundle.clone makes a shallow copy, so the root's bundle itself is not placed
                    // in the fragment.
                    Bundle argumentsCopy = (Bundle) rootArguments.clone();
                    if (argumentsCopy != null) {
                        Bundle arguments = fragment.getArguments();
                        // setArguments throws once the fragment's state has been saved, so the
                        // copy is merged into the existing arguments instead, or dropped when
                        // there are none.
                        if (fragment.isStateSaved()) {
                            if (arguments != null) {
                                arguments.putAll(argumentsCopy);
                            }
                        } else if (arguments == null) {
                            fragment.setArguments(argumentsCopy);
                        } else {
                            arguments.putAll(argumentsCopy);
                        }
                    }
                    getRoot().pendingArguments = null;
                }
            }
            // Positions past the declared tabs fall through to clearing the path.
            if (targetPosition >= 0 && this.tabs.size() > targetPosition) {
                ArrayList<Tab> subTabs = this.tabs.get(targetPosition).getSubTabs();
                // The target is a leaf but the path goes deeper, so the remaining positions are
                // passed to the content fragment. Example: at layer 1 with {1: 2, 2: 0, 3: 4}, tab
                // 2 has no sub-tabs, so deeperPositions becomes [0, 4].
                if ((subTabs == null || subTabs.size() == 0) && path.size() - 1 > 0) {
                    // Positions for the layers below this one are handed to the content fragment.
                    final int[] deeperPositions = new int[path.size() - 1];
                    for (int i = 0; i < deeperPositions.length; i++) {
                        deeperPositions[i] = path.get(this.layer + i + 1);
                    }
                    // No nested manager will read the rest of the path, so it is cleared here.
                    path.clear();
                    final Fragment adapterFragment = getAdapterFragment(this.adapter, targetPosition);
                    if ((adapterFragment instanceof RestoreCallback) && deeperPositions.length != 0) {
                        final RestoreCallback restoreCallback = (RestoreCallback) adapterFragment;
                        // Copied and cleared before the call, so the arguments are passed on only
                        // once; they may be null.
                        Bundle callbackArguments = getRoot().pendingArguments;
                        if (callbackArguments != null) {
                            callbackArguments = (Bundle) callbackArguments.clone();
                            getRoot().pendingArguments = null;
                        }
                        // A fragment not yet added gets a direct try first; if restore returns
                        // false, the lifecycle check below decides what happens next.
                        if (!adapterFragment.isAdded() && restoreCallback.restore(callbackArguments, deeperPositions)) {
                            return targetPosition;
                        }
                        // A resumed fragment is restored at once; any other fragment gets a
                        // TabRestoreObserver registered on its lifecycle with the same values.
                        if (adapterFragment.isResumed()) {
                            restoreCallback.restore(callbackArguments, deeperPositions);
                        } else {
                            Lifecycle lifecycle = adapterFragment.getLifecycle();
                            lifecycle.addObserver(new TabRestoreObserver(this, lifecycle, restoreCallback, callbackArguments, deeperPositions));
                        }
                    }
                }
                return targetPosition;
            }
            // An out-of-range target drops the whole path and returns -1.
            path.clear();
            StringBuilder sb = new StringBuilder();
            sb.append("Bad position tabs size: ");
            sb.append(this.tabs.size());
            sb.append(" position: ");
            sb.append(targetPosition);
        }
        return -1;
    }

    /**
     * Fallback used when the host supplies no TabListener: it makes no custom tab views, so
     * createTabs uses the default button, and its false results make selectTab set the tab views'
     * selected state itself.
     */
    public final RootFragment.TabListener defaultTabListener = new RootFragment.TabListener() {
        @Override
        public boolean onClickTab(int layer, View tabView, int position) {
            return RootFragment.TabListener.super.onClickTab(layer, tabView, position);
        }

        @Override
        public View onCreateTabView(int layer, LayoutInflater inflater, ViewGroup parent, List<Tab> tabs, int position) {
            return null;
        }

        @Override
        public boolean onTabSelected(int layer, View tabView, int position) {
            return false;
        }

        @Override
        public boolean onTabUnselected(int layer, View tabView, int position) {
            return false;
        }
    };

    /**
     * FragmentPagerAdapter that caches one fragment per position and first looks one up by the
     * tab's tag, which matches the tag FragmentPagerAdapter gives the fragments it adds, so
     * fragments the FragmentManager restores are reused.
     */
    public static class TabPagerAdapter extends FragmentPagerAdapter {
        public final FragmentManager fragmentManager;
        public final List<Tab> tabs;
        public final Fragment[] fragments;

        public TabPagerAdapter(FragmentManager fragmentManager, List<Tab> list) {
            // Only the current page reaches RESUMED.
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fragmentManager;
            this.tabs = list;
            this.fragments = new Fragment[list.size()];
        }

        @Override
        public void startUpdate(ViewGroup viewGroup) {
            super.startUpdate(viewGroup);
        }

        /**
         * Cache, then lookup by tag, then a new instance with the tab's extras; creating it needs
         * a public no-argument constructor.
         */
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = this.fragments[position];
            if (fragment == null) {
                fragment = this.fragmentManager.findFragmentByTag((String) this.tabs.get(position).getText());
                if (fragment == null) {
                    Tab tab = this.tabs.get(position);
                    try {
                        fragment = tab.getFragmentClass().newInstance();
                        fragment.setArguments(tab.getExtras());
                        this.fragments[position] = fragment;
                    } catch (IllegalAccessException | java.lang.InstantiationException unused) {
                        throw new IllegalArgumentException(tab.getFragmentClass().getName() + "not new instance");
                    }
                } else {
                    this.fragments[position] = fragment;
                }
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        }

        @Override
        public int getCount() {
            return this.fragments.length;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Fragment item = getItem(position);
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                if (super.isViewFromObject(viewGroup.getChildAt(i), item)) {
                    return item;
                }
            }
            return super.instantiateItem(viewGroup, position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return super.isViewFromObject(view, obj);
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            super.setPrimaryItem(viewGroup, i, obj);
        }

        @Override
        public void finishUpdate(ViewGroup viewGroup) {
            super.finishUpdate(viewGroup);
        }
    }

    /**
     * FragmentStatePagerAdapter whose cache is cleared when a page is destroyed, so the next
     * getItem creates a fresh instance that the superclass fills from its saved fragment state.
     */
    public static class TabStatePagerAdapter extends FragmentStatePagerAdapter {
        public final FragmentManager fragmentManager;
        public final List<Tab> tabs;
        public final Fragment[] fragments;

        public TabStatePagerAdapter(FragmentManager fragmentManager, List<Tab> list) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentManager = fragmentManager;
            this.tabs = list;
            this.fragments = new Fragment[list.size()];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = this.fragments[position];
            if (fragment == null) {
                Tab tab = this.tabs.get(position);
                try {
                    fragment = tab.getFragmentClass().newInstance();
                    fragment.setArguments(tab.getExtras());
                    this.fragments[position] = fragment;
                } catch (IllegalAccessException | java.lang.InstantiationException unused) {
                    throw new IllegalArgumentException(tab.getFragmentClass().getName() + "not new instance");
                }
            }
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            super.destroyItem(viewGroup, i, obj);
            // Without this, getItem would hand back the destroyed instance.
            this.fragments[i] = null;
        }

        @Override
        public int getCount() {
            return this.fragments.length;
        }

        /**
         * After the superclass restores, the cache is rebuilt from the bundle's "f<index>"
         * fragment keys; for example, key "f3" fills position 3.
         */
        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            super.restoreState(parcelable, classLoader);
            if (parcelable != null) {
                // Cleared first, so stale instances from before the restore are not kept.
                Arrays.fill(this.fragments, null);
                Bundle bundle = (Bundle) parcelable;
                bundle.setClassLoader(classLoader);
                Iterator<String> it = bundle.keySet().iterator();
                while (it.hasNext()) {
                    String key = it.next();
                    if (key.startsWith("f")) {
                        int position = Integer.parseInt(key.substring(1));
                        Fragment fragment = this.fragmentManager.getFragment(bundle, key);
                        if (fragment != null) {
                            this.fragments[position] = fragment;
                        } else {
                            StringBuilder sb = new StringBuilder();
                            sb.append("Bad fragment at key ");
                            sb.append(key);
                        }
                    }
                }
            }
        }
    }

    public static class StubPagerAdapter extends PagerAdapter {
        public Fragment fragment;

        @Override
        public void startUpdate(ViewGroup viewGroup) {
            if (viewGroup.getId() == View.NO_ID) {
                throw new IllegalStateException("FrameLayout with adapter " + this + " requires a view id");
            }
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int i) {
            throw null;
        }

        @Override
        public void setPrimaryItem(ViewGroup viewGroup, int i, Object obj) {
            Fragment fragment = (Fragment) obj;
            Fragment current = this.fragment;
            if (current != null) {
                throw null;
            }
            if (fragment != current) {
                if (current != null) {
                    current.setMenuVisibility(false);
                    throw null;
                }
                fragment.setMenuVisibility(true);
                throw null;
            }
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            Fragment fragment = (Fragment) obj;
            throw null;
        }

        @Override
        public void finishUpdate(ViewGroup viewGroup) {
        }

        @Override
        public int getCount() {
            throw null;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return ((Fragment) obj).getView() == view;
        }

        @Override
        public Parcelable saveState() {
            throw null;
        }

        @Override
        public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
            if (parcelable != null) {
                Bundle bundle = (Bundle) parcelable;
                bundle.setClassLoader(classLoader);
                bundle.getParcelableArray("states");
                throw null;
            }
        }
    }
}
