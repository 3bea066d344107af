/*
 * Binds the views of the fragment_auestion_ack layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id, wraps the two included layouts in their own binding
 * objects and builds the object. A missing child ends in an exception that names its id. All
 * fields are final and set once, in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class AuestionAckBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EmptyLayoutBinding emptyLayout;

    @NonNull
    public final UnloginTipsBinding loginLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public AuestionAckBinding(@NonNull FrameLayout rootView,
            @NonNull EmptyLayoutBinding emptyLayout, @NonNull UnloginTipsBinding loginLayout,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.loginLayout = loginLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AuestionAckBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AuestionAckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here, so the parent only supplies layout parameters;
        // attaching is left to the addView below, so the root is added at most once.
        View root = inflater.inflate(R.layout.fragment_auestion_ack, parent, false);
        // A true attachToParent requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AuestionAckBinding bind(@NonNull View rootView) {
        // Breaks out at the first missing child; id then names the view to report.
        int id;
        missingId: {
            id = R.id.empty_layout;
            View emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }
            // The included view is kept as its own binding object rather than stored as a raw
            // view.
            EmptyLayoutBinding binding_emptyLayout = EmptyLayoutBinding.bind(emptyLayout);

            id = R.id.login_layout;
            View loginLayout = ViewBindings.findChildViewById(rootView, id);
            if (loginLayout == null) {
                break missingId;
            }
            UnloginTipsBinding binding_loginLayout = UnloginTipsBinding.bind(loginLayout);

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException here, after all four lookups succeeded.
            return new AuestionAckBinding((FrameLayout) rootView, binding_emptyLayout,
                    binding_loginLayout, recyclerView, swipeRefreshLayout);
        }
        // Only a break reaches this point, so id holds the first missing child in lookup order; if
        // both recyclerView and swipeRefreshLayout are absent, only recyclerView is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
