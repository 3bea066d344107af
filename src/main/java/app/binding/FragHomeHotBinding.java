/*
 * Binds the frag_home_hot layout, whose root is a SwipeRefreshLayoutFixed containing a
 * RecyclerView and a FrameLayout with the id root. bind looks up recyclerView first and root
 * second, and throws with the name of the first one missing. It then reuses the root view itself
 * as refreshLayout. As a result rootView and refreshLayout hold the same object, and the field
 * named root is a child, not the view getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.rendatro.qcy.ui.widget.SwipeRefreshLayoutFixed;

public final class FragHomeHotBinding implements ViewBinding {
    @NonNull
    public final SwipeRefreshLayoutFixed rootView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The child FrameLayout found by the id root; it is a different view from rootView.
     */
    @NonNull
    public final FrameLayout root;

    /**
     * The same object as rootView, set from the root cast in bind.
     */
    @NonNull
    public final SwipeRefreshLayoutFixed refreshLayout;

    public FragHomeHotBinding(@NonNull SwipeRefreshLayoutFixed rootView,
            @NonNull RecyclerView recyclerView, @NonNull FrameLayout root,
            @NonNull SwipeRefreshLayoutFixed refreshLayout) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.root = root;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayoutFixed getRoot() {
        return rootView;
    }

    @NonNull
    public static FragHomeHotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragHomeHotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.frag_home_hot, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragHomeHotBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child that is missing.
        int id;
        missingId: {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This local is the child FrameLayout, separate from the inflated tree held in
            // rootView.
            id = R.id.root;
            FrameLayout root = ViewBindings.findChildViewById(rootView, id);
            if (root == null) {
                break missingId;
            }

            // No lookup is needed because the refresh layout is the root. The cast fails with
            // ClassCastException if the layout root is of another type.
            SwipeRefreshLayoutFixed refreshLayout = (SwipeRefreshLayoutFixed) rootView;

            return new FragHomeHotBinding((SwipeRefreshLayoutFixed) rootView, recyclerView, root,
                    refreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
