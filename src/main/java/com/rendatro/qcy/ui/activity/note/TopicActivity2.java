/*
 * Shows TopicActivity's screen with a white title bar, dark status-bar icons and a topic search
 * hint, and swaps its own fragments into the container. showFragment reuses a fragment that is
 * passed in or found by tag, and otherwise creates a MyFragment tagged by its "type" argument.
 * MyFragment opens a tapped topic's detail page through the Router, and on search results it only
 * toggles the empty view.
 */
package com.rendatro.qcy.ui.activity.note;

import com.chad.library.adapter.base.BaseQuickAdapter;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.rendatro.qcy.R;
import com.rendatro.qcy.entity.SearchTopic;
import com.rendatro.qcy.entity.Topic;
import com.rendatro.qcy.ui.activity.TopicDetailActivity;
import com.rendatro.qcy.ui.fragment.note.TopicFragment;
import com.gyf.immersionbar.ImmersionBar;
import com.briterel.router.Router;

import app.binding.FragmentTopicBinding;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TopicActivity2 extends TopicActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBarForLeft("全部话题");

        // ImmersionBar offsets the view with id common_actionbar for the status bar, since the
        // window itself is not set to fit system windows.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .titleBar(R.id.common_actionbar)
                .fitsSystemWindows(false)
                .init();
        getTopBar().getLayout().setBackgroundColor(Color.WHITE);
        getTopBar().getLayout().setBackButtonColor(Color.BLACK);
        getTopBar().getLayout().setTitleTextColor(Color.BLACK);

        getBinding().input.setHint("搜索话题");
    }

    @Override
    public Fragment showFragment(@NonNull String tag, @Nullable Fragment fragment) {

        // A fragment already visible under this tag is returned with no transaction; one that is
        // found but not visible is reused and put back by the replace below.
        if (fragment == null) {
            fragment = getSupportFragmentManager().findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                return fragment;
            }
        }

        if (fragment == null) {
            fragment = new MyFragment();

            Bundle bundle = new Bundle();
            bundle.putString("type", tag);
            fragment.setArguments(bundle);
        }
        // commitAllowingStateLoss lets the swap run even after state is saved, at the cost that it
        // may be lost if the activity is restored.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, tag)
                .commitAllowingStateLoss();
        return fragment;
    }

    public static class MyFragment extends TopicFragment {

        /**
         * Reads the topic from this fragment's own adapter rather than the adapter argument, and
         * navigates to the first URL built for TopicDetailActivity with the topic id as its only
         * parameter.
         */
        private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            Topic model = this.adapter.getItem(position);


            Map<String,Object> params = new HashMap<>();
            params.put("id",model.id);

            Router router = Router.getInstance();
            String uri =router.buildUrls(TopicDetailActivity.class,params)[0];

            Router.getInstance().navigateByPath(getContext(), uri);

        }

        @Override
        public void showSearchResults(@NonNull List<SearchTopic> result, String input) {

            // Super is not called, so the result list is not bound here; an empty list shows the
            // empty layout and any other list hides it.
            if (result.size() == 0) {
                ((FragmentTopicBinding) getBinding()).emptyLayout.getRoot().setVisibility(View.VISIBLE);
            } else {
                ((FragmentTopicBinding) getBinding()).emptyLayout.getRoot().setVisibility(View.GONE);
            }
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

            adapter.setOnItemClickListener((itemAdapter, itemView, itemPosition) -> {
                onItemClick(itemAdapter, itemView, itemPosition);
            });

        }
    }
}
