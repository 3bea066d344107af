/*
 * Holds the views of fragment_personal_message: a FrameLayout root containing an empty-state
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout. inflate creates the layout, and bind
 * looks up the three children under the root, throwing a NullPointerException that names the first
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendatro.qcy.R;

public final class PersonalMessageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout root;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    public PersonalMessageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout emptyLayout,
            @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.root = rootView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static PersonalMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PersonalMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps attaching in one place.
        // Passing attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.fragment_personal_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PersonalMessageBinding bind(@NonNull View rootView) {
        // id tracks the current lookup in the order empty_layout, recyclerView,
        // swipe_refresh_layout, so the error reports the earliest missing one.
        int id;
        missingId: {
            id = R.id.empty_layout;
            LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_layout;
            // The lookup is by id alone, so the three children are found wherever they sit under
            // the root, including the RecyclerView if it is nested inside the SwipeRefreshLayout.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the layout's root is not a FrameLayout.
            return new PersonalMessageBinding((FrameLayout) rootView, emptyLayout, recyclerView, swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
