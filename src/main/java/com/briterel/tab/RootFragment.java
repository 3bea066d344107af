/*
 * Builds and mounts the root fragment of a tab hierarchy, and supplies the default views for
 * top-level and sub-level tab buttons. Callers go through attach or attachWithRestore. These reuse
 * a RootFragment already registered under the tag "tabRoot", or build a new one after removing any
 * other fragment holding that tag. They pass it the restore arguments and index path, then add it
 * if needed and show it in one immediate commit. New instances carry their tab list plus layer 0
 * and position -1. TabListener is the contract for tab clicks, selection and custom tab views,
 * each keyed by layer and position.
 */
package com.briterel.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

public final class RootFragment extends SessionManager implements LifecycleEventObserver {

    /**
     * Stores the tab list under "tabs". Layer 0 marks the top of the hierarchy, and position -1 is
     * a value no list index can take.
     */
    public static RootFragment newInstance(ArrayList<Tab> tabs) {
        RootFragment fragment = new RootFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("tabs", tabs);
        args.putInt("layer", 0);
        args.putInt("position", -1);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Inflates the top-level button for tabs[position]; a position outside the list throws
     * IndexOutOfBoundsException. Only String text is applied, so Integer, Float, Parcelable or
     * null text leaves the layout's own text unchanged.
     */
    public static View createTabButton(LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position) {
        Tab tab = tabs.get(position);
        View root = inflater.inflate(R.layout.item_fragment_tab_btn0, container, false);
        Context context = inflater.getContext();

        TextView textView = root.findViewById(R.id.text);
        View indicator = root.findViewById(R.id.indicator);
        Object tabText = tab.getText();
        if (tabText instanceof String)
            textView.setText((String) tabText);

        // State sets are matched in order, so the selected entry must come before the empty
        // catch-all; swapped, the empty set would match every state and the selected color would
        // never show.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{}
        };
        // Colors pair with states index by index: tab_selected_color when selected, otherwise the
        // fixed #333333.
        int[] colors = new int[]{
                context.getResources().getColor(R.color.tab_selected_color),
                Color.parseColor("#333333")
        };
        ColorStateList csl = new ColorStateList(states, colors);
        textView.setTextColor(csl);

        // Selected shows a rounded shape in tab_selected_color, anything else the transparent
        // color resource; the selected state is again added first so the empty one cannot shadow
        // it.
        StateListDrawable stateListDrawable = new StateListDrawable();
        GradientDrawable gd = new GradientDrawable();
        gd.setColor(context.getResources().getColor(R.color.tab_selected_color));
        gd.setCornerRadius(context.getResources().getDimensionPixelOffset(R.dimen.tab_indicator_radius));
        stateListDrawable.addState(new int[]{android.R.attr.state_selected}, gd);
        Drawable transColorDrawable = ContextCompat.getDrawable(context, R.color.transparent);
        stateListDrawable.addState(new int[]{}, transColorDrawable);
        indicator.setBackground(stateListDrawable);

        // Replaces the params produced during inflation with wrap-content in both directions, so
        // any size set in the item layout is dropped.
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Horizontal padding is forced to tab_padding_left_right while the layout's top and bottom
        // padding are kept.
        root.setPadding(
                context.getResources().getDimensionPixelOffset(R.dimen.tab_padding_left_right),
                root.getPaddingTop(),
                context.getResources().getDimensionPixelOffset(R.dimen.tab_padding_left_right),
                root.getPaddingBottom());
        // Every button gets a left margin and only the last adds a right one, so with three tabs
        // each gap between neighbors is one margin wide plus one trailing margin, never two
        // margins side by side.
        layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.tab_margin_left_right);
        if (tabs.size() - 1 == position)
            layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.tab_margin_left_right);

        root.setLayoutParams(layoutParams);
        return root;
    }

    /**
     * Sub-level variant with its own layout and no indicator or state colors; the same bounds rule
     * and String-only text rule apply.
     */
    public static View createSubTabButton(LayoutInflater inflater, ViewGroup container, List<Tab> subTabs, int position) {
        Tab tab = subTabs.get(position);
        View root = inflater.inflate(R.layout.item_fragment_tab_btn1, container, false);
        Context context = inflater.getContext();

        TextView textView = root.findViewById(R.id.text);
        Object tabText = tab.getText();
        if (tabText instanceof String)
            textView.setText((String) tabText);

        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only left padding is set from resources; right padding becomes 0 and vertical padding is
        // kept.
        root.setPadding(context.getResources().getDimensionPixelOffset(R.dimen.sub_tab_padding_left), root.getPaddingTop(), 0, root.getPaddingBottom());
        // Margins go only on the outer edges: the first button's left and the last button's right.
        // A single sub-tab (position 0, size 1) gets both.
        if (position == 0)
            layoutParams.leftMargin = context.getResources().getDimensionPixelOffset(R.dimen.sub_tab_margin_left_right);
        if (subTabs.size() - 1 == position)
            layoutParams.rightMargin = context.getResources().getDimensionPixelOffset(R.dimen.sub_tab_margin_left_right);

        root.setLayoutParams(layoutParams);
        return root;
    }

    /**
     * A fragment of another type under "tabRoot" is removed with commitNow so the tag is free for
     * the new instance. The tabs argument only reaches a newly built instance; a found
     * RootFragment keeps the arguments it already has.
     */
    public static RootFragment findOrCreate(FragmentManager fragmentManager, ArrayList<Tab> tabs) {
        Fragment fragment = fragmentManager.findFragmentByTag("tabRoot");
        if (!(fragment instanceof RootFragment)) {
            if (fragment != null) fragmentManager.beginTransaction().remove(fragment).commitNow();
            fragment = null;
        }
        return fragment == null ? newInstance(tabs) : (RootFragment) fragment;
    }

    /**
     * Same as attachWithRestore with null arguments and an empty index path.
     */
    public static RootFragment attach(FragmentManager fragmentManager, ViewGroup container, ArrayList<Tab> tabs) {
        return attachWithRestore(fragmentManager, container, tabs, null);
    }

    /**
     * Mounts the root into container and returns the instance that ends up shown, found or new.
     */
    public static RootFragment attachWithRestore(
            FragmentManager fragmentManager,
            ViewGroup container,
            ArrayList<Tab> tabs,
            Bundle arguments,
            int... indices) {
        RootFragment fragment = findOrCreate(fragmentManager, tabs);
        // Arguments and indices are handed to the fragment before the transaction is built and
        // committed.
        fragment.showPathWithArguments(arguments, indices);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Adding only when not yet added avoids the IllegalStateException a second add of the same
        // fragment raises; container needs a view id for the add to find it.
        if (!fragment.isAdded())
            transaction.add(container.getId(), fragment, "tabRoot");
        transaction.show(fragment);
        // Runs synchronously and is allowed after state save, with the known cost that this change
        // can be lost if the host state is later restored.
        transaction.commitNowAllowingStateLoss();
        return fragment;
    }

    /**
     * Callbacks for tab interaction, where layer is the level in the hierarchy (0 at the root) and
     * position the index within that level.
     */
    public interface TabListener {
        /**
         * Optional hook whose default result is false.
         */
        default boolean onClickTab(int layer, View tabView, int position) {
            return false;
        }

        boolean onTabSelected(int layer, View tabView, int position);

        boolean onTabUnselected(int layer, View tabView, int position);

        /**
         * Supplies the view for tabs[position]; apart from layer, its parameters match
         * createTabButton and createSubTabButton.
         */
        View onCreateTabView(int layer, LayoutInflater inflater, ViewGroup container, List<Tab> tabs, int position);
    }

    /**
     * Receives lifecycle events without acting on them.
     */
    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {

    }

    /**
     * These lifecycle overrides only delegate to SessionManager and add no behavior of their own.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
