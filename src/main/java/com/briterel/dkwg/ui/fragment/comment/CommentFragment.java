/*
 * Shows a pull-to-refresh comment list and serves as the CommentView for a CommentPresenter, which
 * does the loading while this fragment forwards gestures to it. setPresenter must be called before
 * onCreateView, because onCreateView attaches this view to the presenter and hands the presenter
 * to the binding. onActivityCreated then builds the list and an adapter backed by that same
 * presenter. The refresh callbacks map to refresh and loadMore, and a long press passes the row
 * position on.
 */
package com.briterel.dkwg.ui.fragment.comment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.lib.core.databinding.CommentBinding;
import app.lib.core.ui.feature.comment.CommentAdapter;
import app.lib.core.ui.feature.comment.CommentView;
import app.lib.core.ui.feature.comment.CommentPresenter;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public class CommentFragment extends Fragment implements AdapterView.OnItemLongClickListener
        , PullToRefreshBase.OnRefreshListener2, CommentView {

    private CommentAdapter adapter;
    private CommentPresenter presenter;
    private CommentBinding binding;
    private ListView listView;

    public static CommentFragment newInstance() {
        return new CommentFragment();
    }

    public CommentFragment() {
        // Required empty public constructor
    }

    private void initListView() {
        // Only the pull-from-start gesture is enabled, and it reports through onPullDownToRefresh.
        binding.refreshLayout.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        binding.refreshLayout.setOnRefreshListener(this);

        listView = binding.refreshLayout.getRefreshableView();
        listView.setHeaderDividersEnabled(false);
        // Blocking descendant focus stops focusable widgets inside a row from taking focus, so
        // long presses reach the list's item listener.
        listView.setDescendantFocusability(ListView.FOCUS_BLOCK_DESCENDANTS);
        // An empty BitmapDrawable as the selector means no highlight is drawn on pressed rows.
        listView.setSelector(new BitmapDrawable());
        listView.setDividerHeight(0);
        listView.setVerticalScrollBarEnabled(false);
        listView.setOnItemLongClickListener(this);
        // The adapter takes the presenter, so setPresenter must have run before this point.
        adapter = new CommentAdapter(presenter);
        listView.setAdapter(adapter);
    }

    public void setPresenter(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        presenter.refresh();
    }

    @Override
    public void adjustListViewHeight() {
        if (listView == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        // Each row is built fresh and measured with spec 0, which is UNSPECIFIED, so it reports
        // its natural height. Divider height is then added once per gap. Example: three rows of
        // 120 px with the divider height 0 set in initListView give 360 px, and with no rows the
        // height is 0 + 0 × -1 = 0.
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the binding already exists here.
        initListView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        binding = CommentBinding.inflate(inflater, container, false);
        binding.setFragment(this);
        presenter.attachView(this);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        presenter.onItemLongClick(position);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        presenter.loadMore();
    }

}
