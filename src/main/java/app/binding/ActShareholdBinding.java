/*
 * Holds typed references into the act_sharehold layout. inflate builds the view tree, optionally
 * attaches it, and hands it to bind. bind casts the root to LinearLayout, finds the one required
 * PullToRefreshListView beneath it and packs both into an immutable instance. If the child is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * binding.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * act_sharehold 布局的视图绑定。
 */
public final class ActShareholdBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    /** 即根布局本身。 */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final PullToRefreshListView pullRefreshList;

    public ActShareholdBinding(@NonNull LinearLayout root,
        @NonNull LinearLayout listContainer,
        @NonNull PullToRefreshListView pullRefreshList) {
        this.root = root;
        this.listContainer = listContainer;
        this.pullRefreshList = pullRefreshList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActShareholdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActShareholdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater derive layout params from
        // parent without adding the view. The addView below does the attaching, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.act_sharehold, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActShareholdBinding bind(@NonNull View rootView) {
        // Throws ClassCastException before any lookup if the layout's root is not a LinearLayout.
        LinearLayout listContainer = (LinearLayout) rootView;

        int id;
        // id keeps the last id tried, so a break lands on the throw with the right name. The
        // return inside the block is reached only when the lookup succeeded.
        missingId: {
        id = R.id.pull_refresh_list;
        PullToRefreshListView pullRefreshList = ViewBindings.findChildViewById(rootView, id);
        if (pullRefreshList == null) {
            break missingId;
        }

        return new ActShareholdBinding((LinearLayout) rootView, listContainer, pullRefreshList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
