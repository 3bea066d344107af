/*
 * Wraps an inflated act_all_comment layout whose root is a LinearLayout and exposes its one
 * required child, the PullToRefreshListView2 under id pull_refresh_list. Callers either inflate
 * the layout through inflate or inflateAttach, both of which end in bind, or pass an already
 * inflated root straight to bind. Either way, bind is where the child is looked up and where a
 * missing child is reported.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

/**
 * View Binding for the act_all_comment layout.
 */
public final class ActAllCommentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PullToRefreshListView2 pullRefreshList;

    public ActAllCommentBinding(
            @NonNull LinearLayout rootView,
            @NonNull PullToRefreshListView2 pullRefreshList
    ) {
        this.rootView = rootView;
        this.pullRefreshList = pullRefreshList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActAllCommentBinding bind(@NonNull View rootView) {
        // findChildViewById searches for the id among rootView's children and their descendants; a
        // null result means the layout has no view with that id.
        PullToRefreshListView2 pullRefreshList = ViewBindings.findChildViewById(rootView, R.id.pull_refresh_list);
        // The message carries the resource name rather than the raw int, so a log shows which id
        // was missing.
        if (pullRefreshList == null) throw new NullPointerException(String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(R.id.pull_refresh_list)));
        // The cast requires the root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ActAllCommentBinding((LinearLayout) rootView,pullRefreshList);
    }

    @NonNull
    public static ActAllCommentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttach(inflater, null, false);
    }

    @NonNull
    public static ActAllCommentBinding inflateAttach(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.act_all_comment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
