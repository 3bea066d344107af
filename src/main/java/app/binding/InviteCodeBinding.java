/*
 * Binds the activity_invit_code layout, whose LinearLayout root holds a FrameLayout container and
 * a PullToRefreshListView2. inflate creates the tree and passes it to bind. bind looks up both
 * children by id and throws a NullPointerException naming the first one missing; otherwise it
 * wraps them together with the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView2;

public final class InviteCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final PullToRefreshListView2 refreshView;

    public InviteCodeBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
            @NonNull PullToRefreshListView2 refreshView) {
        this.rootView = rootView;
        this.container = container;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are not derived from any container and
        // the view stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; when attachToParent is true with a null parent, the
        // call fails at addView.
        View root = inflater.inflate(R.layout.activity_invit_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteCodeBinding bind(@NonNull View rootView) {
        // A missing view breaks out of the block to the error below.
        int id;
        // container is checked before refresh_view, so if both are missing the error names
        // container.
        missingId: {
        id = R.id.container;
        FrameLayout container = ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            break missingId;
        }

        id = R.id.refresh_view;
        PullToRefreshListView2 refreshView = ViewBindings.findChildViewById(rootView, id);
        if (refreshView == null) {
            break missingId;
        }

        // The cast throws ClassCastException if the root passed in is not a LinearLayout.
        return new InviteCodeBinding((LinearLayout) rootView, container, refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
