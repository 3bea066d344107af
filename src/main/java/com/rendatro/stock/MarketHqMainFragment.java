/*
 * Wraps the library's MarketHqMainFragment, which shares this class's simple name but lives in
 * another package, in a bare FrameLayout. When a MarketHqHSFragment view first appears anywhere
 * under it, the code hides that view's scene container children and adds a view built by
 * reflection. It also wraps the refresh layout's listener so a pull-to-refresh calls loadButtons
 * on that view. The lifecycle callback unregisters itself on its first match, so only the first
 * such view is patched.
 */
package com.rendatro.stock;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.velrodor.base2.ui.refresh.UPRefreshLayout;
import com.velrodor.market.hq.fragment.MarketHqHSFragment;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class MarketHqMainFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Despite the variable name this is a FrameLayout. Its id must be R.id.container for the
        // replace below to find it.
        FrameLayout LinearLayout = new FrameLayout(inflater.getContext());
        LinearLayout.setId(R.id.container);
        return LinearLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        com.velrodor.market.hq.MarketHqMainFragment fragment = new com.velrodor.market.hq.MarketHqMainFragment();
        getChildFragmentManager().beginTransaction().replace(R.id.container, fragment, "marketHqMain").commitNowAllowingStateLoss();
        // After commitNow, the child's fragment manager is this fragment's child manager. The
        // trailing true makes the callback fire for fragments nested at any depth, where
        // MarketHqHSFragment sits.
        fragment.getFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, @Nullable Bundle savedInstanceState) {
                super.onFragmentViewCreated(fm, f, v, savedInstanceState);
                if (f instanceof MarketHqHSFragment) {
                    // Unregistered before patching, so a later recreation of the same fragment's
                    // view is left unpatched, and the callback does no more work afterwards.
                    fragment.getFragmentManager().unregisterFragmentLifecycleCallbacks(this);
                    ViewGroup viewGroup = v.findViewById(R.id.up_market_hs_scene_container);
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        viewGroup.getChildAt(i).setVisibility(View.GONE);
                    }
                    // Wrap-content height lets the container shrink to the added scene view once
                    // its original children are hidden.
                    viewGroup.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    if (viewGroup instanceof LinearLayout) {
                        ((LinearLayout) viewGroup).setOrientation(LinearLayout.VERTICAL);
                    }
                    try {
                        // Loaded by name. If the class, its Context constructor or loadButtons is
                        // missing, the error is logged and the container is left with only hidden
                        // children.
                        Class<?> clazz = Class.forName("com.rendatro.qcy.ui.view.HqSceneView");
                        // The scene view is built with the HS fragment's activity as its context.
                        View sceneView = (View) clazz.getConstructor(Context.class).newInstance(f.getActivity());
                        sceneView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        viewGroup.addView(sceneView);
                        Method method = clazz.getMethod("loadButtons");
                        try {
                            // Searched from this fragment's own root, which contains the nested
                            // child fragments' views.
                            UPRefreshLayout upRefreshLayout = view.findViewById(R.id.up_market_refresh_layout);
                            Field field = upRefreshLayout.getClass().getDeclaredField("mListener");
                            field.setAccessible(true);
                            Object listener = field.get(upRefreshLayout);
                            // Wrap the original refresh listener so a pull-to-refresh also reloads the scene view
                            field.set(upRefreshLayout, Proxy.newProxyInstance(
                                    f.getClass().getClassLoader(),
                                    new Class[]{UPRefreshLayout.UPRefreshListener.class},
                                    new InvocationHandler() {
                                        @Override
                                        public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                                            // loadButtons runs before the original onRefresh.
                                            // Every call, including equals or hashCode on the
                                            // proxy, is forwarded to the original listener, and
                                            // its result is returned.
                                            if ("onRefresh".equals(m.getName())) {
                                                method.invoke(sceneView);
                                            }
                                            return m.invoke(listener, args);
                                        }
                                    }));
                        } catch (Exception e) {
                            // If the listener cannot be wrapped, the scene view stays added but is
                            // not reloaded by pull-to-refresh.
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }, true);
    }
}
